/*
 * Turns seek-bar movement into lamp dimming commands sent through the fragment's view model, one
 * command for each progress change.
 */
package com.bm.smarthome.ui.smarthome

import android.widget.SeekBar
import com.bm.smarthome.db.Lamp
import kotlin.jvm.internal.Ref

class LampDimmerSeekBarListener internal constructor(
    private val state: Ref.IntRef,
    private val fragment: ZoneFragment,
    private val lamp: Lamp
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Stored in the shared holder before sending, so the holder and the command carry the same
        // level; fromUser is ignored, so programmatic changes also send.
        state.element = progress
        fragment.viewModel.sendLampCommand(
            fragment.room.id,
            lamp.subnetId,
            lamp.deviceId,
            lamp.channel1,
            state.element
        )
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
