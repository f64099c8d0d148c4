/*
 * Singleton that wraps one ExoPlayer and plays music grouped into albums, where each album is a
 * subfolder of the external Music directory or of /storage/usbotg. A scan fills three collections
 * keyed by folder name: album names, song titles and song URIs, with titles and URIs in the same
 * cursor order. The current album's URIs become the player's ConcatenatingMediaSource. Two
 * counters track the album and song being played. The fromSwitch flag tells onTracksChanged
 * whether a track change was requested here or was an automatic advance, and most state changes
 * post EventManager events.
 */
package com.bm.smarthome.melody;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import com.bm.smarthome.R;
import com.bm.smarthome.eventbus.EventManager;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudioController implements Player.EventListener {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile AudioController Instance = null;
    private SimpleExoPlayer player;
    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;
    private ConcatenatingMediaSource dynamicConcatenatingMediaSource;
    private Handler mainHandler;
    private AudioManager audioManager;
    private Constants.SourceType currentSourceType;

    /**
     * Zero-based song index within the current album, kept by hand: the UI methods and changeMusic
     * set it, and onTracksChanged increments it on an automatic advance.
     */
    private int currentIndexOfMatrixSong = 0;
    private int currentIndexOfAlbum = 0;
    /**
     * Set true before any track change this class causes; onTracksChanged reads it and clears it,
     * so it covers exactly one track change.
     */
    private boolean fromSwitch = false;

    private List<String> radioNames = new ArrayList<>();
    private List<String> albumNames = new ArrayList<>();
    /**
     * Both maps hold only folders that had at least one MediaStore match, and index i in the title
     * list and the URI list names the same song.
     */
    private HashMap<String, List<String>> songByAlbumHash = new HashMap<>();
    private HashMap<String, List<Uri>> uriByAlbum = new HashMap<>();


    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static AudioController getInstance(Context context) {
        if (Instance == null) {
            synchronized (AudioController.class) {
                if (Instance == null) {
                    Instance = new AudioController(context);
                }
            }
        }
        return Instance;
    }

    private AudioController(Context context) {
        if (player == null) {
            audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

            // 1. Create a default TrackSelector
            mainHandler = new Handler();
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector =
                    new DefaultTrackSelector(context, videoTrackSelectionFactory);

            player = new SimpleExoPlayer.Builder(context)
                    .setTrackSelector(trackSelector)
                    .setBandwidthMeter(bandwidthMeter)
                    .build();

            Log.d("Suck", "before getSongListByFolder");
            // The album collections must be filled before the playlist below is built from them.
            getSongListByFolder(new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "Music"), context);
            Log.d("Suck", "after getSongListByFolder " + albumNames.size() + " " + songByAlbumHash.size());
            // 2. Prepare Data Factory
            dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getResources().getString(R.string.app_name)));

            // 3. Prepare Extractor
            extractorsFactory = new DefaultExtractorsFactory();

            currentSourceType = Constants.SourceType.SDCARD;
            currentIndexOfAlbum = 0;

            dynamicConcatenatingMediaSource = new ConcatenatingMediaSource();
            // With no albums found nothing is prepared, so the player stays idle until
            // changeSource or changeMusic loads a playlist.
            if (uriByAlbum.size() > 0) {
                List<Uri> listUri = uriByAlbum.get(albumNames.get(currentIndexOfAlbum));
                for (int j = 0; j < listUri.size(); j++) {
                    // 4. Pass the Source Objects to the Dynamic ConcatenatingMediaSource
                    dynamicConcatenatingMediaSource.addMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(listUri.get(j)));
                }

                player.prepare(dynamicConcatenatingMediaSource);
            }
            // The listener is registered even when nothing was prepared, so later prepares still
            // reach onTracksChanged.
            player.addListener(this);
        }
    }

    public void stopEveryThing() {
        // Only clears play-when-ready, so the playlist and position stay and playback can resume.
        player.setPlayWhenReady(false);
    }

    /**
     * Returns false for RADIO, for a USB root that is missing or empty, and when no album was
     * found. SDCARD changes the source type before scanning, but USB changes it only after
     * getUSBSongList succeeds, and that method returns before clearing anything, so a failed USB
     * switch keeps the previous albums and source.
     */
    public boolean changeSource(Constants.SourceType source, Context context) {
        switch (source) {
            case SDCARD:
                currentSourceType = source;
                getSongListByFolder(new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "Music"), context);
                currentIndexOfAlbum = 0;
                currentIndexOfMatrixSong = 0;
                dynamicConcatenatingMediaSource = new ConcatenatingMediaSource();
                // By now the scan has cleared the collections, but the player still holds the old
                // playlist, because prepare has not run yet.
                if (albumNames.size() == 0) return false;
                List<Uri> listUri = uriByAlbum.get(albumNames.get(currentIndexOfAlbum));
                for (int j = 0; j < listUri.size(); j++) {
                    // Pass the Source Objects to the Dynamic ConcatenatingMediaSource
                    dynamicConcatenatingMediaSource.addMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(listUri.get(j)));
                }
                // The prepare below changes tracks, so the flag stops onTracksChanged from
                // counting it as an advance.
                fromSwitch = true;
                player.prepare(dynamicConcatenatingMediaSource);
                EventManager.getInstance().postEvent(40000);
                break;
            case RADIO:
                return false;
            case USB:
                boolean ret = getUSBSongList(context);
                if (!ret) {
                    return false;
                }
                currentSourceType = source;
                currentIndexOfAlbum = 0;
                currentIndexOfMatrixSong = 0;
                dynamicConcatenatingMediaSource = new ConcatenatingMediaSource();
                // getUSBSongList can return true and still leave no albums, when no subfolder had
                // MediaStore matches.
                if (albumNames.size() == 0) return false;
                List<Uri> listUri2 = uriByAlbum.get(albumNames.get(currentIndexOfAlbum));
                for (int j = 0; j < listUri2.size(); j++) {
                    // Pass the Source Objects to the Dynamic ConcatenatingMediaSource
                    dynamicConcatenatingMediaSource.addMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(listUri2.get(j)));
                }
                fromSwitch = true;
                player.prepare(dynamicConcatenatingMediaSource);
                EventManager.getInstance().postEvent(40000);
                break;
        }
        return true;
    }

    /**
     * albumNum and songNum are one-based, so albumNum must be at least 1. Example: changeMusic(2,
     * 3) on album index 0 sets album index 1 and song index 2, prepares the second album's
     * playlist and seeks to window 2. A songNum of 0 leaves the song index at -1 and skips the
     * seek.
     */
    public void changeMusic(int albumNum, int songNum) {
        if (albumNum <= albumNames.size() && songNum <= songByAlbumHash.get(albumNames.get(albumNum - 1)).size()) {
            // Set before the track change so onTracksChanged does not also count this change as an
            // automatic advance; only when one follows (another album, or another song that the
            // playlist holds), or the flag would swallow the next automatic advance.
            if (albumNum - 1 != currentIndexOfAlbum || (songNum > 0 && songNum <= player.getCurrentTimeline().getWindowCount()
                    && songNum - 1 != player.getCurrentWindowIndex()))
                fromSwitch = true;
            int lastIndexOfAlbum = currentIndexOfAlbum;
            currentIndexOfAlbum = albumNum - 1;
            currentIndexOfMatrixSong = songNum - 1;
            // A fresh empty source is assigned even when the album does not change; the player
            // keeps its current playlist in that case, because prepare runs only on an album
            // change.
            dynamicConcatenatingMediaSource = new ConcatenatingMediaSource();
            if (lastIndexOfAlbum != currentIndexOfAlbum) {
                List<Uri> listUri = uriByAlbum.get(albumNames.get(currentIndexOfAlbum));
                for (int j = 0; j < listUri.size(); j++) {
                    // Pass the Source Objects to the Dynamic ConcatenatingMediaSource
                    dynamicConcatenatingMediaSource.addMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(listUri.get(j)));
                }
                player.prepare(dynamicConcatenatingMediaSource);
            }
            int windowCount = player.getCurrentTimeline().getWindowCount();
            // The seek runs only for a song number that falls within the timeline's window count.
            if (songNum > 0 && songNum <= windowCount) {
                player.seekTo(songNum - 1, 0);
            }
        }
    }

    /**
     * Checks the bound against the album's song count and raises the index before moving, unlike
     * nextMusic, which has no bound check and raises it after. Example: with 5 songs and index 4,
     * 4 + 1 >= 5, so nothing happens.
     */
    public void nextMusicFromUI() {
        if (currentIndexOfMatrixSong + 1 >= songByAlbumHash.get(albumNames.get(currentIndexOfAlbum)).size()) return;
        fromSwitch = true;
        currentIndexOfMatrixSong++;
        next();
    }

    public void prevMusicFromUI() {
        // Stops at the first song, so the index never drops below zero here.
        if (currentIndexOfMatrixSong - 1 < 0) return;
        fromSwitch = true;
        currentIndexOfMatrixSong--;
        prev();
    }

    /**
     * The index rises even when next() returns early on an empty timeline or does not seek.
     */
    public void nextMusic() {
        fromSwitch = true;
        next();
        currentIndexOfMatrixSong++;
    }

    public void prevMusic() {
        fromSwitch = true;
        prev();
        currentIndexOfMatrixSong--;
    }

    public void nextAlbum() {
        changeAlbum(true);
    }

    public void prevAlbum() {
        changeAlbum(false);
    }

    private void next() {
        Timeline timeline = player.getCurrentTimeline();
        if (timeline.isEmpty()) {
            return;
        }
        int nextWindowIndex = timeline.getNextWindowIndex(player.getCurrentWindowIndex(), player.getRepeatMode(),
                player.getShuffleModeEnabled());
        // Seeks only for an index above zero, so neither the unset result (-1) at the end of the
        // playlist nor a wrap back to window 0 moves playback.
        if (nextWindowIndex > 0) {
            player.seekTo(nextWindowIndex, 0);
        }
        EventManager.getInstance().postEvent(40000);
    }

    private void prev() {
        Timeline timeline = player.getCurrentTimeline();
        if (timeline.isEmpty()) {
            return;
        }
        int prevWindowIndex = timeline.getPreviousWindowIndex(player.getCurrentWindowIndex(), player.getRepeatMode(),
                player.getShuffleModeEnabled());
        // Unlike next(), window 0 is accepted here.
        if (prevWindowIndex >= 0) {
            player.seekTo(prevWindowIndex, 0);
        }
        EventManager.getInstance().postEvent(40000);
    }

    /**
     * Steps the album index and undoes the step when it leaves the range 0 to albumNames.size() -
     * 1. Example: with 3 albums at index 2, a next step gives 3, which is >= 3, so the index
     * returns to 2 and nothing else changes. The event is posted before the new playlist is
     * prepared.
     */
    private void changeAlbum(boolean isNext) {
        List<Uri> listUri;
        if (isNext) {
            currentIndexOfAlbum++;
        } else {
            currentIndexOfAlbum--;
        }
        if (currentIndexOfAlbum < 0 || currentIndexOfAlbum >= albumNames.size()) {
            // Out of range: undo the step
            if (isNext) {
                currentIndexOfAlbum--;
            } else {
                currentIndexOfAlbum++;
            }
            return;
        }
        currentIndexOfMatrixSong = 0;
        fromSwitch = true;
        dynamicConcatenatingMediaSource = new ConcatenatingMediaSource();
        EventManager.getInstance().postEvent(40000);
        listUri = uriByAlbum.get(albumNames.get(currentIndexOfAlbum));
        for (int j = 0; j < listUri.size(); j++) {
            // Pass the Source Objects to the Dynamic ConcatenatingMediaSource
            dynamicConcatenatingMediaSource.addMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(listUri.get(j)));
        }
        player.prepare(dynamicConcatenatingMediaSource);
    }

    /**
     * Pausing also rewinds to the start of the current window, so resuming plays the song from the
     * beginning.
     */
    public void playPauseMusic(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
        if (!playWhenReady) {
            player.seekTo(0);
        }
    }

    /**
     * Reports the play-when-ready flag, which stays true while the player is buffering or has no
     * media.
     */
    public boolean isPlaying() {
        return player.getPlayWhenReady();
    }

    /**
     * From home the value is applied as a stream volume step and event 40003 is posted; otherwise
     * it is divided by 7 with integer division first. Examples: 20 gives 2, and 6 gives 0.
     */
    public void changeVolume(int value, boolean fromHome) {
        if (fromHome) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, AudioManager.FLAG_SHOW_UI);
            EventManager.getInstance().postEvent(40003);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value / 7, AudioManager.FLAG_SHOW_UI);
        }
    }

    public int getAudioVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public int getCurrentIndexOfAlbum() {
        return currentIndexOfAlbum;
    }

    public int getAlbumSize() {
        return albumNames.size();
    }

    /**
     * Returns -1 when no album was scanned; otherwise pos must be a valid album index.
     */
    public int getSongSizeInEachAlbum(int pos) {
        if (songByAlbumHash.size() > 0) {
            return songByAlbumHash.get(albumNames.get(pos)).size();
        } else {
            return -1;
        }
    }

    public int getCurrentIndexOfMatrixSong() {
        return currentIndexOfMatrixSong;
    }

    public void setCurrentIndexOfMatrixSong(int currentIndexOfMatrixSong) {
        this.currentIndexOfMatrixSong = currentIndexOfMatrixSong;
    }

    public void setCurrentIndexOfAlbum(int currentIndexOfAlbum) {
        this.currentIndexOfAlbum = currentIndexOfAlbum;
    }

    public String getAlbumNameByPosition(int pos) {
        // Returns an empty string for any index outside the album list.
        if (albumNames.size() == 0 || pos < 0 || pos >= albumNames.size()) return "";
        else return albumNames.get(pos);
    }

    public String getSongName(int albumId, int songId) {
        // songId is checked only against zero; its upper bound is left to the list's get.
        if (albumNames.size() == 0 || albumId < 0 || albumId >= albumNames.size() || songId < 0) return "";
        else return songByAlbumHash.get(albumNames.get(albumId)).get(songId);
    }

    /**
     * Returns the stored list itself rather than a copy, so callers see what a later rescan puts
     * there.
     */
    public List<String> getSongList(int albumId) {
        if (albumNames != null && !albumNames.isEmpty()) {
            return songByAlbumHash.get(albumNames.get(albumId));
        } else return new ArrayList<>();
    }

    public List<String> getRadioNames() {
        return radioNames;
    }

    /**
     * This live list is cleared and refilled by every scan.
     */
    public List<String> getAlbumNames() {
        return albumNames;
    }

    public Constants.SourceType getCurrentSourceType() {
        return currentSourceType;
    }

    public void setFromSwitch(boolean fromSwitch) {
        this.fromSwitch = fromSwitch;
    }

    /**
     * An empty track group array is ignored and leaves fromSwitch set. A change seen while
     * playing, without fromSwitch, counts as an automatic advance. Example: song index 2 ends, the
     * player moves to window 3, and the index becomes 3. fromSwitch is then cleared and both
     * events are posted.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        if (trackGroups.length == 0) return;
        if (player.getPlayWhenReady() && !fromSwitch) {
            currentIndexOfMatrixSong++;
        }
        fromSwitch = false;
        EventManager.getInstance().postEvent(40001);
        EventManager.getInstance().postEvent(40000);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters params) {

    }

    @Override
    public void onRepeatModeChanged(@Player.RepeatMode int repeatMode) {

    }

    /**
     * Returns false before clearing anything when the USB root is missing or has no entries, so
     * the previous collections stay intact. Subfolders with no entries are skipped before any
     * MediaStore query.
     */
    private boolean getUSBSongList(Context context) {
        File dir = new File("/storage/usbotg");
        if (!dir.exists()) return false;
        File[] directoryListing = dir.listFiles();
        if (directoryListing == null || directoryListing.length == 0) {
            return false;
        }
        albumNames.clear();
        songByAlbumHash.clear();
        uriByAlbum.clear();
        for (File file : directoryListing) {
            String dirName = file.getName();
            if (file.isDirectory()) {
                if (file.listFiles().length > 0) {
                    albumNames.add(dirName);
                    getSongList(file, context);
                }
            }
        }
        return true;
    }

    /**
     * Clears the collections first, so a missing or empty Music folder leaves no albums at all.
     */
    private void getSongListByFolder(File dir, Context context) {
        albumNames.clear();
        songByAlbumHash.clear();
        uriByAlbum.clear();
        if (!dir.exists()) return;
        File[] directoryListing = dir.listFiles();
        if (directoryListing == null || directoryListing.length == 0) {
            return;
        }
        for (File file : directoryListing) {
            String dirName = file.getName();
            if (file.isDirectory()) {
                albumNames.add(dirName);
                getSongList(file, context);
            }
        }
    }

    /**
     * Matches MediaStore rows whose DATA path contains the folder name anywhere, so a file in
     * another folder whose path holds the same text also joins this album. With no sort order
     * given, songs come in the provider's default order.
     */
    private void getSongList(File dir, Context context) {
        List<String> listName = new ArrayList<>();
        List<Uri> listUri = new ArrayList<>();
        String[] args = new String[]{"%" + dir.getName() + "%"};
        ContentResolver contentResolver = context.getContentResolver();
        Cursor songCursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "_data like ? ", args, null);
        // Drop folders without any matching audio entries
        if (songCursor == null || songCursor.getCount() == 0) albumNames.remove(dir.getName());
        if (songCursor != null && songCursor.moveToFirst()) {
            int songTitle = songCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            int songId = songCursor.getColumnIndex(MediaStore.Audio.Media._ID);
            int songArtist = songCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            int songDuration = songCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
            int songData = songCursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            do {
                long thisId = songCursor.getLong(songId);
                String thisTitle = songCursor.getString(songTitle);
                String thisArtist = songCursor.getString(songArtist);
                String thisDuration = songCursor.getString(songDuration);
                String thisData = songCursor.getString(songData);
                listName.add(thisTitle);
                // The DATA column's file path becomes the URI that the album's playlist later
                // plays.
                listUri.add(Uri.parse(thisData));
            }
            while (songCursor.moveToNext());
            // The maps get an entry only when the cursor had at least one row, which matches the
            // earlier removal from albumNames.
            songByAlbumHash.put(dir.getName(), listName);
            uriByAlbum.put(dir.getName(), listUri);
        }
        if (songCursor != null) songCursor.close();
    }
}
