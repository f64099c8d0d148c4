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
class ZoneFragmentDialogClick6(
        private val text: EditText,
        private val text1: EditText,
        private val text2: EditText,
        private val text3: EditText,
        private val text4: EditText,
        private val text5: EditText,
        private val text6: EditText,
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
        // The handler receives the dialog and the clicked button id after all captured fields, in
        // constructor order.
        ZoneFragment.`$r8$lambda$Qrth3ZxBzbZaKMJ30cT8EPjxZ_E`(text, text1, text2, text3, text4, text5, text6, index, floatRef, floatRef1, intRef, picker, view, value, fragment, dialogInterface, i)
    }
}
