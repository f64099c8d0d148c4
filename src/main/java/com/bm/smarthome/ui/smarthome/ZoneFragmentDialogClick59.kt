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
class ZoneFragmentDialogClick59(
        private val text: EditText,
        private val text1: EditText,
        private val text2: EditText,
        private val text3: TextInputEditText,
        private val text4: TextInputEditText,
        private val text5: TextInputEditText,
        private val text6: EditText,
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
        // intRef precedes index and intRef1 follows the FloatRefs; swapping the two IntRefs would
        // still compile but pass the wrong holder.
        ZoneFragment.`$r8$lambda$rJMDW3hCf6EYbkBo_xDEybuOq_E`(text, text1, text2, text3, text4, text5, text6, intRef, index, floatRef, floatRef1, intRef1, picker, view, value, fragment, dialogInterface, i)
    }
}
