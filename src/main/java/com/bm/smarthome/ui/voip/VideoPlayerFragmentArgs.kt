/*
 * Carries the video URI that VideoPlayerFragment needs, converting it to and from a Bundle or
 * SavedStateHandle under the key "videoUri". Both factory methods throw IllegalArgumentException
 * when the key is missing or its value is null, so every built instance holds a non-null URI
 * string.
 */
package com.bm.smarthome.ui.voip

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class VideoPlayerFragmentArgs(
    val videoUri: String
) : NavArgs {
    /**
     * Writes under the same key that fromBundle reads, so toBundle followed by fromBundle gives an
     * equal instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("videoUri", this.videoUri)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("videoUri", this.videoUri)
        return result
    }

    companion object {
        /**
         * JvmStatic exposes fromBundle as a static method, which the navArgs delegate looks up to
         * build these arguments from the fragment's Bundle.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoPlayerFragmentArgs {
            // Sets the class loader the Bundle uses when it unparcels its values.
            bundle.setClassLoader(VideoPlayerFragmentArgs::class.java.classLoader)
            val __videoUri : String?
            if (bundle.containsKey("videoUri")) {
                __videoUri = bundle.getString("videoUri")
                if (__videoUri == null) {
                    throw IllegalArgumentException("Argument \"videoUri\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoUri\" is missing and does not have an android:defaultValue")
            }
            return VideoPlayerFragmentArgs(__videoUri)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                VideoPlayerFragmentArgs {
            val __videoUri : String?
            if (savedStateHandle.contains("videoUri")) {
                __videoUri = savedStateHandle["videoUri"]
                if (__videoUri == null) {
                    throw IllegalArgumentException("Argument \"videoUri\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoUri\" is missing and does not have an android:defaultValue")
            }
            return VideoPlayerFragmentArgs(__videoUri)
        }
    }
}
