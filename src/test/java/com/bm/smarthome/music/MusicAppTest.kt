/*
 * Exercises the music feature end to end: the music screen, the ForegroundService behind its
 * notification, the shared AudioController, and UDP requests on port 6000. Songs are empty .mp3
 * files under Music/<album> on external storage, reported by a provider registered under
 * MediaStore's authority. Each test starts with a fresh AudioController singleton, the panel
 * started, the music screen shown, and a ServiceController built from the intent that screen
 * started. Intents the screen starts later reach the service only through deliver(). The UDP test
 * sends framed requests from loopback sockets and reads either reply packets or the broadcasts
 * that carry status frames.
 */
package com.bm.smarthome.music

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.media.AudioManager
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bm.smarthome.PanelTest
import com.bm.smarthome.R
import com.bm.smarthome.eventbus.EventManager
import com.bm.smarthome.melody.AudioController
import com.bm.smarthome.melody.Constants
import com.bm.smarthome.melody.ForegroundService
import com.bm.smarthome.melody.udp.SendMsgThread
import com.bm.smarthome.util.CRCUtil
import com.bm.smarthome.util.SharedPreferenceUtil
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.io.File
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException

/** The panel's own player: albums are folders of Music whose songs MediaStore knows. */
class MusicAppTest : PanelTest() {

    /** MediaStore's audio table: the rows whose _data contains the folder name asked for. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        /**
         * Only args[0] is used: its '%' wildcards are trimmed and a plain substring test replaces
         * LIKE, so "%Jazz%" keeps the three Jazz songs.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, args: Array<out String>?, o: String?): Cursor {
            val cursor = MatrixCursor(arrayOf("_id", "title", "artist", "duration", "_data"))
            songs.filter { it.contains(args!![0].trim('%')) }.forEachIndexed { i, path ->
                cursor.addRow(arrayOf(i, path.substringAfterLast('/').removeSuffix(".mp3"), "", "1000", path))
            }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    companion object {
        /**
         * Kept in the companion because Robolectric, not the test, builds the provider; setUp
         * clears it so songs don't leak between tests.
         */
        val songs = ArrayList<String>()
    }

    private lateinit var service: ServiceController<ForegroundService>
    /**
     * Fetched on every use, so it follows the controller rebuilt after setUp resets the singleton.
     */
    private val audio get() = AudioController.getInstance(app)

    private fun album(name: String, vararg titles: String) {
        val dir = File(Environment.getExternalStorageDirectory(), "Music/$name").apply { mkdirs() }
        // Each song is an empty file; its path goes into songs for the provider to report.
        titles.forEach { songs.add(File(dir, "$it.mp3").apply { writeText("") }.path) }
    }

    @Before
    fun setUp() {
        // Clearing the private static Instance field makes getInstance build a new controller for
        // each test, so album lists and player state don't carry over.
        AudioController::class.java.getDeclaredField("Instance").apply { isAccessible = true }.set(null, null)
        songs.clear()
        album("Jazz", "blue", "green", "red")
        album("Rock", "stone")
        // "media" is MediaStore's authority, so the app's audio queries reach Media.
        Robolectric.buildContentProvider(Media::class.java).create("media")
        // False here; leavingTheScreenLetsGoOfItsPlayer sets it true to get the other player view.
        SharedPreferenceUtil.storeBoolean(app, "isBusMusic", false)
        SharedPreferenceUtil.storeInt(app, "musicDeviceId", 9)
        // Both UDP addresses point at loopback, so requests and replies stay on this machine;
        // commit() stores them before startPanel reads them.
        app.getSharedPreferences("ipconfig", 0).edit().putBoolean("ipset", true)
            .putString("manlocalip", "127.0.0.1").putString("mantargetip", "127.0.0.1").commit()
        startPanel()
        navigate(R.id.musicFragment)
        // the screen starts the service; Robolectric leaves starting it to the test
        service = Robolectric.buildService(ForegroundService::class.java, started().single()).create().startCommand(0, 1)
    }

    @After
    fun tearDown() {
        // Stops the service and frees the player's resources before the next test resets the
        // singleton.
        service.destroy()
        audio.player.release()
    }

    /**
     * nextStartedService pops intents until it returns null, so each call yields only the intents
     * started since the previous one; the filter drops other services.
     */
    private fun started() = generateSequence { shadowOf(app).nextStartedService }
        .filter { it.component?.className == ForegroundService::class.java.name }.toList()

    /** Hands the service the intents the screen started since the last call. */
    private fun deliver() {
        idle()
        // Each pending intent reaches the service as an onStartCommand, and the idles around it
        // run what the screen and the service posted.
        started().forEach { service.withIntent(it).startCommand(0, 2) }
        idle()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun albumsAreListedAndPlayedFromTheScreen() {
        // Album order comes from the controller, so the first name is read rather than assumed.
        val first = audio.albumNames[0]
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Jazz", "Rock"), audio.albumNames.sorted())
        assertEquals(audio.getSongList(0).size, list.adapter!!.itemCount)
        assertEquals(first, text(R.id.activity_main_album_name))
        // The counter reads the current album over the total: 1/2 for the two albums.
        assertEquals("1/2", text(R.id.activity_main_album_number))

        activity.findViewById<View>(R.id.albumNext).performClick()
        idle()
        assertEquals(1, audio.currentIndexOfAlbum)
        assertEquals(audio.getSongList(1).size, list.adapter!!.itemCount)
        activity.findViewById<View>(R.id.albumPrev).performClick()
        idle()
        assertEquals(0, audio.currentIndexOfAlbum)

        val jazz = audio.albumNames.indexOf("Jazz")
        // Album and song numbers are 1-based: this picks Jazz's first song, at index 0.
        audio.changeMusic(jazz + 1, 1)
        idle()
        // Measuring and laying out the list binds its rows, so the holder at position 2 exists to
        // be clicked.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        // Tapping the third row moves both the player window and the controller's index to 2.
        assertEquals(2, audio.player.currentWindowIndex)
        assertEquals(2, audio.currentIndexOfMatrixSong)

        activity.findViewById<View>(R.id.exo_play).performClick()
        // The transport buttons start the service with an intent; Robolectric only records started
        // services, so deliver() hands the intent over.
        deliver()
        assertTrue(audio.isPlaying)
        activity.findViewById<View>(R.id.exo_prev).performClick()
        deliver()
        assertEquals(1, audio.player.currentWindowIndex)
        assertEquals(1, audio.currentIndexOfMatrixSong)
        activity.findViewById<View>(R.id.exo_next).performClick()
        deliver()
        assertEquals(2, audio.currentIndexOfMatrixSong)
        activity.findViewById<View>(R.id.exo_pause).performClick()
        deliver()
        assertEquals(false, audio.isPlaying)

        activity.findViewById<SeekBar>(R.id.volumeSeekBar).progress = 6
        // The seek bar's progress goes straight to the stream volume: 6 sets STREAM_MUSIC to 6.
        assertEquals(6, app.getSystemService(AudioManager::class.java).getStreamVolume(AudioManager.STREAM_MUSIC))

        // a new album on the memory card is found when the source is chosen again
        album("Pop", "one")
        // Choosing the storage source again rescans, so the Pop folder added above makes three
        // albums and the counter shows 1/3.
        activity.findViewById<View>(R.id.activity_main_nand_button).performClick()
        deliver()
        assertEquals(3, audio.albumSize)
        assertEquals("1/3", text(R.id.activity_main_album_number))
    }

    @Test
    fun notificationControlsThePlayer() {
        // Starts at Jazz's first song, so Next goes to index 1 and Previous comes back to 0.
        audio.changeMusic(audio.albumNames.indexOf("Jazz") + 1, 1)
        val notification = shadowOf(service.get()).lastForegroundNotification
        // Maps each notification action's title to the intent its PendingIntent wraps, so the
        // buttons can be sent straight to the service.
        val actions = notification.actions.associate { it.title.toString() to shadowOf(it.actionIntent).savedIntent }
        service.withIntent(actions["Next"]).startCommand(0, 2)
        assertEquals(1, audio.player.currentWindowIndex)
        assertEquals(1, audio.currentIndexOfMatrixSong)
        // The same Play action toggles: the first use starts playback and the second pauses it.
        service.withIntent(actions["Play"]).startCommand(0, 3)
        assertTrue(audio.isPlaying)
        service.withIntent(actions["Previous"]).startCommand(0, 4)
        assertEquals(0, audio.currentIndexOfMatrixSong)
        service.withIntent(actions["Play"]).startCommand(0, 5)
        assertEquals(false, audio.isPlaying)
    }

    @Test
    fun theSongIndexFollowsPreviousSongAndSourceChangesWhilePlaying() {
        // the player reports each new song's tracks; the stand-in files have none, so the test does
        val tracks = TrackGroupArray(TrackGroup(Format.Builder().build()))
        // Song 2 of Jazz, index 1; each step below is followed by a track report before the index
        // is read.
        audio.changeMusic(audio.albumNames.indexOf("Jazz") + 1, 2)
        audio.playPauseMusic(true)
        audio.onTracksChanged(tracks, TrackSelectionArray())
        assertEquals(1, audio.currentIndexOfMatrixSong)
        audio.prevMusic()
        audio.onTracksChanged(tracks, TrackSelectionArray())
        assertEquals(0, audio.currentIndexOfMatrixSong)
        // Switching to SDCARD while playing leaves the index at 0 after the next track report.
        audio.changeSource(Constants.SourceType.SDCARD, app)
        audio.onTracksChanged(tracks, TrackSelectionArray())
        assertEquals(0, audio.currentIndexOfMatrixSong)
    }

    @Test
    fun aTrackChangeWhileTheStoragePermissionIsAskedIsLeftAlone() {
        // Passes if posting the event while the permission is denied, and idling afterwards, throw
        // nothing.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        navigate(R.id.musicFragment)
        EventManager.getInstance().postEvent(40000)
        idle()
    }

    @Test
    fun leavingTheScreenLetsGoOfItsPlayer() {
        // Found before isBusMusic is set true, so it is the view of the screen's own player.
        val appView = activity.findViewById<PlayerView>(R.id.player)
        SharedPreferenceUtil.storeBoolean(app, "isBusMusic", true)
        navigate(R.id.musicFragment)
        // the shared player keeps nothing of the screen left
        assertEquals(null, appView.player)
        // With isBusMusic true, the same id now finds another view; its ExoPlayer is kept so its
        // thread can be watched.
        val busView = activity.findViewById<PlayerView>(R.id.player)
        val busPlayer = busView.player as ExoPlayer
        navigate(R.id.musicSettingsFragment)
        assertEquals(null, busView.player)
        // Releasing an ExoPlayer ends its playback thread, so that thread dying shows the release
        // happened.
        waitFor("the bus screen's player released") { !busPlayer.playbackLooper.thread.isAlive }
    }

    @Test
    fun theUdpSenderEndsWhenStoppedOrInterrupted() {
        // Daemon threads can't keep the JVM running if the check fails.
        val stopped = SendMsgThread(null).apply { isDaemon = true; start() }
        val interrupted = SendMsgThread(null).apply { isDaemon = true; start() }
        // Both threads must be parked in WAITING first, so the test checks the exits from the
        // wait, not from before it.
        waitFor("both waiting") { stopped.state == Thread.State.WAITING && interrupted.state == Thread.State.WAITING }
        stopped.setSend(false)
        interrupted.interrupt()
        // setSend(false) and interrupt() are separate ways out; each join waits up to a second.
        stopped.join(1000)
        interrupted.join(1000)
        assertFalse(stopped.isAlive || interrupted.isAlive)
    }

    /** A frame from the panel 1/60 to the music device 1/9, as it comes over UDP. */
    private fun request(op: Int, vararg content: Int): ByteArray {
        // The body from the length byte on: source 1/60, the fixed 0 1 pair, a two-byte opcode,
        // destination 1/9, then the content. Two content bytes, for example, give length 13.
        val body = byteArrayOf((11 + content.size).toByte(), 1, 60, 0, 1, (op shr 8).toByte(), op.toByte(), 1, 9) +
                content.map { it.toByte() }.toByteArray()
        // The four hex digits become an int again, so its high and low bytes can be appended.
        val crc = CRCUtil.GetCRC(body).toInt(16)
        // The prefix is the four address bytes, a ten-byte ASCII tag and AA AA (-86 as a signed
        // byte), so the body starts at offset 16.
        return byteArrayOf(127, 0, 0, 1) + "HDLMIRACLE".toByteArray() + byteArrayOf(-86, -86) + body +
                byteArrayOf((crc shr 8).toByte(), crc.toByte())
    }

    /**
     * With the body at 16, the opcode sits at 21 and 22, and the content runs from 25 (after the
     * destination) to just before the two CRC bytes.
     */
    private fun op(m: ByteArray) = (m[21].toInt() and 0xFF shl 8) or (m[22].toInt() and 0xFF)
    private fun content(m: ByteArray) = m.copyOfRange(25, m.size - 2).map { it.toInt() and 0xFF }

    /** The names of a list answer: a length byte and the text each, after the head. */
    private fun names(c: List<Int>, head: Int): List<String> {
        val out = ArrayList<String>()
        var i = head
        // Each entry is a length byte followed by that many text bytes: 4 J a z z 4 R o c k yields
        // Jazz and Rock.
        while (i < c.size) { out.add(String(c.subList(i + 1, i + 1 + c[i]).map { it.toByte() }.toByteArray())); i += 1 + c[i] }
        return out
    }

    @Test
    fun anotherPanelsUdpRequestsAreAnswered() {
        val jazz = audio.albumNames.indexOf("Jazz") + 1
        // Port 0 takes any free port; the 100 ms timeout lets each receive alternate with a looper
        // idle, up to 40 times.
        DatagramSocket(0, InetAddress.getLoopbackAddress()).use { peer ->
            peer.soTimeout = 100
            fun ask(op: Int, vararg content: Int): List<Int> {
                val frame = request(op, *content)
                peer.send(DatagramPacket(frame, frame.size, InetAddress.getLoopbackAddress(), 6000))
                val buf = ByteArray(1024)
                repeat(40) {
                    idle()
                    try {
                        val packet = DatagramPacket(buf, buf.size).also { peer.receive(it) }
                        val m = buf.copyOf(packet.length)
                        // An answer carries the request's opcode plus one; any other packet is
                        // skipped.
                        if (op(m) == op + 1) return content(m)
                    } catch (e: SocketTimeoutException) {
                    }
                }
                throw AssertionError("no answer to $op")
            }
            assertEquals(listOf(1, 1), ask(0x02E0, 1))
            // The 0x02E2 answer lists album names after three head bytes; 0x02E6 for Jazz lists
            // its songs after four, in provider order.
            assertEquals(listOf("Jazz", "Rock"), names(ask(0x02E2, 1, 1), 3).sorted())
            assertEquals(listOf(1, jazz, 1), ask(0x02E4, 1, jazz))
            assertEquals(listOf("blue", "green", "red"), names(ask(0x02E6, 1, jazz, 1), 4))
        }

        // play, volume and source: done, and the new state told to every panel (0x2013)
        val told = {
            shadowOf(app).broadcastIntents.filter { it.action == "com.example.udp.DATA_IN" }
                .map { it.getByteArrayExtra(it.action)!! }.filter { op(it) == 0x2013 }.map { content(it) }
        }
        // Status frames are found in broadcasts with action com.example.udp.DATA_IN, whose extra
        // of the same name holds the frame bytes.
        DatagramSocket().use { peer ->
            fun send(vararg content: Int) = request(0x2012, *content).let {
                peer.send(DatagramPacket(it, it.size, InetAddress.getLoopbackAddress(), 6000))
            }
            // Each 0x2012 pair (0x01 0x01, 0x04 70, 0x03 0x01) is echoed in a 0x2013 status as
            // 0x21, 1 and then the pair.
            send(0x01, 0x01)
            waitFor("playing") { audio.isPlaying && told().contains(listOf(0x21, 1, 1, 1)) }
            send(0x04, 70)
            // The frame's volume 70 and the controller's 10 are on different scales, so both are
            // checked.
            waitFor("volume 10") { audio.audioVolume == 10 && told().contains(listOf(0x21, 1, 4, 70)) }
            album("Pop", "one")
            // Like the screen's source button, choosing source 1 again rescans and finds the Pop
            // album added just before.
            send(0x03, 0x01)
            waitFor("three albums") { audio.albumSize == 3 }
        }
    }
}
