/*
 * Drives a water cooler by sending three lamp commands to one device, storing level 1 for its
 * three channels, and then returning the stored cooler list.
 */
package com.bm.smarthome.repository

import androidx.lifecycle.LiveData
import com.bm.smarthome.db.WaterCooler


suspend fun SmartHomeRepositoryImpl.sendWaterCoolerCommand(subnetId:Int,  deviceId:Int,  channel1:Int,  channel2:Int,  channel3:Int): LiveData<List<WaterCooler>> {

    sendLampCommand(subnetId, deviceId, channel1, 0xFF)      // full on
    sendLampCommand(subnetId, deviceId,channel2, 0xFF)       // full on
    sendLampCommand(subnetId, deviceId,channel3, 0x00)       // off

    // This runs only after all three commands return, so a command that throws skips this update.
    waterCoolerDao.updateLevel(subnetId, deviceId,channel1,channel2, channel3, 1)

    return getWaterCoolers()

}
