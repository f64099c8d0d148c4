/*
 * Handles a lamp-level message: it reads a channel and an on/off status from the hex payload and
 * records the change for channels 0 to 5. It then refreshes the room's lamp, curtain and cooler
 * LiveData and sends a three-byte hex reply to the panel.
 */
package com.bm.smarthome.repository

import com.bm.smarthome.util.Coroutine

internal suspend fun SmartHomeRepositoryImpl.handleLampLevel(
    additionalContent: String,
    targetSubnetId: Int,
    targetDeviceId: Int,
    panelSubnetId: Int,
    panelDeviceId: Int,
    originalSubnetId: Int,
    originalDeviceId: Int
) {
    try {
        // A payload shorter than four hex digits, or one that is not hex, throws here, so the
        // catch skips the update, the refresh and the reply.
        val level = additionalContent.substring(0, 2).toInt(16)
        val status = additionalContent.substring(2, 4).toInt(16)

        // 248 when the lamp level was applied, 245 otherwise
        val nextCommand = if (level in 0..5) {
            // Any nonzero status switches the channel fully on (0xFF); for example, payload "0301"
            // sets channel 3 to 0xFF.
            setLampLevelChanged(
                subnetId = targetSubnetId,
                deviceId = targetDeviceId,
                channelId = level,
                level = if (status == 0x00) 0x00 else 0xFF
            )
            248
        } else {
            245
        }

        // For payload "0301" this gives "03F801", because 248 is 0xF8.
        val command = String.format("%02X%02X%02X", level, nextCommand, status)

        lampsLiveData.postValue(lampDao.getAll(currentRoomId))
        curtainsLiveData.postValue(curtainDao.getAll(currentRoomId))
        coolersLiveData.postValue(coolerDao.getAll(currentRoomId))

        // The reply is sent 11 times
        Coroutine.io {
            repeat(11) {
                serialHelper?.sendCommand(
                    panelSubnetId,
                    panelDeviceId,
                    originalSubnetId,
                    originalDeviceId,
                    "0032",
                    command
                )
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
