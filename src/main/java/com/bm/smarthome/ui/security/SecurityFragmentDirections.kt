/*
 * Builds the navigation action from the security screen to the scenario item screen, carrying the
 * scenario id and config type as integer arguments.
 */
package com.bm.smarthome.ui.security

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bm.smarthome.R

class SecurityFragmentDirections private constructor() {
  private data class ActionSecurityFragmentToScenarioItemFragment(
    public val scenarioId: Int,
    public val configType: Int
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_securityFragment_to_ScenarioItemFragment


    /**
     * Each call builds a new Bundle with both values under the keys "scenarioId" and "configType".
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("scenarioId", this.scenarioId)
        result.putInt("configType", this.configType)
        return result
      }

  }

  public companion object {
    public fun actionSecurityFragmentToScenarioItemFragment(scenarioId: Int, configType: Int):
        NavDirections = ActionSecurityFragmentToScenarioItemFragment(scenarioId, configType)
  }
}
