/*
 * Resolves SmartHomeViewModel through Koin at the fragment's activity scope, so sibling fragments
 * get one instance; the qualifier and parameters pass straight to Koin.
 */
package com.bm.smarthome.ui.smarthome

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class SharedSmartHomeViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> SmartHomeViewModel {

    override fun invoke(): SmartHomeViewModel {
        return fragment.getSharedViewModel(qualifier, clazz = SmartHomeViewModel::class, parameters = parameters)
    }
}
