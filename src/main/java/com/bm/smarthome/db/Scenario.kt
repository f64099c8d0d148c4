/*
 * Room entity for a stored scenario: display data, a schedule made of a time, a time type and
 * seven per-day flags, plus a delay and a channel number. Its identity is the body-declared id
 * alone, so instances with different fields but the same id are equal and hash alike, which
 * matters in sets and maps.
 */
package com.bm.smarthome.db

import androidx.room.Entity

@Entity(primaryKeys = ["id"])
data class Scenario(
    var name: String = "",
    var pic: ByteArray? = null,
    var icon: Int = 0,
    var isScheduled: Boolean = false,
    var scheduleTime: Long = 0L,
    var scheduleTimeType: Int = 0,
    var scheduleWeekDay1: Boolean = false,
    var scheduleWeekDay2: Boolean = false,
    var scheduleWeekDay3: Boolean = false,
    var scheduleWeekDay4: Boolean = false,
    var scheduleWeekDay5: Boolean = false,
    var scheduleWeekDay6: Boolean = false,
    var scheduleWeekDay7: Boolean = false,
    var delay: Long = 0L,
    var enableLogic : Boolean? = false,
    var universalChannel: Int = -1,
) {
    // Kept out of the constructor, so equality and hashing rely on it alone
    var id: Int = 0

    /**
     * Maps weekDay 1 to 7 onto the matching flag; for example weekDay 3 returns scheduleWeekDay3,
     * while 0, 8 or any other value returns false.
     */
    fun isValidForDay(weekDay: Int): Boolean {
        return (
                (weekDay == 1 && scheduleWeekDay1)
                    || (weekDay == 2 && scheduleWeekDay2)
                        || (weekDay == 3 && scheduleWeekDay3)
                            ||  (weekDay == 4 && scheduleWeekDay4)
                                || (weekDay == 5 && scheduleWeekDay5)
                                    || (weekDay == 6 && scheduleWeekDay6)
                                        || (weekDay == 7 && scheduleWeekDay7)
                    )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Scenario

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id
    }

}
