/*
 * Serves the feed file stubs/feed/fixtures.json over HTTP at the host, port and path of the app's
 * fixtures_feed_url resource. ScheduleFragment's real fetch and parse therefore run against known
 * data. stopFeed closes the server after the test so the port is free again.
 */
package popok.popsport.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import ko.spsdocv.kobasfld.R;
import popok.popsport.poplkfutyr.puplo.Popolkfit;
import popok.popsport.poplkfutyr.puplo.popolik.Hopokxjdmv;

@RunWith(RobolectricTestRunner.class)
public class ScheduleFragmentTest {
    private HttpServer feed;

    @After
    public void stopFeed() {
        feed.stop(0);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theServedFeedIsListedAndATapOpensTheMatchScreen() throws Exception {
        final byte[] page = Files.readAllBytes(Paths.get("stubs/feed/fixtures.json"));
        Uri address = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.fixtures_feed_url));
        // Uri.getPort returns -1 when the URL names no port, and InetSocketAddress rejects that,
        // so the resource URL must carry an explicit port.
        feed = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        feed.createContext(address.getPath(), exchange -> {
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        feed.start();

        Popolkfit main = Robolectric.setupActivity(Popolkfit.class);
        ((BottomNavigationView) main.findViewById(R.id.ppoggiuuyjhjhj)).setSelectedItemId(R.id.ppogkghjfsds);
        RecyclerView list = null;
        // The fetch finishes on an AsyncTask background thread. Each turn sleeps 50 ms for it,
        // then idles the main looper to run onPostExecute. After 100 turns, about five seconds,
        // the loop gives up and the count assertion reports.
        for (int i = 0; i < 100 && (list == null || list.getAdapter().getItemCount() < 3); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list = main.findViewById(R.id.poplfkfkvmgjjgf);
        }
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("19:00 31.10.2019", text(first, R.id.poplxnhdsdfff));
        assertEquals("2-1", text(first, R.id.poplvvnbnhfhfhf));
        assertEquals("-", text(list.getChildAt(1), R.id.poplvvnbnhfhfhf));

        // The tap is expected to start Hopokxjdmv. Building that screen from the very same intent
        // checks that the row's time and score arrive in the match screen.
        first.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Hopokxjdmv.class.getName(), opened.getComponent().getClassName());
        Hopokxjdmv match = Robolectric.buildActivity(Hopokxjdmv.class, opened).setup().get();
        assertEquals("19:00 31.10.2019", text(match.getWindow().getDecorView(), R.id.ppllkkoo));
        assertEquals("2-1", text(match.getWindow().getDecorView(), R.id.ppfifjfjgjb));

        // Setting the extra "poplfkjgvngh" to "empty" is expected to make the match screen show
        // "none" as its time.
        opened.putExtra("poplfkjgvngh", "empty");
        match = Robolectric.buildActivity(Hopokxjdmv.class, opened).setup().get();
        assertEquals("none", text(match.getWindow().getDecorView(), R.id.ppllkkoo));
    }
}
