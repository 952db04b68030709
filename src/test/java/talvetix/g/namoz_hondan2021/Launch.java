/*
 * Runnable start for the tests: main runs the nested Robolectric test with JUnit and exits with 0
 * on success or 1 otherwise. The test reads the launcher activity from the package's launch intent
 * and builds it. It then prints the activity's title and each main-menu row's text, numbered from
 * 1.
 */
package talvetix.g.namoz_hondan2021;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: builds the manifest's launcher activity under Robolectric and prints what it shows. */
public class Launch {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Start {
        @Test
        public void start() throws Exception {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            // This is null when the manifest names no launcher activity, and the next line then
            // throws NullPointerException.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(main, launch).setup().get();
            System.out.println(activity.getTitle());
            ListAdapter rows = ((ListView) activity.findViewById(R.id.lvMain)).getAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                // Rows are built from the adapter with no parent, so every row prints, not only
                // those on screen.
                TextView text = rows.getView(i, null, null).findViewById(R.id.txt_taj1);
                System.out.println((i + 1) + ". " + text.getText());
            }
        }
    }
}
