/*
 * Stores and reads app settings in Android SharedPreferences, split across three named files,
 * 'setting', 'profile' and 'other', chosen per key. Every store, get, remove and hasKey call first
 * maps the key to a SharedPreferenceType through a lazily built table. It then opens the private
 * file named after that type, so the same key always resolves to the same file. Keys absent from
 * the table, including several constants declared here, resolve to 'other'. Store methods commit
 * synchronously and return the result; clearSharedPref either empties one file or all three.
 */
package com.bm.smarthome.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;
import java.util.Set;

public class SharedPreferenceUtil {

    // Shared Pref Key
    public static final String shared_pref_is_registered = "is_registered";
    public static final String shared_pref_password = "password";
    public static final String shared_pref_select_city = "select_city";
    public static final String shared_pref_screen_saver = "screen_saver";
    /**
     * screen_saver_time has no map entry and is stored in 'other', as are speaker_volume,
     * manufacture and select_city, while screen_saver is mapped to 'setting'.
     */
    public static final String shared_pref_screen_saver_time = "screen_saver_time";
    public static final String shared_pref_speaker_volume = "speaker_volume";
    public static final String shared_pref_manufacture = "manufacture";
    // smart screen
    public static final String shared_pref_is_show_manufacture = "isManufacture";
    /**
     * smartScreenMode, isBusMusic and isManufacture have no map entry and live in 'other', while
     * hdl, matrix and radio are mapped to 'setting'.
     */
    public static final String shared_pref_smart_screen_mode = "smartScreenMode";
    public static final String shared_pref_is_bus_music = "isBusMusic";
    public static final String shared_pref_hdl = "hdl";
    public static final String shared_pref_matrix = "matrix";
    public static final String shared_pref_radio_set = "radio";

    // screen panel
    public static final String shared_pref_doorbell = "doorbell";
    /**
     * invite_time has no map entry and goes to 'other', unlike doorbell and doorbell_camera_id,
     * which go to 'setting'.
     */
    public static final String shared_pref_invite_time = "invite_time";
    public static final String shared_pref_doorbell_camera_id = "doorbell_camera_id";
    public static final String shared_pref_is_smart_on = "smart_on";
    public static final String shared_pref_is_intercom_on = "intercom_on";
    public static final String shared_pref_is_music_on = "music_on";
    public static final String shared_pref_is_camera_on = "camera_on";
    public static final String shared_pref_is_scenario_on = "scenario_on";
    public static final String shared_pref_is_security_on = "security_on";
    /**
     * All nine relay keys are mapped to 'setting'.
     */
    public static final String shared_pref_relay_one_enabled = "relay_one_enabled";
    public static final String shared_pref_relay_one_tone = "relay_one_tone";
    public static final String shared_pref_relay_one_name = "relay_one_name";

    public static final String shared_pref_relay_two_enabled = "relay_two_enabled";
    public static final String shared_pref_relay_two_tone = "relay_two_tone";
    public static final String shared_pref_relay_two_name = "relay_two_name";

    public static final String shared_pref_relay_three_enabled = "relay_three_enabled";
    public static final String shared_pref_relay_three_tone = "relay_three_tone";
    public static final String shared_pref_relay_three_name = "relay_three_name";

    //missed call number
    public static final String shared_pref_missed_call_number = "missed_call";

    //device
    public static final String shared_pref_device_name = "deviceName";
    public static final String shared_pref_subnetId = "subnetId";

    //security
    public static final String shared_pref_security_mode = "securityMode";
    /**
     * Of the security keys, only security_password is mapped, to 'setting'. Mode, channel, device
     * and subnet ids, time and relay time fall back to 'other'.
     */
    public static final String shared_pref_security_channel = "securityChannel";
    public static final String shared_pref_security_device_id = "securityDeviceId";
    public static final String shared_pref_security_subnet_id = "securitySubnetId";
    public static final String shared_pref_security_time = "securityTime";
    public static final String shared_pref_security_relay_time = "relayTime";
    public static final String shared_pref_security_password = "security_password";

    //music
    public static final String shared_pref_music_deviceId = "musicDeviceId";
    //panel
    public static final String shared_pref_panel_deviceId = "panelDeviceId";

    // shared preference type
    private enum SharedPreferenceType {
        /**
         * Each constant's name() is used as the SharedPreferences file name. Renaming a constant
         * therefore points its keys at a different, empty file.
         */
        setting,
        profile,
        other
    }


    private SharedPreferenceUtil() {
    }

    // shared preference hash map for key mapping between type, purpose for easy clean up
    private static HashMap<String, SharedPreferenceType> sharedKeyMap;

    /**
     * Builds the key-to-type table once under the class lock and returns the same map on every
     * later call. No key is mapped to profile, so that file is touched only by clearSharedPref.
     */
    private static synchronized HashMap<String, SharedPreferenceType> getSharedKeyMap() {
        if (sharedKeyMap == null) {
            synchronized (SharedPreferenceUtil.class) {
                if (sharedKeyMap == null) {
                    sharedKeyMap = new HashMap<>();
                    //设置
                    sharedKeyMap.put(shared_pref_music_deviceId, SharedPreferenceType.setting);
                    sharedKeyMap.put(shared_pref_panel_deviceId, SharedPreferenceType.setting);
                    sharedKeyMap.put(shared_pref_subnetId, SharedPreferenceType.setting);
                    sharedKeyMap.put(shared_pref_hdl, SharedPreferenceType.setting);
                    sharedKeyMap.put(shared_pref_matrix, SharedPreferenceType.setting);
                    sharedKeyMap.put(shared_pref_radio_set, SharedPreferenceType.setting);
                    sharedKeyMap.put(shared_pref_password, SharedPreferenceType.setting);
                    sharedKeyMap.put(shared_pref_security_password, SharedPreferenceType.setting);
                    sharedKeyMap.put(shared_pref_screen_saver, SharedPreferenceType.setting);
                    //门铃
                    sharedKeyMap.put(shared_pref_doorbell, SharedPreferenceType.setting);
                    sharedKeyMap.put(shared_pref_doorbell_camera_id, SharedPreferenceType.setting);
                    //top bar
                    sharedKeyMap.put(shared_pref_is_smart_on, SharedPreferenceType.setting);
                    sharedKeyMap.put(shared_pref_is_intercom_on, SharedPreferenceType.setting);
                    sharedKeyMap.put(shared_pref_is_music_on, SharedPreferenceType.setting);
                    sharedKeyMap.put(shared_pref_is_camera_on, SharedPreferenceType.setting);
                    sharedKeyMap.put(shared_pref_is_scenario_on, SharedPreferenceType.setting);
                    sharedKeyMap.put(shared_pref_is_security_on, SharedPreferenceType.setting);

                    //relay
                    sharedKeyMap.put(shared_pref_relay_one_enabled, SharedPreferenceType.setting);
                    sharedKeyMap.put(shared_pref_relay_one_name, SharedPreferenceType.setting);
                    sharedKeyMap.put(shared_pref_relay_one_tone, SharedPreferenceType.setting);

                    sharedKeyMap.put(shared_pref_relay_two_enabled, SharedPreferenceType.setting);
                    sharedKeyMap.put(shared_pref_relay_two_name, SharedPreferenceType.setting);
                    sharedKeyMap.put(shared_pref_relay_two_tone, SharedPreferenceType.setting);

                    sharedKeyMap.put(shared_pref_relay_three_enabled, SharedPreferenceType.setting);
                    sharedKeyMap.put(shared_pref_relay_three_name, SharedPreferenceType.setting);
                    sharedKeyMap.put(shared_pref_relay_three_tone, SharedPreferenceType.setting);

                    //註冊
                    sharedKeyMap.put(shared_pref_is_registered, SharedPreferenceType.other);
                    //未接來電次數
                    sharedKeyMap.put(shared_pref_missed_call_number, SharedPreferenceType.other);

                }
            }
        }
        return sharedKeyMap;
    }

    /**
     * MODE_PRIVATE limits the file to this app. Android keeps one instance per file name in the
     * process, so calling this for every operation does not reload the file.
     */
    private static SharedPreferences getInstanceByType(Context context, SharedPreferenceType type) {
        return context.getSharedPreferences(type.name(), Context.MODE_PRIVATE);
    }

    /**
     * Any key not in the table resolves to 'other'. For example, 'deviceName' has no entry and is
     * stored in 'other', while 'subnetId' resolves to 'setting'.
     */
    private static SharedPreferenceType getPreferenceTypeByKeyName(String keyName) {
        SharedPreferenceType type = getSharedKeyMap().get(keyName);
        if (type == null) {
            type = SharedPreferenceType.other;
        }

        return type;
    }

    // store
    public static boolean storeString(Context context, String key, String value) {
        SharedPreferenceType type = getPreferenceTypeByKeyName(key);
        SharedPreferences mySharedPref = getInstanceByType(context, type);

        // commit blocks the calling thread until the write to disk finishes and returns whether it
        // succeeded; every store method here works the same way.
        return mySharedPref.edit().putString(key, value).commit();
    }

    public static boolean storeStringSet(Context context, String key, Set<String> value) {
        SharedPreferenceType type = getPreferenceTypeByKeyName(key);
        SharedPreferences mySharedPref = getInstanceByType(context, type);

        return mySharedPref.edit().putStringSet(key, value).commit();
    }

    public static boolean storeBoolean(Context context, String key, Boolean value) {
        SharedPreferenceType type = getPreferenceTypeByKeyName(key);
        SharedPreferences mySharedPref = getInstanceByType(context, type);

        // A null Boolean throws NullPointerException when it is unboxed for putBoolean.
        return mySharedPref.edit().putBoolean(key, value).commit();
    }

    public static boolean storeInt(Context context, String key, int value) {
        SharedPreferenceType type = getPreferenceTypeByKeyName(key);
        SharedPreferences mySharedPref = getInstanceByType(context, type);

        return mySharedPref.edit().putInt(key, value).commit();
    }

    public static boolean storeLong(Context context, String key, long value) {
        SharedPreferenceType type = getPreferenceTypeByKeyName(key);
        SharedPreferences mySharedPref = getInstanceByType(context, type);

        return mySharedPref.edit().putLong(key, value).commit();
    }

    //  GET

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultVal) {
        return getString(context, key, defaultVal, false);
    }

    /**
     * Returns the stored string, or defaultVal when the key is absent from its file; the
     * two-argument overload passes null as defaultVal.
     */
    private static String getString(Context context, String key, String defaultVal, boolean decryptAccount) {
        SharedPreferenceType type = getPreferenceTypeByKeyName(key);
        SharedPreferences mySharedPref = getInstanceByType(context, type);

        return mySharedPref.getString(key, defaultVal);
    }

    public static Set<String> getStringSet(Context context, String key) {
        SharedPreferenceType type = getPreferenceTypeByKeyName(key);
        SharedPreferences mySharedPref = getInstanceByType(context, type);

        // Returns null, not an empty set, when the key is absent.
        return mySharedPref.getStringSet(key, null);
    }

    /**
     * A null defaultVal throws NullPointerException on unboxing, even when the key exists.
     */
    public static boolean getBoolean(Context context, String key, Boolean defaultVal) {
        SharedPreferenceType type = getPreferenceTypeByKeyName(key);
        SharedPreferences mySharedPref = getInstanceByType(context, type);

        return mySharedPref.getBoolean(key, defaultVal);
    }

    /**
     * If a value was stored under this key with another type, for example through storeLong,
     * getInt throws ClassCastException.
     */
    public static int getInt(Context context, String key, int defaultVal) {
        SharedPreferenceType type = getPreferenceTypeByKeyName(key);
        SharedPreferences mySharedPref = getInstanceByType(context, type);

        return mySharedPref.getInt(key, defaultVal);
    }

    public static long getLong(Context context, String key, long defaultVal) {
        SharedPreferenceType type = getPreferenceTypeByKeyName(key);
        SharedPreferences mySharedPref = getInstanceByType(context, type);

        return mySharedPref.getLong(key, defaultVal);
    }

    //  removing
    public static boolean removeKey(Context context, String keyRemove) {
        // An unknown key raises no exception here, because it resolves to 'other'. The catch
        // handles only failures in opening or editing the file.
        try {
            SharedPreferenceType type = getPreferenceTypeByKeyName(keyRemove);
            SharedPreferences mySharedPref = getInstanceByType(context, type);

            return mySharedPref.edit().remove(keyRemove).commit();
        } catch (Exception e) {
            Log.i("SharedPreference", "OPS, Key not exists in hashMap, Did you know that?");
            return false;
        }
    }

    //  has key from SharedPreferences
    public static boolean hasKey(Context context, String keyRemove) {
        // Looks only in the file chosen for the key, so the result matches what the store methods
        // here wrote under that key.
        try {
            SharedPreferenceType type = getPreferenceTypeByKeyName(keyRemove);
            SharedPreferences mySharedPref = getInstanceByType(context, type);

            return mySharedPref.contains(keyRemove);
        } catch (Exception e) {
            Log.i("SharedPreference", "OPS, Key not exists in hashMap, Did you know that?");
            return false;
        }
    }

    /**
     * clear shared preference
     */
    public static Boolean clearSharedPref(Context context, SharedPreferenceType type) {
        // Empties one file with a synchronous commit and returns the result as a Boolean.
        SharedPreferences mySharedPref = getInstanceByType(context, type);
        return mySharedPref.edit().clear().commit();
    }

    /**
     * Empties all three files with apply. apply updates memory at once and writes to disk in the
     * background, without reporting failure. profile is cleared too, though no key maps to it.
     */
    public static void clearSharedPref(Context context) {
        SharedPreferences mySharedPref = getInstanceByType(context, SharedPreferenceType.setting);
        mySharedPref.edit().clear().apply();
        mySharedPref = getInstanceByType(context, SharedPreferenceType.other);
        mySharedPref.edit().clear().apply();
        mySharedPref = getInstanceByType(context, SharedPreferenceType.profile);
        mySharedPref.edit().clear().apply();
    }
}
