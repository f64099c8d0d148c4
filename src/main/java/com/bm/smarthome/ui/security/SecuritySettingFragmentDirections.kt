/*
 * Navigation directions for the security settings screen; the single factory returns an
 * argument-free action to the sensor test destination.
 */
package com.bm.smarthome.ui.security

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.bm.smarthome.R

class SecuritySettingFragmentDirections private constructor() {
  companion object {
    public fun actionSecuritySettingFragmentToSensorTestFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_SecuritySettingFragment_to_sensorTestFragment)
  }
}
