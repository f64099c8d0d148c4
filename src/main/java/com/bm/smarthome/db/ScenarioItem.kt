/*
 * Room entity for one step of a scenario, linked to its parent through scenarioId, carrying a
 * target address (subnetId, deviceId, channel), a value, a delay and operation data. Unlike
 * Scenario, equality and hashing cover every field, so an edited copy no longer equals the stored
 * one.
 */
package com.bm.smarthome.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null id lets Room generate the key on insert, so two unsaved items with the same content
 * compare equal.
 */
@Entity
data class ScenarioItem(
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null,
    var name: String = "",
    var icon: String = "",
    var scenarioId: Int = 0,
    var subnetId: Int = 0,
    var deviceId: Int = 0,
    var channel: Int = 0,
    var value: Int = 0,
    var delay: Int = 0,
    var operationCode: String = "",
    var additionalData: String = "",
    var type: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScenarioItem) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        if (scenarioId != other.scenarioId) return false
        if (subnetId != other.subnetId) return false
        if (deviceId != other.deviceId) return false
        if (channel != other.channel) return false
        if (value != other.value) return false
        if (delay != other.delay) return false
        if (operationCode != other.operationCode) return false
        if (additionalData != other.additionalData) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes as 0, then each field is folded in as 31 * result + value, in the same
        // order that equals compares them.
        var result = id ?: 0
        result = 31 * result + name.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + scenarioId
        result = 31 * result + subnetId
        result = 31 * result + deviceId
        result = 31 * result + channel
        result = 31 * result + value
        result = 31 * result + delay
        result = 31 * result + operationCode.hashCode()
        result = 31 * result + additionalData.hashCode()
        result = 31 * result + type
        return result
    }
}
