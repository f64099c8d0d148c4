// Stand-in for the USB-serial driver library (com.hoho.android.usbserial): finds attached USB CDC-ACM serial devices through Android's UsbManager (none when nothing is attached).
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UsbSerialProber {
    private static final UsbSerialProber DEFAULT = new UsbSerialProber();

    public static UsbSerialProber getDefaultProber() { return DEFAULT; }

    /** One driver per attached device that has a CDC data interface with bulk in and out endpoints. */
    public List<UsbSerialDriver> findAllDrivers(UsbManager manager) {
        List<UsbSerialDriver> drivers = new ArrayList<>();
        for (UsbDevice device : manager.getDeviceList().values()) {
            // Only CDC-ACM class devices are found here. The library's default prober also
            // recognises FTDI, CP210x, CH34x and Prolific chips by their vendor and product ids.
            CdcAcmPort port = CdcAcmPort.find(device);
            if (port != null) drivers.add(new UsbSerialDriver() {
                @Override public UsbDevice getDevice() { return device; }

                @Override public List<UsbSerialPort> getPorts() { return Collections.singletonList(port); }
            });
        }
        return drivers;
    }

    /** A port after the USB CDC-ACM class: line coding by control transfer, data by bulk transfer. */
    private static final class CdcAcmPort implements UsbSerialPort {
        private final UsbInterface control, data;
        private final UsbEndpoint in, out;
        private UsbDeviceConnection connection;

        private CdcAcmPort(UsbInterface control, UsbInterface data, UsbEndpoint in, UsbEndpoint out) {
            this.control = control;
            this.data = data;
            this.in = in;
            this.out = out;
        }

        static CdcAcmPort find(UsbDevice device) {
            UsbInterface control = null;
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface itf = device.getInterface(i);
                if (itf.getInterfaceClass() == UsbConstants.USB_CLASS_COMM && control == null) control = itf;
                if (itf.getInterfaceClass() != UsbConstants.USB_CLASS_CDC_DATA) continue;
                UsbEndpoint in = null, out = null;
                for (int e = 0; e < itf.getEndpointCount(); e++) {
                    UsbEndpoint ep = itf.getEndpoint(e);
                    if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
                    if (ep.getDirection() == UsbConstants.USB_DIR_IN) in = ep;
                    else out = ep;
                }
                if (in != null && out != null) return new CdcAcmPort(control != null ? control : itf, itf, in, out);
            }
            return null;
        }

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            // A second open is not refused here. The library throws IOException when the port is
            // already open.
            if (!connection.claimInterface(control, true) || !connection.claimInterface(data, true))
                throw new IOException("could not claim the device's interfaces");
            this.connection = connection;
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            if (connection == null) throw new IOException("port not open");
            // Nothing is range-checked here, and any stop-bits value other than 2 becomes one stop
            // bit. The library throws IllegalArgumentException for bad values.
            byte stop = (byte) (stopBits == 2 ? 2 : 0);
            byte[] coding = {(byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
                    stop, (byte) parity, (byte) dataBits};
            // SET_LINE_CODING, then SET_CONTROL_LINE_STATE with DTR and RTS on
            if (connection.controlTransfer(0x21, 0x20, 0, control.getId(), coding, coding.length, 5000) < 0
                    || connection.controlTransfer(0x21, 0x22, 0x03, control.getId(), null, 0, 5000) < 0)
                throw new IOException("the device refused the line settings");
        }

        @Override
        public int read(byte[] dest, int timeoutMillis) throws IOException {
            if (connection == null) throw new IOException("port not open");
            int n = connection.bulkTransfer(in, dest, dest.length, timeoutMillis);
            return Math.max(n, 0);
        }
    }
}
