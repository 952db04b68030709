/*
 * Shows a list of sections and opens a matching activity when a row or the "bahoo" menu item is
 * chosen, placing an interstitial ad in front of that navigation. Each tap first records the
 * pending action in the shared fields put and adState. If an ad is loaded it is shown, and the ad
 * listener's onAdClosed performs the recorded navigation. Otherwise the activity starts at once.
 * The inner adapter First builds each row from the parallel text and icon arrays of podtext. A
 * banner ad is loaded once in onCreate.
 */
package talvetix.g.namoz_hondan2021;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * All navigation goes through onCreate's listeners and onOptionsItemSelected, which share the put
 * and adState fields.
 */
public class MainActivity extends AppCompatActivity {

    LinearLayout LL_pos_pol_sur,listLayout;
    RelativeLayout rootLayout;
    ListView listView;
    TextView  txt_pos_sura,txxxxt,txxxxt1,txxxxt2,timer,timer_msg,txt_nomer1,txt_nomer2;
    TextView txt_mavkei_ohirin,txt_rakami_sura, txt_arabi;
    EditText editttt,edit,ed_nomer1;
    Button BTN,text_toast;

    /**
     * put holds the one-based row number as a string; it is written by the click handler and read
     * later by onAdClosed.
     */
    String MAVK_OHIR_in,COLOR_TEXT_in,selectedSura,put;
    String POS_LIST_in, POS_OYAT_in;
    int k_posList,k_posOyat;
    int k_mavk_oh;
    int pos;

    String editText="";
    String text="";
    Integer id_in=0;

    int randomIndex=0;
    int pageCounter;
    int offset=1;
    /**
     * With offset 1 this evaluates to 114, which random() uses as its exclusive upper bound.
     */
    int suraCount=115-offset;
    int step=1;
    int nachalo=1;
    int lastFirstVisibleItem;
    // action to run after the interstitial closes: 0 list item, 1 menu item
    int adState=-1;

    Animation animLeftIn,animRightIn,animFade;

    InterstitialAd mInterstitialAd;

    /**
     * Its podtext array sets the row count, and its icons array is read at the same index, so
     * icons needs at least as many entries as podtext.
     */
    MaiSur_ClassTextSuraho podtext=new MaiSur_ClassTextSuraho();
    ProgressBar progressBar,hiddenProgressBar;

    First first;

    private AdView adView_MainAct;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {getMenuInflater().inflate(R.menu.menu_main_activ, menu);return true;}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {int id=item.getItemId();


        if(id==R.id.action_osenka)
        {startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=talvetix.g.namoz_hondan2021")));return true;}

        if(id==R.id.action_dig_barn)
        {startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000")));return true;}

        if(id==R.id.action_info){VersionInfo();return true;}

        // adState is set before show() so that onAdClosed knows to open ActNov_ActivityRealTime
        // once the ad is dismissed.
        if(id==R.id.action_bahoo){adState=1;
            // While no ad is loaded, including the time just after a close when the reload is
            // still in flight, navigation happens immediately instead.
            if(mInterstitialAd.isLoaded()){mInterstitialAd.show();}
            else{startActivity(new Intent(this, ActNov_ActivityRealTime.class));}
            return true;}

        return super.onOptionsItemSelected(item);}

    /**
     * The positive button's listener is empty, so pressing it only dismisses the dialog, as
     * cancelling does.
     */
    public void VersionInfo() {AlertDialog.Builder b=new AlertDialog.Builder(this);
        b.setTitle(R.string.app_name)
                .setMessage(R.string.version)
                .setCancelable(true)
                .setPositiveButton("ok",new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which) {}});
        b.create().show();}

    Toast c_toast;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        txxxxt = (TextView) findViewById(R.id.txxxxt);
        txxxxt.setVisibility(View.GONE);

        txxxxt1 = (TextView) findViewById(R.id.txxxxt1);
        txxxxt1.setVisibility(View.GONE);

        txxxxt2 = (TextView) findViewById(R.id.txxxxt2);
        txxxxt2.setVisibility(View.GONE);

        txt_mavkei_ohirin = (TextView) findViewById(R.id.txt_mavkei_ohirin);
        txt_rakami_sura = (TextView) findViewById(R.id.txt_rakami_sura);
        txt_pos_sura = (TextView) findViewById(R.id.txt_pos_sura);
        txt_arabi = (TextView) findViewById(R.id.txt_arabi);

        LL_pos_pol_sur = (LinearLayout) findViewById(R.id.LL_pos_pol_sur);
        LL_pos_pol_sur.setVisibility(View.GONE);


        listView = (ListView) findViewById(R.id.lvMain);
        first=new First();
        listView.setAdapter(first);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() { @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // With nachalo at 1, row 0 becomes "1" and row 5 becomes "6"; adState 0 tells
            // onAdClosed to repeat this same dispatch.
            put=Integer.toString(position+nachalo); adState=0;
            if(mInterstitialAd.isLoaded()){mInterstitialAd.show();}
            else{if(put.equals("1")){Intent io=new Intent(MainActivity.this,VrNam_MainActivity.class);
                startActivity(io);}

                else if(put.equals("2")){Intent io=new Intent(MainActivity.this,FarziAinToj.class);
                    startActivity(io);}


                else if(put.equals("3")){Intent io=new Intent(MainActivity.this,Azan_MainActivity.class);
                    startActivity(io);}

                else if(put.equals("4")){Intent io=new Intent(MainActivity.this,SurMaida_MainActivity.class);
                    // Only the fourth entry passes its row number along, under the
                    // "IndexArabi_Kirilli_Tarjuma" key.
                    io.putExtra("IndexArabi_Kirilli_Tarjuma",put);
                    startActivity(io);}

                else if(put.equals("5")){Intent io=new Intent(MainActivity.this,Tasbih_MainActivity.class);
                    startActivity(io);}

                else if(put.equals("6")){Intent io=new Intent(MainActivity.this,Activity99im_all.class);
                    startActivity(io);}

            }


        }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int sych_state) {}


            public void onScroll(AbsListView view, int firstItem, int visibleCount, int lastItem) {}
        });


        txt_rakami_sura.setVisibility(View.GONE);
        txt_pos_sura.setVisibility(View.GONE);

        // The SDK is initialized before the interstitial is created and its first load is
        // requested.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {@Override
        public void onAdClosed() {
            // A new ad is requested as soon as the old one closes, because a shown interstitial
            // cannot be shown again; until that load finishes, taps navigate directly.
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // Any other adState value, such as -1 or the 3 set by actTextSura, closes the ad
            // without navigating.
            if(adState==0){
                if(put.equals("1")){Intent io=new Intent(MainActivity.this,VrNam_MainActivity.class);
                    startActivity(io);}

                else if(put.equals("2")){Intent io=new Intent(MainActivity.this,FarziAinToj.class);
                    startActivity(io);}

                else if(put.equals("3")){Intent io=new Intent(MainActivity.this,Azan_MainActivity.class);
                    startActivity(io);}

                else if(put.equals("4")){Intent io=new Intent(MainActivity.this,SurMaida_MainActivity.class);
                    io.putExtra("IndexArabi_Kirilli_Tarjuma",put);
                    startActivity(io);}

                else if(put.equals("5")){Intent io=new Intent(MainActivity.this,Tasbih_MainActivity.class);
                    startActivity(io);}

                else if(put.equals("6")){Intent io=new Intent(MainActivity.this,Activity99im_all.class);
                    startActivity(io);}
            }
            
            else if(adState==1){Intent io=new Intent(MainActivity.this,ActNov_ActivityRealTime.class);
                startActivity(io);}
            

        }});


        // The banner is loaded once here and is independent of the interstitial flow.
        adView_MainAct=(AdView)findViewById(R.id.adView_MainAct);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView_MainAct.loadAd(adRequest);

        // With k_posList at its default 0, this leaves the list at its first row.
        listView.setSelection(k_posList);

    }

    @Override
    public void onBackPressed() {
        // Calling finish() closes this activity directly instead of running the default back
        // handling.
        finish();
    }


    /**
     * Math.random() returns a value in [0,1), so scaling by 114 and truncating gives an index from
     * 0 to 113 inclusive.
     */
    public void random(){randomIndex=(int) (Math.random()*suraCount);}

    /**
     * getItem returns null and getItemId returns 0, so clicks can rely only on the position
     * argument.
     */
    public class First extends BaseAdapter{

        @Override
        public int getCount() {return podtext.podtext.length;}

        @Override
        public Object getItem(int i) {return null;}

        @Override
        public long getItemId(int i) {return 0;}

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The recycled view argument is ignored, so every call inflates a new row, and the
            // entry animation replays whenever a row scrolls into view.
            view=getLayoutInflater().inflate(R.layout.exem_main_act________,null);

            TextView txt_info,txt_arabi,txt_taj1,txt_trans;
            ImageView imageView;

            txt_taj1=(TextView)view.findViewById(R.id.txt_taj1);
            txt_arabi=(TextView)view.findViewById(R.id.txt_arab);
            txt_trans=(TextView)view.findViewById(R.id.txt_perevod);
            txt_info=(TextView)view.findViewById(R.id.txt_info);

            imageView=(ImageView)view.findViewById(R.id.imggggg1);
            imageView.setImageResource(podtext.icons[i]);

            txt_taj1.setText(podtext.podtext[i]);
            // Only the title and icon stay visible; the Arabic and translation views keep their
            // space, while the info view collapses.
            txt_arabi.setVisibility(View.INVISIBLE);
            txt_trans.setVisibility(View.INVISIBLE);
            txt_info.setVisibility(View.GONE);

            // The font is read from assets on every getView call rather than once.
            Typeface typeFace= Typeface.createFromAsset(getAssets(),"fonts/lobster.ttf");
            txt_taj1.setTypeface(typeFace);

            // The loaded slide-in animation's duration is overridden to 200 ms before it starts on
            // the row.
            Animation anim_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_left_in);
            anim_in.setDuration(200);view.startAnimation(anim_in);

            return view;
        }
    }


    /**
     * Setting adState to 3 matches no branch in onAdClosed, and selectedSura is the one-based form
     * of k_posList, for example 0 becomes "1".
     */
    public void actTextSura(View v){adState=3;
        selectedSura=Integer.toString(k_posList+1); }




}
