/*
 * Hands out a TechnicianViewModel whenever it is invoked as a no-argument function. It resolves
 * the model through Koin against the stored store owner, passing on the optional qualifier and
 * parameters unchanged.
 */
package com.bm.smarthome.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * View model provider
 */
class TechnicianViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    /**
     * Koin resolves the view model through owner's ViewModelStore, so repeated calls reuse one
     * instance per owner and qualifier.
     */
    override fun invoke(): ViewModel {
        // The class is fixed, so every call yields a TechnicianViewModel, typed only as ViewModel
        // for callers.
        return owner
            .getViewModel(
                clazz = TechnicianViewModel::class,
                qualifier = qualifier,
                parameters = parameters
            )
    }
}
