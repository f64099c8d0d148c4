/*
 * Room entity for a switched relay. It is identified only by its relay number, with state and
 * layout held in the inherited SmartItem fields.
 */
package com.bm.smarthome.db

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity
class Relay(
    name: String,
    icon: String,
    roomId: Int,
    @ColumnInfo(name = "relay_no") var relayNo: Int,
    state: Int,
    dx: Float,
    dy: Float,
    type: Int,
    textSize: Float,
    textColor: Int,
    priority: Int
) : SmartItem(name, roomId, state, dx, dy, type, icon, textSize, textColor, priority) {
}
