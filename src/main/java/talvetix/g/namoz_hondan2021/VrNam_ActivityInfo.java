/*
 * Shows a list of towns, each beside a minute offset, through an inner adapter that reads two
 * parallel arrays by position.
 */
package talvetix.g.namoz_hondan2021;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class VrNam_ActivityInfo extends AppCompatActivity {

    ListView listV;

    First first = new First();

    /**
     * gorod and Razn_gorod are parallel: entry i of one pairs with entry i of the other, so both
     * must keep the same length and order; getCount uses only gorod's length.
     */
    String[] gorod = {"Душанбе", "Истаравшан", "Кӯлоб", "Хуҷанд", "Рашт", "Конибодом", "Исфара", "Ашт", "Хоруғ", "Мурғоб", "Қурғонтеппа", "Панҷакент", "Шаҳритус", "Айнӣ"};
    String[] Razn_gorod = {"0 дақ.", "-5 дақ.", "-5 дақ.", "-7 дақ.", "-7 дақ.", "-9 дақ.", "-9 дақ.", "-9 дақ.", "-12 дақ.", "-20 дақ.", "4 дақ.", "5 дақ.", "5 дақ.", "5 дақ."};

@Override
public boolean onSupportNavigateUp() {
        // Up navigation is handled as a back press.
        onBackPressed();
        return true;
        }

@SuppressLint("WrongConstant")
@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vnam_activity_info);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Маълумоти иловагӣ");

        listV = (ListView) findViewById(R.id.listV);

        listV.setAdapter(first);
        }


        /**
         * getItem and getItemId return placeholders (null and 0), so only getCount and getView
         * carry data.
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

                // A new row is inflated for every position and convertView is not reused; the RL,
                // txt_gor and txt_razn_gor fields only hold the views of the most recently built
                // row.
                convertView = getLayoutInflater().inflate(R.layout.vnam_exem_gor, null);
                txt_gor = (TextView) convertView.findViewById(R.id.txt_gor);
                txt_razn_gor = (TextView) convertView.findViewById(R.id.txt_razn_gor);

                txt_gor.setText(gorod[position]);
                txt_razn_gor.setText(Razn_gorod[position]);

                return convertView;
            }
        }
 }
