// Stand-in for the USB-serial driver library (com.hoho.android.usbserial): one serial port of a USB device.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

public interface UsbSerialPort {
    /** Parity codes as USB CDC line coding numbers them. */
    int PARITY_EVEN = 2;

    void open(UsbDeviceConnection connection) throws IOException;

    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    /** Reads into dest, waiting at most timeoutMillis; returns the number of bytes read (0 if none). */
    int read(byte[] dest, int timeoutMillis) throws IOException;
}
