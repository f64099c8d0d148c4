/*
 * Drives a music screen in one of two modes picked by the saved "isBusMusic" flag. In bus mode,
 * play, album, track, source and volume commands go to MusicViewModel, and its LiveData fills the
 * buttons and track text. In app mode, playback goes through the player from
 * AudioController.getInstance, and commands reach ForegroundService as Intents. Storage permission
 * gates init, which runs either straight from onViewCreated or from the result of request code
 * 100. The fragment listens for event id 40000 from onCreate until onDestroy, while the view
 * binding lives only between onCreateView and onDestroyView.
 */
package com.bm.smarthome.ui.music

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bm.smarthome.R
import com.bm.smarthome.databinding.FragmentMusicBinding
import com.bm.smarthome.eventbus.EventManager
import com.bm.smarthome.eventbus.PacketListener
import com.bm.smarthome.melody.AudioController
import com.bm.smarthome.melody.Constants
import com.bm.smarthome.melody.ForegroundService
import com.bm.smarthome.util.PermissionUtil
import com.bm.smarthome.util.SharedPreferenceUtil
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The three listener roles are separate: event-bus packets arrive through receivedMessage, the
 * NAND and USB buttons through onClick, and song list rows through onItemClicked.
 */
class MusicFragment : Fragment(), PacketListener, View.OnClickListener,
    SongListAdapter.SongListAdapterListener {

    private var _binding: FragmentMusicBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Resolved on first use without locking, so it must only be read from the main thread.
     */
    private val viewModel: MusicViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<MusicViewModel>() }

    /**
     * These views are assigned in init, which may never run if permission is refused, so readers
     * outside init must check isInitialized first.
     */
    private lateinit var trackNameTextView: TextView
    private lateinit var albumNameTextView: TextView
    private lateinit var trackNumTextView: TextView
    private lateinit var albumNumTextView: TextView
    /**
     * Read from preferences in init. It stays false until init runs, so early events look like app
     * mode until the flag is set.
     */
    private var isBusMusic = false
    private var adapter: SongListAdapter? = null
    /**
     * Album whose songs were last loaded into the adapter. It starts at 0, and init loads the list
     * itself, so the first refresh reloads only when the album is not 0.
     */
    private var prevAlbumIndex = 0

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as when the request is cancelled, changes nothing. Only the first
        // result is checked, and a denial leaves the screen without listeners or data.
        if (grantResults.isEmpty()) return
        else if (requestCode == 100) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                init()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered here and removed in onDestroy, so events can still arrive after the view is
        // gone.
        EventManager.getInstance().addEventListener(
            40000,
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMusicBinding.inflate(inflater, container, false)
        val root = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (PermissionUtil.isPermissionAllow(context, PermissionUtil.STORAGE) == false){
            PermissionUtil.showPermissionDialog(this, PermissionUtil.STORAGE, 100)
        }else{
            init()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Must use the same id and instance as the registration in onCreate, or the listener stays
        // subscribed.
        EventManager.getInstance().removeEventListener(
            40000,
            this
        )
    }

    private fun init(){
        // A missing key counts as bus mode.
        isBusMusic = SharedPreferenceUtil.getBoolean(context, "isBusMusic", true)
        // 앱에서 음악을 재생할때는 서비스실행
        if (isBusMusic == false)
            // Only app mode needs the foreground service, which plays the local audio.
            startFService()

        albumNumTextView = view!!.findViewById(R.id.activity_main_album_number)
        albumNameTextView = view!!.findViewById(R.id.activity_main_album_name)
        trackNumTextView = view!!.findViewById(R.id.activity_main_track_number)
        trackNameTextView = view!!.findViewById(R.id.activity_main_track_name)

        // Both buttons are routed to onClick, which sends a source change to the service.
        view?.findViewById<Button>(R.id.activity_main_nand_button)?.setOnClickListener(this)
        view?.findViewById<Button>(R.id.activity_main_usb_button)?.setOnClickListener(this)

        binding.albumNext.setOnClickListener {
            // isBusMusic is true -> changeAlbum
            if (isBusMusic) {
                viewModel.changeAlbum(requireContext(), true)
            } else {
                AudioController.getInstance(requireContext()).nextAlbum()
            }
        }

        binding.albumPrev.setOnClickListener {
            if (isBusMusic){
                viewModel.changeAlbum(requireContext(), false)
            } else {
                AudioController.getInstance(requireContext()).prevAlbum()
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = SongListAdapter()
        binding.recyclerView.adapter = adapter
        adapter?.setListener(this)

        val playerView: PlayerView = view!!.findViewById(R.id.player)
        // In bus mode a new player is built here only so PlayerView shows its controls. It is
        // released in onDestroyView.
        if (isBusMusic == false) playerView.setPlayer(AudioController.getInstance(context).player)
        else playerView.setPlayer(SimpleExoPlayer.Builder(requireContext()).build())
        playerView.controllerAutoShow = true
        playerView.controllerHideOnTouch = false
        // A non-positive timeout keeps the controller on screen with no auto-hide.
        playerView.controllerShowTimeoutMs = -1
        // The dispatcher never calls the player itself. Each control is turned into a command or
        // dropped: a false return means the action was not dispatched and nothing changes, while a
        // true return means it was handled here.
        playerView.setControlDispatcher(object: ControlDispatcher{
            override fun dispatchPrepare(player: Player): Boolean {
                return false
            }

            override fun dispatchSetPlaybackParameters(player: Player, playbackParameters: PlaybackParameters): Boolean {
                return false
            }

            override fun dispatchSetRepeatMode(player: Player, repeatMode: Int): Boolean {
                return false
            }

            override fun dispatchStop(player: Player, reset: Boolean): Boolean {
                return false
            }

            override fun dispatchSeekTo(
                player: Player,
                windowIndex: Int,
                positionMs: Long
            ): Boolean {
                // Seeks are reported as handled but move nothing.
                return true
            }

            override fun dispatchFastForward(player: Player): Boolean {
                return false
            }

            override fun dispatchSetPlayWhenReady(
                player: Player,
                playWhenReady: Boolean
            ): Boolean {
                if (isBusMusic){
                    // Only the requested state is sent. The player's own playWhenReady is left
                    // alone, so the play and pause icons follow musicPlayState instead.
                    viewModel.sendMusicPlay(requireContext(), playWhenReady)
                }
                else {
                    // The same PLAY_ACTION is sent whether the user pressed play or pause, so the
                    // service decides what happens.
                    sendPlayToService()
                }
                return true
            }

            override fun dispatchRewind(player: Player): Boolean {
                return false
            }

            override fun dispatchPrevious(player: Player): Boolean {
                // Goes to the service in both modes. In bus mode, though, init later gives the
                // previous and next buttons their own click listeners, and setOnClickListener
                // replaces the one the controller set.
                sendPrevToService()
                return true
            }

            override fun dispatchNext(player: Player): Boolean {
                sendNextToService()
                return true
            }

            override fun isRewindEnabled(): Boolean {
                return true
            }

            override fun isFastForwardEnabled(): Boolean {
                return false
            }

            override fun dispatchSetShuffleModeEnabled(
                player: Player,
                shuffleModeEnabled: Boolean
            ): Boolean {
                return false
            }

        })

        // These are looked up across the whole activity hierarchy, which includes the PlayerView
        // controller layout and the volume row once this view is attached.
        val playButton: ImageButton = requireActivity().findViewById(R.id.exo_play)
        val pauseButton: ImageButton = requireActivity().findViewById(R.id.exo_pause)
        val nextButton: ImageButton = requireActivity().findViewById(R.id.exo_next)
        val prevButton: ImageButton = requireActivity().findViewById(R.id.exo_prev)
        val volumeDown: ImageView = requireActivity().findViewById(R.id.volume_down)
        val volumeUp: ImageView = requireActivity().findViewById(R.id.volume_up)
        val volumeSeekBar: SeekBar = requireActivity().findViewById(R.id.volumeSeekBar)

        viewModel.musicPlayState.observe(viewLifecycleOwner){
            it?.let {
                // True means playing, so the pause button is shown. A null value leaves both
                // buttons as they are.
                if (it){
                    playButton.visibility = View.GONE
                    pauseButton.visibility = View.VISIBLE
                } else {
                    playButton.visibility = View.VISIBLE
                    pauseButton.visibility = View.GONE
                }
            }
        }

        viewModel.albumName.observe(viewLifecycleOwner){ s ->
            s?.let {
                albumNameTextView.text = s
            }
        }

        viewModel.songName.observe(viewLifecycleOwner){ s ->
            s?.let {
                try {
                    // The track name is the part after the last '/' minus its first five
                    // characters, and the number is characters 1 to 7. For "/ab/cdefgHello" this
                    // gives the name "Hello" and the number "ab/cdef".
                    trackNameTextView.text = s.substringAfterLast('/').substring(5)
                    trackNumTextView.text = s.substring(1, 8)
                } catch (e: StringIndexOutOfBoundsException){
                    // The fallback shows the whole last segment. The number is set only when the
                    // string has at least nine characters, so shorter strings keep the old number.
                    trackNameTextView.text = s.substringAfterLast('/')
                    if (s.length < 9){ } else { trackNumTextView.text = s.substring(1, 8) }
                }
            }
        }

        binding.usbButton.setOnClickListener {
            binding.scanButton.visibility = View.GONE
            // Source codes used here: 0 USB, 1 SD card, 2 radio, 3 AUX1, 4 AUX2, 5 Bluetooth. Only
            // radio shows the scan button.
            viewModel.changeSource(requireContext(), 0)
        }

        binding.sdCardButton.setOnClickListener {
            binding.scanButton.visibility = View.GONE
            viewModel.changeSource(requireContext(), 1)
        }

        binding.radioButton.setOnClickListener {
            binding.scanButton.visibility = View.VISIBLE
            viewModel.changeSource(requireContext(), 2)
        }

        binding.aux1Button.setOnClickListener {
            binding.scanButton.visibility = View.GONE
            viewModel.changeSource(requireContext(), 3)
        }

        binding.aux2Button.setOnClickListener {
            binding.scanButton.visibility = View.GONE
            viewModel.changeSource(requireContext(), 4)
        }

        binding.bluetoothButton.setOnClickListener {
            binding.scanButton.visibility = View.GONE
            viewModel.changeSource(requireContext(), 5)
        }

        binding.scanButton.setOnClickListener {
            viewModel.scanRadio(requireContext())
        }

        if (isBusMusic){
            // The source row is only offered in bus mode. App mode instead loads the current album
            // list and track text, then hides the row.
            binding.sourceLinear.setVisibility(View.VISIBLE)
            nextButton.isEnabled = true
            prevButton.isEnabled = true
            // These listeners replace the controller's own handling of the next and previous
            // buttons.
            nextButton.setOnClickListener {
                viewModel.changeMusic(requireContext(), true)
            }
            prevButton.setOnClickListener {
                viewModel.changeMusic(requireContext(), false)
            }
        }else{
            getAlbumSongList()
            updateMusicTextState()
            binding.sourceLinear.setVisibility(View.GONE)
        }

        volumeDown.setOnClickListener {
            if (isBusMusic){
                // Setting progress fires onProgressChanged, which sends the new volume; the bar
                // keeps it within 0..max and sends nothing when it does not move.
                volumeSeekBar.progress = volumeSeekBar.progress - 1
            }else{
                // App mode steps from AudioController's volume rather than from the bar, so the
                // bar catches up with the real level.
                volumeSeekBar.progress = AudioController.getInstance(requireContext()).audioVolume - 1
            }
        }

        volumeUp.setOnClickListener {
            if (isBusMusic){
                volumeSeekBar.progress = volumeSeekBar.progress + 1
            }else{
                volumeSeekBar.progress = AudioController.getInstance(requireContext()).audioVolume + 1
            }
        }

        if (isBusMusic)
            // This is set before the listener below is attached, so setup sends no volume. Bus
            // mode always starts the bar at 4, whatever the device level is.
            volumeSeekBar.progress = 4
        else
            volumeSeekBar.progress = AudioController.getInstance(requireContext()).audioVolume

        volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (isBusMusic)
                    // Every change is sent, including ones set from code by the volume buttons,
                    // since fromUser is not checked.
                    viewModel.changeVolume(requireContext(), progress)
                else
                    AudioController.getInstance(requireContext()).changeVolume(progress, true)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
    }

    private fun getAlbumSongList(){
        val albumIndex = AudioController.getInstance(requireContext()).getCurrentIndexOfAlbum()
        // Loads the songs of the album AudioController currently has selected.
        val list = AudioController.getInstance(requireContext()).getSongList(albumIndex)
        adapter?.setData(list)
    }

    private fun startFService(){
        // Each service helper sends one action Intent to ForegroundService. If the fragment is
        // detached, activity is null and nothing is sent.
        val intent = Intent(context, ForegroundService::class.java)
        intent.action = Constants.ACTION.STARTFOREGROUND_ACTION
        activity?.startService(intent)
    }

    private fun stopService(){
        val intent = Intent(context, ForegroundService::class.java)
        intent.action = Constants.ACTION.STOPFOREGROUND_ACTION
        activity?.startService(intent)
    }

    private fun sendPlayToService(){
        val intent = Intent(context, ForegroundService::class.java)
        intent.action = Constants.ACTION.PLAY_ACTION
        activity?.startService(intent)
    }

    private fun sendNextToService(){
        val intent = Intent(context, ForegroundService::class.java)
        intent.action = Constants.ACTION.NEXT_ACTION
        activity?.startService(intent)
    }

    private fun sendPrevToService(){
        val intent = Intent(context, ForegroundService::class.java)
        intent.action = Constants.ACTION.PREV_ACTION
        activity?.startService(intent)
    }


    private fun sendSeekToService(){
        val intent = Intent(context, ForegroundService::class.java)
        intent.action = Constants.ACTION.SEEK_ACTION
        activity?.startService(intent)
    }

    private fun changeSourceToService(sourceType: Constants.SourceType){
        val intent = Intent(context, ForegroundService::class.java)
        intent.action = Constants.ACTION.CHANGE_SOURCE_ACTION
        // SourceType is an enum, so it travels as a Serializable extra under "srcNum".
        intent.putExtra("srcNum", sourceType)
        activity?.startService(intent)
    }


    private fun updateMusicTextState() {
        val index = AudioController.getInstance(context).getCurrentIndexOfAlbum()
        val songIndex = AudioController.getInstance(context).getCurrentIndexOfMatrixSong()
        // Stops when the song index is past the end of the current album, so the get(songIndex) below
        // cannot go out of range.
        if (songIndex >= AudioController.getInstance(context).getSongSizeInEachAlbum(index)) return
        // The song list is reloaded only when the album changes. Within an album, only the
        // highlighted row moves.
        if (prevAlbumIndex != index) {
            prevAlbumIndex = index
            getAlbumSongList()
        }
        adapter?.setSelectedPosition(songIndex)
        albumNameTextView.text = String.format("%s", AudioController.getInstance(context).getAlbumNameByPosition(index))
        // Indexes are zero-based and shown one-based: album index 2 of 5 shows "3/5", and song
        // index 0 of 12 shows the label with "1/12".
        albumNumTextView.text = String.format("%s/%s", index + 1, AudioController.getInstance(context).albumSize)
        trackNameTextView.text = String.format("%s", AudioController.getInstance(context).getSongList(index).get(songIndex))
        trackNumTextView.text = String.format("%s : %s/%s",
            getString(R.string.music_text_track_number),
            songIndex + 1,
            AudioController.getInstance(context).getSongSizeInEachAlbum(index))
    }


    override fun onClick(v: View?) {
        when(v?.id){
            R.id.activity_main_nand_button -> {
                // The NAND button maps to the SDCARD source.
                changeSourceToService(Constants.SourceType.SDCARD)
            }

            R.id.activity_main_usb_button -> {
                changeSourceToService(Constants.SourceType.USB)
            }
            else -> {}
        }
    }

    override fun receivedMessage(id: Int, vararg message: Any?) {
        when(id){
            40000 ->{
                // Posts to the main looper so the view updates run on the UI thread whichever
                // thread delivers the event. In bus mode, or before init has run (permission still
                // pending), the event is ignored.
                Handler(Looper.getMainLooper()).post {
                    // A refresh is skipped unless the view fields were assigned, which guards
                    // against a posted call that runs before init. That can happen when an event
                    // arrives while permission is still pending.
                    if (isBusMusic == false && ::trackNameTextView.isInitialized) updateMusicTextState()
                }
            }
        }
    }

    override fun onItemClicked(position: Int) {
        val audioController = AudioController.getInstance(requireContext())
        // AudioController is given one-based numbers. With album index 0 and row 3 clicked, the
        // call is changeMusic(1, 4).
        audioController.changeMusic(audioController.getCurrentIndexOfAlbum() + 1, position + 1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Bus mode's player was built for this view and is released; app mode's shared player is
        // only detached, so it keeps no listener of this view.
        if (isBusMusic) binding.player.player?.release()
        binding.player.player = null
        // Cleared last, after the player is detached, so binding stays readable for the lines
        // above it.
        _binding = null
    }
}
