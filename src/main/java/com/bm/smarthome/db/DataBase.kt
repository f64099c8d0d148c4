/*
 * Lets entities and queries refer to one constant instead of repeating the table-name string.
 */
package com.bm.smarthome.db

/**
 * Table names shared by entities and DAO queries.
 */
object DataBase {
    const val ZONE = "zone"
    const val DEVICES_SENSOR = "devices_sensor"
    const val UNIVERSALS = "universals"
    const val WATER_COOLER = "water_cooler"
}
