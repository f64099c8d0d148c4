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
class ZoneFragmentDialogClick77(
        private val text: EditText,
        private val text1: EditText,
        private val text2: EditText,
        private val intRef: IntRef,
        private val index: Int,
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
        // Keep this argument order; both IntRefs share a type, so a swap compiles and silently
        // mixes them up.
        ZoneFragment.`$r8$lambda$BjDME97H4cFUL_IvU6bnyv_Qk5g`(text, text1, text2, intRef, index, floatRef, floatRef1, intRef1, picker, view, value, fragment, dialogInterface, i)
    }
}
