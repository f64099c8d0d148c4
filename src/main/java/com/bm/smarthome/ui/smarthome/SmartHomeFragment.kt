/*
 * Shows a horizontal strip of zones and hosts a child fragment for the selected zone, and on
 * creation asks for USB permission for the first serial driver found. A granted permission arrives
 * as a broadcast to the receiver, which then calls viewModel.connectUSB(). Rooms flow from
 * viewModel.getRooms() into roomsLiveData, whose observer fills the adapter, adds an "addZone"
 * entry in technician mode and opens the first zone when no child is shown. Room clicks swap the
 * child fragment, and the add-room dialog passes a validated Zone to viewModel.addRoom().
 */
package com.bm.smarthome.ui.smarthome

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.bm.smarthome.R
import com.bm.smarthome.databinding.FragmentSmartHomeBinding
import com.bm.smarthome.db.Zone
import com.bm.smarthome.ui.TechnicianViewModel
import com.bm.smarthome.util.Util
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hoho.android.usbserial.driver.UsbSerialProber
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SmartHomeFragment : Fragment(), OnRoomItemClickListener {

    /**
     * Backing field for binding; it is non-null only while the view exists and is set back to null
     * in onDestroyView.
     */
    private var _binding: FragmentSmartHomeBinding? = null
    var roomAdapter: SmartHomeRoomAdapter? = null
    private var listener: OnSmartHomeFragmentInteractionListener? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Child fragment now in R.id.container; null means none is shown, which lets the rooms
     * observer open the first zone again.
     */
    var fragment: Fragment? = null

    /**
     * Both view models are shared with the host activity, the first through Koin and the second
     * through the AndroidX delegate.
     */
    private val viewModel: SmartHomeViewModel by sharedViewModel()

    private val technicianViewModel: TechnicianViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val usbManager = requireContext().getSystemService(Context.USB_SERVICE) as UsbManager

        // Find the available drivers and use the first one.
        val availableDrivers = UsbSerialProber.getDefaultProber()
                .findAllDrivers(usbManager)

        // With no driver found, nothing is requested; with several, only the first device is asked
        // for.
        if (availableDrivers.isNotEmpty()) {
            val driver = availableDrivers[0]

            // If permission is already held, no request is made and this fragment does not call
            // connectUSB itself.
            if (!usbManager.hasPermission(driver.device)) {
                // The receiver is registered before the request so the reply cannot be missed;
                // RECEIVER_NOT_EXPORTED keeps out broadcasts from other apps.
                ContextCompat.registerReceiver(
                        requireContext(),
                        receiver,
                        IntentFilter("INTENT_ACTION_GRANT_USB"),
                        ContextCompat.RECEIVER_NOT_EXPORTED)
                val intent = Intent("INTENT_ACTION_GRANT_USB")
                intent.setPackage(requireContext().packageName)
                // FLAG_MUTABLE lets UsbManager add the device and EXTRA_PERMISSION_GRANTED extras
                // to the broadcast it sends back.
                val permissionIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE)
                usbManager.requestPermission(driver.device, permissionIntent)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        _binding = FragmentSmartHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        roomAdapter = SmartHomeRoomAdapter()
        binding.rooms.addItemDecoration(RoomItemMargin(Util.convertDpToPixel(16f, requireContext()).toInt()))
        binding.rooms.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false)

        binding.rooms.adapter = roomAdapter
        roomAdapter?.listener = this


        // The load is requested before observing; LiveData also hands any value it already holds
        // to the new observer.
        viewModel.getRooms()
        viewModel.roomsLiveData.observe(viewLifecycleOwner) {

            // Copied so that adding the placeholder never changes the list held by the LiveData.
            val rooms = it.toMutableList()

            // Technician mode is read only when rooms are emitted, so toggling it does not refresh
            // the strip until the next emission.
            if (technicianViewModel.isTechMode().value == true) {
                val item = Zone("addZone")
                rooms.add(item)
            }

            roomAdapter?.apply {
                items = rooms
                notifyDataSetChanged()
            }

            // Tested on the original list, so the "addZone" placeholder is never opened
            // automatically; e.g. [A, B] with no child opens A, and a later [A, B, C] keeps the
            // current zone.
            if (it.isNotEmpty() && fragment == null) {
                onRoomItemClick(it[0])
            }
        }
    }

    override fun onRoomItemClick(item: Zone) {

        // commitNow applies the replace at once, so the new zone fragment is in place when this
        // returns.
        fragment = ZoneFragment.newInstance(item)
        childFragmentManager.beginTransaction()
                .replace(R.id.container, fragment!!)
                .commitNow()
    }

    /**
     * Removes only the child fragment and does nothing when none is shown; the next rooms emission
     * then opens the first zone again.
     */
    fun removeRoom() {
        fragment?.let {
            childFragmentManager.beginTransaction().remove(it).commitNow()
            fragment = null
        }
    }

    override fun onAddRoomClick() {
        addRoomDialog()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the interface, or attaching fails with a
        // RuntimeException.
        if (context is OnSmartHomeFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnSmartHomeFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun addRoomDialog() {
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogCustom)
        // dialog title
        builder.setTitle("New Zone")
        // inflate dialog layout
        val viewInsideDialog = layoutInflater.inflate(R.layout.dialog_new_room, null)
        // dialog inputs
        val nameEditText = viewInsideDialog.findViewById<EditText>(R.id.nameEditText)

        val zoneViewRadioGroup = viewInsideDialog.findViewById<RadioGroup>(R.id.zoneViewRadioGroup)


        builder.setView(viewInsideDialog)
        //set positive button; its listener is set after show(), so a blank name keeps the dialog open
        builder.setPositiveButton(android.R.string.ok, null)
        // A null or whitespace-only name sets an error on the field and leaves the dialog open;
        // only a valid name builds the zone.
        val ok = DialogInterface.OnClickListener { dialog, _ ->
            if (nameEditText.text.isNullOrBlank()) {
                nameEditText.error = "invalid input"
            } else {
                val item = Zone()
                item.name = nameEditText.text.toString()


                // The flat button gives 1; any other choice, including nothing checked (-1), gives
                // 2.
                item.zoneViewType = when (zoneViewRadioGroup.checkedRadioButtonId) {
                    R.id.flatRadioButton -> 1
                    else -> 2
                }

                viewModel.addRoom(item)
                dialog.dismiss()
            }
        }
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }

        val dialog = builder.show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            ok.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        }
    }

    /**
     * Has no members; onAttach only checks that the activity implements it.
     */
    interface OnSmartHomeFragmentInteractionListener {
    }

    override fun onDestroy() {
        super.onDestroy()
        // A USB permission request still unanswered leaves the receiver registered on the
        // activity; unregistering one already gone throws, which is ignored.
        runCatching { requireContext().unregisterReceiver(receiver) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Long clicks are ignored.
     */
    override fun onRoomItemLongClick(item: Zone) {

    }

    /**
     * Handles one permission reply and then unregisters itself.
     */
    val receiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {

            // Connects only when the action matches and permission was granted; a denial still
            // reaches the unregister below.
            if (intent?.action == "INTENT_ACTION_GRANT_USB" &&
                    intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                viewModel.connectUSB()
            }

            context?.unregisterReceiver(this)
        }
    }
}
