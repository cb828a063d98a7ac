package popok.popsport.poplkfutyr.puplo.popolik;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.yandex.metrica.YandexMetrica;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

import ko.spsdocv.kobasfld.R;

/**
 * Match detail screen. It reads the extras written by Popolkfit.onFixtureClick, fills the text
 * views, loads two images and formats the time extra.
 */
public class Hopokxjdmv extends AppCompatActivity {

    private static final String TAG = "Hopokxjdmv";

    // Unix seconds to a GMT+3 date string, "none" when no time is given
    private String formatTimestamp(String pooi98iopokll) {
        // The input is epoch seconds as a decimal string, or any value containing "empty", which
        // gives "none". Other non-numeric text throws NumberFormatException, and null throws
        // NullPointerException.
        String poiosysgbjhb = "none";
        if (!pooi98iopokll.contains("empty")) {
            // Converts seconds to the milliseconds Date expects; for example, "1500000000" becomes
            // 1500000000000.
            long popokfi_0p0po = Long.valueOf(pooi98iopokll) * 1000;

            Date popu9iuhjhVdx = new Date(popokfi_0p0po);
            SimpleDateFormat poioy6vbhbNM = new  SimpleDateFormat("HH:mm dd.MM.yyyy");

            // Uses a fixed GMT+3 zone whatever the device zone is, so an input of "0" shows 03:00
            // rather than 00:00.
            poioy6vbhbNM.setTimeZone(TimeZone.getTimeZone("GMT+3"));
            poiosysgbjhb = poioy6vbhbNM.format(popu9iuhjhVdx);
        }
        return poiosysgbjhb;
    }

    private void loadImage(ImageView poiudtygjgb, String pivUFY) {
        // Glide loads the URL into the view asynchronously, tied to this activity's lifecycle.
        RequestBuilder poipouygd = Glide.with(this).load(pivUFY)
            .apply(RequestOptions.placeholderOf(R.drawable.popiuo).centerCrop());
        poipouygd.into(poiudtygjgb);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pohjjgv87iuh = getIntent();
        YandexMetrica.reportEvent("act_match");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);

        String yufjguygjhb = pohjjgv87iuh.getStringExtra("poplfkfkfgpokgj");
        String poyhfjfh = pohjjgv87iuh.getStringExtra("popkfjfugyhvp");

        pohjjgv87iuh.getStringExtra("poplkjgjgoi8");
        String poiopoipYUY = pohjjgv87iuh.getStringExtra("popkfjgjgibUYJH");
        String poyjgjYGUGJ = pohjjgv87iuh.getStringExtra("poplfkfkgjvmHY");
        String poiojoipu = pohjjgv87iuh.getStringExtra("popoPO");
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.pvovpvlcxg);
        TextView poypfigbjgbb = findViewById(R.id.povlvkmfjs);
        String poixkfjfIO = pohjjgv87iuh.getStringExtra("popokjfjgpol");
        TextView poppoif = findViewById(R.id.polpofifmvd);
        TextView poropieopioido = findViewById(R.id.ppllkkoo);
        TextView poryugbjgv = findViewById(R.id.pfffdppfv);
        TextView poopopl = findViewById(R.id.pplkfppoitk);
        TextView poyoyuhUYUDS = findViewById(R.id.pppiifujb);
        TextView popi9uifIO = findViewById(R.id.ppoolpplo);
        TextView poyugbhjmb = findViewById(R.id.ppijfnbvvv);
        pohjjgv87iuh.getStringExtra("popkfjugyt6");
        ImageView poyugbmnc = findViewById(R.id.polfkfkfmbpp);
        ImageView poiouyudk = findViewById(R.id.ppkkk);
        TextView poiosysbhd = findViewById(R.id.ppfifjfjgjb);
        TextView poiouytikfjido8ioj = findViewById(R.id.poplkppoo);

        String pokfipoiUYLPO = pohjjgv87iuh.getStringExtra("poplfkjgvngh");
        String pokfipghjJHVHVPO = pohjjgv87iuh.getStringExtra("poplkgjvnghUY");
        String yugjgcyuhg = pohjjgv87iuh.getStringExtra("poplfkfjgHJ");
        String poiutYUKGVcyuhgjgv = pohjjgv87iuh.getStringExtra("Poifkfkgpokj");
        String poi9iouyXDBF = pohjjgv87iuh.getStringExtra("poplfkgjbmUYI");
        String poin0pml = pohjjgv87iuh.getStringExtra("popolkff_ufygjvn");

        loadImage(poyugbmnc, poiutYUKGVcyuhgjgv);
        loadImage(poiouyudk, yugjgcyuhg);
        poiosysbhd.setText(poyhfjfh);
        poiouytikfjido8ioj.setText(yufjguygjhb);
        poryugbjgv.setText(poixkfjfIO);
        // This extra must be epoch seconds or contain "empty"; see formatTimestamp.
        poropieopioido.setText(formatTimestamp(pokfipoiUYLPO));
        poopopl.setText(pokfipghjJHVHVPO);
        poyugbhjmb.setText(poyjgjYGUGJ);
        popi9uifIO.setText(poi9iouyXDBF);
        poyoyuhUYUDS.setText(poin0pml);
        poypfigbjgbb.setText(poiojoipu);
        poppoif.setText(poiopoipYUY);
    }

}
