/*
 * Walks WebViewActivity through three cases in one test. The URL stored under " ab" is loaded with
 * mixed content never allowed. A load error makes the activity load its errorPage text as data. A
 * file chooser request ends with the picked Uri handed to the page's callback.
 */
package popok.popsport.poplkfutyr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ko.spsdocv.kobasfld.R;
import popok.util.KeyValueStore;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheStoredPageShowsTheErrorPageAndHandsAChosenFileToThePage() {
        KeyValueStore.putValue(RuntimeEnvironment.getApplication(), " ab", "http://localhost/home", "shar_fl");
        WebViewActivity web = Robolectric.setupActivity(WebViewActivity.class);
        WebView page = web.findViewById(R.id.popiuujjjh);
        assertEquals("http://localhost/home", shadowOf(page).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());

        // The client's error callback is called directly with a host-lookup failure, instead of
        // making a real load fail.
        shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "offline", "http://localhost/home");
        assertEquals(web.errorPage, shadowOf(page).getLastLoadData().data);

        // A one-slot array lets the anonymous callback store the value, since a captured local
        // must be effectively final.
        final Uri[][] received = new Uri[1][];
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                received[0] = value;
            }
        }, null);
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picked = Uri.parse("content://media/picked.jpg");
        // receiveResult routes RESULT_OK with the picked data to the activity's onActivityResult
        // for the chooser intent. The callback is expected to get a one-element array.
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, received[0]);
        // A cancelled result with no chooser waiting is ignored.
        web.onActivityResult(1, Activity.RESULT_CANCELED, null);
    }
}
