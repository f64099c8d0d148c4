/*
 * Shows the contacts stored in the app database in a RecyclerView. Tapping a contact passes its
 * number to a view model owned by the parent fragment, and dialogs add, edit or delete contacts.
 * Every database call runs through Coroutine.ioThenMain, where the first lambda does the database
 * work and the second gives its result to the adapter. After each write a second ioThenMain
 * reloads the whole list. getContactData both returns the rows and stores them in contactList,
 * which the click handlers index by adapter position, so both must come from the same load.
 */
package com.bm.smarthome.ui.voip

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bm.smarthome.R
import com.bm.smarthome.databinding.FragmentContactsBinding
import com.bm.smarthome.db.AppDatabase
import com.bm.smarthome.db.Contact
import com.bm.smarthome.util.Coroutine
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ContactsFragment : Fragment(), VoipContactAdapter.ContactAdapterListener {

    private var _binding: FragmentContactsBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView, because _binding is null
     * outside that span.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so the parent fragment is looked up only on first use, when this fragment is attached.
     * The view model is scoped to the parent fragment, not to this one.
     */
    private val viewModel: VoipViewModel by lazy {
        requireParentFragment().getViewModel()
    }
    internal val contactAdapter = VoipContactAdapter()
    /**
     * Holds the rows from the last getContactData call. Positions reported by the adapter index
     * into this list.
     */
    internal var contactList: List<Contact> = listOf()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentContactsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contactAdapter.setListener(this)

        // The !! holds because getContactData's declared result is a non-null list.
        Coroutine.ioThenMain({ getContactData() }, { contactAdapter.setContactItems(it!!) })
        binding.contactRecyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.contactRecyclerView.adapter = contactAdapter

        binding.contactAddFab.setOnClickListener {
            showAlertDialog(null)
        }
    }

    override fun onItemClicked(position: Int) {
        // Only the number reaches the view model, as a string; for example, number 101 becomes
        // "101".
        viewModel.setSelectedContact(contactList[position].number.toString())
    }

    override fun onItemLongClicked(position: Int) {
        // The order of this array sets the handler's cases below: which 0 is edit and which 1 is
        // delete.
        val voipOptionsArray = arrayOf(getString(R.string.generic_action_edit), getString(R.string.generic_action_delete))
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogCustom)
        // Set the dialog title
        builder.setTitle("")
                .setItems(voipOptionsArray) { dialog, which ->
                    when (which) {
                        0 -> {
                            showAlertDialog(contactList[position])
                        }
                        1 -> {
                            Coroutine.ioThenMain({
                                // Deletes the contact at the long-clicked position in contactList.
                                // The reload in the next lambda runs only after the delete, so the
                                // adapter and contactList are refreshed together.
                                AppDatabase.getInstance(requireContext()).contactDao.delete(contactList[position])
                            }, {
                                Coroutine.ioThenMain({ getContactData() }, { newList ->
                                    contactAdapter.setContactItems(newList!!)
                                })
                            })
                        }
                    }
                    dialog.dismiss()
                }
                .show()
    }

    /**
     * Called inside the ioThenMain work lambdas. It returns the rows for the adapter and replaces
     * contactList, which keeps click positions in step with what the adapter shows.
     */
    internal fun getContactData(): List<Contact> {
        contactList = AppDatabase.getInstance(requireContext()).contactDao.getAllContacts()
        return contactList
    }

    /**
     * A null contact opens an empty form for a new entry. A non-null one pre-fills every field and
     * passes its id on to the saved copy.
     */
    private fun showAlertDialog(contact: Contact?) {
        val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogCustom)
        builder.setTitle(getString(R.string.voip_contact_title_add))
        builder.setMessage(getString(R.string.voip_contact_description_please_fill))

        val inflater = activity?.layoutInflater
        // Inflated with a null parent, since the dialog supplies its own container once shown.
        val dialogLayout: View? = inflater?.inflate(R.layout.add_contact_alert_dialog, null)
        builder.setView(dialogLayout)

        // The !! calls require the add_contact_alert_dialog layout to contain every one of these
        // view ids.
        val nameInputEditText: TextInputEditText = dialogLayout?.findViewById(R.id.nameInputEditText)!!
        val numberInputEditText: TextInputEditText = dialogLayout.findViewById(R.id.numberInputEditText)!!
        val ipInputEditText: TextInputEditText = dialogLayout.findViewById(R.id.ipInputEditText)!!
        val useRTSPCheckBox: CheckBox = dialogLayout.findViewById(R.id.useRTSPCheckbox)!!
        val userNameInputEditText: TextInputEditText = dialogLayout.findViewById(R.id.userNameInputEditText)!!
        val passwordInputEditText: TextInputEditText = dialogLayout.findViewById(R.id.passwordInputEditText)!!

        // Dropdown Menu//
        val spinner: Spinner = dialogLayout.findViewById(R.id.typeSpinner)!!
        val adapter = ArrayAdapter.createFromResource(requireContext(), R.array.device_type_array, android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Credential fields are shown only for the third device type
                if (position == 2) {
                    userNameInputEditText.visibility = View.VISIBLE
                    passwordInputEditText.visibility = View.VISIBLE
                } else {
                    userNameInputEditText.visibility = View.GONE
                    passwordInputEditText.visibility = View.GONE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        useRTSPCheckBox.isChecked = contact?.useRtsp ?: false
        // The stored type is the spinner position, except type 3, which the first entry saves.
        spinner.setSelection(if (contact?.type == 3) 0 else contact?.type ?: 0)
        nameInputEditText.text = Editable.Factory.getInstance().newEditable(contact?.name ?: "")
        numberInputEditText.text = Editable.Factory.getInstance().newEditable(contact?.number?.toString() ?: "")
        ipInputEditText.text = Editable.Factory.getInstance().newEditable(contact?.ipAddress ?: "")
        userNameInputEditText.text = Editable.Factory.getInstance().newEditable(contact?.userName ?: "")
        passwordInputEditText.text = Editable.Factory.getInstance().newEditable(contact?.password ?: "")

        val onAdd = DialogInterface.OnClickListener { dialog, which ->
            var isCheck:Boolean = true
            try {
                // Only parsing is checked. A blank field, "12a", or a value beyond the Int range
                // fails, sets the field error and leaves the dialog open.
                numberInputEditText.text.toString().toInt()
            } catch (e: Exception) {
                isCheck = false
                numberInputEditText.error = "please fill Unit"
            }
            if(isCheck) {
                // Example: choosing entry 0 saves type 3, which reopening maps back to entry 0.
                // Choosing entry 2 saves type 2 and shows the credential fields again. User name
                // and password are saved whatever they hold, even while hidden.
                val tempContact: Contact = Contact(
                        nameInputEditText.text.toString(),
                        numberInputEditText.text.toString().toInt(),
                        ipInputEditText.text.toString(),
                        // The first spinner entry is saved as type 3
                        if (spinner.selectedItemPosition == 0) 3 else spinner.selectedItemPosition,
                        userNameInputEditText.text.toString(),
                        passwordInputEditText.text.toString(),
                        useRTSPCheckBox.isChecked
                )
                if (contact != null) {
                    // Copying the id ties the saved contact to the one being edited. A new contact
                    // keeps the default id that the Contact constructor gives it.
                    tempContact.id = contact.id
                }
                // The reload is nested in the completion lambda, so it reads the database only
                // after insertToDB has returned.
                Coroutine.ioThenMain(
                        { insertToDB(tempContact) },
                        {
                            Coroutine.ioThenMain({ getContactData() }, { newList ->
                                contactAdapter.setContactItems(newList!!)
                            })
                        }
                )
                // Reached only with a valid number, so a failed parse keeps the dialog on screen.
                dialog.dismiss()
            }
        }
        // A null listener here still creates the button. Its real click handling is attached after
        // show.
        builder.setPositiveButton(getString(R.string.voip_contact_action_add), null)
        builder.setNegativeButton(getString(R.string.generic_action_cancel)) { dialog, which -> dialog.cancel() }
        // The add button is wired after show, as a builder's button always closes the dialog: a
        // refused number keeps it open with its error.
        val alertDialog = builder.show()
        // getButton gives null until the dialog is shown, so this line must follow builder.show().
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { onAdd.onClick(alertDialog, AlertDialog.BUTTON_POSITIVE) }
    }

    internal fun insertToDB(contact: Contact) {
        // Used for both adding and editing. Whether an edited contact replaces its row depends on
        // how insertAll handles an existing id.
        AppDatabase.getInstance(requireContext()).contactDao.insertAll(contact)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy. Any later binding access throws, including from a reload that
        // finishes after the view is gone.
        _binding = null
    }
}
