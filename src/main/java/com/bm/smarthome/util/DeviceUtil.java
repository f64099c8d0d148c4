/*
 * Returns one fixed identifier string, ignoring the context.
 */
package com.bm.smarthome.util;

import android.content.Context;

public class DeviceUtil {

    public static String getUniqeID(Context context) {
        return "391bbf26d5f7bc5f";
    }
}
