/*
 * Shared base for the voip tests, built on PanelTest. phone, db and destination are getters, so
 * each use reads the current application, database and navigation state. startLicensed() must come
 * first in a test, because it starts the activity that every other helper reads. shown() looks
 * through the fragment tree, rows() lays a RecyclerView out before reading its children, and the
 * dialog helpers always act on the latest dialog. After each test, leaveEventBus() unregisters the
 * voip screen from the event bus.
 */
package com.bm.smarthome.voip

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bm.smarthome.PanelTest
import com.bm.smarthome.R
import com.bm.smarthome.db.AppDatabase
import com.bm.smarthome.db.Contact
import com.bm.smarthome.eventbus.EventManager
import com.bm.smarthome.ui.voip.CallingFragment
import com.bm.smarthome.ui.voip.VoipFragment
import org.abtollc.sdk.AbtoApplication
import org.abtollc.sdk.AbtoPhone
import org.junit.After
import org.robolectric.shadows.ShadowDialog

/** The panel behind the licence gate, started as a passed check starts it; helpers for screens and dialogs. */
abstract class PhonePanelTest : PanelTest() {
    val phone: AbtoPhone get() = (app as AbtoApplication).abtoPhone
    val db: AppDatabase get() = AppDatabase.getInstance(app)
    /**
     * Null when the nav controller has no current destination, so comparisons with an id are
     * simply false.
     */
    val destination get() = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    /** VoipFragment leaves the app-wide event bus in onStop, which a test's activity never reaches. */
    @After
    fun leaveEventBus() {
        // shown() throws when no VoipFragment is present, so runCatching turns that into an early
        // return.
        val voip = runCatching { shown<VoipFragment>() }.getOrNull() ?: return
        // The two event ids the voip screen listens on.
        listOf(40004, 40005).forEach { EventManager.getInstance().removeEventListener(it, voip) }
    }

    /** What a passed licence check does: isRegistered = true, then initPhone(). */
    fun startLicensed() {
        startPanel()
        activity.javaClass.getDeclaredField("isRegistered").apply { isAccessible = true }.setBoolean(activity, true)
        activity.javaClass.getDeclaredMethod("initPhone").apply { isAccessible = true }.invoke(activity)
        idle()
    }

    /**
     * Inserts a contact with only name, number and IP through io{}, before or after the panel
     * starts.
     */
    fun addContact(name: String, number: Int, ip: String) = io { db.contactDao.insertAll(Contact(name, number, ip)) }

    /** The fragment of type T shown under the nav host (dialog destinations included) or inside one. */
    inline fun <reified T : Fragment> shown(): T = shown(T::class.java)

    fun <T : Fragment> shown(type: Class<T>): T {
        // Depth-first search: the fragment itself, then each child manager's fragments in order.
        // The first match wins.
        fun find(f: Fragment): Fragment? = if (type.isInstance(f)) f else f.childFragmentManager.fragments.firstNotNullOfOrNull { find(it) }
        val found = find(activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!)
        // Fails with an AssertionError naming the type when nothing matches.
        return type.cast(found ?: throw AssertionError("${type.simpleName} not shown"))!!
    }

    /** Waits for the calling screen and returns the name it shows. */
    fun callingScreenName(): String {
        waitFor("the calling screen") { destination == R.id.callingFragment }
        val screen = shown<CallingFragment>().requireView()
        // The name is filled in after the screen opens, so the test waits until it is no longer
        // empty.
        waitFor("the name shown") { text(screen, R.id.partnerName).isNotEmpty() }
        return text(screen, R.id.partnerName)
    }

    /**
     * Runs the work the click posted before returning.
     */
    fun click(view: View, id: Int) { view.findViewById<View>(id).performClick(); idle() }

    fun text(view: View, id: Int): String = view.findViewById<TextView>(id).text.toString()

    /** The rows the list shows, laid out. */
    fun rows(list: RecyclerView): List<View> {
        // A RecyclerView creates row views only during layout. Forcing a 1000 x 1000 px pass makes
        // the visible rows exist, and rows beyond that area are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Fails with ClassCastException when the latest dialog is not an appcompat AlertDialog.
     */
    fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Picks an entry of the latest list dialog (e.g. edit/delete). Like the add buttons, it is not
     * followed by idle(): while a form dialog with a hidden field in a TextInputLayout shows, the
     * TextInputLayout re-requests layout on every pass, so forms are filled and confirmed at once.
     */
    fun pickItem(i: Int) = dialog().listView.performItemClick(null, i, i.toLong())

    /**
     * Unlike pickItem(), idles after the click, for confirms whose dialog closes.
     */
    fun positive() { dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle() }
}
