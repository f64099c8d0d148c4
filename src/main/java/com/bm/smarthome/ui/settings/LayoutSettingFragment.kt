/*
 * Shows six checkboxes that turn layout sections on or off, each backed by a stored boolean that
 * defaults to true. On view creation each box is first set from SharedPreferenceUtil, and only
 * then are listeners attached. After that, each toggle stores the new value and posts event 40006
 * through EventManager, carrying the section index 1 to 6 and View.GONE or View.VISIBLE. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.bm.smarthome.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.bm.smarthome.databinding.FragmentLayoutSettingBinding
import com.bm.smarthome.eventbus.EventManager
import com.bm.smarthome.util.SharedPreferenceUtil

class LayoutSettingFragment : Fragment() {

    private var _binding: FragmentLayoutSettingBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView has
     * cleared it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FragmentLayoutSettingBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // back navigation button on click
        binding.settingsFragmentBackButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // Every box is restored before any listener is attached, so restoring posts no event and
        // rewrites no preference. A key that was never stored reads as true, so the box starts
        // checked.
        binding.smartCheckBox.isChecked = SharedPreferenceUtil.getBoolean(context, "smart_on", true)
        binding.intercomCheckBox.isChecked = SharedPreferenceUtil.getBoolean(context, "intercom_on", true)
        binding.musicCheckBox.isChecked = SharedPreferenceUtil.getBoolean(context, "music_on", true)
        binding.cameraCheckBox.isChecked = SharedPreferenceUtil.getBoolean(context, "camera_on", true)
        binding.scenarioCheckBox.isChecked = SharedPreferenceUtil.getBoolean(context, "scenario_on", true)
        binding.securityCheckBox.isChecked = SharedPreferenceUtil.getBoolean(context, "security_on", true)

        // event 40006: layout section visibility changed (section index, visibility)
        binding.smartCheckBox.setOnCheckedChangeListener { _, b ->
            EventManager.getInstance()
                .postEvent(40006, 1, if (!b) View.GONE else View.VISIBLE)
            // Unchecking this box posts (40006, 1, View.GONE) and stores false. Index 1 pairs with
            // smart_on, and the others follow in order: 2 intercom_on, 3 music_on, 4 camera_on, 5
            // scenario_on, 6 security_on.
            SharedPreferenceUtil.storeBoolean(context, "smart_on", b)
        }
        binding.intercomCheckBox.setOnCheckedChangeListener { _, b ->
            EventManager.getInstance()
                .postEvent(40006, 2, if (!b) View.GONE else View.VISIBLE)
            SharedPreferenceUtil.storeBoolean(context, "intercom_on", b)
        }
        binding.musicCheckBox.setOnCheckedChangeListener { _, b ->
            EventManager.getInstance()
                .postEvent(40006, 3, if (!b) View.GONE else View.VISIBLE)
            SharedPreferenceUtil.storeBoolean(context, "music_on", b)
        }
        binding.cameraCheckBox.setOnCheckedChangeListener { _, b ->
            EventManager.getInstance()
                .postEvent(40006, 4, if (!b) View.GONE else View.VISIBLE)
            SharedPreferenceUtil.storeBoolean(context, "camera_on", b)
        }
        binding.scenarioCheckBox.setOnCheckedChangeListener { _, b ->
            SharedPreferenceUtil.storeBoolean(context, "scenario_on", b)
            // Scenario and security store the preference before posting, while the other four post
            // first; in every case both steps run in the same callback.
            EventManager.getInstance()
                .postEvent(40006, 5, if (!b) View.GONE else View.VISIBLE)
        }
        binding.securityCheckBox.setOnCheckedChangeListener { _, b ->
            SharedPreferenceUtil.storeBoolean(context, "security_on", b)
            EventManager.getInstance()
                .postEvent(40006, 6, if (!b) View.GONE else View.VISIBLE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not hold the destroyed view; any later read of
        // binding throws.
        _binding = null
    }
}
