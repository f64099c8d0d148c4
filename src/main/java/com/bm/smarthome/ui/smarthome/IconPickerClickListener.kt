/*
 * Click listener on a dialog's icon preview that opens the icon grid through
 * ZoneFragment.showIconPicker.
 */
package com.bm.smarthome.ui.smarthome

import android.view.View
import android.view.View.OnClickListener
import android.widget.ImageView
import kotlin.jvm.internal.Ref.IntRef

/**
 * Click listener that hands the captured array, index and image to a ZoneFragment handler along
 * with the clicked view.
 */
class IconPickerClickListener(
        private val fragment: ZoneFragment,
        private val icons: Array<Int>,
        private val selected: Int,
        private val icon: IntRef,
        private val imageView: ImageView
) :
        OnClickListener {
    /**
     * selected is the index at build time, so a grid opened again starts there even after a newer
     * pick; the pick itself goes into the shared icon holder and imageView.
     */
    public override fun onClick(view: View) {
        // The array is stored as given, not copied, so element writes are shared with the code
        // that passed it.
        ZoneFragment.showIconPicker(fragment, icons, selected, icon, imageView, view)
    }
}
