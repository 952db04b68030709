/*
 * Tests of the guide screen reached through the second main-menu row, which shows a local HTML
 * page in a WebView. The first test follows the text-size menu toggle across a destroy and reopen
 * and checks the home item; the second checks the rate item and the Up arrow.
 */
package talvetix.g.namoz_hondan2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talvetix.g.namoz_hondan2021.Screens.*;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FarziAinTojTest {

    /**
     * Asset pages for the small and the large text size; the loaded URL is how the tests tell
     * which size is in use.
     */
    static final String SMALL = "file:///android_asset/fazr_ain_taj1.html";
    static final String LARGE = "file:///android_asset/fazr_ain_taj2.html";

    /**
     * The URL most recently given to the WebView, as Robolectric records it.
     */
    static String page(FarziAinToj guide) {
        return shadowOf((WebView) guide.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void theSizeToggleSwapsThePageAndIsKeptAndHomeReloadsIt() {
        Intent intent = mainRow(2);
        ActivityController<FarziAinToj> first = open(intent, FarziAinToj.class);
        FarziAinToj guide = first.get();
        assertEquals("Таҳорат ва Намоз", guide.getTitle().toString());
        assertEquals(SMALL, page(guide));
        // The host gives a WebView no frame, so its measured height is what the layout gave it.
        assertTrue(guide.findViewById(R.id.webView).getMeasuredHeight() > 0);
        ((WebView) guide.findViewById(R.id.webView)).loadUrl("about:blank");
        // A blank page is loaded first, so the next check passes only if the Аз аввал button loads
        // the small page afresh.
        clickWord(guide.findViewById(android.R.id.content), "Аз аввал");
        assertEquals(SMALL, page(guide));

        shadowOf(guide).clickMenuItem(R.id.action_size_text);
        assertEquals(LARGE, page(guide));
        assertEquals("Андозаи ҳарфҳо калон карда шуд.", ShadowToast.getTextOfLatestToast());
        // Reopening from the same intent after destroy still shows the large page, so the choice
        // is stored beyond the activity.
        first.pause().stop().destroy();

        FarziAinToj again = open(intent, FarziAinToj.class).get();
        assertEquals(LARGE, page(again));
        ((WebView) again.findViewById(R.id.webView)).loadUrl("about:blank");
        // Home reloads the page of the kept size, the large one here; the toggle then returns to
        // small with its own toast.
        shadowOf(again).clickMenuItem(R.id.action_home);
        assertEquals(LARGE, page(again));
        shadowOf(again).clickMenuItem(R.id.action_size_text);
        assertEquals(SMALL, page(again));
        assertEquals("Андозаи ҳарфҳо хурд карда шуд.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storePageAndUpLeave() {
        FarziAinToj guide = open(mainRow(2), FarziAinToj.class).get();
        shadowOf(guide).clickMenuItem(R.id.action_bahoo);
        assertTrue(shadowOf(guide).getNextStartedActivity().getDataString().contains("/store/apps/details?id="));
        guide.onSupportNavigateUp();
        assertTrue(guide.isFinishing());
    }
}
