package com.bm.smarthome.smartBus

import java.util.Locale

/**
 * Smart-Bus packet parsed from a hex string:
 *  [0, 4)          AAAA header
 *  [4, 6)          length
 *  [6, 8)          source subnet id
 *  [8, 10)         source device id
 *  [10, 14)        source device type
 *  [14, 18)        operation code
 *  [18, 20)        target subnet id
 *  [20, 22)        target device id
 *  [22, n - 4)     additional content
 *  [n - 4, n)      CRC16 high and low byte
 */

class SmartBusProtocol(data: String) {

    /**
     * length data
     */
    var length = 0

    /**
     * Source or منشأ
     */
    var originalSubnetId = 0

    var originalDeviceId = 0

    /**
     * Source Device Type
     */
    var originalDeviceType = 0

    /**
     * destination address
     */
    var targetSubnetId = 0

    var targetDeviceId = 0

    /**
     * Operation Code or
     * Command
     */
    var operationCode: String = ""

    var additionalContent: String = ""

    /**
     * Crc16
     * High Byte
     */
    var CRC_H = 0
    /**
     * Crc16
     * Low Byte
     */

    var CRC_L = 0

    init {
        // On a failed check every field keeps its default of 0 or an empty string.
        if (preValidateData(data)) {
            // Offsets count hex characters, two per byte, and numbers parse as base 16.
            length = data.substring(4, 6).toInt(16)
            originalSubnetId = data.substring(6, 8).toInt(16)
            originalDeviceId = data.substring(8, 10).toInt(16)
            originalDeviceType = data.substring(10, 14).toInt(16)
            operationCode = data.substring(14, 18)
            targetSubnetId = data.substring(18, 20).toInt(16)
            targetDeviceId = data.substring(20, 22).toInt(16)
            // At the minimum length of 26 characters this is empty.
            additionalContent = data.substring(22, data.length - 4)
            CRC_H = data.substring(data.length - 4, data.length - 2).toInt(16)
            CRC_L = data.substring(data.length - 2, data.length).toInt(16)
        }
    }


    private fun preValidateData(input: String): Boolean {
        var input = input
        // Lowercasing lets an uppercase "AAAA" header pass.
        input = input.lowercase(Locale.getDefault())
        if (!input.startsWith("aaaa")) return false
        run {
            // number of bytes after the AAAA header
            val packetLength = (input.length - 4) / 2
            // Accepts 11 to 78 bytes after the header; 26 characters gives (26 - 4) / 2 = 11, the
            // minimum.
            return !(packetLength < 11 || packetLength > 78)
        }
    }
}
