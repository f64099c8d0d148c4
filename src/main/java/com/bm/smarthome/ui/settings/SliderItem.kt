/*
 * Wraps a single Uri in a data class, so two items with equal paths compare equal.
 */
package com.bm.smarthome.ui.settings

import android.net.Uri

data class SliderItem(
    val path: Uri
)
