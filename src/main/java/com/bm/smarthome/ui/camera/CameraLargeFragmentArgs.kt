/*
 * Holds the two required string arguments for the full-screen camera view and converts them to and
 * from a Bundle or a SavedStateHandle. Both keys, "cameraAddress" and "cameraName", must match the
 * keys CameraFragmentDirections writes. Reading has no defaults: a key that is absent or holds
 * null raises IllegalArgumentException. As a result, any instance built by the readers always
 * holds two non-null strings.
 */
package com.bm.smarthome.ui.camera

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class CameraLargeFragmentArgs(
  val cameraAddress: String,
  val cameraName: String
) : NavArgs {
  /**
   * This is the inverse of fromBundle, so the Bundle it returns reads back into an equal instance.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("cameraAddress", this.cameraAddress)
    result.putString("cameraName", this.cameraName)
    return result
  }

  /**
   * Writes the same keys as toBundle, so fromSavedStateHandle can read the result back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("cameraAddress", this.cameraAddress)
    result.set("cameraName", this.cameraName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CameraLargeFragmentArgs {
      bundle.classLoader = CameraLargeFragmentArgs::class.java.classLoader
      val __cameraAddress : String?
      if (bundle.containsKey("cameraAddress")) {
        __cameraAddress = bundle.getString("cameraAddress")
        if (__cameraAddress == null) {
          throw IllegalArgumentException("Argument \"cameraAddress\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cameraAddress\" is missing and does not have an android:defaultValue")
      }
      val __cameraName : String?
      if (bundle.containsKey("cameraName")) {
        __cameraName = bundle.getString("cameraName")
        if (__cameraName == null) {
          throw IllegalArgumentException("Argument \"cameraName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cameraName\" is missing and does not have an android:defaultValue")
      }
      // This line is reached only when both keys held non-null strings, for example a name of
      // "Garage".
      return CameraLargeFragmentArgs(__cameraAddress, __cameraName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CameraLargeFragmentArgs {
      val __cameraAddress : String?
      if (savedStateHandle.contains("cameraAddress")) {
        __cameraAddress = savedStateHandle["cameraAddress"]
        if (__cameraAddress == null) {
          throw IllegalArgumentException("Argument \"cameraAddress\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cameraAddress\" is missing and does not have an android:defaultValue")
      }
      val __cameraName : String?
      if (savedStateHandle.contains("cameraName")) {
        __cameraName = savedStateHandle["cameraName"]
        if (__cameraName == null) {
          throw IllegalArgumentException("Argument \"cameraName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cameraName\" is missing and does not have an android:defaultValue")
      }
      return CameraLargeFragmentArgs(__cameraAddress, __cameraName)
    }
  }
}
