/*
 * Matches SmartHomeItemsCustomViewParent views whose type equals "universal"; the comparison is
 * exact and case-sensitive.
 */
package com.bm.smarthome.ui.smarthome

import android.view.View

internal object UniversalItemPredicate : (View) -> Boolean {
    override fun invoke(view: View): Boolean {
        return (view is SmartHomeItemsCustomViewParent && view.type == "universal")
    }
}
