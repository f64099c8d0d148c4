/*
 * Placeholder fragment that only inflates its layout and holds the binding from onCreateView until
 * onDestroyView.
 */
package com.bm.smarthome.ui.dummy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bm.smarthome.databinding.FragmentDummyBinding

/**
 * The screen MainActivity shows while the panel is not registered.
 */
class DummyFragment : Fragment() {

    private var _binding: FragmentDummyBinding? = null
    /**
     * Throws when read outside that window, since _binding is null then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDummyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view tree be collected while the fragment instance itself
        // lives on, for example on the back stack.
        _binding = null
    }
}
