package com.bm.smarthome

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bm.smarthome.repository.SmartHomeRepository
import com.bm.smarthome.util.Coroutine
import com.bm.smarthome.util.SharedPreferenceUtil
import com.common.face.api.FaceUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.delay

/**
 * Switches the configured security relay on or off. An alarm switches it back off after
 * "relayTime" minutes (default 5). Nothing is sent unless the security subnet and device ids and
 * channel are stored as whole numbers.
 */
fun handleAlarm(context: Context, isAlarm: Boolean, repository: SmartHomeRepository) {

    Coroutine.io {
        val rSubnetId = SharedPreferenceUtil.getString(context, "securitySubnetId", "")
        val rDeviceId = SharedPreferenceUtil.getString(context, "securityDeviceId", "")
        val rChannel = SharedPreferenceUtil.getString(context, "securityChannel", "")
        val deviceAlarmTime = SharedPreferenceUtil.getLong(context, "relayTime", 5L)

        if (rDeviceId.isEmpty()) return@io

        if (rSubnetId.isEmpty()) return@io

        if (rChannel.isEmpty()) return@io

        val relDeviceId = rDeviceId.toIntOrNull() ?: return@io
        val relSubnetId = rSubnetId.toIntOrNull() ?: return@io
        // The -1 defaults mean the local branch is taken only when this panel's own ids have been
        // stored.
        val panelDeviceId = SharedPreferenceUtil.getInt(context, "panelDeviceId", -1)
        val subNetId = SharedPreferenceUtil.getInt(context, "subnetId", -1)
        val relayId = rChannel.toIntOrNull() ?: return@io

        // The alarm relay sits on this panel: switch it directly, otherwise ask the target device
        if (relDeviceId == panelDeviceId && relSubnetId == subNetId) {

            FaceUtil.RelaysSet(relayId, if (isAlarm) 1 else 0)

            if (isAlarm) {
                Coroutine.io {
                    // Minutes to milliseconds: a relayTime of 5 gives 1000 * 60 * 5 = 300000 ms.
                    // The reset runs in its own coroutine, so the outer one returns at once.
                    delay(1000 * 60 * deviceAlarmTime)
                    FaceUtil.RelaysSet(relayId, 0)
                }
            }

            return@io
        }

        repository.sendLampCommand(
            relSubnetId,
            relDeviceId, relayId, if (isAlarm) 1 else 0
        )

        if (isAlarm) {
            Coroutine.io {
                delay(1000 * 60 * deviceAlarmTime)
                repository.sendLampCommand(relSubnetId, relDeviceId, relayId, 0)
            }
        }
    }
}

/**
 * Shows a prompt that cannot be cancelled by tapping outside it, and runs action only when the
 * typed text equals the stored "password" preference; onCancel runs when it is cancelled.
 */
fun openPasswordDialog(context: Context, onCancel: () -> Unit = {}, action: () -> Unit) {
    val builder = MaterialAlertDialogBuilder(context, R.style.AlertDialogCustom)
    builder.setTitle(context.getString(R.string.general_title_please_enter_password))
    val viewInflated =
        LayoutInflater.from(context).inflate(R.layout.dialog_password, null)

    val input = viewInflated.findViewById<EditText>(R.id.passwordEditText)
    val error = viewInflated.findViewById<TextView>(R.id.passwordError)


    builder.setView(viewInflated)


    // This listener is empty. The real check is attached after show(), so a wrong entry does not
    // auto-dismiss the dialog.
    builder.setPositiveButton(android.R.string.ok) { _, _ -> }
    builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
        dialog.dismiss()
        onCancel()
    }
    builder.setCancelable(false)

    val dialog = builder.show()
    dialog.getButton(
        AlertDialog.BUTTON_POSITIVE
    ).setOnClickListener {
        val pass = input.text.toString()
        val configPassword = SharedPreferenceUtil.getString(
            context,
            "password",
            context.getString(R.string.DEFAULT_PASSWORD)
        )
        var isResultOK = true
        if (pass.isEmpty()) {
            error.text = context.getString(R.string.general_error_please_type_password)
            error.visibility = View.VISIBLE
            isResultOK = false
        } else {
            if (input.text.toString() != configPassword) {
                error.text = context.getString(R.string.general_error_incorrect_password)
                error.visibility = View.VISIBLE
                isResultOK = false
            } else {
                action()
            }
        }
        // The dialog stays open after an error so the user can try again.
        if (isResultOK) {
            dialog.dismiss()
        }
    }
}
