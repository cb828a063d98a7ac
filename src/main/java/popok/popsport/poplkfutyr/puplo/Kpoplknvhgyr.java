/*
 * Shows one team's detail screen. onCreate reads the team name, country, venue, coach and a
 * drawable resource id from the launching Intent and puts each into its view. The up arrow on the
 * action bar is routed to onBackPressed. Popolkfit.onTeamClick writes these extras under the same
 * keys, so renaming a key on one side means renaming it on the other.
 */
package popok.popsport.poplkfutyr.puplo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.yandex.metrica.YandexMetrica;

import java.util.Objects;

import ko.spsdocv.kobasfld.R;

public class Kpoplknvhgyr extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back behaviour, so it returns to whatever screen lies beneath
        // instead of a declared parent.
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YandexMetrica.reportEvent("act_news");
        setContentView(R.layout.pokflflgkii);
        Intent intent = getIntent();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);


        ImageView logoView = findViewById(R.id.popplklklkk);

        TextView venueView = findViewById(R.id.poplljhiiii);


        String country = intent.getStringExtra("polfkfkfop");
        TextView teamNameView = findViewById(R.id.poppppioqds);
        TextView countryView = findViewById(R.id.popjfhhdert);
        String venue = intent.getStringExtra("poidutygh");
        String coach = intent.getStringExtra("povnghgufuf");

        intent.getStringExtra("poop");
        TextView coachView = findViewById(R.id.popluiiioiuuu);
        String teamName = intent.getStringExtra("polfkfld");
        // The logo arrives as a resource id, not a URL, and falls back to 0 when the extra is
        // missing.
        int logoRes = intent.getIntExtra("pokdkdfjfj", 0);


        coachView.setText(coach);
        logoView.setImageResource(logoRes);
        venueView.setText(venue);
        countryView.setText(country);
        teamNameView.setText(teamName);

    }

}
