/*
 * Drives the scenario screens on the panel. It covers creating, editing, deleting and scrolling
 * scenario rows in the two tabs and editing items of each type. It also runs scenarios by tap, by
 * schedule and by a universal switch frame. Scenarios and their items are written straight through
 * the DAOs with addScenario before startPanel, so the screens load them. Results are read back
 * through the DAOs inside io, and runs are checked as frames awaited on the bus. Dialogs and popup
 * menus are reached through Robolectric's shadows.
 */
package com.bm.smarthome.scenario

import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bm.smarthome.PanelTest
import com.bm.smarthome.R
import com.bm.smarthome.db.Scenario
import com.bm.smarthome.db.ScenarioDao
import com.bm.smarthome.db.ScenarioItem
import com.bm.smarthome.db.ScenarioItemDao
import com.bm.smarthome.service.SecurityService
import com.bm.smarthome.ui.scenario.ChildScenarioFragment
import com.google.android.material.chip.Chip
import com.google.android.material.switchmaterial.SwitchMaterial
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

class ScenarioTest : PanelTest() {
    /**
     * These getters fetch the DAO again on each use.
     */
    private val scenarios get() = get<ScenarioDao>()
    private val items get() = get<ScenarioItemDao>()

    private fun addScenario(s: Scenario, vararg its: ScenarioItem): Int {
        // insert returns the new row id. Each item gets that id as scenarioId before its own
        // insert, so it belongs to this scenario.
        val id = io { scenarios.insert(s) }.toInt()
        io { its.forEach { it.scenarioId = id; items.insertAll(it) } }
        return id
    }

    /** Opens the scenario tab's page 0 (scenarios) or 1 (logic) and waits for its rows (all shown, or some when not all fit). */
    private fun openTab(page: Int, rows: Int, allShown: Boolean = true): RecyclerView {
        navigate(R.id.scenarioFragment)
        // Selecting the page makes ViewPager2 create that tab's fragment, which the wait below
        // looks up.
        activity.findViewById<ViewPager2>(R.id.pager).currentItem = page
        lateinit var list: RecyclerView
        waitFor("$rows rows") {
            // Finds the scenario fragment as the first child of the nav host's fragment. The tab
            // page is then found by the tag FragmentStateAdapter gives it: f followed by its item
            // id, here the page number.
            val f = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
                .fragments[0].childFragmentManager.findFragmentByTag("f$page") as ChildScenarioFragment?
            f?.view?.let { list = it.findViewById(R.id.recyclerView) }
            // The wait needs the view to exist and the adapter count to equal rows. Every row must
            // also be laid out, or, when allShown is false, at least one.
            f?.view != null && list.adapter!!.itemCount == rows && (list.childCount == rows || !allShown && list.childCount > 0)
        }
        return list
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun clickMenu(itemId: Int) {
        // The popup's content is either the ListView itself or a group whose first child is the
        // ListView.
        val list = shadowOf(app).latestPopupWindow.contentView.let { it as? ListView ?: (it as android.view.ViewGroup).getChildAt(0) as ListView }
        // Picks the position whose menu item has the given id, so the order of the menu does not
        // matter.
        list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as android.view.MenuItem).itemId == itemId }, 0)
        idle(100)
    }

    /**
     * A lamp item at 1/20 with value 100; only its channel and delay vary.
     */
    private fun lamp(channel: Int, delay: Int = 0) = ScenarioItem(subnetId = 1, deviceId = 20, channel = channel, value = 100, delay = delay)

    @Test
    fun createScenarioWithIconDelayAndUniversalChannel() {
        startPanel()
        val list = openTab(0, 0)
        (list.parent as View).findViewById<View>(R.id.scenario_add_fab).performClick()
        val d = dialog()
        d.findViewById<EditText>(R.id.nameEditText)!!.setText("Movie")
        d.findViewById<EditText>(R.id.delayEditText)!!.setText("2")
        d.findViewById<EditText>(R.id.universalEditText)!!.setText("7")
        // Opens the icon picker; grid position 5 is expected to store icon 5.
        d.findViewById<View>(R.id.spinner)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<GridView>(R.id.gridView).performItemClick(null, 5, 5)
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the new row") { list.adapter!!.itemCount == 1 }
        val s = io { scenarios.getAll() }.single()
        // The delay text 2 is stored as the Long 2 and the universal channel as 7. A scenario made
        // on page 0 is not scheduled.
        assertEquals(listOf("Movie", 5, 2L, 7, false), listOf(s.name, s.icon, s.delay, s.universalChannel, s.isScheduled))
    }

    @Test
    fun blankNameKeepsTheDialogOpenWithItsError() {
        startPanel()
        val list = openTab(1, 0)
        (list.parent as View).findViewById<View>(R.id.scenario_add_fab).performClick()
        val d = dialog()
        // the logic tab starts a new scenario scheduled
        assertTrue(d.findViewById<SwitchMaterial>(R.id.checkbox)!!.isChecked)
        // Tapping the positive button with the name still empty.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(300)
        assertTrue(d.isShowing)
        // The error is set on the name field, and nothing is written to the table.
        assertEquals(app.getString(R.string.scenario_error_invalid_input), d.findViewById<EditText>(R.id.nameEditText)!!.error)
        assertEquals(0, io { scenarios.getAll() }.size)
    }

    @Test
    fun editScheduledScenarioKeepsItsLogicAndMapsSundayToDayOne() {
        // The seed is scheduled for Monday only (scheduleWeekDay2), with logic on and icon 3.
        addScenario(Scenario("Wake", isScheduled = true, scheduleWeekDay2 = true, enableLogic = true, icon = 3))
        startPanel()
        val list = openTab(1, 1)
        list.getChildAt(0).findViewById<View>(R.id.scenario_item_more).performClick()
        clickMenu(R.id.edit)
        val d = dialog()
        assertEquals("Edit scenario Wake", d.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        d.findViewById<EditText>(R.id.nameEditText)!!.setText("Wake up")
        // Spinner position 1 must be stored as scheduleTimeType 1.
        d.findViewById<Spinner>(R.id.timeType)!!.setSelection(1)
        val sunday = d.findViewById<Chip>(R.id.chip_weekday_1)!!
        assertEquals("Sun", sunday.text)
        // chip_weekday_1, labelled Sun, sets scheduleWeekDay1. java.util.Calendar numbers SUNDAY 1
        // and MONDAY 2, so day flag N matches DAY_OF_WEEK N.
        sunday.isChecked = true
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the edit") { io { scenarios.getAll() }.single().name == "Wake up" }
        val s = io { scenarios.getAll() }.single()
        assertEquals(listOf(true, true, 1, true, true), listOf(s.enableLogic, s.isScheduled, s.scheduleTimeType, s.scheduleWeekDay1, s.scheduleWeekDay2))
        // After the edit, Sunday and Monday are valid and Tuesday is not.
        assertTrue(s.isValidForDay(Calendar.SUNDAY) && s.isValidForDay(Calendar.MONDAY) && !s.isValidForDay(Calendar.TUESDAY))
        waitFor("the row shows Su and Mo") {
            val row = list.getChildAt(0)
            // The row must show a chip only for each checked day.
            row.findViewById<TextView>(R.id.title).text == "Wake up" && row.findViewById<View>(R.id.sunChip).visibility == View.VISIBLE &&
                row.findViewById<View>(R.id.monChip).visibility == View.VISIBLE && row.findViewById<View>(R.id.tueChip).visibility == View.GONE
        }
        // the row's switch turns the schedule off
        list.getChildAt(0).findViewById<SwitchMaterial>(R.id.defaultSwitch).performClick()
        // The row switch clears enableLogic in the table.
        waitFor("logic off") { io { scenarios.getAll() }.single().enableLogic == false }
    }

    @Test
    @Config(qualifiers = "+xhdpi")
    fun rowImagesAreSizedInDpOnADenseScreen() {
        addScenario(Scenario("Plain"))
        startPanel()
        // 64dp at density 2
        val image = openTab(0, 1).getChildAt(0).findViewById<View>(R.id.image).layoutParams
        // Layout params are in pixels, and the +xhdpi qualifier gives density 2, so 64 dp reads as
        // 128.
        assertEquals(listOf(128, 128), listOf(image.width, image.height))
    }

    @Test
    fun editMenuOfARowFurtherDownTheScrolledGrid() {
        // Thirty-two scenarios are more than fit on screen, so openTab only waits for some rows to
        // be laid out.
        repeat(32) { addScenario(Scenario("S$it")) }
        startPanel()
        val list = openTab(0, 32, allShown = false)
        // After the scroll, position 31 has its own view holder. Its menu must edit S31, not the
        // scenario that recycled view showed before.
        list.scrollToPosition(31); idle(100)
        list.findViewHolderForAdapterPosition(31)!!.itemView.findViewById<View>(R.id.scenario_item_more).performClick()
        clickMenu(R.id.edit)
        assertEquals("Edit scenario S31", dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
    }

    @Test
    fun deleteScenarioFromItsMenu() {
        addScenario(Scenario("Old"))
        startPanel()
        val list = openTab(0, 1)
        list.getChildAt(0).findViewById<View>(R.id.scenario_item_more).performClick()
        clickMenu(R.id.delete)
        // Delete asks for confirmation; the row and the table entry go only after the positive
        // button.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("no rows") { list.adapter!!.itemCount == 0 }
        assertEquals(0, io { scenarios.getAll() }.size)
    }

    @Test
    fun itemsOfEachTypeAreAddedEditedAndDeleted() {
        val id = addScenario(Scenario("Items"))
        startPanel()
        // The item screen opens for this scenario id, with configType 0.
        navigate(R.id.scenarioItemFragment, bundleOf("scenarioId" to id, "configType" to 0))
        activity.findViewById<View>(R.id.add).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Add creates one empty item row.
        waitFor("the new row") { list.childCount == 1 }
        val row = list.getChildAt(0)
        // Sets the text, then idles so the edit is written to the item before the next field.
        fun field(vid: Int, text: String) { row.findViewById<EditText>(vid).setText(text); idle(100) }
        // Polls the single stored item until the selected fields match v.
        fun expect(v: List<Any>, f: (ScenarioItem) -> List<Any>) = waitFor("item $v") { f(io { items.getAll(id) }.single()) == v }
        field(R.id.subnetIdTv, "1"); field(R.id.deviceIdTv, "20"); field(R.id.channelTv, "3")
        field(R.id.valueTv, "60"); field(R.id.delayTv, "2")
        expect(listOf(0, 1, 20, 3, 60, 2)) { listOf(it.type, it.subnetId, it.deviceId, it.channel, it.value, it.delay) }
        val type = row.findViewById<Spinner>(R.id.typeTv)
        type.setSelection(1); idle(100)
        // Switching to type 1 forces the channel to 255.
        expect(listOf(1, 255)) { listOf(it.type, it.channel) }
        type.setSelection(2); idle(100)
        expect(listOf(2)) { listOf(it.type) }
        type.setSelection(3); idle(100)
        // For type 3, the channel and value fields take the hex operation code and additional
        // data, which are stored as strings.
        field(R.id.channelTv, "E01C"); field(R.id.valueTv, "0501")
        expect(listOf(3, "E01C", "0501")) { listOf(it.type, it.operationCode, it.additionalData) }
        type.setSelection(4); idle(100)
        // For type 4, panel type position 1 is stored as channel 1 and the value field as the
        // value.
        row.findViewById<Spinner>(R.id.panelTypeSpinner).setSelection(1); idle(100)
        field(R.id.valueTv, "24")
        expect(listOf(4, 1, 24)) { listOf(it.type, it.channel, it.value) }
        row.findViewById<View>(R.id.deleteIv).performClick()
        // Item deletion also asks for confirmation.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("no rows") { list.childCount == 0 }
        assertEquals(0, io { items.getAll(id) }.size)
    }

    @Test
    fun refreshedItemListDropsEveryDeletedRow() {
        // Three lamp items on channels 1, 2 and 3.
        val id = addScenario(Scenario("Three"), lamp(1), lamp(2), lamp(3))
        startPanel()
        navigate(R.id.scenarioItemFragment, bundleOf("scenarioId" to id, "configType" to 0))
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("three rows") { list.childCount == 3 }
        // the first and the last item go at once; adding one reloads the list
        val (a, _, c) = io { items.getAll(id) }
        // These rows are deleted in the table behind the screen's back, so only the reload
        // triggered by add can drop them.
        io { items.delete(a.id!!); items.delete(c.id!!) }
        activity.findViewById<View>(R.id.add).performClick()
        // What should remain is the middle item's channel 2 and the new item's 0, with no stale
        // rows.
        waitFor("the middle row and the new one") {
            list.adapter!!.itemCount == 2 && list.childCount == 2 &&
                (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<EditText>(R.id.channelTv).text.toString() } == listOf("2", "0")
        }
    }

    @Test
    fun scrolledRowsKeepTheValuesOfTheItemsTheyShowedBefore() {
        // panel on/off items (switch on) above broadcast items (switch off): scrolling down
        // rebinds the panel items' rows to broadcast items
        val panel = List(12) { ScenarioItem(subnetId = 1, deviceId = 20, type = 4, channel = 0, value = 100) }
        val broadcast = List(12) { ScenarioItem(subnetId = 1, deviceId = 20, type = 1, channel = 255, value = 0) }
        // Twelve type 4 items (channel 0, value 100) are placed above twelve type 1 items (channel
        // 255, value 0).
        val id = addScenario(Scenario("Long"), *(panel + broadcast).toTypedArray())
        startPanel()
        navigate(R.id.scenarioItemFragment, bundleOf("scenarioId" to id, "configType" to 0))
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the rows") { list.childCount > 0 }
        // Thirty steps of 50 px, with an idle after each one, so rows are rebound along the way.
        repeat(30) { list.scrollBy(0, 50); idle(50) }
        Thread.sleep(300); idle(100)
        // A bound holder at position 23 proves the scroll reached the last item.
        assertTrue(list.findViewHolderForAdapterPosition(23) != null)
        // The table must be unchanged. Rebinding must not write a row's old values into the item
        // it now shows.
        assertEquals(List(12) { listOf(4, 0, 100) } + List(12) { listOf(1, 255, 0) },
            io { items.getAll(id) }.map { listOf(it.type, it.channel, it.value) })
    }

    @Test
    fun tappedScenarioSendsEachItemAfterItsDelay() {
        addScenario(Scenario("Run"), lamp(3), lamp(4, delay = 1))
        startPanel()
        // Tapping a row runs its scenario.
        openTab(0, 1).getChildAt(0).performClick()
        // The first await returns exactly one frame, so the item with delay 1 has not been sent
        // yet.
        val first = awaitFrames(1)
        assertEquals(1, first.size)
        assertTrue(first[0].contains("0031011403640000"))
        // The delayed channel 4 item follows on its own.
        assertTrue(awaitFrames(1).single().contains("0031011404640000"))
    }

    @Test
    fun scheduledScenarioRunsByItselfAtItsTimeOnItsDay() {
        val now = Calendar.getInstance()
        // Near the end of a minute, the test waits into the next minute so that scheduleTime, read
        // after the wait, falls in the same minute as the run.
        if (now.get(Calendar.SECOND) > 55) Thread.sleep(5000)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7. Timer sets only today's flag.
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        addScenario(Scenario("Timer", isScheduled = true, enableLogic = true, scheduleTime = System.currentTimeMillis(),
            scheduleWeekDay1 = today == 1, scheduleWeekDay2 = today == 2, scheduleWeekDay3 = today == 3, scheduleWeekDay4 = today == 4,
            scheduleWeekDay5 = today == 5, scheduleWeekDay6 = today == 6, scheduleWeekDay7 = today == 7), lamp(5))
        // Other day sets flags 1 and 2 only when they are not today, so its days never include
        // today.
        addScenario(Scenario("Other day", isScheduled = true, enableLogic = true, scheduleTime = System.currentTimeMillis(),
            scheduleWeekDay1 = today != 1, scheduleWeekDay2 = today != 2), lamp(6))
        startPanel()
        // startPanel asks for SecurityService. Robolectric only records that request, so the test
        // builds and starts its own instance.
        assertEquals(SecurityService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val service = Robolectric.buildService(SecurityService::class.java).create().startCommand(0, 1).get()
        try {
            val frames = awaitFrames(1)
            assertEquals(1, frames.size)
            assertTrue(frames[0].contains("0031011405640000"))
        } finally {
            // isRunning is cleared in finally, even when an assert fails.
            service.isRunning = false
        }
    }

    @Test
    fun universalSwitchFrameRunsTheScenariosOfItsChannel() {
        addScenario(Scenario("By switch", universalChannel = 9), lamp(7))
        addScenario(Scenario("Other switch", universalChannel = 8), lamp(8))
        startPanel()
        // Operation E01C from 1/30 to the panel with data 09 FF. Channel 9 matches only the By
        // switch scenario.
        feedFrame(1, 30, "E01C", 1, 50, "09FF")
        val frames = awaitFrames(1)
        assertEquals(1, frames.size)
        // Only lamp 7's frame is sent; lamp 8 belongs to channel 8.
        assertTrue(frames[0].contains("0031011407640000"))
    }
}
