package popok.popsport.poplkfutyr.puplo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.yandex.metrica.YandexMetrica;

import java.util.Objects;

import ko.spsdocv.kobasfld.R;

/**
 * Detail screen started by Popolkfit.onTeamClick; it shows the texts and the image that arrive as
 * extras under the keys that method writes.
 */
public class Kpoplknvhgyr extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the action bar acts like back, so it returns to the screen that started this one;
        // returning true marks the event as handled.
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


        ImageView imageView = findViewById(R.id.popplklklkk);

        TextView poIpOpOILView = findViewById(R.id.poplljhiiii);


        String poffopdsFvctgbOBvg = intent.getStringExtra("polfkfkfop");
        TextView poyugkfdcs = findViewById(R.id.poppppioqds);
        TextView poxfkfjghUILPo = findViewById(R.id.popjfhhdert);
        String poyufutHGVXdJH = intent.getStringExtra("poidutygh");
        String poplkgjvngh = intent.getStringExtra("povnghgufuf");

        intent.getStringExtra("poop");
        TextView poyjgjgvnHG = findViewById(R.id.popluiiioiuuu);
        String poiyugjhgv = intent.getStringExtra("polfkfld");
        // If the image extra is missing, this falls back to 0, and setImageResource(0) leaves the
        // ImageView without an image.
        int poopoqw = intent.getIntExtra("pokdkdfjfj", 0);


        poyjgjgvnHG.setText(poplkgjvngh);
        imageView.setImageResource(poopoqw);
        poIpOpOILView.setText(poyufutHGVXdJH);
        poxfkfjghUILPo.setText(poffopdsFvctgbOBvg);
        poyugkfdcs.setText(poiyugjhgv);

    }

}
