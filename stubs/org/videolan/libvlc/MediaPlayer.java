// Stand-in for the native media engine (org.videolan.libvlc): a player that keeps its media and play/stop state and draws nothing.
package org.videolan.libvlc;

import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayer {
    private final IVLCVout vout = new VideoOutput();
    private Media media;
    private boolean playing;

    public MediaPlayer(LibVLC libVLC) {}

    public void setAspectRatio(String aspect) {}

    public IVLCVout getVLCVout() { return vout; }

    public Media getMedia() { return media; }

    public void setMedia(Media media) { this.media = media; }

    public int setVolume(int volume) { return 0; }

    public void play() { playing = media != null; }

    public void stop() { playing = false; }

    public void release() { playing = false; }

    /** True between play() with a media set and stop()/release() (for tests). */
    public boolean isPlaying() { return playing; }

    /** Attaching reports onSurfacesCreated and detaching onSurfacesDestroyed to the callbacks added. */
    private static final class VideoOutput implements IVLCVout {
        private final List<Callback> callbacks = new ArrayList<>();
        private boolean attached;

        @Override public void setVideoView(SurfaceView videoView) {}

        @Override public void setWindowSize(int width, int height) {}

        @Override public void attachViews() {
            attached = true;
            for (Callback c : new ArrayList<>(callbacks)) c.onSurfacesCreated(this);
        }

        @Override public void detachViews() {
            if (!attached) return;
            attached = false;
            for (Callback c : new ArrayList<>(callbacks)) c.onSurfacesDestroyed(this);
        }

        @Override public void addCallback(Callback callback) { callbacks.add(callback); }

        @Override public void removeCallback(Callback callback) { callbacks.remove(callback); }
    }
}
