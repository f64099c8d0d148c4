/*
 * Opens the first port of the first USB serial driver that the default prober finds, at 9600 baud
 * with 8 data bits, 1 stop bit and even parity. It returns null if no driver is found, permission
 * is missing, the device will not open, or opening or configuring throws IOException. In that last
 * case the connection is closed first.
 */
package com.bm.smarthome.serial

import android.content.Context
import android.hardware.usb.UsbManager
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import java.io.IOException

fun usbSerialPort(context: Context):UsbSerialPort?{
    var port:UsbSerialPort? = null
    val manager = context.getSystemService(Context.USB_SERVICE) as UsbManager
    val availableDrivers = UsbSerialProber.getDefaultProber().findAllDrivers(manager)
    if (availableDrivers.isNotEmpty()) {
        val driver = availableDrivers[0]
        // Permission is only checked here, never requested, so without it the result is null.
        if (manager.hasPermission(driver.device)) {
            val connection = manager.openDevice(driver.device)
            if (connection != null) {
                try {
                    port = driver.ports[0].apply {
                        open(connection)
                        setParameters(9600, 8, 1, UsbSerialPort.PARITY_EVEN)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    connection.close()
                }
            }
        }
    }
    return port
}
