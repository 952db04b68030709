/*
 * Robolectric tests of the azan player, reached through the third main-menu row. Before each test
 * the media length is faked at 1000 ms and the screen is opened, so it starts playing the first
 * recording at index k 0. The tests then drive its buttons, list, seek bar, track endings, a
 * recreate and Back, and read k, the number text, the time labels and the player state.
 */
package talvetix.g.namoz_hondan2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talvetix.g.namoz_hondan2021.Screens.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AzanTest {

    Azan_MainActivity azan;

    @Before
    public void openAzan() {
        // Must come before the screen opens, so the players it creates report 1000 ms.
        knowMedia(1000);
        azan = open(mainRow(3), Azan_MainActivity.class).get();
    }

    @Test
    public void theStartPlaysTheFirstRecordingAndShowsItsTimes() {
        assertEquals("Азон", azan.getSupportActionBar().getTitle().toString());
        assertEquals(5, ((ListView) azan.findViewById(R.id.list)).getAdapter().getCount());
        // A height above zero shows that setup() laid the list out, not only filled it.
        assertTrue(azan.listView.getHeight() > 0);
        assertEquals("Азони 3", text(row(azan.listView, 2), R.id.txtAudio1));
        assertEquals(0, azan.k);
        assertTrue(azan.mPlayer[0].isPlaying());
        assertEquals("1", azan.txt_azan.getText().toString());
        // After 600 of 1000 ms the track still plays; the length label reads 00:01 and the
        // position label still reads 00:00.
        idle(600);
        assertEquals("00:01", azan.text_vakt.getText().toString());
        assertEquals("00:00", azan.text_vakt0.getText().toString());
        assertEquals(1000, azan.seekbar.getMax());
        assertEquals(R.drawable.koran_mp3_ic_pause_circle, shadowOf(azan.play_pause.getDrawable()).getCreatedFromResId());

        azan.LL_pause_play.performClick();
        assertFalse(azan.mPlayer[0].isPlaying());
        // Looper time is let pass before the play icon is read.
        idle(100);
        assertEquals(R.drawable.koran_mp3_ic_play_circle, shadowOf(azan.play_pause.getDrawable()).getCreatedFromResId());
        // The listener is called directly, as a drag to 700 would call it, and the player must
        // then seek to 700.
        shadowOf(azan.seekbar).getOnSeekBarChangeListener().onProgressChanged(azan.seekbar, 700, true);
        idle(0);
        assertEquals(700, azan.mPlayer[0].getCurrentPosition());
    }

    @Test
    public void nextAndPreviousWrapAndARowTapPlaysThatRow() {
        // From k 0, previous wraps to the last index 4, and next wraps 4 back to 0 and plays.
        azan.LL_img_prew.performClick();
        assertEquals(4, azan.k);
        assertEquals("5", azan.txt_azan.getText().toString());
        azan.LL_img_next.performClick();
        assertEquals(0, azan.k);
        assertTrue(azan.mPlayer[0].isPlaying());
        azan.listView.performItemClick(null, 2, 0);
        assertEquals(2, azan.k);
        assertTrue(azan.mPlayer[0].isPlaying());
    }

    @Test
    public void aFinishedTrackPlaysTheNextAndTheLastStopsAtTheFirst() {
        // From index 3, each 1000 ms ends one track. The first end moves to 4 and plays on; the
        // second, past the last, returns to 0 and stops.
        azan.listView.performItemClick(null, 3, 0);
        idle(1000);
        assertEquals(4, azan.k);
        assertTrue(azan.mPlayer[0].isPlaying());
        idle(1000);
        assertEquals(0, azan.k);
        assertFalse(azan.mPlayer[0].isPlaying());
        assertEquals("1", azan.txt_azan.getText().toString());
    }

    @Test
    public void aRotationReleasesThePlayerAndTheNewScreenPlaysAlone() {
        // recreate needs a controller of its own. The old instance's player must reach END,
        // meaning it was released, while the new instance plays.
        ActivityController<Azan_MainActivity> screen = open(mainRow(3), Azan_MainActivity.class);
        MediaPlayer before = screen.get().mPlayer[0];
        screen.recreate();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
        assertTrue(screen.get().mPlayer[0].isPlaying());
    }

    @Test
    public void backWhilePlayingAsksAndYesLeaves() {
        // After 100 ms of playing, Back opens a confirm dialog instead of finishing, and its
        // positive button then finishes.
        idle(100);
        azan.onBackPressed();
        assertFalse(azan.isFinishing());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Садои азон хомӯш карда мешавад!", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(azan.isFinishing());
    }
}
