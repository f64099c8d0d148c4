/*
 * Matches SmartHomeItemsCustomViewParent views whose type equals "relay"; the comparison is exact
 * and case-sensitive.
 */
package com.bm.smarthome.ui.smarthome

import android.view.View

internal object RelayItemPredicate : (View) -> Boolean {
    override fun invoke(view: View): Boolean {
        return (view is SmartHomeItemsCustomViewParent && view.type == "relay")
    }
}
