/*
 * Builds the navigation request from the camera grid to the full-screen view, storing the stream
 * address and display name under the keys that CameraLargeFragmentArgs reads back.
 */
package com.bm.smarthome.ui.camera

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bm.smarthome.R

class CameraFragmentDirections private constructor() {
  private data class ActionCameraFragmentToCameraLargeFragment(
    val cameraAddress: String,
    val cameraName: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_cameraFragment_to_cameraLargeFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("cameraAddress", this.cameraAddress)
      result.putString("cameraName", this.cameraName)
      return result
    }
  }

  companion object {
    /**
     * This factory is the only way to get the action, because the outer class cannot be
     * instantiated and the action class is private.
     */
    fun actionCameraFragmentToCameraLargeFragment(cameraAddress: String, cameraName: String):
        NavDirections = ActionCameraFragmentToCameraLargeFragment(cameraAddress, cameraName)
  }
}
