/*
 * Supplies view-model creation extras for a fragment: the caller's producer wins when given, else
 * the hosting activity's default extras are used.
 */
package com.bm.smarthome.ui.smarthome

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
