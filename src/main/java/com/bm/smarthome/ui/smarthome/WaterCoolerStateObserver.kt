/*
 * LiveData observer for the water cooler control dialog. Each new device list goes to
 * ZoneFragment.showWaterCoolerState, which finds the dialog's cooler by id, stores it in current
 * so the next command uses its latest channels, and sets the buttons from its state.
 */
package com.bm.smarthome.ui.smarthome

import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import kotlin.jvm.internal.Ref

/**
 * Forwards every emitted value, with the captured buttons and toggle groups, to a ZoneFragment
 * handler.
 */
class WaterCoolerStateObserver(
        private val current: Ref.ObjectRef<*>,
        private val pump: MaterialButton,
        private val high: MaterialButton,
        private val low: MaterialButton,
        private val speedToggleGroup: MaterialButtonToggleGroup,
        private val off: MaterialButton,
        private val motorStartToggleGroup: MaterialButtonToggleGroup
) :
        Observer<Any?> {
    public override fun onChanged(list: Any?) {
        // A non-null value that is not a List throws ClassCastException here; null reaches the
        // handler unchanged.
        ZoneFragment.showWaterCoolerState(current, pump, high, low, speedToggleGroup, off, motorStartToggleGroup, list as List<*>?)
    }
}
