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
class ZoneFragmentDialogClick83(
        private val text: EditText,
        private val text1: EditText,
        private val text2: EditText,
        private val text3: EditText,
        private val text4: EditText,
        private val text5: EditText,
        private val intRef: IntRef,
        private val index: Int,
        private val checkBox: CheckBox,
        private val floatRef: FloatRef,
        private val floatRef1: FloatRef,
        private val intRef1: IntRef,
        private val picker: NumberPicker,
        private val view: View,
        private val value: Int?,
        private val fragment: ZoneFragment
) :
        OnClickListener {
    public override fun onClick(dialogInterface: DialogInterface, i: Int) {
        // The checkbox sits between index and the first FloatRef; reordering same-typed arguments
        // here compiles without error.
        ZoneFragment.`$r8$lambda$S2MPnPbSDcYB4BBnbqzWkF3oSs4`(text, text1, text2, text3, text4, text5, intRef, index, checkBox, floatRef, floatRef1, intRef1, picker, view, value, fragment, dialogInterface, i)
    }
}
