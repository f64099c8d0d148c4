/*
 * Room entity for a stored camera, keyed by its name.
 */
package com.bm.smarthome.ui.camera

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Camera (
    @PrimaryKey var name: String,
    var ip: String,
    var userName: String?,
    var password: String?
)
