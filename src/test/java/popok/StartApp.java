/*
 * Each started activity is built from its own intent and given the same three simulated seconds as
 * the launcher. The loop ends when the shown activity has started nothing. What gets printed is
 * that last activity, not every one passed through.
 */
package popok;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import popok.popsport.poplkfutyr.puplo.popolik.Upoplkmnw;
import popok.util.KeyValueStore;

/**
 * The README's start example, not a test: Robolectric plays the phone. It starts the Application
 * and the launcher activity, lets the splash's delays pass, follows each activity started, and
 * prints the screen it reaches with the texts it shows. -Dstate=VALUE puts VALUE under " ba" first,
 * as the app's backend would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Walks the view tree depth-first. A TextView counts only if it is shown and its text is
     * non-empty. Since TextView is not a ViewGroup, the else branch only descends into containers.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        if (System.getProperty("state") != null) {
            KeyValueStore.putValue(RuntimeEnvironment.getApplication(), " ba", System.getProperty("state"), "shar_fl");
        }
        Activity shown = Robolectric.setupActivity(Upoplkmnw.class);
        // idleFor moves the paused main looper's clock and runs the delayed work that falls due.
        // Three seconds covers the splash delays SplashTest waits for, the longest being 1520 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Each getNextStartedActivity call removes the intent it returns, so the loop reads each
        // intent once, and only from the activity now shown.
        for (Intent next = shadowOf(shown).getNextStartedActivity(); next != null; next = shadowOf(shown).getNextStartedActivity()) {
            Class<? extends Activity> started = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(started, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        System.out.println("On screen: " + shown.getClass().getSimpleName());
        printTexts(shown.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
    }
}
