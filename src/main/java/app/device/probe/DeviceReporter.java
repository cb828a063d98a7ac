/*
 * The activity serves DeviceInfo.describe as both arguments, and the JSON text it returns becomes
 * the attributes of the YandexMetrica event.
 */
package app.device.probe;

import android.app.Activity;

import com.yandex.metrica.YandexMetrica;

import popok.util.DeviceInfo;

/**
 * Reports the device description as the analytics event "device".
 */
public class DeviceReporter {

    public static void report(Activity activity) {
        YandexMetrica.reportEvent("device", DeviceInfo.describe(activity, activity));
    }
}
