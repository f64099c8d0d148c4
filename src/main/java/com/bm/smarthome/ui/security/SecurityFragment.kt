/*
 * Shows the four security modes (off, night, out, vacation), keeps the screen behind a password
 * dialog and highlights the current mode. Tapping a mode stores it and a timestamp in shared
 * preferences, posts it on the event bus and asks the scenario view model to load that mode's
 * scenario items under a negative id (-1 night, -2 vacation, -3 out, -4 off). The observer then
 * fires each loaded item as a delayed device command, once per tap, because of the
 * isScenarioItemClick flag. Mode events from elsewhere repaint the highlight, and a long press
 * opens a menu leading to the scenario editor for the same id.
 */
package com.bm.smarthome.ui.security

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bm.smarthome.R
import com.bm.smarthome.databinding.FragmentSecurityBinding
import com.bm.smarthome.db.Sensor
import com.bm.smarthome.eventbus.EventManager
import com.bm.smarthome.eventbus.PacketListener
import com.bm.smarthome.repository.SecurityRepository
import com.bm.smarthome.ui.scenario.ScenarioViewModel
import com.bm.smarthome.util.Coroutine
import com.bm.smarthome.util.SharedPreferenceUtil
import com.common.face.api.FaceUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.abtollc.utils.Log
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SecurityFragment : Fragment(), PacketListener {

    private val scenarioViewModel: ScenarioViewModel by viewModel()
    private val securityViewModel: SecurityViewModel by viewModel()
    private val securityRepository: SecurityRepository by inject()
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentSecurityBinding? = null
    private val binding: FragmentSecurityBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        scenarioViewModel.addSecurityScenarios()
        // 40002: security mode event
        EventManager.getInstance().addEventListener(40002, this)
        _binding = FragmentSecurityBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults to 0 when nothing is stored, so a first start shows Off highlighted; a stored
        // value outside 0–3 leaves no mode highlighted.
        val securityModeInt = SharedPreferenceUtil.getInt(context, "securityMode", 0)
        when (securityModeInt) {
            0 -> {
                setSelectedBackground(binding.offImage, binding.offTextView)
            }
            1 -> {
                setSelectedBackground(binding.nightImage, binding.nightTextView)
            }
            2 -> {
                setSelectedBackground(binding.outImage, binding.outTextView)
            }
            3 -> {
                setSelectedBackground(binding.vacationImage, binding.vacationTextView)
            }
        }

        // A LiveData observer can receive the last value again when it is re-registered. The flag
        // check drops such deliveries, so items fire only after a tap set the flag, and clearing
        // it first stops a repeat emission from firing them twice.
        scenarioViewModel.scenarioItemLiveData.observe(viewLifecycleOwner, {
            if (!scenarioViewModel.isScenarioItemClick) return@observe
            scenarioViewModel.isScenarioItemClick = false
            it?.forEach { scenarioItem ->
                Log.d("Scenario", "after first post")
                // Each item is scheduled on this thread's looper with its own delay in seconds,
                // counted from the same moment and not added up: delays 2 and 5 fire at 2000 ms
                // and 5000 ms.
                Handler(Looper.myLooper()!!).postDelayed({
                    when (scenarioItem.type) {
                        0 -> {
                            //lamp independent
                            scenarioViewModel.sendLampCommand(
                                scenarioItem.subnetId,
                                scenarioItem.deviceId,
                                scenarioItem.channel,
                                scenarioItem.value
                            )
                        }
                        1 -> {
                            //light group
                            scenarioViewModel.sendLampCommand(
                                scenarioItem.subnetId,
                                scenarioItem.deviceId,
                                255,
                                scenarioItem.value
                            )
                        }
                        2 -> {
                            //universal
                            scenarioViewModel.sendUniversalCommand(
                                scenarioItem.subnetId,
                                scenarioItem.deviceId,
                                scenarioItem.channel,
                                scenarioItem.value
                            )
                        }
                        // Device items send an operation code and extra data instead of a channel
                        // and value.
                        3 -> {
                            //devices
                            scenarioViewModel.sendCommand(
                                scenarioItem.subnetId,
                                scenarioItem.deviceId,
                                scenarioItem.operationCode,
                                scenarioItem.additionalData
                            )
                        }
                        // Item types outside 0–4 match no branch and send nothing.
                        4 -> {
                            //panel controls
                            scenarioViewModel.sendPanelControlCommand(
                                scenarioItem.subnetId,
                                scenarioItem.deviceId,
                                scenarioItem.channel,
                                scenarioItem.value
                            )
                        }
                    }
                }, scenarioItem.delay * 1000L)
            }

        })


        // Runs on every view creation, so each return to this screen asks for the password again.
        openPasswordDialog()


        // Night is stored as 1, out as 2 and vacation as 3, the same mapping used at startup and
        // in receivedMessage, so the highlight survives a restart.
        binding.night.setOnClickListener {
            postSecurityMode(1)
            onScenarioClicked(-1)
            SharedPreferenceUtil.storeInt(context, "securityMode", 1)
            SharedPreferenceUtil.storeLong(context, "securityTime", System.currentTimeMillis())
            setSelectedBackground(binding.nightImage, binding.nightTextView)
        }

        // Each long press passes the same negative id that the matching tap loads, so the editor
        // changes the scenario that the tap runs.
        binding.night.setOnLongClickListener {
            showPopUpMenu(it, -1)
            true
        }

        binding.vacation.setOnLongClickListener {
            showPopUpMenu(it, -2)
            true
        }

        binding.out.setOnLongClickListener {
            showPopUpMenu(it, -3)
            true
        }

        binding.off.setOnLongClickListener {
            showPopUpMenu(it, -4)
            true
        }

        binding.vacation.setOnClickListener {
            postSecurityMode(3)
            onScenarioClicked(-2)
            setSelectedBackground(binding.vacationImage, binding.vacationTextView)
            SharedPreferenceUtil.storeInt(context, "securityMode", 3)
            SharedPreferenceUtil.storeLong(context, "securityTime", System.currentTimeMillis())
        }
        binding.out.setOnClickListener {
            postSecurityMode(2)
            onScenarioClicked(-3)
            setSelectedBackground(binding.outImage, binding.outTextView)
            SharedPreferenceUtil.storeInt(context, "securityMode", 2)
            SharedPreferenceUtil.storeLong(context, "securityTime", System.currentTimeMillis())
        }
        // Off does not go through postSecurityMode: it posts 0 with no exit delay and also stops
        // any running alarm.
        binding.off.setOnClickListener {
            onScenarioClicked(-4)
            SharedPreferenceUtil.storeInt(context, "securityMode", 0)
            SharedPreferenceUtil.storeLong(context, "securityTime", System.currentTimeMillis())
            EventManager.getInstance().postEvent(40002, 0)
            securityViewModel.stopAlarm(requireContext())
            setSelectedBackground(binding.offImage, binding.offTextView)
        }

    }

    /**
     * Posts the armed mode (40002) with the longest exit delay of the mode's sensors, in seconds:
     * the main screen counts it down.
     */
    private fun postSecurityMode(mode: Int) = Coroutine.io {
        // Runs on the IO dispatcher because it reads from the repository. Sensors with exit delays
        // 10, 30 and 0 post 30; a mode with no sensors posts 0.
        EventManager.getInstance().postEvent(40002, mode, securityRepository.getSecurityScenario(mode).maxOfOrNull { it.exitDelay } ?: 0)
    }

    private fun onScenarioClicked(id: Int) {
        scenarioViewModel.getScenarioItems(id)
        // This flag is the only thing that lets the observer in onViewCreated act on the next
        // emission.
        scenarioViewModel.isScenarioItemClick = true
    }

    private fun showPopUpMenu(view: View, id: Int) {
        val popUpMenu = PopupMenu(requireContext(), view)
        val popUpInflater = popUpMenu.menuInflater
        // The menu has a single handled entry; any other item is consumed and does nothing.
        popUpInflater.inflate(R.menu.menu_security, popUpMenu.menu)
        popUpMenu.show()

        popUpMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.config_security -> {
                    // Config type 2 is passed with the mode's negative scenario id.
                    val action =
                        SecurityFragmentDirections.actionSecurityFragmentToScenarioItemFragment(
                            id,
                            2
                        )
                    findNavController().navigate(action)
                }
            }
            true
        }

    }

    /**
     * Resets all four images and labels to white with no background, then marks only the given
     * pair, so exactly one mode is highlighted at a time.
     */
    private fun setSelectedBackground(imageView: ImageView, textView: TextView) {
        binding.outImage.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))
        binding.vacationImage.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))
        binding.nightImage.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))
        binding.offImage.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))
        binding.outImage.background = null
        binding.vacationImage.background = null
        binding.nightImage.background = null
        binding.offImage.background = null
        binding.outTextView.setTextColor(resources.getColor(R.color.white))
        binding.vacationTextView.setTextColor(resources.getColor(R.color.white))
        binding.nightTextView.setTextColor(resources.getColor(R.color.white))
        binding.offTextView.setTextColor(resources.getColor(R.color.white))
        textView.setTextColor(resources.getColor(R.color.secondary_color))
        imageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.secondary_color))
        imageView.background = resources.getDrawable(R.drawable.security_selected_background)
    }

    /**
     * The dialog cannot be dismissed by tapping outside it or pressing back; the only ways out are
     * a correct password or Cancel, which leaves the screen.
     */
    private fun openPasswordDialog() {
        val alertDialogBuilder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogCustom)
        alertDialogBuilder.setTitle(getString(R.string.general_title_please_enter_password))
        val v = layoutInflater.inflate(R.layout.dialog_password, null)
        val passwordEditText = v.findViewById<EditText>(R.id.passwordEditText)
        val passwordError = v.findViewById<TextView>(R.id.passwordError)


        alertDialogBuilder.setView(v)
        // The builder's listener is left empty because the real check is attached after show(). A
        // builder listener always dismisses the dialog, even on a wrong password.
        alertDialogBuilder.setPositiveButton(android.R.string.ok) { dialog, id -> }
        alertDialogBuilder.setNegativeButton(android.R.string.cancel) { dialog, id ->
            dialog.dismiss()
            try {
                // findNavController throws IllegalStateException when no NavController is found;
                // that case is caught and only the dialog closes.
                findNavController().popBackStack()
            } catch (e: IllegalStateException) {
            }

        }
        alertDialogBuilder.setCancelable(false)
        val alertDialog = alertDialogBuilder.show()
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val password = passwordEditText.text.toString()
            // Falls back to the password from string resources when none is stored.
            val storedPassword =
                SharedPreferenceUtil.getString(context, "security_password", getString(R.string.DEFAULT_PASSWORD))
            var dismiss = true

            // Empty input and a mismatch each show their own message and keep the dialog open. The
            // comparison is exact, case-sensitive string equality.
            if (password.isEmpty()) {
                passwordError.text = getString(R.string.general_error_please_type_password)
                passwordError.visibility = View.VISIBLE
                dismiss = false
            } else if (passwordEditText.text.toString() != storedPassword) {
                passwordError.text = getString(R.string.general_error_incorrect_password)
                passwordError.visibility = View.VISIBLE
                dismiss = false
            }

            if (dismiss) {
                alertDialog.dismiss()
            }
        }
    }

    /**
     * Events can be posted from a background coroutine, as postSecurityMode does, so painting is
     * moved onto the UI thread. Only message[0], the mode, is read; the exit delay is ignored
     * here.
     */
    override fun receivedMessage(id: Int, vararg message: Any?) {

        if (id == 40002) {
            val mode = message[0] as Int
            // Defaults to the off image with no label; modes 0–3 replace both.
            var imageView:ImageView = binding.offImage
            var textView:TextView? = null
            when (mode) {
                0 -> {
                    textView = binding.offTextView
                    imageView = binding.offImage
                }
                1 -> {
                    textView = binding.nightTextView
                    imageView = binding.nightImage
                }
                2 -> {
                    textView = binding.outTextView
                    imageView = binding.outImage
                }
                3 -> {
                    textView = binding.vacationTextView
                    imageView = binding.vacationImage
                }
            }
            requireActivity().runOnUiThread {
                setSelectedBackground(
                    imageView,
                    textView!!
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onPause removes the listener; a view kept through the pause must hear mode changes again
        EventManager.getInstance().addEventListener(40002, this)
    }

    override fun onPause() {
        super.onPause()
        // Mode events posted while paused are not painted; a recreated view picks the mode up
        // again from shared preferences in onViewCreated.
        EventManager.getInstance().removeEventListener(40002, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view from being held; any later use of binding
        // throws.
        _binding = null
    }

}

/**
 * True when the "ExtAlarm" + id input differs from its resting state: a defaultActive sensor
 * detects at state 1, any other sensor at state 0. Any other reading gives false.
 */
fun Sensor.detect(): Boolean {
    return (defaultActive && FaceUtil.ExtInputGetState("ExtAlarm$id") == 1 || !defaultActive && FaceUtil.ExtInputGetState(
        "ExtAlarm$id"
    ) == 0)
}
