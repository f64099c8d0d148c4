/*
 * Builds hex command frames for the bus and passes their bytes to the shared RS485Manager, and
 * forwards whatever that manager receives to the optional callback. sendCommand asks createRequest
 * for the frame as a hex string, turns it into bytes with hexStringToByteArray and sends it. The
 * frame is the length byte, the origin subnet and device, the fixed origin type, the operation
 * code, the target subnet and device, and the additional data, followed by a CRC and prefixed with
 * "aaaa".
 */
package com.bm.smarthome.serial

import com.bm.smarthome.util.CRCUtil
import com.hoho.android.usbserial.driver.UsbSerialPort
import org.abtollc.utils.Log

class SerialHelper() {
    private val manager: RS485Manager = RS485Manager.getInstance()
    var callback: RepoCallback? = null
    var serial:UsbSerialPort? = null

    companion object {
        private const val ORIGIN_DEVICE_TYPE = "0095"
        /**
         * Each pair of hex digits becomes one byte, so "0AFF" gives [0x0A, 0xFF]; an odd-length
         * string throws on its last character.
         */
        fun hexStringToByteArray(s: String): ByteArray {
            val len = s.length
            val data = ByteArray(len / 2)
            var num = 0
            while (num < len) {
                data[num / 2] = ((Character.digit(s[num], 16) shl 4) + Character.digit(s[num + 1], 16)).toByte()
                num += 2
            }
            return data
        }
    }

    /**
     * The callback field is read each time a message arrives, so it can be set after construction.
     */
    init {
        manager.init()
        manager.setCallback { data -> callback?.onNewMessage(data) }
    }

    constructor(serial: UsbSerialPort) : this() {
        this.serial = serial
    }

    fun sendCommand(
        originSubnetId: Int,
        originDeviceId: Int,
        targetSubnetId: Int,
        targetDeviceId: Int,
        operationCode: String,
        additionalData: String
    ) {
        // Any failure while building or sending is only printed; the caller gets no signal.
        try {
            val commandReq = createRequest(originSubnetId, originDeviceId, operationCode, targetSubnetId, targetDeviceId, additionalData)
            val content = hexStringToByteArray(commandReq)
            Log.d("cmd", commandReq)
            manager.sendMsg(content)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun createRequest(originSubnetId: Int, originDeviceId: Int, operationCode: String, targetSubnetId: Int, targetDeviceId: Int, additionalData: String): String {
        // Worked example: additionalData "0164" (4 digits) gives (4 + 22) / 2 = 13, formatted as
        // "0D"; an odd digit count is rounded down.
        val lengthHex: String = String.format("%02X", (additionalData.length + 22) / 2)
        val body = lengthHex + String.format("%02X%02X", originSubnetId, originDeviceId) + ORIGIN_DEVICE_TYPE + operationCode + String.format("%02X%02X", targetSubnetId, targetDeviceId) + additionalData
        // The CRC covers only the body, not the "aaaa" prefix.
        val crc: String = CRCUtil.GetCRC(hexStringToByteArray(body))
        return String.format("aaaa%s%s", body, crc)
    }

    interface RepoCallback{
        fun onNewMessage(data: ByteArray)
    }

}
