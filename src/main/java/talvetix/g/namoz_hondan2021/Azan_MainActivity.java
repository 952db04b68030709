/*
 * Plays a list of bundled azan recordings through one MediaPlayer, with previous, play/pause and
 * next controls, a seek bar and a scrolling list of titles. The current track index k picks both
 * the audio resource from audio.audio_hoji and the label text from matni_audio, so the two tables
 * are read in step. The player sits in a one-element array so the anonymous listeners can swap in
 * a new instance. A Runnable re-posted every 100 ms refreshes the time labels, seek bar and
 * play/pause icon, and sets i_play. Back and up navigation read i_play to decide between leaving
 * at once and asking whether to stop playback, and up navigation shows a loaded interstitial
 * first.
 */
package talvetix.g.namoz_hondan2021;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Azan_MainActivity extends AppCompatActivity {


    /**
     * Adapter for the title list; its row count comes from matni_audio, while clicks index the
     * audio table with the same position.
     */
    First first = new First();
    ListView listView;
    /**
     * Set to 1 or 0 only by the polling Runnable, so back handling sees the playing state as of
     * the last 100 ms tick.
     */
    int i_play = 0;
    int pos = 0;
    int iPlay = 0;


    ImageView play_pause, img_prew, img_next;
    LinearLayout LL_pause_play, LL_img_prew, LL_img_next;
    SeekBar seekbar;
    TextView txt_azan, text_vakt, text_vakt0, txt_vakt_center;


    /**
     * Index of the current track, kept within 0 to audio.audio_hoji.length - 1 by wrapping in the
     * previous, next and completion handlers.
     */
    int k = 0;
    /**
     * Current playback position in milliseconds, copied into the seek bar progress on each poll.
     */
    private double startTime = 0.0;
    private Handler myHandler = new Handler();
    final MediaPlayer[] mPlayer = new MediaPlayer[1];

    int myid = 1;


    Azan_ClassTextSuraho matni_audio = new Azan_ClassTextSuraho();
    Azan_ClassTextSuraho audio = new Azan_ClassTextSuraho();


    String s = "";

    private AdView adView_AzanMainAct;


    InterstitialAd mInterstitialAd;
    int i_ads = -1;

    public class First extends BaseAdapter {

        View view;


        RelativeLayout RL_audio, LL_asosi, RL_gl;
        TextView txtAudio1, txtDlina, txtVremya;
        ImageView imgAudio1;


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
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a fresh row for every call and ignores convertView, so each row that
            // appears replays the 200 ms animation below.
            view = getLayoutInflater().inflate(R.layout.azan_exem_main_act1, null);
            RL_audio = view.findViewById(R.id.RL_audio);
            LL_asosi = view.findViewById(R.id.LL_asosi);
            txtAudio1 = view.findViewById(R.id.txtAudio1);
            txtDlina = view.findViewById(R.id.txtDlina);
            txtVremya = view.findViewById(R.id.txtVremya);
            imgAudio1 = view.findViewById(R.id.imgAudio1);

            RL_gl = view.findViewById(R.id.RL_gl);


            txtAudio1.setText(matni_audio.NomiSuraho[position]);
            txtDlina.setText(matni_audio.NomerSuri[position] + " | " + matni_audio.oyatho[position]);
            // Only the title stays visible; the number, verse count and duration are filled in and
            // then hidden.
            txtDlina.setVisibility(View.GONE);
            txtVremya.setText(matni_audio.dlina_sura_mishar[position]);
            txtVremya.setVisibility(View.GONE);


            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.top);
            animation.setDuration(200);
            view.startAnimation(animation);


            return view;
        }
    }

    /**
     * Asks before stopping; on yes the player is stopped and released, then the activity finishes
     * through the superclass back handler so this class's own onBackPressed, and its dialog, is
     * not entered again. "No" leaves playback running.
     */
    public void Ostanovit_audio() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Садои азон хомӯш карда мешавад!")
                .setMessage("Шумо ба ин розӣ ҳастед?")
                .setCancelable(true)
                .setPositiveButton("Ҳа",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {


                                mPlayer[0].stop();
                                mPlayer[0].release();

                                finish();
                                Azan_MainActivity.super.onBackPressed();
                            }
                        })
                .setNegativeButton("Не",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

        builder.create().show();
    }





    @Override
    public boolean onSupportNavigateUp() {

        // An interstitial that is loaded takes priority; its onAdClosed callback then continues
        // with the same playing check below.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        } else if (i_play == 1) {
            Ostanovit_audio();

        } else {
            super.onBackPressed();

        }


        return true;
    }


    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.azan_activity_main);
        getSupportActionBar().setTitle("Азон");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        listView = findViewById(R.id.list);
        listView.setVisibility(View.INVISIBLE);
        txt_azan = findViewById(R.id.txt_azan);
        txt_azan.setText("");


        seekbar = findViewById(R.id.seekbar);
        img_prew = findViewById(R.id.img_prew);
        LL_img_prew = findViewById(R.id.LL_img_prew);
        LL_img_prew.setVisibility(View.INVISIBLE);
        img_next = findViewById(R.id.img_next);
        LL_img_next = findViewById(R.id.LL_img_next);
        LL_img_next.setVisibility(View.INVISIBLE);


        play_pause = findViewById(R.id.pause_play);
        LL_pause_play = findViewById(R.id.LL_pause_play);


        text_vakt = findViewById(R.id.text_vakt);
        text_vakt0 = findViewById(R.id.text_vakt0);
        txt_vakt_center = findViewById(R.id.txt_vakt_center);
        txt_vakt_center.setVisibility(View.GONE);


        // Prepares track 0 without starting it; the callOnClick on the play/pause control further
        // down starts it.
        myid = audio.audio_hoji[k];
        mPlayer[0] = MediaPlayer.create(this, myid);


        int color = ContextCompat.getColor(getApplicationContext(), R.color.koran_mp3_colorSeekbar);


        seekbar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);


        seekbar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);


        LL_img_prew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each track change stops and releases the old player before creating a new one
                // for the new resource.
                iPlay = 1;

                mPlayer[0].stop();
                mPlayer[0].release();
                mPlayer[0] = null;

                k--;
                // Wraps backwards: with 5 tracks, k goes from 0 to 4.
                if (k < 0) {
                    k = audio.audio_hoji.length - 1;
                }

                myid = audio.audio_hoji[k];

                mPlayer[0] = MediaPlayer.create(Azan_MainActivity.this, myid);
                mPlayer[0].start();

                listView.setSelection(k);

                txt_azan.setText(matni_audio.NomerSuri[k]);

                // The completion listener belongs to one MediaPlayer instance, so it must be
                // attached again to each newly created player.
                autoNext();


            }
        });

        LL_pause_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Toggles on the player's own state; the icon is switched later by the polling
                // Runnable, not here.
                if (mPlayer[0].isPlaying()) {
                    iPlay = 0;
                    mPlayer[0].pause();
                } else {

                    iPlay = 1;
                    mPlayer[0].start();
                }

                txt_azan.setText(matni_audio.NomerSuri[k]);

                autoNext();
            }
        });


        LL_img_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iPlay = 1;
                mPlayer[0].stop();
                mPlayer[0].release();
                mPlayer[0] = null;

                k++;

                // Wraps forwards: with 5 tracks, k goes from 4 to 0.
                if (k > audio.audio_hoji.length - 1) {
                    k = 0;
                }

                myid = audio.audio_hoji[k];

                mPlayer[0] = MediaPlayer.create(Azan_MainActivity.this, myid);
                mPlayer[0].start();

                listView.setSelection(k);

                autoNext();


            }
        });


        // Starts the 100 ms polling loop; the Runnable re-posts itself on each successful run.
        myHandler.postDelayed(UpdateSongTime, 100);


        listView.setAdapter(first);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                iPlay = 1;
                // The list position is used directly as the track index, relying on both tables
                // having the same order.
                k = position;


                mPlayer[0].stop();
                mPlayer[0].release();

                myid = audio.audio_hoji[k];
                mPlayer[0] = MediaPlayer.create(Azan_MainActivity.this, myid);
                mPlayer[0].start();


                autoNext();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });


        // Runs after the listener is set; the fresh player is not playing, so this starts track 0
        // as soon as the screen opens.
        LL_pause_play.callOnClick();


        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the polling Runnable's own setProgress calls arrive with
                // fromUser false and would otherwise seek back to the spot just read. Progress is
                // in milliseconds because the max is set to the duration.
                if (fromUser) {
                    mPlayer[0].seekTo(progress);
                    autoNext();


                }
            }
        });


        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");


        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("YOUR_AZAN_INTERSTITIAL_AD_UNIT_ID");


        mInterstitialAd.loadAd(new AdRequest.Builder().build());



        // After the interstitial closes, a new one is requested for the next use, then navigation
        // continues as in the non-ad branches of onSupportNavigateUp.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());


                if (i_play == 1) {
                    Ostanovit_audio();

                } else {
                    Azan_MainActivity.super.onBackPressed();

                }

            }
        });


        adView_AzanMainAct = findViewById(R.id.adView_AzanMainAct);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView_AzanMainAct.loadAd(adRequest);


    }


    @Override
    public void onBackPressed() {

        // While audio is playing, back asks for confirmation instead of leaving.
        if (i_play == 1) {


            Ostanovit_audio();
        } else {
            super.onBackPressed();

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The polling callback is removed before the player is released so no later tick reads the
        // released player.
        myHandler.removeCallbacks(UpdateSongTime);
        mPlayer[0].release();
    }

    public void autoNext() {
        mPlayer[0].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {


                // At the last track playback stops: k returns to 0 and a new player is prepared
                // but not started, with the play icon shown. Any other track hands over to the
                // next control's click handler, which advances k and starts playback.
                if (k == audio.audio_hoji.length - 1) {
                    k = 0;


                    mPlayer[0].stop();
                    mPlayer[0].release();
                    mPlayer[0] = null;

                    play_pause.setImageResource(R.drawable.koran_mp3_ic_play_circle);


                    myid = audio.audio_hoji[k];

                    mPlayer[0] = MediaPlayer.create(Azan_MainActivity.this, myid);
                    listView.setSelection(0);
                } else {

                    LL_img_next.callOnClick();
                }


                txt_azan.setText(matni_audio.NomerSuri[k]);

            }
        });

    }


    private Runnable UpdateSongTime = new Runnable() {
        public void run() {

            try {
                // Any exception below skips the postDelayed at the end, so polling stops until the
                // Runnable is posted again.
                startTime = mPlayer[0].getCurrentPosition();

                int duration = mPlayer[0].getDuration();
                int s = duration;
                // Splits milliseconds into hours, minutes and seconds: 125000 ms gives h = 0, m =
                // 2 and s = 5000 / 1000 = 5, shown as "02:05".
                int h = s / 3600000;
                s = s - h * 60000 * 60;
                int m = s / 60000;
                s = s - m * 60000;
                s = s / 1000;

                String Mstr = "", Sstr = "";
                if (h < 10) {
                    Mstr = "0" + Integer.toString(h);
                } else {
                    Mstr = Integer.toString(h);
                }

                if (m < 10) {
                    Mstr = "0" + Integer.toString(m);
                } else {
                    Mstr = Integer.toString(m);
                }

                if (s < 10) {
                    Sstr = "0" + Integer.toString(s);
                } else {
                    Sstr = Integer.toString(s);
                }
                // Sstr holds the total duration text; Sstrs below holds the elapsed time, built
                // the same way.
                Sstr = Mstr + ":" + Sstr;

                duration = mPlayer[0].getCurrentPosition();

                s = duration;
                h = s / 3600000;
                s = s - h * 60000 * 60;
                m = s / 60000;
                s = s - m * 60000;
                s = s / 1000;

                String Mstrs = "", Sstrs = "";
                if (h < 10) {
                    Mstrs = "0" + Integer.toString(h);
                } else {
                    Mstrs = Integer.toString(h);
                }

                if (m < 10) {
                    Mstrs = "0" + Integer.toString(m);
                } else {
                    Mstrs = Integer.toString(m);
                }

                Sstrs = "";
                if (s < 10) {
                    Sstrs = "0" + Integer.toString(s);
                } else {
                    Sstrs = Integer.toString(s);
                }
                Sstrs = Mstrs + ":" + Sstrs;


                text_vakt.setText(Sstr);
                text_vakt0.setText(Sstrs);
                txt_vakt_center.setText(Sstrs + " / " + Sstr);


                // The only place i_play and the play/pause icon are updated while the screen is
                // running.
                if (mPlayer[0].isPlaying()) {
                    i_play = 1;
                    play_pause.setImageResource(R.drawable.koran_mp3_ic_pause_circle);
                } else {
                    i_play = 0;
                    play_pause.setImageResource(R.drawable.koran_mp3_ic_play_circle);
                }


                // The max is reset on every tick so it follows whichever player is current after a
                // track change.
                seekbar.setMax(mPlayer[0].getDuration());
                seekbar.setProgress((int) startTime);

                myHandler.postDelayed(this, 100);

            } catch (Exception e) {

            }

        }
    };

}
