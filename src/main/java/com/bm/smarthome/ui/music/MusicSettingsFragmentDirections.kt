/*
 * Holds a navigation action from music settings to the add-radio-station screen, built only
 * through the companion factory.
 */
package com.bm.smarthome.ui.music

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bm.smarthome.R

class MusicSettingsFragmentDirections private constructor() {
  companion object {
    /**
     * The action carries no arguments, only its action id.
     */
    fun actionMusicSettingsFragmentToAddRadioStationFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_musicSettingsFragment_to_addRadioStationFragment)
  }
}
