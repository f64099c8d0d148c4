/*
 * Carries the two integer arguments of the scenario item screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "scenarioId" and "configType". The to methods always
 * write both keys. The from factories require both keys and throw IllegalArgumentException when
 * one is absent, so a round trip gives back an equal instance.
 */
package com.bm.smarthome.ui.scenario

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ScenarioItemFragmentArgs(
    val scenarioId: Int,
    val configType: Int,
) : NavArgs {
    fun toBundle(): Bundle =
        bundleOf("scenarioId" to scenarioId, "configType" to configType)

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("scenarioId", scenarioId)
        set("configType", configType)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScenarioItemFragmentArgs {
            // The class loader is set before any read, so stored values are unparcelled with this
            // app's classes.
            bundle.classLoader = ScenarioItemFragmentArgs::class.java.classLoader
            val __scenarioId: Int
            if (bundle.containsKey("scenarioId")) {
                // Only the key's presence is checked; getInt returns 0 if the stored value is not
                // an Int.
                __scenarioId = bundle.getInt("scenarioId")
            } else {
                throw IllegalArgumentException("Required argument \"scenarioId\" is missing and does not have an android:defaultValue")
            }
            val __configType: Int
            if (bundle.containsKey("configType")) {
                __configType = bundle.getInt("configType")
            } else {
                throw IllegalArgumentException("Required argument \"configType\" is missing and does not have an android:defaultValue")
            }
            return ScenarioItemFragmentArgs(__scenarioId, __configType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ScenarioItemFragmentArgs {
            val __scenarioId: Int?
            if (savedStateHandle.contains("scenarioId")) {
                // A SavedStateHandle can map a key to null, so presence and non-null are checked
                // separately, and either failure throws.
                __scenarioId = savedStateHandle["scenarioId"]
                if (__scenarioId == null) {
                    throw IllegalArgumentException("Argument \"scenarioId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"scenarioId\" is missing and does not have an android:defaultValue")
            }
            val __configType: Int?
            if (savedStateHandle.contains("configType")) {
                __configType = savedStateHandle["configType"]
                if (__configType == null) {
                    throw IllegalArgumentException("Argument \"configType\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"configType\" is missing and does not have an android:defaultValue")
            }
            // Both locals are smart-cast to Int here, because each path that left one null has
            // already thrown.
            return ScenarioItemFragmentArgs(__scenarioId, __configType)
        }
    }
}
