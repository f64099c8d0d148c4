package com.bm.smarthome.ui.smarthome

import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import kotlin.jvm.internal.Ref

/**
 * Forwards every emitted value, with the captured buttons and toggle groups, to a ZoneFragment
 * handler.
 */
class ZoneFragmentListObserver21(
        private val ref: Ref.ObjectRef<*>,
        private val button: MaterialButton,
        private val button1: MaterialButton,
        private val button2: MaterialButton,
        private val group: MaterialButtonToggleGroup,
        private val button3: MaterialButton,
        private val group1: MaterialButtonToggleGroup
) :
        Observer<Any?> {
    public override fun onChanged(list: Any?) {
        // A non-null value that is not a List throws ClassCastException here; null reaches the
        // handler unchanged.
        ZoneFragment.`$r8$lambda$GsicWELDFMG9nEBc17y5stohG7o`(ref, button, button1, button2, group, button3, group1, list as List<*>?)
    }
}
