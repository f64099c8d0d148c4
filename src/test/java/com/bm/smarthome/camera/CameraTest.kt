/*
 * Drives the camera screen through its UI and checks the results both on screen and in the camera
 * table read through cameraDao. It covers adding, editing and deleting from the grid, opening the
 * full-screen player and going back, and the doorbell path that rings and shows a chosen camera.
 * Tests that seed cameras insert them before startLicensed(), so the grid's first load has them,
 * and every table read goes through io(). The doorbell tests capture each created Android
 * MediaPlayer through a Robolectric create listener to follow its state.
 */
package com.bm.smarthome.camera

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bm.smarthome.R
import com.bm.smarthome.ui.camera.Camera
import com.bm.smarthome.ui.camera.CameraFragment
import com.bm.smarthome.ui.camera.CameraLargeFragment
import com.bm.smarthome.util.SharedPreferenceUtil
import com.bm.smarthome.voip.PhonePanelTest
import com.taichuan.board.client.BoardClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.videolan.libvlc.MediaPlayer

class CameraTest : PhonePanelTest() {
    /**
     * A camera with no user name or password; rows are compared against it and its copy() variants
     * by field values.
     */
    private val gate = Camera("Gate", "rtsp://10.0.0.20/live", null, null)

    private fun openCameras(): RecyclerView {
        // The tab click plus 100 ms of looper time lets the navigation and the fragment's view
        // settle before the grid is fetched.
        activity.binding.camsLinear.performClick()
        idle(100)
        return shown<CameraFragment>().requireView().findViewById(R.id.gridRecyclerView)
    }

    private fun addDialog(name: String, address: String) {
        // Fills and confirms the add dialog in one go; the save happens asynchronously, so callers
        // wait for the grid.
        shown<CameraFragment>().requireView().findViewById<View>(R.id.camera_add_fab).performClick()
        dialog().findViewById<EditText>(R.id.nameInputEditText)!!.setText(name)
        dialog().findViewById<EditText>(R.id.ipInputEditText)!!.setText(address)
        positive()
    }

    private fun cameras() = io { db.cameraDao.getAllCameras() }

    /** The live view shown: its title and the address its player plays. */
    private fun liveView(): Pair<String, String> {
        val f = shown<CameraLargeFragment>()
        // mMediaPlayer is private, so it is read by reflection; the cast fixes it as libVLC's
        // player, not Android's.
        val player = f.javaClass.getDeclaredField("mMediaPlayer").apply { isAccessible = true }.get(f) as MediaPlayer
        assertTrue(player.isPlaying)
        // The media URI is the address the camera row was saved with.
        return text(f.requireView(), R.id.camera_title) to player.media.uri.toString()
    }

    @Test
    fun cameraIsAddedListedEditedAndDeleted() {
        startLicensed()
        val grid = openCameras()
        addDialog("Gate", "rtsp://10.0.0.20/live")
        waitFor("the camera in the grid") { rows(grid).size == 1 }
        assertEquals(listOf(gate), cameras())
        assertEquals("Gate", text(rows(grid)[0], R.id.nameTextView))

        // pickItem(0) on the long-press menu opens the edit dialog prefilled with the saved
        // address; pickItem(1) further down deletes.
        rows(grid)[0].performLongClick(); idle()
        pickItem(0)
        assertEquals("rtsp://10.0.0.20/live", dialog().findViewById<EditText>(R.id.ipInputEditText)!!.text.toString())
        dialog().findViewById<EditText>(R.id.nameInputEditText)!!.setText("Yard")
        positive()
        // Only the name changes; the address and the null credentials stay.
        waitFor("the edited camera") { cameras() == listOf(gate.copy(name = "Yard")) }

        // The table can update before the adapter does, so the grid is awaited separately.
        waitFor("the grid refreshed") { text(rows(grid)[0], R.id.nameTextView) == "Yard" }
        rows(grid)[0].performLongClick(); idle()
        pickItem(1); idle()
        waitFor("the camera deleted") { cameras().isEmpty() && rows(grid).isEmpty() }
    }

    @Test
    fun editedCameraKeepsItsCredentials() {
        io { db.cameraDao.insertAll(gate.copy(userName = "admin", password = "secret")) }
        startLicensed()
        val grid = openCameras()
        waitFor("the camera in the grid") { rows(grid).size == 1 }
        rows(grid)[0].performLongClick(); idle()
        pickItem(0)
        dialog().findViewById<EditText>(R.id.ipInputEditText)!!.setText("rtsp://10.0.0.30/live")
        positive()
        // The dialog edits only the name and address, so the stored user name and password must
        // survive the save.
        waitFor("the edited camera") { cameras() == listOf(Camera("Gate", "rtsp://10.0.0.30/live", "admin", "secret")) }
    }

    @Test
    fun tappedCameraOpensFullScreenAndBackClosesIt() {
        io { db.cameraDao.insertAll(gate) }
        startLicensed()
        val grid = openCameras()
        waitFor("the camera in the grid") { rows(grid).size == 1 }
        // A plain click, unlike the long press, opens the full-screen view.
        rows(grid)[0].performClick(); idle()

        assertEquals(R.id.cameraLargeFragment, destination)
        assertEquals("Gate" to "rtsp://10.0.0.20/live", liveView())
        click(shown<CameraLargeFragment>().requireView(), R.id.settings_fragment_back_button)
        assertEquals(R.id.cameraFragment, destination)
    }

    private fun ringCapture(): MutableList<android.media.MediaPlayer> {
        val rings = ArrayList<android.media.MediaPlayer>()
        // Every data source gets empty media info, so preparing the ring can't fail; the listener
        // records every Android MediaPlayer created from now on.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        ShadowMediaPlayer.setCreateListener { player, _ -> rings.add(player) }
        SharedPreferenceUtil.storeBoolean(app, "doorbell", true)
        return rings
    }

    @Test
    fun doorbellRingsTenSecondsAndShowsItsCamera() {
        val rings = ringCapture()
        // Matched by name: "Gate" is inserted after "Porch", so taking the first row would show
        // the wrong camera.
        SharedPreferenceUtil.storeString(app, "doorbell_camera_id", "Gate")
        io { db.cameraDao.insertAll(Camera("Porch", "rtsp://10.0.0.21/live", null, null), gate) }
        startLicensed()
        // Pressed from the test thread, so the navigation is awaited instead of checked at once.
        BoardClient.getInstance().pressDoorBell()
        waitFor("the doorbell camera") { destination == R.id.cameraLargeFragment }
        assertEquals("Gate" to "rtsp://10.0.0.20/live", liveView())
        // Exactly one ring player exists, started and looping.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(rings.single()).state)
        assertTrue(rings.single().isLooping)

        // After ten seconds of looper time the ring player is released (END) and the panel is back
        // home.
        idle(10_000)
        assertEquals(R.id.smartHomeFragment, destination)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(rings.single()).state)
    }

    @Test
    fun doorbellWithAnUnknownCameraOnlyRingsAndOffDoesNothing() {
        val rings = ringCapture()
        // A name matching no stored camera: the ring still plays, but no live view opens.
        SharedPreferenceUtil.storeString(app, "doorbell_camera_id", "Gone")
        startLicensed()
        BoardClient.getInstance().pressDoorBell()
        // The real sleep lets work on other threads post its results; ten looper seconds then run
        // the ring to its end.
        Thread.sleep(200); idle(10_000)
        assertEquals(R.id.smartHomeFragment, destination)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(rings.single()).state)

        SharedPreferenceUtil.storeBoolean(app, "doorbell", false)
        BoardClient.getInstance().pressDoorBell()
        // With the preference off, a second press creates no new player.
        assertEquals(1, rings.size)
    }
}
