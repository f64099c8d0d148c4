/*
 * Maps small integer permission types to Android manifest permission names, then checks or
 * requests those permissions for an Activity or a Fragment. Each request method first checks the
 * current grant and asks only for permissions that are still missing. The caller's requestCode is
 * passed through, so the result arrives in that component's permission callback.
 */
package com.bm.smarthome.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.IntDef;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PermissionUtil {
    public static final int LOCATION = 0;
    public static final int CONTACT = 1;
    public static final int MICROPHONE = 2;
    public static final int PHONE = 3;
    public static final int SMS = 4;
    public static final int STORAGE = 5;
    public static final int GALLERY = 6;
    public static final int VIDEO = 7;
    public static final int CAMERA = 8;
    public static final int SIP = 9;

    /**
     * Filled once, on the first call to getPermissionMaps, and reused after that.
     */
    private static HashMap<Integer, String> permissionMaps;

    /**
     * Limits callers, at lint time, to the eight listed types, which are exactly the types
     * getPermissionMaps fills. SOURCE retention means the annotation leaves nothing at runtime.
     */
    @IntDef({LOCATION, CONTACT, MICROPHONE, PHONE, SMS, STORAGE, CAMERA, SIP})
    @Retention(RetentionPolicy.SOURCE)
    @interface PermissionOptions {
    }

    private static HashMap<Integer, String> getPermissionMaps() {
        if (permissionMaps == null) {
            permissionMaps = new HashMap<>();
            permissionMaps.put(LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            permissionMaps.put(CONTACT, Manifest.permission.READ_CONTACTS);
            permissionMaps.put(MICROPHONE, Manifest.permission.RECORD_AUDIO);
            permissionMaps.put(PHONE, Manifest.permission.READ_PHONE_STATE);
            permissionMaps.put(SMS, Manifest.permission.RECEIVE_SMS);
            permissionMaps.put(STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionMaps.put(CAMERA, Manifest.permission.CAMERA);
            permissionMaps.put(SIP, Manifest.permission.USE_SIP);
        }
        return permissionMaps;
    }

    /**
     * Looks up the manifest name for the type and compares the checkSelfPermission result with
     * PERMISSION_GRANTED; any other result, such as denied, gives false.
     */
    public static boolean isPermissionAllow(Context context, @PermissionOptions int permissionType) {
        if(ContextCompat.checkSelfPermission(context, getPermissionMaps().get(permissionType)) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public static void showPermissionDialog(Activity activity, @PermissionOptions int permissionType, int requestCode ) {
        if(!isPermissionAllow(activity.getApplicationContext(), permissionType)) {
            ActivityCompat.requestPermissions(activity, new String[]{getPermissionMaps().get(permissionType)}, requestCode);
        }
    }

    /**
     * Batches several types into one system request. For example, {CAMERA, MICROPHONE} with camera
     * already granted asks only for RECORD_AUDIO.
     */
    public static void showPermissionDialog(Activity activity, @PermissionOptions int[] permissionType, int requestCode) {
        List<String> permissionTypes = new ArrayList<>();

        // Only permissions not yet granted are collected. Nothing is requested when none remain.
        for (int i = 0; i < permissionType.length; i++) {
            if(!isPermissionAllow(activity.getApplicationContext(), permissionType[i])) {
                permissionTypes.add(getPermissionMaps().get(permissionType[i]));
            }
        }

        if (!permissionTypes.isEmpty()) {
            ActivityCompat.requestPermissions(activity, permissionTypes.toArray(new String[permissionTypes.size()]), requestCode);
        }
    }

    /**
     * Checks against fragment.getContext() and requests through the fragment, so the fragment's
     * own callback receives the result.
     */
    public static void showPermissionDialog(Fragment fragment, @PermissionOptions int permissionType, int requestCode) {
        if(!isPermissionAllow(fragment.getContext(), permissionType)) {
            fragment.requestPermissions(new String[]{getPermissionMaps().get(permissionType)}, requestCode);
        }

    }
}
