/*
 * Reads two-hex-digit pairs from the start of the string. Pair i is stored as the level of channel
 * i, and then the room's lamp, curtain and cooler lists are posted again.
 */
package com.bm.smarthome.repository

suspend fun SmartHomeRepositoryImpl.updateLampLevels(
    additionalContent: String,
    originalSubnetId: Int,
    originalDeviceId: Int
) {
    try {
        val qtyOfZones = additionalContent.substring(0, 2).toInt(16)
        if (qtyOfZones >= 0) {
            // The range is inclusive and starts at offset 0, so "026400" sets channel 0 to 2,
            // channel 1 to 100 and channel 2 to 0.
            for (i in 0..qtyOfZones) {
                val currentPower =
                    additionalContent.substring(i * 2, 2 * i + 2).toInt(16)

                setLampLevelChanged(
                    originalSubnetId, originalDeviceId,
                    i, currentPower
                )
            }
        }
        lampsLiveData.postValue(lampDao.getAll(currentRoomId))
        curtainsLiveData.postValue(curtainDao.getAll(currentRoomId))
        coolersLiveData.postValue(coolerDao.getAll(currentRoomId))
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}
