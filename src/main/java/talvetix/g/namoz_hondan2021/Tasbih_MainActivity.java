/*
 * Runs a tap counter screen: each tap on imageCount raises count, optionally plays a click sound
 * and, at each multiple of the round length, a second sound, optionally vibrates, and shows the
 * new value. Settings and the count are kept as text in hidden EditText fields. Clicking the
 * hidden button btn copies those fields into the static strings and writes them to database row
 * num_in through Tasbih_ControlSQLite. onCreate reads that row back, parses each field with a
 * default and wires the listeners, so each change sets its field first and then calls
 * btn.callOnClick(). A banner ad and an interstitial ad are loaded, and the interstitial is shown
 * on up navigation.
 */
package talvetix.g.namoz_hondan2021;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Tasbih_MainActivity extends AppCompatActivity {

    TextView textView, textView_krug;
    ImageView imageCount, imageReset, img_audio, img_vabrate, img_schet, img_menu, img_apps;
    Dialog dialog;
    LinearLayout LL_baza_pomoshnik, LL_znachki;

    Vibrator vibrator;

    /**
     * Each player sits in a one-element final array so the anonymous listeners can swap in a new
     * MediaPlayer; mPlayer holds the click sound and mPlayer1 the round sound.
     */
    final MediaPlayer[]  mPlayer = new MediaPlayer[1];
    final MediaPlayer[]  mPlayer1 = new MediaPlayer[1];

    /**
     * count is the shown value; i_audio and i_vib are 0/1 flags, i_krug is the round length, and
     * i_menu is 0 when the icon bar is shown and 1 when it is hidden. These starting values match
     * the parse fallbacks in onCreate.
     */
    int count = 0, m = 0, i_menu = 0, i_audio = 0, i_vib = 1, i_shet = 0, i_krug = 33, i_ads = 0;
    /**
     * Row number read from column 0 of the loaded cursor and passed to updateTable; being static,
     * it keeps its value across instances and is not changed when no cursor is returned.
     */
    public static Integer num_in = 0;
    public Button btn;  // скрытая кнопка для вызова записи в базу
    /**
     * The saved values: audio and vibration flags, counter, round length and icon-bar state.
     */
    public EditText audio, vib, shet, krug, h_s_menu;
    /**
     * Static copies of the last loaded or saved field texts, refreshed in onCreate and by each btn
     * click.
     */
    public static String audio_in = "", vib_in = "", shet_in = "", krug_in = "", menu_in = "";
    private Menu menu;

    private Tasbih_ControlSQLite dbSQL; //наш класс для таблицы

    InterstitialAd mInterstitialAd;
    private AdView adView_TasbihMainAct;

    @Override
    public boolean onCreateOptionsMenu(Menu menumain) {
        // The menu is kept so onOptionsItemSelected can change the icon of item 1 later.
        this.menu=menumain; //сохраниение созданного меню
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tasbih_menu_main_act_1, menu);

        // When this runs after onCreate, i_menu already holds the parsed saved state, so the icon
        // and bar visibility match it; any exception is swallowed and the menu is still shown.
        try {

            if (i_menu == 0) {
                menu.getItem(1).setIcon(getResources().getDrawable(R.drawable.tasbih_ic_hide_ll));
                LL_znachki.setVisibility(View.VISIBLE);
            } else if (i_menu == 1) {
                menu.getItem(1).setIcon(getResources().getDrawable(R.drawable.tasbih_ic_shov_ll));
                LL_znachki.setVisibility(View.GONE);
            }
        } catch (Exception e) {}

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_bahoo:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.prayer_app")));
                return true;
            case R.id.act_apps:
                // Flips i_menu between 0 and 1, swaps the icon and bar visibility to match, then
                // saves the new value through h_s_menu and btn; a value other than 0 or 1 changes
                // nothing here but is still written back.
                if (i_menu == 0) {
                    i_menu = 1;
                    menu.getItem(1).setIcon(getResources().getDrawable(R.drawable.tasbih_ic_shov_ll));
                    LL_znachki.setVisibility(View.GONE);
                } else if (i_menu == 1) {
                    i_menu = 0;
                    menu.getItem(1).setIcon(getResources().getDrawable(R.drawable.tasbih_ic_hide_ll));
                    LL_znachki.setVisibility(View.VISIBLE);
                }
                h_s_menu.setText(Integer.toString(i_menu));
                btn.callOnClick();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        i_ads = 1;
        // If an interstitial is ready it is shown, and the back step waits for onAdClosed;
        // otherwise the superclass back handling runs at once, not this class's onBackPressed.
        if (mInterstitialAd.isLoaded()) mInterstitialAd.show();
        else super.onBackPressed();
        return true;
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasbih_activity_main);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        textView = (TextView) findViewById(R.id.textView);
        textView_krug = (TextView) findViewById(R.id.textView_krug);

        imageCount = (ImageView) findViewById(R.id.imageCount);

        imageReset = (ImageView) findViewById(R.id.imageReset);

        img_audio = (ImageView) findViewById(R.id.img_audio);
        img_vabrate = (ImageView) findViewById(R.id.img_vabrate);
        img_schet = (ImageView) findViewById(R.id.img_schet);

        img_menu = (ImageView) findViewById(R.id.img_menu);
        img_apps = (ImageView) findViewById(R.id.img_apps);


        LL_baza_pomoshnik = (LinearLayout) findViewById(R.id.LL_baza_pomoshnik);
        LL_baza_pomoshnik.setVisibility(View.GONE);

        LL_znachki = (LinearLayout) findViewById(R.id.LL_znachki);

        vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);

        // Both players are created up front so the first tap can call stop() and release() on
        // them.
        mPlayer[0] = MediaPlayer.create(this, R.raw.audio_klik);
        mPlayer1[0] = MediaPlayer.create(this, R.raw.audio_tulin);

         Typeface clock_digital = Typeface.createFromAsset(getAssets(), "fonts/tasbih_nomer.otf");
        textView.setTypeface(clock_digital);
        setTitle("Тасбеҳ");

        imageCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
               count++;


                // count wraps from 100000 to 0, so it never shows more than five digits. The round
                // sound fires when count is a multiple of i_krug: with i_krug 33 it plays at 33,
                // 66 and 99, and also at 0 after a wrap, since 0 % 33 is 0.
                if (count >= 100000) count = 0;
                if (i_audio != 0) {
                    try {

                        if (count % i_krug == 0) {
                            // The round player is stopped, released and replaced by a fresh one
                            // that is started, because a released MediaPlayer cannot be played
                            // again.
                            mPlayer1[0].stop();
                            mPlayer1[0].release();
                            mPlayer1[0] = null;
                            mPlayer1[0] = MediaPlayer.create(Tasbih_MainActivity.this, R.raw.audio_tulin);
                            mPlayer1[0].start();
                        }
                        // The click player is replaced the same way on every tap, so rapid taps
                        // restart the click instead of waiting for it to finish.
                        mPlayer[0].stop();
                        mPlayer[0].release();
                        mPlayer[0] = null;
                        mPlayer[0] = MediaPlayer.create(Tasbih_MainActivity.this, R.raw.audio_klik);
                        mPlayer[0].start();

                       // When the click finishes, the click player, and the round player unless
                       // its sound is still playing, are replaced with fresh ones, so the next
                       // tap calls stop() on a valid player.
                       mPlayer[0].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                              @Override
                              public void onCompletion(MediaPlayer mediaPlayer) {
                                  mPlayer[0].release();
                                  mPlayer[0] = MediaPlayer.create(Tasbih_MainActivity.this, R.raw.audio_klik);
                                  if (!mPlayer1[0].isPlaying()) {
                                      mPlayer1[0].release();
                                      mPlayer1[0] = MediaPlayer.create(Tasbih_MainActivity.this, R.raw.audio_tulin);
                                  }}
                               });

                    }catch (Exception e){}
                }
                // The display and the saved field are updated before btn saves, so the database
                // receives the new count whether or not audio is on.
                textView.setText(Integer.toString(count));
                shet.setText(Integer.toString(count));
                btn.callOnClick();
                if (i_vib!=0){
                try {

                    // Vibrates for 80 milliseconds when i_vib is not 0; failures are ignored.
                    vibrator.vibrate(80);
                }catch (Exception s){}}
            }
        });

        imageReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // A zero count skips the confirmation dialog entirely.
                if (count != 0) Sbros_schetchik();
            }
        });

        btn = (Button) findViewById(R.id.button1);

        audio = (EditText) findViewById(R.id.editText1);
        vib = (EditText) findViewById(R.id.editText2);
        shet = (EditText) findViewById(R.id.editText3);
        krug = (EditText) findViewById(R.id.editText4_krug);
        h_s_menu = (EditText) findViewById(R.id.editText5_MENU);

        dbSQL = new Tasbih_ControlSQLite(Tasbih_MainActivity.this); //это наш класс для работы с БД, передаем контекст
    /*выводим в наши поля то, что сохранено в базе*/
        Cursor cursor = dbSQL.getTable(1L);
        if (cursor != null){
            cursor.moveToFirst();

            num_in =  cursor.getInt (0);

            audio_in =  cursor.getString(1);
            vib_in =  cursor.getString(2);
            shet_in =  cursor.getString(3);
            krug_in = cursor.getString(4);
            menu_in = cursor.getString(5);



            audio.setText(audio_in);
            vib.setText(vib_in);
            shet.setText(shet_in);
            krug.setText(krug_in);
            h_s_menu.setText(menu_in);
            cursor.close();

        }


        // Each field is parsed back to an int, with its own default when the text is empty or not
        // a number: audio off (0), vibration on (1), count 0, round 33 and icon bar shown (0).
        try{i_audio = Integer.parseInt(audio.getText().toString());}catch (Exception e){i_audio=0;}
        try{i_vib = Integer.parseInt(vib.getText().toString());}catch (Exception e){i_vib=1;}
        try{i_shet = Integer.parseInt(shet.getText().toString());}catch (Exception e){i_shet=0;}
        try{i_krug = Integer.parseInt(krug.getText().toString());}catch (Exception e){i_krug=33;}
        try{i_menu = Integer.parseInt(h_s_menu.getText().toString());}catch (Exception e){i_menu=0;}

        if (i_vib == 0)img_vabrate.setImageResource(R.drawable.tasbih_vibrate_0_style);
        else img_vabrate.setImageResource(R.drawable.tasbih_vibrate_1_style);

        if (i_audio == 0) img_audio.setImageResource(R.drawable.tasbih_audio_0_style);
        else img_audio.setImageResource(R.drawable.tasbih_audio_1_style);

        // The counter resumes from the saved value.
        count = i_shet;
        textView.setText(Integer.toString(count));
        textView_krug.setText("Давр: "+Integer.toString(i_krug));

        // Central save step: it copies all five field texts into the static strings and writes
        // them to row num_in, so every caller must set its field before calling btn.callOnClick().
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            /*Получаем строку*/
                audio_in = audio.getText().toString();
                vib_in = vib.getText().toString();
                shet_in = shet.getText().toString();
                krug_in = krug.getText().toString();
                menu_in = h_s_menu.getText().toString();


            /*Обновляем таблицу в базе, ей по номеру в БД в которой сохранили запись*/
                dbSQL.updateTable(num_in.intValue(), audio_in, vib_in, shet_in, krug_in, menu_in);
            }
        });

        /// ADS
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // After the interstitial closes, another ad is requested for next time, and the superclass
        // back handling finishes the navigation started in onSupportNavigateUp.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Tasbih_MainActivity.super.onBackPressed();
            }
        });

        adView_TasbihMainAct = (AdView)findViewById(R.id.adView_TasbihMainAct);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        adView_TasbihMainAct.loadAd(adRequest2);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever players the arrays hold at this moment, including ones swapped in by
        // the completion listener.
        mPlayer[0].release();
        mPlayer1[0].release();
    }

    @Override
    public void onBackPressed() {
        // Stops and releases the click player, then finishes the activity without calling the
        // superclass; if stop() throws, finish() is skipped as well.
        try{
            mPlayer[0].stop();
            mPlayer[0].release();
            finish();}catch (Exception e){}
    }

    public void sel(View v) {
    }

    public void info(View v) {

    }


    public void NevApp(View v) {


    }

    /**
     * Asks for confirmation before zeroing. Yes sets count to 0, updates the display and the saved
     * field, and saves; No or cancelling (the dialog is cancelable) leaves everything unchanged.
     */
    public void Sbros_schetchik() {
        AlertDialog.Builder b = new AlertDialog.Builder(Tasbih_MainActivity.this);
        b.setTitle("Ҳисоб ба сифр баробар карда мешавад!");
        b.setMessage("Шумо ба ин розӣ ҳастед?");
        b.setCancelable(true);
        b.setPositiveButton("Ҳа", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int v) {
                count = 0;
                textView.setText(Integer.toString(count));
                shet.setText(Integer.toString(count));
                btn.callOnClick();
            }
        });
        b.setNegativeButton("Не", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int v) {
            }//Закрыть AlertDialog
        });
        //Создаём AlertDialog
        AlertDialog myAlertDialog = b.create();

        //выводим его на экран
        myAlertDialog.show();
    }

    /**
     * Toggles vibration between 0 and 1, updates the icon and saves the flag through vib.
     */
    public void enable_disable_Vibrat(View v){
        // Any nonzero stored value counts as on, so a saved 2 becomes 0 on the next toggle.
        if (i_vib == 0) {
            i_vib = 1;
            img_vabrate.setImageResource(R.drawable.tasbih_vibrate_1_style);
        } else {
            i_vib = 0;
            img_vabrate.setImageResource(R.drawable.tasbih_vibrate_0_style);
        }
        vib.setText(Integer.toString(i_vib));
        btn.callOnClick();
    }

    /**
     * Toggles audio between 0 and 1, updates the icon and saves the flag through audio.
     */
    public void enable_disable_Audio(View v){
        // As with vibration, any nonzero value is treated as on and the toggle always writes back
        // 0 or 1.
        if (i_audio == 0) {
            i_audio = 1;
            img_audio.setImageResource(R.drawable.tasbih_audio_1_style);
        } else {
            i_audio = 0;
            img_audio.setImageResource(R.drawable.tasbih_audio_0_style);
        }
        audio.setText(Integer.toString(i_audio));
        btn.callOnClick();
    }

    /**
     * Shows a dialog with three round lengths; each choice updates i_krug, the label and the saved
     * field, saves, and closes the dialog. count is not reset, so the next round sound comes at
     * the next multiple of the new length: with count 40 and 99 chosen, it plays at 99.
     */
    public void dialog_krug(View v){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View rowView = getLayoutInflater().inflate(R.layout.tasbih_dialog_krug, null);
        builder.setView(rowView);

        Button btn_kr11 = (Button) rowView.findViewById(R.id.btn_kr11);
        Button btn_kr33 = (Button) rowView.findViewById(R.id.btn_kr33);
        Button btn_kr99 = (Button) rowView.findViewById(R.id.btn_kr99);
        Button btn_otmena = (Button) rowView.findViewById(R.id.btn_otmena);
        //Создаем AlertDialog
        final androidx.appcompat.app.AlertDialog dialog = builder.create();

        btn_kr11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i_krug = 11;
                textView_krug.setText("Давр: "+Integer.toString(i_krug));
                krug.setText(Integer.toString(i_krug));
                btn.callOnClick();
                dialog.cancel();
            }
        });

        btn_kr33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i_krug = 33;
                textView_krug.setText("Давр: "+Integer.toString(i_krug));
                krug.setText(Integer.toString(i_krug));
                btn.callOnClick();
                dialog.cancel();
            }
        });

        btn_kr99.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i_krug = 99;
                textView_krug.setText("Давр: "+Integer.toString(i_krug));
                krug.setText(Integer.toString(i_krug));
                btn.callOnClick();
                dialog.cancel();
            }
        });

        btn_otmena.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        //Выводим на экран диалоговое окно.
        dialog.show();

    }

    /**
     * Opens a store page through ACTION_VIEW, handled by whichever app takes the link.
     */
    public void baho(View v){startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.tasbih_app")));}



}
