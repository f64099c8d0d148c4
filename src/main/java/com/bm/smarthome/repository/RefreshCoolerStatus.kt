/*
 * Parses a cooler status payload from hex digits at fixed offsets and stores the channel, status,
 * temperatures, mode and speed for the device that sent it. It then refreshes the current room's
 * lamp, curtain and cooler LiveData.
 */
package com.bm.smarthome.repository

internal suspend fun SmartHomeRepositoryImpl.refreshCoolerStatus(
    additionalContent: String,
    originalSubnetId: Int,
    originalDeviceId: Int
) {
    try {
        // Fields are read as hex digits at fixed offsets of the payload
        val channel = additionalContent.substring(2, 4).toInt(16) + 1
        val status = additionalContent.substring(4, 6).toInt(16)
        val currentTemp = additionalContent.substring(12, 14).toInt(16)

        val coolTemp = additionalContent.substring(6, 8).toInt(16)
        val heatTemp = additionalContent.substring(14, 16).toInt(16)
        // The farthest read ends at offset 20, so a shorter payload throws before setCoolerStatus
        // and nothing is stored.
        val autoTemp = additionalContent.substring(18, 20).toInt(16)
        // Offsets 8 and 9 split one byte: mode is its high digit, speed its low one.
        val speed = additionalContent.substring(9, 10).toInt(16)
        val mode = additionalContent.substring(8, 9).toInt(16)

        setCoolerStatus(
            subnetId = originalSubnetId,
            deviceId = originalDeviceId,
            channel = channel,
            status = status,
            currentTemp = currentTemp,
            coolTemp = coolTemp,
            heatTemp = heatTemp,
            autoTemp = autoTemp,
            mode = mode,
            speed = speed
        )

    } catch (e: Exception) {
        e.printStackTrace()
    }

    // These posts sit outside the try, so the room lists are refreshed even when parsing fails.
    lampsLiveData.postValue(lampDao.getAll(currentRoomId))
    curtainsLiveData.postValue(curtainDao.getAll(currentRoomId))
    coolersLiveData.postValue(coolerDao.getAll(currentRoomId))
}
