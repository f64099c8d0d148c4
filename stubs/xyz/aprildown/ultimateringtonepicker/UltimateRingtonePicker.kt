// Stand-in for the ringtone-picker library (xyz.aprildown.ultimateringtonepicker): the picker's settings and result types.
package xyz.aprildown.ultimateringtonepicker

import android.net.Uri

object UltimateRingtonePicker {
    interface RingtonePickerListener {
        fun onRingtonePicked(ringtones: List<RingtoneEntry>)
    }

    data class RingtoneEntry(val uri: Uri, val name: String)

    enum class RingtoneCategoryType { All, Artist, Album, Folder }

    /** Only the system sounds (of ringtoneTypes) and the default section are listed; one entry is picked. */
    data class Settings(
        val preSelectUris: List<Uri>,
        val enableMultiSelect: Boolean,
        val streamType: Int,
        val systemRingtonePicker: SystemRingtonePicker?,
        val deviceRingtonePicker: DeviceRingtonePicker?
    )

    data class SystemRingtonePicker(
        val customSection: CustomSection?,
        val defaultSection: DefaultSection?,
        val ringtoneTypes: List<Int>
    ) {
        /** Accepted; the stand-in offers no file chooser. */
        data class CustomSection(
            val useSafSelect: Boolean,
            val launchSafOnPermissionDenied: Boolean,
            val launchSafOnPermissionPermanentlyDenied: Boolean
        )

        data class DefaultSection(
            val showSilent: Boolean,
            val defaultUri: Uri?,
            val defaultTitle: String?,
            val additionalRingtones: List<RingtoneEntry>
        )
    }

    /** Accepted; the stand-in lists no music from the device. */
    data class DeviceRingtonePicker(
        val deviceRingtoneTypes: List<RingtoneCategoryType>,
        val alwaysUseSaf: Boolean
    )
}
