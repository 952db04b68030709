/*
 * Shows the clock layout under a fixed title, with an Up arrow in the action bar.
 * onSupportNavigateUp sends the Up arrow down the Back path and returns true, which closes the
 * screen.
 */
package talvetix.g.namoz_hondan2021;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the current time and date.
 */
public class ActNov_ActivityRealTime extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actnov_activity_real_time);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Вақти ҳозира");
    }
}
