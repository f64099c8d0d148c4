/*
 * Drives the panel's settings screens in Robolectric and checks what each one stores in shared
 * preferences, shows on the main screen or sends on the bus. Screens are reached with open(),
 * which navigates and then binds the newest child fragment of the nav host. Dialogs are driven
 * through the latest AlertDialog that ShadowDialog records. Tests on guarded screens call techOn()
 * first so that technician mode is on. Bus traffic is read as hex strings through busFrames() and
 * awaitFrames() and fed back with reply(), whose frames end in a CRC computed by CRCUtil over
 * everything after the AAAA header.
 */
package com.bm.smarthome.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bm.smarthome.PanelTest
import com.bm.smarthome.R
import com.bm.smarthome.databinding.ActivityMainBinding
import com.bm.smarthome.databinding.FragmentLayoutSettingBinding
import com.bm.smarthome.databinding.FragmentSettingDevSearchBinding
import com.bm.smarthome.databinding.FragmentSettingGeneralBinding
import com.bm.smarthome.databinding.FragmentSettingIntercomBinding
import com.bm.smarthome.databinding.FragmentSettingNetworkBinding
import com.bm.smarthome.databinding.FragmentSettingsBinding
import com.bm.smarthome.db.AppDatabase
import com.bm.smarthome.serial.SerialPort
import com.bm.smarthome.ui.camera.Camera
import com.bm.smarthome.util.CRCUtil
import com.bm.smarthome.util.SharedPreferenceUtil
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.NetworkInterface

class SettingsTest : PanelTest() {

    /**
     * Binds the main activity's layout from the first child of the content view, so assertions see
     * the live main screen rather than a fresh inflation.
     */
    private fun main() = ActivityMainBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    /**
     * Binds the view of the last child fragment of the nav host, which is the destination
     * navigate() has just shown; the !! throws if the host is missing.
     */
    private fun <T> open(id: Int, bind: (View) -> T): T {
        navigate(id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return bind(host.childFragmentManager.fragments.last().requireView())
    }

    /**
     * Casts the most recent dialog, so each call must come after the click that opened the wanted
     * dialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * Idles after the click so that work the button posts has run before the next assertion.
     */
    private fun AlertDialog.ok() { getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle() }
    private fun AlertDialog.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    /**
     * Reads the error line that the technician and change-password dialogs both use.
     */
    private fun AlertDialog.error() = findViewById<TextView>(R.id.passwordError)!!.text.toString()
    private fun str(id: Int) = app.getString(id)

    /** Picks a row of an exposed drop-down as a tap does. */
    private fun pick(field: TextInputLayout, position: Int) {
        val dropDown = field.editText as AutoCompleteTextView
        dropDown.showDropDown(); idle()
        // Sets the row index to complete with; performCompletion then applies that row as the
        // field's choice, as a tap on it would.
        dropDown.listSelection = position
        dropDown.performCompletion(); idle()
    }

    /**
     * Uses the panel password "123", which the first test shows is accepted by default.
     */
    private fun techOn() {
        open(R.id.settingsFragment, FragmentSettingsBinding::bind).technicianSwitch.performClick(); idle()
        dialog().apply { type(R.id.passwordEditText, "123"); ok() }
    }

    /**
     * An empty entry and a wrong one each leave the same dialog open with its own message and the
     * status button hidden; only "123" closes it and shows the button.
     */
    @Test
    fun technicianSwitchAsksForThePassword() {
        startPanel()
        open(R.id.settingsFragment, FragmentSettingsBinding::bind).technicianSwitch.performClick(); idle()
        val d = dialog()
        d.ok()
        assertEquals(str(R.string.general_error_please_type_password), d.error())
        d.type(R.id.passwordEditText, "999"); d.ok()
        assertEquals(str(R.string.general_error_incorrect_password), d.error())
        assertEquals(View.GONE, main().techModeStatusButton.visibility)
        d.type(R.id.passwordEditText, "123"); d.ok()
        assertFalse(d.isShowing)
        assertEquals(View.VISIBLE, main().techModeStatusButton.visibility)
    }

    /**
     * Fields save as they are typed, with no save button; the scan frame at the end shows that
     * subnet 2 and device 60 became the panel's bus address.
     */
    @Test
    fun generalSettingsAreStoredAndUsedByThePanel() {
        startPanel()
        val g = open(R.id.generalSettingFragment, FragmentSettingGeneralBinding::bind)
        g.deviceNameEditText.setText("Hall")
        g.subnetIdEditText.setText("2")
        g.deviceIdEditText.setText("60")
        g.hdlRadio.performClick()
        pick(g.selectCitySpinner, 1)
        pick(g.screenSaverModeSpinner, 2)
        g.screenSaverTimeEditText.setText("5")

        assertEquals("Hall", SharedPreferenceUtil.getString(app, "deviceName", ""))
        // Row 1 of the city list is the name the main screen's city text must show.
        val city = app.resources.getStringArray(R.array.city_name)[1]
        assertEquals(city, main().cityTextView.text.toString())
        // Choosing the HDL radio button swaps the header image to hdl_header_logo.
        assertEquals(R.drawable.hdl_header_logo, shadowOf(main().headerImageView.drawable).createdFromResId)
        // the keys and values MainActivity's screen saver reads (mode 2 is the clock)
        assertEquals(listOf(2, 5), listOf("screen_saver", "screen_saver_time").map { SharedPreferenceUtil.getInt(app, it, 0) })
        // the panel's new address is the source of its bus frames
        g.subnetIdEditText.setText("300")
        // 300 does not fit in one byte, so it is refused with an error on the field and the stored
        // subnet stays 2.
        assertEquals("Subnet Id > 255 !", g.subnetIdEditText.error.toString())
        // numbers too long for an Int are refused too
        g.deviceIdEditText.setText("99999999999")
        // Each too-long entry is refused: the device id field shows its error and the stored
        // screen saver time keeps 5.
        g.subnetIdEditText.setText("99999999999")
        g.screenSaverTimeEditText.setText("99999999999")
        assertEquals("Device Id > 255 !", g.deviceIdEditText.error.toString())
        assertEquals(5, SharedPreferenceUtil.getInt(app, "screen_saver_time", 0))
        val search = open(R.id.VOIPSettingFragment, FragmentSettingDevSearchBinding::bind)
        // Drains the frames sent so far, so awaitFrames sees only the scan's.
        busFrames()
        search.scanButton.performClick()
        // After the AAAA header come the length 0C, source subnet 02 and device 3C (60) from the
        // entries above, type 0095 and operation E5F5.
        assertTrue(awaitFrames(1)[0].startsWith("AAAA0C023C0095E5F5"))
    }

    /**
     * A mismatch of the two new entries is reported before the old password is checked; once all
     * three agree the dialog closes and "7" becomes the panel password.
     */
    @Test
    fun passwordsChangeOnlyWithTheOldOneAndTwoEqualNewOnes() {
        startPanel()
        techOn()
        val g = open(R.id.generalSettingFragment, FragmentSettingGeneralBinding::bind)
        g.changePasswordButton.performClick(); idle()
        val d = dialog()
        d.type(R.id.oldPasswordEditText, "123"); d.type(R.id.newPasswordEditText, "7")
        d.type(R.id.repeatNewPasswordEditText, "8"); d.ok()
        assertEquals(str(R.string.setting_general_choose_pass_error_not_match), d.error())
        d.type(R.id.oldPasswordEditText, "1"); d.type(R.id.repeatNewPasswordEditText, "7"); d.ok()
        assertEquals(str(R.string.setting_general_choose_pass_error_old_pass_incorrect), d.error())
        d.type(R.id.oldPasswordEditText, "123"); d.ok()
        assertFalse(d.isShowing)

        // The security password changes through the same kind of dialog and is stored under
        // "security_password".
        g.changeSecurityPasswordButton.performClick(); idle()
        dialog().apply {
            type(R.id.oldPasswordEditText, "123"); type(R.id.newPasswordEditText, "55")
            type(R.id.repeatNewPasswordEditText, "55"); ok()
        }
        assertEquals("55", SharedPreferenceUtil.getString(app, "security_password", "123"))
        // the technician switch now asks for the new panel password
        val s = open(R.id.settingsFragment, FragmentSettingsBinding::bind)
        // techOn left the switch on, so two clicks make it ask for the password again; "123" is
        // now refused and "7" accepted.
        s.technicianSwitch.performClick(); s.technicianSwitch.performClick(); idle()
        dialog().apply { type(R.id.passwordEditText, "123"); ok() }
        assertTrue(dialog().isShowing)
        dialog().apply { type(R.id.passwordEditText, "7"); ok() }
        assertFalse(dialog().isShowing)
    }

    /**
     * The backup holds only "gate" and "yard" is added after it, so finding "gate" alone in the
     * database file shows that the import replaced the current data.
     */
    @Test
    fun databaseIsBackedUpAndRestored() {
        startPanel()
        val db = AppDatabase.getInstance(app)
        io { db.cameraDao.insertAll(Camera("gate", "127.0.0.1", null, null)) }
        techOn()
        val g = open(R.id.generalSettingFragment, FragmentSettingGeneralBinding::bind)
        g.exportDbButton.performClick(); idle()
        assertEquals("Backup Saved in Downloads", ShadowToast.getTextOfLatestToast())
        val backup = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), AppDatabase.NAME)
        io { db.cameraDao.insertAll(Camera("yard", "127.0.0.1", null, null)) }

        g.importDbButton.performClick(); idle()
        // Import asks for a file with ACTION_GET_CONTENT; the test answers with the Downloads
        // backup as a file URI.
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.action)
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(backup)))
        idle()
        // Reads the database file directly, read-only, and closes it after the query.
        val restored = SQLiteDatabase.openDatabase(app.getDatabasePath(AppDatabase.NAME).path, null, SQLiteDatabase.OPEN_READONLY)
        restored.rawQuery("SELECT name FROM Camera", null).use { c ->
            assertEquals(1, c.count); c.moveToFirst(); assertEquals("gate", c.getString(0))
        }
        restored.close()
    }

    @Test
    fun intercomSettingsAreStored() {
        startPanel()
        // a panel has a default ringtone
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
            ShadowMediaPlayer.MediaInfo(1000, 0))
        val db = AppDatabase.getInstance(app)
        // Two cameras give the doorbell list two rows; row 1, "yard", is picked below.
        io { db.cameraDao.insertAll(Camera("gate", "127.0.0.1", null, null), Camera("yard", "127.0.0.1", null, null)) }
        techOn()
        val i = open(R.id.intercomSettingFragment, FragmentSettingIntercomBinding::bind)
        // The relay settings and the doorbell settings are in sections that this button and the
        // doorbell switch make visible.
        i.changeRelaySettingButton.performClick()
        assertEquals(View.VISIBLE, i.doorRelayConstraintLayout.visibility)
        i.relayTwoCheckbox.performClick()
        i.relayTwoNameEditText.setText("Gate")
        i.relayTwoToneEditText.setText("5")
        i.speakerLevelSlider.value = 3f
        i.ringtoneVolumeSlider.value = 2f
        i.inviteTimeEditText.setText("30")
        // Too long for an Int, so the stored invite time stays 30.
        i.inviteTimeEditText.setText("99999999999")
        i.doorbellSwitch.performClick()
        assertEquals(View.VISIBLE, i.doorbellConstraintLayout.visibility)
        // The camera list fills from the database after the doorbell switch is turned on, so the
        // test waits until the adapter holds both rows.
        waitFor("the cameras") { (i.doorBellSpinner.editText as AutoCompleteTextView).adapter?.count == 2 }
        pick(i.doorBellSpinner, 1)
        i.changeRingtoneButton.performClick(); idle()
        // Choosing row 0 of the ringtone dialog and confirming sets the ringer to silent and shows
        // the silent text.
        dialog().apply { listView.performItemClick(null, 0, 0); ok() }

        fun pref(key: String) = SharedPreferenceUtil.getString(app, key, "")
        assertTrue(SharedPreferenceUtil.getBoolean(app, "relay_two_enabled", false))
        assertEquals(listOf("Gate", "5"), listOf(pref("relay_two_name"), pref("relay_two_tone")))
        assertEquals(3, SharedPreferenceUtil.getInt(app, "speaker_volume", 1))
        assertEquals(30, SharedPreferenceUtil.getInt(app, "invite_time", 15))
        assertTrue(SharedPreferenceUtil.getBoolean(app, "doorbell", false))
        // what the doorbell looks up is the camera that was picked
        assertEquals(listOf("yard"), io { db.cameraDao.getCameraByName(pref("doorbell_camera_id")) }.map { it.name })
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The ringtone slider's 2 goes to the ring stream's volume, while the speaker slider's 3
        // is stored as "speaker_volume".
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING))
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.ringerMode)
        assertEquals(str(R.string.setting_intercom_text_silent), i.ringtoneValueTextView.text.toString())
    }

    @Test
    fun networkShowsThePanelsAddresses() {
        startPanel()
        val n = open(R.id.networkSettingFragment, FragmentSettingNetworkBinding::bind)
        val interfaces = NetworkInterface.getNetworkInterfaces().toList()
        // The shown IP is every site-local address of every interface, joined with ", ".
        val local = interfaces.flatMap { it.inetAddresses.toList() }.filter { it.isSiteLocalAddress }.map { it.hostAddress!! }
        assertEquals(local.joinToString(", "), n.currentIPTextView.text.toString())
        // the mask shown is that of a shown address, none without one
        val masks = interfaces.flatMap { it.interfaceAddresses }.filter { it.address.isSiteLocalAddress }.map { it.networkPrefixLength.toString() }
        // With no site-local address the list holds only the empty string, so the field must then
        // be empty.
        assertTrue(n.subnetMaskTextView.text.toString() in masks.ifEmpty { listOf("") })
    }

    /**
     * Unticking music hides the main screen's music tab at once and stores "music_on" as false;
     * ticking it again shows the tab.
     */
    @Test
    fun layoutHidesAndShowsTabsLive() {
        startPanel()
        val l = open(R.id.layoutSettingFragment, FragmentLayoutSettingBinding::bind)
        l.musicCheckBox.performClick(); idle()
        assertEquals(View.GONE, main().musicLinear.visibility)
        assertFalse(SharedPreferenceUtil.getBoolean(app, "music_on", true))
        l.musicCheckBox.performClick(); idle()
        assertEquals(View.VISIBLE, main().musicLinear.visibility)
    }

    /**
     * Feeds one reply frame: length 0D, source subnet 01 and device 14 (20), the given device
     * type, operation E5F6, target 01 32 (the panel, 1/50) and two content bytes, then the CRC of
     * that body. The short real sleep and idle(1100) keep each reply apart from the next.
     */
    private fun reply(srcType: String, content: String) {
        val body = "0D0114${srcType}E5F60132$content"
        SerialPort.feed(hex("AAAA" + body + CRCUtil.GetCRC(hex(body))))
        Thread.sleep(100)
        idle(1100)
    }

    @Test
    fun deviceSearchListsRepliesAndChangesAnAddress() {
        startPanel()
        open(R.id.settingsFragment, FragmentSettingsBinding::bind).voipLinear.performClick(); idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val d = FragmentSettingDevSearchBinding.bind(host.childFragmentManager.fragments.last().requireView())
        d.scanButton.performClick()
        // The scan is a single frame: length 0C, source 01 32, type 0095, operation E5F5, target
        // FFFF and one data byte, D7.
        assertEquals(listOf("AAAA0C01320095E5F5FFFFD7" + CRCUtil.GetCRC(hex("0C01320095E5F5FFFFD7"))), awaitFrames(1))

        // Three replies yield two rows, so the repeated 0095 reply is listed only once; type 0095
        // reads as Panel and 0001 as Unknown.
        reply("0095", "0114")
        reply("0095", "0114")
        reply("0001", "0115")
        waitFor("two rows") { d.devSearchRecycler.childCount == 2 }
        val row = d.devSearchRecycler.getChildAt(0)
        assertEquals("Device Type: Panel", row.findViewById<TextView>(R.id.device_type).text.toString())
        assertEquals("Device Type: Unknown",
            d.devSearchRecycler.getChildAt(1).findViewById<TextView>(R.id.device_type).text.toString())
        // The device id shown is the replier's, 14 hex = 20.
        assertEquals("20", row.findViewById<EditText>(R.id.deviceIdEditText).text.toString())

        // a cleared field changes nothing
        row.findViewById<EditText>(R.id.deviceIdEditText).setText("")
        // Drains earlier frames so that the empty list below reflects only the click made with the
        // field cleared.
        busFrames()
        row.findViewById<View>(R.id.changeButton).performClick()
        idle(300)
        assertEquals(emptyList<String>(), busFrames())
        row.findViewById<EditText>(R.id.deviceIdEditText).setText("33")
        row.findViewById<View>(R.id.changeButton).performClick()
        // The change goes to the replier at 01 14 with operation E5F7 and data 01 21, where 21 hex
        // is the new id 33.
        assertEquals(listOf("AAAA0D01320095E5F701140121" + CRCUtil.GetCRC(hex("0D01320095E5F701140121"))), awaitFrames(1))
    }
}
