/*
 * Exercises the bus layer. It covers the frame CRC and a lamp command as written to the serial
 * port. It feeds frames in from the serial side and checks that the panel stores, answers or
 * ignores them. It also checks cooler equality, the io-then-main helper and a set of Room queries.
 * Frames are compared as hex strings, each starting with the AAAA lead and ending with two CRC
 * bytes.
 */
package com.bm.smarthome.repository

import android.graphics.Color
import com.bm.smarthome.PanelTest
import com.bm.smarthome.db.AppDatabase
import com.bm.smarthome.db.Cooler
import com.bm.smarthome.db.Lamp
import com.bm.smarthome.db.Scenario
import com.bm.smarthome.db.Zone
import com.bm.smarthome.serial.SerialPort
import com.bm.smarthome.util.CRCUtil
import com.bm.smarthome.util.Coroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.atomic.AtomicBoolean

class BusTest : PanelTest() {

    /**
     * The arguments are positional; the tests vary only device, channel and room id.
     */
    private fun lamp(device: Int, channel: Int, roomId: Int) =
        Lamp("lamp", "0", roomId, 1, device, channel, 0, 0, 0, 0f, 0f, 0, 14f, Color.BLACK, 0)

    @Test
    fun frameCrcIsXmodem() {
        // 31C3 is the published CRC-16/XMODEM check value for the ASCII string 123456789.
        assertEquals("31C3", CRCUtil.GetCRC("123456789".toByteArray()))
    }

    @Test
    fun lampCommandLeavesItsFrameOnTheBus() {
        startPanel()
        io { get<SmartHomeRepository>().sendLampCommand(1, 20, 3, 100) }
        // length 0F, from 1/50 (type 0095), operation 0031, to 1/20, channel 3 at 100 %, CRC
        assertEquals(listOf("AAAA0F013200950031011403640000F334"), awaitFrames(1))
    }

    @Test
    fun switchFrameToThePanelIsStoredAndAnswered() {
        startPanel()
        val db = AppDatabase.getInstance(app)
        val roomId = io { db.zoneDao.insertAll(Zone("hall")); db.zoneDao.getAll()[0].id }
        io { db.lampDao.insert(lamp(50, 2, roomId)) }

        // This frame comes from 1/20 with operation 0031, is addressed to the panel 1/50, and is
        // for channel 2 of the stored lamp.
        feedFrame(1, 20, "0031", 1, 50, "02640000")

        // The panel answers eleven times with the same 0032 frame. The stored lamp's state then
        // reads 0xFF.
        val frames = awaitFrames(11)
        assertEquals(11, frames.size)
        assertTrue(frames.all { it == "AAAA0E013200950032011402F86434A4" })
        assertEquals(0xFF, io { db.lampDao.getAll(roomId) }[0].state)
    }

    @Test
    fun frameTricklingInForOverASecondIsReadWhole() {
        startPanel()
        val db = AppDatabase.getInstance(app)
        val roomId = io { db.zoneDao.insertAll(Zone("hall")); db.zoneDao.getAll()[0].id }
        io { db.lampDao.insert(lamp(20, 3, roomId)) }
        // 1/20 reports channel 3 at 60 %, its bytes in three parts 0.6 s apart
        val body = "0F011400010032013203F83C00"
        // The CRC covers only the body, from the length byte on; the AAAA lead is left out.
        val bytes = hex("AAAA" + body + CRCUtil.GetCRC(hex(body)))
        // The 17 bytes arrive in parts of 6, 6 and 5. Each part is followed by 0.2 s of sleep and
        // 0.6 s of idle, so the last part lands about 1.6 s after the first.
        listOf(0 until 6, 6 until 12, 12 until bytes.size).forEach {
            SerialPort.feed(bytes.sliceArray(it))
            Thread.sleep(200)
            idle(600)
        }
        // Gives the reader time to finish the whole frame and update the lamp before the state is
        // read.
        idle(1000)
        assertEquals(60, io { db.lampDao.getAll(roomId) }[0].state)
    }

    @Test
    fun frameToAnotherDeviceIsIgnored() {
        startPanel()
        // The target is 1/51, not the panel's own 1/50.
        feedFrame(1, 20, "0031", 1, 51, "02640000")
        // Waits 0.3 s of real time before checking that nothing at all was written.
        Thread.sleep(300)
        assertEquals(emptyList<String>(), busFrames())
    }

    @Test
    fun coolersAtOneAddressAreOneKey() {
        fun cooler(name: String, roomId: Int) = Cooler(name, "0", roomId, 1, 30, 2, state = 0, dx = 0f, dy = 0f,
            type = 0, textSize = 14f, textColor = Color.BLACK, priority = 0)
        // The two coolers differ only in name and room id, so a set size of 1 means equals and
        // hashCode ignore both fields.
        assertEquals(1, hashSetOf(cooler("ac", 1), cooler("hall ac", 2)).size)
    }

    @Test
    fun ioThenMainRunsItsWorkWithoutACallback() {
        val ran = AtomicBoolean()
        // A null callback must not stop the work itself from running.
        Coroutine.ioThenMain({ ran.set(true) }, null)
        waitFor("the work") { ran.get() }
    }

    @Test
    fun roomBuildsTheDatabaseAndTheQueriesRun() {
        startPanel()
        val db = AppDatabase.getInstance(app)
        io {
            db.lampDao.insert(lamp(7, 1, 4))
            // The level set for subnet 1, device 7, channel 1 must land on the lamp inserted in
            // room 4.
            db.lampDao.updateLevel(1, 7, 1, 255)
            assertEquals(255, db.lampDao.getAll(4)[0].state)
            // new scenarios get ids of their own
            val first = db.scenarioDao.insert(Scenario("a"))
            // insert returns the new row id as a Long, while getById takes an Int.
            val second = db.scenarioDao.insert(Scenario("b"))
            assertNotEquals(first, second)
            assertEquals("b", db.scenarioDao.getById(second.toInt())!!.name)
            assertEquals(2, db.scenarioDao.getAll().size)
            assertEquals(0, db.contactDao.getAllContacts().size)
            assertEquals(0, db.cameraDao.getAllCameras().size)
        }
    }
}
