/*
 * Tests of the contact form in the voip tab's contact list. A contact is added through the
 * add-button dialog, read back from the Room DAO through io{}, edited in place and then deleted,
 * with the list and the database kept in step. A second test checks that a non-numeric unit number
 * is refused. fill() and the dialog lookups always act on the latest dialog. Form confirms are
 * made at once, without idle() in between, for the reason given on PhonePanelTest.pickItem.
 */
package com.bm.smarthome.voip

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bm.smarthome.R
import com.bm.smarthome.db.Contact
import com.bm.smarthome.ui.voip.ContactsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ContactsTest : PhonePanelTest() {

    /**
     * The contact list is nested under the voip screen, which is why shown() searches child
     * fragments.
     */
    private fun openContacts(): ContactsFragment {
        startLicensed()
        activity.binding.voipLinear.performClick()
        idle(100)
        return shown()
    }

    /**
     * dialog() is looked up anew for each field, so fields are filled in whichever dialog is the
     * latest.
     */
    private fun fill(vararg fields: Pair<Int, String>) =
        fields.forEach { (id, s) -> dialog().findViewById<EditText>(id)!!.setText(s) }

    private fun list(f: ContactsFragment) = f.requireView().findViewById<RecyclerView>(R.id.contactRecyclerView)

    @Test
    fun contactIsAddedListedEditedAndDeleted() {
        val f = openContacts()
        f.requireView().findViewById<View>(R.id.contact_add_fab).performClick()
        fill(R.id.nameInputEditText to "Gate", R.id.numberInputEditText to "12", R.id.ipInputEditText to "10.0.0.5",
            R.id.userNameInputEditText to "admin", R.id.passwordInputEditText to "secret")
        // Spinner position 2 is expected to be saved as type 2.
        dialog().findViewById<Spinner>(R.id.typeSpinner)!!.setSelection(2)
        dialog().findViewById<CheckBox>(R.id.useRTSPCheckbox)!!.isChecked = true
        positive()
        waitFor("the contact in the list") { rows(list(f)).size == 1 }
        val saved = io { db.contactDao.getAllContacts() }.single()
        // The expected row holds the spinner position as its type and true for the RTSP checkbox.
        assertEquals(Contact("Gate", 12, "10.0.0.5", 2, "admin", "secret", true), saved)
        assertEquals("Gate", text(rows(list(f))[0], R.id.contactNameTextView))

        rows(list(f))[0].performLongClick(); idle()
        // Item 0 of the long-press menu edits, and the form comes back filled with the saved
        // values.
        pickItem(0)
        assertEquals("10.0.0.5", dialog().findViewById<EditText>(R.id.ipInputEditText)!!.text.toString())
        fill(R.id.nameInputEditText to "Front gate")
        positive()
        waitFor("the edited contact") { io { db.contactDao.getAllContacts() }.singleOrNull()?.name == "Front gate" }
        // An edit must keep the id: the contact is updated, not deleted and inserted again.
        assertEquals(saved.id, io { db.contactDao.getAllContacts() }[0].id)

        waitFor("the list refreshed") { text(rows(list(f))[0], R.id.contactNameTextView) == "Front gate" }
        rows(list(f))[0].performLongClick(); idle()
        // Item 1 of the long-press menu deletes.
        pickItem(1); idle()
        waitFor("the contact deleted") { io { db.contactDao.getAllContacts() }.isEmpty() && rows(list(f)).isEmpty() }
    }

    @Test
    fun numberThatIsNotANumberIsRefused() {
        val f = openContacts()
        f.requireView().findViewById<View>(R.id.contact_add_fab).performClick()
        fill(R.id.nameInputEditText to "Gate", R.id.numberInputEditText to "12a", R.id.ipInputEditText to "10.0.0.5")
        val number = dialog().findViewById<EditText>(R.id.numberInputEditText)!!
        // No idle while the form shows (see pickItem).
        val add = dialog().getButton(AlertDialog.BUTTON_POSITIVE)
        add.performClick()
        // "12a" is refused: nothing is saved, the number field shows an error and the dialog stays
        // open.
        assertEquals(emptyList<Contact>(), io { db.contactDao.getAllContacts() })
        assertEquals("please fill Unit", number.error?.toString())
        assertTrue(dialog().isShowing)

        number.setText("12")
        // After the correction, the same button saves the contact and closes the dialog.
        add.performClick()
        waitFor("the contact saved") { io { db.contactDao.getAllContacts() }.singleOrNull()?.name == "Gate" }
        assertFalse(dialog().isShowing)
    }
}
