/*
 * Base class for Room device entities. Subclasses inherit these columns and the generated id,
 * which stays 0 until the row is first inserted.
 */
package com.bm.smarthome.db

import androidx.annotation.ColorInt
import androidx.room.PrimaryKey

/**
 * Columns every device of a room shares: its tile's place, look and last known state.
 */
open class SmartItem(
    var name: String,
    var roomId: Int,
    var state: Int,
    var dx: Float,
    var dy: Float,
    var type: Int,
    var icon: String,
    var textSize: Float,
    @ColorInt var textColor: Int,
    var priority: Int
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
