// Stand-in for the native media engine (org.videolan.libvlc): a media address and its options; nothing is opened.
package org.videolan.libvlc;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class Media {
    private final Uri uri;
    private final List<String> options = new ArrayList<>();

    public Media(LibVLC libVLC, Uri uri) { this.uri = uri; }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {}

    public void addOption(String option) { options.add(option); }

    public void release() {}

    /** The address given (for tests). */
    public Uri getUri() { return uri; }
}
