/*
 * Room entity for a lamp addressed by subnet, device and up to three channel columns. The
 * brightness or on/off level is kept in the inherited state column.
 */
package com.bm.smarthome.db

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity
class Lamp(
    name: String,
    icon: String,
    roomId: Int,
    @ColumnInfo(name = "subnet_id") var subnetId: Int,
    @ColumnInfo(name = "device_id") var deviceId: Int,
    @ColumnInfo(name = "channel1") var channel1: Int,
    @ColumnInfo(name = "channel2") var channel2: Int,
    @ColumnInfo(name = "channel3") var channel3: Int,
    state: Int,
    dx: Float,
    dy: Float,
    type: Int,
    textSize: Float,
    textColor: Int,
    priority: Int
) : SmartItem(name, roomId, state, dx, dy, type, icon, textSize, textColor, priority) {
}
