/*
 * Runs a call screen as a fullscreen dialog, driving the call through the AbtoPhone held by the
 * application and, for some contacts, playing an RTSP video stream with LibVLC. onCreate builds
 * the LibVLC engine and player before any view exists, and initVLC later attaches them to the
 * video view. onViewCreated takes the remote host from the navigation argument, looks up a
 * matching Contact on an IO thread, then on the main thread chooses VLC playback or the SIP video
 * window. Buttons answer, reject or hang up, toggle speaker and microphone, and send DTMF tones
 * set per relay in shared preferences. onDestroy releases the player, then the engine, and hangs
 * up if the phone is still active.
 */
package com.bm.smarthome.ui.voip

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.bm.smarthome.BaseDialogFragment
import com.bm.smarthome.R
import com.bm.smarthome.databinding.FragmentCallingBinding
import com.bm.smarthome.db.AppDatabase
import com.bm.smarthome.db.Contact
import com.bm.smarthome.util.Coroutine
import com.bm.smarthome.util.SharedPreferenceUtil
import org.abtollc.sdk.AbtoApplication
import org.abtollc.sdk.AbtoPhone
import org.abtollc.sdk.AbtoPhoneCfg
import org.abtollc.utils.Log
import org.videolan.libvlc.IVLCVout
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

class CallingFragment : BaseDialogFragment(), IVLCVout.Callback {
    /**
     * Button state flags; useRtsp stays false until the contact lookup callback sets it, and the
     * answer and door handlers read it.
     */
    private var isMicMute: Boolean = false
    private var isSpeakerOn: Boolean = true
    private var useRtsp: Boolean = false

    private var abtoPhone: AbtoPhone? = null
    private var listener: OnCallingFragmentInteractionListener? = null

    private var mLibVLC: LibVLC? = null
    private var mMediaPlayer: MediaPlayer? = null

    private val args: CallingFragmentArgs by navArgs()

    private var _binding: FragmentCallingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private var contactName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requires the application to be an AbtoApplication; any other type makes this cast throw.
        abtoPhone = ((activity?.application) as AbtoApplication).abtoPhone

        // All caching and clock values are 100 ms so the live stream lags little; -vvv turns on
        // verbose VLC logging.
        val options = ArrayList<String>()
        options.add("-vvv")
        options.add("--clock-jitter=100")
        options.add("--clock-synchro=100")
        options.add("--network-caching=100")
        options.add("--live-caching=100")
        options.add("--file-caching=100")

        mLibVLC = LibVLC(context, options)
        mMediaPlayer = MediaPlayer(mLibVLC)
        mMediaPlayer?.setAspectRatio("16:9")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentCallingBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog exists from here on, not yet in onCreate.
        dialog?.window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        var remoteIp = getIpFromRemoteContact()
        Log.d("Robin", remoteIp)
        Coroutine.ioThenMain({
            if (remoteIp.contains(':')) {
                remoteIp = remoteIp.split(':')[0]
            }
            // Only the first matching contact is used; with no match, a Contact built from the
            // address alone stands in, so the main-thread block always gets a contact.
            val contactList =
                AppDatabase.getInstance(requireContext()).contactDao.getContactByIp(remoteIp)
            if (!contactList.isNullOrEmpty())
                contactList[0]
            else
                Contact(remoteIp, 0, remoteIp)
        }, { contact ->
            contactName = contact?.name ?: ""
            binding.partnerName?.text = contactName
            useRtsp = contact?.useRtsp ?: false
            // An RTSP contact always uses VLC; otherwise an incoming call shows the VLC preview
            // until answered, and an outgoing call renders SIP video straight into videoView.
            if (useRtsp)
                initVLC(contact!!, remoteIp)
            else {
                if (abtoPhone?.isIncomingCall(args.callId)!!) {
                    initVLC(contact!!, remoteIp)
                } else {
                    abtoPhone?.setVideoWindows(args.callId, null, binding.videoView)
                }
            }

        })


        // The stored speaker volume is an int, default 1, converted to the float the phone
        // expects.
        val speakerLevel : Float = (SharedPreferenceUtil.getInt(context, "speaker_volume", 1)).toFloat()
        Log.d("Speaker", speakerLevel.toString())
        Log.d("Speaker2",  abtoPhone?.microphoneLevel.toString())
        abtoPhone?.setSpeakerLevel(speakerLevel)
        abtoPhone?.setMicrophoneLevel(1.0f)
        abtoPhone?.config?.setDTMFmode(AbtoPhoneCfg.DTMF_MODE.AUTO)

        // isInvisible hides outgoing calls' answer button but keeps its layout space.
        val isIncoming = abtoPhone?.isIncomingCall(args.callId)!!
        if (!isIncoming)
            binding.answerCall?.isInvisible = true
        binding.endCall.setOnClickListener {
            // A visible answer button means the call was never answered, so it is rejected instead
            // of hung up.
            if (binding.answerCall?.isVisible == true) {
                abtoPhone?.rejectCall(args.callId)
            } else {
                abtoPhone?.hangUp(args.callId)
            }
        }

        binding.answerCall?.setOnClickListener {
            // The VLC preview must stop and release videoView before SIP video takes over the same
            // view.
            if (!useRtsp) {
                mMediaPlayer?.stop()
                mMediaPlayer?.vlcVout?.detachViews()
                mMediaPlayer?.vlcVout?.removeCallback(this)
                abtoPhone?.setVideoWindows(args.callId, null, binding.videoView)
            }
            abtoPhone?.answerCall(args.callId, 200, !useRtsp)
            it?.isInvisible = true
        }

        binding.muteCall.setOnClickListener {
            // Despite its name this button toggles the speaker: level 0 with speakerphone off, or
            // level 1 with it on, not the stored preference level.
            if (isSpeakerOn) {
                abtoPhone?.setSpeakerLevel(0f);
                abtoPhone?.setSpeakerphoneOn(false);
                binding.muteCall.setImageResource(R.drawable.ic_volume_off_24);
            } else {
                abtoPhone?.setSpeakerLevel(1f);
                abtoPhone?.setSpeakerphoneOn(true);
                binding.muteCall.setImageResource(R.drawable.ic_volume_up_white_24dp);
            }

            isSpeakerOn = !isSpeakerOn
        }

        binding.micCall.setOnClickListener {
            // Flips the microphone mute and its icon; isMicMute tracks the state since the phone
            // is not queried.
            if (!isMicMute) {
                abtoPhone?.setMicrophoneMute(true)
                binding.micCall.setImageResource(R.drawable.ic_mic_off_24);
            } else {
                abtoPhone?.setMicrophoneMute(false);
                binding.micCall.setImageResource(R.drawable.ic_mic_white_24dp);
            }

            isMicMute = !isMicMute

        }

        // By default only relay one is shown; relays two and three appear only when enabled in
        // preferences.
        val relayOneEnabled = SharedPreferenceUtil.getBoolean(context, "relay_one_enabled", true)
        if (relayOneEnabled) {
            binding.openDoorOne.visibility = View.VISIBLE;
        } else {
            binding.openDoorOne.visibility = View.GONE
        }

        val relayTwoEnabled = SharedPreferenceUtil.getBoolean(context, "relay_two_enabled", false)

        if (relayTwoEnabled) {
            binding.openDoorTwo.visibility = View.VISIBLE;
        } else {
            binding.openDoorTwo.visibility = View.GONE
        }

        val relayThreeEnabled = SharedPreferenceUtil.getBoolean(context, "relay_three_enabled", false)

        if (relayThreeEnabled) {
            binding.openDoorThree.visibility = View.VISIBLE;
        } else {
            binding.openDoorThree.visibility = View.GONE
        }

        binding.openDoorOne.text = SharedPreferenceUtil.getString(context, "relay_one_name", "1");
        binding.openDoorTwo.text = SharedPreferenceUtil.getString(context, "relay_two_name", "2");
        binding.openDoorThree.text = SharedPreferenceUtil.getString(context, "relay_three_name", "3");

        binding.openDoorOne.setOnClickListener {
            // Only the first character of the stored tone is sent; an empty stored value makes
            // tone[0] throw.
            val tone = SharedPreferenceUtil.getString(context, "relay_one_tone", "#")!!.toCharArray();
            openDoor(tone[0])
        }

        binding.openDoorTwo.setOnClickListener {
            val tone = SharedPreferenceUtil.getString(context, "relay_two_tone", "*")!!.toCharArray();
            openDoor(tone[0])
        }

        binding.openDoorThree.setOnClickListener {
            val tone = SharedPreferenceUtil.getString(context, "relay_three_tone", "@")!!.toCharArray();
            openDoor(tone[0])
        }

    }

    // Answers a still ringing call first and sends the DTMF tone once it is connected.
    private fun openDoor(tone: Char) {
        if (abtoPhone?.canAnswerCall(args.callId) == true) {
            abtoPhone?.answerCall(args.callId, 200, !useRtsp);

            // The listener checks the call id so a different call connecting does not trigger the
            // tone.
            abtoPhone?.setCallConnectedListener { connectedCallId, codecName ->
                if (connectedCallId == args.callId) {
                    abtoPhone?.sendTone(args.callId, tone);
                }
            };
        } else {
            abtoPhone?.sendTone(args.callId, tone)
        }
    }

    private fun initVLC(contact: Contact, remoteIp:String) {
        val vlcVout = mMediaPlayer?.vlcVout

        vlcVout?.setVideoView(binding.videoView)
        vlcVout?.setWindowSize(1280, 720)
        vlcVout?.attachViews()

        mMediaPlayer?.vlcVout?.addCallback(this)


        val media: Media
        var rtspUri = when (contact.type) {
            1 -> "rtsp://$remoteIp/live/ch00_0"
            2 -> "rtsp://${contact.userName}:${contact.password}@${remoteIp}:8554/ch01"
            else -> "rtsp://$remoteIp/"
        }

        media = Media(mLibVLC, Uri.parse(rtspUri))
        // Hardware decoding is enabled but not forced, so LibVLC may fall back to software.
        media.setHWDecoderEnabled(true, false)
        media.addOption(":live-caching=100")
        media.addOption(":file-caching=100")
        media.addOption(":network-caching=100")
        media.addOption(":clock-jitter=100")
        media.addOption(":clock-synchro=100")

        mMediaPlayer?.media = media
        // The player holds its own reference to the media, so this one is released.
        media.release()
        // The stream is muted, leaving audio to the call.
        mMediaPlayer?.setVolume(0)
        mMediaPlayer?.play()
    }

    /**
     * The player is released before the engine it was created from; isActive!! throws if no phone
     * was obtained.
     */
    override fun onDestroy() {
        super.onDestroy()
        mMediaPlayer?.release()
        mLibVLC?.release()
        if (abtoPhone?.isActive!!)
            abtoPhone?.hangUp(args.callId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the listener interface or attaching fails with an exception.
        if (context is OnCallingFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement OnCallingFragmentInteractionListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun getIpFromRemoteContact(): String {
        // e.g. <sip:user@host:port>
        return args.remoteContact?.let {
            if (it.isNotEmpty())
                it.substring(it.lastIndexOf('@') + 1, it.lastIndexOf('>'))
            else
                "0.0.0.0"
        } ?: "0.0.0.0"
    }

    /**
     * Empty callbacks required by IVLCVout.Callback; surface changes need no handling here.
     */
    override fun onSurfacesCreated(vlcVout: IVLCVout?) {

    }

    override fun onSurfacesDestroyed(vlcVout: IVLCVout?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the dialog's views be collected while the fragment lives
        // on.
        _binding = null
    }

    interface OnCallingFragmentInteractionListener {
    }
}
