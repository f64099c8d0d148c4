package com.bm.smarthome.ui.alarm

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bm.smarthome.databinding.ActivityAlarmBinding

/**
 * The alarm screen SecurityService opens when a sensor of the armed mode detects.
 */
class AlarmActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityAlarmBinding.inflate(layoutInflater).root)
    }
}
