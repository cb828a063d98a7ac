/*
 * Checks Popolkfit, the screen with the bottom navigation. It covers tab titles and fragments, the
 * twelve-row news list and its detail screen, and the connectivity banner with its local
 * rebroadcast. It also covers removal of the local receiver on destroy and the event reported for
 * a push-open intent. mainScreen is package-private, so other tests in the package can reuse a
 * started, idled screen.
 */
package popok.popsport.poplkfutyr.puplo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import ko.spsdocv.kobasfld.R;
import popok.popsport.news.NewsFragment;
import popok.popsport.news.ScheduleFragment;
import popok.popsport.ui.fragments.ProfileFragment;
import popok.popsport.ui.fragments.news.tables.StandingsFragment;
import popok.popsport.ui.fragments.news.tables.TeamsFragment;
import popok.util.KeyValueStore;

@RunWith(RobolectricTestRunner.class)
public class PopolkfitTest {

    /**
     * setupActivity takes the activity through create, start, resume and visible. The idle then
     * runs work those steps posted to the main looper, before any view is looked up.
     */
    static Popolkfit mainScreen() {
        Popolkfit main = Robolectric.setupActivity(Popolkfit.class);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabSetsItsTitleAndShowsItsFragment() {
        Popolkfit main = mainScreen();
        BottomNavigationView navigation = main.findViewById(R.id.ppoggiuuyjhjhj);
        Toolbar toolbar = main.findViewById(R.id.popgpgpgohiukh);
        // Tabs, titles and fragment classes are parallel arrays matched by index. For example,
        // index 0 selects ppogkghjfsds and expects "Schedule" with ScheduleFragment in
        // popo_ifugpo.
        int[] tabs = {R.id.ppogkghjfsds, R.id.popppoogogkhk, R.id.pppoogogpoppg, R.id.popfkfkgjbnhfhfhssss, R.id.popoutihj};
        String[] titles = {"Schedule", "Standings", "Profile", "Teams", "News"};
        Class<?>[] fragments = {ScheduleFragment.class, StandingsFragment.class, ProfileFragment.class, TeamsFragment.class, NewsFragment.class};
        assertEquals("News", toolbar.getTitle().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.popo_ifugpo) instanceof NewsFragment);
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            // Idling runs whatever the selection posted before the title and fragment are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[i], toolbar.getTitle().toString());
            assertEquals(fragments[i], main.getSupportFragmentManager().findFragmentById(R.id.popo_ifugpo).getClass());
        }
    }

    @Test
    public void newsListsTwelveRowsAndATapOpensTheRowInTheDetailScreen() {
        Popolkfit main = mainScreen();
        RecyclerView list = main.findViewById(R.id.poplfkfkvmgjjgf);
        assertEquals(12, list.getAdapter().getItemCount());
        // Row 1 rather than row 0 is tapped, so a detail screen that always showed the first row
        // would fail.
        View row = list.getChildAt(1);
        row.performClick();

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Kpoplknvhgyr.class.getName(), opened.getComponent().getClassName());
        Kpoplknvhgyr detail = Robolectric.buildActivity(Kpoplknvhgyr.class, opened).setup().get();
        // The row's two texts must reach the detail screen's two fields through the started
        // intent, matched pair by pair.
        assertEquals(text(row, R.id.popvnvhgnsbdhtv), text(detail.getWindow().getDecorView(), R.id.poplljhiiii));
        assertEquals(text(row, R.id.popoponvhg), text(detail.getWindow().getDecorView(), R.id.popluiiioiuuu));
        // DISPLAY_HOME_AS_UP is one bit of the display options mask, so it is tested with AND, not
        // equality.
        assertTrue((detail.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void bannerShowsOfflineAndHidesOnlineOnceDaIsSetAndOnlineIsRebroadcast() {
        Popolkfit main = mainScreen();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        View banner = main.findViewById(R.id.popfpfpglgkadnsm);

        // No active network is the offline case: the broadcast is expected to show the banner
        // reading "No internet".
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No internet", text(main.getWindow().getDecorView(), R.id.popfogigig));
        assertEquals(View.VISIBLE, banner.getVisibility());

        final Intent[] heard = new Intent[1];
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard[0] = intent;
            }
        }, new IntentFilter("nm.iksports.eventsnew.NETWORK_AVAILABLE"));
        // The test name ties hiding the banner and the rebroadcast to " da" being set. So a value
        // is stored before the online broadcast, and after the receiver is registered so the
        // rebroadcast is heard.
        KeyValueStore.putValue(main, " da", "ready", "shar_fl");
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        // If no rebroadcast came, heard[0] is still null and this line throws. getBooleanExtra's
        // false default also fails a broadcast that lacks the extra.
        assertTrue(heard[0].getBooleanExtra("isNetworkAvailable", false));
    }

    /**
     * Counts receiver records for the NETWORK_AVAILABLE action by reading LocalBroadcastManager's
     * private mActions map through reflection; the unchecked cast is why the warning is
     * suppressed. An action with no entry gives 0.
     */
    @SuppressWarnings("unchecked")
    private static int localNetworkAvailableReceivers() throws Exception {
        Field actions = LocalBroadcastManager.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        List<?> records = ((Map<String, List<?>>) actions.get(manager)).get("nm.iksports.eventsnew.NETWORK_AVAILABLE");
        return records == null ? 0 : records.size();
    }

    @Test
    public void destroyingTheMainScreenUnregistersItsLocalReceiver() throws Exception {
        // Comparing against the count taken first limits the check to this one screen's
        // registration.
        int before = localNetworkAvailableReceivers();
        ActivityController<Popolkfit> main = Robolectric.buildActivity(Popolkfit.class).setup();
        assertEquals(before + 1, localNetworkAvailableReceivers());
        main.destroy();
        assertEquals(before, localNetworkAvailableReceivers());
    }

    @Test
    public void aPushOpenWithAPayloadIsReported() {
        // This push-open intent is expected to produce the event "Handle payload" with no
        // attributes. The stub logs the one-argument reportEvent as exactly "event Handle
        // payload", so equals would fail if JSON were attached.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), Popolkfit.class)
                .setAction("com.yandex.metrica.push.action.OPEN").putExtra(".extra.payload", "{\"news\":1}");
        Robolectric.buildActivity(Popolkfit.class, push).setup();
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppMetrica")) {
            reported |= item.msg.equals("event Handle payload");
        }
        assertTrue(reported);
    }
}
