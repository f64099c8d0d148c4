package com.bm.smarthome.ui.camera

/**
 * Credentials are nullable; cameras added through the dialog never set them.
 */
data class Camera (
    var name: String,
    var ip: String,
    var userName: String?,
    var password: String?
)
