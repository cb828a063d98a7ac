/*
 * Fills a LinkedHashMap with platform facts and three values from the "shar_fl" preferences, and
 * returns it as JSON object text. The map and Android's JSONObject both keep insertion order, so
 * the text always begins with "maker", the prefix SplashTest matches. A key holding nothing
 * appears as "empty" rather than being left out. A 1080-by-1920-pixel screen reads "1080x1920".
 */
package popok.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Describes the device and the ids the app has stored, as a JSON text.
 */
public class DeviceInfo {

    public static String describe(Context context, Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("maker", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        info.put("android", Build.VERSION.RELEASE);
        info.put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
        info.put("advertising_id", KeyValueStore.getValue(context, " 11", "shar_fl"));
        info.put("appsflyer_id", KeyValueStore.getValue(context, " 12", "shar_fl"));
        info.put("device_id", KeyValueStore.getValue(context, "00000000000000000000", "shar_fl"));
        return new JSONObject(info).toString();
    }
}
