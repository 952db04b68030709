/*
 * Plays a fixed list of short sura audio clips in a ListView, with previous, play/pause and next
 * buttons and a seek bar, and opens a text screen for a chosen sura. One MediaPlayer in mPlayer[0]
 * is shared by the buttons, list rows, seek bar, completion listener and a 100 ms polling
 * Runnable. The prev and next buttons and row taps stop and release it, recreate it from
 * audio.audio_hoji[currentIndex], then call autoNext to attach a completion listener to the new
 * player. UpdateSongTime redraws the time labels, seek bar and play/pause icon and sets i_play,
 * which back and up navigation read to choose between a confirm dialog and an immediate exit. An
 * interstitial ad may show before leaving or opening text, and i_ads records which of these
 * actions onAdClosed must finish.
 */
package talvetix.g.namoz_hondan2021;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SurMaida_MainActivity extends AppCompatActivity {

    First first=new First();
    InterstitialAd mInterstitialAd;
    /**
     * 1 means onAdClosed should open the text screen for pos; 2 means it should carry out back
     * navigation. It is set before show() is called.
     */
    int i_ads=0;
    int pos=0;
    /**
     * Set by user taps and read when opening the text screen; it is separate from i_play, which
     * the polling loop derives from isPlaying().
     */
    int iPlay=0;
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {


        // i_play is refreshed every 100 ms by UpdateSongTime, so a playing clip triggers the
        // confirmation dialog instead of an immediate exit.
        if(i_play==1){
            Ostanovit_audio();

        }
        else {
            // When nothing is playing, the player is stopped and released before the activity
            // finishes, so its native resources are freed.
            mPlayer[0].stop();
            mPlayer[0].release();
            finish();
            super.onBackPressed();
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback ends the polling loop, which would otherwise keep re-posting
        // itself and reading the released player.
        myHandler.removeCallbacks(UpdateSongTime);
        mPlayer[0].release();
    }
    @Override
    public boolean onSupportNavigateUp() {

        // Marks back navigation as the action that onAdClosed finishes if the ad is shown.
        i_ads=2;
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else {
            if(i_play==1){
                Ostanovit_audio();
            }
            else {
                mPlayer[0].stop();
                mPlayer[0].release();
                finish();
                super.onBackPressed();
                return true;


            }
        }


        // Every path returns true, so the leaving is done in the branches above or in onAdClosed.
        return true;
    }


    ListView listView;
@SuppressLint("WrongConstant")

    int currentIndex = 0;
    private double startTime = 0;
    ImageView img_next,play_pause,img_prew;
    private Handler myHandler = new Handler();

    /**
     * A one-element array lets the anonymous listeners swap in a new player while the field itself
     * stays final.
     */
    final MediaPlayer[] mPlayer = new MediaPlayer[1];

    SeekBar seekbar;
    TextView txtSuraMp3,text_vakt,text_vakt0,txt_vakt_center;
    int myid = 1;

    /**
     * matni_audio supplies the list text (numbers, names, verse counts, durations), while audio
     * supplies the raw resource ids in audio_hoji; both are instances of the same class.
     */
    SurMaida_ClassTextSuraho matni_audio = new SurMaida_ClassTextSuraho();
    SurMaida_ClassTextSuraho audio = new SurMaida_ClassTextSuraho();
    /**
     * Becomes 1 on the first playback interaction. Until then, the polling loop keeps the track
     * title label empty.
     */
    int znak_click_audio=0;
    String title="";
    private AdView adView_SurMaida_MainActivity;
    private Runnable UpdateSongTime = new Runnable() {

        public void run() {
            try {

                startTime = mPlayer[0].getCurrentPosition();
                int OBSHII_vaqt = mPlayer[0].getDuration();
                // Splits milliseconds into parts. For example, 125000 ms gives hours 0, minutes
                // 125000/60000 = 2 and seconds (125000-120000)/1000 = 5. The label then reads
                // "02:05", because the displayed strings hold only minutes and seconds.
                int hours = (OBSHII_vaqt / 3600000);
                int minutes = (OBSHII_vaqt - hours * 60000 * 60) / 60000;
                int seconds = (OBSHII_vaqt - minutes * 60000 - hours * 60000 * 60) / 1000;

                String smen = "";
                String Svremya = "";
                if (hours < 10) {
                    smen = "0" + Integer.toString(hours);
                } else
                    smen = Integer.toString(hours);

                if (minutes < 10) {
                    Svremya = "0" + Integer.toString(minutes);
                } else
                    Svremya = Integer.toString(minutes);


                if (seconds < 10) {
                    Svremya = Svremya + ":" + "0" + Integer.toString(seconds);
                } else
                    Svremya = Svremya + ":" + Integer.toString(seconds);
                
                // The same split is done for the current playback position.
                int currentPosition = mPlayer[0].getCurrentPosition();
                int hours0 = (currentPosition / 3600000);
                int minutes0 = (currentPosition -hours0*60000*60) / 60000;
                int seconds0 = (currentPosition - minutes0*60000 - hours0*60000*60) / 1000;

                String smen0 = "";
                String Svremya0 = "";
                if (hours0 < 10) {
                    smen0 = "0" + Integer.toString(hours0);
                } else
                    smen0 = Integer.toString(hours0);

                if (minutes0 < 10) {
                    Svremya0 = "0" + Integer.toString(minutes0);
                } else
                    Svremya0 = Integer.toString(minutes0);


                if (seconds0 < 10) {
                    Svremya0 = Svremya0 + ":" + "0" + Integer.toString(seconds0);
                } else
                    Svremya0 = Svremya0 + ":" + Integer.toString(seconds0);

                text_vakt.setText(Svremya);
                text_vakt0.setText(Svremya0);
                txt_vakt_center.setText(Svremya0+" / "+Svremya);
                if (znak_click_audio==1) {
                    txtSuraMp3.setText(matni_audio.NomerSuri[currentIndex] + ". " + matni_audio.NomiSuraho[currentIndex]);
                } else txtSuraMp3.setText("");
                // The icon and i_play follow the player's real state, so a pause caused by
                // completion or the dialog is shown correctly.
                if (mPlayer[0].isPlaying()) {
                    i_play = 1;
                    play_pause.setImageResource(R.drawable.ic_pause_circle);
                } else {
                    i_play = 0;
                    play_pause.setImageResource(R.drawable.ic_play_circle);
                }
                // The seek bar range is the duration in milliseconds, so a progress value is a
                // position that can be passed straight to seekTo.
                seekbar.setMax(mPlayer[0].getDuration());
                seekbar.setProgress((int) startTime);
                // Re-posts itself every 100 ms until onDestroy removes it. An exception thrown
                // before this line ends the loop, because the catch block does not re-post.
                myHandler.postDelayed(this, 100);
            } catch (Exception e) {
            }
        }
    };
/**
 * 1 while the player reports it is playing; only UpdateSongTime writes it.
 */
int i_play=0;
    // Initialize Views.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sur_mayda_activity_main);



        listView = findViewById(R.id.list);
        seekbar=findViewById(R.id.seekbar);
        img_prew=findViewById(R.id.img_prew);
        img_next=findViewById(R.id.img_next);
        play_pause=findViewById(R.id.pause_play);
        txtSuraMp3=findViewById(R.id.txtSuraMp3);
        text_vakt=findViewById(R.id.text_vakt);
        text_vakt0=findViewById(R.id.text_vakt0);
        txt_vakt_center=findViewById(R.id.txt_vakt_center);
        txt_vakt_center.setVisibility(View.GONE);
        // Prepares the first track (index 0) without starting it.
        myid=audio.audio_hoji[currentIndex];
        mPlayer[0] =MediaPlayer.create(this, myid);

        int darkPrimaryColor = ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary);
        seekbar.getProgressDrawable().setColorFilter(darkPrimaryColor, PorterDuff.Mode.SRC_ATOP);
        seekbar.getThumb().setColorFilter(darkPrimaryColor, PorterDuff.Mode.SRC_ATOP);





        setTitle("Сураҳои майда");


        ActionBar actionBar= getSupportActionBar();
        // Shows the up arrow, which is handled by onSupportNavigateUp.
        actionBar.setDisplayHomeAsUpEnabled(true);



        img_prew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                znak_click_audio=1;
                iPlay=1;

                // Every track change stops and releases the old player and builds a new one; the
                // old instance is never reused.
                mPlayer[0].stop();
                mPlayer[0].release();
                mPlayer[0]=null;

                currentIndex--;

                // Stepping back from index 0 wraps to the last track.
                if(currentIndex < 0){
                    currentIndex = audio.audio_hoji.length-1;
                }
                myid=audio.audio_hoji[currentIndex];
                mPlayer[0]  =MediaPlayer.create(SurMaida_MainActivity.this,myid);
                mPlayer[0].start();
                listView.setSelection(currentIndex);
                // The completion listener belongs to one player object, so it must be attached
                // again to each new player.
                autoNext();
            }
        });

        play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                znak_click_audio=1;

                if(mPlayer[0].isPlaying()){
                    iPlay=0;
                    mPlayer[0].pause();
                }
                else {
                    iPlay=1;

                    mPlayer[0].start();

                }

                // Also attaches the completion listener to the initial player created in onCreate,
                // which has none until the first interaction.
                autoNext();

            }
        });

        img_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                znak_click_audio=1;

                iPlay=1;
                mPlayer[0].stop();
                mPlayer[0].release();
                mPlayer[0] = null;

                currentIndex++;

                // Stepping past the last track wraps to index 0.
                if(currentIndex > audio.audio_hoji.length-1){
                    currentIndex = 0;
                }

                myid=audio.audio_hoji[currentIndex];

                mPlayer[0] =MediaPlayer.create(SurMaida_MainActivity.this, myid);
                mPlayer[0].start();
                listView.setSelection(currentIndex);
                autoNext();
            }
        });
        // Starts the polling loop 100 ms after creation.
        myHandler.postDelayed(UpdateSongTime,100);

        listView.setAdapter(first);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView absListView, int i) {}

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });



        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. The polling loop's setProgress calls report
                // fromUser as false, so they do not feed back into seekTo.
                if (fromUser) {
                    mPlayer[0].seekTo(progress);

                    autoNext();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });

       

         
         MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");


        // The ad is loaded at startup so it can be ready for the first navigation.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed()
            {

                // Reloads at once so the next action can show a fresh ad.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                if(i_ads==1){


                    // Pauses playback only when the user had started it, then opens the text
                    // screen.
                    if(iPlay==1){
                        iPlay=0;
                        mPlayer[0].pause();
                        // The text screen receives a 1-based index as a string, so pos 0 becomes
                        // "1".
                        String pos1 = Integer.toString(pos+1);
                        Intent intent = new Intent(SurMaida_MainActivity.this,SurMaida_ActivityTextSura.class);
                        intent.putExtra("IndexList", pos1);
                        startActivity(intent);
                    }
                    else {

                        String pos1 = Integer.toString(pos+1);
                        Intent intent = new Intent(SurMaida_MainActivity.this,SurMaida_ActivityTextSura.class);
                        intent.putExtra("IndexList", pos1);

                        startActivity(intent);
                    }
                }
                else if(i_ads==2){

                    // Repeats the flow of onBackPressed once the ad is closed.
                    if(i_play==1){
                        Ostanovit_audio();
                    }
                    else {
                        mPlayer[0].stop();
                        mPlayer[0].release();
                        finish();
                        SurMaida_MainActivity.super.onBackPressed();


                    }
                }



            }

        });

        //ADS
        adView_SurMaida_MainActivity = (AdView)findViewById(R.id.adView_SurMaida_MainActivity);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView_SurMaida_MainActivity.loadAd(adRequest);

    }

    /**
     * Sets the completion handler of the current player. On the last track, the handler resets to
     * index 0 with a fresh player that is not started. Otherwise it clicks next, which plays the
     * following track and calls autoNext again. Chained this way, the list plays through once.
     */
    public void autoNext(){

        mPlayer[0].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // With 10 tracks, finishing index 9 resets to index 0 and stops, while finishing
                // index 3 moves on to index 4 and plays it.
                if(currentIndex == audio.audio_hoji.length-1){
                    currentIndex = 0;

                    mPlayer[0].stop();
                    mPlayer[0].release();
                    mPlayer[0] = null;
                    play_pause.setImageResource(R.drawable.ic_play_circle);
                    myid=audio.audio_hoji[currentIndex];
                    mPlayer[0] =MediaPlayer.create(SurMaida_MainActivity.this, myid);
                    listView.setSelection(0);
                }
                else {
                    img_next.callOnClick();
                }


            }
        });


    }
    /**
     * Builds one row per entry of matni_audio.audio_hoji, showing the name, number with verse
     * count, and duration from the matching matni_audio arrays.
     */
    public class First extends BaseAdapter {
        View view;
        TextView txtAudio,txtDlina,txtVremya;
        ImageView imgAudio;
        RelativeLayout RL_audio,LL_asosi,RL_gl;
        @Override
        public int getCount() {

            return matni_audio.audio_hoji.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh row on every call instead of using the recycled view, so each row's
            // listeners capture its own index i.
            this.view = getLayoutInflater().inflate(R.layout.sur_mayda_exem_main_act1, null);
            RL_audio =this.view.findViewById(R.id.RL_audio);
            txtAudio = this.view.findViewById(R.id.txtAudio);
            txtDlina=this.view.findViewById(R.id.txtDlina);
            txtVremya=this.view.findViewById(R.id.txtVremya);
            imgAudio = this.view.findViewById(R.id.imgAudio);

            LL_asosi=this.view.findViewById(R.id.LL_asosi);
            RL_gl=this.view.findViewById(R.id.RL_gl);
            txtAudio.setText(matni_audio.NomiSuraho[i]);
            txtDlina.setText(matni_audio.NomerSuri[i]+" | "+matni_audio.oyatho[i]);
            txtVremya.setText(matni_audio.dlina_sura_mishar[i]);

            // Loads the font from assets again for every row that is bound.
            Typeface tf = Typeface.createFromAsset( getAssets(), "fonts/lobster.ttf");
            txtAudio.setTypeface(tf);
            // A tap on the row body replaces the player with the tapped track and starts it.
            RL_audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    znak_click_audio=1;
                    iPlay=1;
                    currentIndex=i;
                    mPlayer[0].stop();
                    mPlayer[0].release();
                    myid=audio.audio_hoji[currentIndex];
                    mPlayer[0] =MediaPlayer.create(SurMaida_MainActivity.this, myid);
                    mPlayer[0].start();
                    autoNext();


                }
            });

            // A tap on this area opens the sura text for row i, after an interstitial if one is
            // loaded.
            RL_gl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    i_ads=1;
                    pos=i;

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                    else {
                        if(iPlay==1){
                            iPlay=0;
                            mPlayer[0].pause();
                            pos=i;
                            String pos1 = Integer.toString(pos+1);
                            Intent intent = new Intent(SurMaida_MainActivity.this,SurMaida_ActivityTextSura.class);
                            intent.putExtra("IndexList", pos1);
                            startActivity(intent);
                        }
                        else {
                            pos=i;
                            String pos1 = Integer.toString(pos+1);
                            Intent intent = new Intent(SurMaida_MainActivity.this,SurMaida_ActivityTextSura.class);
                            intent.putExtra("IndexList", pos1);

                            startActivity(intent);
                        }

                    }
                }
            });
            // Every bound row runs the animation, including rows bound during scrolling.
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.top);
            animation.setDuration(200);
            this.view.startAnimation(animation);

            return this.view;
        }
    }
    /**
     * Asks before stopping playback. Yes stops and releases the player and then leaves the
     * activity; No, or cancelling the dialog, keeps playback running.
     */
    public  void Ostanovit_audio(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Садои сура қатъ карда мешавад!")
                .setMessage("Шумо ба ин розӣ ҳастед?")
                .setCancelable(true)
                .setPositiveButton("Ҳа", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // User clicked OK button
                        mPlayer[0].stop();

                        mPlayer[0].release();
                        finish();
                        SurMaida_MainActivity.super.onBackPressed();
                    }
                })
                .setNegativeButton("Не", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // User cancelled the dialog
                    }
                });
//Creating dialog box
        AlertDialog dialog = builder.create();
        dialog.show();
    }


}
