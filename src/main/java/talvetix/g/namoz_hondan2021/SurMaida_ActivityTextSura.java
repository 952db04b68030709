/*
 * Shows one sura chosen by the caller as a scrolling list of verses, with an audio player, a
 * text-size panel and ads around it. The 1-based number k comes from the "IndexList" intent extra.
 * It selects the audio resource, the title, and the SuraAr, SuraKir and SuraTojiki arrays that the
 * inner adapter First reads. Each row's column visibility depends on the flags sw_ar, sw_kir and
 * sw_toj, and its font size on size_text. These values are loaded from the activity's preferences,
 * saved on every change, and applied by calling setAdapter again to rebuild the rows. A 100 ms
 * Handler loop keeps the time label, seekbar and i_play in step with the player. The back and up
 * paths read i_play and the panel flag to decide whether to close the panel, ask before stopping
 * playback, or release the player and finish.
 */
package talvetix.g.namoz_hondan2021;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SurMaida_ActivityTextSura extends AppCompatActivity {

    /**
     * LL_panel_size_text is the only panel this code shows or hides. i_LL_panel_size_text mirrors
     * its visibility.
     */
    LinearLayout LL_multimedia, LL_panel_audio, LL_panel_size_text;
    ImageView img_play_pause;
    SharedPreferences sharedPreferences_sw_ar;
    SharedPreferences sharedPreferences_sw_kir;
    SharedPreferences sharedPreferences_sw_toj;
    SharedPreferences sharedPreferences_size_text;
    /**
     * These are the preference keys in this activity's own preferences file. Each stored value is
     * a decimal string that is turned back into an int with Integer.parseInt.
     */
    private static final String KEY_sw_ar = "1";
    private static final String KEY_sw_kir = "3";
    private static final String KEY_sw_toj = "5";
    private static final String KEY_size_text = "20";
    Switch sitch_arabi,sitch_kirili,sitch_tojiki;
    ImageView img_chek_ar,img_chek_kir,img_chek_toj;
    TextView txt_andozai_harf;
    Button btn_andozai_harf;
    SurMaida_ClassTextSuraho text_sura = new SurMaida_ClassTextSuraho();
    /**
     * Each column flag has its own pair of values. sw_ar is 1 or 0, sw_kir is 3 or 2, and sw_toj
     * is 5 or 4. getView shows a column only when its flag equals the first value of its pair (1,
     * 3 or 5), so any other stored value hides that column.
     */
    int sw_ar = 1;
    int sw_kir = 3;
    int sw_toj = 5;
    int size_text = 20;
    /**
     * Holds the player position in milliseconds as a double. It is cast back to int for the
     * seekbar.
     */
    private double startTime = 0;
    /**
     * A flag is 1 while its panel is open and 0 otherwise. The back, up and ad-closed handlers
     * test i_LL_panel_size_text first, so an open size panel is closed before playback or the
     * activity is touched.
     */
    int i_LL_panel_audio = 0;
    int i_LL_multimedia = 0;
    int i_LL_panel_size_text = 0;
    /**
     * The Handler is created when the activity is constructed, so it binds to the main thread's
     * Looper. That lets UpdateSongTime change views directly.
     */
    private Handler myHandler = new Handler();
    SeekBar seekbar;
    /**
     * Slot 0 holds the one MediaPlayer for this screen. It is created in onCreate and used by the
     * seekbar listener, the timer, play(), and every exit path, and it is not replaced after
     * release.
     */
    final MediaPlayer[] mPlayer = {null};
    /**
     * k is the 1-based sura number taken from the intent. pos_audio receives a tapped row's
     * position. t is the row count that getCount last computed and returns.
     */
    TextView text_vakt,text_vakt0; String name1; int myid,pos_audio = 0,k = 1,t;
    SurMaida_ClassSuraho_Arabi SuraAr = new SurMaida_ClassSuraho_Arabi();
    SurMaida_ClassSuraho_Kirilli SuraKir = new SurMaida_ClassSuraho_Kirilli();
    SurMaida_ClassSuraho_Tojiki SuraTojiki = new SurMaida_ClassSuraho_Tojiki();
    /**
     * first is the single adapter instance. Passing it to setAdapter again makes the list call
     * getView afresh, which is how changes to size or column flags become visible.
     */
    Intent intent1; ListView listView; First first = new First();
    InterstitialAd mInterstitialAd; private AdView adView_SurMaida_ActivityTextSura;
    /**
     * i_ads is set to 1 by up-navigation so that onAdClosed goes on with the exit steps. i_play is
     * 1 while the player was playing at the last timer tick.
     */
    int i_ads = 0,i_ad,i_play=0,kk;


    /**
     * If an interstitial is loaded it is shown, and the exit steps wait for onAdClosed. Otherwise
     * the method runs the same chain as onBackPressed, and it returns true in every branch.
     */
    @Override
    public boolean onSupportNavigateUp() {
        // Реклама
        i_ads = 1;  if(mInterstitialAd.isLoaded()){mInterstitialAd.show();}
        else {
            // Если открыта панель размера текста, закрываем её
            if (i_LL_panel_size_text == 1) {
                // Only the panel is closed here. The player keeps its state, and a second press is
                // needed to go further.
                i_LL_multimedia = 0;
                i_LL_panel_size_text = 0;
                LL_panel_size_text.setVisibility(View.GONE);
            }
            else
            if (i_play == 1) {
                // i_play can be up to about 100 ms old, because only the timer runnable updates
                // it.
                Ostanovit_audio();
            }
            else {
                // Stop and release come before finishing, so the player's resources are freed on
                // this path without waiting for onDestroy.
                mPlayer[0].stop();
                mPlayer[0].release();
                finish();
                super.onBackPressed();
            }

        }
        return true;
    }

    /**
     * Each press performs only the first step that matches: close the open size panel, or else
     * confirm before stopping audio that is playing, or else stop, release and leave.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // Если открыта панель размера текста, закрываем её
        if (i_LL_panel_size_text == 1) {
            i_LL_multimedia = 0;
            i_LL_panel_size_text = 0;
            LL_panel_size_text.setVisibility(View.GONE);
        }
        else {
            if (i_play == 1){
                Ostanovit_audio();
            }
            else {
                    mPlayer[0].stop();
                    mPlayer[0].release();
                finish();
                super.onBackPressed();
            }
        }
    }

    /**
     * The order of setup matters. The views must be found before the load_* calls, because those
     * methods set the switches, check images and size button. The adapter is attached after
     * loading, so the first render already uses the saved flags and size.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sur_mayda_activity_text_sura);

        //Кнопка назад
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        text_vakt = (TextView) findViewById(R.id.text_vakt);
        text_vakt0 = (TextView) findViewById(R.id.text_vakt0); text_vakt0.setVisibility(View.GONE);

        // Принимаем номер суры
        intent1 = getIntent();
        // The extra must be a decimal string. A missing or non-numeric value makes parseInt throw
        // here, before any UI exists. For example, "3" gives k = 3, so the audio is audio_hoji[2]
        // and the title is NomerSuri[2] + ". " + NomiSuraho[2].
        name1 = intent1.getStringExtra("IndexList");
        k = Integer.parseInt(name1);

        //Аудио
        myid = text_sura.audio_hoji[k - 1];
        // MediaPlayer.create builds a prepared player from the raw resource id. It returns null if
        // creation fails.
        mPlayer[0] = MediaPlayer.create(this,myid);

        setTitle(text_sura.NomerSuri[k-1] + ". " + text_sura.NomiSuraho[k-1]);

        // Находим список
        listView = (ListView)findViewById(R.id.listView);

        // Свитчи
        sitch_arabi =(Switch)findViewById(R.id.sitch_arabi);
        sitch_kirili =(Switch)findViewById(R.id.sitch_kirili);
        sitch_tojiki =(Switch)findViewById(R.id.sitch_tojiki);

        // Галочки
        img_chek_ar = (ImageView)findViewById(R.id.img_chek_ar);
        img_chek_kir = (ImageView)findViewById(R.id.img_chek_kir);
        img_chek_toj = (ImageView)findViewById(R.id.img_chek_toj);

        // Кнопка для показа
        txt_andozai_harf = (TextView)findViewById(R.id.txt_andozai_harf);
        btn_andozai_harf = (Button)findViewById(R.id.btn_andozai_harf);

        // Находим панели
        LL_panel_audio = (LinearLayout)findViewById(R.id.LL_panel_audio);
        LL_panel_size_text = (LinearLayout)findViewById(R.id.LL_panel_size_text);
                                                // The size panel starts hidden to match
                                                // i_LL_panel_size_text = 0.
                                                LL_panel_size_text.setVisibility(View.GONE);
        LL_multimedia = (LinearLayout) findViewById(R.id.LL_multimedia);
        img_play_pause = (ImageView)findViewById(R.id.img_play_pause);

        // Загружаем сохранение
        try{load_sw_ar();}catch (Exception e){}
        try{load_sw_kir();}catch (Exception e){}
        try{load_sw_toj();}catch (Exception e){}
        try{load_size_text();}catch (Exception e){}

        // The adapter is attached only now, after the loads, so the first rows use the restored
        // values.
        listView.setAdapter(first);
                // ПЛЕЕР //
                seekbar=(SeekBar)findViewById(R.id.seekbar);
                // The primary colour is used as a tint for both the progress track and the thumb.
                int nDestinationColor = ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary);
                seekbar.getProgressDrawable().setColorFilter(nDestinationColor, PorterDuff.Mode.SRC_ATOP);
                // Изменяем цвет ползунка
                seekbar.getThumb().setColorFilter(nDestinationColor, PorterDuff.Mode.SRC_ATOP);

                //* Если пользователь изменил положение ползунка,
                seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    // то прокручиваем аудиофайл на соответствующую позицию
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The timer's own setProgress also triggers onProgressChanged, but with
                        // fromUser false. Without this check, each tick would seek the player to
                        // where it already is.
                        if(fromUser)
                            mPlayer[0].seekTo(progress);
                    }
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) { }
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) { }
                });

        // The interstitial is requested right away, so it may already be loaded by the first
        // up-navigation.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(SurMaida_ActivityTextSura.this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Настраиваем запрос объявлений
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Событие для окончания рекламы
        mInterstitialAd.setAdListener(new AdListener(){ @Override public void onAdClosed() {
            // A fresh interstitial is requested as soon as one closes, so a later up-navigation
            // can show another.
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // The exit chain continues only after an ad that up-navigation opened. Its steps
            // mirror onBackPressed.
            if(i_ads==1){
                if (i_LL_panel_size_text == 1) {
                    i_LL_multimedia = 0;
                    i_LL_panel_size_text = 0;
                    LL_panel_size_text.setVisibility(View.GONE);
                } else
                if (i_play == 1){
                    Ostanovit_audio();
                }
                else{mPlayer[0].stop();
                    mPlayer[0].release();
                    finish();
                    // The qualified super call reaches AppCompatActivity's back handling from
                    // inside the listener. It skips this class's override, along with its panel
                    // and dialog checks.
                    SurMaida_ActivityTextSura.super.onBackPressed();}
                }}});

        //Баннер
        adView_SurMaida_ActivityTextSura = (AdView) findViewById(R.id.adView_SurMaida_ActivityTextSura);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        adView_SurMaida_ActivityTextSura.loadAd(adRequest2);

        // Запускаем обновление времени воспроизведения
        myHandler.postDelayed(UpdateSongTime,100);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable keeps it from running against the player after the
        // activity is destroyed.
        super.onDestroy();
        myHandler.removeCallbacks(UpdateSongTime);
        mPlayer[0].release();
    }
    /**
     * Each tick reads the duration and position, formats both as mm:ss, sets i_play and the
     * play/pause icon, and moves the seekbar. Everything sits in one try. If any call throws, the
     * catch skips the repost, and the loop stops for good.
     */
    private Runnable UpdateSongTime = new Runnable() {
        public void run() {
            try {
                startTime = mPlayer[0].getCurrentPosition();

                // Worked example: a duration of 185432 ms gives ti_hh = 0, then za1 = 185432,
                // ti_mm = 3 and ti_ss = (185432 − 180000) / 1000 = 5. The resulting text is
                // "03:05".
                int ti_hh = mPlayer[0].getDuration()/ 3600000;
                int za1 = mPlayer[0].getDuration() - ti_hh*3600000;
                int ti_mm = za1/60000;
                int ti_ss = (za1 - ti_mm*60000)/1000;

                String hr1="",mm1="",ss1="";
                // Values below 10 get a leading zero to make two digits, so 5 becomes "05" and 12
                // stays "12".
                if(ti_hh<10) {hr1="0"+Integer.toString(ti_hh);}else {hr1=(Integer.toString(ti_hh));}
                if(ti_mm<10) {mm1="0"+Integer.toString(ti_mm);}else {mm1=(Integer.toString(ti_mm));}
                if(ti_ss<10) {ss1="0"+Integer.toString(ti_ss);}else {ss1=(Integer.toString(ti_ss));}

                String f2 = mm1+":"+ss1;

                // The current position goes through the same hour, minute and second split as the
                // duration above.
                int ti_hh0 = mPlayer[0].getCurrentPosition()/ 3600000;
                int za10 = mPlayer[0].getCurrentPosition() - ti_hh0*3600000;
                int ti_mm0 = za10/60000;
                int ti_ss0 = (za10 - ti_mm0*60000)/1000;

                String hr10="",mm10="",ss10="";
                if(ti_hh0<10) {hr10="0"+Integer.toString(ti_hh0);}else {hr10=(Integer.toString(ti_hh0));}
                if(ti_mm0<10) {mm10="0"+Integer.toString(ti_mm0);}else {mm10=(Integer.toString(ti_mm0));}
                if(ti_ss0<10) {ss10="0"+Integer.toString(ti_ss0);}else {ss10=(Integer.toString(ti_ss0));}

                String f0 = mm10+":"+ss10;

                // This is the only place i_play changes. The back, up and ad-closed handlers rely
                // on it to decide whether to ask before stopping.
                if (mPlayer[0].isPlaying()) {i_play=1; img_play_pause.setImageResource(R.drawable.ic_pause_circle);}
                else {i_play=0; img_play_pause.setImageResource(R.drawable.ic_play_circle);}

                // The label shows the position and then the duration, for example "01:20/03:05".
                text_vakt.setText(f0+"/"+f2);
                // Создаем абсолютное значение времени для ползунка
                seekbar.setMax(mPlayer[0].getDuration());
                // Устанавливаем вычисленное значение времени
                seekbar.setProgress((int)startTime);

                myHandler.postDelayed(this,100);
                } catch (Exception e) {}

}};

    //нажатие на play
    public void play(View view0){
        // Pause keeps the current position, so the next tap resumes from there. The icon changes
        // at once, ahead of the next timer tick.
        if (mPlayer[0].isPlaying()) {
            mPlayer[0].pause();
            img_play_pause.setImageResource(R.drawable.ic_play_circle);
        }
        else {
            mPlayer[0].start();
            img_play_pause.setImageResource(R.drawable.ic_pause_circle);
            }
    }

    /**
     * Each size_N method stores its size, rebuilds the rows so every TextView picks it up, updates
     * the button label and saves the value. TextView.setTextSize(float) reads the number as scaled
     * pixels.
     */
    public void size_20(View view0){
        size_text = 20; listView.setAdapter(first); btn_andozai_harf.setText(Integer.toString(size_text));
        save_size_text();
    }
    public void size_30(View view0){
        size_text = 30; listView.setAdapter(first); btn_andozai_harf.setText(Integer.toString(size_text));
        save_size_text();
    }
    public void size_40(View view0){
        size_text = 40; listView.setAdapter(first); btn_andozai_harf.setText(Integer.toString(size_text));
        save_size_text();
    }
    public void size_50(View view0){
        size_text = 50; listView.setAdapter(first); btn_andozai_harf.setText(Integer.toString(size_text));
        save_size_text();
    }
    public void size_60(View view0){
        size_text = 60; listView.setAdapter(first); btn_andozai_harf.setText(Integer.toString(size_text));
        save_size_text();
    }
    public void size_70(View view0){
        size_text = 70; listView.setAdapter(first); btn_andozai_harf.setText(Integer.toString(size_text));
        save_size_text();
    }

    /**
     * This toggles sw_ar between 1 (shown, ic_check_press) and 0 (hidden, ic_check), matching how
     * load_sw_ar maps the same values. The list is then rebuilt and the new value saved.
     */
    public void switch_ar(View view0){
        if(sw_ar==1){
            sw_ar=0;img_chek_ar.setImageResource(R.drawable.ic_check);
        }
        else {
            sw_ar=1;img_chek_ar.setImageResource(R.drawable.ic_check_press);
        }
        listView.setAdapter(first); save_sw_ar();
    }
    /**
     * Same toggle as switch_ar, but with sw_kir moving between 3 (shown) and 2 (hidden).
     */
    public void switch_kir(View view0){
        if(sw_kir==3){
            sw_kir=2;img_chek_kir.setImageResource(R.drawable.ic_check);
        }
        else {
            sw_kir=3;img_chek_kir.setImageResource(R.drawable.ic_check_press);
        }
        listView.setAdapter(first);  save_sw_kir();
    }
    /**
     * Same toggle as switch_ar, but with sw_toj moving between 5 (shown) and 4 (hidden).
     */
    public void switch_toj(View view0){
        if(sw_toj==5){
            sw_toj=4;img_chek_toj.setImageResource(R.drawable.ic_check);
        }
        else {
            sw_toj=5;img_chek_toj.setImageResource(R.drawable.ic_check_press);
        }
        listView.setAdapter(first); save_sw_toj();
    }
    /**
     * Closes the size panel and pauses the player if it is playing. The player is paused rather
     * than stopped, so it can still be restarted from play().
     */
    public void hide_LL_multimedia(View view0){ i_LL_multimedia = 0;i_LL_panel_size_text = 0;
        LL_panel_size_text.setVisibility(View.GONE); if(mPlayer[0].isPlaying()){mPlayer[0].pause();}
    }
    /**
     * On either branch the size panel ends up hidden with both flags at 0.
     */
    public void hide_LL_size_text(View view0){
        if(i_LL_multimedia==1 && i_LL_panel_size_text==1){i_LL_multimedia = 0; i_LL_panel_size_text = 0;
            LL_panel_size_text.setVisibility(View.GONE);}
        else{i_LL_multimedia = 0; i_LL_panel_size_text = 0; LL_panel_size_text.setVisibility(View.GONE); return;}
    }




    /**
     * getPreferences(MODE_PRIVATE) opens this activity's own preferences file. commit writes
     * synchronously on the calling thread and returns whether it succeeded, which is ignored here.
     */
    public void save_sw_ar(){
        // Создаем объект для сохранения
        sharedPreferences_sw_ar= getPreferences(Context.MODE_PRIVATE);
        // Объект для сохранения данных
        SharedPreferences.Editor editor = sharedPreferences_sw_ar.edit();
        // Сохранение
        editor.putString(KEY_sw_ar, Integer.toString(sw_ar));
        editor.commit();    // Фиксируем изменения
    }
    /**
     * A missing key falls back to "1", so the column shows by default. The Switch and check image
     * are set to match. Any stored value other than 1 leaves the Switch unchecked and the column
     * hidden.
     */
    public void load_sw_ar(){
        // Создаем объект для сохранения
        sharedPreferences_sw_ar = getPreferences(Context.MODE_PRIVATE);
        // загрузка данных: ключ и значение при пустоте ключа
        sw_ar = Integer.parseInt(sharedPreferences_sw_ar.getString(KEY_sw_ar, "1"));
        if(sw_ar==1){ sitch_arabi.setChecked(true);  img_chek_ar.setImageResource(R.drawable.ic_check_press);}
        else {sitch_arabi.setChecked(false); img_chek_ar.setImageResource(R.drawable.ic_check);}
    }

    /**
     * Same save pattern as save_sw_ar, applied to sw_kir under KEY_sw_kir.
     */
    public void save_sw_kir(){
        // Создаем объект для сохранения
        sharedPreferences_sw_kir= getPreferences(Context.MODE_PRIVATE);
        // Объект для сохранения данных
        SharedPreferences.Editor editor = sharedPreferences_sw_kir.edit();
        // Сохранение
        editor.putString(KEY_sw_kir, Integer.toString(sw_kir));
        editor.commit();    // Фиксируем изменения
    }
    /**
     * Defaults to "3", the shown value. A non-numeric stored value throws from parseInt, and that
     * exception is swallowed in onCreate.
     */
    public void load_sw_kir(){
// Создаем объект для сохранения
        sharedPreferences_sw_kir = getPreferences(Context.MODE_PRIVATE);
// загрузка данных: ключ и значение при пустоте ключа
        sw_kir = Integer.parseInt(sharedPreferences_sw_kir.getString(KEY_sw_kir, "3"));
        if(sw_kir==3){ sitch_kirili.setChecked(true);  img_chek_kir.setImageResource(R.drawable.ic_check_press);}
        else {sitch_kirili.setChecked(false); img_chek_kir.setImageResource(R.drawable.ic_check);}
    }

    /**
     * Same save pattern as save_sw_ar, applied to sw_toj under KEY_sw_toj.
     */
    public void save_sw_toj(){
        // Создаем объект для сохранения
        sharedPreferences_sw_toj= getPreferences(Context.MODE_PRIVATE);
        // Объект для сохранения данных
        SharedPreferences.Editor editor = sharedPreferences_sw_toj.edit();
        // Сохранение
        editor.putString(KEY_sw_toj, Integer.toString(sw_toj));
        editor.commit();    // Фиксируем изменения
    }
    /**
     * Defaults to "5", the shown value. Any other stored number unchecks tojiki's switch and hides
     * the column.
     */
    public void load_sw_toj(){
// Создаем объект для сохранения
        sharedPreferences_sw_toj = getPreferences(Context.MODE_PRIVATE);
// загрузка данных: ключ и значение при пустоте ключа
        sw_toj = Integer.parseInt(sharedPreferences_sw_toj.getString(KEY_sw_toj, "5"));
        if(sw_toj==5){ sitch_tojiki.setChecked(true); img_chek_toj.setImageResource(R.drawable.ic_check_press);}
        else {sitch_tojiki.setChecked(false); img_chek_toj.setImageResource(R.drawable.ic_check);}
    }

    /**
     * Saves whichever size the size_N method just set.
     */
    public void save_size_text(){
        // Создаем объект для сохранения
        sharedPreferences_size_text= getPreferences(Context.MODE_PRIVATE);
        // Объект для сохранения данных
        SharedPreferences.Editor editor = sharedPreferences_size_text.edit();
        // Сохранение
        editor.putString(KEY_size_text, Integer.toString(size_text));
        editor.commit();    // Фиксируем изменения
    }
    /**
     * A missing key gives 20. The stored number is not range-checked, and getView applies it
     * directly as the text size.
     */
    public void load_size_text(){
// Создаем объект для сохранения
        sharedPreferences_size_text = getPreferences(Context.MODE_PRIVATE);
// загрузка данных: ключ и значение при пустоте ключа
        size_text = Integer.parseInt(sharedPreferences_size_text.getString(KEY_size_text, "20"));
        btn_andozai_harf.setText(Integer.toString(size_text));
    }





    /**
     * The inflated menu supplies the settings item that onOptionsItemSelected handles.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sur_maida_menu_act_text_sura,menu); return true;}

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item flips the size panel: hidden becomes visible and visible becomes
        // hidden, whether i_LL_multimedia is 0 or 1. Every branch leaves i_LL_multimedia at 0.
        // Other items go to the superclass.
        int id = item.getItemId(); if(id==R.id.settings) {
            // Переключаем панель размера текста
            if (i_LL_multimedia == 0 && i_LL_panel_size_text == 0) {
                i_LL_multimedia = 0;
                i_LL_panel_size_text = 1;
                LL_panel_size_text.setVisibility(View.VISIBLE);
            }
                else if (i_LL_multimedia == 1 && i_LL_panel_size_text == 0) {
                    i_LL_multimedia = 0;
                    i_LL_panel_size_text = 1;
                    LL_panel_size_text.setVisibility(View.VISIBLE);
            }
                else if (i_LL_multimedia == 0 && i_LL_panel_size_text == 1) {
                    i_LL_multimedia = 0;
                    i_LL_panel_size_text = 0;
                LL_panel_size_text.setVisibility(View.GONE);
            }
            else if (i_LL_multimedia == 1 && i_LL_panel_size_text == 1) {
                i_LL_multimedia = 0;
                i_LL_panel_size_text = 0;
                LL_panel_size_text.setVisibility(View.GONE);
            }
        return true; } return super.onOptionsItemSelected(item);
    }



    //встроенный класс
    public class First extends BaseAdapter {
        /**
         * The field is overwritten in every getView, so it points at the most recently inflated
         * row's icon. Each listener is attached to the icon of its own row.
         */
        ImageView img_play;

        /**
         * The row count is the length of SuraAr's array for k. getView then indexes the matching
         * SuraKir and SuraTojiki arrays and raqam_oyat with the same positions. For example, k = 3
         * gives SuraAr3_67.length. A k outside 1..28 matches no branch, and t keeps its previous
         * value, which starts at 0.
         */
        @Override
        public int getCount() {

            if(k==1) {t = SuraAr.SuraAr1_1.length;}
            if(k==2) {t = SuraAr.SuraAr2_36.length;} if(k==3) {t = SuraAr.SuraAr3_67.length;}
            if(k==4) {t = SuraAr.SuraAr4_78.length;} if(k==5) {t = SuraAr.SuraAr5_86.length;}
            if(k==6) {t = SuraAr.SuraAr6_91.length;} if(k==7) {t = SuraAr.SuraAr7_92.length;}
            if(k==8) {t = SuraAr.SuraAr8_93.length;} if(k==9) {t = SuraAr.SuraAr9_94.length;}
            if(k==10) {t = SuraAr.SuraAr10_95.length;} if(k==11) {t = SuraAr.SuraAr11_97.length;}
            if(k==12) {t = SuraAr.SuraAr12_98.length;} if(k==13) {t = SuraAr.SuraAr13_99.length;}
            if(k==14) {t = SuraAr.SuraAr14_100.length;} if(k==15) {t = SuraAr.SuraAr15_101.length;}
            if(k==16) {t = SuraAr.SuraAr16_102.length;} if(k==17) {t = SuraAr.SuraAr17_103.length;}
            if(k==18) {t = SuraAr.SuraAr18_104.length;} if(k==19) {t = SuraAr.SuraAr19_105.length;}
            if(k==20) {t = SuraAr.SuraAr20_106.length;} if(k==21) {t = SuraAr.SuraAr21_107.length;}
            if(k==22) {t = SuraAr.SuraAr22_108.length;} if(k==23) {t = SuraAr.SuraAr23_109.length;}
            if(k==24) {t = SuraAr.SuraAr24_110.length;} if(k==25) {t = SuraAr.SuraAr25_111.length;}
            if(k==26) {t = SuraAr.SuraAr26_112.length;} if(k==27) {t = SuraAr.SuraAr27_113.length;}
            if(k==28) {t = SuraAr.SuraAr28_114.length;}
            return t;
        }
        @Override
        public Object getItem(int position) {
            // Rows are built straight from the arrays in getView, so this adapter exposes no item
            // objects or ids.
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored. Because of that,
            // each rebuild picks up the current size and flags without resetting anything left
            // over from a recycled view.
            View view1 = getLayoutInflater().inflate(R.layout.sur_mayda_exem_main_text_sura,null);

            final TextView rakam = (TextView) view1.findViewById(R.id.txtRakam);

            // All three text columns get the same size_text, whether they are visible or not.
            final TextView ar = (TextView) view1.findViewById(R.id.txtSuraArabi); ar.setTextSize(size_text);
            final TextView kir = (TextView) view1.findViewById(R.id.txtSuraKirilli); kir.setTextSize(size_text);
            final TextView toj = (TextView) view1.findViewById(R.id.txtSuraTojiki); toj.setTextSize(size_text);

            img_play = (ImageView)view1.findViewById(R.id.img_play);

            final Typeface myFont_arab = Typeface.createFromAsset(getAssets(), "fonts/arab3.ttf");
            final Typeface myFont_lobster = Typeface.createFromAsset(getAssets(), "fonts/lobster.ttf");

            // AR
            if(sw_ar==1){ar.setVisibility(View.VISIBLE); }else {ar.setVisibility(View.GONE);}
            // KIR
            if(sw_kir==3){kir.setVisibility(View.VISIBLE); }else {kir.setVisibility(View.GONE);}
            // TOJ
            if(sw_toj==5){toj.setVisibility(View.VISIBLE); }else {toj.setVisibility(View.GONE);}

            // The row's play icon starts hidden. When it is clicked, its listener records the row
            // position and closes the size panel.
            img_play.setVisibility(View.GONE);
            // Обработчик нажатий
            img_play.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v0) {

                    // position is final so the click listener can capture the value for its own
                    // row.
                    pos_audio = position;
                    i_LL_multimedia = 0; i_LL_panel_size_text = 0; LL_panel_size_text.setVisibility(View.GONE);

    }});

            // Each k gets its own try. Inside a block, fields are set in the order number, SuraAr,
            // SuraKir, SuraTojiki. If an index is out of range, for example because a SuraKir
            // array is shorter than SuraAr's, the fields before the throw keep their text and the
            // rest stay as inflated.
            try {
            if(k==1){
            // Only sura 1 numbers its rows from the position: position 0 shows "1" and position 6
            // shows "7".
            rakam.setText(Integer.toString(position+1));
                ar.setText(SuraAr.SuraAr1_1[position]);
                    kir.setText(SuraKir.SuraKirilli1_1[position]);
                        toj.setText(SuraTojiki.SuraTojiki1_1[position]);
                            }
            }catch (Exception e){}try {
            if(k==2){
            // For k from 2 to 28, the row number comes from the shared raqam_oyat array. Because
            // it is set first, a position past raqam_oyat's end throws before any verse text is
            // set, which leaves the whole row blank.
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr2_36[position]);
                    kir.setText(SuraKir.SuraKirilli2_36[position]);
                        toj.setText(SuraTojiki.SuraTojiki2_36[position]);
                            }
            }catch (Exception e){}try {
            if(k==3){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr3_67[position]);
                    kir.setText(SuraKir.SuraKirilli3_67[position]);
                        toj.setText(SuraTojiki.SuraTojiki3_67[position]);
                            }
        }catch (Exception e){}try {
                if(k==4){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr4_78[position]);
                    kir.setText(SuraKir.SuraKirilli4_78[position]);
                        toj.setText(SuraTojiki.SuraTojiki4_78[position]);
                            }
            }catch (Exception e){}try {
                if(k==5){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr5_86[position]);
                    kir.setText(SuraKir.SuraKirilli5_86[position]);
                        toj.setText(SuraTojiki.SuraTojiki5_86[position]);
                            }
            }catch (Exception e){}try {
                if(k==6){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr6_91[position]);
                    kir.setText(SuraKir.SuraKirilli6_91[position]);
                        toj.setText(SuraTojiki.SuraTojiki6_91[position]);
                            }
            }catch (Exception e){}try {
                if(k==7){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr7_92[position]);
                    kir.setText(SuraKir.SuraKirilli7_92[position]);
                        toj.setText(SuraTojiki.SuraTojiki7_92[position]);
                            }
            }catch (Exception e){}try {
                if(k==8){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr8_93[position]);
                    kir.setText(SuraKir.SuraKirilli8_93[position]);
                        toj.setText(SuraTojiki.SuraTojiki8_93[position]);
                            }
            }catch (Exception e){}try {
                if(k==9){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr9_94[position]);
                    kir.setText(SuraKir.SuraKirilli9_94[position]);
                        toj.setText(SuraTojiki.SuraTojiki9_94[position]);
                            }
            }catch (Exception e){}try {
                if(k==10){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr10_95[position]);
                    kir.setText(SuraKir.SuraKirilli10_95[position]);
                        toj.setText(SuraTojiki.SuraTojiki10_95[position]);
                            }
            }catch (Exception e){}try {
                if(k==11){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr11_97[position]);
                    kir.setText(SuraKir.SuraKirilli11_97[position]);
                        toj.setText(SuraTojiki.SuraTojiki11_97[position]);
                            }
            }catch (Exception e){}try {
                if(k==12){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr12_98[position]);
                    kir.setText(SuraKir.SuraKirilli12_98[position]);
                        toj.setText(SuraTojiki.SuraTojiki12_98[position]);
                            }
            }catch (Exception e){}try {
                if(k==13){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr13_99[position]);
                    kir.setText(SuraKir.SuraKirilli13_99[position]);
                        toj.setText(SuraTojiki.SuraTojiki13_99[position]);
                            }
            }catch (Exception e){}try {
                if(k==14){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr14_100[position]);
                    kir.setText(SuraKir.SuraKirilli14_100[position]);
                        toj.setText(SuraTojiki.SuraTojiki14_100[position]);
                            }
            }catch (Exception e){}try {
                if(k==15){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr15_101[position]);
                    kir.setText(SuraKir.SuraKirilli15_101[position]);
                        toj.setText(SuraTojiki.SuraTojiki15_101[position]);
                            }
            }catch (Exception e){}try {
                if(k==16){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr16_102[position]);
                    kir.setText(SuraKir.SuraKirilli16_102[position]);
                        toj.setText(SuraTojiki.SuraTojiki16_102[position]);
                            }
            }catch (Exception e){}try {
                if(k==17){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr17_103[position]);
                    kir.setText(SuraKir.SuraKirilli17_103[position]);
                        toj.setText(SuraTojiki.SuraTojiki17_103[position]);
                            }
            }catch (Exception e){}try {
                if(k==18){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr18_104[position]);
                    kir.setText(SuraKir.SuraKirilli18_104[position]);
                        toj.setText(SuraTojiki.SuraTojiki18_104[position]);
                            }
            }catch (Exception e){}try {
                if(k==19){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr19_105[position]);
                    kir.setText(SuraKir.SuraKirilli19_105[position]);
                        toj.setText(SuraTojiki.SuraTojiki19_105[position]);
                            }
            }catch (Exception e){}try {
                if(k==20){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr20_106[position]);
                    kir.setText(SuraKir.SuraKirilli20_106[position]);
                        toj.setText(SuraTojiki.SuraTojiki20_106[position]);
                            }
            }catch (Exception e){}try {
                if(k==21){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr21_107[position]);
                    kir.setText(SuraKir.SuraKirilli21_107[position]);
                        toj.setText(SuraTojiki.SuraTojiki21_107[position]);
                            }
            }catch (Exception e){}try {
                if(k==22){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr22_108[position]);
                    kir.setText(SuraKir.SuraKirilli22_108[position]);
                        toj.setText(SuraTojiki.SuraTojiki22_108[position]);
                            }
            }catch (Exception e){}try {
                if(k==23){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr23_109[position]);
                    kir.setText(SuraKir.SuraKirilli23_109[position]);
                        toj.setText(SuraTojiki.SuraTojiki23_109[position]);
                            }
            }catch (Exception e){}try {
                if(k==24){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr24_110[position]);
                    kir.setText(SuraKir.SuraKirilli24_110[position]);
                        toj.setText(SuraTojiki.SuraTojiki24_110[position]);
                            }
            }catch (Exception e){}try {
                if(k==25){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr25_111[position]);
                    kir.setText(SuraKir.SuraKirilli25_111[position]);
                        toj.setText(SuraTojiki.SuraTojiki25_111[position]);
                            }
            }catch (Exception e){}try {
                if(k==26){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr26_112[position]);
                    kir.setText(SuraKir.SuraKirilli26_112[position]);
                        toj.setText(SuraTojiki.SuraTojiki26_112[position]);
                            }
            }catch (Exception e){}try {
                if(k==27){
            rakam.setText(text_sura.raqam_oyat[position]);ar.setText(SuraAr.SuraAr27_113[position]);

                    kir.setText(SuraKir.SuraKirilli27_113[position]);toj.setText(SuraTojiki.SuraTojiki27_113[position]);
                            }
            }catch (Exception e){}try {
                if(k==28){
            rakam.setText(text_sura.raqam_oyat[position]);
                ar.setText(SuraAr.SuraAr28_114[position]);
                    kir.setText(SuraKir.SuraKirilli28_114[position]);
                        toj.setText(SuraTojiki.SuraTojiki28_114[position]);
                            }
            }catch (Exception e){}

            // The row is returned even if its try block failed, so the list still shows a row for
            // every position.
            return view1;
}}

    /**
     * Shows a cancelable dialog. The positive button stops and releases the player, then leaves
     * the screen. The negative button and cancelling do nothing, so playback continues. Back, up
     * and ad close call this while i_play is 1.
     */
    public void Ostanovit_audio() {
        // Confirmation dialog before stopping the audio
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Садои сура қатъ карда мешавад!")
                .setMessage("Шумо ба ин розӣ ҳастед?")
                .setCancelable(true)
                .setPositiveButton("Ҳа",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mPlayer[0].stop();
                mPlayer[0].release();
                finish();
                // The qualified super call bypasses this class's onBackPressed, so the panel and
                // playing checks are not run a second time.
                SurMaida_ActivityTextSura.super.onBackPressed();
            }
        })
                .setNegativeButton("Не",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.create().show();
    }






}
