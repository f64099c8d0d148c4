/*
 * Shows the music settings and keeps each control in step with a SharedPreferenceUtil key:
 * "isBusMusic", "musicDeviceId", "subnetId", "hdl" and "matrix". Its buttons open the add-station
 * screen or pop the back stack. The checkbox and both radio groups get their stored values before
 * their listeners are attached, so restoring them stores nothing and posts no event. The two text
 * fields get their watchers first, so restoring their text writes the same value back once.
 */
package com.bm.smarthome.ui.music

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bm.smarthome.R
import com.bm.smarthome.databinding.FragmentSettingsMusicBinding
import com.bm.smarthome.eventbus.EventManager
import com.bm.smarthome.util.SharedPreferenceUtil

class MusicSettingsFragment : Fragment() {
    private var _binding: FragmentSettingsMusicBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSettingsMusicBinding.inflate(inflater, container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addRadioButton.setOnClickListener {
            findNavController().navigate(R.id.addRadioStationFragment)
        }
        binding.settingsFragmentBackButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // The default is true, so the box starts checked until the user unchecks it and false is
        // stored.
        binding.busMusicCheckBox.isChecked = SharedPreferenceUtil.getBoolean(
            context,
            "isBusMusic",
            true
        )
        binding.busMusicCheckBox.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferenceUtil.storeBoolean(
                context,
                "isBusMusic",
                isChecked
            )
        }
        binding.activitySettingDeviceId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int,
                count: Int
            ) {
            }

            // An empty field stores 0; other text is parsed as an int, so typing "12" stores 12
            // under "musicDeviceId" on each edit.
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    SharedPreferenceUtil.storeInt(context, "musicDeviceId", 0)
                } else {
                    val id = s.toString().toInt()
                    SharedPreferenceUtil.storeInt(context, "musicDeviceId", id)
                }
            }
        })
        binding.activitySettingSubnetId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int,
                count: Int
            ) {
            }

            // This follows the same rule as the device id, under "subnetId": empty stores 0, and
            // "3" stores 3.
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    SharedPreferenceUtil.storeInt(context, "subnetId", 0)
                } else {
                    val id = s.toString().toInt()
                    SharedPreferenceUtil.storeInt(context, "subnetId", id)
                }
            }
        })
        // The watchers are already attached here, so a stored 5 becomes the text "5", and the
        // watcher stores 5 again.
        binding.activitySettingDeviceId.setText(SharedPreferenceUtil.getInt(context, "musicDeviceId", 0).toString())
        binding.activitySettingSubnetId.setText(SharedPreferenceUtil.getInt(context, "subnetId", 0).toString())
        // A stored 0 selects the hdl button, and any other value selects the g4 button.
        binding.activitySettingHdlRadioGroup.check(
            if (SharedPreferenceUtil.getInt(context, "hdl", 0) == 0) R.id.activity_setting_hdl_radio_button else R.id.activity_setting_g4_radio_button
        )
        // A stored 0 selects the matrix button, and any other value selects the z_audio button.
        binding.activitySettingMatrixRadioGroup.check(
            if (SharedPreferenceUtil.getInt(context, "matrix", 0) == 0) R.id.activity_setting_matrix_radio_button else R.id.activity_setting_z_audio_radio_button
        )
        // Stores 0 for the hdl button and 1 for any other id, and posts event 40008 on every
        // change.
        binding.activitySettingHdlRadioGroup.setOnCheckedChangeListener { _, checkId ->
            if (checkId == R.id.activity_setting_hdl_radio_button) {
                SharedPreferenceUtil.storeInt(context, "hdl", 0)
            } else {
                SharedPreferenceUtil.storeInt(context, "hdl", 1)
            }
            EventManager.getInstance().postEvent(40008, 1)
        }
        // This stores 0 for the matrix button and 1 for any other id; unlike the hdl group, it
        // posts no event.
        binding.activitySettingMatrixRadioGroup.setOnCheckedChangeListener { _, checkId ->
            if (checkId == R.id.activity_setting_matrix_radio_button) {
                SharedPreferenceUtil.storeInt(context, "matrix", 0)
            } else {
                SharedPreferenceUtil.storeInt(context, "matrix", 1)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here makes any later read of binding throw.
        _binding = null
    }

}
