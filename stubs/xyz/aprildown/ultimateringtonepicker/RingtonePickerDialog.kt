// Stand-in for the ringtone-picker library (xyz.aprildown.ultimateringtonepicker): a single-choice dialog over RingtoneManager's sounds; OK hands the pick to the parent fragment or activity.
package xyz.aprildown.ultimateringtonepicker

import android.app.Dialog
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class RingtonePickerDialog : DialogFragment() {
    private var settings: UltimateRingtonePicker.Settings? = null
    private var title: CharSequence? = null

    companion object {
        fun createInstance(settings: UltimateRingtonePicker.Settings, dialogTitle: CharSequence): RingtonePickerDialog =
            RingtonePickerDialog().also {
                // Settings and title are kept in plain fields rather than fragment arguments, so
                // if the system recreates this dialog, settings is null and the list is empty; the
                // library's dialog keeps its settings when it is recreated.
                it.settings = settings
                it.title = dialogTitle
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val entries = entries()
        val preselected = settings?.preSelectUris?.firstOrNull()
        var checked = entries.indexOfFirst { it.uri == preselected }
        // Tapping an entry here only records its index, so no sound is previewed and streamType is
        // never read, whereas the library plays the tapped ringtone.
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setSingleChoiceItems(entries.map { it.name }.toTypedArray(), checked) { _, which -> checked = which }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (checked >= 0) listener()?.onRingtonePicked(listOf(entries[checked]))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    private fun listener(): UltimateRingtonePicker.RingtonePickerListener? =
        parentFragment as? UltimateRingtonePicker.RingtonePickerListener
            ?: activity as? UltimateRingtonePicker.RingtonePickerListener

    /** Silent (Uri.EMPTY) first if asked for, then the default and additional entries, then the system sounds. */
    private fun entries(): List<UltimateRingtonePicker.RingtoneEntry> {
        val list = ArrayList<UltimateRingtonePicker.RingtoneEntry>()
        val system = settings?.systemRingtonePicker ?: return list
        system.defaultSection?.let { d ->
            if (d.showSilent) list.add(UltimateRingtonePicker.RingtoneEntry(Uri.EMPTY, silentTitle()))
            d.defaultUri?.let { list.add(UltimateRingtonePicker.RingtoneEntry(it, d.defaultTitle ?: it.toString())) }
            list.addAll(d.additionalRingtones)
        }
        val type = system.ringtoneTypes.fold(0) { acc, t -> acc or t }
        if (type != 0) {
            val manager = RingtoneManager(requireContext())
            manager.setType(type)
            (manager.cursor ?: return list).use { cursor ->
                while (cursor.moveToNext()) {
                    list.add(
                        UltimateRingtonePicker.RingtoneEntry(
                            manager.getRingtoneUri(cursor.position),
                            cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX)
                        )
                    )
                }
            }
        }
        return list
    }

    /** The app's string "urp_silent_ringtone_title" if it has one, else "Silent". */
    private fun silentTitle(): String {
        val id = resources.getIdentifier("urp_silent_ringtone_title", "string", requireContext().packageName)
        return if (id != 0) getString(id) else "Silent"
    }
}
