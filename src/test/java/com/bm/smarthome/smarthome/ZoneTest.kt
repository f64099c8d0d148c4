/*
 * Drives a room of the smart-home screen in Robolectric. room() stores a zone with its devices,
 * starts the panel and waits for them to appear. Taps on item views and dialog buttons are then
 * checked against the bus frames they send and the rows they store. Item views are found through
 * their tag, which holds the SmartItem they show, and frame() builds the exact hex string a
 * command should produce, so tests compare whole frames. Status frames fed with feedFrame() go the
 * other way and are checked in the database and the views. Actions behind popup menus are run by
 * calling the ZoneFragment view model directly.
 */
package com.bm.smarthome.smarthome

import android.content.DialogInterface
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bm.smarthome.PanelTest
import com.bm.smarthome.R
import com.bm.smarthome.db.AppDatabase
import com.bm.smarthome.db.Cooler
import com.bm.smarthome.db.Curtain
import com.bm.smarthome.db.FloorHeat
import com.bm.smarthome.db.Lamp
import com.bm.smarthome.db.Relay
import com.bm.smarthome.db.Scenario
import com.bm.smarthome.db.SmartItem
import com.bm.smarthome.db.Universal
import com.bm.smarthome.db.WaterCooler
import com.bm.smarthome.db.Zone
import com.bm.smarthome.ui.TechnicianViewModel
import com.bm.smarthome.ui.smarthome.SmartHomeFragment
import com.bm.smarthome.ui.smarthome.ZoneFragment
import com.bm.smarthome.util.CRCUtil
import com.common.face.api.FaceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ZoneTest : PanelTest() {

    /**
     * Looked up on each read, so every use gets the current instance.
     */
    private val db get() = AppDatabase.getInstance(app)
    /**
     * Found again on each read among the nav host's child fragments, so it follows the fragment
     * currently attached.
     */
    private val home get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.first { it is SmartHomeFragment } as SmartHomeFragment
    /**
     * The page the home fragment is showing; the cast throws if it is not a ZoneFragment.
     */
    private val zone get() = home.fragment as ZoneFragment

    /** A frame the panel (1/50, type 0095) sends to sub/dev, as busFrames() shows it. */
    private fun frame(sub: Int, dev: Int, op: String, data: String): String {
        val body = String.format("%02X01320095%s%02X%02X%s", data.length / 2 + 11, op, sub, dev, data).uppercase()
        return "AAAA" + body + CRCUtil.GetCRC(hex(body))
    }

    /**
     * A lamp at device dev and channel ch with zero offsets and the given type and stored level.
     */
    private fun lamp(name: String, dev: Int, ch: Int, type: Int = 0, state: Int = 0) =
        Lamp(name, "0", 1, 1, dev, ch, 0, 0, state, 0f, 0f, type, 14f, Color.BLACK, 0)

    /** Stores a room (id 1) with the devices, starts the panel and waits for the room to show them. */
    private fun room(viewType: Int, vararg items: SmartItem) {
        io {
            db.zoneDao.insertAll(Zone("hall", zoneViewType = viewType))
            items.forEach {
                when (it) {
                    is Lamp -> db.lampDao.insert(it)
                    is Curtain -> db.curtainDao.insert(it)
                    is Cooler -> db.coolerDao.insert(it)
                    is FloorHeat -> db.floorHeatDao.insert(it)
                    is Relay -> db.relayDao.insert(it)
                    is Universal -> db.universalDao.insert(it)
                    is WaterCooler -> db.waterCoolerDao.insert(it)
                }
            }
        }
        startPanel()
        waitFor("the room") { home.fragment != null }
        // Only view type 1 places items under itemsParent; for other types the test waits for its
        // own views.
        if (viewType == 1) waitFor("the devices") { items.all { item -> itemViews().any { it.name == item.name } } }
    }

    /**
     * Null for views without a SmartItem tag, so they never match a name.
     */
    private val View.name get() = (tag as? SmartItem)?.name
    private fun itemViews() = activity.findViewById<ViewGroup>(R.id.itemsParent).children.toList()
    private fun click(name: String) {
        itemViews().first { it.name == name }.performClick()
        idle()
    }

    private fun dialog() = ShadowDialog.getLatestDialog()
    private fun press(id: Int) {
        dialog().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Turns technician mode on in the activity-scoped view model directly, skipping the password
     * dialog.
     */
    private fun techMode() = ViewModelProvider(activity)[TechnicianViewModel::class.java].changeTechMode(true)

    /**
     * The first stored room opens without a tap, the tile radio button stores view type 2, and
     * deleting the shown room opens the next one.
     */
    @Test
    fun firstRoomOpensByItselfAndRoomsAreAddedAndDeleted() {
        io { db.zoneDao.insertAll(Zone("hall"), Zone("bed")) }
        startPanel()
        waitFor("the first room") { (home.fragment as? ZoneFragment)?.room?.name == "hall" }

        home.onAddRoomClick()
        val add = dialog() as AlertDialog
        add.findViewById<EditText>(R.id.nameEditText)!!.setText("kitchen")
        add.findViewById<View>(R.id.tileRadioButton)!!.performClick()
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // the rooms bar shows it once the reloaded list has come back
        waitFor("the new room") { activity.findViewById<RecyclerView>(R.id.rooms).adapter!!.itemCount == 3 }
        assertEquals(2, io { db.zoneDao.getAll() }.first { it.name == "kitchen" }.zoneViewType)

        // ZoneFragment's "Delete zone" menu does this (a popup menu Robolectric can't drive).
        zone.viewModel.deleteRoom(zone.room)
        // "bed" opening and the two rows left in the database show that "hall" was deleted.
        home.removeRoom()
        waitFor("the next room") { (home.fragment as? ZoneFragment)?.room?.name == "bed" }
        assertEquals(listOf("bed", "kitchen"), io { db.zoneDao.getAll() }.map { it.name })
    }

    @Test
    fun deviceAddedThroughTheDialogIsStored() {
        room(1)
        techMode()
        activity.findViewById<View>(R.id.add).performClick()
        idle()
        (dialog() as AlertDialog).listView.let { it.performItemClick(it, 0, 0) }
        idle()
        val d = dialog() as AlertDialog
        mapOf(R.id.nameEditText to "desk", R.id.addLampSubnetId to "1", R.id.addLampDeviceId to "20",
            R.id.addLampChannel1 to "3").forEach { (id, text) -> d.findViewById<EditText>(id)!!.setText(text) }
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the lamp") { itemViews().any { it.name == "desk" } }
        val stored = io { db.lampDao.getAll(1) }.single()
        // The typed 1, 20 and 3 are stored as subnet, device and first channel, with type 0.
        assertEquals(listOf(1, 20, 3, 0), listOf(stored.subnetId, stored.deviceId, stored.channel1, stored.type))
    }

    @Test
    fun lampTileSwitchesTheLampOn() {
        room(2, lamp("desk", 20, 3))
        val grid = activity.findViewById<RecyclerView>(R.id.gridRecyclerView)
        // Waits until the tile adapter holds the single lamp before tapping, because the grid
        // fills after the room shows.
        waitFor("the tile") { grid.childCount > 0 && (grid.adapter as com.bm.smarthome.ui.smarthome.TileAdapter).items.size == 1 }
        grid.getChildAt(0).performClick()
        idle()
        // Operation 0031 to 01 14 (device 20) with data 03 64 0000 sets channel 3 to 100 (hex 64);
        // the lamp's stored state then becomes 100.
        assertEquals(listOf("AAAA0F013200950031011403640000F334"), awaitFrames(1))
        waitFor("the stored level") { io { db.lampDao.getAll(1) }[0].state == 100 }
    }

    @Test
    fun dimmerSendsItsLevel() {
        room(1, lamp("dim", 20, 4, type = 1))
        click("dim")
        // Progress 40 is sent as 28 hex on channel 4, and off sends level 00.
        dialog().findViewById<SeekBar>(R.id.seekBar).progress = 40
        idle()
        press(R.id.off)
        // each send runs on its own coroutine: the order on the bus is not fixed
        assertEquals(setOf(frame(1, 20, "0031", "04280000"), frame(1, 20, "0031", "04000000")), awaitFrames(2).toSet())
    }

    @Test
    fun curtainsOpenCloseAndStopAndAReversedOneSwaps() {
        room(1, Curtain("one", "0", 1, 1, 21, 2, 0, false, 0, 0f, 0f, 0, 14f, Color.BLACK, 0),
            Curtain("rev", "0", 1, 1, 22, 5, 6, true, 0, 0f, 0f, 0, 14f, Color.BLACK, 0))
        click("one")
        // The plain curtain's channel 2 gets 01 for open, 02 for close and 00 for stop, under
        // operation E3E0.
        listOf(R.id.open, R.id.close, R.id.stop).forEach { press(it) }
        assertEquals(listOf("0201", "0202", "0200").map { frame(1, 21, "E3E0", it) }, awaitFrames(3))

        dialog().dismiss()
        click("rev")
        // The reversed curtain on channels 5 and 6 answers open with 0031 frames: channel 5 to 00,
        // then channel 6 to FF and then to 64.
        press(R.id.open)
        // joined: a frame whose CRC ends in A splits wrongly at the next AAAA
        assertEquals(listOf("05000000", "06FF0000", "06640000").joinToString("") { frame(1, 22, "0031", it) },
            awaitFrames(3).joinToString(""))
    }

    @Test
    fun airConditionerIsRefreshedSwitchedAndTakesItsStatusFromTheBus() {
        room(1, Cooler("ac", "0", 1, 1, 30, 1, state = 0, dx = 0f, dy = 0f, type = 0, textSize = 14f, textColor = Color.BLACK, priority = 0))
        click("ac")
        // Opening the air-conditioner dialog first sends E0EC with data 00.
        assertEquals(listOf(frame(1, 30, "E0EC", "00")), awaitFrames(1))
        press(R.id.on)
        // channel 0, on, cool 18h, mode 0, speed 0, 01, heat 1Bh, auto 0Fh, 1000
        assertEquals(listOf(frame(1, 30, "E0EE", "00011200011B0F1000")), awaitFrames(1))

        // channel 0, on, cool 24, mode 1 / speed 2, current 26, heat 20, auto 22
        feedFrame(1, 30, "E0ED", 1, 50, "0000011812001A140016")
        waitFor("the status") { io { db.coolerDao.getAll(1) }[0].coolTemp == 24 }
        val ac = io { db.coolerDao.getAll(1) }[0]
        assertEquals(listOf(1, 26, 20, 22, 1, 2), listOf(ac.state, ac.currentTemp, ac.heatTemp, ac.autoTemp, ac.mode, ac.speed))
    }

    @Test
    fun floorHeatingIsRefreshedSwitchedAndTakesItsStatusFromTheBus() {
        room(1, FloorHeat("floor", "0", 1, 1, 40, 1, state = 0, dx = 0f, dy = 0f, type = 0, textSize = 14f, textColor = Color.BLACK, priority = 0))
        click("floor")
        // contains: opening also sends a set-point of 15 (E3D8 180F...)
        assertTrue(awaitFrames(1).contains(frame(1, 40, "1944", "BD")))
        press(R.id.on)
        // The on button sends operation E3D8 to device 40 (28 hex).
        assertTrue(awaitFrames(1).contains(frame(1, 40, "E3D8", "140100000000")))

        // channel 0, current 23, on, normal 25
        feedFrame(1, 40, "1945", 1, 50, "000017010019")
        waitFor("the status") { io { db.floorHeatDao.getAll(1) }[0].normalTemp == 25 }
        val fh = io { db.floorHeatDao.getAll(1) }[0]
        assertEquals(listOf(1, 23), listOf(fh.state, fh.currentTemp))
    }

    @Test
    fun relayUniversalSwitchAndWaterCoolerSendTheirCommands() {
        room(1, Relay("door", "0", 1, 2, 0, 0f, 0f, 0, 14f, Color.BLACK, 0),
            Universal("scene", "0", 1, 1, 60, 5, 7, 0, 0f, 0f, 0, 14f, Color.BLACK, 0),
            WaterCooler("cool", "0", 1, 1, 70, 1, 2, 3, 0, 0f, 0f, 0, 14f, Color.BLACK, 0))
        click("door")
        // The relay is switched through FaceUtil's relay 2 instead of a bus frame.
        assertEquals(1, FaceUtil.getRelay(2))
        click("scene")
        // The universal switch sends E01C with its two stored numbers, 5 and 7, as data 05 07.
        assertEquals(listOf(frame(1, 60, "E01C", "0507")), awaitFrames(1))

        click("cool")
        // Each of the water cooler's channels 1, 2 and 3 gets a 0031 frame: 1 and 3 go to 00, and
        // 2 goes to FF and then 64.
        press(R.id.high)
        // 3: only the second channel (high) on
        assertEquals(listOf("01000000", "02FF0000", "02640000", "03000000").map { frame(1, 70, "0031", it) }, awaitFrames(4))
        waitFor("the stored value") { io { db.waterCoolerDao.getAll(1) }[0].state == 3 }
    }

    @Test
    fun lampStatusFromTheBusReachesTheRoom() {
        room(1, lamp("desk", 20, 3))
        // Status operation 0032 for device 20 carries channel 03 and level 3C, which is 60.
        feedFrame(1, 20, "0032", 1, 50, "03F83C00")
        // The level lands both in the Lamp held as the view's tag and in the database row.
        waitFor("the shown level") { (itemViews().first { it.name == "desk" }.tag as Lamp).state == 60 }
        assertEquals(60, io { db.lampDao.getAll(1) }[0].state)
    }

    @Test
    fun draggingInEditModeStoresThePlace() {
        room(1, lamp("desk", 20, 3))
        techMode()
        // The edit button is used once techMode() has turned technician mode on.
        activity.findViewById<View>(R.id.edit).performClick()
        val view = itemViews().first { it.name == "desk" }
        val t = SystemClock.uptimeMillis()
        // Down at (10, 5) and up at (110, 55) make a drag of 100 by 50, which is stored as dx 100
        // and dy 50.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 110f, MotionEvent.ACTION_UP to 110f)
            .forEach { (action, at) -> view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at, at / 2, 0)) }
        waitFor("the place") { io { db.lampDao.getAll(1) }[0].dx == 100f }
        assertEquals(50f, io { db.lampDao.getAll(1) }[0].dy)
    }

    @Test
    fun roomIsRecordedAsAScenario() {
        room(1, lamp("desk", 20, 3, state = 100),
            Cooler("ac", "0", 1, 1, 30, 1, state = 1, dx = 0f, dy = 0f, type = 0, textSize = 14f, textColor = Color.BLACK, priority = 0))
        // ZoneFragment's "Record scenario" menu does this (a popup menu Robolectric can't drive).
        zone.viewModel.recordScenario(zone.room.id, Scenario(name = "evening"), true, true)
        idle()
        waitFor("the scenario") { io { db.scenarioDao.getAll() }.isNotEmpty() }
        val scenario = io { db.scenarioDao.getAll() }.single()
        var items = emptyList<com.bm.smarthome.db.ScenarioItem>()
        waitFor("its items") { items = io { db.scenarioItemDao.getAll(scenario.id) }; items.size == 2 }
        // The lamp item keeps device 20, channel 3, its level 100 and type 0.
        assertEquals(listOf(20, 3, 100, 0), items[0].let { listOf(it.deviceId, it.channel, it.value, it.type) })
        // The cooler item stores an operation code and data in lower case, the same E0EE command
        // that the air conditioner's on button sends.
        assertEquals(listOf("e0ee", "00011200011b0f1000"), items[1].let { listOf(it.operationCode, it.additionalData) })
    }
}
