@file:JvmName("SecurityFragmentKt")

package com.bm.smarthome.ui.security

import com.bm.smarthome.db.Sensor
import com.common.face.api.FaceUtil

fun Sensor.detect(): Boolean {
    return (defaultActive && FaceUtil.ExtInputGetState("ExtAlarm$id") == 1 || !defaultActive && FaceUtil.ExtInputGetState(
        "ExtAlarm$id"
    ) == 0)
}
