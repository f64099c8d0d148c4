/*
 * Matches SmartHomeItemsCustomViewParent views whose type equals "waterCooler"; the comparison is
 * exact and case-sensitive.
 */
package com.bm.smarthome.ui.smarthome

import android.view.View

internal object WaterCoolerItemPredicate : (View) -> Boolean {
    override fun invoke(view: View): Boolean {
        return (view is SmartHomeItemsCustomViewParent && view.type == "waterCooler")
    }
}
