package com.bm.smarthome.repository

import com.bm.smarthome.eventbus.EventManager
import com.bm.smarthome.util.Coroutine

internal suspend fun SmartHomeRepositoryImpl.handleEventAndReply(
    additionalContent: String,
    targetSubnetId: Int,
    targetDeviceId: Int,
    sourceSubnetId: Int,
    sourceDeviceId: Int
) {
    try {
        val btnIndex = additionalContent.substring(0, 2).toInt(16)
        val btnAction = additionalContent.substring(2, 4).toInt(16)

        // Map the button action to a scene event before acknowledging it
        when (btnAction) {
            // Actions other than 1, 2, 3 and 6 post no event but are still acknowledged.
            1 -> EventManager.getInstance().postEvent(40002, 3)
            3 -> EventManager.getInstance().postEvent(40002, 1)
            2 -> EventManager.getInstance().postEvent(40002, 2)
            6 -> EventManager.getInstance().postEvent(40002, 0)
        }

        // Echoes both values as two uppercase hex bytes, e.g. index 5, action 3 gives "0503".
        val addData = String.format("%02X%02X", btnIndex, btnAction)
        // Sent on the IO dispatcher, so this returns without waiting for the send.
        Coroutine.io {
            sendCommandReply(targetSubnetId, targetDeviceId, sourceSubnetId, sourceDeviceId, addData)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}
