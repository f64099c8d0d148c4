/*
 * Room entity row for the DataBase.DEVICES_SENSOR table; an id of 0 lets Room assign the key on
 * insert, and three booleans flag membership in the scenario queries.
 */
package com.bm.smarthome.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DataBase.DEVICES_SENSOR)
data class Sensor(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var exitDelay: Int = 0,
    var entryDelay: Int = 0,
    var name: String = "",
    var description: String = "",
    var type: String = "Default",
    var defaultActive: Boolean = false,
    var scenario1: Boolean = false,
    var scenario2: Boolean = false,
    var scenario3: Boolean = false
)
