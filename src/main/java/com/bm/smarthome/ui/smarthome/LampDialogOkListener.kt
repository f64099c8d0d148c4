/*
 * OK listener of the lamp add/edit dialog. It captures the input views and the icon, type and
 * position holders, and on click passes them in one call to ZoneFragment.saveLamp. The type holder
 * is changed by the mode radio group, so the chosen on/off, dimmer or RGB mode is read only then.
 */
package com.bm.smarthome.ui.smarthome

import android.content.DialogInterface
import android.content.DialogInterface.OnClickListener
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.IntRef

/**
 * Dialog listener carrying seven text fields, three of them TextInputEditText, plus two separate
 * IntRef holders.
 */
class LampDialogOkListener(
        private val nameEditText: EditText,
        private val subnetIdEditText: EditText,
        private val deviceIdEditText: EditText,
        private val channel1EditText: TextInputEditText,
        private val channel2EditText: TextInputEditText,
        private val channel3EditText: TextInputEditText,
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
     * saveLamp requires channel 1 but reads channels 2 and 3 as 0 when empty, and dismisses only
     * after a successful save.
     */
    public override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // icon precedes roomId and type follows dx and dy; swapping the two IntRefs would
        // still compile but pass the wrong holder.
        ZoneFragment.saveLamp(nameEditText, subnetIdEditText, deviceIdEditText, channel1EditText, channel2EditText, channel3EditText, priorityEditText, icon, roomId, dx, dy, type, textSizePicker, colorIndicator, id, fragment, dialogInterface, which)
    }
}
