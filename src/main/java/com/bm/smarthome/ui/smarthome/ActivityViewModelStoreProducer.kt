/*
 * Yields the hosting activity's view-model store, so the fragment's view models live and are
 * shared at activity scope.
 */
package com.bm.smarthome.ui.smarthome

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
