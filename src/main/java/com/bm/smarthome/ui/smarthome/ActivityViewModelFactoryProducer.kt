/*
 * Returns the hosting activity's default view-model factory, so a fragment builds shared view
 * models the way its activity would.
 */
package com.bm.smarthome.ui.smarthome

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
