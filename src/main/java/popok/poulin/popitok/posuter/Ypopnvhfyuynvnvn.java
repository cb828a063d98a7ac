/*
 * An Application subclass that starts the AppsFlyer and AppMetrica SDKs when the process starts
 * and reports launch and open events. It also makes sure an AppMetrica device id is stored in
 * KeyValueStore. The AppsFlyer conversion callbacks have empty bodies, so attribution results are
 * ignored.
 */
package popok.poulin.popitok.posuter;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.yandex.metrica.AppMetricaDeviceIDListener;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.yandex.metrica.push.YandexMetricaPush;

import java.util.HashMap;
import java.util.Map;

import popok.util.KeyValueStore;

public class Ypopnvhfyuynvnvn extends Application implements AppsFlyerConversionListener {
  private static String tag = "Ypopnvhfyuynvnvn";

  /**
   * The listener keeps the context and writes the id into the "shar_fl" store once AppMetrica
   * delivers it. onError does nothing, so a failed request leaves the stored value unchanged until
   * a later launch tries again.
   */
  private static void requestDeviceId(final Context context) {
    YandexMetrica.requestAppMetricaDeviceID(new AppMetricaDeviceIDListener() {
      @Override public void onLoaded(String deviceId) {
        KeyValueStore.putValue(context, "00000000000000000000", deviceId, "shar_fl");
      }

      @Override public void onError(AppMetricaDeviceIDListener.Reason reason) {
      }
    });
  }

  private static void ensureDeviceId(final Context context) {
    final String deviceId =
        KeyValueStore.getValue(context, "00000000000000000000", "shar_fl");
    // A request is made only when the stored value contains "empty"; any other stored text counts
    // as an id already saved.
    if (deviceId.contains("empty")) {
      requestDeviceId(context);
    }
  }

  @Override public void onInstallConversionFailure(String s) {

  }

  @Override public void onInstallConversionDataLoaded(Map<String, String> map) {

  }

  @Override public void onAttributionFailure(String s) {

  }

  @Override public void onAppOpenAttribution(Map<String, String> map) {

  }

  @Override public void onCreate() {
    super.onCreate();

    // AppsFlyer is initialised with this object as its conversion listener before tracking starts.
    AppsFlyerLib.getInstance()
        .init("YOUR_APPSFLYER_DEV_KEY", this, getApplicationContext());
    AppsFlyerLib.getInstance()
        .startTracking(this);

    // Creating an extended library configuration.
    YandexMetricaConfig config =
        YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
            .build();
    // Initializing the AppMetrica SDK.
    YandexMetrica.activate(getApplicationContext(), config);
    // Automatic tracking of user activity.
    YandexMetrica.enableActivityAutoTracking(this);
    // Reporting the launch event.
    YandexMetrica.reportEvent("launch_app");
    // Initializing the AppMetrica Push SDK.
    YandexMetricaPush.init(getApplicationContext());
    // Automatic tracking of user activity.
    YandexMetrica.enableActivityAutoTracking(this);
    // Ensuring we have a device id and
    // registering for one if we don't already have one
    ensureDeviceId(getApplicationContext());
    Map<String, Object> eventValue = new HashMap<String, Object>();

    eventValue.put("af_content_id", 0);

    AppsFlyerLib.getInstance()
        .trackEvent(this, "open_app", eventValue);
  }
}
