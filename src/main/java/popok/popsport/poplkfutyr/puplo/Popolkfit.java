/*
 * Hosts the main screen. A bottom navigation bar swaps five fragments into one container. Clicks
 * in the lists come back through the TeamClickListener and FixtureClickListener callbacks, which
 * pack their arguments into Intent extras for the team and match detail activities. The offline
 * banner views and a context are kept in static fields so the static updateNetworkState can reach
 * them, and initViews must fill them before that method is called. onCreate sets up the toolbar,
 * then the views and receivers, then the fragments; onDestroy unregisters both receivers.
 */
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

public class Popolkfit extends AppCompatActivity implements TeamClickListener, FixtureClickListener {

    private static final String TAG = Popolkfit.class.getSimpleName();
    /**
     * These are static because updateNetworkState has no instance to read from; they hold the
     * views of the most recently created activity.
     */
    static TextView errorText;
    static NestedScrollView offlineScroll;
    static ConstraintLayout offlineLayout;
    /**
     * Set to the activity itself in initViews; updateNetworkState uses it for the KeyValueStore
     * lookup and for the colour resource.
     */
    static Context appContext;
    private NewsFragment homeFragment;
    private StandingsFragment standingsFragment;
    private ScheduleFragment scheduleFragment;
    private ProfileFragment profileFragment;
    private TeamsFragment teamsFragment;
    private Toolbar toolbar;
    private BroadcastReceiver networkReceiver;
    private BroadcastReceiver networkAvailableReceiver;
    /**
     * Each menu id maps to one title and one fragment instance. Returning true marks the item as
     * selected, while an unknown id returns false and the bar keeps its current selection.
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
                    showFragment(teamsFragment);
                    return true;

            }
            return false;
        }

    };

    // Shows or hides the offline banner depending on connectivity
    @SuppressLint("SetTextI18n")
    public static void updateNetworkState(boolean isConnected) {
        if (isConnected) {

            // The banner is hidden only when the stored " da" value does not contain "empty";
            // while it does, a regained connection leaves the banner as it was.
            if (!KeyValueStore.getValue(appContext, " da", "shar_fl").contains("empty")) {
                errorText.setBackgroundColor(Color.TRANSPARENT);
                offlineScroll.setVisibility(View.GONE);
                offlineLayout.setVisibility(View.GONE);
                errorText.setTextColor(Color.DKGRAY);
                // The Handler binds to the calling thread's looper and hides both views again
                // after 400000 ms, which is six minutes and forty seconds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offlineLayout.setVisibility(View.GONE);
                        offlineScroll.setVisibility(View.GONE);
                    }
                }, 400000);
            }
        } else {
            // The offline branch shows the banner whatever the stored state, so going offline
            // always makes it visible.
            errorText.setTextColor(appContext.getResources().getColor(R.color.popofofofspslc));
            errorText.setText("No internet");
            offlineScroll.setVisibility(View.VISIBLE);
            offlineLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The slide animations apply to the entering and the leaving fragment of this one
        // transaction.
        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // replace removes whatever fragment is in the container, so only one tab is attached at a
        // time, and the back stack entries let Back return to the previous tab.
        transaction.replace(R.id.popo_ifugpo, fragment).addToBackStack(null);
        transaction.addToBackStack(null).commit();
    }

    private void handlePushIntent(Intent pushIntent) {
        // TextUtils.isEmpty treats null and "" alike, so the event is reported only for a
        // non-empty payload.
        String payload = pushIntent.getStringExtra(".extra.payload");
        Log.e(TAG, "YA PUSH: ");
        if (!TextUtils.isEmpty(payload)) {
            Log.e(TAG, "YA PUSH: " + payload);
            YandexMetrica.reportEvent("Handle payload");
        }
        Log.e(TAG, "YA PUSH: " + payload);
    }

    private void initFragments() {
        // The fragments are created once per activity and reused on every tab switch, so each
        // keeps its fields between switches.
        homeFragment = new NewsFragment();
        standingsFragment = new StandingsFragment();
        scheduleFragment = new ScheduleFragment();
        profileFragment = new ProfileFragment();
        teamsFragment = new TeamsFragment();
        // The home fragment is shown first, matching the title that onCreate sets on the toolbar.
        showFragment(homeFragment);
    }

    private void initViews() {
        // The static fields are filled before the connectivity receiver is registered a few lines
        // down, because updateNetworkState reads all of them.
        appContext = this;
        networkReceiver = new NetworkReceiver();
        errorText = findViewById(R.id.popfogigig);
        offlineLayout = findViewById(R.id.popfpfpglgkadnsm);
        offlineScroll = findViewById(R.id.pofflfkL);
        registerNetworkReceiver();
        // LocalBroadcastManager delivers this action only within the app's process; the receiver
        // reads the isNetworkAvailable flag with false as its default.
        IntentFilter networkAvailableFilter = new IntentFilter("nm.iksports.eventsnew.NETWORK_AVAILABLE");
        networkAvailableReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                intent.getBooleanExtra("isNetworkAvailable", false);
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(networkAvailableReceiver, networkAvailableFilter);

        // The banner starts hidden, with the text in the same neutral colours that
        // updateNetworkState sets when online.
        offlineScroll.setVisibility(View.GONE);
        errorText.setBackgroundColor(Color.TRANSPARENT);
        errorText.setTextColor(Color.DKGRAY);
        offlineLayout.setVisibility(View.GONE);

    }

    private void registerNetworkReceiver() {
        // CONNECTIVITY_ACTION is a system broadcast registered on this activity's context, so it
        // is unregistered in onDestroy to avoid leaking the activity.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onTeamClick(int teamId, int logoRes, String teamName, String venue, String coach, String country) {
        Intent teamIntent = new Intent(this, Kpoplknvhgyr.class);
        // These keys must match the ones Kpoplknvhgyr reads; teamId is put as an int.
        teamIntent.putExtra("poop", teamId);
        teamIntent.putExtra("pokdkdfjfj", logoRes);
        teamIntent.putExtra("polfkfkfop", country);
        teamIntent.putExtra("polfkfld", teamName);
        teamIntent.putExtra("poidutygh", venue);
        teamIntent.putExtra("povnghgufuf", coach);
        teamIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(teamIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onFixtureClick(String kickoff, String shortName, String fullName, String score, String venue, String league, String leagueId, String halfScore, String logoUrl, String teamLogoUrl, String status, String country, String round, String referee) {
        // Every key must match one that Hopokxjdmv reads. kickoff, shortName, leagueId, round and
        // country are each put under two keys, and the detail screen reads only the first key of
        // each pair. kickoff is passed on as a string of Unix seconds.
        Intent fixtureIntent = new Intent(this, Hopokxjdmv.class);

        fixtureIntent.putExtra("poplfkgjbmUYI", halfScore);
        fixtureIntent.putExtra("Poifkfkgpokj", logoUrl);
        fixtureIntent.putExtra("popoPO", country);
        fixtureIntent.putExtra("popkfjfugyhvp", score);
        fixtureIntent.putExtra("poplfkfkfgpokgj", venue);
        fixtureIntent.putExtra("poplfkjgvngh", kickoff);
        fixtureIntent.putExtra("poplkgjvnghUY", shortName);
        fixtureIntent.putExtra("popkfjugyt6", leagueId);
        fixtureIntent.putExtra("popkfjgjgibUYJH", round);
        fixtureIntent.putExtra("popokjfjgpol", status);
        fixtureIntent.putExtra("pjfutthgjjdjjjj", country);
        fixtureIntent.putExtra("poplkjgjgoi8", league);
        fixtureIntent.putExtra("poplfkfjgHJ", teamLogoUrl);
        fixtureIntent.putExtra("pikfjfjvnfhcb", kickoff);
        fixtureIntent.putExtra("pifkfkgjvnvhfUHJ", shortName);
        fixtureIntent.putExtra("picnnchfbtyvnvnfh", leagueId);
        fixtureIntent.putExtra("pihfhfvhfhdttrc", round);
        fixtureIntent.putExtra("popolkff_ufygjvn", referee);
        fixtureIntent.putExtra("poplfkfkgjvmHY", fullName);
        fixtureIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(fixtureIntent);

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected void unregisterNetworkReceiver() {

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it lets onDestroy go on to remove the local receiver.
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
        toolbar.setTitle(R.string.popgiyutjnnas);
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener);
        initViews();
        initFragments();

        // Only a launch whose action is the Yandex push OPEN action counts as a push here; later
        // intents reach handlePushIntent through onNewIntent.
        if ("com.yandex.metrica.push.action.OPEN".equals(getIntent().getAction())) {
            Log.e(TAG, "YA PUSH");
            handlePushIntent(getIntent());
        }

        Map<String, Object> eventValue = new HashMap<>();
        // Tracks the "main_app" event with af_content_id 2, the same value the splash screen sends
        // with its own event.
        eventValue.put("af_content_id", 2);
        AppsFlyerLib.getInstance().trackEvent(this, "main_app", eventValue);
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
        handlePushIntent(intent);
    }


    @Override
    protected void onPause() {
        // The metrics session is paused before super.onPause and resumed after super.onResume, the
        // same pairing the splash screen uses.
        YandexMetrica.pauseSession(this);
        super.onPause();

    }


    @Override
    protected void onResume() {
        super.onResume();
        YandexMetrica.resumeSession(this);
    }
}
