/*
 * Lazy factory for ScenarioViewModel. It can be passed wherever a () -> ViewModel is expected, and
 * it defers the Koin lookup until invoked, using the owner, qualifier and parameters given at
 * construction.
 */
package com.bm.smarthome.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.bm.smarthome.ui.scenario.ScenarioViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * parameters reach the ViewModel only when the store first creates it; later calls return the
 * stored instance and leave them unused.
 */
class ScenarioViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    /**
     * Resolves through owner's ViewModelStore, so each owner and qualifier pair gets one shared
     * ScenarioViewModel.
     */
    override fun invoke(): ViewModel {
        return owner
            .getViewModel(
                clazz = ScenarioViewModel::class,
                qualifier = qualifier,
                parameters = parameters
            )
    }
}
