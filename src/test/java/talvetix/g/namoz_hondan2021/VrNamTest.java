/*
 * Robolectric tests that drive the prayer-times screen against a local HTTP server built by
 * NamazServer from a tab-separated table, with every clock fixed at 13:00 on 17 Dec 2026. Before
 * each test a free port is chosen, the server starts there, and the JVM's HTTP proxy is pointed at
 * it, so the app's page request lands on it whatever host it names. prayerTimes opens the screen
 * from the main menu, fetched waits until the background fetch has reached the screen, and ranges
 * reads the five shown ranges for comparison with the table.
 */
package talvetix.g.namoz_hondan2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talvetix.g.namoz_hondan2021.Screens.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextClock;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import namaz.NamazServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.ZoneId;
import java.time.ZonedDateTime;

@RunWith(RobolectricTestRunner.class)
public class VrNamTest {

    /**
     * Reassigned when a test serves a different table or restarts the server; stopSite stops
     * whichever one is current.
     */
    HttpServer site;
    int port;
    Clock clock;

    /** The stand-in site on a free port of 127.0.0.1, serving 17 Dec 2026, and the clock at 13:00. */
    @Before
    public void startSite() throws Exception {
        // Port 0 lets the OS pick a free port, and the socket is closed at once so the server can
        // bind that same port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The server's clock and Android's SystemClock share this instant and zone, so the row the
        // server marks as today and the date the app reads agree; 13:00 lies inside the Пешин
        // range 12:26 - 15:25.
        ZonedDateTime oneOClock = ZonedDateTime.of(2026, 12, 17, 13, 0, 0, 0, ZoneId.systemDefault());
        clock = Clock.fixed(oneOClock.toInstant(), ZoneId.systemDefault());
        site = NamazServer.start(port, Paths.get("stubs/site/namaz/namaz.tsv"), clock);
        // The server matches requests on the path alone, so a request to any host, once routed
        // through this proxy, reaches /tj/namaz.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(port));
        SystemClock.setCurrentTimeMillis(oneOClock.toInstant().toEpochMilli());
    }

    @After
    public void stopSite() {
        site.stop(0);
    }

    /** Opens the prayer times from the main menu, shows the clocks as the system does, and lets the first tick run. */
    static ActivityController<VrNam_MainActivity> prayerTimes() {
        // Checking the target class here makes a change in the main menu's order fail at this
        // point rather than in a later assertion.
        Intent intent = mainRow(1);
        assertEquals(VrNam_MainActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<VrNam_MainActivity> screen = Robolectric.buildActivity(VrNam_MainActivity.class, intent).create();
        ((TextClock) screen.get().findViewById(R.id.txtClock)).refreshTime();
        ((TextClock) screen.get().findViewById(R.id.txt_clock_date)).refreshTime();
        // The TextClocks are refreshed between create and start, before the screen becomes
        // visible.
        screen.start().postCreate(null).resume().visible();
        idle(100);
        return screen;
    }

    /** Waits until the fetch thread has handed its result to the screen, which hides the spinner, then lets the ticks run. */
    static void fetched(VrNam_MainActivity screen) throws InterruptedException {
        // Polls at most 100 times at 50 ms, about 5 s; the spinner being hidden is the only sign
        // the result has arrived, and if it never hides, the loop simply ends and the test's
        // assertions report the failure.
        for (int i = 0; i < 100 && screen.RLprogress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            idle(0);
        }
        idle(300);
    }

    static String[] ranges(VrNam_MainActivity screen) {
        // Five views in the table's order; the table's Ғуруб column has no view here, so the
        // magrib view shows the Шом range.
        int[] ids = {R.id.bomdod_text, R.id.zuhr_text, R.id.asr_text, R.id.magrib_text, R.id.isha_text};
        String[] shown = new String[5];
        for (int i = 0; i < 5; i++) {
            shown[i] = ((TextView) screen.findViewById(ids[i])).getText().toString();
        }
        return shown;
    }

    @Test
    public void firstStartFetchesTodaysRangesAndNamesTheCurrentPrayer() throws Exception {
        VrNam_MainActivity screen = prayerTimes().get();
        fetched(screen);
        assertEquals("Вақти намоз", screen.getTitle().toString());
        assertEquals("Душанбе", text(screen.getWindow().getDecorView(), R.id.txt_loc));
        // For 13:00 on 17 Dec the Ғуруб range is skipped, so 17:09 - 18:24 is the Шом range.
        String[] expected = {"06:18 - 07:36", "12:26 - 15:25", "15:26 - 16:55", "17:09 - 18:24", "18:25 - 06:17"};
        assertEquals(String.join(",", expected), String.join(",", ranges(screen)));
        // 13:00 falls between 12:26 and 15:25, which makes Пешин the current prayer.
        assertEquals("Ҳозир Пешин", screen.txt_SeichasVrNam.getText().toString());
        assertEquals("12:26 - 15:25", screen.txt_VrNam.getText().toString());
        assertEquals(View.VISIBLE, screen.SCROLL.getVisibility());
    }

    /** A page with yesterday's row but none for today, then a today row whose hours lack the leading zero: nothing is kept. */
    @Test
    public void aPageWithoutTodaysTimesInTheirShapeKeepsNothing() throws Exception {
        Path table = Files.createTempFile("namaz", ".tsv");
        // The first table has only a 16 Dec row, so no row is marked today; the second has a 17
        // Dec row whose hours read 6:18 instead of 06:18.
        for (String today : new String[]{"\n12-16\t06:17 - 07:35\t12:25 - 15:25\t15:26 - 16:54\t16:55 - 17:05\t17:08 - 18:23\t18:24 - 06:16", "\n12-17\t6:18 - 7:36\t12:26 - 15:25\t15:26 - 16:55\t16:56 - 17:06\t17:09 - 18:24\t18:25 - 6:17"}) {
            Files.write(table, ("Сана\tБомдод\tПешин\tАср\tҒуруб\tШом\tХуфтан" + today).getBytes(StandardCharsets.UTF_8));
            // start reads the table once, so new contents need a new server on the same port.
            site.stop(0);
            site = NamazServer.start(port, table, clock);
            VrNam_MainActivity screen = prayerTimes().get();
            fetched(screen);
            // A first range of 00:00 - 00:00 and a hidden scroll view show that no times were
            // taken from the page.
            assertEquals("00:00 - 00:00", screen.namaz[0]);
            assertEquals(View.INVISIBLE, screen.SCROLL.getVisibility());
        }
    }

    @Test
    public void aCityShiftsTheRangesAndBothSurviveARestartWithoutTheSite() throws Exception {
        ActivityController<VrNam_MainActivity> first = prayerTimes();
        fetched(first.get());
        first.get().findViewById(R.id.RL_loc).performClick();
        ListView cities = first.get().bottomSheetDialog.findViewById(R.id.listV);
        assertEquals(14, cities.getAdapter().getCount());
        // Хуҷанд is seven minutes behind the base city: 12:26 - 15:25 becomes 12:19 - 15:18 and
        // 18:25 - 06:17 becomes 18:18 - 06:10, so both ends of every range shift.
        assertEquals("-7 дақ.", text(row(cities, 3), R.id.txt_razn_gor));
        cities.performItemClick(row(cities, 3), 3, 0);
        idle(100);
        assertEquals("Хуҷанд", first.get().txt_loc.getText().toString());
        assertEquals("12:19 - 15:18", ranges(first.get())[1]);
        assertEquals("18:18 - 06:10", ranges(first.get())[4]);
        first.pause().stop();
        // With the server stopped, the second screen can only get the city and shifted ranges from
        // what the first screen stored.
        site.stop(0);

        VrNam_MainActivity again = prayerTimes().get();
        idle(200);
        assertEquals("Хуҷанд", again.txt_loc.getText().toString());
        // 06:18 - 07:36 minus seven minutes; at 13:00 the shifted Пешин range 12:19 - 15:18 is
        // still current.
        assertEquals("06:11 - 07:29", ranges(again)[0]);
        assertEquals("Ҳозир Пешин", again.txt_SeichasVrNam.getText().toString());
    }

    @Test
    public void offlineShowsTheBannerUntilItIsClicked() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the screen detects being offline; stopping the server as
        // well keeps any fetch from succeeding.
        shadowOf(network).setActiveNetworkInfo(null);
        site.stop(0);
        VrNam_MainActivity screen = prayerTimes().get();
        View banner = screen.findViewById(R.id.LL_ERROR_INTERNET);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.INVISIBLE, screen.SCROLL.getVisibility());
        banner.performClick();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        // Still offline, the update button brings the banner back.
        screen.findViewById(R.id.updateButton).performClick();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void sendSharesTheDateCityAndRangesAfterAsking() throws Exception {
        VrNam_MainActivity screen = prayerTimes().get();
        fetched(screen);
        // Sending first asks for confirmation with the date and city; the text is shared only
        // after the positive button.
        shadowOf(screen).clickMenuItem(R.id.action_send);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Вақти намоз барои имрӯз 17.12.2026 дар Душанбе.", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The chooser carries the actual send intent in EXTRA_INTENT, and the shared text lies in
        // that inner intent.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // startsWith allows more text after the ranges; as on screen, Ғуруб is left out of the
        // list.
        assertTrue(shared, shared.startsWith("Вақти намоз барои имрӯз 17.12.2026 дар Душанбе:\n  Бомдод  06:18 - 07:36\n"
                + "  Пешин  12:26 - 15:25\n  Аср  15:26 - 16:55\n  Шом  17:09 - 18:24\n  Хуфтан  18:25 - 06:17.\n"));

        shadowOf(screen).clickMenuItem(R.id.action_podel);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
        shadowOf(screen).clickMenuItem(R.id.action_ad);
        // Only the store path is checked, so the id that follows may be anything.
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().contains("/store/apps/dev?id="));
        shadowOf(screen).clickMenuItem(R.id.action_bahoguzori);
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().contains("/store/apps/details?id="));
    }

    @Test
    public void infoListsTheFourteenCitiesWithTheirOffsets() {
        VrNam_MainActivity screen = prayerTimes().get();
        shadowOf(screen).clickMenuItem(R.id.action_info);
        VrNam_ActivityInfo info = open(shadowOf(screen).getNextStartedActivity(), VrNam_ActivityInfo.class).get();
        ListView cities = info.findViewById(R.id.listV);
        assertEquals(14, cities.getAdapter().getCount());
        assertEquals("Мурғоб", text(row(cities, 9), R.id.txt_gor));
        // Мурғоб, row 9, is twenty minutes behind the base city.
        assertEquals("-20 дақ.", text(row(cities, 9), R.id.txt_razn_gor));
        assertEquals("Маълумоти иловагӣ", info.getTitle().toString());
    }

    @Test
    public void backAndUpAskBeforeLeavingAndEachAnswerLeaves() {
        ActivityController<VrNam_MainActivity> leaving = prayerTimes();
        VrNam_MainActivity screen = leaving.get();
        screen.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Cancel finishes the screen too, so every answer in the exit dialog leaves.
        exit.findViewById(R.id.cancel).performClick();
        assertTrue(screen.isFinishing());
        leaving.pause().stop().destroy();
        // Once the screen is destroyed, no tick may write the label again, so the blank text must
        // survive the 200 ms idle.
        screen.txt_SeichasVrNam.setText("");
        idle(200);
        assertEquals("", screen.txt_SeichasVrNam.getText().toString());

        VrNam_MainActivity rate = prayerTimes().get();
        // Going up opens the rating dialog; a rating of 5 opens the store details page and
        // finishes the screen.
        rate.onSupportNavigateUp();
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingbar)).setRating(5);
        assertTrue(shadowOf(rate).getNextStartedActivity().getDataString().contains("/store/apps/details?id="));
        assertTrue(rate.isFinishing());
    }
}
