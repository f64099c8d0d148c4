/*
 * Room entity for a floor-heating channel. It stores the current and normal temperatures, both
 * defaulting to 0, next to the inherited shared fields.
 */
package com.bm.smarthome.db

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity
class FloorHeat(
    name: String,
    icon: String,
    roomId: Int,
    @ColumnInfo(name = "subnet_id") var subnetId: Int,
    @ColumnInfo(name = "device_id") var deviceId: Int,
    @ColumnInfo(name = "channel") var channel: Int,
    var currentTemp: Int = 0,
    var normalTemp: Int = 0,
    state: Int,
    dx: Float,
    dy: Float,
    type: Int,
    textSize: Float,
    textColor: Int,
    priority: Int
) : SmartItem(name, roomId, state, dx, dy, type, icon, textSize, textColor, priority) {

    /**
     * Equality uses only subnet, device and channel, matching hashCode. Rooms, names and
     * temperatures are ignored, so the same address in two rooms compares equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is FloorHeat) {
            if (this.subnetId == other.subnetId && this.deviceId == other.deviceId && this.channel == other.channel) return true
        }
        return false
    }

    /**
     * For example, subnet 2, device 5 and channel 1 give (2*31+5)*31+1 = 2078.
     */
    override fun hashCode(): Int {
        var result = subnetId
        result = 31 * result + deviceId
        result = 31 * result + channel
        return result
    }
}
