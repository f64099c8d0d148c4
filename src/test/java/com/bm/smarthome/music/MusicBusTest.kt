/*
 * Drives the music screen over the bus in both directions. One test clicks the player and source
 * buttons, then cuts the frames they produced apart and checks each header and its content. The
 * other feeds status frames addressed to the panel and checks the play state, album and track
 * texts. Both tests store musicDeviceId 9 before startPanel, so the screen addresses device 1/9.
 */
package com.bm.smarthome.music

import android.view.View
import android.widget.TextView
import com.bm.smarthome.PanelTest
import com.bm.smarthome.R
import com.bm.smarthome.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Test

class MusicBusTest : PanelTest() {

    // the listener only: toggling a source button redraws its shape, which Robolectric's legacy graphics do slowly
    private fun click(id: Int) = activity.findViewById<View>(id).callOnClick()

    /** The bus hex cut into frames by their length bytes. */
    private fun split(hex: String): List<String> {
        val frames = ArrayList<String>()
        var i = 0
        // A frame's length byte sits at hex offset 4 and counts the bytes from itself through the
        // CRC, so a frame spans 4 + 2 × length characters. For AAAA0F… the length is 15, so the
        // frame ends at character 34. A tail shorter than 6 characters is dropped.
        while (i + 6 <= hex.length) {
            val end = i + 4 + 2 * hex.substring(i + 4, i + 6).toInt(16)
            frames.add(hex.substring(i, end))
            i = end
        }
        return frames
    }

    @Test
    fun busButtonsSendTheir2012FramesToTheMusicDevice() {
        SharedPreferenceUtil.storeInt(app, "musicDeviceId", 9)
        startPanel()
        navigate(R.id.musicFragment)
        // These are fifteen clicks, with exo_next twice, and their frames must come out in this
        // order. Sixteen contents are awaited for them below.
        listOf(R.id.exo_play, R.id.exo_pause, R.id.exo_next, R.id.exo_prev, R.id.albumNext, R.id.albumPrev,
            R.id.usbButton, R.id.sdCardButton, R.id.aux1Button, R.id.aux2Button, R.id.bluetoothButton,
            R.id.radioButton, R.id.scanButton, R.id.exo_next, R.id.volume_up).forEach { click(it) }
        // Lets the click handlers finish before the scan button's visibility is read.
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.scanButton).visibility)

        // from 1/50 to the music device 1/9, operation 2012; the content of each
        val sent = split(awaitFrames(16).joinToString("")).map {
            // Joining the awaited strings and splitting them again by length byte means the check
            // does not depend on how the returned strings are chunked. Hex offsets 10 to 22 hold
            // the sender type, the operation and the target address.
            assertEquals("0095201201" + "09", it.substring(10, 22))
            // The content runs from offset 22 up to the last four characters, which are the CRC.
            it.substring(22, it.length - 4)
        }
        assertEquals(listOf("0101", "0100", "0802", "0801C1", "0702", "0701D1", "0308", "05", "03011D", "0302",
            "03077D", "0306", "0304", "0D", "0C02", "042831"), sent)
    }

    @Test
    fun statusFramesFromTheBusShowPlayStateAlbumAndSong() {
        SharedPreferenceUtil.storeInt(app, "musicDeviceId", 9)
        startPanel()
        navigate(R.id.musicFragment)
        // Writes each byte of the UTF-8 text as two upper-case hex digits, which form the text
        // part of a status frame.
        fun text(s: String) = s.toByteArray().joinToString("") { String.format("%02X", it) }

        feedFrame(1, 9, "2013", 1, 50, "21010101")
        feedFrame(1, 9, "2013", 1, 50, "21087001" + text("Jazz"))
        // The panel splits off the bracketed prefix: 003/012 goes to the track number and Blue to
        // the track name.
        feedFrame(1, 9, "2013", 1, 50, "21087101" + text("(003/012) Blue"))

        assertEquals(View.GONE, activity.findViewById<View>(R.id.exo_play).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.exo_pause).visibility)
        assertEquals("Jazz", activity.findViewById<TextView>(R.id.activity_main_album_name).text.toString())
        assertEquals("Blue", activity.findViewById<TextView>(R.id.activity_main_track_name).text.toString())
        assertEquals("003/012", activity.findViewById<TextView>(R.id.activity_main_track_number).text.toString())

        // Only the last byte differs from the first status frame; with 00 the play button shows
        // again.
        feedFrame(1, 9, "2013", 1, 50, "21010100")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.exo_play).visibility)
    }
}
