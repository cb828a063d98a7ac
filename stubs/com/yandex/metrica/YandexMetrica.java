/*
 * Stand-in for the AppMetrica SDK, which can't run here: its push library is served in no version,
 * and the served SDK throws at start on the app's placeholder key and never answers a device-id
 * request offline. It holds only the members the app calls, logs every event it is given (tag
 * "AppMetrica") and answers a device-id request with a newly generated id.
 */
package com.yandex.metrica;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

public final class YandexMetrica {
    private static final String TAG = "AppMetrica";

    public static void activate(Context context, YandexMetricaConfig config) {
        Log.i(TAG, "activate " + config.apiKey);
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.i(TAG, "activity auto tracking");
    }

    public static void reportEvent(String name) {
        Log.i(TAG, "event " + name);
    }

    public static void reportEvent(String name, String json) {
        Log.i(TAG, "event " + name + " " + json);
    }

    public static void pauseSession(Activity activity) {
        Log.i(TAG, "pause " + activity.getClass().getSimpleName());
    }

    public static void resumeSession(Activity activity) {
        Log.i(TAG, "resume " + activity.getClass().getSimpleName());
    }

    /**
     * Calls the listener before returning, on the caller's thread, and never calls onError; the
     * SDK answers later, once the id has loaded.
     */
    public static void requestAppMetricaDeviceID(AppMetricaDeviceIDListener listener) {
        listener.onLoaded(UUID.randomUUID().toString());
    }
}
