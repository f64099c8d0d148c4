/*
 * Callbacks for editing or deleting a single scenario item.
 */
package com.bm.smarthome.ui.scenario

import com.bm.smarthome.db.ScenarioItem

interface OnScenarioItemClickListener {
    fun onScenarioItemEditClick(item: ScenarioItem)
    fun onScenarioItemDeleteClick(item: ScenarioItem)
}
