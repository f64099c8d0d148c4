/*
 * Lists the phone's call history and swaps SIP addresses for contact names and numbers where the
 * host matches a stored contact's IP address. onCreate reads the raw entries from the
 * application's AbtoPhone. onViewCreated then runs createCallLogs, which loads contacts on an IO
 * coroutine and rewrites the entries on the main thread before handing them to CallLogAdapter.
 * Each callLogUpdate event from VoipViewModel rereads the log and repeats this step.
 */
package com.bm.smarthome.ui.voip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.bm.smarthome.R
import com.bm.smarthome.databinding.FragmentCallLogBinding
import com.bm.smarthome.db.AppDatabase
import com.bm.smarthome.db.Contact
import com.bm.smarthome.util.Coroutine
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import org.abtollc.sdk.AbtoApplication
import org.abtollc.sdk.AbtoPhone
import org.abtollc.utils.CallLog
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CallLogFragment : Fragment(), CallLogAdapter.CallLogAdapterListener {
    /**
     * The view model is obtained from the parent fragment, not this one, and only on first use.
     */
    private val viewModel: VoipViewModel by lazy {
        this.requireParentFragment().getViewModel()
    }
    private var _binding: FragmentCallLogBinding? = null
    private var abtoPhone: AbtoPhone? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Holds the entries in display order. The adapter indexes its copy the same way, so the two
     * lists must be updated together.
     */
    private val callLogList: ArrayList<CallLog> = ArrayList()
    private val callLogAdapter = CallLogAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        abtoPhone = (activity?.application as AbtoApplication).abtoPhone
        callLogList.addAll(abtoPhone?.getCallLog(20)!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCallLogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callLogAdapter.setListener(this)

        createCallLogs()

        binding.callLogRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.callLogRecyclerView.adapter = callLogAdapter

        // Bound to viewLifecycleOwner, so the observer is removed together with the view.
        viewModel.callLogUpdate.observe(viewLifecycleOwner) {
            callLogList.clear()
            callLogList.addAll(abtoPhone?.getCallLog(20)!!)
            createCallLogs()
        }

    }

    private fun createCallLogs() {
        Coroutine.ioThenMain(
            { getContactData() },
            { contact ->
                val groupByIp = contact?.let {
                    // Several contacts with the same ipAddress share one key, and only the first
                    // of them is used below.
                    it.groupBy { contact ->
                        contact.ipAddress
                    }
                }

                for (i in 0 until callLogList.size) {
                    // Host part of a SIP address such as "<sip:user@host>"
                    val domain =
                        callLogList[i].number.substringAfter('@').substringBefore('>')
                    // For example, "<sip:100@host>" yields "host". A matching contact replaces the
                    // name and number; otherwise the number becomes "host".
                    if (groupByIp!!.containsKey(domain)) {
                        callLogList[i].callRecord = groupByIp[domain]?.get(0)?.name
                        callLogList[i].number = groupByIp[domain]?.get(0)?.number.toString()
                    } else {
                        callLogList[i].number = domain
                    }
                }

                // This runs after the rewrite, so the adapter receives the resolved names rather
                // than raw addresses.
                callLogAdapter.setCallLogs(callLogList)
            })
    }

    private fun getContactData(): List<Contact> {
        val db: AppDatabase = AppDatabase.getInstance(requireContext())
        return db.contactDao.getAllContacts()
    }

    override fun onItemClicked(position: Int) {
        // By now the number holds the rewritten value, not the original SIP address.
        viewModel.setSelectedContact(callLogList[position].number)
    }

    override fun onItemLongClicked(position: Int) {
        val items = arrayOf<CharSequence>(getString(R.string.generic_action_delete))
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogCustom)
            .setTitle("")
            .setItems(items) { di, i ->
                when (i) {
                    0 -> {
                        // The id is read before the entry is removed, and the shortened list then
                        // goes to the adapter so positions stay aligned.
                        abtoPhone?.removeCallLog(callLogList[position]._id)
                        callLogList.removeAt(position)
                        callLogAdapter.setCallLogs(callLogList)
                    }

                }
                di.dismiss()
            }
            .show()

    }

    override fun onPlayButtonClicked(position: Int) {
        viewModel.clickedOnPlayButton(callLogList[position])
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
