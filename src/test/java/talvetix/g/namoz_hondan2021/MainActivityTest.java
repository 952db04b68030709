/*
 * Robolectric tests of the main menu and the screens behind it: the six rows, the options items,
 * the clock screen and the list of 99 names. Rows are opened through Screens.mainRow, which taps a
 * row on a freshly built menu and returns the intent it started.
 */
package talvetix.g.namoz_hondan2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talvetix.g.namoz_hondan2021.Screens.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.ZoneId;
import java.time.ZonedDateTime;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachRowShowsItsTitleAndIconAndOpensItsScreen() {
        // screens and titles follow the menu rows in order, at indexes 0 to 5.
        Class<?>[] screens = {VrNam_MainActivity.class, FarziAinToj.class, Azan_MainActivity.class,
                SurMaida_MainActivity.class, Tasbih_MainActivity.class, Activity99im_all.class};
        String[] titles = {"Вақти намоз", "Таҳорат ва Намоз", "Азон", "Сураҳои майда", "Тасбеҳ", "99 номи Аллоҳ"};
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.lvMain);
        assertEquals(6, list.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(titles[i], text(row(list, i), R.id.txt_taj1));
            ImageView icon = row(list, i).findViewById(R.id.imggggg1);
            // Each row's icon must be the drawable at the same index of the menu's icon array.
            assertEquals(main.podtext.icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // mainRow counts from 1, so row i + 1 is list position i.
            Intent opened = mainRow(i + 1);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Only position 3 carries the extra, with the value "4"; every other row carries none.
            assertEquals(i == 3 ? "4" : null, opened.getStringExtra("IndexArabi_Kirilli_Tarjuma"));
        }
        // The rows are on the screen, and a finger on each one shown opens its screen.
        assertTrue(list.getHeight() > 0);
        // The list's children are only the rows laid out on screen. getFirstVisiblePosition() plus
        // the child index gives each child's list position, and a real touch on it must open that
        // row's screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            tap(main, list.getChildAt(i));
            assertEquals(screens[list.getFirstVisiblePosition() + i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void optionsOpenStorePagesVersionAndTheClock() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each store item starts an intent whose data string is checked: the rate item names this
        // package, and the other item names a developer page.
        shadowOf(main).clickMenuItem(R.id.action_osenka);
        assertEquals("https://play.google.com/store/apps/details?id=talvetix.g.namoz_hondan2021",
                shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main).clickMenuItem(R.id.action_dig_barn);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/dev?id="));

        shadowOf(main).clickMenuItem(R.id.action_info);
        AlertDialog version = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Намоз хондан", shadowOf(version).getTitle().toString());
        assertEquals("Версияи 1.0", shadowOf(version).getMessage().toString());

        // The last item opens the clock screen. The system clock is fixed before that screen is
        // built, and refreshTime makes both clocks read it, so the time shows 12:05:09 and the
        // date reads in day.month.year order.
        shadowOf(main).clickMenuItem(R.id.action_bahoo);
        long noon = ZonedDateTime.of(2026, 12, 17, 12, 5, 9, 0, ZoneId.systemDefault()).toInstant().toEpochMilli();
        SystemClock.setCurrentTimeMillis(noon);
        ActNov_ActivityRealTime clock = open(shadowOf(main).getNextStartedActivity(), ActNov_ActivityRealTime.class).get();
        assertEquals("Вақти ҳозира", clock.getTitle().toString());
        TextClock time = clock.findViewById(R.id.txtClock);
        TextClock date = clock.findViewById(R.id.txt_clock_date);
        time.refreshTime();
        date.refreshTime();
        assertEquals("12:05:09", time.getText().toString());
        assertEquals("17.12.2026", date.getText().toString());
        // Up reports that it was handled and finishes the screen.
        assertTrue(clock.onSupportNavigateUp());
        assertTrue(clock.isFinishing());
    }

    @Test
    public void theNinetyNineNamesAreListedInOrder() {
        // The sixth row opens the names list; the two ends check numbering 1 and 99 and both
        // spellings.
        Activity99im_all names = open(mainRow(6), Activity99im_all.class).get();
        ListView list = names.findViewById(R.id.listV);
        assertEquals(99, list.getAdapter().getCount());
        assertEquals("1", text(row(list, 0), R.id.txt_info));
        assertEquals("الرحمن", text(row(list, 0), R.id.txt_arab));
        assertEquals("Ар-Раҳмон", text(row(list, 0), R.id.txt_taj1));
        assertEquals("99", text(row(list, 98), R.id.txt_info));
        assertEquals("Ас-Сабур", text(row(list, 98), R.id.txt_taj1));
        assertEquals("99 номи Аллоҳ", names.getTitle().toString());
        names.onSupportNavigateUp();
        assertTrue(names.isFinishing());
    }
}
