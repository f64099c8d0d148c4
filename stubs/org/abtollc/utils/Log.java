// Stand-in for the vendor's SIP phone SDK (org.abtollc): its logger, handing on to android.util.Log.
package org.abtollc.utils;

public final class Log {
    private Log() {}

    public static void d(String tag, String msg) { android.util.Log.d(tag, String.valueOf(msg)); }

    public static void e(String tag, String msg) { android.util.Log.e(tag, String.valueOf(msg)); }
}
