/*
 * Tests of the sura list and sura text screens, reached through the fourth main-menu row: the list
 * with its player, and the text screen that a row's text area opens. Before each test the media
 * length is faked at 1000 ms. They check list contents, play and skip order, the three text
 * columns and their switches, a text size kept across a restart, player release on recreate, and
 * the Back confirm dialog.
 */
package talvetix.g.namoz_hondan2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talvetix.g.namoz_hondan2021.Screens.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SurMaidaTest {

    SurMaida_MainActivity suras;

    @Before
    public void openSuras() {
        // Set before the screen opens, so each track ends after 1000 ms of looper time.
        knowMedia(1000);
        suras = open(mainRow(4), SurMaida_MainActivity.class).get();
    }

    /** Taps the "text" part of a list row and returns the text screen's intent. */
    Intent textOf(int position) {
        // A row built straight from the adapter keeps its click handlers. Clicking its RL_gl area
        // starts the text screen, and the started intent is read back.
        row(suras.listView, position).findViewById(R.id.RL_gl).performClick();
        return shadowOf(suras).getNextStartedActivity();
    }

    @Test
    public void theListShowsTheSurasAndPlaysThem() {
        assertEquals("Сураҳои майда", suras.getTitle().toString());
        // 28 rows, at positions 0 to 27.
        assertEquals(28, suras.listView.getAdapter().getCount());
        assertTrue(suras.listView.getHeight() > 0);
        // Position 1 shows Ёсин, "36 | 83 оят" and the 1000 ms length as 00:01.
        View yaSin = row(suras.listView, 1);
        assertEquals("Ёсин", text(yaSin, R.id.txtAudio));
        assertEquals("36 | 83 оят", text(yaSin, R.id.txtDlina));
        assertEquals("00:01", text(yaSin, R.id.txtVremya));

        // Tapping the audio area plays that row, and the player's title then reads number and
        // name.
        yaSin.findViewById(R.id.RL_audio).performClick();
        idle(100);
        assertTrue(suras.mPlayer[0].isPlaying());
        assertEquals("36. Ёсин", suras.txtSuraMp3.getText().toString());
        // From index 1, two previous taps go to 0 and then wrap to 27. Next wraps 27 to 0, and
        // when that track ends after 1000 ms, play moves on to 1.
        suras.img_prew.performClick();
        suras.img_prew.performClick();
        assertEquals(27, suras.currentIndex);
        suras.img_next.performClick();
        assertEquals(0, suras.currentIndex);
        idle(1000);
        assertEquals(1, suras.currentIndex);
        assertTrue(suras.mPlayer[0].isPlaying());

        // Back while playing asks first, and the positive button finishes the screen.
        suras.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Садои сура қатъ карда мешавад!", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(suras.isFinishing());
    }

    @Test
    public void theTextScreenShowsYaSinInThreeScriptsNumbered() {
        // IndexList is the row position plus one, as a string, so position 1 gives "2".
        Intent intent = textOf(1);
        assertEquals("2", intent.getStringExtra("IndexList"));
        SurMaida_ActivityTextSura yaSin = open(intent, SurMaida_ActivityTextSura.class).get();
        assertEquals("36. Ёсин", yaSin.getTitle().toString());
        ListView verses = yaSin.findViewById(R.id.listView);
        // 84 rows: an opening row without a number, then verses 1 to 83.
        assertEquals(84, verses.getAdapter().getCount());
        View opening = row(verses, 0);
        assertEquals("", text(opening, R.id.txtRakam));
        assertEquals(yaSin.SuraAr.SuraAr1_1[0], text(opening, R.id.txtSuraArabi));
        assertEquals("Ба номи Худои бахшояндаи меҳрубон!", text(opening, R.id.txtSuraTojiki));
        // For verse 1 the Tajik column is empty while the reading column holds the text.
        View first = row(verses, 1);
        assertEquals("1", text(first, R.id.txtRakam));
        assertEquals("يسٓ", text(first, R.id.txtSuraArabi));
        assertEquals("Йасӣн", text(first, R.id.txtSuraKirilli));
        assertEquals("", text(first, R.id.txtSuraTojiki));
        assertEquals("83", text(row(verses, 83), R.id.txtRakam));

        // Position 0 gives 7 rows with no separate opening row, so row 6 is verse 7.
        SurMaida_ActivityTextSura fatiha = open(textOf(0), SurMaida_ActivityTextSura.class).get();
        ListView seven = fatiha.findViewById(R.id.listView);
        assertEquals(7, seven.getAdapter().getCount());
        assertEquals("7", text(row(seven, 6), R.id.txtRakam));
        assertEquals("Моро ба роҳи рост ҳидоят кун:", text(row(seven, 5), R.id.txtSuraTojiki));
    }

    @Test
    public void switchesAndSizeAreAppliedAndKept() {
        // Position 27 is the last row.
        Intent intent = textOf(27);
        ActivityController<SurMaida_ActivityTextSura> first = open(intent, SurMaida_ActivityTextSura.class);
        SurMaida_ActivityTextSura nas = first.get();
        // Switching the Arabic column off hides it in rows built afterwards and keeps the reading
        // column visible.
        nas.findViewById(R.id.sitch_arabi).performClick();
        ListView verses = nas.findViewById(R.id.listView);
        assertEquals(View.GONE, row(verses, 1).findViewById(R.id.txtSuraArabi).getVisibility());
        assertEquals(View.VISIBLE, row(verses, 1).findViewById(R.id.txtSuraKirilli).getVisibility());

        // The settings item shows the size panel. Its 40 button sets the row text to 40 px, since
        // getTextSize reports pixels, and the size button then shows 40.
        shadowOf(nas).clickMenuItem(R.id.settings);
        assertEquals(View.VISIBLE, nas.LL_panel_size_text.getVisibility());
        clickWord(nas.LL_panel_size_text, "40");
        assertEquals(40f, ((TextView) row(verses, 1).findViewById(R.id.txtSuraKirilli)).getTextSize(), 0.01f);
        assertEquals("40", nas.btn_andozai_harf.getText().toString());
        // Back first closes the open panel rather than leaving the screen.
        nas.onBackPressed();
        assertEquals(View.GONE, nas.LL_panel_size_text.getVisibility());
        assertFalse(nas.isFinishing());
        first.pause().stop().destroy();

        // After destroy and a reopen, the switch state, the hidden column and the size all return,
        // so all three are stored beyond the activity.
        SurMaida_ActivityTextSura again = open(intent, SurMaida_ActivityTextSura.class).get();
        ListView kept = again.findViewById(R.id.listView);
        assertFalse(again.sitch_arabi.isChecked());
        assertEquals(View.GONE, row(kept, 1).findViewById(R.id.txtSuraArabi).getVisibility());
        assertEquals("40", again.btn_andozai_harf.getText().toString());
        assertEquals(40f, ((TextView) row(kept, 1).findViewById(R.id.txtSuraKirilli)).getTextSize(), 0.01f);
    }

    @Test
    public void aRotationReleasesThePlayerOfEachScreen() {
        // Each screen's player is started, and recreate must then release it, leaving the old
        // player in state END.
        ActivityController<SurMaida_MainActivity> list = open(mainRow(4), SurMaida_MainActivity.class);
        list.get().play_pause.performClick();
        MediaPlayer before = list.get().mPlayer[0];
        list.recreate();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());

        ActivityController<SurMaida_ActivityTextSura> text = open(textOf(25), SurMaida_ActivityTextSura.class);
        text.get().img_play_pause.performClick();
        MediaPlayer playing = text.get().mPlayer[0];
        text.recreate();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
    }

    @Test
    public void playOnTheTextScreenPlaysAndBackAsksWhilePlaying() {
        // The text screen's own button plays; Back while playing asks first, and yes finishes.
        SurMaida_ActivityTextSura ikhlos = open(textOf(25), SurMaida_ActivityTextSura.class).get();
        ikhlos.img_play_pause.performClick();
        assertTrue(ikhlos.mPlayer[0].isPlaying());
        idle(100);
        ikhlos.onBackPressed();
        assertFalse(ikhlos.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(ikhlos.isFinishing());
    }
}
