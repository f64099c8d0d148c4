// Stand-in for the board's native tty (the RS485 line RS485Manager opens): no JNI serial library loads here, so the line is kept in memory. feed() hands the app bytes as if they came off the bus; written() returns what the app wrote.
package com.bm.smarthome.serial;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;

public class SerialPort {
    private static volatile SerialPort current;

    private final LinkedBlockingQueue<byte[]> incoming = new LinkedBlockingQueue<>();
    private final ByteArrayOutputStream outgoing = new ByteArrayOutputStream();

    public SerialPort(File device, int baudrate, int stopBits, int dataBits, int parity) {
        current = this;
    }

    public InputStream getInputStream() {
        return new InputStream() {
            @Override
            public int read() throws InterruptedIOException {
                byte[] one = new byte[1];
                return read(one, 0, 1) < 0 ? -1 : one[0] & 0xFF;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws InterruptedIOException {
                try {
                    byte[] data = incoming.take();
                    // Any bytes of a fed chunk beyond length are lost, not kept for the next read
                    // as a real device stream would keep them.
                    int n = Math.min(length, data.length);
                    System.arraycopy(data, 0, buffer, offset, n);
                    return n;
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
            }
        };
    }

    public OutputStream getOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) {
                synchronized (outgoing) {
                    outgoing.write(b);
                }
            }
        };
    }

    /** Bytes arriving from the bus (at most 4096 at a time). */
    public static void feed(byte[] data) {
        current.incoming.add(data.clone());
    }

    /** The bytes the app wrote to the bus since the last call. */
    public static byte[] written() {
        SerialPort port = current;
        if (port == null) return new byte[0];
        synchronized (port.outgoing) {
            byte[] bytes = port.outgoing.toByteArray();
            port.outgoing.reset();
            return bytes;
        }
    }
}
