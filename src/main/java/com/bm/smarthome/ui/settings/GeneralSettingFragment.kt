/*
 * Shows and edits the general settings screen. Every value is read from SharedPreferenceUtil when
 * the view is created, and each change is written back as soon as a field, radio button or
 * dropdown changes. The host activity must implement GeneralSettingsInteraction; it is held as
 * listener between onAttach and onDetach and is told about header, city and name changes.
 * TechnicianViewModel decides, once at view creation, which database and system-settings controls
 * are shown or enabled. Passwords are changed through a modal dialog, and the database is exported
 * directly or imported through a file picker whose result is handled by resultLauncher.
 */
package com.bm.smarthome.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bm.smarthome.R
import com.bm.smarthome.databinding.FragmentSettingGeneralBinding
import com.bm.smarthome.db.AppDatabase
import com.bm.smarthome.ui.TechnicianViewModel
import com.bm.smarthome.util.SharedPreferenceUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class GeneralSettingFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if it is used outside
     * that span, for example from a callback that runs after the view is gone.
     */
    private var _binding: FragmentSettingGeneralBinding? = null
    private val binding get() = _binding!!
    /**
     * Set in onAttach and cleared in onDetach; every call goes through ?. so it does nothing while
     * detached.
     */
    private var listener: GeneralSettingsInteraction? = null
    /**
     * Scoped to the hosting activity, so the technician mode seen here is the same instance other
     * fragments of that activity use.
     */
    private val technicianViewModel: TechnicianViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingGeneralBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.settingsFragmentBackButton.setOnClickListener {
            findNavController().popBackStack()
        }
        // Fields are filled before their TextWatchers are added further down, so loading stored
        // values neither writes them straight back nor raises range errors.
        binding.deviceNameEditText.setText(
            SharedPreferenceUtil.getString(
                context,
                "deviceName", ""
            )
        )
        binding.deviceIdEditText.setText(
            SharedPreferenceUtil.getInt(
                context,
                "panelDeviceId", 0
            ).toString()
        )
        binding.subnetIdEditText.setText(
            SharedPreferenceUtil.getInt(
                context,
                "subnetId", 0
            ).toString()
        )
        // The stored value is the checked view id itself, with mellenniumRadio as the default;
        // check runs before the change listener is set, so the initial selection stores nothing
        // and leaves the header alone.
        binding.manRadioGroup.check(
            SharedPreferenceUtil.getInt(
                context, "manufacture",
                R.id.mellenniumRadio
            )
        )
        binding.layoutManagerButton.setOnClickListener {
            findNavController().navigate(R.id.layoutSettingFragment)
        }
        binding.versionTextView.text = "Version: 2.1.3-basic"
        binding.manRadioGroup.setOnCheckedChangeListener { _, checkId ->
            SharedPreferenceUtil.storeInt(
                context, "manufacture",
                checkId
            )
            // Any id outside the four radios keeps millenium_header_logo as the fallback header.
            var headerId = R.drawable.millenium_header_logo
            when (checkId) {
                R.id.mellenniumRadio -> headerId = R.drawable.millenium_header_logo
                R.id.tisRadio -> headerId = R.drawable.tis_header_logo
                R.id.g4Radio -> headerId = R.drawable.g4_header_logo
                R.id.hdlRadio -> headerId = R.drawable.hdl_header_logo
            }
            listener?.changeHeader(headerId)
        }
        binding.deviceNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Every edit is stored at once, including an empty string, so the host reads the
            // current name when onPause calls nameChanged.
            override fun afterTextChanged(p0: Editable?) {
                if (p0 == null || p0.isEmpty()) SharedPreferenceUtil.storeString(
                    context, "deviceName",
                    ""
                )
                else SharedPreferenceUtil.storeString(context, "deviceName", p0.toString())
            }
        })
        binding.deviceIdEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Empty input stores 0, and a value over 255 only shows an error and keeps the
            // previously stored id; anything else is stored. For example "300" parses to 300,
            // fails the check and leaves the old value, while "42" stores 42.
            override fun afterTextChanged(p0: Editable?) {
                if (p0 == null || p0.isEmpty()) SharedPreferenceUtil.storeInt(
                    context, "panelDeviceId",
                    0
                )
                // a number too long for an Int is past 255 too
                else if ((p0.toString().toIntOrNull() ?: Int.MAX_VALUE) > 255) {
                    binding.deviceIdEditText.error = "Device Id > 255 !"
                    return
                } else SharedPreferenceUtil.storeInt(context, "panelDeviceId", p0.toString().toInt())
            }
        })

        binding.subnetIdEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Same rule as the device id: empty stores 0, and a value over 255 shows an error and
            // keeps the old stored value.
            override fun afterTextChanged(p0: Editable?) {
                if (p0 == null || p0.isEmpty()) SharedPreferenceUtil.storeInt(context, "subnetId", 0)
                else if ((p0.toString().toIntOrNull() ?: Int.MAX_VALUE) > 255) {
                    binding.subnetIdEditText.error = "Subnet Id > 255 !"
                    return
                } else SharedPreferenceUtil.storeInt(context, "subnetId", p0.toString().toInt())
            }
        })

        binding.changePasswordButton.setOnClickListener {
            openCreatePasswordDialog(false)
        }
        binding.changeSecurityPasswordButton.setOnClickListener {
            openCreatePasswordDialog(true)
        }
        // The cast is checked, so if the layout's editText is not an AutoCompleteTextView every ?.
        // call below is skipped and the city picker does nothing.
        val cityNameDropdown = binding.selectCitySpinner.editText as? AutoCompleteTextView
        val cityNameAdapter = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.city_name, R.layout.settings_intercom_camera_item
        )
        cityNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        cityNameDropdown?.setAdapter(cityNameAdapter)
        // Falls back to "Tehran" when nothing is stored; setText with filter false shows the name
        // without filtering or opening the list.
        val selectedCity = SharedPreferenceUtil.getString(context, "select_city", "Tehran")
        val cityNameArray = resources.getStringArray(R.array.city_name)
        cityNameDropdown?.setText(selectedCity, false)
        // position indexes cityNameArray, which is read from the same array resource as the
        // adapter, so the stored name matches the row tapped.
        cityNameDropdown?.setOnItemClickListener { _, _, position, _ ->
            SharedPreferenceUtil.storeString(context, "select_city", cityNameArray[position])
            listener?.changeCity(cityNameArray[position])
        }

        // The stored screen_saver int is an index into this array, so its order matters: 0
        // disable, 1 album, 2 clock, 3 off. A stored value outside 0..3 would throw when the text
        // is set below.
        val itemsList = arrayOf(
            getString(R.string.setting_general_screen_saver_disable),
            getString(R.string.setting_general_screen_saver_album),
            getString(R.string.setting_general_screen_saver_clock),
            getString(R.string.setting_general_screen_saver_off)
        )
        val screenSaverAdapter =
            ArrayAdapter(requireContext(), R.layout.settings_intercom_camera_item, itemsList)
        val screenSaverModeDropdown = binding.screenSaverModeSpinner.editText as? AutoCompleteTextView
        screenSaverAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        screenSaverModeDropdown?.setAdapter(screenSaverAdapter)
        screenSaverModeDropdown?.setText(
            itemsList[SharedPreferenceUtil.getInt(
                context,
                "screen_saver", 0
            )], false
        )
        // The timeout field is editable only for album and clock (indices 1 and 2); disable and
        // off need no timeout.
        binding.screenSaverTimeEditText.isEnabled =
            SharedPreferenceUtil.getInt(context, "screen_saver", 0).let { !(it == 0 || it == 3) }
        // position follows the same itemsList order, so it is stored directly as the new mode
        // index.
        screenSaverModeDropdown?.setOnItemClickListener { _, _, position, _ ->
            binding.screenSaverTimeEditText.isEnabled = !(position == 0 || position == 3)
            SharedPreferenceUtil.storeInt(context, "screen_saver", position)
        }
        binding.screenSaverTimeEditText.setText(
            SharedPreferenceUtil.getInt(context, "screen_saver_time", 15).toString()
        )
        binding.screenSaverTimeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Works in onTextChanged rather than afterTextChanged. Blank text, or text parsing to
            // 0 such as "0" or "00", stores the default 15, while "30" stores 30.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0.isNullOrBlank() || p0.toString().toIntOrNull() == 0)
                    SharedPreferenceUtil.storeInt(context, "screen_saver_time", 15)
                // a number too long for an Int is not stored
                else p0.toString().toIntOrNull()?.let {
                    SharedPreferenceUtil.storeInt(
                        context,
                        "screen_saver_time",
                        it
                    )
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        // The mode is read once from the current LiveData value, so these controls reflect the
        // mode at view creation and do not follow later changes while the view is shown; a null
        // value counts as not technician.
        if (technicianViewModel.isTechMode().value == true) {
            binding.exportDbButton.visibility = View.VISIBLE
            binding.importDbButton.visibility = View.VISIBLE
            binding.databaseTitleTextView.visibility = View.VISIBLE
            binding.changePasswordButton.isEnabled = true
            binding.layoutManagerButton.isEnabled = true
            binding.systemSettingsImage.visibility = View.VISIBLE
            binding.systemSettingsTitleTextView.visibility = View.VISIBLE
            binding.systemSettingsTitleTextView.setTextColor(resources.getColor(R.color.white))
            binding.systemSettingsImage.imageTintList = ColorStateList.valueOf(
                resources.getColor(
                    R.color.white
                )
            )
        } else {
            binding.exportDbButton.visibility = View.GONE
            binding.importDbButton.visibility = View.GONE
            binding.databaseTitleTextView.visibility = View.GONE
            binding.changePasswordButton.isEnabled = false
            binding.layoutManagerButton.isEnabled = false
            binding.systemSettingsImage.visibility = View.GONE
            binding.systemSettingsTitleTextView.visibility = View.GONE
            binding.systemSettingsTitleTextView.setTextColor(resources.getColor(R.color.disable_color))
            binding.systemSettingsImage.imageTintList = ColorStateList.valueOf(
                resources.getColor(
                    R.color.disable_color
                )
            )
        }

        // The mode is checked again at click time, so the system settings screen opens only while
        // technician mode is on.
        binding.settingsLinear.setOnClickListener {
            if (technicianViewModel.isTechMode().value == true) {
                startActivity(Intent(Settings.ACTION_SETTINGS))
            }
        }
        // The picked file's Uri comes back through resultLauncher, which passes it to
        // restoreDatabase.
        binding.importDbButton.setOnClickListener {
            val chooseFile = Intent()
            chooseFile.type = "application/octet-stream"
            chooseFile.action = Intent.ACTION_GET_CONTENT
            resultLauncher.launch(chooseFile)
        }

        binding.exportDbButton.setOnClickListener {
            // Only a return code of 0 produces a toast; any other code ends silently.
            val returnCode = AppDatabase.getInstance(requireContext())
                .backupDatabase(requireContext())
            if (returnCode == 0) Toast.makeText(
                requireContext(), "Backup Saved in Downloads", Toast.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * Name edits are already stored by the watcher, so this only tells the host to pick them up.
     */
    override fun onPause() {
        super.onPause()
        listener?.nameChanged()
    }

    /**
     * Edits the "security_password" or "password" entry depending on forSecurityPass. When an old
     * password exists, the typed old password must equal it, and in every case the two new fields
     * must match before anything is stored. Example: with "1234" stored, typing old "1234" and
     * "ab" twice stores "ab" and closes the dialog; a wrong old password shows the
     * incorrect-old-password error and keeps the dialog open.
     */
    private fun openCreatePasswordDialog(forSecurityPass: Boolean) {
        val passwordItem =
            if (forSecurityPass) "security_password" else "password"
        val alertDialogBuilderSingle = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.AlertDialogCustom
        )
        alertDialogBuilderSingle.setTitle(getString(R.string.setting_general_choose_pass_title))
        val view = layoutInflater.inflate(R.layout.dialog_create_password, null)
        val oldPassEditText = view.findViewById<EditText>(R.id.oldPasswordEditText)
        val newPasswordEditText = view.findViewById<EditText>(R.id.newPasswordEditText)
        val repeatNewPasswordEditText = view.findViewById<EditText>(R.id.repeatNewPasswordEditText)
        val errorTextView = view.findViewById<TextView>(R.id.passwordError)
        alertDialogBuilderSingle.setView(view)
        // With nothing stored, the DEFAULT_PASSWORD string resource counts as the old password;
        // the old-password field is hidden only when this result is null or empty.
        val oldPassword = SharedPreferenceUtil.getString(context, passwordItem, getString(R.string.DEFAULT_PASSWORD))

        if (oldPassword.isNullOrEmpty()) oldPassEditText.visibility = View.GONE
        else oldPassEditText.visibility = View.VISIBLE

        // Empty handlers are enough to create the buttons; OK is rewired after show, so a failed
        // check leaves the dialog open instead of the dialog closing on every click.
        alertDialogBuilderSingle.setPositiveButton(android.R.string.ok) { dialog, i -> }
        alertDialogBuilderSingle.setNegativeButton(android.R.string.cancel) { dialog, i -> }
        // Back presses and outside taps do not close the dialog, so only Cancel or a successful OK
        // ends it.
        alertDialogBuilderSingle.setCancelable(false)
        val passDialog = alertDialogBuilderSingle.show()
        val okButton = passDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        okButton.setOnClickListener {
            val notCorrect: Boolean
            //there is no password
            if (oldPassword.isNullOrEmpty()) {
                // Two empty new fields also match and store an empty string, after which the next
                // dialog hides the old-password field.
                if (newPasswordEditText.text.toString() == repeatNewPasswordEditText.text.toString()) {
                    SharedPreferenceUtil.storeString(
                        context, passwordItem,
                        newPasswordEditText.text.toString()
                    )
                    notCorrect = false
                } else {
                    errorTextView.text =
                        getString(R.string.setting_general_choose_pass_error_not_match)
                    errorTextView.visibility = View.VISIBLE
                    notCorrect = true
                }
            } else //input password is equal to old password
                if (oldPassword == oldPassEditText.text.toString()) {
                    if (newPasswordEditText.text.toString() == repeatNewPasswordEditText.text.toString()) {
                        SharedPreferenceUtil.storeString(
                            context, passwordItem,
                            newPasswordEditText.text.toString()
                        )
                        notCorrect = false
                    } else {
                        errorTextView.text =
                            getString(R.string.setting_general_choose_pass_error_not_match)
                        errorTextView.visibility = View.VISIBLE
                        notCorrect = true
                    }
                } else {
                    errorTextView.text =
                        getString(R.string.setting_general_choose_pass_error_old_pass_incorrect)
                    errorTextView.visibility = View.VISIBLE
                    notCorrect = true
                }
            // notCorrect is assigned on every branch, so the dialog closes only after a successful
            // store.
            if (!notCorrect) passDialog.dismiss()
        }
    }

    /**
     * The host activity must provide these: nameChanged when leaving the screen, changeHeader with
     * a drawable id, and changeCity with the chosen city name.
     */
    interface GeneralSettingsInteraction {
        fun nameChanged()
        fun changeHeader(imageId: Int)
        fun changeCity(city: String)
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * constructed, before it starts, as registerForActivityResult requires. Cancelled picks and
     * results without data are ignored.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val db = AppDatabase.getInstance(requireContext())
                    db.restoreDatabase(requireContext(), data.data)
                }
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a RuntimeException if the host does not implement the interface, so
        // listener is never left unset while attached.
        listener = if (context is GeneralSettingsInteraction) {
            context
        } else {
            throw RuntimeException("$context must implement GeneralSettingsInteraction")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy while
        // it stays on the back stack.
        _binding = null
    }
}
