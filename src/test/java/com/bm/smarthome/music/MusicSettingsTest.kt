/*
 * Checks the music settings screen. The first test toggles the bus music checkbox, fills the
 * device and subnet fields and picks both protocol radio buttons. It then reads the stored
 * preferences and records which of two event ids the changes posted. The second test adds radio
 * stations through the entry screen and checks the rows against the database. It also checks that
 * the rows are read back when the screen reopens and that clearing empties both the rows and the
 * table.
 */
package com.bm.smarthome.music

import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import com.bm.smarthome.PanelTest
import com.bm.smarthome.R
import com.bm.smarthome.db.AppDatabase
import com.bm.smarthome.eventbus.EventManager
import com.bm.smarthome.eventbus.PacketListener
import com.bm.smarthome.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Test

class MusicSettingsTest : PanelTest() {

    @Test
    fun settingsAreStoredAndTheProtocolChangeIsNotASecurityMode() {
        startPanel()
        navigate(R.id.musicSettingsFragment)
        // The listeners are attached only around the clicks and detached before the asserts, so
        // only events posted by these UI actions are counted.
        val heard = ArrayList<Int>()
        val listener = PacketListener { id, _ -> heard.add(id) }
        EventManager.getInstance().addEventListener(40002, listener)
        EventManager.getInstance().addEventListener(40008, listener)

        // isBusMusic is read below with a default of true, so reading false proves the click
        // stored a value.
        activity.findViewById<CheckBox>(R.id.busMusicCheckBox).performClick()
        activity.findViewById<EditText>(R.id.activity_setting_device_id).setText("12")
        activity.findViewById<EditText>(R.id.activity_setting_subnet_id).setText("3")
        // Picking these two buttons must leave hdl and matrix stored as 1.
        activity.findViewById<RadioButton>(R.id.activity_setting_g4_radio_button).performClick()
        activity.findViewById<RadioButton>(R.id.activity_setting_z_audio_radio_button).performClick()
        EventManager.getInstance().removeEventListener(40002, listener)
        EventManager.getInstance().removeEventListener(40008, listener)

        assertEquals(false, SharedPreferenceUtil.getBoolean(app, "isBusMusic", true))
        assertEquals(12, SharedPreferenceUtil.getInt(app, "musicDeviceId", 0))
        assertEquals(3, SharedPreferenceUtil.getInt(app, "subnetId", 0))
        assertEquals(1, SharedPreferenceUtil.getInt(app, "hdl", 0))
        assertEquals(1, SharedPreferenceUtil.getInt(app, "matrix", 0))
        // Exactly one event must arrive, on 40008; anything posted on 40002, or a second 40008,
        // fails the test.
        assertEquals(listOf(40008), heard)
    }

    @Test
    fun radioStationsAreListedAddedAndCleared() {
        startPanel()
        navigate(R.id.musicSettingsFragment)
        // Opens the station entry screen; idle lets the navigation finish before its fields are
        // looked up.
        activity.findViewById<android.view.View>(R.id.addRadioButton).performClick()
        idle()
        fun add(name: String, link: String) {
            activity.findViewById<EditText>(R.id.nameEditText).setText(name)
            activity.findViewById<EditText>(R.id.linkEditText).setText(link)
            activity.findViewById<android.view.View>(R.id.addRadioStationButton).performClick()
        }
        // A lambda, so that each call re-reads the child count while rows appear asynchronously.
        val rows = { activity.findViewById<LinearLayout>(R.id.linear).childCount }
        add("One", "http://one")
        // Each add is awaited before the next one, so the stored order is One then Two.
        waitFor("first row") { rows() == 1 }
        add("Two", "http://two")
        waitFor("second row") { rows() == 2 }
        // The table keeps insertion order, matching the rows.
        assertEquals(listOf("One", "Two"), io { AppDatabase.getInstance(app).radioStationDao.getAllRadioStations() }.map { it.name })

        // the list is read back when the screen opens again
        navigate(R.id.addRadioStationFragment)
        waitFor("rows read back") { rows() == 2 }
        // The second row must carry the second station's link, not the first.
        val row = activity.findViewById<LinearLayout>(R.id.linear).getChildAt(1)
        assertEquals("http://two", row.findViewById<EditText>(R.id.custom_radio_editText).text.toString())

        activity.findViewById<android.view.View>(R.id.clearRadioStationButton).performClick()
        // Clearing has to empty both the on-screen list and the table.
        waitFor("rows cleared") { rows() == 0 }
        assertEquals(0, io { AppDatabase.getInstance(app).radioStationDao.getAllRadioStations() }.size)
    }
}
