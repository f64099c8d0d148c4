/*
 * Covers security on the panel. It tests arming and disarming behind the password dialog, arming
 * by a bus frame, the sensor settings rows, the sensor test screen, and alarms raised by
 * SecurityService. Sensor inputs and the alarm relay are driven through FaceUtil and BoardClient.
 * Because tests change them, rest sets ExtAlarm1 to 7 back to 1 and relay 2 back to 0 after each
 * test. Tests that need the service build it through Robolectric and clear isRunning in a finally
 * block.
 */
package com.bm.smarthome.security

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bm.smarthome.PanelTest
import com.bm.smarthome.R
import com.bm.smarthome.db.ScenarioItem
import com.bm.smarthome.db.ScenarioItemDao
import com.bm.smarthome.db.Sensor
import com.bm.smarthome.db.SensorDao
import com.bm.smarthome.eventbus.EventManager
import com.bm.smarthome.service.SecurityService
import com.bm.smarthome.ui.MainActivity
import com.bm.smarthome.ui.alarm.AlarmActivity
import com.bm.smarthome.ui.security.SecurityItemsCustomView
import com.bm.smarthome.util.SharedPreferenceUtil
import com.common.face.api.FaceUtil
import com.taichuan.board.client.BoardClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SecurityTest : PanelTest() {
    private val sensors get() = get<SensorDao>()

    @After
    fun rest() {
        for (i in 1..7) FaceUtil.setInput("ExtAlarm$i", 1)
        FaceUtil.RelaysSet(2, 0)
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun password(text: String): AlertDialog {
        // Fills the latest dialog's password field and confirms. The dialog is returned so a
        // caller can check whether it stayed open.
        val d = dialog()
        d.findViewById<EditText>(R.id.passwordEditText)!!.setText(text)
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(100)
        return d
    }

    private fun openSecurity() {
        navigate(R.id.securityFragment)
        // 123 is the password these tests expect the panel to accept.
        password("123")
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle(100)
    }

    private fun clickMenu(itemId: Int) {
        // The popup content is either the ListView or a group holding it first; the row is chosen
        // by menu item id.
        val list = shadowOf(app).latestPopupWindow.contentView.let { it as? ListView ?: (it as android.view.ViewGroup).getChildAt(0) as ListView }
        list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as android.view.MenuItem).itemId == itemId }, 0)
        idle(100)
    }

    private val header get() = activity.findViewById<TextView>(R.id.securityScenarioTextView)

    /**
     * Builds a SecurityService instance and delivers one start command to it.
     */
    private fun startService() = Robolectric.buildService(SecurityService::class.java).create().startCommand(0, 1).get()

    @Test
    fun armNightBehindThePasswordAndDisarm() {
        io {
            // Sensor 1 belongs to night (scenario1) with a 30 s exit delay. The item stored under
            // scenario id -1 at 1/20 channel 6 is expected to be sent when night is armed.
            sensors.insertAll(listOf(Sensor(1, exitDelay = 30, scenario1 = true)))
            get<ScenarioItemDao>().insertAll(ScenarioItem(scenarioId = -1, subnetId = 1, deviceId = 20, channel = 6, value = 100))
        }
        startPanel()
        navigate(R.id.securityFragment)
        // A wrong password keeps the dialog open and shows its error.
        val wrong = password("999")
        assertTrue(wrong.isShowing)
        assertEquals(View.VISIBLE, wrong.findViewById<View>(R.id.passwordError)!!.visibility)
        password("123")
        assertFalse(wrong.isShowing)

        click(R.id.night)
        // Arming night sends that item's lamp frame and stores securityMode 1.
        assertTrue(awaitFrames(1).any { it.contains("0031011406640000") })
        assertEquals(1, SharedPreferenceUtil.getInt(app, "securityMode", 0))
        // The header counts down the exit delay.
        waitFor("the exit countdown") { header.text.startsWith("Activated in: ") && header.visibility == View.VISIBLE }

        click(R.id.off)
        // After two seconds, off must have stored mode 0, shown the disarm text and dropped the
        // exit timer.
        idle(2000)
        assertEquals(0, SharedPreferenceUtil.getInt(app, "securityMode", -1))
        assertEquals(app.getString(R.string.security_action_disarm), header.text)
        assertNull(activity.exitCountDownTimer)
    }

    @Test
    fun armingFrameFromTheBusArmsAndIsAnswered() {
        io {
            sensors.insertAll(listOf(Sensor(1, exitDelay = 20, scenario1 = true)))
            get<ScenarioItemDao>().insertAll(ScenarioItem(scenarioId = -1, subnetId = 1, deviceId = 20, channel = 6, value = 100))
        }
        startPanel()
        // button 1, action 3: night
        feedFrame(1, 30, "0104", 1, 50, "01030000")
        // The panel answers with operation 0105 to 1/30 (1E is 30), echoing button 1 and action 3.
        // It also sends the night item's frame.
        val frames = awaitFrames(2)
        assertTrue(frames.any { it.contains("0105011E0103") })
        assertTrue(frames.any { it.contains("0031011406640000") })
        assertEquals(1, SharedPreferenceUtil.getInt(app, "securityMode", 0))
        waitFor("the exit countdown") { header.text.startsWith("Activated in: ") }
    }

    @Test
    fun sensorSettingsEditNameDelaysStateAndModes() {
        startPanel()
        navigate(R.id.SecuritySettingFragment)
        password("123")
        val parent = activity.findViewById<LinearLayout>(R.id.sensorsParent)
        // The binding of the first sensor row.
        fun row() = (parent.getChildAt(0) as SecurityItemsCustomView).binding
        // The screen shows seven sensor rows, and the first is numbered 1.
        waitFor("7 sensor rows") { parent.childCount == 7 && row().numberTV.text == "1" }
        fun edit(view: View, text: String) {
            // Each field opens a menu whose edit entry leads to a value dialog.
            view.performClick()
            clickMenu(R.id.edit)
            dialog().findViewById<EditText>(R.id.valueEditText)!!.setText(text)
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle(300)
        }
        edit(row().nameTV, "Door")
        waitFor("the name") { row().nameTV.text == "Door" }
        edit(row().exitDelayTV, "15")
        // Delays are shown in seconds with an s suffix.
        waitFor("the exit delay") { row().exitDelayTV.text == "15 s" }
        edit(row().entryDelayTV, "5")
        waitFor("the entry delay") { row().entryDelayTV.text == "5 s" }
        row().typeTV.performClick()
        clickMenu(R.id.magnet)
        waitFor("the type") { row().typeTV.text == "Magnet" }
        row().defaultSwitch.performClick()
        waitFor("default state") { io { sensors.getAll() }[0].defaultActive }
        row().checkBox2.performClick()
        waitFor("mode 2") { io { sensors.getAll() }[0].scenario2 }
        // scenario1 true and scenario3 false come from the row's starting sensor, since neither
        // checkbox is touched here.
        val s = io { sensors.getAll() }[0]
        assertEquals(listOf("Door", 15, 5, "Magnet", true, false, true, false),
            listOf(s.name, s.exitDelay, s.entryDelay, s.type, s.defaultActive, s.scenario1, s.scenario2, s.scenario3))
    }

    @Test
    fun sensorTestShowsEachInputAsTheBoardReportsIt() {
        startPanel()
        navigate(R.id.sensorTestFragment)
        fun colour(id: Int) = (activity.findViewById<View>(id).background as ColorDrawable).color
        // An active line shows green and a faulty line red; once inactive, a line returns to the
        // background colour.
        BoardClient.getInstance().setLineState(3, true)
        BoardClient.getInstance().reportLineFault(5)
        idle(100)
        assertEquals(ContextCompat.getColor(app, R.color.green), colour(R.id.sensor3))
        assertEquals(ContextCompat.getColor(app, R.color.red), colour(R.id.sensor5))
        BoardClient.getInstance().setLineState(3, false)
        idle(100)
        assertEquals(ContextCompat.getColor(app, R.color.background), colour(R.id.sensor3))
    }

    @Test
    fun modeChangesShowAfterThePanelPausesAndResumes() {
        // The activity is built by hand so it can be paused and resumed, and it is assigned to
        // activity so the helpers use it.
        val panel = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = panel.get()
        openSecurity()
        panel.pause().resume()
        // Posted after the resume, the event must still reach the screen and colour the night
        // label.
        EventManager.getInstance().postEvent(40002, 1, 0)
        idle(100)
        assertEquals(ContextCompat.getColor(app, R.color.secondary_color), activity.findViewById<TextView>(R.id.night_text_view).currentTextColor)
    }

    @Test
    fun detectingSensorOfTheArmedModeRaisesTheAlarmAndDisarmingClearsIt() {
        // The security output address is stored as strings: subnet 1, device 50, channel 2.
        SharedPreferenceUtil.storeString(app, "securitySubnetId", "1")
        SharedPreferenceUtil.storeString(app, "securityDeviceId", "50")
        SharedPreferenceUtil.storeString(app, "securityChannel", "2")
        io { sensors.insertAll(listOf(Sensor(1, scenario1 = true))) }
        startPanel()
        openSecurity()
        click(R.id.night)
        // Input 0 makes sensor 1, a night sensor with no exit delay, report; rest sets it back to
        // 1.
        FaceUtil.setInput("ExtAlarm1", 0)
        val service = startService()
        try {
            waitFor("the alarm relay") { FaceUtil.getRelay(2) == 1 }
            // the relay may switch a moment before the alarm screen is started
            var started: Intent? = null
            // The relay can switch a moment before the alarm screen is started, so the screen is
            // awaited separately.
            waitFor("the alarm screen") { started = shadowOf(app).nextStartedActivity; started != null }
            assertEquals(AlarmActivity::class.java.name, started!!.component!!.className)
            val alarm = Robolectric.buildActivity(AlarmActivity::class.java, started).setup().get()
            // Off on the panel disarms, which turns the relay off and finishes the alarm screen.
            click(R.id.off)
            waitFor("the relay off") { FaceUtil.getRelay(2) == 0 }
            assertTrue(alarm.isFinishing)
        } finally {
            service.isRunning = false
        }
    }

    @Test
    fun onlyArmedModeSensorsPastTheirExitDelayRaiseTheAlarm() {
        SharedPreferenceUtil.storeString(app, "securitySubnetId", "1")
        SharedPreferenceUtil.storeString(app, "securityDeviceId", "50")
        SharedPreferenceUtil.storeString(app, "securityChannel", "2")
        // sensor 1 belongs to the outdoor mode only; sensor 2 to night, with a minute's exit delay
        io { sensors.insertAll(listOf(Sensor(1, scenario2 = true), Sensor(2, exitDelay = 60, scenario1 = true))) }
        startPanel()
        openSecurity()
        click(R.id.night)
        FaceUtil.setInput("ExtAlarm1", 0)
        FaceUtil.setInput("ExtAlarm2", 0)
        val service = startService()
        try {
            // One second of real time, still inside sensor 2's 60 s exit delay; sensor 1 is not
            // part of night.
            Thread.sleep(1000)
            idle(100)
            // Neither the relay nor the alarm screen may fire.
            assertEquals(0, FaceUtil.getRelay(2))
            assertNull(shadowOf(app).nextStartedActivity)
        } finally {
            service.isRunning = false
        }
    }
}
