/*
 * Builds NavDirections for the six navigation actions leading out of the settings screen. The
 * private constructor leaves the companion object as the only entry point. Each factory wraps one
 * action id in ActionOnlyNavDirections, which carries no arguments, and a caller passes the result
 * to NavController.navigate.
 */
package com.bm.smarthome.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.bm.smarthome.R

class SettingsFragmentDirections private constructor() {
    companion object {
        /**
         * Each call returns a new object that holds only the action id, with an empty argument
         * bundle.
         */
        fun actionSettingsFragmentToNetworkSettingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_networkSettingFragment)

        fun actionSettingsFragmentToIntercomSettingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_intercomSettingFragment)

        fun actionSettingsFragmentToVOIPSettingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_VOIPSettingFragment)

        fun actionSettingsFragmentToMusicSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_musicSettingsFragment)

        fun actionSettingsFragmentToGeneralSettingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_generalSettingFragment)

        fun actionSettingsFragmentToSecuritySettingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_SecuritySettingFragment)

    }
}
