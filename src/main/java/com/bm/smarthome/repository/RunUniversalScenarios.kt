/*
 * Runs the scenarios bound to a universal channel given as hex text. It parses the first byte,
 * loads the matching scenarios off the main thread, then starts each item's runScenarioItem in its
 * own background task. The function returns once every item has been launched, not when the items
 * finish.
 */
package com.bm.smarthome.repository

import com.bm.smarthome.util.Coroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.abtollc.utils.Log

/**
 * Expects at least four hex characters; shorter or non-hex input throws, is caught below, and no
 * scenario runs.
 */
suspend fun SmartHomeRepositoryImpl.runUniversalScenarios(additionalContent: String) {
    try {

        Log.d("Universal", "unicersal")

        // First byte (hex characters at index 0-1)
        val subnetStr = additionalContent.substring(0, 2)
        // For example, "0A1F" gives subnet 10 and universal 31.
        val subnet = subnetStr.toInt(16)

        // Second byte (hex characters at index 2-3), parsed for validation only
        val universalStr = additionalContent.substring(2, 4)
        val universal = universalStr.toInt(16)

        // Fetch scenarios for the universal channel
        // Frames are handled on the main thread, where Room refuses this plain (non-suspend) query.
        val scenarios = withContext(Dispatchers.IO) { getScenariosByUniversalChannel(subnet) }

        // For each scenario, fetch scenario_items
        for (scenario in scenarios) {
            val scenarioItems = getScenarioItems(scenario.id)
            for (item in scenarioItems) {
                // Each item is handed to its own Coroutine.io call rather than awaited here.
                Coroutine.io {
                    runScenarioItem(item)
                }
            }
        }


    } catch (e: Exception) {
        // Also catches exceptions from the database calls, so a failed lookup is only logged.
        e.printStackTrace()
    }
}
