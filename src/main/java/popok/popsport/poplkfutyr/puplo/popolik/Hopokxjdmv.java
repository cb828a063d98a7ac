/*
 * Shows one match's details from Intent extras filled by Popolkfit.onFixtureClick. Text values go
 * straight into TextViews, and Glide loads the two image URLs. The kickoff value is turned from
 * Unix seconds into a readable time by formatTimestamp. All of this happens once in onCreate, and
 * the up arrow goes back through onBackPressed.
 */
package popok.popsport.poplkfutyr.puplo.popolik;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yandex.metrica.YandexMetrica;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

import ko.spsdocv.kobasfld.R;

public class Hopokxjdmv extends AppCompatActivity {

    private static final String TAG = "Hopokxjdmv";

    // Unix seconds to a GMT+3 date string, "none" when no time is given
    private String formatTimestamp(String timestamp) {
        String timeString = "none";
        if (!timestamp.contains("empty")) {
            // Date takes milliseconds, so the seconds are multiplied by 1000. For example, "60"
            // becomes 60000 ms and prints with the time 03:01 in GMT+3. Any input containing
            // "empty" anywhere is shown as "none".
            long millisecond = Long.valueOf(timestamp) * 1000;

            Date date = new Date(millisecond);
            // A fixed GMT+3 zone makes the shown time independent of the device's zone; a new
            // formatter is built on each call.
            SimpleDateFormat sdf = new  SimpleDateFormat("HH:mm dd.MM.yyyy");

            sdf.setTimeZone(TimeZone.getTimeZone("GMT+3"));
            timeString = sdf.format(date);
        }
        return timeString;
    }

    private void loadImage(ImageView imageView, String url) {
        // Glide ties the request to this activity's lifecycle and shows the placeholder while
        // loading; centerCrop scales the image to fill the view.
        Glide.with(this).load(url)
            .apply(RequestOptions.placeholderOf(R.drawable.popiuo).centerCrop())
            .into(imageView);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        YandexMetrica.reportEvent("act_match");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);

        String venue = intent.getStringExtra("poplfkfkfgpokgj");
        String score = intent.getStringExtra("popkfjfugyhvp");

        intent.getStringExtra("poplkjgjgoi8");
        String round = intent.getStringExtra("popkfjgjgibUYJH");
        String fullName = intent.getStringExtra("poplfkfkgjvmHY");
        String country = intent.getStringExtra("popoPO");
        // The layout is set after reading the extras but before any findViewById, because those
        // lookups find nothing until the content view exists.
        setContentView(R.layout.pvovpvlcxg);
        TextView countryView = findViewById(R.id.povlvkmfjs);
        String status = intent.getStringExtra("popokjfjgpol");
        TextView roundView = findViewById(R.id.polpofifmvd);
        TextView kickoffView = findViewById(R.id.ppllkkoo);
        TextView statusView = findViewById(R.id.pfffdppfv);
        TextView shortNameView = findViewById(R.id.pplkfppoitk);
        TextView refereeView = findViewById(R.id.pppiifujb);
        TextView halfScoreView = findViewById(R.id.ppoolpplo);
        TextView fullNameView = findViewById(R.id.ppijfnbvvv);
        intent.getStringExtra("popkfjugyt6");
        ImageView logoView = findViewById(R.id.polfkfkfmbpp);
        ImageView teamLogoView = findViewById(R.id.ppkkk);
        TextView scoreView = findViewById(R.id.ppfifjfjgjb);
        TextView venueView = findViewById(R.id.poplkppoo);

        String kickoff = intent.getStringExtra("poplfkjgvngh");
        String shortName = intent.getStringExtra("poplkgjvnghUY");
        String teamLogoUrl = intent.getStringExtra("poplfkfjgHJ");
        String logoUrl = intent.getStringExtra("Poifkfkgpokj");
        String halfScore = intent.getStringExtra("poplfkgjbmUYI");
        String referee = intent.getStringExtra("popolkff_ufygjvn");

        loadImage(logoView, logoUrl);
        loadImage(teamLogoView, teamLogoUrl);
        scoreView.setText(score);
        venueView.setText(venue);
        statusView.setText(status);
        // Only kickoff is reformatted; every other extra is shown exactly as sent.
        kickoffView.setText(formatTimestamp(kickoff));
        shortNameView.setText(shortName);
        fullNameView.setText(fullName);
        halfScoreView.setText(halfScore);
        refereeView.setText(referee);
        countryView.setText(country);
        roundView.setText(round);
    }

}
