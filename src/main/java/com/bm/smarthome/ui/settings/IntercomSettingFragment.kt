/*
 * Builds an intercom settings screen in which each control is loaded from a stored value when the
 * view is created and writes that value back on every change, mostly through SharedPreferenceUtil
 * keys. The ringtone and doorbell sound rows open a RingtonePickerDialog built by createSettings
 * or createNotifSettings. The isRingtone flag, set just before the dialog is shown, tells
 * onRingtonePicked which row the result belongs to. The ringtone volume slider writes straight to
 * the system ring stream, and a shared Handler stops the preview Ringtone three seconds after the
 * slider is released. The doorbell camera dropdown is filled from the camera table, and
 * getCameraData also caches that list in cameraList, which the dropdown's item click listener
 * indexes.
 */
package com.bm.smarthome.ui.settings

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bm.smarthome.R
import com.bm.smarthome.databinding.FragmentSettingIntercomBinding
import com.bm.smarthome.db.AppDatabase
import com.bm.smarthome.ui.TechnicianViewModel
import com.bm.smarthome.ui.camera.Camera
import com.bm.smarthome.util.Coroutine
import com.bm.smarthome.util.SharedPreferenceUtil
import com.google.android.material.slider.Slider
import org.abtollc.utils.Log
import xyz.aprildown.ultimateringtonepicker.RingtonePickerDialog
import xyz.aprildown.ultimateringtonepicker.UltimateRingtonePicker

/**
 * Acts as the picker's RingtonePickerListener, so selections from either dialog arrive in
 * onRingtonePicked.
 */
class IntercomSettingFragment : Fragment(), UltimateRingtonePicker.RingtonePickerListener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, and is null outside that
     * window.
     */
    private var _binding: FragmentSettingIntercomBinding? = null

    /**
     * Non-null accessor for _binding; reading it after onDestroyView throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so this fragment shares the technician mode state with the
     * activity's other fragments.
     */
    private val technicianViewModel: TechnicianViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated before any listener that uses it is attached.
     */
    private lateinit var audioManager: AudioManager
    /**
     * The last ringtone pick; createSettings passes its URIs to the picker as the preselection.
     */
    private var currentSelectedRingtones = emptyList<UltimateRingtonePicker.RingtoneEntry>()
    /**
     * The last doorbell pick, used by createNotifSettings; it starts empty, so the first doorbell
     * dialog opens with nothing preselected.
     */
    private var currentSelectedNotification = emptyList<UltimateRingtonePicker.RingtoneEntry>()
    /**
     * Preview sound for the volume slider; it is replaced whenever a non-silent ringtone is
     * picked.
     */
    private lateinit var ringTone: Ringtone
    /**
     * Filled as a side effect of getCameraData; its order matches the names in the dropdown
     * adapter, so a dropdown position indexes it directly.
     */
    private var cameraList: List<Camera> = listOf()
    /**
     * True when the ringtone dialog was opened last and false for the doorbell dialog;
     * onRingtonePicked branches on it.
     */
    private var isRingtone = true
    /**
     * Used only for the delayed preview stop, so removeCallbacksAndMessages(null) cancels nothing
     * but that pending stop.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSettingIntercomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.settingsFragmentBackButton.setOnClickListener {
            findNavController().popBackStack()
        }
        // The value is read once; a null value counts as not enabled, and the button is not
        // updated if the mode changes later while this view is shown.
        val isEnabled = technicianViewModel.isTechMode().value == true
        if (isEnabled) {
            binding.changeRelaySettingButton.isEnabled = true
        } else {
            binding.changeRelaySettingButton.isEnabled = false
        }

        // Toggles the relay section between visible and gone; it can only be clicked when tech
        // mode enabled the button above.
        binding.changeRelaySettingButton.setOnClickListener {
            if (binding.doorRelayConstraintLayout.visibility == View.VISIBLE) {
                binding.doorRelayConstraintLayout.visibility = View.GONE
            } else {
                binding.doorRelayConstraintLayout.visibility = View.VISIBLE
            }
        }

        // Each checkbox is set from storage before its listener is attached, so loading does not
        // write back. The defaults are relay one on and relays two and three off.
        binding.relayOneCheckbox.isChecked =
            SharedPreferenceUtil.getBoolean(context, "relay_one_enabled", true)
        binding.relayTwoCheckbox.isChecked =
            SharedPreferenceUtil.getBoolean(context, "relay_two_enabled", false)
        binding.relayThreeCheckbox.isChecked =
            SharedPreferenceUtil.getBoolean(context, "relay_three_enabled", false)
        binding.relayOneCheckbox.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferenceUtil.storeBoolean(context, "relay_one_enabled", isChecked)
        }
        binding.relayTwoCheckbox.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferenceUtil.storeBoolean(context, "relay_two_enabled", isChecked)
        }
        binding.relayThreeCheckbox.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferenceUtil.storeBoolean(context, "relay_three_enabled", isChecked)
        }

        binding.relayOneNameEditText.setText(
            SharedPreferenceUtil.getString(
                context,
                "relay_one_name",
                "1"
            )
        )
        // Every keystroke stores the current text. Clearing the field stores "1", so the field
        // stays empty for now but shows "1" the next time the screen opens.
        binding.relayOneNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    SharedPreferenceUtil.storeString(context, "relay_one_name", "1")
                } else {
                    SharedPreferenceUtil.storeString(
                        context,
                        "relay_one_name",
                        s.toString()
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.relayTwoNameEditText.setText(
            SharedPreferenceUtil.getString(
                context,
                "relay_two_name",
                "2"
            )
        )
        // Same save-on-every-change pattern as relay one, with "2" as the fallback name.
        binding.relayTwoNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    SharedPreferenceUtil.storeString(context, "relay_two_name", "2")
                } else {
                    SharedPreferenceUtil.storeString(
                        context,
                        "relay_two_name",
                        s.toString()
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.relayThreeNameEditText.setText(
            SharedPreferenceUtil.getString(
                context,
                "relay_three_name",
                "3"
            )
        )
        // Same pattern again, with "3" as the fallback name.
        binding.relayThreeNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    SharedPreferenceUtil.storeString(context, "relay_three_name", "3")
                } else {
                    SharedPreferenceUtil.storeString(
                        context,
                        "relay_three_name",
                        s.toString()
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })



        // The tone fields repeat the name pattern with "#", "*" and "@" as the fallbacks for
        // relays one to three; setText runs before the watcher is added, so loading stores
        // nothing.
        binding.relayOneToneEditText.setText(
            SharedPreferenceUtil.getString(
                context,
                "relay_one_tone",
                "#"
            )
        )
        binding.relayOneToneEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    SharedPreferenceUtil.storeString(context, "relay_one_tone", "#")
                } else {
                    SharedPreferenceUtil.storeString(
                        context,
                        "relay_one_tone",
                        s.toString()
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.relayTwoToneEditText.setText(
            SharedPreferenceUtil.getString(
                context,
                "relay_two_tone",
                "*")
        )
        binding.relayTwoToneEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    SharedPreferenceUtil.storeString(context, "relay_two_tone", "*")
                } else {
                    SharedPreferenceUtil.storeString(
                        context,
                        "relay_two_tone",
                        s.toString()
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.relayThreeToneEditText.setText(
            SharedPreferenceUtil.getString(
                context,
                "relay_three_tone",
                "@"
            )
        )
        binding.relayThreeToneEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    SharedPreferenceUtil.storeString(context, "relay_three_tone", "@")
                } else {
                    SharedPreferenceUtil.storeString(
                        context,
                        "relay_three_tone",
                        s.toString()
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Volume is stored as a whole number with a default of 1; a slider value of 3.0 is stored
        // as 3.
        binding.speakerLevelSlider.value =
            SharedPreferenceUtil.getInt(context, "speaker_volume", 1).toFloat()
        // The change listener fires for each step while dragging, so every intermediate value is
        // stored, not only the final one.
        binding.speakerLevelSlider.addOnChangeListener { _, value, _ ->
            SharedPreferenceUtil.storeInt(context, "speaker_volume", value.toInt())
        }




        audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // In vibrate mode the current selection is left as it is
        currentSelectedRingtones = when (audioManager.ringerMode) {
            // In normal mode the preselection is the system's actual default ringtone URI with an
            // empty name.
            AudioManager.RINGER_MODE_NORMAL -> {
                arrayListOf(
                    UltimateRingtonePicker.RingtoneEntry(
                        RingtoneManager.getActualDefaultRingtoneUri(
                            requireContext(),
                            RingtoneManager.TYPE_RINGTONE
                        ) ?: Uri.parse(""), ""
                    )
                )
            }
            // In silent mode the entry's name is the silent label, which is exactly the string
            // onRingtonePicked compares against to detect a silent choice.
            AudioManager.RINGER_MODE_SILENT -> {
                arrayListOf(
                    UltimateRingtonePicker.RingtoneEntry(
                        Uri.parse(""), getString(
                            R.string.setting_intercom_text_silent
                        )
                    )
                )
            }
            else -> currentSelectedRingtones
        }


        // The label shows the title of the default-ringtone URI, and this same Ringtone serves as
        // the slider preview until a new pick replaces it.
        val ringtoneUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        ringTone = RingtoneManager.getRingtone(requireContext(), ringtoneUri)
        binding.ringtoneValueTextView.text = ringTone.getTitle(requireContext())

        // valueTo is set before value so that the current stream volume lies inside the slider's
        // range when it is assigned. For example, a maximum of 7 and a current volume of 5 give a
        // slider ending at 7 with the thumb at 5.
        binding.ringtoneVolumeSlider.valueTo =
            audioManager.getStreamMaxVolume(AudioManager.STREAM_RING).toFloat()
        binding.ringtoneVolumeSlider.value =
            audioManager.getStreamVolume(AudioManager.STREAM_RING).toFloat()


        binding.ringtoneVolumeSlider.addOnSliderTouchListener(object :
            Slider.OnSliderTouchListener {
            // If a stop is still pending because the finger was lifted less than three seconds
            // ago, that stop is cancelled, so the preview keeps playing instead of restarting.
            override fun onStartTrackingTouch(slider: Slider) {
                if (!ringTone.isPlaying) {
                    ringTone.play()
                } else {
                    handler.removeCallbacksAndMessages(null)
                }
            }

            // The stop runs 3000 ms after release; the isInitialized check guards the lateinit
            // property before it is used.
            override fun onStopTrackingTouch(slider: Slider) {
                handler.postDelayed({
                    Log.d("handler", "stop")
                    if (::ringTone.isInitialized && ringTone.isPlaying) ringTone.stop()
                }, 3000)
            }
        })

        // Flags of 0 change the volume without showing the system volume UI. A value of 4.0
        // becomes ring stream volume 4.
        binding.ringtoneVolumeSlider.addOnChangeListener { _, value, _ ->
            audioManager.setStreamVolume(AudioManager.STREAM_RING, value.toInt(), 0)
        }


        // isRingtone must be set before the dialog is shown, because this flag is the only way
        // onRingtonePicked knows which row opened it.
        binding.changeRingtoneButton.setOnClickListener {
            isRingtone = true
            val dialog = RingtonePickerDialog.createInstance(
                createSettings(),
                getString(R.string.setting_intercom_title_select_ringtone)

            )

            dialog.show(childFragmentManager, null)
        }

        // The stored state is restored before the switch listener is attached, so only user
        // changes write the "doorbell" key; the doorbell section's visibility mirrors the switch.
        binding.doorbellSwitch.isChecked =
            SharedPreferenceUtil.getBoolean(context, "doorbell", false)
        if (binding.doorbellSwitch.isChecked) {
            binding.doorbellConstraintLayout.visibility = View.VISIBLE
        } else {
            binding.doorbellConstraintLayout.visibility = View.GONE
        }

        // cameraArray is filled in the second block from the list that getCameraData loaded and
        // cached in the first. The names are added in list order, so dropdown position n
        // corresponds to cameraList[n].
        val cameraArray = arrayListOf<String>()
        Coroutine.ioThenMain({ getCameraData() }, { cList ->
            cList?.forEach { camera ->
                cameraArray.add(camera.name)
            }
            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.settings_intercom_camera_item,
                cameraArray
            )
            adapter.setDropDownViewResource(R.layout.settings_intercom_camera_item)
            (binding.doorBellSpinner.editText as? AutoCompleteTextView)?.setAdapter(adapter)
            // The stored value is a camera name. Passing false to setText shows it without
            // filtering, so the dropdown does not pop open with matches.
            val camId = SharedPreferenceUtil.getString(context, "doorbell_camera_id", "")

            if (!camId.isNullOrEmpty()) {
                (binding.doorBellSpinner.editText as? AutoCompleteTextView)?.setText(camId, false)
            }
        })


        // A tap on the exposed dropdown fires an item click. An empty cameraList stores an empty
        // id; any position stores the name at cameraList[pos] (the list has no leading "none" row).
        (binding.doorBellSpinner.editText as? AutoCompleteTextView)?.setOnItemClickListener { _, _, pos, _ ->
                    if (cameraList.isEmpty()) {
                        SharedPreferenceUtil.storeString(context, "doorbell_camera_id", "")
                    } else {
                        SharedPreferenceUtil.storeString(
                            context,
                            "doorbell_camera_id",
                            cameraList[pos].name
                        )
                    }
                }


        // Stores the new state first, then shows or hides the doorbell section to match it.
        binding.doorbellSwitch.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferenceUtil.storeBoolean(context, "doorbell", isChecked)
            if (isChecked) {
                binding.doorbellConstraintLayout.visibility = View.VISIBLE
            } else {
                binding.doorbellConstraintLayout.visibility = View.GONE
            }
        }
        // Setting isRingtone to false routes the pick to the doorbell branch of onRingtonePicked.
        binding.doorBellButton.setOnClickListener {
            isRingtone = false
            val dialog = RingtonePickerDialog.createInstance(
                createNotifSettings(),
                getString(R.string.setting_intercom_title_select_ringtone)
            )
            dialog.show(childFragmentManager, null)
        }

        // Shows the stored invite time, defaulting to 15.
        binding.inviteTimeEditText.setText(
            SharedPreferenceUtil.getInt(context, "invite_time", 15).toString()
        )
        binding.inviteTimeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrBlank()) {
                    SharedPreferenceUtil.storeInt(context, "invite_time", 15)
                } else {
                    // Text that is not a whole number or that overflows Int is not stored. Blank
                    // text stores the default 15.
                    s.toString().toIntOrNull()?.let { SharedPreferenceUtil.storeInt(context, "invite_time", it) }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Preselects the last doorbell pick and limits the system section to notification sounds;
     * apart from that it matches createSettings, including STREAM_MUSIC as the preview stream.
     */
    private fun createNotifSettings(): UltimateRingtonePicker.Settings {
        val selectedRingtones = currentSelectedNotification.map { it.uri }
        return UltimateRingtonePicker.Settings(
            selectedRingtones,
            false,
            streamType = AudioManager.STREAM_MUSIC,
            systemRingtonePicker = UltimateRingtonePicker.SystemRingtonePicker(
                UltimateRingtonePicker.SystemRingtonePicker.CustomSection(true, true, true),
                UltimateRingtonePicker.SystemRingtonePicker.DefaultSection(true, null, null, emptyList()),
                listOf(RingtoneManager.TYPE_NOTIFICATION)

            ),
            deviceRingtonePicker = UltimateRingtonePicker.DeviceRingtonePicker(
                listOf(
                    UltimateRingtonePicker.RingtoneCategoryType.All,
                    UltimateRingtonePicker.RingtoneCategoryType.Artist,
                    UltimateRingtonePicker.RingtoneCategoryType.Album,
                    UltimateRingtonePicker.RingtoneCategoryType.Folder,
                ),
                true
            )
        )
    }

    /**
     * Preselects the URIs in currentSelectedRingtones, which holds only the ringer-mode entry from
     * onViewCreated until the first pick. It offers system ringtones plus device sounds grouped by
     * all, artist, album and folder.
     */
    private fun createSettings(): UltimateRingtonePicker.Settings {
        val selectedRingtones = currentSelectedRingtones.map { it.uri }
        return UltimateRingtonePicker.Settings(
            selectedRingtones,
            false,
            streamType = AudioManager.STREAM_MUSIC,
            systemRingtonePicker = UltimateRingtonePicker.SystemRingtonePicker(
                UltimateRingtonePicker.SystemRingtonePicker.CustomSection(true, true, true),
                UltimateRingtonePicker.SystemRingtonePicker.DefaultSection(true, null, null, emptyList()),
                listOf(RingtoneManager.TYPE_RINGTONE)

            ),
            deviceRingtonePicker = UltimateRingtonePicker.DeviceRingtonePicker(
                listOf(
                    UltimateRingtonePicker.RingtoneCategoryType.All,
                    UltimateRingtonePicker.RingtoneCategoryType.Artist,
                    UltimateRingtonePicker.RingtoneCategoryType.Album,
                    UltimateRingtonePicker.RingtoneCategoryType.Folder,
                ),
                true
            )
        )
    }

    /**
     * Reads only ringtones[0], so it expects at least one entry. A pick counts as silent when its
     * name equals the silent label, as with the entry built in onViewCreated for silent mode.
     */
    override fun onRingtonePicked(ringtones: List<UltimateRingtonePicker.RingtoneEntry>) {
        if (isRingtone) {
            currentSelectedRingtones = ringtones

            if (ringtones[0].name == getString(R.string.setting_intercom_text_silent)) {
                try {
                    // On a SecurityException the method returns before the label changes, although
                    // currentSelectedRingtones already holds the new pick.
                    audioManager.ringerMode = AudioManager.RINGER_MODE_SILENT
                } catch (e: SecurityException) {
                    // Silencing the ringer needs do-not-disturb access: its screen opens instead
                    startActivity(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
                    return
                }
                binding.ringtoneValueTextView.text =
                    getString(R.string.setting_intercom_text_silent)
            } else {
                // For a non-silent pick, the new Ringtone becomes the slider preview and the
                // ringer is set to normal mode. The system default is written only when the write
                // permission check passes.
                ringTone = RingtoneManager.getRingtone(requireContext(), ringtones[0].uri)
                binding.ringtoneValueTextView.text = ringTone.getTitle(requireContext())
                audioManager.ringerMode = AudioManager.RINGER_MODE_NORMAL
                // When the check fails, checkSystemWritePermission has already opened the
                // permission screen and the system default stays unchanged, even though the label
                // and ringer mode were already updated.
                if (checkSystemWritePermission()) {
                    RingtoneManager.setActualDefaultRingtoneUri(
                        requireContext(),
                        RingtoneManager.TYPE_RINGTONE,
                        ringtones[0].uri
                    )
                }

            }
        } else {
            // The doorbell branch never changes the ringer mode; it only updates the label and,
            // with permission, the default notification sound.
            currentSelectedNotification = ringtones

            if (ringtones[0].name == getString(R.string.setting_intercom_text_silent)) {
                binding.doorbellRingtoneValueTextView.text =
                    getString(R.string.setting_intercom_text_silent)
            } else {
                binding.doorbellRingtoneValueTextView.text = currentSelectedNotification[0].name
                if (checkSystemWritePermission()) {
                    RingtoneManager.setActualDefaultRingtoneUri(
                        requireContext(),
                        RingtoneManager.TYPE_NOTIFICATION,
                        ringtones[0].uri
                    )
                }
            }
        }


    }

    /**
     * Called from the first ioThenMain block; it assigns cameraList as a side effect, and the item
     * click listener depends on that.
     */
    private fun getCameraData(): List<Camera> {
        cameraList = AppDatabase.getInstance(requireContext()).getCameraDao().getAllCameras()
        return cameraList
    }

    /**
     * The package URI opens the system settings-write access screen for this app directly, not the
     * list of all apps.
     */
    private fun openAndroidPermissionsMenu() {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        intent.data = Uri.parse("package:" + requireActivity().packageName)
        startActivity(intent)
    }

    /**
     * Below API 23 it returns true without checking. From API 23 it returns
     * Settings.System.canWrite, shows a toast with the outcome, and on false also opens the
     * permission screen, so callers only need to skip the write.
     */
    private fun checkSystemWritePermission(): Boolean {
        var retVal = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            retVal = Settings.System.canWrite(requireContext())
            if (retVal) Toast.makeText(requireContext(), "Write allowed :-)", Toast.LENGTH_LONG)
                .show()
            else {
                Toast.makeText(requireContext(), "Write not allowed :-(", Toast.LENGTH_LONG).show()
                openAndroidPermissionsMenu()
            }
        }
        return retVal
    }

    /**
     * Clearing the binding lets the view tree be released; the pending preview stop does not touch
     * the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


}
