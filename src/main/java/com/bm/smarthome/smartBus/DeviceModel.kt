package com.bm.smarthome.smartBus

/**
 * subnetId and deviceId are fixed; the changed ids stay 0 until assigned.
 */
data class DeviceModel(
    /**
     * SubnetId
     */
    val subnetId: Int,

    /**
     * DeviceId
     */
    val deviceId: Int,

    /**
     * DeviceType or Dst Device Type
     */
    val deviceType: String,

    /**
     * SubnetId که کاربر از برنامه نویس دستگاه جدید
     */

    var changedSubnetId: Int = 0,

    /**
     * deviceId که کاربر از برنامه نویس دستگاه جدید
     */

    var changedDeviceId: Int = 0
)
