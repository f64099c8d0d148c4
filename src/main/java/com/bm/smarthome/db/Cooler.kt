/*
 * Room entity for an air-conditioning unit that is stored per room and found on the bus by its
 * subnet, device and channel. Room passes the shared display and state fields up to SmartItem, and
 * the remaining columns hold the unit's settings.
 */
package com.bm.smarthome.db

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity
class Cooler(
    name: String,
    icon: String,
    roomId: Int,
    @ColumnInfo(name = "subnet_id") var subnetId: Int,
    @ColumnInfo(name = "device_id") var deviceId: Int,
    @ColumnInfo(name = "channel") var channel: Int,
    var actype: Int = 0,
    var currentTemp: Int = 0,
    var coolTemp: Int = 18,
    var heatTemp: Int = 27,
    var autoTemp: Int = 15,
    var mode: Int = 0,
    var speed: Int = 0,
    state: Int,
    dx: Float,
    dy: Float,
    type: Int,
    textSize: Float,
    textColor: Int,
    priority: Int
) : SmartItem(name, roomId, state, dx, dy, type, icon, textSize, textColor, priority) {

    /**
     * Compares only the settings fields, such as mode, speed and the four temperatures. Address,
     * name, position and state are not compared, so two units with the same settings count as
     * equal here.
     */
    fun equalState(other: Cooler?): Boolean {
        return other != null && this.actype == other.actype && this.currentTemp == other.currentTemp && this.coolTemp == other.coolTemp && this.heatTemp == other.heatTemp && this.autoTemp == other.autoTemp && this.mode == other.mode && this.speed == other.speed
    }

    /**
     * Identity is the bus address alone, so two rows in different rooms with the same subnet,
     * device and channel are equal and collapse into one entry in a set.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Cooler) {
            if (this.subnetId == other.subnetId && this.deviceId == other.deviceId && this.channel == other.channel) return true
        }
        return false
    }

    /**
     * Uses the same three fields as equals. For example, subnet 1, device 2 and channel 3 give
     * (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = subnetId
        result = 31 * result + deviceId
        result = 31 * result + channel
        return result
    }
}
