/*
 * Declares the three callbacks a scenario row reports: a tap, a long-click action and a switch
 * toggle.
 */
package com.bm.smarthome.ui.scenario

import com.bm.smarthome.db.Scenario

interface OnScenarioClickListener {
    fun onScenarioItemClick(item: Scenario)
    fun onScenarioItemLongClick(item: Scenario, position: Int)
    fun onScenarioSwitchClick(item: Scenario, position: Int, value: Boolean)
}
