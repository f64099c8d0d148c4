/*
 * Predicate that keeps only SmartHomeItemsCustomViewParent views whose type is "lamp".
 */
package com.bm.smarthome.ui.smarthome

import android.view.View

internal object LampViewFilter : (View) -> Boolean {
    public override fun invoke(view: View): Boolean {
        return (view is SmartHomeItemsCustomViewParent) && (view.type == "lamp")
    }
}
