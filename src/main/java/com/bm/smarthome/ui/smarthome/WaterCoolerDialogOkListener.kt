/*
 * OK listener of the water cooler add/edit dialog that hands its seven text fields, position and
 * type holders and style inputs to ZoneFragment.saveWaterCooler. The handler reads everything at
 * click time and stores the device with icon "0" and state 0.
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
 * Dialog listener with seven plain EditTexts; index and value are fixed when it is built, unlike
 * the Ref holders.
 */
class WaterCoolerDialogOkListener(
        private val nameEditText: EditText,
        private val subnetIdEditText: EditText,
        private val deviceIdEditText: EditText,
        private val channel1EditText: EditText,
        private val channel2EditText: EditText,
        private val channel3EditText: EditText,
        private val priorityEditText: EditText,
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
     * Unlike the lamp dialog, all three channels are required here: any of them empty or
     * non-numeric keeps the dialog open with an error on that field.
     */
    public override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // The handler receives the dialog and the clicked button id after all captured fields, in
        // constructor order.
        ZoneFragment.saveWaterCooler(nameEditText, subnetIdEditText, deviceIdEditText, channel1EditText, channel2EditText, channel3EditText, priorityEditText, roomId, dx, dy, type, textSizePicker, colorIndicator, id, fragment, dialogInterface, which)
    }
}
