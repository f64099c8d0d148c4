/*
 * Entry screen of the settings section, with a technician-mode switch and six rows that each
 * navigate to a sub-screen by destination id. The switch reads and writes tech mode through a
 * TechnicianViewModel scoped to the activity. Turning the switch on opens openPasswordDialog
 * instead of changing the mode directly, while turning it off clears tech mode at once.
 */
package com.bm.smarthome.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.bm.smarthome.R
import com.bm.smarthome.databinding.FragmentSettingsBinding
import com.bm.smarthome.openPasswordDialog
import com.bm.smarthome.ui.TechnicianViewModel

class SettingsFragment : Fragment() {

    private var _binding: FragmentSettingsBinding? = null
    private val binding get() = _binding!!
    /**
     * activityViewModels shares one instance with the host activity and its other fragments, so
     * tech mode outlives this fragment's view.
     */
    private val technicianViewModel: TechnicianViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the listener is attached, so restoring the state opens no dialog; a null
        // value counts as off.
        binding.technicianSwitch.isChecked = technicianViewModel.isTechMode().value ?: false
        binding.technicianSwitch.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                // The first lambda sets the switch off, which re-enters this listener with checked
                // false and so also calls changeTechMode(false).
                openPasswordDialog(
                    requireContext(), { binding.technicianSwitch.isChecked = false }
                ) {
                    // Tech mode turns on only through the callback passed to openPasswordDialog;
                    // a cancelled prompt turns the switch back off.
                    technicianViewModel.changeTechMode(true)
                }
            } else {
                technicianViewModel.changeTechMode(false)
            }
        }

        // Each row navigates by destination id on top of this screen; the sub-screens return here
        // by popping the back stack.
        binding.networkLinear.setOnClickListener {
            findNavController().navigate(R.id.networkSettingFragment)
        }

        binding.intercomLinear.setOnClickListener {
            findNavController().navigate(R.id.intercomSettingFragment)
        }

        binding.voipLinear.setOnClickListener {
            findNavController().navigate(R.id.VOIPSettingFragment)
        }

        binding.securityLinear.setOnClickListener {
            findNavController().navigate(R.id.SecuritySettingFragment)
        }

        binding.musicLinear.setOnClickListener {
            findNavController().navigate(R.id.musicSettingsFragment)
        }

        binding.generalLinear.setOnClickListener {
            findNavController().navigate(R.id.generalSettingFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
