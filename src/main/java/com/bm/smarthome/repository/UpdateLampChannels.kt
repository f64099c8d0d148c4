/*
 * Decodes a hex string that describes lamp zones into on/off lamp levels and stores them for one
 * device. Each zone's channel count sets how many hex digits hold its bitmask. Each bit becomes
 * level 0xFF or 0 on a remapped channel number. After each zone, the lamp, curtain and cooler
 * lists for the current room are posted again. A string that is too short ends the parsing without
 * an error reaching the caller.
 */
package com.bm.smarthome.repository

import org.abtollc.utils.Log

suspend fun SmartHomeRepositoryImpl.updateLampChannels(
    additionalContent: String,
    originalSubnetId: Int,
    originalDeviceId: Int
) {
    try {
        var overallPtr = 0
        var qtyOfChannels = 0

        // The first two hex digits give the zone count; for example "02…" gives 2 zones.
        val qtyOfZones = additionalContent.substring(0, 2).toInt(16)
        Log.d("FEDD", "qtyOfZones: $qtyOfZones")
        while (overallPtr < qtyOfZones) {
            val zoneStart = overallPtr + 2
            // channel count follows the two hex digits after the zone start
            qtyOfChannels =
                additionalContent.substring(zoneStart + 2, zoneStart + 4).toInt(16)

            // A count above 100 leaves the method at once, so nothing from this zone or later
            // zones is posted.
            if (qtyOfChannels > 100) return
            Log.d("FEDD", "qtyOfChannels: $qtyOfChannels")
            val bytesOfLevels =
                when (qtyOfChannels) {
                    // Counts 2, 3, 4, 6 and 12 give two hex digits of bitmask at pointer 0,
                    // because substring(6, 8) is used. Other counts give six digits, from
                    // substring(6, 12).
                    2, 4, 3, 6, 12 -> 8
                    else -> 12
                }
            val zoneEnd = overallPtr + bytesOfLevels

            // channel on/off states as a bit string
            val binary =
                additionalContent.substring(zoneStart + 4, zoneEnd)
                    .toInt(16).toString(2)
            var binary2 = binary
            Log.d(
                "FEDD",
                "qtyOfZones: $qtyOfZones , zoneStartIndex: $zoneStart , zoneEndIndex: $zoneEnd , qtyOfChannel: $qtyOfChannels , binary: $binary2"
            )
            // Leading zeros are lost by toString(2), so they are restored to 8 or 24 bits. Other
            // counts, including 3, keep the unpadded length.
            when (qtyOfChannels) {
                2, 4, 6, 12 -> {
                    if (binary2.length < 8) {
                        val padding = 8 - binary2.length
                        for (i in 0 until padding) binary2 = "0$binary2"
                        Log.d("FEDD", "binary: $binary2")
                    }
                }
                20, 24 -> {
                    if (binary2.length < 24) {
                        val padding = 24 - binary2.length
                        for (i in 0 until padding) binary2 = "0$binary2"
                        Log.d("FEDD", "binary: $binary2")
                    }
                }
            }
            for ((index, digit) in binary2.withIndex()) {
                val level = if (digit != '0') 0xFF else 0
                Log.d("FEDD", "level: $level channel: $index")
                // bits are numbered from the high end within each byte
                val currentChannel = index / 8 * 8 + ((index / 8 + 1) * 8 - index)
                // A failure on one channel is printed, and the remaining bits are still applied.
                try {
                    setLampLevelChanged(
                        originalSubnetId,
                        originalDeviceId,
                        currentChannel,
                        level
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            lampsLiveData.postValue(lampDao.getAll(currentRoomId))
            curtainsLiveData.postValue(curtainDao.getAll(currentRoomId))
            coolersLiveData.postValue(coolerDao.getAll(currentRoomId))
            overallPtr++
        }
    } catch (e: StringIndexOutOfBoundsException) {
        e.printStackTrace()
    }
}
