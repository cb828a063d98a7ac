/*
 * Hosts one full-screen WebView that opens a start URL read from KeyValueStore, keeps every
 * navigation inside the view, shows an inline message when a load fails and lets web pages pick or
 * photograph files. onCreate configures the view and installs both clients. The chrome client's
 * onShowFileChooser stores the page's callback in a field and launches a chooser with request code
 * 1, and onActivityResult later delivers the chosen or captured URI to that callback and clears
 * it. cameraImagePath carries the camera's target file between those two steps. Back presses walk
 * the WebView history before the activity closes.
 */
package popok.popsport.poplkfutyr;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.appsflyer.AppsFlyerLib;
import com.yandex.metrica.YandexMetrica;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import ko.spsdocv.kobasfld.R;

import popok.util.KeyValueStore;
import popok.popsport.poplkfutyr.puplo.Popolkfit;

public class WebViewActivity extends AppCompatActivity {
    /**
     * Static, so all instances share it; onCreate overwrites it on every creation just before
     * loading it.
     */
    private static String homeUrl;
    WebView webView;
    private Activity activity;
    /**
     * Set by onShowFileChooser to a "file:" URI of the empty JPEG the camera should write into;
     * onActivityResult reads it when the camera returns no data intent.
     */
    private String cameraImagePath;
    /**
     * Inline HTML that OfflineWebViewClient loads in place of any page that fails to load.
     */
    String errorPage = "<html><body><b align=center>No internet or No signal</b> </body></html>";
    private static final String tag = Popolkfit.class.getSimpleName();
    /**
     * Pending callback for the API 21+ file chooser; at most one is held, and it is nulled once
     * answered so no second result reaches the same page.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Single-URI callback used by the pre-Lollipop branch of onActivityResult, which returns
     * without acting while it is null.
     */
    private ValueCallback<Uri> uploadMessage;

    /**
     * Creates an empty .jpg in the public Pictures directory, named from the prefix imgs_, a
     * yyyyMMdd_HHmmss timestamp, an underscore and a random part added by createTempFile; an
     * IOException is logged by the caller, which then drops the camera option.
     */
    private File createImageFile() throws IOException {
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat ("yyyyMMdd_HHmmss").format (new Date ());
        String imageFileName = "imgs_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_PICTURES);
        return File.createTempFile (imageFileName, ".jpg", storageDir);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult (requestCode, resultCode, intent);

        // API 21+ answers the multi-URI callback stored by onShowFileChooser; older levels answer
        // uploadMessage instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (null == filePathCallback){
                return;
            }
            // Stays null for a cancelled result or another request code, and delivering null tells
            // the page that nothing was chosen.
            Uri[] results = null;

            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 1) {
                    // A camera given EXTRA_OUTPUT can return no data intent, so the preset
                    // cameraImagePath is reported; a picker result supplies its URI as the
                    // intent's data string.
                    if (intent == null) {
                        /*-- if we have a camera, return the photo file --*/
                        if (cameraImagePath != null) {
                            Uri photoUri = Uri.parse (cameraImagePath);
                            results = new Uri[]{photoUri};
                        }
                    } else {
                        String dataString = intent.getDataString ();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse (dataString)};
                        }
                    }
                }
            }
            // The callback is answered even with null and then cleared, so the page's file input
            // is released and the next chooser starts fresh.
            filePathCallback.onReceiveValue (results);
            filePathCallback = null;
        } else {
            if (requestCode == 1) {
                if (null == uploadMessage) {
                    return;
                }
                // Null when cancelled or when no intent came back; otherwise the single URI the
                // picker returned.
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData ();
                uploadMessage.onReceiveValue (result);
                uploadMessage = null;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged (newConfig);
    }

    /**
     * Sends two analytics events, reads the start URL, configures the WebView, requests storage
     * and camera permissions, then loads the URL and attaches the file-chooser client.
     */
    @SuppressLint({"SetJavaScriptEnabled", "WrongViewCast"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);

        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put ("af_content_id", 2);
        AppsFlyerLib.getInstance ().trackEvent (this, "wv_app", eventValue);

        YandexMetrica.reportEvent ("act_vw");
        activity = this;
        setContentView (R.layout.poptutygjjf);
        // Read before the view is configured; loadUrl further down opens it.
        homeUrl = KeyValueStore.getValue (this, " ab", "shar_fl");
        webView = findViewById (R.id.popiuujjjh);
        assert webView != null;
        WebSettings webSettings = webView.getSettings ();

        // Hardware layers on KitKat and newer, a software layer below KitKat; from Lollipop on,
        // HTTP content on HTTPS pages is blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode (WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            webView.setLayerType (View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                webView.setLayerType (View.LAYER_TYPE_SOFTWARE, null);
        } else {
            webView.setLayerType (View.LAYER_TYPE_HARDWARE, null);
        }
        // Runtime permissions exist from API 23; if either one is missing both are requested under
        // code 1 and the answer is not awaited, so createImageFile can still fail and leave the
        // picker as the only option.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            {
                String[] permissions = new String[] {
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA
                };
                ActivityCompat.requestPermissions(this, permissions, 1);
            }
        }
        // Enables JavaScript, DOM storage, app cache, file and content access and script-opened
        // windows, while pages loaded from file URLs are denied access to other files and origins.
        webSettings.setSaveFormData (true);
        webSettings.setAllowFileAccess (true);
        webSettings.setDomStorageEnabled (true);
        webSettings.setUseWideViewPort (true);
        webSettings.setJavaScriptEnabled (true);
        webSettings.setAllowContentAccess (true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically (true);
        webSettings.setAppCacheEnabled (true);
        webSettings.setAllowFileAccess (true);
        webSettings.setDisplayZoomControls (false);
        webSettings.setCacheMode (WebSettings.LOAD_DEFAULT);
        webSettings.setPluginState (WebSettings.PluginState.ON);
        webSettings.setAllowUniversalAccessFromFileURLs (false);
        webSettings.setCacheMode (WebSettings.LOAD_DEFAULT);
        webSettings.setUseWideViewPort (true);
        webSettings.setDisplayZoomControls (false);
        webSettings.setAllowFileAccessFromFileURLs (false);
        webSettings.setSaveFormData (true);
        webSettings.setAppCacheEnabled (true);
        webSettings.setAllowFileAccess (true);
        webSettings.setAllowContentAccess (true);
        webSettings.setDomStorageEnabled (true);
        webSettings.setAllowFileAccess (true);
        // Keeps every navigation in this WebView and swaps failed loads for errorPage.
        webView.setWebViewClient(new WebViewActivity.OfflineWebViewClient ());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets pages in this WebView keep cookies set by other domains.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.loadUrl (homeUrl);
        webView.setWebChromeClient (new WebChromeClient () {

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon (view, icon);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView (view, callback);
            }

            // Answers any pending callback with null first, so the page that opened it is
            // released, then stores the new one for onActivityResult.
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                Intent takePictureIntent = new Intent (MediaStore.ACTION_IMAGE_CAPTURE);
                Intent contentSelectionIntent = new Intent (Intent.ACTION_GET_CONTENT);

                Intent[] intentArray;

                Intent chooserIntent = new Intent (Intent.ACTION_CHOOSER);

                if(WebViewActivity.this.filePathCallback !=null) {
                    WebViewActivity.this.filePathCallback.onReceiveValue (null);
                }
                WebViewActivity.this.filePathCallback = filePathCallback;

                // Set up for Camera
                if (takePictureIntent.resolveActivity (getPackageManager ()) != null) {
                    File imageFile = null;
                    try {
                        imageFile = createImageFile ();
                    } catch (IOException ex) {
                        Log.e (tag, "Images files creations failed", ex);
                    }
                    if (imageFile != null) {
                        // Kept as a file: URI string so onActivityResult can parse it straight
                        // into the result.
                        cameraImagePath = "file:" + imageFile.getAbsolutePath();
                        takePictureIntent.putExtra ("Photo", cameraImagePath);
                        takePictureIntent.putExtra (MediaStore.EXTRA_OUTPUT, Uri.fromFile (imageFile));
                    } else {
                        takePictureIntent = null;
                    }
                }

                // Set up for Intent
                contentSelectionIntent.setType ("*/*");
                // Accepts any MIME type, limited to content that can be opened as a stream.
                contentSelectionIntent.addCategory (Intent.CATEGORY_OPENABLE);

                // Set Intent for chooser
                if(takePictureIntent !=null) {
                    intentArray = new Intent[]{takePictureIntent};
                }
                else {
                    intentArray = new Intent[0];
                }

                // The picker is the chooser's main target, and the camera intent, when present, is
                // added as an extra entry.
                chooserIntent.putExtra (Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra (Intent.EXTRA_TITLE, "Image Choos");
                chooserIntent.putExtra (Intent.EXTRA_INITIAL_INTENTS, intentArray);

                // Request code 1 is what onActivityResult checks; returning true tells the WebView
                // that the callback will be answered later.
                startActivityForResult (chooserIntent, 1);

                return true;
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the WebView history and closes the activity only when there is no
        // earlier page; the key is consumed either way.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack ()) {
                webView.goBack ();
            } else {
                finish ();
            }
            return true;
        }
        return super.onKeyDown (keyCode, event);
    }

    @Override
    protected void onPause() {
        // The analytics session is paused before and resumed after the superclass calls,
        // bracketing the time the activity is in the foreground.
        YandexMetrica.pauseSession (this);
        super.onPause ();
    }

    @Override
    protected void onResume() {
        super.onResume ();
        YandexMetrica.resumeSession (this);
    }

    /**
     * Inner class, so it can reach the activity's webView and errorPage.
     */
    public class OfflineWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
            // Replaces the failed page with the no-connection text, so the user sees it instead of
            // the WebView's default error screen.
            webView.loadData (errorPage, "text/html", null);
        }

        @TargetApi (Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl (request.getUrl ().toString ());
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl (url);
            return true;
        }
    }
}
