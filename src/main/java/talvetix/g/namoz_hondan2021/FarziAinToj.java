/*
 * Shows a prayer guide from a local HTML asset in a WebView in one of two text sizes, switched
 * from the options menu. The size, 1 or 2, picks the asset name suffix and is saved as a string in
 * this activity's private preferences, so the choice is restored on the next launch. Up navigation
 * shows a loaded interstitial before leaving, and closing the ad both requests a new one and goes
 * back.
 */
package talvetix.g.namoz_hondan2021;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class FarziAinToj extends AppCompatActivity {


    WebView webView;
    TextView txt;
    int kGl, kGl2, k, k1;
    SharedPreferences sharedPreferences_sizeText;


    /**
     * Preference key under which the size is stored as a string.
     */
    private static final String KEY_sizeText = "1";
    /**
     * Text size choice; 1 selects fazr_ain_taj1.html and 2 selects fazr_ain_taj2.html.
     */
    int size = 1;
    private AdView adViewAct__FarzAinToj;


    InterstitialAd mInterstitialAd;
    int i_ads = -1;

    @Override
    public boolean onSupportNavigateUp() {

        // Without a loaded ad the screen closes at once; with one, leaving waits for onAdClosed.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            super.onBackPressed();
        }

        return true;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.farzi_ain_toj);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webView = findViewById(R.id.webView);

        // Must run after webView is looked up, because loading the page goes through it.
        load_sizeText();


        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");


        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("YOUR_FARZ_INTERSTITIAL_AD_UNIT_ID");


        mInterstitialAd.loadAd(new AdRequest.Builder().build());



        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());


                FarziAinToj.super.onBackPressed();


            }
        });


        adViewAct__FarzAinToj = findViewById(R.id.adViewAct__FarzAinToj);
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewAct__FarzAinToj.loadAd(adRequest);


        this.setTitle("Таҳорат ва Намоз");
    }


    public void onBackPressed() {

        super.onBackPressed();
    }


    /**
     * Reloads the page for the current size, as action_home does.
     */
    public void nachalo(View v) {

        webView.clearCache(true);
        // Builds the asset name from size: size 2 loads fazr_ain_taj2.html.
        webView.loadUrl("file:///android_asset/fazr_ain_taj" + size + ".html");


    }

    public void save_sizeText() {
        sharedPreferences_sizeText = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPreferences_sizeText.edit();
        ed.putString(KEY_sizeText, Integer.toString(size));
        // commit writes synchronously, so the value is on disk before the menu handler returns.
        ed.commit();
    }

    public void load_sizeText() {
        sharedPreferences_sizeText = getPreferences(MODE_PRIVATE);
        // Defaults to "1" when nothing is saved; a stored value other than 1 or 2 loads no page.
        size = Integer.parseInt(sharedPreferences_sizeText.getString(KEY_sizeText, "1"));

        if (size == 2) {

            webView.clearCache(true);
            webView.loadUrl("file:///android_asset/fazr_ain_taj2.html");

        } else if (size == 1) {

            webView.clearCache(true);
            webView.loadUrl("file:///android_asset/fazr_ain_taj1.html");

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.farzi_ain_toj_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        Intent intent;
        switch (item.getItemId()) {


            case R.id.action_bahoo:

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.prayerapp"));
                startActivity(intent);
                return true;


            case R.id.action_size_text:

                // Flips between the two sizes, reloading the matching page and saving the new
                // value; on any other stored value size stays unchanged but is saved again.
                if (size == 2) {

                    size = 1;
                    Toast.makeText(this, "Андозаи ҳарфҳо хурд карда шуд.", Toast.LENGTH_LONG).show();


                    webView.clearCache(true);
                    webView.loadUrl("file:///android_asset/fazr_ain_taj1.html");


                } else if (size == 1) {

                    size = 2;
                    Toast.makeText(this, "Андозаи ҳарфҳо калон карда шуд.", Toast.LENGTH_LONG).show();

                    webView.clearCache(true);
                    webView.loadUrl("file:///android_asset/fazr_ain_taj2.html");

                }

                save_sizeText();
                return true;


            case R.id.action_home:
                // Reloads the current size's page from the top; the assignments leave size
                // unchanged.
                if (size == 2) {

                    size = 2;

                    webView.clearCache(true);
                    webView.loadUrl("file:///android_asset/fazr_ain_taj2.html");

                } else if (size == 1) {

                    size = 1;


                    webView.clearCache(true);
                    webView.loadUrl("file:///android_asset/fazr_ain_taj1.html");

                }
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }

    }
}
