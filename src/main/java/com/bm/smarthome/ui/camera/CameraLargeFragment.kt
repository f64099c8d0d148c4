/*
 * Plays one camera stream full screen inside a dialog, using LibVLC. The library and player are
 * created once in onCreate and released in onDestroy. Each onStart sizes the video surface to the
 * display, attaches it, loads the address from the navigation arguments and starts playback. Each
 * onStop stops playback and detaches the views, so the stream restarts from scratch whenever the
 * dialog becomes visible again.
 */
package com.bm.smarthome.ui.camera

import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bm.smarthome.BaseDialogFragment
import com.bm.smarthome.databinding.FragmentCameraLargeBinding
import org.abtollc.utils.Log
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

class CameraLargeFragment : BaseDialogFragment() {

    private var mLibVLC: LibVLC? = null
    private var mMediaPlayer: MediaPlayer? = null
val args: CameraLargeFragmentArgs by navArgs()
    private var _binding: FragmentCameraLargeBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // These options apply to the whole library: verbose logging, plus small caching values in
        // milliseconds that keep latency low for live feeds.
        val options: ArrayList<String> = ArrayList<String>()
        options.add("-vvv") // usefull for debugging
        options.add("--clock-jitter=100")
        options.add("--clock-synchro=100")
        options.add("--network-caching=50")
        options.add("--live-caching=100")
        options.add("--file-caching=100")
        mLibVLC = LibVLC(context, options)
        mMediaPlayer = MediaPlayer(mLibVLC)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
// Inflate the layout for this fragment
        _binding = FragmentCameraLargeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog exists from here on, not yet in onCreate.
        dialog?.window?.addFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The first read of args parses the fragment's bundle, and a missing or null name or
        // address throws IllegalArgumentException at this point.
        binding.cameraTitle.text = args.cameraName
        binding.settingsFragmentBackButton.setOnClickListener{
            findNavController().popBackStack()
        }
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        // The display size in pixels, for example 1080 by 2340, becomes both the view's layout
        // size and the size the video output renders at.
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val params: ViewGroup.LayoutParams = binding.largeVideoView.layoutParams
        params.width = displayMetrics.widthPixels
        params.height = displayMetrics.heightPixels
        val vlcVout = mMediaPlayer?.vlcVout
        vlcVout?.setVideoView(binding.largeVideoView)
        vlcVout?.setWindowSize(params.width, params.height)
        // The views are attached before play is called, and onStop detaches them again to keep the
        // two steps paired.
        vlcVout?.attachViews()
        Log.d("Jordan", args.cameraAddress)
        val media = Media(mLibVLC, Uri.parse(args.cameraAddress))
        // Hardware decoding is enabled but not forced, so the player can fall back to software
        // decoding.
        media.setHWDecoderEnabled(true, false)
        // Options that start with a colon apply to this media only, and here they lower caching to
        // 50 for this stream.
        media.addOption(":live-caching=50")
        media.addOption(":file-caching=50")
        media.addOption(":network-caching=50")
        media.addOption(":clock-jitter=100")
        media.addOption(":clock-synchro=100")
        mMediaPlayer?.media = media
        // The player holds its own reference to the media, so this one is released.
        media.release()
        mMediaPlayer?.play()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released before the LibVLC instance it was created from.
        mMediaPlayer?.release()
        mLibVLC?.release()
    }

    override fun onStop() {
        super.onStop()
        mMediaPlayer?.stop()
        mMediaPlayer?.vlcVout?.detachViews()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
