package com.bm.smarthome.repository

internal suspend fun SmartHomeRepositoryImpl.refreshCoolerStatus(
    additionalContent: String,
    originalSubnetId: Int,
    originalDeviceId: Int
) {
    // A payload under 20 characters or with a non-hex digit throws; the error is printed and no
    // cooler status is stored.
    try {
        // Fields are read as hex digits at fixed offsets of the payload
        val tempLevel = additionalContent.substring(2, 4).toInt(16) + 1
        val isOn = additionalContent.substring(4, 6).toInt(16)
        val timer = additionalContent.substring(12, 14).toInt(16)

        val checkbox2 = additionalContent.substring(6, 8).toInt(16)
        val checkbox4 = additionalContent.substring(14, 16).toInt(16)
        val checkbox6 = additionalContent.substring(18, 20).toInt(16)
        // Offsets 8 and 9 split one byte: isSun is its high digit, fanLevel its low one.
        val fanLevel = additionalContent.substring(9, 10).toInt(16)
        val isSun = additionalContent.substring(8, 9).toInt(16)

        setCoolerStatus(
            subnetId = originalSubnetId,
            deviceId = originalDeviceId,
            channel = tempLevel,
            status = isOn,
            currentTemp = timer,
            coolTemp = checkbox2,
            heatTemp = checkbox4,
            autoTemp = checkbox6,
            mode = isSun,
            speed = fanLevel
        )

    } catch (e: Exception) {
        e.printStackTrace()
    }

    // This runs even when parsing failed, so the room's lists are reposted either way.
    lampsLiveData.postValue(lampDao.getAll(currentRoomId))
    curtainsLiveData.postValue(curtainDao.getAll(currentRoomId))
    coolersLiveData.postValue(coolerDao.getAll(currentRoomId))
}
