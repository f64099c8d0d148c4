// Stand-in for the native media engine (org.videolan.libvlc): the engine instance; its options are accepted and no native code is loaded.
package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

public class LibVLC {
    public LibVLC(Context context, List<String> options) {}

    public void release() {}
}
