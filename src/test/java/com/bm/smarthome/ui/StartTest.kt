/*
 * Robolectric tests of the panel's main activity as it starts: the dependency graph, the licence
 * and permission gates, the doorbell executor, call timing and what the home screen shows. Most
 * tests write SharedPreferenceUtil values first and then call PanelTest's startPanel(), because
 * the assertions expect the started activity to show those stored values. startPhone() gets past
 * the licence gate by reflection, so the phone tests do not need a real registration. The weather
 * test runs a local HttpServer and points a system property at it for the length of the test.
 */
package com.bm.smarthome.ui

import android.Manifest
import android.app.AlertDialog
import android.content.ComponentName
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.findNavController
import com.bm.smarthome.PanelTest
import com.bm.smarthome.R
import com.bm.smarthome.db.AppDatabase
import com.bm.smarthome.eventbus.EventManager
import com.bm.smarthome.repository.SecurityRepository
import com.bm.smarthome.repository.SmartHomeRepository
import com.bm.smarthome.service.SecurityService
import com.bm.smarthome.ui.music.MusicViewModel
import com.bm.smarthome.ui.scenario.ScenarioViewModel
import com.bm.smarthome.ui.security.SecurityViewModel
import com.bm.smarthome.ui.settings.DevSearchViewModel
import com.bm.smarthome.ui.smarthome.SmartHomeViewModel
import com.bm.smarthome.ui.voip.VoipViewModel
import com.bm.smarthome.util.SharedPreferenceUtil
import com.google.android.material.textfield.TextInputEditText
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.abtollc.sdk.AbtoApplication
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.util.Calendar
import java.util.Locale

class StartTest : PanelTest() {

    /**
     * Reads a TextView's current text as a String, so tests can compare it with plain literals.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    /**
     * Robolectric's drawable shadow records the resource id the drawable was loaded from, so
     * drawables are compared by their R.drawable id.
     */
    private fun shownRes(id: Int) = shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId

    /** What a passed licence check does: isRegistered = true, then initPhone(). */
    private fun startPhone() {
        // getDeclaredField sees only MainActivity's own members, so renaming the field or moving
        // it to a superclass fails here with NoSuchFieldException.
        activity.javaClass.getDeclaredField("isRegistered").apply { isAccessible = true }.setBoolean(activity, true)
        // Any exception thrown inside initPhone reaches the test wrapped in an
        // InvocationTargetException.
        activity.javaClass.getDeclaredMethod("initPhone").apply { isAccessible = true }.invoke(activity)
        // Lets the work that initPhone posts run before the caller makes its assertions.
        idle()
    }

    @Test
    fun startBuildsTheGraphAndStartsTheSecurityService() {
        startPanel()
        // KoinJavaComponent.get fails when no definition exists, so this checks that start-up
        // declared every one of these types.
        listOf(AppDatabase::class, SmartHomeRepository::class, SecurityRepository::class, SmartHomeViewModel::class,
            DevSearchViewModel::class, VoipViewModel::class, SecurityViewModel::class, ScenarioViewModel::class,
            MusicViewModel::class, TechnicianViewModel::class).forEach { assertNotNull(KoinJavaComponent.get(it.java)) }
        // nextStartedService takes the earliest started service from the shadow's queue, so
        // SecurityService must be the first service started.
        assertEquals(ComponentName(app, SecurityService::class.java), shadowOf(app).nextStartedService.component)
        assertEquals(R.id.smartHomeFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test
    fun withoutLicenceTheRegistrationIsRefusedAndTheTabsStayShut() {
        startPanel()
        // With no licence, the latest dialog must be the registration dialog; the cast fails if a
        // platform AlertDialog was shown instead.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val uuid = dialog.findViewById<TextInputEditText>(R.id.dsiEditText)!!.text.toString()
        // Only a prefix of the shown identifier is compared.
        assertTrue(uuid.startsWith("391bbf26d5f7bc5f"))
        // The QR view must hold a bitmap, so encoding the identifier has to succeed.
        assertNotNull((dialog.findViewById<ImageView>(R.id.qrImage)!!.drawable as BitmapDrawable).bitmap)
        // The positive button leads to a second dialog, whose own positive button reads "Check".
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val check = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Check", check.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        check.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // A failed check shows the not-registered toast and does not open the tabs.
        assertEquals(app.getString(R.string.general_text_not_registered), ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.voipLinear).performClick()
        // Clicking the voip tab while unregistered must leave navigation on the smart home screen.
        assertEquals(R.id.smartHomeFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test
    fun aMissingPermissionIsAskedForAndItsGrantRunsTheLicenceCheck() {
        // USE_SIP is denied before start so that start-up has to ask for it.
        shadowOf(app).denyPermissions(Manifest.permission.USE_SIP)
        startPanel()
        val asked = shadowOf(activity).lastRequestedPermission
        // The grant below is delivered with the same request code and array that the activity
        // asked with.
        assertEquals(1000, asked.requestCode)
        assertEquals(listOf(Manifest.permission.USE_SIP), asked.requestedPermissions.toList())
        // No dialog yet: the licence check waits for the permission result.
        assertNull(ShadowDialog.getLatestDialog())
        // The shadow grant comes first so that a later permission check passes. Robolectric only
        // records the request, so the result is delivered by hand on the next line.
        shadowOf(app).grantPermissions(Manifest.permission.USE_SIP)
        activity.onRequestPermissionsResult(1000, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        // the licence check shows the registration dialog
        assertNotNull((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).findViewById<View>(R.id.dsiEditText))
    }

    @Test
    fun destroyedPanelStopsPollingTheDoorbell() {
        // Builds its own controller instead of calling startPanel() so the test can drive the
        // lifecycle down to destroy. activity is reassigned so that startPhone() acts on this
        // instance.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        idle()
        // The phone has to be started so the scheduled doorbell work exists before the activity is
        // destroyed.
        startPhone()
        controller.pause().stop().destroy()
        // Destroying the activity must shut down its scheduleTaskExecutor.
        assertTrue(activity.scheduleTaskExecutor.isShutdown)
    }

    @Test
    fun outgoingCallRingingTwiceIsNotHungUpOnceAnswered() {
        // A small invite_time, so the 2.5 s sleep below outlasts it. The call must survive anyway
        // because it was answered.
        SharedPreferenceUtil.storeInt(app, "invite_time", 1)
        startPanel()
        startPhone()
        val phone = (app as AbtoApplication).abtoPhone
        phone.startVideoCall("<sip:10.0.0.7@10.0.0.7>", 0)
        // Ringing is reported twice before the answer. This is the sequence the test checks.
        phone.simulateRemoteRinging()
        phone.simulateRemoteRinging()
        idle()
        phone.simulateRemoteAnswer()
        idle()
        // the unanswered-call timer runs every second
        Thread.sleep(2500)
        idle()
        assertTrue(phone.isActive)
        // Hangs up so that no active call outlives the test.
        phone.simulateRemoteHangUp()
        idle()
    }

    @Test
    fun dateIsShown() {
        startPanel()
        val now = Calendar.getInstance()
        assertEquals(now[Calendar.DAY_OF_MONTH].toString(), text(R.id.dayTextView))
        assertEquals(now[Calendar.YEAR].toString(), text(R.id.yearTextView))
        // The month is expected as the full name in the default locale, in upper case.
        assertEquals(now.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())!!.uppercase(), text(R.id.monthTextView))
    }

    @Test
    fun weatherOfTheStoredCityIsFetchedAndShown() {
        // Port 0 lets the OS pick a free port, which is read back from server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        var asked = ""
        server.createContext("/") { ex ->
            asked = ex.requestURI.query
            // Traced against the assertions below: temp 21.8 must show as "21 C" (cut off, not
            // rounded), "clear sky" as "CLEAR SKY", and id 800 as the clear-sun icon.
            val body = """{"weather":[{"id":800,"description":"clear sky"}],"main":{"temp":21.8}}""".toByteArray()
            // The length is declared before writing, and use closes the body, which ends the
            // exchange.
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.start()
        // Set before startPanel() so that the first weather fetch goes to the local server.
        System.setProperty("openweathermap.base.url", "http://127.0.0.1:${server.address.port}/")
        try {
            SharedPreferenceUtil.storeString(app, "select_city", "Shiraz")
            startPanel()
            // The fetch crosses a real socket and finishes asynchronously, so the test polls
            // instead of calling idle() once.
            waitFor("the weather") { text(R.id.temperatureTextView) == "21 C" }
            assertTrue(asked.contains("q=Shiraz"))
            assertEquals("Shiraz", text(R.id.cityTextView))
            assertEquals("CLEAR SKY", text(R.id.temperatureDescriptionTextView))
            assertEquals(R.drawable.ic_weather_clear_sun, shownRes(R.id.weatherImageView))
        } finally {
            // Cleared, and the server stopped, even when an assertion fails, so later tests do not
            // reach a dead port.
            System.clearProperty("openweathermap.base.url")
            server.stop(0)
        }
    }

    /**
     * Two taps at (5, 5): down/up at 0/50 ms and again at 120/170 ms. The times share one
     * uptimeMillis base and the second down comes within the platform's 300 ms double-tap timeout.
     */
    private fun doubleTap(v: View) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0L, MotionEvent.ACTION_UP to 50L, MotionEvent.ACTION_DOWN to 120L, MotionEvent.ACTION_UP to 170L)
            .forEach { (action, dt) -> v.dispatchTouchEvent(MotionEvent.obtain(t + dt, t + dt, action, 5f, 5f, 0)) }
    }

    @Test
    fun screenSaverComesAfterItsTimeInEachModeAndADoubleTapEndsIt() {
        // The assertions expect the saver about a minute after start with screen_saver_time 1:
        // still hidden at 59 s and shown by 61 s. Mode 1 shows the image slider.
        SharedPreferenceUtil.storeInt(app, "screen_saver_time", 1)
        SharedPreferenceUtil.storeInt(app, "screen_saver", 1)
        startPanel()
        val saver = activity.findViewById<View>(R.id.clockFrameLayout)
        idle(59_000)
        assertEquals(View.GONE, saver.visibility)
        idle(2_000)
        assertEquals(View.VISIBLE, saver.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imageSlider).visibility)
        doubleTap(saver)
        assertEquals(View.GONE, saver.visibility)

        // The mode is changed while the activity runs. The next 61 s brings mode 2 (clock shown,
        // slider hidden), so the mode is read again for each activation.
        SharedPreferenceUtil.storeInt(app, "screen_saver", 2)
        idle(61_000)
        assertEquals(View.VISIBLE, saver.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.timeScreenSaver).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.imageSlider).visibility)
        // The saver is dismissed before mode 3 is set.
        doubleTap(saver)

        SharedPreferenceUtil.storeInt(app, "screen_saver", 3)
        idle(61_000)
        assertEquals(View.GONE, saver.visibility)
        // Mode 3 shows no saver and clears FLAG_KEEP_SCREEN_ON. The flags masked with that bit
        // give 0 when it is cleared.
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @Test
    fun headerLogoFollowsTheStoredManufacturer() {
        // The manufacturer is stored as the id of the chosen radio button.
        SharedPreferenceUtil.storeInt(app, "manufacture", R.id.hdlRadio)
        startPanel()
        assertEquals(R.drawable.hdl_header_logo, shownRes(R.id.headerImageView))
    }

    @Test
    fun tabsFollowTheirSettingsAndEvent40006() {
        // music_on false must hide the music tab from the start.
        SharedPreferenceUtil.storeBoolean(app, "music_on", false)
        startPanel()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.musicLinear).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.camsLinear).visibility)
        // Event 40006 carries a tab index and a visibility. From the assertions, 4 selects the
        // cams tab and 3 the music tab, and the event overrides the stored music_on.
        EventManager.getInstance().postEvent(40006, 4, View.GONE)
        EventManager.getInstance().postEvent(40006, 3, View.VISIBLE)
        idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.camsLinear).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.musicLinear).visibility)
    }

    @Test
    fun storedSecurityModeIsShown() {
        // Stored mode 2 must show the out-door text and icon.
        SharedPreferenceUtil.storeInt(app, "securityMode", 2)
        startPanel()
        assertEquals(app.getString(R.string.security_action_out_door), text(R.id.securityScenarioTextView))
        assertEquals(R.drawable.ic_security_outdoor, shownRes(R.id.securityScenarioImageView))
    }

    @Test
    fun missedCallsShowOnTheBadge() {
        // A stored count of 2 must make the badge visible with the text "2".
        SharedPreferenceUtil.storeInt(app, "missed_call", 2)
        startPanel()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.missed_call_badge).visibility)
        assertEquals("2", text(R.id.missed_call_badge))
    }
}
