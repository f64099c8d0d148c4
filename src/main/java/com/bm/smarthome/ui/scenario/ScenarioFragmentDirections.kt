/*
 * Builds the navigation action from the scenario screen to the scenario item screen. The companion
 * factory wraps both ints in a private data class. Its getArguments writes a new Bundle on each
 * call, with scenarioId and configType stored under those keys, and it pairs them with the action
 * id.
 */
package com.bm.smarthome.ui.scenario

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bm.smarthome.R

class ScenarioFragmentDirections private constructor() {
  private data class ActionScenarioFragmentToScenarioItemFragment(
    val scenarioId: Int,
    val configType: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_scenarioFragment_to_scenarioItemFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("scenarioId", this.scenarioId)
      result.putInt("configType", this.configType)
      return result
    }
  }

  companion object {
    fun actionScenarioFragmentToScenarioItemFragment(scenarioId: Int, configType: Int):
        NavDirections = ActionScenarioFragmentToScenarioItemFragment(scenarioId, configType)
  }
}
