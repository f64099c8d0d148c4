/*
 * Room entity for the DataBase.UNIVERSALS table that adds a device address (subnetId, deviceId,
 * channel1) and a value to the SmartItem fields, passing the rest straight to the superclass.
 */
package com.bm.smarthome.db

import androidx.annotation.ColorInt
import androidx.room.Entity

@Entity(tableName = DataBase.UNIVERSALS)
class Universal(
    name: String,
    icon: String,
    roomId: Int,
    var subnetId: Int,
    var deviceId: Int,
    var channel1: Int,
    var value: Int,
    state: Int,
    dx: Float,
    dy: Float,
    type: Int,
    textSize: Float,
    @ColorInt textColor: Int,
    priority: Int
) :
    SmartItem(
        name,
        roomId,
        state,
        dx,
        dy,
        type,
        icon,
        textSize,
        textColor,
        priority
    )
