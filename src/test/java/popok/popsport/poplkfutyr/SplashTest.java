/*
 * Each test stores a state under " ba", starts Upoplkmnw, advances the main looper's clock, then
 * checks where the splash went. "success" leads to Popolkfit, and other text to an alert opening
 * WebViewActivity. "empty", which KeyValueStore also returns for a key holding nothing, keeps the
 * splash open.
 */
package popok.popsport.poplkfutyr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import popok.popsport.poplkfutyr.puplo.Popolkfit;
import popok.popsport.poplkfutyr.puplo.popolik.Upoplkmnw;
import popok.util.KeyValueStore;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * The state is written before setupActivity so it is in place when the splash starts.
     * Robolectric gives each test fresh preferences, so no state carries over between tests.
     */
    private Upoplkmnw splashAfter(String state, long millis) {
        KeyValueStore.putValue(RuntimeEnvironment.getApplication(), " ba", state, "shar_fl");
        Upoplkmnw splash = Robolectric.setupActivity(Upoplkmnw.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return splash;
    }

    @Test
    public void successOpensTheMainScreen() {
        Upoplkmnw splash = splashAfter("success", 1520);
        assertEquals(Popolkfit.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anotherValueIsShownInAnAlertThatOpensTheWebScreen() {
        Upoplkmnw splash = splashAfter("see the page", 320);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("see the page", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The support AlertDialog passes a button click through a Handler, so the listener runs
        // only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WebViewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchStoresTheAppsFlyerIdAndReportsTheDeviceButStays() {
        Upoplkmnw splash = splashAfter("empty", 320);
        // Only that some value without "empty" now sits under " 12" is checked, not which value.
        assertFalse(KeyValueStore.getValue(splash, " 12", "shar_fl").contains("empty"));
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppMetrica")) {
            // The stub YandexMetrica logs "event NAME JSON" under tag "AppMetrica". DeviceInfo's
            // ordered map puts "maker" first, which this prefix relies on.
            reported |= item.msg.startsWith("event device {\"maker\"");
        }
        assertTrue(reported);
        assertFalse(splash.isFinishing());
    }
}
