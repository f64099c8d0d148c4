/*
 * Holds the two arguments of a calling screen, remoteContact and callId, and converts them to and
 * from a Bundle or a SavedStateHandle under the same keys. Both keys are required when reading. A
 * missing key throws IllegalArgumentException. remoteContact may be null, but callId may not.
 */
package com.bm.smarthome.ui.voip

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CallingFragmentArgs(
    val remoteContact: String?,
    val callId: Int
) : NavArgs {
    /**
     * The keys match the ones fromBundle reads, so passing the result of toBundle to fromBundle
     * returns an equal object.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("remoteContact", remoteContact)
            putInt("callId", callId)
        }
    }

    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().apply {
            set("remoteContact", remoteContact)
            set("callId", callId)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CallingFragmentArgs {
            // Set before reading, so the bundle unparcels its values with this class's loader.
            bundle.classLoader = CallingFragmentArgs::class.java.classLoader
            val __remoteContact : String?
            if (bundle.containsKey("remoteContact")) {
                __remoteContact = bundle.getString("remoteContact")
            } else {
                throw IllegalArgumentException("Required argument \"remoteContact\" is missing and does not have an android:defaultValue")
            }
            val __callId : Int
            if (bundle.containsKey("callId")) {
                __callId = bundle.getInt("callId")
            } else {
                throw IllegalArgumentException("Required argument \"callId\" is missing and does not have an android:defaultValue")
            }
            return CallingFragmentArgs(__remoteContact, __callId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CallingFragmentArgs {
            val __remoteContact : String?
            if (savedStateHandle.contains("remoteContact")) {
                __remoteContact = savedStateHandle["remoteContact"]
            } else {
                throw IllegalArgumentException("Required argument \"remoteContact\" is missing and does not have an android:defaultValue")
            }
            // Declared nullable because reading the handle can return null for a key that is
            // present. The check below rejects that case.
            val __callId : Int?
            if (savedStateHandle.contains("callId")) {
                __callId = savedStateHandle["callId"]
                if (__callId == null) {
                    throw IllegalArgumentException("Argument \"callId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"callId\" is missing and does not have an android:defaultValue")
            }
            return CallingFragmentArgs(__remoteContact, __callId)
        }
    }
}
