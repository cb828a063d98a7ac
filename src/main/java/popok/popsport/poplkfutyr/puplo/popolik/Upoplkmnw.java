/*
 * Runs the splash screen. onCreate plays two animations, then checkSessionAndNavigate reads the
 * stored " ba" value after 320 ms and chooses one of three routes. A value containing "empty"
 * starts loadAdvertisingId, which reports device data and stores the AppsFlyer id, then the
 * advertising id. A value containing "success" opens Popolkfit after another 1200 ms and finishes
 * this activity. Any other value is passed to AlertHelper.showAlert.
 */
package popok.popsport.poplkfutyr.puplo.popolik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.yandex.metrica.YandexMetrica;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.device.probe.DeviceReporter;
import ko.spsdocv.kobasfld.R;
import popok.ui.alert.AlertHelper;
import popok.util.DeviceInfo;
import popok.util.KeyValueStore;
import popok.popsport.poplkfutyr.puplo.Popolkfit;

public class Upoplkmnw extends AppCompatActivity {
    private String className = Upoplkmnw.class.getSimpleName();
    /**
     * Both refer to this activity; they are set in onCreate and read later by onPostExecute of the
     * background task.
     */
    private Activity activity;
    private Context context;

    // Routes by the stored state: first launch, main screen or an alert
    private void checkSessionAndNavigate(Activity activity) {
        // runOnUiThread plus a Handler created there means the delayed check runs on the UI
        // thread, 320 ms after the splash animations have started.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String session = KeyValueStore.getValue(activity, " ba", "shar_fl");

                        // "empty" is tested before "success", so a value containing both takes the
                        // first-launch path.
                        if (session.contains("empty")) {
                            loadAdvertisingId();
                            return;
                        }

                        if (session.contains("success")) {
                            openMainActivity(activity);
                            return;
                        }

                        // Any stored value that matches neither test is handed to the alert whole.
                        AlertHelper.showAlert(session, activity);
                    }
                },320);
            }
        });
    }

    private void openMainActivity(Activity activity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This starts about 1.5 s after the check was scheduled: 320 ms for the
                        // check plus 1200 ms here.
                        Intent mainIntent = new Intent(activity, Popolkfit.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mainIntent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        // finish removes the splash from the back stack, so Back on the main
                        // screen does not return here.
                        finish();
                    }
                },1200);
            }
        });
    }

    // Stores the AppsFlyer id, then fetches the advertising id in the background
    private void loadAdvertisingId() {
        DeviceReporter.report(Upoplkmnw.this);
        // The AppsFlyer id is stored under " 12" right away, before the background task starts.
        KeyValueStore.putValue(context, " 12", AppsFlyerLib.getInstance().getAppsFlyerUID(getApplicationContext()), "shar_fl");
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void ... params) {
                AdvertisingIdClient.Info adInfo = null;
                String advertisingId = null;
                try {
                    // getAdvertisingIdInfo blocks, so it runs in doInBackground off the main
                    // thread; each caught failure leaves adInfo null.
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    // When adInfo is null, the NullPointerException is caught and advertisingId
                    // stays null, so null is what gets stored under " 11".
                    advertisingId = adInfo.getId();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return advertisingId;
            }

            @Override
            protected void onPostExecute(String advertisingId) {
                // onPostExecute runs on the UI thread after the lookup. It stores the id, logs the
                // device description and tracks "serv_app" with af_content_id 10.
                KeyValueStore.putValue(context, " 11", advertisingId, "shar_fl");
                String deviceInfo = DeviceInfo.describe(context, activity);
                Log.e("YandexMetrica", "reportEvent - " + deviceInfo);
                Map<String, Object> eventValue = new HashMap<>();
                eventValue.put("af_content_id", 10);
                AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "serv_app", eventValue);

            }

        }.execute();
    }

    private void playSplashAnimations() {
        Animation fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.popfa);
        // Each animation is reset and any running one is cleared before starting, so the view
        // always begins from the first frame.
        fadeAnimation.reset();
        ConstraintLayout splashLayout = findViewById(R.id.pO_pO);
        splashLayout.clearAnimation();
        splashLayout.startAnimation(fadeAnimation);

        Animation imageAnimation = AnimationUtils.loadAnimation(this, R.anim.popna);
        imageAnimation.reset();
        ImageView splashImage = findViewById(R.id.po_podi);
        splashImage.clearAnimation();
        splashImage.startAnimation(imageAnimation);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // The window format is set once the window is attached, which is the earliest point the
        // window exists for this.
        window.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YandexMetrica.reportEvent("act_sp");
        setContentView(R.layout.popldldkfmvjfrre);
        activity = this;
        context = this;
        playSplashAnimations();
        checkSessionAndNavigate(this);
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_content_id", 2);
        // This tracking runs while the routing check is still pending, so it is sent before any
        // route is taken.
        AppsFlyerLib.getInstance().trackEvent(this, "splash_app", eventValue);

    }

    @Override
    protected void onPause() {
        // The metrics session is paused before super.onPause and resumed after super.onResume,
        // matching the main screen.
        YandexMetrica.pauseSession(this);
        super.onPause();

    }


    @Override
    protected void onResume() {
        super.onResume();
        YandexMetrica.resumeSession(this);
    }


}
