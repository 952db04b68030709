/*
 * Tests of the counter screen on the fifth main-menu row. Each test opens it with a 100 ms media
 * length. restart runs pause, stop and destroy on that instance and opens a fresh one from the
 * same intent, so any value read after it must have been stored. The tests cover counting with
 * vibration, the wrap at 100000, the round sound, reset, and the vibration and icon-bar toggles.
 */
package talvetix.g.namoz_hondan2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talvetix.g.namoz_hondan2021.Screens.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TasbihTest {

    /**
     * Kept so that restart can reopen the screen with the intent the menu gave.
     */
    Intent intent;
    ActivityController<Tasbih_MainActivity> first;
    Tasbih_MainActivity tasbih;

    @Before
    public void openTasbih() {
        knowMedia(100);
        intent = mainRow(5);
        first = open(intent, Tasbih_MainActivity.class);
        tasbih = first.get();
    }

    Tasbih_MainActivity restart() {
        first.pause().stop().destroy();
        return open(intent, Tasbih_MainActivity.class).get();
    }

    /**
     * The resource id the icon's drawable was made from, as Robolectric records it.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tapsCountAndTheCountIsRestoredFromTheDatabase() {
        assertEquals("Тасбеҳ", tasbih.getTitle().toString());
        assertEquals("0", tasbih.textView.getText().toString());
        for (int i = 0; i < 3; i++) {
            tasbih.imageCount.performClick();
        }
        assertEquals("3", tasbih.textView.getText().toString());
        // Each tap vibrates, and the last vibration lasted 80 ms.
        assertEquals(80, shadowOf((Vibrator) tasbih.getSystemService(Vibrator.class)).getMilliseconds());
        assertEquals("3", restart().textView.getText().toString());
    }

    @Test
    public void theCountWrapsAtOneHundredThousand() {
        // The field is set directly, and one tap past 99999 shows 0.
        tasbih.count = 99999;
        tasbih.imageCount.performClick();
        assertEquals("0", tasbih.textView.getText().toString());
    }

    @Test
    public void withSoundOnTheRoundSoundPlaysOnEachMultipleOfTheRound() {
        // Turning sound on changes the icon, and the dialog's 11 button sets a round of 11.
        tasbih.img_audio.performClick();
        assertEquals(R.drawable.tasbih_audio_1_style, icon(tasbih.img_audio));
        tasbih.img_schet.performClick();
        Dialog round = ShadowDialog.getLatestDialog();
        round.findViewById(R.id.btn_kr11).performClick();
        assertEquals("Давр: 11", tasbih.textView_krug.getText().toString());
        // Ten taps play only the tap sound; the eleventh, a multiple of 11, also starts the round
        // sound in mPlayer1.
        for (int i = 0; i < 10; i++) {
            tasbih.imageCount.performClick();
        }
        assertTrue(tasbih.mPlayer[0].isPlaying());
        assertFalse(tasbih.mPlayer1[0].isPlaying());
        tasbih.imageCount.performClick();
        MediaPlayer roundSound = tasbih.mPlayer1[0];
        assertTrue(roundSound.isPlaying());
        // When the tap sound ends, the round player must stay the same object and keep playing.
        shadowOf(tasbih.mPlayer[0]).invokeCompletionListener();
        assertSame(roundSound, tasbih.mPlayer1[0]);
        assertTrue(roundSound.isPlaying());

        // The round, the sound setting and the count of 11 all return after restart.
        Tasbih_MainActivity again = restart();
        assertEquals("Давр: 11", again.textView_krug.getText().toString());
        assertEquals(R.drawable.tasbih_audio_1_style, icon(again.img_audio));
        assertEquals("11", again.textView.getText().toString());
    }

    @Test
    public void resetAsksAndYesSetsZero() {
        tasbih.imageCount.performClick();
        // Reset asks first; yes sets 0, and that 0 also survives restart.
        tasbih.imageReset.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ҳисоб ба сифр баробар карда мешавад!", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("0", tasbih.textView.getText().toString());
        assertEquals("0", restart().textView.getText().toString());
    }

    @Test
    public void vibrationOffIsSavedAndStopsTheVibration() {
        // Turning vibration off changes the icon and leaves the vibrator idle on the next tap, and
        // the setting is stored.
        tasbih.img_vabrate.performClick();
        assertEquals(R.drawable.tasbih_vibrate_0_style, icon(tasbih.img_vabrate));
        tasbih.imageCount.performClick();
        assertFalse(shadowOf((Vibrator) tasbih.getSystemService(Vibrator.class)).isVibrating());
        assertEquals(R.drawable.tasbih_vibrate_0_style, icon(restart().img_vabrate));
    }

    @Test
    public void theIconBarToggleHidesTheBarAndIsSaved() {
        // Looper work queued at start runs before the bar's visibility is read.
        idle(0);
        assertEquals(View.VISIBLE, tasbih.LL_znachki.getVisibility());
        // A word in the icon bar opens the store page.
        clickWord(tasbih.LL_znachki, "Баҳо диҳед");
        assertTrue(shadowOf(tasbih).getNextStartedActivity().getDataString().contains("/store/apps/details?id="));
        // The act_apps item hides the bar, and the hidden state survives restart.
        shadowOf(tasbih).clickMenuItem(R.id.act_apps);
        assertEquals(View.GONE, tasbih.LL_znachki.getVisibility());
        Tasbih_MainActivity again = restart();
        idle(0);
        assertEquals(View.GONE, again.LL_znachki.getVisibility());

        shadowOf(again).clickMenuItem(R.id.action_bahoo);
        assertTrue(shadowOf(again).getNextStartedActivity().getDataString().contains("/store/apps/details?id="));
    }
}
