/*
 * Confirms the floor heating add/edit dialog by handing its live fields to
 * ZoneFragment.saveFloorHeat at click time. The dx, dy and type holders carry the stored place and
 * type of an edited device, or zero for a new one, so saving keeps them.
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
 * Same captured fields as the other five-field dialog listener, but routed to a different
 * ZoneFragment handler.
 */
class FloorHeatDialogOkListener(
        private val nameEditText: EditText,
        private val subnetIdEditText: EditText,
        private val deviceIdEditText: EditText,
        private val channelEditText: EditText,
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
     * After a successful save the handler also asks the unit for fresh status through
     * sendFloorHeatRefresh, then dismisses.
     */
    public override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // Argument order must match the handler's parameters exactly; the dialog and button id
        // always come last.
        ZoneFragment.saveFloorHeat(nameEditText, subnetIdEditText, deviceIdEditText, channelEditText, priorityEditText, roomId, dx, dy, type, textSizePicker, colorIndicator, id, fragment, dialogInterface, which)
    }
}
