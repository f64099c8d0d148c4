package com.bm.smarthome.repository

import com.common.face.api.FaceUtil
import kotlinx.coroutines.delay

/**
 * Waits 5000 ms, then sets the relay to 0 and returns that result.
 */
suspend fun sendRelayCommand(relayNo: Int): Int {
    val delayTime = 5 * 1000 // convert sec to millis
    delay(delayTime.toLong())   // coroutine-safe, non-blocking

    return FaceUtil.RelaysSet(relayNo, 0)
}
