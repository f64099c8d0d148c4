/*
 * A shared Robolectric harness for the app's tests. Each test gets permissions, bus-address
 * preferences and an unreachable weather URL before it calls startPanel(). After the test, the
 * looper is drained and Koin is stopped so the next test's app can start it again. The helpers
 * only work after startPanel(): the activity field, navigation and the Koin lookup all depend on
 * it. Bus helpers frame bytes read from SerialPort and feed frames into it with a computed length
 * and CRC. Waiting combines real sleeps, which let other threads run, with paused-looper time,
 * which runs their posted work.
 */
package com.bm.smarthome

import android.Manifest
import android.os.Bundle
import android.os.Looper
import androidx.navigation.findNavController
import com.bm.smarthome.serial.SerialPort
import com.bm.smarthome.ui.MainActivity
import com.bm.smarthome.util.CRCUtil
import com.bm.smarthome.util.SharedPreferenceUtil
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Base of the app's tests: Main and MainActivity start as the manifest declares them (the licence
 * dialog shows, as it does without a licence); tests go on behind it by navigating to a tab's
 * destination. The RS485 line is the stand-in in stubs/: frames the app wrote are read back as hex.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
abstract class PanelTest {
    /**
     * Set only by startPanel(); reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var activity: MainActivity
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun panelSetUp() {
        // Main re-opens the app and ends the process on an uncaught exception: a test reports it.
        Thread.setDefaultUncaughtExceptionHandler(null)
        shadowOf(app).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.USE_SIP
        )
        // The weather client asks this machine, where nothing answers, unless a test serves it.
        System.setProperty("openweathermap.base.url", "http://127.0.0.1:9/")
        // Stored before any test builds the activity, so startup already reads these values.
        SharedPreferenceUtil.storeInt(app, "subnetId", 1)
        SharedPreferenceUtil.storeInt(app, "panelDeviceId", 50)
    }

    @After
    fun panelTearDown() {
        // Lets work posted by the test's last step run; stopKoin then clears the global container
        // so the next test can start Koin again.
        idle(100)
        stopKoin()
    }

    /**
     * Resolves from the global Koin container by the reified class, so it works only while the
     * panel's Koin is running.
     */
    inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    fun startPanel(): MainActivity {
        // setup() drives create, start, resume and visible; idle() runs what they posted, and
        // busFrames() discards the startup traffic so later reads see only a test's own frames.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        busFrames()
        return activity
    }

    fun navigate(id: Int, args: Bundle? = null) {
        activity.findNavController(R.id.nav_host_fragment).navigate(id, args)
        idle()
    }

    fun idle(ms: Long = 0) {
        // Cleared again before each looper run, in case code run since the last call set it again.
        Thread.setDefaultUncaughtExceptionHandler(null)
        // Advances the paused main looper's clock by ms and runs every task due by then; with 0 it
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)
    }

    /** Runs the main looper until check() holds, or fails after about ten seconds. */
    fun waitFor(what: String, check: () -> Boolean) {
        // 200 rounds of 50 ms real sleep plus 50 ms of looper time: the sleep lets background
        // threads progress, and the looper time runs what they posted.
        repeat(200) {
            if (check()) return
            Thread.sleep(50)
            idle(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The frames written on the bus since the last call, as upper-case hex, each from its AAAA. */
    fun busFrames(): List<String> {
        // Each byte becomes two hex digits, so string positions are twice the byte offsets.
        val hex = SerialPort.written().joinToString("") { String.format("%02X", it) }
        val frames = ArrayList<String>()
        var i = hex.indexOf("AAAA")
        // the length byte counts the frame from itself through the CRC
        while (i >= 0 && i + 6 <= hex.length) {
            // The two digits after AAAA hold the length, and the frame spans the 2 lead bytes plus
            // that many bytes. For example, length 0x0B gives end = i + 4 + 22 (13 bytes); a
            // cut-off frame ends at the end of the string.
            val end = minOf(hex.length, i + 4 + 2 * hex.substring(i + 4, i + 6).toInt(16))
            frames.add(hex.substring(i, end))
            // The search resumes at the frame's end, so an AAAA inside a frame's content is not
            // taken as a new frame.
            i = hex.indexOf("AAAA", end)
        }
        return frames
    }

    /** Waits until at least n frames were written, and returns them all. */
    fun awaitFrames(n: Int): List<String> {
        val frames = ArrayList<String>()
        // Each busFrames() call returns only frames written since the previous one, so they are
        // accumulated across polls.
        waitFor("$n frames on the bus") { frames.addAll(busFrames()); frames.size >= n }
        // One more read after a short real pause picks up frames written right after the nth, so
        // callers get the whole burst.
        Thread.sleep(150)
        frames.addAll(busFrames())
        return frames
    }

    /** Puts a frame on the bus as if another device had sent it, and lets the panel read it. */
    fun feedFrame(srcSubnet: Int, srcDevice: Int, opCode: String, dstSubnet: Int, dstDevice: Int, content: String) {
        // The length is the content bytes plus 11: length, source subnet and device, the fixed
        // 0001 pair, opcode, destination subnet and device, and the two CRC bytes. For example, 4
        // hex digits of content give 0x0D.
        val body = String.format("%02X%02X%02X0001", content.length / 2 + 11, srcSubnet, srcDevice) +
                opCode + String.format("%02X%02X", dstSubnet, dstDevice) + content
        // The CRC covers the body from the length byte through the content, never the AAAA lead.
        val bytes = hex("AAAA" + body + CRCUtil.GetCRC(hex(body)))
        SerialPort.feed(bytes)
        // The real sleep gives the panel's reader time to take the bytes; the second of looper
        // time runs what it posted.
        Thread.sleep(100)
        idle(1100)
    }

    /** Runs database work off the main thread, as the app does, and waits for it. */
    fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Parses pairs of hex digits; a trailing odd digit is ignored and non-hex text throws.
     */
    fun hex(s: String) = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
}
