/*
 * Tests of the call log reached from the voip tab. missedCall() makes each entry by letting a
 * simulated incoming call ring until the far side hangs up. The tests then check how entries are
 * named, ordered and deleted, how a tap calls back, and how the play icon opens a recording. They
 * also check that a missed call raises the tab badge and that opening the tab clears it. Rows are
 * read through PhonePanelTest.rows(), which lays the list out before it is read.
 */
package com.bm.smarthome.voip

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bm.smarthome.R
import com.bm.smarthome.ui.voip.CallLogFragment
import com.bm.smarthome.ui.voip.CallingFragment
import com.bm.smarthome.ui.voip.VideoPlayerFragment
import com.bm.smarthome.util.SharedPreferenceUtil
import com.google.android.exoplayer2.ui.PlayerControlView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class CallLogTest : PhonePanelTest() {

    /** A call from remoteContact rings and the far side gives up: a missed call in the log. */
    private fun missedCall(remoteContact: String) {
        // Waits for the calling screen before the remote hangs up, so that the call is fully shown
        // before it is missed.
        phone.simulateIncomingCall(remoteContact); idle()
        callingScreenName()
        phone.simulateRemoteHangUp(); idle(100)
    }

    private fun openLog(): RecyclerView {
        // After the voip tab opens, the log fragment must be somewhere under the nav host; shown()
        // fails otherwise.
        activity.binding.voipLinear.performClick()
        idle(100)
        return shown<CallLogFragment>().requireView().findViewById(R.id.callLogRecyclerView)
    }

    @Test
    fun logShowsContactNamesDeletesAnEntryAndCallsBack() {
        addContact("Door", 3, "10.0.0.9")
        startLicensed()
        missedCall("<sip:10.0.0.9@10.0.0.9>")
        missedCall("<sip:10.0.0.8@10.0.0.8>")
        val log = openLog()
        waitFor("the named entry") { rows(log).size == 2 && text(rows(log)[1], R.id.contactNameTextView) == "Door" }
        assertEquals("10.0.0.8", text(rows(log)[0], R.id.contactNumberTextView))
        // A caller saved as a contact shows the contact's number, 3, where an unknown caller shows
        // its IP taken from the URI.
        assertEquals("3", text(rows(log)[1], R.id.contactNumberTextView))

        rows(log)[0].performLongClick(); idle()
        pickItem(0)
        assertEquals(listOf("<sip:10.0.0.9@10.0.0.9>"), phone.getCallLog(20).map { it.number })
        assertEquals(1, rows(log).size)

        // Tapping the remaining entry calls its URI back, and the calling screen names it from the
        // contacts.
        rows(log)[0].performClick(); idle()
        waitFor("the call back") { destination == R.id.callingFragment }
        assertEquals("<sip:10.0.0.9@10.0.0.9>", phone.activeCalls.single().remoteContact)
        waitFor("the name shown") { text(shown<CallingFragment>().requireView(), R.id.partnerName) == "Door" }
    }

    @Test
    fun missedCallRaisesTheBadgeAndOpeningTheTabClearsIt() {
        startLicensed()
        missedCall("<sip:10.0.0.9@10.0.0.9>")
        assertEquals(View.VISIBLE, activity.binding.missedCallBadge.visibility)
        assertEquals("1", activity.binding.missedCallBadge.text.toString())

        activity.binding.voipLinear.performClick(); idle()
        assertEquals(View.GONE, activity.binding.missedCallBadge.visibility)
        // Opening the tab resets the stored count to 0. The default of -1 tells a reset count
        // apart from a missing key.
        assertEquals(0, SharedPreferenceUtil.getInt(app, "missed_call", -1))
    }

    @Test
    fun recordedCallPlaysFromTheLog() {
        startLicensed()
        missedCall("<sip:10.0.0.9@10.0.0.9>")
        val recording = File(app.filesDir, "call1.mp4").path
        // Attaches the recording path to the call, which gives the log entry something to play.
        phone.simulateRecording(recording)
        val log = openLog()
        waitFor("the entry") { rows(log).size == 1 }
        rows(log)[0].findViewById<View>(R.id.playImageView).performClick(); idle()

        assertEquals(R.id.videoPlayerFragment, destination)
        val player = shown<VideoPlayerFragment>().requireView().findViewById<PlayerControlView>(R.id.player).player!!
        // The player's media URI must be exactly the file path the recording was given.
        assertEquals(recording, player.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertTrue(player.playWhenReady)
        shown<VideoPlayerFragment>().requireView().findViewById<View>(R.id.exo_pause).performClick()
        // The pause control clears playWhenReady.
        assertFalse(player.playWhenReady)
    }
}
