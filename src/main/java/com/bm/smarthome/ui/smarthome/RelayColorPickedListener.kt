/*
 * Invoked by the relay dialog's colour picker; the chosen colour is kept as the indicator tint,
 * which saveRelay turns into the relay's text colour.
 */
package com.bm.smarthome.ui.smarthome

import android.content.res.ColorStateList
import android.view.View

/**
 * Updates the indicator's background tint whenever a colour is picked.
 */
internal class RelayColorPickedListener(private val colorIndicator: View) : (Int) -> Unit {
    public override fun invoke(i: Int) {
        // The same colour is used for every state of the indicator.
        colorIndicator.setBackgroundTintList(ColorStateList.valueOf(i))
    }
}
