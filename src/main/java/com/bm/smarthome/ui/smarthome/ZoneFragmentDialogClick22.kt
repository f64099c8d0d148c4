package com.bm.smarthome.ui.smarthome

import android.content.DialogInterface
import android.content.DialogInterface.OnClickListener
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.IntRef

/**
 * Dialog button listener that passes every captured field, then the dialog and the clicked button
 * id, to a ZoneFragment handler.
 */
class ZoneFragmentDialogClick22(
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
        // FloatRef and IntRef are shared mutable holders, so the handler sees values changed after
        // this listener was built.
        ZoneFragment.`$r8$lambda$2GCETHrsVCS70a6zEYGDTevxO6A`(text, text1, text2, text3, text4, index, floatRef, floatRef1, intRef, picker, view, value, fragment, dialogInterface, i)
    }
}
