/*
 * Shows today's five prayer periods for a chosen city and names the one the device clock falls in.
 * A worker thread scrapes six "HH:MM - HH:MM" cells from a web page into namaz. onPause writes
 * five of those slots to the activity's preferences and onCreate reads them back, so the last
 * fetched table shows at launch. A Handler runnable ticks every 100 ms: it picks the current
 * period from the view texts, then rewrites each view as the unshifted namaz value plus the
 * selected city's minute offset from Razn_gorod. The city comes from a bottom sheet list, and the
 * menu, share, exit and ad code sit around this loop.
 */
package talvetix.g.namoz_hondan2021;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Activity that keeps all of its state in fields: the views, the fetched table in namaz, the city
 * selection in Gorod and sp_znak, and scratch minute values shared by the tick and the offset
 * methods. Everything runs on the UI thread except the page download in getHtmlFromWeb.
 */
public class VrNam_MainActivity extends AppCompatActivity {
    TextView txtInTextClock, txtPosObn;
    /**
     * Recreated on every showBottomSheetDialog call; the item click dismisses whichever sheet is
     * current.
     */
    BottomSheetDialog bottomSheetDialog;
    TextClock txt_clock_date;
    /**
     * Spinner overlay, shown by obnovitBtn when online and by the tick while the views still hold
     * the placeholder, and hidden when a fetch thread finishes.
     */
    RelativeLayout RLprogress;
    TextView txt_loc;
    LinearLayout RL_loc;
    TextClock txtClock;
    TextView txt_SeichasVrNam;
    TextView txt_VrNam;
    LinearLayout SCROLL;
    /**
     * Exit dialog, rebuilt each time back is pressed.
     */
    Dialog thisDialog;
    /**
     * Loaded in onCreate and reloaded after each close by its listener.
     */
    InterstitialAd mInterstitialAd;
    private AdView adView;
    EditText edit;
    Button btn;
    int kk = 20;
    /**
     * City names shown in the picker and in txt_loc. A city's position here is the index stored in
     * Gorod and used to read Razn_gorod.
     */
    String[] gorod = {"Душанбе", "Истаравшан",
            "Кӯлоб", "Хуҷанд", "Рашт", "Конибодом",
            "Исфара", "Ашт", "Хоруғ", "Мурғоб",
            "Қурғонтеппа", "Панҷакент", "Шаҳритус", "Айнӣ"};

    /**
     * Minute offset per city, matched to gorod by index, so both arrays must keep 14 entries in
     * the same order. The tick adds the selected entry to each fetched time: index 3 (Хуҷанд)
     * gives -7, so a fetched 12:40 is shown as 12:33.
     */
    int[] Razn_gorod = {0, -5, -5, -7, -7, -9, -9, -9, -12, -20, 4, 5, 5, 5};
    /**
     * Times as minutes since midnight. s1 is the clock, the _s2_ fields are period starts and the
     * _s3_ fields are ends. The tick fills them from the views, then the raznVaktho methods
     * overwrite them with shifted values from namaz, so nothing relies on what they hold between
     * calls.
     */
    int i_s1, i_s2_Bom, i_s3_Bom,
            i_s2_Pesh, i_s3_Pesh,
            i_s2_Asr, i_s3_Asr,
            i_s2_Shom, i_s3_Shom,
            i_s2_Khuftan, i_s3_Khuftan;
    /**
     * Text halves behind the minute fields above, each a five-character "HH:MM" cut from a period
     * string.
     */
    String s1, s2_Bom, s3_Bom,
            s2_Pesh, s3_Pesh,
            s2_Asr, s3_Asr,
            s2_Shom, s3_Shom,
            s2_Khuftan, s3_Khuftan, ss;
    /**
     * Fetched, unshifted periods as "HH:MM - HH:MM". Slots 0, 1, 2, 4 and 5 back the Bomdod,
     * Peshin, Asr, Shom and Khuftan views. The all-zero string is the placeholder that every check
     * below treats as "no data yet". Only the UI-thread step of getHtmlFromWeb and the load
     * methods replace slots.
     */
    String[] namaz = {"00:00 - 00:00", "00:00 - 00:00", "00:00 - 00:00", "00:00 - 00:00", "00:00 - 00:00", "00:00 - 00:00"};
    /**
     * Snapshot of the five views' layout text, taken in onCreate before the saved values are
     * loaded.
     */
    String[] frt;

    TextView bomdod;
    TextView peshin;
    TextView asr;
    TextView shom;
    TextView khuftan;
    /**
     * Set to 1 by the refresh button in onCreate; the menu refresh leaves it unchanged.
     */
    int btn_refresh_cl = 0;
    /**
     * Each preference field and key pair below holds one saved period. The fields are reassigned
     * from getPreferences on every save or load, so all of them point at the same activity-scoped
     * store.
     */
    SharedPreferences sPref;
    final String SavedText = "saved_text";
    SharedPreferences sPrefPeshin;
    final String SavedTextPeshin = "saved_textPeshin";
    SharedPreferences sPrefAsr;
    final String SavedTextAsr = "saved_textAsr";
    SharedPreferences sPrefShom;
    final String SavedTextShom = "saved_textShom";
    SharedPreferences sPrefKhuftan;
    final String SavedTextKhuftan = "saved_textKhuftan";
    /**
     * Counter kept under key "0" by save_Osenit and load_Osenit.
     */
    SharedPreferences sPrefOsenit;
    int Osenit = 0;
    final String SavedTextOsenit = "0";
    SharedPreferences sPrefGorod;
    /**
     * Key for the saved city; the stored value is "k" followed by the city index.
     */
    private static final String SavedTextGorod = "k0";
    /**
     * City index as text. After load_Gorod it is bare digits such as "3"; after a pick in the
     * bottom sheet it is "k3". sp_znak tells the tick which of the two forms is present.
     */
    String Gorod = "k0";
    /**
     * "0" means Gorod holds bare digits and "1" means it carries the "k" prefix; the bottom sheet
     * click is what sets "1".
     */
    String sp_znak = "0";
    /**
     * Banner shown when isOnline reports no network. click hides it, and so do obnovitBtn and
     * obnovit when a network is present.
     */
    LinearLayout LL_ERROR_INTERNET;
    /**
     * Created while the activity is constructed on the main thread, so the runnables posted to it
     * run on the UI thread, where they may touch views.
     */
    private Handler myHandler = new Handler();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vrnam_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_send:
                ShareVaqthoiNamoz_cl();
                return true;

            case R.id.action_podel:
                // Plain-text share of a fixed store-link message through the system chooser. It
                // carries no times, unlike ShareVaqthoiNamoz_cl.
                Intent sendInt = new Intent();
                sendInt.setAction(Intent.ACTION_SEND);
                sendInt.putExtra(Intent.EXTRA_TEXT, "Скачать Время намаза в Таджикистан с Play Market:\n" + "https://play.google.com/store/apps/details?id=com.example.vremya_namaza2022");
                sendInt.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendInt, "Поделиться");
                startActivity(shareIntent);
                return true;

            case R.id.action_info:
                // Opens the info screen, which starts above this activity.
                startActivity(new Intent(this, VrNam_ActivityInfo.class));
                return true;

            case R.id.action_refresh:
                // Same fetch-and-banner path as the refresh button.
                obnovitBtn();
                return true;

            case R.id.action_region:
                showBottomSheetDialog();
                return true;

            case R.id.action_ad:
                // Opens the developer's store page in whichever app handles the link.
                Intent int_other_programm =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                startActivity(int_other_programm);
                return true;
            case R.id.action_bahoguzori:
                // Opens this app's store listing for rating.
                Intent int_Rating =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.example.vremya_namaza2022"));
                startActivity(int_Rating);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        dialog_exit();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onPause() {
        super.onPause();
        save_vaktBOMDOD();
        save_vaktPeshin();
        save_vaktAsr();
        save_vaktShom();
        save_vaktKhuftan();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myHandler.removeCallbacks(UpdateSongTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vrnam_activity_main);
        // Enables the Up arrow handled by onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        bomdod = (TextView) findViewById(R.id.bomdod_text);
        peshin = (TextView) findViewById(R.id.zuhr_text);
        asr = (TextView) findViewById(R.id.asr_text);
        shom = (TextView) findViewById(R.id.magrib_text);
        khuftan = (TextView) findViewById(R.id.isha_text);
        RLprogress = (RelativeLayout) findViewById(R.id.RLprogress);
        txt_loc = (TextView) findViewById(R.id.txt_loc);
        RL_loc = (LinearLayout) findViewById(R.id.RL_loc);
        txtClock = (TextClock) findViewById(R.id.txtClock);
        txt_SeichasVrNam = (TextView) findViewById(R.id.txt_SeichasVrNam);
        txt_VrNam = (TextView) findViewById(R.id.txt_VrNam);
        SCROLL = (LinearLayout) findViewById(R.id.SCROLL);
        setTitle("Вақти намоз");

        //TextClock
        txt_clock_date = (TextClock) findViewById(R.id.txt_clock_date);
        txtPosObn = (TextView) findViewById(R.id.txtPosObn);

        txtPosObn.setVisibility(View.GONE);
        txtInTextClock = (TextView) findViewById(R.id.txtInTextClock);

        //Интернет
        LL_ERROR_INTERNET = findViewById(R.id.LL_ERROR_INTERNET);
        // The banner starts hidden; obnovitBtn and obnovit then set its visibility from isOnline.
        LL_ERROR_INTERNET.setVisibility(View.INVISIBLE);

        frt = new String[]{bomdod.getText().toString(),
                peshin.getText().toString(), asr.getText().toString(), shom.getText().toString(), khuftan.getText().toString()};

        // Button
        updateButton = (RelativeLayout) findViewById(R.id.updateButton);
        // Manual refresh: marks btn_refresh_cl and runs the same fetch-and-banner path as the menu
        // refresh.
        updateButton.setOnClickListener(
                new View.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(View v) {
                        btn_refresh_cl = 1;
                        obnovitBtn();
                    }
                }
        );

        // Restores the city before the periods. Each load puts the saved string, or the
        // placeholder on first run, into both namaz and its view.
        load_Gorod();
        load_vaktBOMDOD();
        load_vaktPeshin();
        load_vaktAsr();
        load_vaktShom();
        load_vaktKhuftan();

        // The runnable reposts itself on every run until onDestroy removes it.
        myHandler.postDelayed(UpdateSongTime, 100);

        //BottomSheetDialog Локатция вибор
        RL_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheetDialog();
            }
        });

        //AdMob
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // One interstitial is prepared here. Its listener keeps a loaded ad ready after each
        // close.
        mInterstitialAd = new InterstitialAd(this);
        // "Полноэкранная реклама id"
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);

        //Событие для полноэкранной рекламы, для повторной запросов
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                // Загрузка следующей рекламы.
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mInterstitialAd.loadAd(adRequest);
            }
        });
        // The banner ad in the layout gets its own request, independent of the interstitial.
        adView = findViewById(R.id.adView_VrNam_MainAct);
        AdRequest adRequests = new AdRequest.Builder().build();
        adView.loadAd(adRequests);

    }

    /**
     * One tick reads the clock and the five views as minutes, names the current period, re-applies
     * the city offset to every view, toggles the spinner, then reposts. The clock text must begin
     * with two-digit hours, a separator and two-digit minutes. Each view text must be a
     * 13-character "HH:MM - HH:MM"; other shapes make substring or parseInt throw.
     */
    private Runnable UpdateSongTime = new Runnable() {
        public void run() {
            // This local hides the field of the same name; only this tick's label uses it.
            String ss;

            s1 = txtClock.getText().toString();
            // Minutes since midnight: a clock reading of 13:05 gives 13*60+5 = 785.
            i_s1 = Integer.parseInt(s1.substring(0, 2)) * 60 + Integer.parseInt(s1.substring(3, 5));

            // The start is characters 0-4 and the end is characters 8-12 of the 13-character
            // period text, skipping the " - " between them. The views read here already carry the
            // previous tick's city offset, so once data exists the match uses shifted times.
            s2_Bom = bomdod.getText().toString().substring(0, 5);
            i_s2_Bom = Integer.parseInt(s2_Bom.substring(0, 2)) * 60 + Integer.parseInt(s2_Bom.substring(3, 5));

            s3_Bom = bomdod.getText().toString().substring(8, 13);
            i_s3_Bom = Integer.parseInt(s3_Bom.substring(0, 2)) * 60 + Integer.parseInt(s3_Bom.substring(3, 5));


            s2_Pesh = peshin.getText().toString().substring(0, 5);
            i_s2_Pesh = Integer.parseInt(s2_Pesh.substring(0, 2)) * 60 + Integer.parseInt(s2_Pesh.substring(3, 5));

            s3_Pesh = peshin.getText().toString().substring(8, 13);
            i_s3_Pesh = Integer.parseInt(s3_Pesh.substring(0, 2)) * 60 + Integer.parseInt(s3_Pesh.substring(3, 5));


            s2_Asr = asr.getText().toString().substring(0, 5);
            i_s2_Asr = Integer.parseInt(s2_Asr.substring(0, 2)) * 60 + Integer.parseInt(s2_Asr.substring(3, 5));

            s3_Asr = asr.getText().toString().substring(8, 13);
            i_s3_Asr = Integer.parseInt(s3_Asr.substring(0, 2)) * 60 + Integer.parseInt(s3_Asr.substring(3, 5));


            s2_Shom = shom.getText().toString().substring(0, 5);
            i_s2_Shom = Integer.parseInt(s2_Shom.substring(0, 2)) * 60 + Integer.parseInt(s2_Shom.substring(3, 5));

            s3_Shom = shom.getText().toString().substring(8, 13);
            i_s3_Shom = Integer.parseInt(s3_Shom.substring(0, 2)) * 60 + Integer.parseInt(s3_Shom.substring(3, 5));

            s2_Khuftan = khuftan.getText().toString().substring(0, 5);
            i_s2_Khuftan = Integer.parseInt(s2_Khuftan.substring(0, 2)) * 60 + Integer.parseInt(s2_Khuftan.substring(3, 5));

            s3_Khuftan = khuftan.getText().toString().substring(8, 13);
            i_s3_Khuftan = Integer.parseInt(s3_Khuftan.substring(0, 2)) * 60 + Integer.parseInt(s3_Khuftan.substring(3, 5));

            // When all five used slots still hold the placeholder, nothing has been fetched or
            // loaded. The table is hidden, the no-prayer label is set and obnovit is called.
            // obnovit starts a fetch on this tick and on each following one until a fetch fills
            // namaz.
            if (namaz[0].equals("00:00 - 00:00") && namaz[1].equals("00:00 - 00:00") && namaz[2].equals("00:00 - 00:00") && namaz[4].equals("00:00 - 00:00") && namaz[5].equals("00:00 - 00:00")) {
                SCROLL.setVisibility(View.INVISIBLE);
                ss = "намоз хондан мумкин нест.";
                obnovit();
                txt_VrNam.setText("");
            } else {
                // Periods are tested in day order with both ends inclusive, and the first match
                // wins. Example: with Peshin shown as 12:40 - 16:10 (760 to 970), a clock of 785
                // fails the Bomdod test and the screen is labelled Пешин.
                if (i_s1 >= i_s2_Bom && i_s1 <= i_s3_Bom) {
                    ss = "Бомдод";
                    txt_VrNam.setText(bomdod.getText().toString());
                } else if (i_s1 >= i_s2_Pesh && i_s1 <= i_s3_Pesh) {
                    ss = "Пешин";
                    txt_VrNam.setText(peshin.getText().toString());
                } else if (i_s1 >= i_s2_Asr && i_s1 <= i_s3_Asr) {
                    ss = "Аср";
                    txt_VrNam.setText(asr.getText().toString());
                } else if (i_s1 >= i_s2_Shom && i_s1 <= i_s3_Shom) {
                    ss = "Шом";
                    txt_VrNam.setText(shom.getText().toString());
                } else if (i_s1 >= i_s2_Khuftan && i_s1 >= i_s3_Khuftan) {
                    ss = "Хуфтан";
                    txt_VrNam.setText(khuftan.getText().toString());
                } else if (i_s1 <= i_s2_Khuftan && i_s1 <= i_s3_Khuftan) {
                    ss = "Хуфтан";
                    txt_VrNam.setText(khuftan.getText().toString());
                } else {
                    ss = "намоз хондан мумкин нест.";
                    txt_VrNam.setText("");
                }
                SCROLL.setVisibility(View.VISIBLE);
            }

            txt_SeichasVrNam.setText("Ҳозир " + ss);

            // Both forms of Gorod lead to the same offset: "3" with sp_znak "0" and "k3" with
            // sp_znak "1" both pick Razn_gorod[3]. Each raznVaktho call rebuilds its view from
            // namaz, so the offset is applied once per tick and never added on top of the previous
            // tick's result.
            if (sp_znak.equals("0")) {
                raznVakthoBom(Razn_gorod[Integer.parseInt(Gorod)]);
            } else {
                raznVakthoBom(Razn_gorod[Integer.parseInt(Gorod.substring(1))]);
            }

            if (sp_znak.equals("0")) {
                raznVakthoPesh(Razn_gorod[Integer.parseInt(Gorod)]);
            } else {
                raznVakthoPesh(Razn_gorod[Integer.parseInt(Gorod.substring(1))]);
            }

            if (sp_znak.equals("0")) {
                raznVakthoAsr(Razn_gorod[Integer.parseInt(Gorod)]);
            } else {
                raznVakthoAsr(Razn_gorod[Integer.parseInt(Gorod.substring(1))]);
            }

            if (sp_znak.equals("0")) {
                raznVakthoShom(Razn_gorod[Integer.parseInt(Gorod)]);
            } else {
                raznVakthoShom(Razn_gorod[Integer.parseInt(Gorod.substring(1))]);
            }

            if (sp_znak.equals("0")) {
                raznVakthoKhuftan(Razn_gorod[Integer.parseInt(Gorod)]);
            } else {
                raznVakthoKhuftan(Razn_gorod[Integer.parseInt(Gorod.substring(1))]);
            }

            // Compares each view's text with the placeholder and shows the spinner only when all
            // five match.
            if (bomdod.getText().equals("00:00 - 00:00") && peshin.getText().equals("00:00 - 00:00") && asr.getText().equals("00:00 - 00:00") && shom.getText().equals("00:00 - 00:00") && khuftan.getText().equals("00:00 - 00:00")) {
                RLprogress.setVisibility(View.VISIBLE);
            } else {
                RLprogress.setVisibility(View.INVISIBLE);
            }
            myHandler.postDelayed(this, 100);
        }
    };

    /**
     * Runs the fetch on a worker thread. That thread reads the cells into got, and the UI thread
     * copies them into namaz, where the next tick picks them up. On IOException, or when the page
     * has no "today" marker or a cell that the ticks parse is not "HH:MM - HH:MM", namaz keeps
     * its previous values. In every case the spinner is hidden once the thread finishes.
     */
    private void getHtmlFromWeb() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Declared final so the UI-thread runnable can read it. A slot that was never
                // filled stays null, and string concatenation turns null into "null", which cannot
                // match the pattern, so a partial read leaves namaz unchanged.
                final String[] got = new String[6];
                try {
                    // Blocking download and parse, which is why this runs on its own thread rather
                    // than the UI thread.
                    Document doc = Jsoup.connect("http://shuroiulamo.tj/tj/namaz").get();
                    //Получение данных с сайта==========================================================
                    String html = doc.html();  // Код страници
                    String searchStr = "<td>";
                    // Finds the "\"today" marker, then the third "<td>" after it. The loop steps
                    // one more "<td>" before each read, so the six cells from the fourth one
                    // onward fill got[0..5] in order.
                    int today = html.indexOf("\"today");
                    // If the marker is missing, today is -1 and indexOf treats a negative start as
                    // 0. index is still computed, but the loop guard stops every read.
                    int index = html.indexOf(searchStr, html.indexOf(searchStr, html.indexOf(searchStr, today) + 1) + 1);
                    for (int i = 0; i < 6 && today >= 0; i++) {
                        index = html.indexOf(searchStr, index + 1);
                        // The +4 skips "<td>" itself. 13 chars is exactly the "HH:MM - HH:MM"
                        // length. Cell text in any other shape is not kept.
                        got[i] = html.substring(index + 4, index + 4 + 13);
                    }
                    // Получение данных с сайта==========================================================
                } catch (IOException | StringIndexOutOfBoundsException e) {
                }
                // runOnUiThread queues this runnable from the worker, so the copy into namaz
                // cannot interleave with a tick or a click handler that reads it.
                VrNam_MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The five joined cells must be exactly five 13-character periods. got[3]
                        // is left out of the test, in line with the slot the ticks skip.
                        if ((got[0] + got[1] + got[2] + got[4] + got[5]).matches("(\\d\\d:\\d\\d - \\d\\d:\\d\\d){5}")) {
                            // From here the ticks see the new values; the next one, within about
                            // 100 ms, reformats all five views with the city offset.
                            System.arraycopy(got, 0, namaz, 0, 6);
                        }
                        RLprogress.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }).start();
    }

    /**
     * True when the system reports an active network of any kind. It does not contact the web
     * page, so the fetch can still fail while this returns true.
     */
    protected boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return connMgr.getActiveNetworkInfo() != null;
    }

    /**
     * Refresh requested by the user. The fetch starts first, but its spinner-hiding step is queued
     * to the UI thread and cannot run until this method returns, so the spinner shown at the end
     * is still hidden once the thread finishes. Offline, the banner appears and the spinner is
     * hidden at once; the fetch still runs and leaves namaz unchanged on IOException.
     */
    private void obnovitBtn() {
        if (namaz[0].equals("00:00 - 00:00") && namaz[1].equals("00:00 - 00:00") && namaz[2].equals("00:00 - 00:00") && namaz[4].equals("00:00 - 00:00") && namaz[5].equals("00:00 - 00:00")) {
            SCROLL.setVisibility(View.INVISIBLE);
        }
        getHtmlFromWeb();
        if (!isOnline()) {
            LL_ERROR_INTERNET.setVisibility(View.VISIBLE);
            RLprogress.setVisibility(View.INVISIBLE);
        } else {
            RLprogress.setVisibility(View.VISIBLE);
            LL_ERROR_INTERNET.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fetch started from the tick while no data is loaded. The worker writes namaz only through a
     * queued UI-thread step, so the second check sees the same values as the first. With all
     * placeholders, the banner then simply follows isOnline.
     */
    private void obnovit() {
        if (namaz[0].equals("00:00 - 00:00") && namaz[1].equals("00:00 - 00:00") && namaz[2].equals("00:00 - 00:00") && namaz[4].equals("00:00 - 00:00") && namaz[5].equals("00:00 - 00:00")) {
            SCROLL.setVisibility(View.INVISIBLE);
        }
        getHtmlFromWeb();
        if (namaz[0].equals("00:00 - 00:00") && namaz[1].equals("00:00 - 00:00") && namaz[2].equals("00:00 - 00:00") && namaz[4].equals("00:00 - 00:00") && namaz[5].equals("00:00 - 00:00")) {

            if (!isOnline()) {
                LL_ERROR_INTERNET.setVisibility(View.VISIBLE);
            } else {
                LL_ERROR_INTERNET.setVisibility(View.INVISIBLE);
            }
        } else {
            if (isOnline()) {
                LL_ERROR_INTERNET.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * List adapter for the city picker: one row per gorod entry, showing the name and its offset,
     * such as "-7 дақ.". A fresh row is inflated for every position. The click handler works from
     * the position alone, so getItem and getItemId carry no data.
     */
    public class First extends BaseAdapter {
        RelativeLayout RL;
        TextView txt_gor, txt_razn_gor;

        @Override
        public int getCount() {
            return gorod.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not reused; each call inflates a new row and points the two text
            // fields at it.
            View view = getLayoutInflater().inflate(R.layout.vnam_exem_gor, null);
            txt_gor = view.findViewById(R.id.txt_gor);
            txt_razn_gor = view.findViewById(R.id.txt_razn_gor);
            txt_gor.setText(gorod[position]);
            txt_razn_gor.setText(Integer.toString(Razn_gorod[position]) + " дақ.");
            return view;
        }
    }

    /**
     * Builds a new bottom sheet holding the city list on each call. A tap shows the city name,
     * switches Gorod to the "k"-prefixed form with sp_znak "1", persists it and closes the sheet.
     * The next tick, about 100 ms later, shifts all five views by the new offset.
     */
    private void showBottomSheetDialog() {
        bottomSheetDialog = new BottomSheetDialog(this);
        // подключаем наш layout, в котором прописывали дизайн шторки
        bottomSheetDialog.setContentView(R.layout.vrnam_bottom_sheet_dialog_layout_gorod);
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //ListView
        ListView listView = bottomSheetDialog.findViewById(R.id.listV);

        //создаём наш First
        First fa = new First();

        //запихиваем наш First в listView
        listView.setAdapter(fa);

        //нажатие елементу списока
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txt_loc.setText(gorod[position]);
                sp_znak = "1";
                Gorod = "k" + Integer.toString(position);
                save_Gorod();
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Asks for confirmation, then shares a text with today's date, the city and the five view
     * texts. Those are the city-shifted times the user sees, not the raw values in namaz.
     */
    public void ShareVaqthoiNamoz_cl() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Ба дӯстон фиристед!")
                .setMessage("Вақти намоз барои имрӯз " + txt_clock_date.getText().toString() + " дар " + txt_loc.getText().toString() + ".")
                .setPositiveButton("Ҳа", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String string1, string2, string3, string4, string5;
                        string1 = bomdod.getText().toString();
                        string2 = peshin.getText().toString();
                        string3 = asr.getText().toString();
                        string4 = shom.getText().toString();
                        string5 = khuftan.getText().toString();

                        String st = "Вақти намоз барои имрӯз " + txt_clock_date.getText().toString() + " дар " + txt_loc.getText().toString() + ":\n"
                                + "  Бомдод  " + string1 + "\n"
                                + "  Пешин  " + string2 + "\n"
                                + "  Аср  " + string3 + "\n"
                                + "  Шом  " + string4 + "\n"
                                + "  Хуфтан  " + string5 + "." + "\n" +
                                "Барномаро метавонед аз Play Market аз суроғаи зерин зеркашӣ (скачать) кунед:\n" +
                                "https://play.google.com/store/apps/details?id=com.example.namoz_hondan2021";
                        Intent sendInt = new Intent();
                        sendInt.setAction(Intent.ACTION_SEND);
                        sendInt.putExtra(Intent.EXTRA_TEXT, st);
                        sendInt.setType("text/plain");
                        Intent shareIntent = Intent.createChooser(sendInt, "Ирсоли вақти намоз.");
                        startActivity(shareIntent);
                    }
                })
                .setNegativeButton("Не", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        //Создание диалога
        AlertDialog alert = builder.create();
        //Показ диалоога
        alert.show();
    }

    /**
     * Writes namaz[0] with a synchronous commit to the preference store that getPreferences names
     * after this activity's class.
     */
    public void save_vaktBOMDOD() {
        sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SavedText, namaz[0]);
        ed.commit();
    }

    /**
     * Reads namaz[0] back, defaulting to the placeholder on first run, and shows it unshifted. The
     * tick replaces the view text with the shifted time once all five used slots hold data.
     */
    public void load_vaktBOMDOD() {
        sPref = getPreferences(MODE_PRIVATE);
        String getSaved = sPref.getString(SavedText, "00:00 - 00:00");
        namaz[0] = getSaved;
        bomdod.setText(getSaved);
    }

    /**
     * Same pattern as save_vaktBOMDOD, for slot 1.
     */
    public void save_vaktPeshin() {
        sPrefPeshin = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPrefPeshin.edit();
        ed.putString(SavedTextPeshin, namaz[1]);
        ed.commit();
    }

    /**
     * Restores slot 1 and the Peshin view, with the placeholder as default.
     */
    public void load_vaktPeshin() {
        sPrefPeshin = getPreferences(MODE_PRIVATE);
        String getSaved = sPrefPeshin.getString(SavedTextPeshin, "00:00 - 00:00");
        namaz[1] = getSaved;
        peshin.setText(getSaved);
    }

    /**
     * Same pattern, for slot 2.
     */
    public void save_vaktAsr() {
        sPrefAsr = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPrefAsr.edit();
        ed.putString(SavedTextAsr, namaz[2]);
        ed.commit();
    }

    /**
     * Restores slot 2 and the Asr view, with the placeholder as default.
     */
    public void load_vaktAsr() {
        sPrefAsr = getPreferences(MODE_PRIVATE);
        String getSaved = sPrefAsr.getString(SavedTextAsr, "00:00 - 00:00");
        namaz[2] = getSaved;
        asr.setText(getSaved);
    }

    /**
     * Shom lives in slot 4, not 3. The index has to agree with the fetched column order, the tick
     * and raznVakthoShom.
     */
    public void save_vaktShom() {
        sPrefShom = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPrefShom.edit();
        ed.putString(SavedTextShom, namaz[4]);
        ed.commit();
    }

    /**
     * Restores slot 4 and the Shom view, with the placeholder as default.
     */
    public void load_vaktShom() {
        sPrefShom = getPreferences(MODE_PRIVATE);
        String getSaved = sPrefShom.getString(SavedTextShom, "00:00 - 00:00");
        namaz[4] = getSaved;
        shom.setText(getSaved);
    }

    /**
     * Same pattern, for slot 5.
     */
    public void save_vaktKhuftan() {
        sPrefKhuftan = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPrefKhuftan.edit();
        ed.putString(SavedTextKhuftan, namaz[5]);
        ed.commit();
    }

    /**
     * Restores slot 5 and the Khuftan view, with the placeholder as default.
     */
    public void load_vaktKhuftan() {
        sPrefKhuftan = getPreferences(MODE_PRIVATE);
        String getSaved = sPrefKhuftan.getString(SavedTextKhuftan, "00:00 - 00:00");
        namaz[5] = getSaved;
        khuftan.setText(getSaved);
    }

    /**
     * Stores Osenit as text under key "0".
     */
    public void save_Osenit() {
        sPrefOsenit = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPrefOsenit.edit();
        ed.putString(SavedTextOsenit, String.valueOf(Osenit));
        ed.commit();
    }

    /**
     * Reads the counter and advances it without saving. A stored 300 becomes 301, and any value
     * above 300, such as 301, wraps to 0.
     */
    public void load_Osenit() {
        sPrefOsenit = getPreferences(MODE_PRIVATE);
        String getSaved = sPrefOsenit.getString(SavedTextOsenit, "0");
        Osenit = Integer.parseInt(getSaved);
        if (Osenit > 300) {
            Osenit = 0;
        } else {
            Osenit = Osenit + 1;
        }
    }

    /**
     * Saves Gorod as it stands. The bottom sheet calls it while Gorod has the "k" prefix that
     * load_Gorod expects to strip.
     */
    public void save_Gorod() {
        sPrefGorod = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPrefGorod.edit();
        ed.putString(SavedTextGorod, Gorod);
        ed.commit();
    }

    /**
     * Loads the saved "k" plus index, default "k0", and drops the first character, so a saved "k3"
     * gives Gorod "3" and shows Хуҷанд. sp_znak stays "0", which tells the tick that Gorod now has
     * no prefix.
     */
    public void load_Gorod() {
        sPrefGorod = getPreferences(MODE_PRIVATE);
        String getSaved = sPrefGorod.getString(SavedTextGorod, "k0");
        getSaved = getSaved.substring(1);
        Gorod = getSaved;
        txt_loc.setText(gorod[Integer.parseInt(Gorod)]);
    }

    /**
     * Hides the no-network banner without starting a fetch.
     */
    public void click(View view) {
        LL_ERROR_INTERNET.setVisibility(View.INVISIBLE);
    }

    /**
     * Custom exit dialog with three ways out. Each one calls
     * VrNam_MainActivity.super.onBackPressed(), which runs the inherited back handling directly;
     * calling onBackPressed() would reach the override and open this dialog again.
     */
    public void dialog_exit() {
        thisDialog = new Dialog(this);
        thisDialog.setContentView(R.layout.vrnam_activity_dialog_exit);
        thisDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        thisDialog.show();
        Button btnOne = (Button) thisDialog.findViewById(R.id.buttonOk);
        Button btnTwo = (Button) thisDialog.findViewById(R.id.cancel);
        RatingBar ratingBar = (RatingBar) thisDialog.findViewById(R.id.ratingbar);

        // Rate button: opens the store listing, closes the dialog and leaves.
        btnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_play_market =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.example.namoz_hondan2021"));
                startActivity(intent_play_market);
                thisDialog.cancel();
                VrNam_MainActivity.super.onBackPressed();
            }
        });


        // Any rating change, whatever its value, opens the store listing and leaves.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Intent intent_play_market_ocenka =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.example.namoz_hondan2021"));
                startActivity(intent_play_market_ocenka);
                VrNam_MainActivity.super.onBackPressed();
            }
        });

        // Cancel leaves without opening the store.
        btnTwo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VrNam_MainActivity.super.onBackPressed();
                    }
                }
        );
    }


    /**
     * Rebuilds the Bomdod view from namaz[0] plus razn minutes. It does nothing until all five
     * used slots hold data, so the view keeps its loaded text until then. Example for Хуҷанд (-7):
     * 04:05 - 05:30 is 245 and 330 minutes, shifted to 238 and 323, split by / and % into 3:58 and
     * 5:23, and shown as 03:58 - 05:23.
     */
    private void raznVakthoBom(int razn) {
        if (namaz[0].equals("00:00 - 00:00") ||
                namaz[1].equals("00:00 - 00:00") ||
                namaz[2].equals("00:00 - 00:00") ||
                namaz[4].equals("00:00 - 00:00") ||
                namaz[5].equals("00:00 - 00:00")) {
        } else {

            // Also overwrites the shared scratch fields that the tick filled from the views.
            s2_Bom = namaz[0].substring(0, 5);
            i_s2_Bom = Integer.parseInt(s2_Bom.substring(0, 2)) * 60 + Integer.parseInt(s2_Bom.substring(3, 5));
            i_s2_Bom = i_s2_Bom + razn;
            s3_Bom = namaz[0].substring(8, 13);
            i_s3_Bom = Integer.parseInt(s3_Bom.substring(0, 2)) * 60 + Integer.parseInt(s3_Bom.substring(3, 5));
            i_s3_Bom = i_s3_Bom + razn;
            String ss2_h_Bom, ss2_m_Bom, ss3_h_Bom, ss3_m_Bom;
            // Hour and minute come from integer division and remainder of the shifted total.
            int i_h2_Bom = i_s2_Bom / 60;
            int i_m2_Bom = i_s2_Bom % 60;

            int i_h3_Bom = i_s3_Bom / 60;
            int i_m3_Bom = i_s3_Bom % 60;

            // Single-digit hours get a leading zero. Hour 24 is reached when a late time is pushed
            // past midnight and prints as 00: 23:58 with Айнӣ's +5 is 1443 minutes, hour 24,
            // minute 3, shown as 00:03. Any other hour prints as its digits.
            if (i_h2_Bom == 0) {
                ss2_h_Bom = "00";
            } else if (i_h2_Bom == 1) {
                ss2_h_Bom = "01";
            } else if (i_h2_Bom == 2) {
                ss2_h_Bom = "02";
            } else if (i_h2_Bom == 3) {
                ss2_h_Bom = "03";
            } else if (i_h2_Bom == 4) {
                ss2_h_Bom = "04";
            } else if (i_h2_Bom == 5) {
                ss2_h_Bom = "05";
            } else if (i_h2_Bom == 6) {
                ss2_h_Bom = "06";
            } else if (i_h2_Bom == 7) {
                ss2_h_Bom = "07";
            } else if (i_h2_Bom == 8) {
                ss2_h_Bom = "08";
            } else if (i_h2_Bom == 9) {
                ss2_h_Bom = "09";
            } else if (i_h2_Bom == 24) {
                ss2_h_Bom = "00";
            } else {
                ss2_h_Bom = Integer.toString(i_h2_Bom);
            }
            // Minutes 0 to 9 get a leading zero. For a non-negative total the remainder is at most
            // 59, so the last branch yields two digits.
            if (i_m2_Bom == 0) {
                ss2_m_Bom = "00";
            } else if (i_m2_Bom == 1) {
                ss2_m_Bom = "01";
            } else if (i_m2_Bom == 2) {
                ss2_m_Bom = "02";
            } else if (i_m2_Bom == 3) {
                ss2_m_Bom = "03";
            } else if (i_m2_Bom == 4) {
                ss2_m_Bom = "04";
            } else if (i_m2_Bom == 5) {
                ss2_m_Bom = "05";
            } else if (i_m2_Bom == 6) {
                ss2_m_Bom = "06";
            } else if (i_m2_Bom == 7) {
                ss2_m_Bom = "07";
            } else if (i_m2_Bom == 8) {
                ss2_m_Bom = "08";
            } else if (i_m2_Bom == 9) {
                ss2_m_Bom = "09";
            } else if (i_m2_Bom == 9) {
                ss2_m_Bom = "09";
            } else {
                ss2_m_Bom = Integer.toString(i_m2_Bom);
            }

            // End hour, padded by the same rules as the start hour.
            if (i_h3_Bom == 0) {
                ss3_h_Bom = "00";
            } else if (i_h3_Bom == 1) {
                ss3_h_Bom = "01";
            } else if (i_h3_Bom == 2) {
                ss3_h_Bom = "02";
            } else if (i_h3_Bom == 3) {
                ss3_h_Bom = "03";
            } else if (i_h3_Bom == 4) {
                ss3_h_Bom = "04";
            } else if (i_h3_Bom == 5) {
                ss3_h_Bom = "05";
            } else if (i_h3_Bom == 6) {
                ss3_h_Bom = "06";
            } else if (i_h3_Bom == 7) {
                ss3_h_Bom = "07";
            } else if (i_h3_Bom == 8) {
                ss3_h_Bom = "08";
            } else if (i_h3_Bom == 9) {
                ss3_h_Bom = "09";
            } else if (i_h3_Bom == 24) {
                ss3_h_Bom = "00";
            } else {
                ss3_h_Bom = Integer.toString(i_h3_Bom);
            }
            // End minute, padded by the same rules as the start minute.
            if (i_m3_Bom == 0) {
                ss3_m_Bom = "00";
            } else if (i_m3_Bom == 1) {
                ss3_m_Bom = "01";
            } else if (i_m3_Bom == 2) {
                ss3_m_Bom = "02";
            } else if (i_m3_Bom == 3) {
                ss3_m_Bom = "03";
            } else if (i_m3_Bom == 4) {
                ss3_m_Bom = "04";
            } else if (i_m3_Bom == 5) {
                ss3_m_Bom = "05";
            } else if (i_m3_Bom == 6) {
                ss3_m_Bom = "06";
            } else if (i_m3_Bom == 7) {
                ss3_m_Bom = "07";
            } else if (i_m3_Bom == 8) {
                ss3_m_Bom = "08";
            } else if (i_m3_Bom == 9) {
                ss3_m_Bom = "09";
            } else if (i_m3_Bom == 9) {
                ss3_m_Bom = "09";
            } else {
                ss3_m_Bom = Integer.toString(i_m3_Bom);
            }

            // Rebuilds the "HH:MM - HH:MM" shape that the next tick cuts at 0-4 and 8-12.
            bomdod.setText(ss2_h_Bom + ":" + ss2_m_Bom + " - " + ss3_h_Bom + ":" + ss3_m_Bom);
        }
    }

    /**
     * Same computation as raznVakthoBom, applied to namaz[1] and the Peshin view. Example with
     * Айнӣ (+5): 12:40 - 16:10 becomes 765 and 975 minutes, shown as 12:45 - 16:15.
     */
    private void raznVakthoPesh(int razn) {
        if (namaz[0].equals("00:00 - 00:00") ||
                namaz[1].equals("00:00 - 00:00") ||
                namaz[2].equals("00:00 - 00:00") ||
                namaz[4].equals("00:00 - 00:00") ||
                namaz[5].equals("00:00 - 00:00")) {
        } else {
            s2_Pesh = namaz[1].substring(0, 5);
            i_s2_Pesh = Integer.parseInt(s2_Pesh.substring(0, 2)) * 60 + Integer.parseInt(s2_Pesh.substring(3, 5));
            i_s2_Pesh = i_s2_Pesh + razn;
            s3_Pesh = namaz[1].substring(8, 13);
            i_s3_Pesh = Integer.parseInt(s3_Pesh.substring(0, 2)) * 60 + Integer.parseInt(s3_Pesh.substring(3, 5));
            i_s3_Pesh = i_s3_Pesh + razn;
            String ss2_h_Pesh, ss2_m_Pesh, ss3_h_Pesh, ss3_m_Pesh;

            int i_h2_Pesh = i_s2_Pesh / 60;
            int i_m2_Pesh = i_s2_Pesh % 60;

            int i_h3_Pesh = i_s3_Pesh / 60;
            int i_m3_Pesh = i_s3_Pesh % 60;

            // Hour and minute padding follow raznVakthoBom.
            if (i_h2_Pesh == 0) {
                ss2_h_Pesh = "00";
            } else if (i_h2_Pesh == 1) {
                ss2_h_Pesh = "01";
            } else if (i_h2_Pesh == 2) {
                ss2_h_Pesh = "02";
            } else if (i_h2_Pesh == 3) {
                ss2_h_Pesh = "03";
            } else if (i_h2_Pesh == 4) {
                ss2_h_Pesh = "04";
            } else if (i_h2_Pesh == 5) {
                ss2_h_Pesh = "05";
            } else if (i_h2_Pesh == 6) {
                ss2_h_Pesh = "06";
            } else if (i_h2_Pesh == 7) {
                ss2_h_Pesh = "07";
            } else if (i_h2_Pesh == 8) {
                ss2_h_Pesh = "08";
            } else if (i_h2_Pesh == 9) {
                ss2_h_Pesh = "09";
            } else if (i_h2_Pesh == 24) {
                ss2_h_Pesh = "00";
            } else {
                ss2_h_Pesh = Integer.toString(i_h2_Pesh);
            }
            if (i_m2_Pesh == 0) {
                ss2_m_Pesh = "00";
            } else if (i_m2_Pesh == 1) {
                ss2_m_Pesh = "01";
            } else if (i_m2_Pesh == 2) {
                ss2_m_Pesh = "02";
            } else if (i_m2_Pesh == 3) {
                ss2_m_Pesh = "03";
            } else if (i_m2_Pesh == 4) {
                ss2_m_Pesh = "04";
            } else if (i_m2_Pesh == 5) {
                ss2_m_Pesh = "05";
            } else if (i_m2_Pesh == 6) {
                ss2_m_Pesh = "06";
            } else if (i_m2_Pesh == 7) {
                ss2_m_Pesh = "07";
            } else if (i_m2_Pesh == 8) {
                ss2_m_Pesh = "08";
            } else if (i_m2_Pesh == 9) {
                ss2_m_Pesh = "09";
            } else if (i_m2_Pesh == 9) {
                ss2_m_Pesh = "09";
            } else {
                ss2_m_Pesh = Integer.toString(i_m2_Pesh);
            }

            if (i_h3_Pesh == 0) {
                ss3_h_Pesh = "00";
            } else if (i_h3_Pesh == 1) {
                ss3_h_Pesh = "01";
            } else if (i_h3_Pesh == 2) {
                ss3_h_Pesh = "02";
            } else if (i_h3_Pesh == 3) {
                ss3_h_Pesh = "03";
            } else if (i_h3_Pesh == 4) {
                ss3_h_Pesh = "04";
            } else if (i_h3_Pesh == 5) {
                ss3_h_Pesh = "05";
            } else if (i_h3_Pesh == 6) {
                ss3_h_Pesh = "06";
            } else if (i_h3_Pesh == 7) {
                ss3_h_Pesh = "07";
            } else if (i_h3_Pesh == 8) {
                ss3_h_Pesh = "08";
            } else if (i_h3_Pesh == 9) {
                ss3_h_Pesh = "09";
            } else if (i_h3_Pesh == 24) {
                ss3_h_Pesh = "00";
            } else {
                ss3_h_Pesh = Integer.toString(i_h3_Pesh);
            }
            if (i_m3_Pesh == 0) {
                ss3_m_Pesh = "00";
            } else if (i_m3_Pesh == 1) {
                ss3_m_Pesh = "01";
            } else if (i_m3_Pesh == 2) {
                ss3_m_Pesh = "02";
            } else if (i_m3_Pesh == 3) {
                ss3_m_Pesh = "03";
            } else if (i_m3_Pesh == 4) {
                ss3_m_Pesh = "04";
            } else if (i_m3_Pesh == 5) {
                ss3_m_Pesh = "05";
            } else if (i_m3_Pesh == 6) {
                ss3_m_Pesh = "06";
            } else if (i_m3_Pesh == 7) {
                ss3_m_Pesh = "07";
            } else if (i_m3_Pesh == 8) {
                ss3_m_Pesh = "08";
            } else if (i_m3_Pesh == 9) {
                ss3_m_Pesh = "09";
            } else if (i_m3_Pesh == 9) {
                ss3_m_Pesh = "09";
            } else {
                ss3_m_Pesh = Integer.toString(i_m3_Pesh);
            }
            // The next tick parses this shifted text to decide whether Пешин is current.
            peshin.setText(ss2_h_Pesh + ":" + ss2_m_Pesh + " - " + ss3_h_Pesh + ":" + ss3_m_Pesh);
        }
    }

    /**
     * Same computation for namaz[2] and the Asr view. Example with Мурғоб (-20): a start of 16:10
     * is 970, shifted to 950, which is 15 hours 50 minutes and shows as 15:50.
     */
    private void raznVakthoAsr(int razn) {
        if (namaz[0].equals("00:00 - 00:00") ||
                namaz[1].equals("00:00 - 00:00") ||
                namaz[2].equals("00:00 - 00:00") ||
                namaz[4].equals("00:00 - 00:00") ||
                namaz[5].equals("00:00 - 00:00")) {
        } else {
            s2_Asr = namaz[2].substring(0, 5);
            i_s2_Asr = Integer.parseInt(s2_Asr.substring(0, 2)) * 60 + Integer.parseInt(s2_Asr.substring(3, 5));
            i_s2_Asr = i_s2_Asr + razn;
            s3_Asr = namaz[2].substring(8, 13);
            i_s3_Asr = Integer.parseInt(s3_Asr.substring(0, 2)) * 60 + Integer.parseInt(s3_Asr.substring(3, 5));
            i_s3_Asr = i_s3_Asr + razn;
            String ss2_h_Asr, ss2_m_Asr, ss3_h_Asr, ss3_m_Asr;

            int i_h2_Asr = i_s2_Asr / 60;
            int i_m2_Asr = i_s2_Asr % 60;

            int i_h3_Asr = i_s3_Asr / 60;
            int i_m3_Asr = i_s3_Asr % 60;

            if (i_h2_Asr == 0) {
                ss2_h_Asr = "00";
            } else if (i_h2_Asr == 1) {
                ss2_h_Asr = "01";
            } else if (i_h2_Asr == 2) {
                ss2_h_Asr = "02";
            } else if (i_h2_Asr == 3) {
                ss2_h_Asr = "03";
            } else if (i_h2_Asr == 4) {
                ss2_h_Asr = "04";
            } else if (i_h2_Asr == 5) {
                ss2_h_Asr = "05";
            } else if (i_h2_Asr == 6) {
                ss2_h_Asr = "06";
            } else if (i_h2_Asr == 7) {
                ss2_h_Asr = "07";
            } else if (i_h2_Asr == 8) {
                ss2_h_Asr = "08";
            } else if (i_h2_Asr == 9) {
                ss2_h_Asr = "09";
            } else if (i_h2_Asr == 24) {
                ss2_h_Asr = "00";
            } else {
                ss2_h_Asr = Integer.toString(i_h2_Asr);
            }
            if (i_m2_Asr == 0) {
                ss2_m_Asr = "00";
            } else if (i_m2_Asr == 1) {
                ss2_m_Asr = "01";
            } else if (i_m2_Asr == 2) {
                ss2_m_Asr = "02";
            } else if (i_m2_Asr == 3) {
                ss2_m_Asr = "03";
            } else if (i_m2_Asr == 4) {
                ss2_m_Asr = "04";
            } else if (i_m2_Asr == 5) {
                ss2_m_Asr = "05";
            } else if (i_m2_Asr == 6) {
                ss2_m_Asr = "06";
            } else if (i_m2_Asr == 7) {
                ss2_m_Asr = "07";
            } else if (i_m2_Asr == 8) {
                ss2_m_Asr = "08";
            } else if (i_m2_Asr == 9) {
                ss2_m_Asr = "09";
            } else if (i_m2_Asr == 9) {
                ss2_m_Asr = "09";
            } else {
                ss2_m_Asr = Integer.toString(i_m2_Asr);
            }

            if (i_h3_Asr == 0) {
                ss3_h_Asr = "00";
            } else if (i_h3_Asr == 1) {
                ss3_h_Asr = "01";
            } else if (i_h3_Asr == 2) {
                ss3_h_Asr = "02";
            } else if (i_h3_Asr == 3) {
                ss3_h_Asr = "03";
            } else if (i_h3_Asr == 4) {
                ss3_h_Asr = "04";
            } else if (i_h3_Asr == 5) {
                ss3_h_Asr = "05";
            } else if (i_h3_Asr == 6) {
                ss3_h_Asr = "06";
            } else if (i_h3_Asr == 7) {
                ss3_h_Asr = "07";
            } else if (i_h3_Asr == 8) {
                ss3_h_Asr = "08";
            } else if (i_h3_Asr == 9) {
                ss3_h_Asr = "09";
            } else if (i_h3_Asr == 24) {
                ss3_h_Asr = "00";
            } else {
                ss3_h_Asr = Integer.toString(i_h3_Asr);
            }
            if (i_m3_Asr == 0) {
                ss3_m_Asr = "00";
            } else if (i_m3_Asr == 1) {
                ss3_m_Asr = "01";
            } else if (i_m3_Asr == 2) {
                ss3_m_Asr = "02";
            } else if (i_m3_Asr == 3) {
                ss3_m_Asr = "03";
            } else if (i_m3_Asr == 4) {
                ss3_m_Asr = "04";
            } else if (i_m3_Asr == 5) {
                ss3_m_Asr = "05";
            } else if (i_m3_Asr == 6) {
                ss3_m_Asr = "06";
            } else if (i_m3_Asr == 7) {
                ss3_m_Asr = "07";
            } else if (i_m3_Asr == 8) {
                ss3_m_Asr = "08";
            } else if (i_m3_Asr == 9) {
                ss3_m_Asr = "09";
            } else if (i_m3_Asr == 9) {
                ss3_m_Asr = "09";
            } else {
                ss3_m_Asr = Integer.toString(i_m3_Asr);
            }
            // The shifted Asr text replaces the view on every tick, even when unchanged.
            asr.setText(ss2_h_Asr + ":" + ss2_m_Asr + " - " + ss3_h_Asr + ":" + ss3_m_Asr);
        }
    }

    /**
     * Same computation for namaz[4], the slot that the Shom view and onPause use. With Душанбе's
     * offset of 0 the shifted time equals the fetched one, so the view shows namaz[4] rebuilt from
     * its parts.
     */
    private void raznVakthoShom(int razn) {
        if (namaz[0].equals("00:00 - 00:00") ||
                namaz[1].equals("00:00 - 00:00") ||
                namaz[2].equals("00:00 - 00:00") ||
                namaz[4].equals("00:00 - 00:00") ||
                namaz[5].equals("00:00 - 00:00")) {
        } else {
            s2_Shom = namaz[4].substring(0, 5);
            i_s2_Shom = Integer.parseInt(s2_Shom.substring(0, 2)) * 60 + Integer.parseInt(s2_Shom.substring(3, 5));
            i_s2_Shom = i_s2_Shom + razn;
            s3_Shom = namaz[4].substring(8, 13);
            i_s3_Shom = Integer.parseInt(s3_Shom.substring(0, 2)) * 60 + Integer.parseInt(s3_Shom.substring(3, 5));
            i_s3_Shom = i_s3_Shom + razn;
            String ss2_h_Shom, ss2_m_Shom, ss3_h_Shom, ss3_m_Shom;

            int i_h2_Shom = i_s2_Shom / 60;
            int i_m2_Shom = i_s2_Shom % 60;

            int i_h3_Shom = i_s3_Shom / 60;
            int i_m3_Shom = i_s3_Shom % 60;

            if (i_h2_Shom == 0) {
                ss2_h_Shom = "00";
            } else if (i_h2_Shom == 1) {
                ss2_h_Shom = "01";
            } else if (i_h2_Shom == 2) {
                ss2_h_Shom = "02";
            } else if (i_h2_Shom == 3) {
                ss2_h_Shom = "03";
            } else if (i_h2_Shom == 4) {
                ss2_h_Shom = "04";
            } else if (i_h2_Shom == 5) {
                ss2_h_Shom = "05";
            } else if (i_h2_Shom == 6) {
                ss2_h_Shom = "06";
            } else if (i_h2_Shom == 7) {
                ss2_h_Shom = "07";
            } else if (i_h2_Shom == 8) {
                ss2_h_Shom = "08";
            } else if (i_h2_Shom == 9) {
                ss2_h_Shom = "09";
            } else if (i_h2_Shom == 24) {
                ss2_h_Shom = "00";
            } else {
                ss2_h_Shom = Integer.toString(i_h2_Shom);
            }
            if (i_m2_Shom == 0) {
                ss2_m_Shom = "00";
            } else if (i_m2_Shom == 1) {
                ss2_m_Shom = "01";
            } else if (i_m2_Shom == 2) {
                ss2_m_Shom = "02";
            } else if (i_m2_Shom == 3) {
                ss2_m_Shom = "03";
            } else if (i_m2_Shom == 4) {
                ss2_m_Shom = "04";
            } else if (i_m2_Shom == 5) {
                ss2_m_Shom = "05";
            } else if (i_m2_Shom == 6) {
                ss2_m_Shom = "06";
            } else if (i_m2_Shom == 7) {
                ss2_m_Shom = "07";
            } else if (i_m2_Shom == 8) {
                ss2_m_Shom = "08";
            } else if (i_m2_Shom == 9) {
                ss2_m_Shom = "09";
            } else if (i_m2_Shom == 9) {
                ss2_m_Shom = "09";
            } else {
                ss2_m_Shom = Integer.toString(i_m2_Shom);
            }

            if (i_h3_Shom == 0) {
                ss3_h_Shom = "00";
            } else if (i_h3_Shom == 1) {
                ss3_h_Shom = "01";
            } else if (i_h3_Shom == 2) {
                ss3_h_Shom = "02";
            } else if (i_h3_Shom == 3) {
                ss3_h_Shom = "03";
            } else if (i_h3_Shom == 4) {
                ss3_h_Shom = "04";
            } else if (i_h3_Shom == 5) {
                ss3_h_Shom = "05";
            } else if (i_h3_Shom == 6) {
                ss3_h_Shom = "06";
            } else if (i_h3_Shom == 7) {
                ss3_h_Shom = "07";
            } else if (i_h3_Shom == 8) {
                ss3_h_Shom = "08";
            } else if (i_h3_Shom == 9) {
                ss3_h_Shom = "09";
            } else if (i_h3_Shom == 24) {
                ss3_h_Shom = "00";
            } else {
                ss3_h_Shom = Integer.toString(i_h3_Shom);
            }
            if (i_m3_Shom == 0) {
                ss3_m_Shom = "00";
            } else if (i_m3_Shom == 1) {
                ss3_m_Shom = "01";
            } else if (i_m3_Shom == 2) {
                ss3_m_Shom = "02";
            } else if (i_m3_Shom == 3) {
                ss3_m_Shom = "03";
            } else if (i_m3_Shom == 4) {
                ss3_m_Shom = "04";
            } else if (i_m3_Shom == 5) {
                ss3_m_Shom = "05";
            } else if (i_m3_Shom == 6) {
                ss3_m_Shom = "06";
            } else if (i_m3_Shom == 7) {
                ss3_m_Shom = "07";
            } else if (i_m3_Shom == 8) {
                ss3_m_Shom = "08";
            } else if (i_m3_Shom == 9) {
                ss3_m_Shom = "09";
            } else if (i_m3_Shom == 9) {
                ss3_m_Shom = "09";
            } else {
                ss3_m_Shom = Integer.toString(i_m3_Shom);
            }
            // The next tick reads this text for the Шом test.
            shom.setText(ss2_h_Shom + ":" + ss2_m_Shom + " - " + ss3_h_Shom + ":" + ss3_m_Shom);
        }
    }


    /**
     * Same computation for namaz[5]. Each bound is shifted on its own, so a Khuftan end of 04:10
     * with Хоруғ's -12 becomes 250-12 = 238, shown as 03:58, and the tick's midnight-crossing test
     * runs on the shifted pair.
     */
    private void raznVakthoKhuftan(int razn) {
        if (namaz[0].equals("00:00 - 00:00") ||
                namaz[1].equals("00:00 - 00:00") ||
                namaz[2].equals("00:00 - 00:00") ||
                namaz[4].equals("00:00 - 00:00") ||
                namaz[5].equals("00:00 - 00:00")) {
        } else {
            s2_Khuftan = namaz[5].substring(0, 5);
            i_s2_Khuftan = Integer.parseInt(s2_Khuftan.substring(0, 2)) * 60 + Integer.parseInt(s2_Khuftan.substring(3, 5));
            i_s2_Khuftan = i_s2_Khuftan + razn;
            s3_Khuftan = namaz[5].substring(8, 13);
            i_s3_Khuftan = Integer.parseInt(s3_Khuftan.substring(0, 2)) * 60 + Integer.parseInt(s3_Khuftan.substring(3, 5));
            i_s3_Khuftan = i_s3_Khuftan + razn;
            String ss2_h_Khuftan, ss2_m_Khuftan, ss3_h_Khuftan, ss3_m_Khuftan;

            int i_h2_Khuftan = i_s2_Khuftan / 60;
            int i_m2_Khuftan = i_s2_Khuftan % 60;

            int i_h3_Khuftan = i_s3_Khuftan / 60;
            int i_m3_Khuftan = i_s3_Khuftan % 60;

            if (i_h2_Khuftan == 0) {
                ss2_h_Khuftan = "00";
            } else if (i_h2_Khuftan == 1) {
                ss2_h_Khuftan = "01";
            } else if (i_h2_Khuftan == 2) {
                ss2_h_Khuftan = "02";
            } else if (i_h2_Khuftan == 3) {
                ss2_h_Khuftan = "03";
            } else if (i_h2_Khuftan == 4) {
                ss2_h_Khuftan = "04";
            } else if (i_h2_Khuftan == 5) {
                ss2_h_Khuftan = "05";
            } else if (i_h2_Khuftan == 6) {
                ss2_h_Khuftan = "06";
            } else if (i_h2_Khuftan == 7) {
                ss2_h_Khuftan = "07";
            } else if (i_h2_Khuftan == 8) {
                ss2_h_Khuftan = "08";
            } else if (i_h2_Khuftan == 9) {
                ss2_h_Khuftan = "09";
            } else if (i_h2_Khuftan == 24) {
                ss2_h_Khuftan = "00";
            } else {
                ss2_h_Khuftan = Integer.toString(i_h2_Khuftan);
            }
            if (i_m2_Khuftan == 0) {
                ss2_m_Khuftan = "00";
            } else if (i_m2_Khuftan == 1) {
                ss2_m_Khuftan = "01";
            } else if (i_m2_Khuftan == 2) {
                ss2_m_Khuftan = "02";
            } else if (i_m2_Khuftan == 3) {
                ss2_m_Khuftan = "03";
            } else if (i_m2_Khuftan == 4) {
                ss2_m_Khuftan = "04";
            } else if (i_m2_Khuftan == 5) {
                ss2_m_Khuftan = "05";
            } else if (i_m2_Khuftan == 6) {
                ss2_m_Khuftan = "06";
            } else if (i_m2_Khuftan == 7) {
                ss2_m_Khuftan = "07";
            } else if (i_m2_Khuftan == 8) {
                ss2_m_Khuftan = "08";
            } else if (i_m2_Khuftan == 9) {
                ss2_m_Khuftan = "09";
            } else if (i_m2_Khuftan == 9) {
                ss2_m_Khuftan = "09";
            } else {
                ss2_m_Khuftan = Integer.toString(i_m2_Khuftan);
            }

            if (i_h3_Khuftan == 0) {
                ss3_h_Khuftan = "00";
            } else if (i_h3_Khuftan == 1) {
                ss3_h_Khuftan = "01";
            } else if (i_h3_Khuftan == 2) {
                ss3_h_Khuftan = "02";
            } else if (i_h3_Khuftan == 3) {
                ss3_h_Khuftan = "03";
            } else if (i_h3_Khuftan == 4) {
                ss3_h_Khuftan = "04";
            } else if (i_h3_Khuftan == 5) {
                ss3_h_Khuftan = "05";
            } else if (i_h3_Khuftan == 6) {
                ss3_h_Khuftan = "06";
            } else if (i_h3_Khuftan == 7) {
                ss3_h_Khuftan = "07";
            } else if (i_h3_Khuftan == 8) {
                ss3_h_Khuftan = "08";
            } else if (i_h3_Khuftan == 9) {
                ss3_h_Khuftan = "09";
            } else if (i_h3_Khuftan == 24) {
                ss3_h_Khuftan = "00";
            } else {
                ss3_h_Khuftan = Integer.toString(i_h3_Khuftan);
            }
            if (i_m3_Khuftan == 0) {
                ss3_m_Khuftan = "00";
            } else if (i_m3_Khuftan == 1) {
                ss3_m_Khuftan = "01";
            } else if (i_m3_Khuftan == 2) {
                ss3_m_Khuftan = "02";
            } else if (i_m3_Khuftan == 3) {
                ss3_m_Khuftan = "03";
            } else if (i_m3_Khuftan == 4) {
                ss3_m_Khuftan = "04";
            } else if (i_m3_Khuftan == 5) {
                ss3_m_Khuftan = "05";
            } else if (i_m3_Khuftan == 6) {
                ss3_m_Khuftan = "06";
            } else if (i_m3_Khuftan == 7) {
                ss3_m_Khuftan = "07";
            } else if (i_m3_Khuftan == 8) {
                ss3_m_Khuftan = "08";
            } else if (i_m3_Khuftan == 9) {
                ss3_m_Khuftan = "09";
            } else if (i_m3_Khuftan == 9) {
                ss3_m_Khuftan = "09";
            } else {
                ss3_m_Khuftan = Integer.toString(i_m3_Khuftan);
            }
            // Written last, after all four parts are built, so the view always receives a complete
            // period string.
            khuftan.setText(ss2_h_Khuftan + ":" + ss2_m_Khuftan + " - " + ss3_h_Khuftan + ":" + ss3_m_Khuftan);
        }

    }

    /**
     * Refresh control, assigned and given its click listener in onCreate.
     */
    RelativeLayout updateButton;
}
