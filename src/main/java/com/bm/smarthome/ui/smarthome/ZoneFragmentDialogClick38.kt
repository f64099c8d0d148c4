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
class ZoneFragmentDialogClick38(
        private val text: EditText,
        private val text1: EditText,
        private val text2: EditText,
        private val text3: EditText,
        private val text4: EditText,
        private val index: Int,
        private val floatRef: FloatRef,
        private val floatRef1: FloatRef,
        private val intRef: IntRef,
        private val picker: NumberPicker,
        private val view: View,
        private val value: Int?,
        private val fragment: ZoneFragment
) :
        OnClickListener {
    public override fun onClick(dialogInterface: DialogInterface, i: Int) {
        // Argument order must match the handler's parameters exactly; the dialog and button id
        // always come last.
        ZoneFragment.`$r8$lambda$9rhkQeHGYDcjnlcOLxyxsAW8JyA`(text, text1, text2, text3, text4, index, floatRef, floatRef1, intRef, picker, view, value, fragment, dialogInterface, i)
    }
}
