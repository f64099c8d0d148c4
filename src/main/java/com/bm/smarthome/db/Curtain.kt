/*
 * Room entity for a curtain that is driven on the bus through separate open and close channels on
 * one device.
 */
package com.bm.smarthome.db

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The isReverse flag defaults to false and is only stored here. Its position or level is kept in
 * the state column inherited from SmartItem.
 */
@Entity
class Curtain(
    name: String,
    icon: String,
    roomId: Int,
    @ColumnInfo(name = "subnet_id") var subnetId: Int,
    @ColumnInfo(name = "device_id") var deviceId: Int,
    @ColumnInfo(name = "open_channel") var openChannel: Int,
    @ColumnInfo(name = "close_channel") var closeChannel: Int,
    @ColumnInfo(name = "is_reverse") var isReverse: Boolean = false,
    state: Int,
    dx: Float,
    dy: Float,
    type: Int,
    textSize: Float,
    textColor: Int,
    priority: Int
) : SmartItem(name, roomId, state, dx, dy, type, icon, textSize, textColor, priority) {
}
