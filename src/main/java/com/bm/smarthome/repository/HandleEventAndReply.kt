package com.bm.smarthome.repository

import com.bm.smarthome.eventbus.EventManager
import com.bm.smarthome.handleAlarm
import com.bm.smarthome.util.Coroutine
import com.bm.smarthome.util.SharedPreferenceUtil
import org.koin.java.KoinJavaComponent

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
            1 -> postSecurityMode(3)
            3 -> postSecurityMode(1)
            2 -> postSecurityMode(2)
            6 -> postSecurityMode(0)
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

/**
 * Does what the security screen does for a mode: stores it and the time it was set, stops the alarm
 * relay on disarm, and posts the mode (40002) with the longest exit delay of its sensors. It runs on
 * the IO dispatcher: frames are handled on the main thread, where Room refuses the sensor query.
 */
private fun SmartHomeRepositoryImpl.postSecurityMode(mode: Int) = Coroutine.io {
    SharedPreferenceUtil.storeInt(context, "securityMode", mode)
    SharedPreferenceUtil.storeLong(context, "securityTime", System.currentTimeMillis())
    if (mode == 0) handleAlarm(context, false, this)
    val sensors = KoinJavaComponent.get<SecurityRepository>(SecurityRepository::class.java).getSecurityScenario(mode)
    EventManager.getInstance().postEvent(40002, mode, sensors.maxOfOrNull { it.exitDelay } ?: 0)
}
