// Stand-in for the USB-serial driver library (com.hoho.android.usbserial): a read loop over a port that hands each chunk to its listener.
package com.hoho.android.usbserial.util;

import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.util.Arrays;

/** Run it on its own thread (e.g. an executor); it reads until the thread is interrupted or the port fails. */
public class SerialInputOutputManager implements Runnable {
    public interface Listener {
        void onNewData(byte[] data);

        void onRunError(Exception e);
    }

    private final UsbSerialPort port;
    private final Listener listener;

    public SerialInputOutputManager(UsbSerialPort port, Listener listener) {
        this.port = port;
        this.listener = listener;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[4096];
        try {
            // Only interruption or a read error ends this loop. The library's manager also has
            // stop() and writeAsync.
            while (!Thread.currentThread().isInterrupted()) {
                int n = port.read(buffer, 200);
                if (n > 0) listener.onNewData(Arrays.copyOf(buffer, n));
            }
        } catch (Exception e) {
            listener.onRunError(e);
        }
    }
}
