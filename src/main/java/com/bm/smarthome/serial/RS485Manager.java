/*
 * Drives an RS-485 serial link on /dev/ttyS1 at 9600 baud through a process-wide singleton. init
 * opens GPIO through MainFun and the serial port, then starts a reader thread that hands each
 * received chunk to the registered RS485Callback. sendMsg writes bytes between two GPIO commands.
 * deInit stops the reader, closes the streams and drops the singleton, so a later getInstance
 * builds a new manager with null streams that needs init again. The reader thread and the caller
 * of sendMsg share the streams and the isRunning flag.
 */
package com.bm.smarthome.serial;

import android.util.Log;

import com.a64.a64board.MainFun;
import com.a64.a64board.RS485Callback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RS485Manager {
    private static RS485Manager instance;
    public static final String urt1_path = "/dev/ttyS1";
    public  static final int urt1_baudrate=9600;

    private static SerialPort uart3mSerialPort;
    private InputStream inputStream;
    private OutputStream outputStream;

    private MainFun mainFun;


    private Ur1ReadThread ur1ReadThread;

    /**
     * Volatile so the reader thread sees the false written by deInit; the reader checks it before
     * each read and again after a read returns.
     */
    private volatile boolean isRunning = true;

    /**
     * Read by the reader thread for every chunk; while it is null, received data is dropped.
     */
    private RS485Callback callback;

    public RS485Callback getCallback() {
        return callback;
    }

    public void setCallback(RS485Callback callback) {
        this.callback = callback;
    }


    private RS485Manager() {

    }

    /**
     * Creates the single instance lazily, with a second null check under the class lock; deInit
     * resets it to null.
     */
    public static RS485Manager getInstance() {
        if (instance == null) {
            synchronized (RS485Manager.class) {
                if (instance == null) {
                    instance = new RS485Manager();
                }
            }
        }
        return instance;
    }


    /**
     * GPIO is initialised before the port is opened. Any failure is only printed: the fields after
     * the failing step stay unset, and the reader thread is not started.
     */
    public void init() {
        try {
            Log.i("485","init 485");
            mainFun=new MainFun();
            mainFun.GpioInit(0);
            uart3mSerialPort = new SerialPort(new File(urt1_path), urt1_baudrate, 1,8,1);
            inputStream = uart3mSerialPort.getInputStream();
            outputStream = uart3mSerialPort.getOutputStream();
            ur1ReadThread = new Ur1ReadThread();
            ur1ReadThread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two commands are identical except for the byte before the final zero, '1' in cmd_high
     * and '0' in cmd_low. The high command is issued before the write, and the low one after flush
     * and a 100 ms sleep; a negative return from GpioControl is only logged.
     */
    public void sendMsg(byte[] sendData) {
        byte[] cmd_high ={ 'r',
                's',
                '4',
                '8',
                '5',
                's',
                '1',
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                '1',
                0 };

        byte[] cmd_low ={ 'r',
                's',
                '4',
                '8',
                '5',
                's',
                '1',
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                '0',
                0 };

        // If outputStream is null, or the write or sleep throws, the low command is not issued.
        // Calling this before init leaves mainFun null; the resulting exception is caught and
        // logged.
        try {
            if (mainFun.GpioControl(cmd_high) < 0) {
                Log.i("485", "high failed" );
            }
            Log.i("485", "发送数据");
            if (outputStream != null) {
                outputStream.write(sendData);
                outputStream.flush();
                Thread.sleep(100, 0);

                if (mainFun.GpioControl(cmd_low) < 0) {
                    Log.i("485", "low failed");
                }
            }

        } catch (Exception e) {
            Log.i("485", "Exception "+e.getMessage());
        }
    }

    public void deInit() {
        Log.i("485", "close 485");
        isRunning = false;
        if (ur1ReadThread != null) {
            ur1ReadThread.interrupt();
            ur1ReadThread=null;
        }

        try {
            if (outputStream != null) {
                outputStream.close();
                outputStream=null;
            }

            if (inputStream != null) {
                inputStream.close();
                inputStream=null;
            }

            if (uart3mSerialPort != null) {
                uart3mSerialPort=null;
            }
            // Clearing the callback and the instance means a later getInstance returns a fresh
            // manager with no callback.
            setCallback(null);
            instance=null;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    class Ur1ReadThread extends Thread {

        @Override
        public void run() {
            while (isRunning) {
                try {
                    // A new 4096-byte buffer is allocated each pass. The copy below hands the
                    // callback an array sized to exactly the bytes read, on this reader thread.
                    byte[] buffer = new byte[4096];
                    int size; //读取数据的大小
                    if (inputStream == null) return;
                    size = inputStream.read(buffer);
                    // -1: the stream has ended, so nothing more can be read.
                    if (size < 0) break;

                    byte[] receiveData = new byte[size];
                    // Rechecked after the blocking read, so data that arrives after deInit is
                    // discarded and not delivered.
                    if (isRunning) {
                        System.arraycopy(buffer, 0, receiveData, 0, size);
                        if (size > 0) {//接收到了数据
                            if (callback != null) {
                                callback.onMessage(receiveData);
                            }
                        }
                    } else {
                       break;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i("Activity485Test", "接收数据出错了" + e.getMessage());
                    break;
                }
            }

        }
    }

}
