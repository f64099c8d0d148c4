/*
 * Room entity for the DataBase.WATER_COOLER table, addressed by subnetId, deviceId and three
 * channels; the other arguments go unchanged to SmartItem, icon included.
 */
package com.bm.smarthome.db

import androidx.annotation.ColorInt
import androidx.room.Entity

@Entity(tableName = DataBase.WATER_COOLER)
class WaterCooler
(
    name: String,
    icon: String,
    roomId: Int,
    var subnetId: Int,
    var deviceId: Int,
    var channel1: Int,
    var channel2: Int,
    var channel3: Int,
    state: Int,
    dx: Float,
    dy: Float,
    type: Int,
    textSize: Float,
    @ColorInt textColor: Int,
    priority: Int
) :
    SmartItem(name, roomId, state, dx, dy, type, icon, textSize, textColor, priority)
