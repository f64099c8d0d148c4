/*
 * Reads a cooler status frame at fixed hex offsets and stores it through setCoolerStatus, then
 * reposts the lamp, curtain and cooler lists for currentRoomId. The refresh runs even when parsing
 * fails.
 */
package com.bm.smarthome.repository

internal suspend fun SmartHomeRepositoryImpl.updateRoomDevices(
    additionalContent: String,
    sourceSubnetId: Int,
    sourceDeviceId: Int
) {
    try {
        // The frame's value is passed on plus one, so "00" becomes scene 1.
        val senceNumber = additionalContent.substring(2, 4).toInt(16)
        val currentTemp = additionalContent.substring(4, 6).toInt(16)
        val maxTemp = additionalContent.substring(6, 8).toInt(16)
        // Fan mode and mode are single hex digits that share one byte, so "32" gives fan mode 3
        // and mode 2; characters 10–11 and 16–17 are skipped.
        val fanMode = additionalContent.substring(8, 9).toInt(16)
        val mode = additionalContent.substring(9, 10).toInt(16)
        val minTemp = additionalContent.substring(12, 14).toInt(16)
        val onOffStatus = additionalContent.substring(14, 16).toInt(16)
        val id = additionalContent.substring(18, 20).toInt(16)
        setCoolerStatus(
            sourceSubnetId,
            sourceDeviceId,
            senceNumber + 1,
            currentTemp,
            minTemp,
            maxTemp,
            onOffStatus,
            id,
            fanMode,
            mode
        )
    } catch (ex: java.lang.Exception) {
        ex.printStackTrace()
    }
    lampsLiveData.postValue(lampDao.getAll(currentRoomId))
    curtainsLiveData.postValue(curtainDao.getAll(currentRoomId))
    coolersLiveData.postValue(coolerDao.getAll(currentRoomId))
}
