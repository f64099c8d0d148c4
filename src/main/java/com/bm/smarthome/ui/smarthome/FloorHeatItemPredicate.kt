/*
 * Accepts a view only when it is a FloorHeatItemsCustomView instance.
 */
package com.bm.smarthome.ui.smarthome

import android.view.View

internal object FloorHeatItemPredicate : (View) -> Boolean {
    override fun invoke(view: View): Boolean {
        return (view is FloorHeatItemsCustomView)
    }
}
