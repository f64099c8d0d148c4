/*
 * Runs the intercom call screen: a tab pager with call log and contacts, a dialpad, and an in-call
 * control overlay. A contact number or a dialled IP address becomes a "<sip:ip@ip>" URI. The host
 * activity places the call and returns its id, and the fragment then opens callingFragment with
 * that URI and id. callId, remoteContact, useRtsp and the speaker and mic flags are shared by the
 * click handlers and by EventManager events 40004 and 40005. Those events arrive only between
 * onStart and onStop, and they show or hide the overlay and attach video. onStop rejects a call
 * that is still active.
 */
package com.bm.smarthome.ui.voip

import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bm.smarthome.R
import com.bm.smarthome.databinding.FragmentVoipBinding
import com.bm.smarthome.db.AppDatabase
import com.bm.smarthome.eventbus.EventManager
import com.bm.smarthome.eventbus.PacketListener
import com.bm.smarthome.util.Coroutine
import com.bm.smarthome.util.SharedPreferenceUtil
import com.bm.smarthome.util.Util
import com.google.android.material.tabs.TabLayout
import org.abtollc.sdk.AbtoApplication
import org.abtollc.sdk.AbtoPhone
import org.abtollc.sdk.AbtoPhoneCfg
import org.abtollc.utils.Log
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.videolan.libvlc.IVLCVout

class VoipFragment : Fragment(), PacketListener, IVLCVout.Callback {

    /**
     * Holds the binding only between onCreateView and onDestroyView; reading binding outside that
     * span throws, and this includes runnables posted from receivedMessage.
     */
    private var _binding: FragmentVoipBinding? = null
    private val binding get() = _binding!!

    var listener: OnVoipFragmentInteractionListener? = null
    /**
     * Set from the listener's return value; the handlers read it with !!, so they throw if no call
     * has been started.
     */
    var callId: Int? = null
    private val viewModel: VoipViewModel by viewModel()
    private val stringBuilder: StringBuilder = StringBuilder()
    private var abtoPhone: AbtoPhone? = null
    /**
     * These flags track the speaker and mic toggles and their icons; event 40004 resets them to
     * speaker on and mic unmuted.
     */
    private var isSpeakerOn = true
    private var isMicMute = false
    private var contactName: String = ""
    private var remoteContact = ""
    /**
     * Copied from the selected contact; when true, the phone's SIP video windows are never set or
     * cleared by this fragment.
     */
    private var useRtsp = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The host Application must be an AbtoApplication or this cast throws.
        abtoPhone = (activity?.application as AbtoApplication).abtoPhone
        abtoPhone?.setCallLogAddedListener {
            viewModel.setCallLogUpdate(it)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentVoipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVideoCall()

        // Non-numeric selections are dropped silently, e.g. "12" calls startCall(12) and "12a"
        // does nothing.
        viewModel.selectedContact.observe(viewLifecycleOwner) { number ->
            val nr: Int
            try {
                nr = number.toInt()
            } catch (e: NumberFormatException) {
                return@observe
            }
            startCall(nr)

        }
        viewModel.callLog.observe(viewLifecycleOwner) { callLog ->
            // The row's callRecord was overwritten with the contact name, so the recording path
            // is read from the phone's own entry.
            abtoPhone?.getCallLogById(callLog._id)?.callRecord?.let { listener?.onPlayVideoClicked(it) }
        }


        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setText(getString(R.string.voip_tab_title_call_log))
        )
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setText(getString(R.string.voip_tab_title_contacts))
        )
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL

        // Created after both tabs are added, so the adapter gets a page count of 2.
        val adapter = ViewPagerAdapter(
            binding.tabLayout.tabCount,
            childFragmentManager
        )
        binding.viewPager.adapter = adapter
        // Swiping pages selects the matching tab, and the tab listener below moves the pager the
        // other way.
        binding.viewPager.addOnPageChangeListener(
            VoipPageChangeListener(
                binding.tabLayout
            )
        )

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding.viewPager.currentItem = tab!!.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        binding.dialpadFab.setOnClickListener {
            // A valid IP is dialled directly; any other input must parse as an Int and is looked
            // up as a contact number.
            val dialpadDialog = DialpadDialog(requireContext()) dialpad@{
                if (Util.validateIpAddress(it)) {
                    // An IP address is dialled directly as "<sip:ip@ip>", with no contact lookup,
                    // so its video is SIP video.
                    remoteContact = "<sip:$it@$it>"
                    useRtsp = false
                    callId = listener?.onCallButtonClicked(remoteContact)

                } else {
                    val nr: Int
                    try {
                        nr = it.toInt()
                    } catch (e: NumberFormatException) {
                        return@dialpad
                    }
                    startCall(nr = nr)
                }

            }
            dialpadDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialpadDialog.show()


        }


    }

    override fun onResume() {
        super.onResume()
        Log.d("Fuck", "onResume")
    }

    override fun onSurfacesCreated(vlcVout: IVLCVout?) {
    }

    override fun onSurfacesDestroyed(vlcVout: IVLCVout?) {

    }

    private fun initVideoCall() {

        // DTMF mode is set before the door button can send tones with sendTone.
        abtoPhone?.getConfig()?.setDTMFmode(AbtoPhoneCfg.DTMF_MODE.AUTO)

        if (callId != null) {
            val isIncomingCall = abtoPhone!!.isIncomingCall(callId!!)
            if (!isIncomingCall) {
                binding.caller.answerCall?.visibility = View.INVISIBLE
            }
        }
        binding.caller.answerCall.visibility = View.GONE
        binding.caller.fullScreen.visibility = View.VISIBLE



        // Passes the call to callingFragment with the same bundle keys as startCall; for SIP video
        // the windows are cleared so this fragment's videoView stops showing it.
        binding.caller.fullScreen.setOnClickListener {
            val bundle = Bundle().apply {
                putString("remoteContact", remoteContact)
                putInt("callId", callId!!)
            }
            findNavController().navigate(R.id.callingFragment, bundle)
            binding.caller.root.visibility = View.GONE
            if (!useRtsp)
                abtoPhone?.setVideoWindows(
                    callId!!,
                    null,
                    null
                )

            // Re-applies the surface format and raises videoView, the same steps that startCall
            // and event 40005 run.
            binding.caller.videoView.holder.setFormat(PixelFormat.TRANSPARENT)
            binding.caller.videoView.holder.setFormat(PixelFormat.OPAQUE)
            binding.caller.videoView.bringToFront()

        }

        binding.caller.endCall.setOnClickListener {
            abtoPhone?.rejectCall(callId!!)
        }

        binding.caller.answerCall.setOnClickListener {
            abtoPhone?.answerCall(callId!!, 200, true)
            it?.visibility = View.INVISIBLE

        }


        // Restores the saved speaker level (default 1) once at setup; the toggle below switches
        // between the fixed levels 0.0 and 1.0.
        abtoPhone?.setSpeakerLevel(SharedPreferenceUtil.getInt(context, "speaker_volume", 1).toFloat())
        binding.caller.muteCall.setOnClickListener {
            if (isSpeakerOn) {
                abtoPhone?.setSpeakerLevel(0.0f)
                abtoPhone?.setSpeakerphoneOn(false)
                binding.caller.muteCall.setImageResource(R.drawable.ic_volume_off_24)

            } else {
                abtoPhone?.setSpeakerLevel(1.0f)
                abtoPhone?.setSpeakerphoneOn(true)
                binding.caller.muteCall.setImageResource(R.drawable.ic_volume_up_white_24dp)


            }

            isSpeakerOn = !isSpeakerOn
        }

        binding.caller.micCall.setOnClickListener {
            if (!isMicMute) {

                abtoPhone?.setMicrophoneMute(true)
                binding.caller.micCall.setImageResource(R.drawable.ic_mic_off_24)

            } else {
                abtoPhone?.setMicrophoneMute(false)
                binding.caller.micCall.setImageResource(R.drawable.ic_mic_white_24dp)


            }

            isMicMute = !isMicMute
        }

        // The door button is visible unless the preference is false, and it defaults to visible.
        if(SharedPreferenceUtil.getBoolean(context, "relay_one_enabled", true))
            binding.caller.openDoorOne.visibility = View.VISIBLE
        else binding.caller.openDoorOne.visibility = View.GONE

        binding.caller.openDoorOne.text = SharedPreferenceUtil.getString(context, "relay_one_name", "1")
        binding.caller.openDoorOne.setOnClickListener {
            // Only the first character of the stored tone (default "#") is sent as DTMF, so the
            // stored value must be non-empty.
            val str: String = SharedPreferenceUtil.getString(context, "relay_one_tone", "#")
            abtoPhone?.sendTone(callId!!, str[0])
        }
    }

    /**
     * Looks up the contact for nr, builds its SIP URI, asks the listener to place the call, then
     * opens callingFragment.
     */
    internal fun startCall(nr: Int) {


        // The DAO query runs on the IO dispatcher, and the block below gets its result on the main
        // thread.
        Coroutine.ioThenMain({
            AppDatabase.getInstance(requireContext()).contactDao.getContactByNumber(nr)

        }) {
            // While a call is already active, the lookup result is discarded and no second call is
            // placed.
            if (abtoPhone?.isActive!! && abtoPhone?.activeCalls!!.isNotEmpty())
                return@ioThenMain

            // A null or empty result means no contact has this number, so a toast is shown and
            // nothing is dialled.
            if (it.isNullOrEmpty()) {
                Toast.makeText(
                    this@VoipFragment.requireContext(),
                    getString(R.string.voip_toast_error_contact_not_found),
                    Toast.LENGTH_LONG
                ).show()
                return@ioThenMain
            }

            // Only the first matching contact is used.
            useRtsp = it[0].useRtsp

            remoteContact =
                StringBuilder("<sip:").append(it[0].ipAddress).append('@')
                    .append(it[0].ipAddress ?: "")
                    .append('>').toString()

            // callId!! below requires an attached listener, because a null listener leaves callId
            // null.
            callId = listener?.onCallButtonClicked(remoteContact)

            val bundle = Bundle().apply {
                putString("remoteContact", remoteContact)
                putInt("callId", callId!!)
            }
            findNavController().navigate(R.id.callingFragment, bundle)

            if(!useRtsp)
                abtoPhone?.setVideoWindows(
                    callId!!,
                    null,
                    null
                )

            binding.caller.videoView.holder.setFormat(PixelFormat.TRANSPARENT)
            binding.caller.videoView.holder.setFormat(PixelFormat.OPAQUE)
            binding.caller.videoView.bringToFront()
        }

    }

    /**
     * The host must implement OnVoipFragmentInteractionListener; any other host fails at attach
     * time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnVoipFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnVoipFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }


    interface OnVoipFragmentInteractionListener {
        fun onCallButtonClicked(number: String): Int
        fun onPlayVideoClicked(videoUri: String)
    }


    private fun getIpFromRemoteContact(remoteContact: String): String {
        return remoteContact.substring(remoteContact.lastIndexOf('@') + 1, remoteContact.lastIndexOf('>'))
    }

    /**
     * View changes are posted to the main looper so they run on the UI thread, whichever thread
     * delivers the event.
     */
    override fun receivedMessage(id: Int, vararg message: Any?) {
        when (id) {
            // Resets both toggles, shows the overlay with default icons, and stops sending video;
            // for SIP video it passes videoView to setVideoWindows as the third argument.
            40004 -> {
                isSpeakerOn = true
                isMicMute = false


                Handler(Looper.getMainLooper()).post {
                    binding.caller.root.visibility = View.VISIBLE
                    binding.caller.micCall.setImageResource(R.drawable.ic_mic_white_24dp)
                    binding.caller.muteCall.setImageResource(R.drawable.ic_volume_up_white_24dp)
                }
                // These phone calls run on the delivering thread, not the posted one, and need a
                // non-null callId.
                abtoPhone?.setSendingVideo(callId!!, false)
                abtoPhone?.setSendingRtpVideo(callId!!, false)

                if (!useRtsp)
                abtoPhone?.setVideoWindows(
                    callId!!,
                    null,
                    binding.caller.videoView
                )


            }
            // Hides the call overlay and raises videoView.
            40005 -> {
                Handler(Looper.getMainLooper()).post {
                    binding.caller.root.visibility = View.GONE

                   if (useRtsp) {
                        binding.caller.videoView.holder.setFormat(PixelFormat.TRANSPARENT)
                        binding.caller.videoView.holder.setFormat(PixelFormat.OPAQUE)
                        binding.caller.videoView.bringToFront()
                    }
                    else {
                        binding.caller.videoView.holder.setFormat(PixelFormat.TRANSPARENT)
                        binding.caller.videoView.holder.setFormat(PixelFormat.OPAQUE)
                        binding.caller.videoView.bringToFront()
                    }
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and removed in onStop, so these events reach this instance while
        // it is started.
        EventManager.getInstance()
            .addEventListener(40004, this@VoipFragment)
        EventManager.getInstance()
            .addEventListener(40005, this@VoipFragment)
    }

    /**
     * Stopping ends the session: listeners are removed, then a call that is still active is
     * rejected.
     */
    override fun onStop() {
        super.onStop()
        EventManager.getInstance()
            .removeEventListener(40005, this@VoipFragment)
        EventManager.getInstance()
            .removeEventListener(40004, this@VoipFragment)
        if (callId != null) {
            val activeCall = abtoPhone!!.isActiveCall(callId!!)
            if (activeCall) {
                abtoPhone?.rejectCall(callId!!)
                Log.d("Alder2", callId.toString())
            }
        }
    }

    /**
     * Dropping the binding keeps the fragment from holding views after they are destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
