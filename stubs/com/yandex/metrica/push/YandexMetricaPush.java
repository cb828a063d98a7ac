/*
 * Stand-in for the AppMetrica push library, which is served in no version: init only logs.
 */
package com.yandex.metrica.push;

import android.content.Context;
import android.util.Log;

public final class YandexMetricaPush {

    public static void init(Context context) {
        Log.i("AppMetrica", "push init");
    }
}
