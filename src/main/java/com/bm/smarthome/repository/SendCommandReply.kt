/*
 * Sends additionalData to the target through serialHelper with the fixed code "0105"; nothing is
 * sent while serialHelper is null.
 */
package com.bm.smarthome.repository

internal fun SmartHomeRepositoryImpl.sendCommandReply(
    targetSubnetId: Int,
    targetDeviceId: Int,
    sourceSubnetId: Int,
    sourceDeviceId: Int,
    additionalData: String
) {
    serialHelper?.sendCommand(
        targetSubnetId, targetDeviceId, sourceSubnetId, sourceDeviceId,
        "0105", additionalData
    )
}
