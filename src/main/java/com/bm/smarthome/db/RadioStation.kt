/*
 * Room entity for a saved radio station name and stream link.
 */
package com.bm.smarthome.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class RadioStation(
    val name: String,
    val link: String
) {
    /**
     * Because id sits outside the constructor, the data class's equals, hashCode and copy ignore
     * it. A value of 0 lets Room assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
