/*
 * Turns a device-search reply into a DeviceModel: the first two hex byte pairs give subnet and
 * device IDs, and the name comes from devSearchMap by type, else "Unknown".
 */
package com.bm.smarthome.repository

import com.bm.smarthome.smartBus.DeviceModel

import org.abtollc.utils.Log

internal suspend fun SmartHomeRepositoryImpl.postDevSearchResult(
    additionalContent: String,
    originalDeviceType: Int
) {
    try {
        // Content starting "0A1F" yields subnet 10 and device 31; content shorter than four
        // characters throws and is caught below.
        val originalSubnetID = additionalContent.substring(0, 2).toInt(16)
        val originalDeviceID = additionalContent.substring(2, 4).toInt(16)
        Log.d("DevSearch", "$originalSubnetID $originalDeviceID $originalDeviceType")
        val name =
            if (devSearchMap.containsKey(originalDeviceType.toString())) devSearchMap[originalDeviceType.toString()] else "Unknown"
        _devSearchLiveData.postValue(
            DeviceModel(
                originalSubnetID,
                originalDeviceID,
                name!!
            )
        )
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}
