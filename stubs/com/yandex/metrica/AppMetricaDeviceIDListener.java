/*
 * Stand-in for the AppMetrica SDK's device-id callback (see YandexMetrica).
 */
package com.yandex.metrica;

public interface AppMetricaDeviceIDListener {
    enum Reason { UNKNOWN }

    void onLoaded(String deviceId);

    void onError(Reason reason);
}
