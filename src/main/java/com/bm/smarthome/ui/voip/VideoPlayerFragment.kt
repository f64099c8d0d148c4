/*
 * Plays one video, given as a URI string through navigation arguments, in a dialog that loops it
 * until the dialog closes. The player is built and started in onViewCreated, attached to a
 * PlayerControlView whose buttons go through a custom ControlDispatcher, and released in
 * onDestroyView. Its life therefore follows the fragment's view, not the fragment. The arguments
 * must carry videoUri by the time the view is created, since it is read there.
 */
package com.bm.smarthome.ui.voip

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs

import com.bm.smarthome.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

class VideoPlayerFragment : DialogFragment() {
    /**
     * Resolved lazily from the fragment's arguments on first access, which happens in
     * onViewCreated.
     */
    val args: VideoPlayerFragmentArgs by navArgs()
    private var player: SimpleExoPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video_player, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built anew each time the view is created, so a recreated view gets a fresh player after
        // the old one was released.
        player = SimpleExoPlayer.Builder(requireContext()).build()

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MOVIE)
            .build()

        // Passing true lets the player manage audio focus itself for media playback.
        player?.setAudioAttributes(audioAttributes, true)
        // REPEAT_MODE_ONE restarts the same clip whenever it ends, which is what keeps playback
        // looping.
        player?.setRepeatMode(Player.REPEAT_MODE_ONE)

        // The user agent string is sent with any HTTP requests the data source makes when the URI
        // points to the network.
        val dataSourceFactory = DefaultDataSourceFactory(
            requireContext(),
            Util.getUserAgent(requireContext(), "SmartHome"))
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(Uri.parse(args.videoUri))

        // Starts loading the source and plays it once it is ready.
        player?.prepare(mediaSource)
        player?.playWhenReady = true

        // The cast throws ClassCastException if the layout's player view is not a
        // PlayerControlView.
        val playerView = view.findViewById<View>(R.id.player) as PlayerControlView
        playerView.player = player
        // Only play/pause and repeat-mode changes reach the player; all other controls are
        // swallowed.
        playerView.setControlDispatcher(object : ControlDispatcher {
            // Applies the repeat mode chosen in the view directly to the player.
            override fun dispatchSetRepeatMode(player: Player, repeatMode: Int): Boolean {
                player.repeatMode = repeatMode
                return true
            }

            override fun dispatchSetShuffleModeEnabled(
                player: Player,
                shuffleModeEnabled: Boolean
            ): Boolean = true

            override fun dispatchPrevious(player: Player): Boolean = true

            override fun dispatchNext(player: Player): Boolean = true

            override fun dispatchStop(player: Player, reset: Boolean): Boolean = true

            override fun dispatchSeekTo(player: Player, windowIndex: Int, positionMs: Long): Boolean =
                true

            // Reporting these as enabled keeps the view's rewind and fast-forward controls active,
            // while their dispatch methods only return true and leave the player as it is.
            override fun isRewindEnabled(): Boolean = true

            override fun dispatchRewind(player: Player): Boolean = true

            override fun isFastForwardEnabled(): Boolean = true

            override fun dispatchFastForward(player: Player): Boolean = true

            override fun dispatchSetPlayWhenReady(player: Player, playWhenReady: Boolean): Boolean {
                // Pausing or resuming from the view changes playWhenReady, so playback stops or
                // continues without reloading the source.
                player.playWhenReady = playWhenReady
                return true
            }

            override fun dispatchPrepare(player: Player): Boolean = true

            override fun dispatchSetPlaybackParameters(
                player: Player,
                playbackParameters: PlaybackParameters
            ): Boolean = true
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the looping clip when the dialog closes.
        player?.release()
    }
}
