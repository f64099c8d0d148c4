/*
 * Hangs up one call on the activity's phone when the timer fires.
 */
package com.bm.smarthome.ui

import java.util.TimerTask

import org.abtollc.utils.Log

class HangUpTimerTask(
    private val activity: MainActivity,
    private val callId: Int
) : TimerTask() {
    override fun run() {
        Log.d("Rowan", "cancelTimer")
        // Skipped if abtoPhone is null; cancel() still stops further runs.
        activity.abtoPhone?.hangUp(callId)
        cancel()
    }
}
