/*
 * OK-button listener of the curtain add/edit dialog that forwards the dialog's input views and
 * holders to ZoneFragment.saveCurtain. The icon holder is updated by the icon picker while the
 * dialog is open, so the index picked last is the one saved. Reading of fields, validation and
 * saving all happen in the handler at click time.
 */
package com.bm.smarthome.ui.smarthome

import android.content.DialogInterface
import android.content.DialogInterface.OnClickListener
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.NumberPicker
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.IntRef

/**
 * Dialog listener with six text fields, a checkbox and two IntRef holders forwarded to a
 * ZoneFragment handler.
 */
class CurtainDialogOkListener(
        private val nameEditText: EditText,
        private val subnetIdEditText: EditText,
        private val deviceIdEditText: EditText,
        private val openChannelEditText: EditText,
        private val closeChannelEditText: EditText,
        private val priorityEditText: EditText,
        private val icon: IntRef,
        private val roomId: Int,
        private val reverseCheckBox: CheckBox,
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
     * saveCurtain returns without dismissing when the name, subnet, device or open channel field
     * is invalid, leaving the dialog open with an error on that field.
     */
    public override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // The checkbox sits between roomId and dx; reordering same-typed arguments
        // here compiles without error.
        ZoneFragment.saveCurtain(nameEditText, subnetIdEditText, deviceIdEditText, openChannelEditText, closeChannelEditText, priorityEditText, icon, roomId, reverseCheckBox, dx, dy, type, textSizePicker, colorIndicator, id, fragment, dialogInterface, which)
    }
}
