/*
 * Room entity for one intercom contact, stored in a table named after the class.
 */
package com.bm.smarthome.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An intercom contact. type picks the form of its RTSP video address.
 */
@Entity
data class Contact(
    var name: String,
    var number: Int,
    var ipAddress: String,
    var type: Int = 0,
    var userName: String? = null,
    var password: String? = null,
    var useRtsp: Boolean = false
) {
    /**
     * 0 means the contact is not yet saved, and Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
