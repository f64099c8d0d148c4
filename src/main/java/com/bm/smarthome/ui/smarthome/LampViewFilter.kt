package com.bm.smarthome.ui.smarthome

import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Keeps only item views whose type is exactly "lamp".
 */
internal object LampViewFilter : Lambda<Boolean>(1), Function1<View, Boolean> {
    public override fun invoke(view: View): Boolean {
        // Case-sensitive; a null type or other view classes are excluded.
        return (view is SmartHomeItemsCustomViewParent) && (view.getType() == "lamp")
    }
}
