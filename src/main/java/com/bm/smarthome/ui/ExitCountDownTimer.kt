/*
 * Shows the remaining whole seconds in the security scenario text once a second, then hides that
 * text and clears the activity's timer reference.
 */
package com.bm.smarthome.ui

import android.os.CountDownTimer
import android.view.View

internal class ExitCountDownTimer(
    private val activity: MainActivity,
    millisInFuture: Long
) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 4500 ms left shows 4.
        activity.binding.securityScenarioTextView.text = "Activated in: ${millisUntilFinished / 1000}"
    }

    override fun onFinish() {
        activity.binding.securityScenarioTextView.visibility = View.GONE
        activity.exitCountDownTimer = null
    }

}
