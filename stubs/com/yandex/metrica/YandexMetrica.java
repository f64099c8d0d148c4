// Stand-in for the analytics service's SDK: keeps the configuration, the user profile id and the last profile reported, sends nothing.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

import com.yandex.metrica.profile.UserProfile;

public class YandexMetrica {
    static YandexMetricaConfig config;
    static String userProfileID;
    static UserProfile userProfile;

    public static void activate(Context context, YandexMetricaConfig config) {
        YandexMetrica.config = config;
    }

    /**
     * This is empty here. The real SDK tracks the app's activity sessions.
     */
    public static void enableActivityAutoTracking(Application application) {
    }

    public static void setUserProfileID(String id) {
        userProfileID = id;
    }

    public static void reportUserProfile(UserProfile profile) {
        userProfile = profile;
    }
}
