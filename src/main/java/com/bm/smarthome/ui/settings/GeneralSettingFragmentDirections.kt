/*
 * Provides the argument-free navigation action from the general settings screen to the layout
 * settings screen.
 */
package com.bm.smarthome.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bm.smarthome.R

class GeneralSettingFragmentDirections private constructor() {
  companion object {
    fun actionGeneralSettingFragmentToLayoutSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_generalSettingFragment_to_layoutSettingFragment)
  }
}
