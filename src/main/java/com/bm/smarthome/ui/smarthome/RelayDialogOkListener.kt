/*
 * OK listener of the relay add/edit dialog. A relay is addressed by its relay number alone, so
 * only name, relay number and priority come from text fields, and the rest comes from holders and
 * the picker when ZoneFragment.saveRelay runs.
 */
package com.bm.smarthome.ui.smarthome

import android.content.DialogInterface
import android.content.DialogInterface.OnClickListener
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.IntRef

/**
 * Dialog listener with three text fields and two IntRef holders placed on either side of index and
 * the FloatRefs.
 */
class RelayDialogOkListener(
        private val nameEditText: EditText,
        private val relayNoEditText: EditText,
        private val priorityEditText: EditText,
        private val icon: IntRef,
        private val roomId: Int,
        private val dx: FloatRef,
        private val dy: FloatRef,
        private val type: IntRef,
        private val textSizePicker: NumberPicker,
        private val colorIndicator: View,
        private val id: Int?,
        private val fragment: ZoneFragment
) :
        OnClickListener {
    /**
     * An empty priority is saved as 0; an empty or non-numeric relay number keeps the dialog open
     * with an error.
     */
    public override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // Keep this argument order; both IntRefs share a type, so a swap compiles and silently
        // mixes them up.
        ZoneFragment.saveRelay(nameEditText, relayNoEditText, priorityEditText, icon, roomId, dx, dy, type, textSizePicker, colorIndicator, id, fragment, dialogInterface, which)
    }
}
