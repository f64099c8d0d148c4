/*
 * Shows the security settings screen, gated by a password dialog, with one row per sensor plus
 * four connection fields kept in shared preferences. Sensor rows are rebuilt from scratch each
 * time sensorsLiveData emits, and each row is a SecurityItemsCustomView whose controls write back
 * into its Sensor and call updateSensor. Editable row values go through a popup menu, and for
 * names and delays a follow-up dialog, and come back through a fresh LiveData that the row
 * observes with the view lifecycle. The four text fields are filled from SharedPreferenceUtil
 * first, and only then get watchers that store every later edit.
 */
package com.bm.smarthome.ui.security

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController

import com.bm.smarthome.R
import com.bm.smarthome.databinding.FragmentSettingSecurityBinding
import com.bm.smarthome.db.Sensor
import com.bm.smarthome.util.SharedPreferenceUtil

import org.koin.androidx.viewmodel.ext.android.viewModel

class SecuritySettingFragment : Fragment() {
    private var _binding: FragmentSettingSecurityBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Obtained lazily through Koin's viewModel delegate, so the same SecurityViewModel instance
     * serves the fragment across view recreations.
     */
    val viewModel: SecurityViewModel by viewModel()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSettingSecurityBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy; any binding access after
        // this point throws through the !! getter.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.testerButton.setOnClickListener {
            findNavController().navigate(R.id.sensorTestFragment)
        }
        // The password dialog is shown every time the view is created; it does not block the calls
        // below, so sensors load behind it.
        openPasswordDialog()
        viewModel.getSensors()
        // Observed with viewLifecycleOwner so rows are never built after onDestroyView, when
        // binding is null.
        viewModel.sensorsLiveData.observe(viewLifecycleOwner) {
            // An empty table is seeded with sensors 1 to 7; this empty emission itself draws no
            // rows, since the loop below runs zero times.
            if (it.isEmpty()) {
                viewModel.insert(
                    listOf(
                        Sensor(1),
                        Sensor(2),
                        Sensor(3),
                        Sensor(4),
                        Sensor(5),
                        Sensor(6),
                        Sensor(7)
                    )
                )
            }
            // Every emission rebuilds the whole list, so old rows must be removed first or they
            // would be duplicated.
            binding.sensorsParent.removeAllViews()
            for (sensor in it) {
                binding.sensorsParent.addView(SecurityItemsCustomView(requireContext()).apply {
                    this.binding.apply {
                        // The number is written to the view directly, not through the row's no
                        // setter, so no stays null.
                        numberTV.text = sensor.id.toString()
                        nameTV.apply {
                            text = sensor.name
                            setOnClickListener {
                                // Each tap creates a new popup and a new LiveData, so only the
                                // observer from that tap receives the edited value.
                                editPopUp(this).observe(viewLifecycleOwner) {
                                    try {
                                        // The Sensor from the emitted list is changed in place and
                                        // then handed to updateSensor.
                                        sensor.name = it
                                        viewModel.updateSensor(sensor)
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }
                        exitDelayTV.apply {
                            // Shown in seconds with a suffix, for example an exitDelay of 30
                            // appears as "30 s".
                            text = "${sensor.exitDelay} s"
                            setOnClickListener {
                                editPopUp(this, InputType.TYPE_CLASS_NUMBER).observe(
                                    viewLifecycleOwner
                                ) {
                                    try {
                                        // toInt throws on empty or non-numeric text, such as "",
                                        // and the empty catch then leaves the sensor unchanged and
                                        // skips the update; "12" stores 12.
                                        sensor.exitDelay = it.toInt()
                                        viewModel.updateSensor(sensor)
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }
                        entryDelayTV.apply {
                            text = "${sensor.entryDelay} s"
                            setOnClickListener {
                                editPopUp(this, InputType.TYPE_CLASS_NUMBER).observe(
                                    viewLifecycleOwner
                                ) {
                                    try {
                                        sensor.entryDelay = it.toInt()
                                        viewModel.updateSensor(sensor)
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }
                        typeTV.apply {
                            text = sensor.type
                            setOnClickListener {
                                editTypePopUp(this).observe(viewLifecycleOwner) {
                                    // The value is always one of the four fixed strings produced
                                    // by editTypePopUp.
                                    sensor.type = it
                                    viewModel.updateSensor(sensor)
                                }
                            }
                        }
                        defaultSwitch.apply {
                            isChecked = sensor.defaultActive
                            // The listener is set after isChecked so that setting the initial
                            // state does not trigger an update.
                            setOnCheckedChangeListener { _, b ->
                                sensor.defaultActive = b
                                viewModel.updateSensor(sensor)
                            }
                        }
                        checkBox1.apply {
                            isChecked = sensor.scenario1
                            setOnCheckedChangeListener { _, b ->
                                sensor.scenario1 = b
                                viewModel.updateSensor(sensor)
                            }
                        }
                        checkBox2.apply {
                            isChecked = sensor.scenario2
                            setOnCheckedChangeListener { _, b ->
                                sensor.scenario2 = b
                                viewModel.updateSensor(sensor)
                            }
                        }
                        checkBox3.apply {
                            isChecked = sensor.scenario3
                            setOnCheckedChangeListener { _, b ->
                                sensor.scenario3 = b
                                viewModel.updateSensor(sensor)
                            }
                        }
                    }
                })

            }
        }
        // Fields are prefilled before any TextWatcher is attached, so these setText calls do not
        // write back to preferences.
        binding.subnetEditText.setText(
            SharedPreferenceUtil.getString(
                context,
                "securitySubnetId", ""
            )
        )
        binding.deviceIdEditText.setText(
            SharedPreferenceUtil.getString(
                context,
                "securityDeviceId", ""
            )
        )
        binding.channelEditText.setText(
            SharedPreferenceUtil.getString(
                context,
                "securityChannel", ""
            )
        )
        // Relay time is kept as a long, 5 when nothing is stored, and shown as text.
        binding.relayTimeEditText.setText(
            SharedPreferenceUtil.getLong(
                context,
                "relayTime", 5
            ).toString()
        )
        // Every edit, including clearing the field, overwrites the stored subnet id with the
        // current text.
        binding.subnetEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                SharedPreferenceUtil.storeString(
                    context,
                    "securitySubnetId",
                    p0.toString()
                )
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
        binding.deviceIdEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                SharedPreferenceUtil.storeString(
                    context,
                    "securityDeviceId",
                    p0.toString()
                )
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
        binding.channelEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Reads the field itself rather than p0; both hold the same content after the
                // change.
                SharedPreferenceUtil.storeString(
                    context,
                    "securityChannel",
                    binding.channelEditText.text.toString()
                )
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
        binding.relayTimeEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Only store the relay time once the field holds a valid number
                binding.relayTimeEditText.text.toString().toLongOrNull()?.let {
                    // Input such as "" or "-" gives null and nothing is stored, so the last valid
                    // relay time stays in place; "12" stores 12.
                    SharedPreferenceUtil.storeLong(
                        context,
                        "relayTime",
                        it
                    )
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Any item in menu_edit opens the edit dialog, because the item id is never checked. OK posts
     * the typed text to the returned LiveData, and Cancel posts nothing, so the caller's observer
     * never fires.
     */
    private fun editPopUp(view: TextView, inputType: Int = InputType.TYPE_CLASS_TEXT): LiveData<String> {
        val liveData = MutableLiveData<String>()
        PopupMenu(requireContext(), view).apply {

            setOnMenuItemClickListener {
                val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogCustom)
                builder.setTitle("Edit \u0670Value")
                val dialogLayout =
                    layoutInflater.inflate(R.layout.dialog_edit_delay, null)
                val editText = dialogLayout.findViewById<EditText>(R.id.valueEditText)
                // Callers pass TYPE_CLASS_NUMBER for delays, which limits the keyboard but still
                // allows an empty value.
                editText.inputType = inputType
                builder.setView(dialogLayout)
                builder.setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                    liveData.postValue(editText.text.toString())
                    dialogInterface.dismiss()
                }
                builder.setNegativeButton(android.R.string.cancel) { dialogInterface, _ ->
                    dialogInterface.cancel()
                }
                builder.show()
                return@setOnMenuItemClickListener true
            }
            menuInflater.inflate(R.menu.menu_edit, menu)
            show()
        }
        return liveData
    }
    /**
     * Maps the four type menu ids to fixed strings with a synchronous setValue; any other id
     * leaves the LiveData without a value.
     */
    private fun editTypePopUp(view: View): LiveData<String> {
        val liveData = MutableLiveData<String>()
        PopupMenu(requireContext(), view).apply {

            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.defaul -> {
                        liveData.value = "Default"
                    }
                    R.id.magnet -> {
                        liveData.value = "Magnet"
                    }
                    R.id.motion -> {
                        liveData.value = "Motion"
                    }
                    R.id.smoke -> {
                        liveData.value = "Smoke"
                    }
                }
                return@setOnMenuItemClickListener true
            }
            menuInflater.inflate(R.menu.menu_security_type, menu)
            show()
        }
        return liveData
    }

    /**
     * A non-cancelable password prompt: Cancel pops this screen off the back stack, and OK closes
     * the dialog only when the typed text matches the stored password.
     */
    private fun openPasswordDialog() {
        val dialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogCustom)
            .setTitle(getString(R.string.general_title_please_enter_password))
        val dialogLayout = layoutInflater.inflate(R.layout.dialog_password, null)
        val editTextPassword =
            dialogLayout.findViewById<EditText>(R.id.passwordEditText)
        val errorView = dialogLayout.findViewById<TextView>(R.id.passwordError)
        dialog.setView(dialogLayout)
        // A null listener here, replaced after show, stops the positive button from closing the
        // dialog on its own, so a wrong entry keeps it open.
        dialog.setPositiveButton(android.R.string.ok, null)
        dialog.setNegativeButton(android.R.string.cancel) { dialogInterface, i ->
            dialogInterface.dismiss()
            findNavController().popBackStack()
        }
        dialog.setCancelable(false)
        val alertDialog = dialog.show()
        // getButton only returns the button once the dialog has been shown, so this must follow
        // show.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            val pass = editTextPassword.text.toString()
            // Falls back to the DEFAULT_PASSWORD string resource when no password has been stored.
            val mainPassword = SharedPreferenceUtil.getString(
                context,
                "password", getString(R.string.DEFAULT_PASSWORD)
            )
            var valid = true
            // Empty input shows the "please type" error, a mismatch shows the "incorrect" error,
            // and in both cases the dialog stays open.
            if (pass.isEmpty()) {
                errorView.text = getString(R.string.general_error_please_type_password)
                errorView.visibility = View.VISIBLE
                valid = false
            } else if (editTextPassword.text.toString() != mainPassword) {
                errorView.text = getString(R.string.general_error_incorrect_password)
                errorView.visibility = View.VISIBLE
                valid = false
            }
            if (valid)
                alertDialog.dismiss()
        }

    }
}
