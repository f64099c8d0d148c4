/*
 * Shows a full-screen alarm and closes itself when the event bus reports event 40002 with a first
 * argument of 0. It listens for that event from creation until destruction.
 */
package com.bm.smarthome.ui.alarm

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bm.smarthome.databinding.ActivityAlarmBinding
import com.bm.smarthome.eventbus.EventManager
import com.bm.smarthome.eventbus.PacketListener

/**
 * The alarm screen SecurityService opens when a sensor of the armed mode detects. It closes when
 * the panel is disarmed (40002 with mode 0).
 */
class AlarmActivity : AppCompatActivity(), PacketListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityAlarmBinding.inflate(layoutInflater).root)
        // Registration in onCreate pairs with removal in onDestroy, so events arrive for the whole
        // lifetime, including while the activity is paused or stopped.
        EventManager.getInstance().addEventListener(40002, this)
    }

    override fun receivedMessage(id: Int, vararg message: Any?) {
        // runOnUiThread runs finish() at once on the main thread and posts it otherwise, so the
        // bus may deliver on any thread; any other first value leaves the alarm open.
        if (message[0] == 0) runOnUiThread { finish() }
    }

    override fun onDestroy() {
        EventManager.getInstance().removeEventListener(40002, this)
        super.onDestroy()
    }
}
