package popok.popsport.poplkfutyr.puplo;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Map;

import ko.spsdocv.kobasfld.R;

import popok.popsport.poplkfutyr.puplo.popolik.Hopokxjdmv;
import popok.popsport.ui.fragments.ProfileFragment;
import popok.popsport.news.NewsFragment;
import popok.popsport.news.ScheduleFragment;
import popok.popsport.ui.fragments.news.tables.StandingsFragment;
import popok.popsport.ui.fragments.news.tables.TeamsFragment;
import popok.popsport.teams.TeamViewHolder.TeamClickListener;
import popok.popsport.fixtures.FixtureViewHolder.FixtureClickListener;
import popok.poulin.popitok.NetworkReceiver;
import popok.util.KeyValueStore;

/**
 * Main screen. It switches five fragments from the bottom navigation, shows an offline banner
 * driven by connectivity broadcasts and starts the team and fixture detail screens.
 */
public class Popolkfit extends AppCompatActivity implements TeamClickListener, FixtureClickListener {

    private static final String TAG = Popolkfit.class.getSimpleName();
    /**
     * These are static so that updateNetworkState can reach the banner without an instance.
     * initViews assigns them, and they point at this activity's views until the next instance
     * replaces them.
     */
    static TextView errorText;
    static NestedScrollView offlineScroll;
    static ConstraintLayout offlineLayout;
    static Context appContext;
    private NewsFragment homeFragment;
    private StandingsFragment standingsFragment;
    private ScheduleFragment scheduleFragment;
    private ProfileFragment profileFragment;
    private TeamsFragment favoritesFragment;
    private Toolbar toolbar;
    private BroadcastReceiver networkReceiver;
    private BroadcastReceiver networkAvailableReceiver;
    /**
     * Each tab sets the toolbar title and then shows its fragment. Returning true selects the
     * item; returning false for an unlisted id leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.popoutihj:
                    toolbar.setTitle(R.string.popgiyutjnnas);
                    showFragment(homeFragment);
                    return true;

                case R.id.ppogkghjfsds:
                    toolbar.setTitle(R.string.popglgkgjsnfsssr);
                    showFragment(scheduleFragment);
                    return true;

                case R.id.popppoogogkhk:
                    toolbar.setTitle(R.string.popggkyujtjg);
                    showFragment(standingsFragment);
                    return true;

                case R.id.pppoogogpoppg:
                    toolbar.setTitle(R.string.popggkjjmmdmdndt);
                    showFragment(profileFragment);
                    return true;

                case R.id.popfkfkgjbnhfhfhssss:
                    toolbar.setTitle(R.string.pofofkfjdsknf);
                    showFragment(favoritesFragment);
                    return true;

            }
            return false;
        }

    };

    // Shows or hides the offline banner depending on connectivity
    @SuppressLint("SetTextI18n")
    public static void updateNetworkState(boolean poipovKHGvWUCSX) {
        // This dereferences appContext and the banner views, so it must not run before initViews.
        // When connected, the banner is hidden only once the stored " da" value no longer contains
        // "empty"; until then it keeps its last state.
        if (poipovKHGvWUCSX) {

            if (!KeyValueStore.getValue(appContext, " da", "shar_fl").contains("empty")) {
                errorText.setBackgroundColor(Color.TRANSPARENT);
                offlineScroll.setVisibility(View.GONE);
                offlineLayout.setVisibility(View.GONE);
                errorText.setTextColor(Color.DKGRAY);
                // Hides both views again after 400000 ms, about 6.7 minutes. Handler() binds to
                // the calling thread's looper, so the caller needs one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offlineLayout.setVisibility(View.GONE);
                        offlineScroll.setVisibility(View.GONE);
                    }
                }, 400000);
            }
        } else {
            errorText.setTextColor(appContext.getResources().getColor(R.color.popofofofspslc));
            errorText.setText("No internet");
            offlineScroll.setVisibility(View.VISIBLE);
            offlineLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showFragment(Fragment fragment) {
        // Every tab switch is pushed onto the back stack, so back steps through earlier tabs
        // before it leaves the activity.
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        fm.replace(R.id.popo_ifugpo, fragment).addToBackStack(null);
        fm.addToBackStack(null).commit();
    }

    private void handlePushIntent(Intent pokurcufohl) {
        // The payload is read from ".extra.payload", and only a non-empty payload is reported as
        // an event. A null payload is only logged.
        String poursyhjdf = pokurcufohl.getStringExtra(".extra.payload");
        Log.e(TAG, "YA PUSH: ");
        if (!TextUtils.isEmpty(poursyhjdf)) {
            Log.e(TAG, "YA PUSH: " + poursyhjdf);
            YandexMetrica.reportEvent("Handle payload");
        }
        Log.e(TAG, "YA PUSH: " + poursyhjdf);
    }

    private void initFragments() {
        // Each fragment is created once and reused on every tab switch. News is shown first, to
        // match the title set in onCreate.
        homeFragment = new NewsFragment();
        standingsFragment = new StandingsFragment();
        scheduleFragment = new ScheduleFragment();
        profileFragment = new ProfileFragment();
        favoritesFragment = new TeamsFragment();
        showFragment(homeFragment);
    }

    private void initViews() {
        // This must run before anything calls updateNetworkState, which reads these static fields.
        appContext = this;
        networkReceiver = new NetworkReceiver();
        errorText = findViewById(R.id.popfogigig);
        offlineLayout = findViewById(R.id.popfpfpglgkadnsm);
        offlineScroll = findViewById(R.id.pofflfkL);
        // This needs networkReceiver assigned above. The matching unregister happens in onDestroy.
        registerNetworkReceiver();
        IntentFilter poyugbjhb = new IntentFilter("nm.iksports.eventsnew.NETWORK_AVAILABLE");
        networkAvailableReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                intent.getBooleanExtra("isNetworkAvailable", false);
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(networkAvailableReceiver, poyugbjhb);

        // The banner starts hidden; later connectivity broadcasts decide whether it shows.
        offlineScroll.setVisibility(View.GONE);
        errorText.setBackgroundColor(Color.TRANSPARENT);
        errorText.setTextColor(Color.DKGRAY);
        offlineLayout.setVisibility(View.GONE);

    }

    private void registerNetworkReceiver() {
        // Listens for system connectivity changes until onDestroy unregisters.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onTeamClick(int poyugbEIUB, int poioiyusd, String poyjsggbmwnv, String poyfhgtvchnxjc, String poyjgjgvn, String poyfuygybvv) {
        // The extra keys must match the ones Kpoplknvhgyr.onCreate reads. "pokdkdfjfj" carries a
        // drawable resource id that is shown directly.
        Intent poyuyrwvbxbn = new Intent(this, Kpoplknvhgyr.class);
        poyuyrwvbxbn.putExtra("poop", poyugbEIUB);
        poyuyrwvbxbn.putExtra("pokdkdfjfj", poioiyusd);
        poyuyrwvbxbn.putExtra("polfkfkfop", poyfuygybvv);
        poyuyrwvbxbn.putExtra("polfkfld", poyjsggbmwnv);
        poyuyrwvbxbn.putExtra("poidutygh", poyfhgtvchnxjc);
        poyuyrwvbxbn.putExtra("povnghgufuf", poyjgjgvn);
        poyuyrwvbxbn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(poyuyrwvbxbn);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onFixtureClick(String poyuyrdSEWERG, String poyuymmnhg, String poyugbjhb, String poyugbVBvgd, String poyfhgtvchPo, String poidsuyGUHVProo, String pooipidGYh, String pooigsrfg, String poyssghfgbk, String poyfugygjh, String poiusygbjhPo, String poid0p0plkfk, String pooipidSEWERGGY, String poloioiouybcv) {
        // The keys must match the ones Hopokxjdmv.onCreate reads. Some values are sent under two
        // keys, so changing a key means checking both sides.
        Intent poyuyrbmdnbx = new Intent(this, Hopokxjdmv.class);

        poyuyrbmdnbx.putExtra("poplfkgjbmUYI", pooigsrfg);
        poyuyrbmdnbx.putExtra("Poifkfkgpokj", poyssghfgbk);
        poyuyrbmdnbx.putExtra("popoPO", poid0p0plkfk);
        poyuyrbmdnbx.putExtra("popkfjfugyhvp", poyugbVBvgd);
        poyuyrbmdnbx.putExtra("poplfkfkfgpokgj", poyfhgtvchPo);
        poyuyrbmdnbx.putExtra("poplfkjgvngh", poyuyrdSEWERG);
        poyuyrbmdnbx.putExtra("poplkgjvnghUY", poyuymmnhg);
        poyuyrbmdnbx.putExtra("popkfjugyt6", pooipidGYh);
        poyuyrbmdnbx.putExtra("popkfjgjgibUYJH", pooipidSEWERGGY);
        poyuyrbmdnbx.putExtra("popokjfjgpol", poiusygbjhPo);
        poyuyrbmdnbx.putExtra("pjfutthgjjdjjjj", poid0p0plkfk);
        poyuyrbmdnbx.putExtra("poplkjgjgoi8", poidsuyGUHVProo);
        poyuyrbmdnbx.putExtra("poplfkfjgHJ", poyfugygjh);
        poyuyrbmdnbx.putExtra("pikfjfjvnfhcb", poyuyrdSEWERG);
        poyuyrbmdnbx.putExtra("pifkfkgjvnvhfUHJ", poyuymmnhg);
        poyuyrbmdnbx.putExtra("picnnchfbtyvnvnfh", pooipidGYh);
        poyuyrbmdnbx.putExtra("pihfhfvhfhdttrc", pooipidSEWERGGY);
        poyuyrbmdnbx.putExtra("popolkff_ufygjvn", poloioiouybcv);
        poyuyrbmdnbx.putExtra("poplfkfkgjvmHY", poyugbjhb);
        poyuyrbmdnbx.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(poyuyrbmdnbx);

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected void unregisterNetworkReceiver() {

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example when onCreate failed before registering. Catching it lets
        // onDestroy finish.
        try {
            unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YandexMetrica.reportEvent("act_deflt");

        setContentView(R.layout.pogjgjtyhfdss);

        BottomNavigationView bottomNavigationView = findViewById(R.id.ppoggiuuyjhjhj);
        toolbar = findViewById(R.id.popgpgpgohiukh);

        setSupportActionBar(toolbar);
        // The default title matches the news fragment that initFragments shows first.
        toolbar.setTitle(R.string.popgiyutjnnas);
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener);
        initViews();
        initFragments();

        // Handles launches from a push open action. Pushes that arrive while this instance already
        // exists come through onNewIntent.
        if ("com.yandex.metrica.push.action.OPEN".equals(getIntent().getAction())) {
            Log.e(TAG, "YA PUSH");
            handlePushIntent(getIntent());
        }

        Map<String, Object> poickfjgjdj = new HashMap<>();
        poickfjgjdj.put("af_content_id", 2);
        AppsFlyerLib.getInstance().trackEvent(this, "main_app", poickfjgjdj);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkReceiver();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(networkAvailableReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every delivered intent goes through handlePushIntent; intents without a payload are only
        // logged.
        handlePushIntent(intent);
    }


    @Override
    protected void onPause() {
        // The analytics session is paused on every pause and resumed on every resume, so
        // background time is left out.
        YandexMetrica.pauseSession(this);
        super.onPause();

    }


    @Override
    protected void onResume() {
        super.onResume();
        YandexMetrica.resumeSession(this);
    }
}
