/*
 * Waits the item's delay, given in seconds, then hands the item to one repository send method
 * chosen by its numeric type.
 */
package com.bm.smarthome.repository

import com.bm.smarthome.db.ScenarioItem

import kotlinx.coroutines.delay

suspend fun SmartHomeRepositoryImpl.runScenarioItem(item: ScenarioItem) {
    delay(item.delay * 1000L)
    // A type outside 0 to 4 sends nothing, though the delay has still elapsed.
    when (item.type) {
        0 -> sendLampCommand(
            item.subnetId,
            item.deviceId,
            item.channel,
            item.value
        )
        // Type 1 reuses the lamp command but always sends channel 255 instead of the item's own
        // channel.
        1 -> sendLampCommand(item.subnetId, item.deviceId, 255, item.value)
        2 -> sendUniversalCommand(
            item.subnetId,
            item.deviceId,
            item.channel,
            item.value
        )
        3 -> sendCommand(
            item.subnetId,
            item.deviceId,
            item.operationCode,
            item.additionalData
        )
        4 -> sendPanelControlCommand(
            item.subnetId,
            item.deviceId,
            item.channel,
            item.value
        )
    }
}
