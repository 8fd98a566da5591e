/*
 * Tests the chapter list screen: its toolbar and 18 rows, taps that open AllDataShow with the
 * one-based chapter number as "Type", the interstitial shown before some chapters, and the dialog
 * that back opens. Each test gets a new activity whose ad starts loading at setup, and the looper
 * is idled to let loads and posted callbacks run.
 */
package onestop.edupoint.com.k8GanitUpBoardSol.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import onestop.edupoint.com.k8GanitUpBoardSol.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Ads report loaded one second after loadAd is called.
     */
    private static final Duration AD_LOAD = Duration.ofSeconds(1);
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * RecyclerView binds only rows near the screen, so it scrolls there and idles for layout
     * first; otherwise the holder lookup returns null and this throws.
     */
    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the row as a finger would, with a down and an up on its middle. */
    private void tap(int position) {
        View row = row(position);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The row's left and top are relative to the list, which matches the coordinates that
        // dispatchTouchEvent on the list expects.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, so GestureDetector takes it as a
        // single tap and not as a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private String openedChapter() {
        // Consumes the next started intent, so each call checks only one navigation.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllDataShow.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("Type");
    }

    @Test
    public void listsTheEighteenChaptersInOrder() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("K8-गणित-UPBoard-Sol", toolbar.getTitle().toString());
        assertEquals("✌Example Studio Apps✌", toolbar.getSubtitle().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(18, list.getAdapter().getItemCount());
        assertEquals("1: परिमेय संख्याओं पर संक्रियाएँ", text(row(0), R.id.title));
        assertEquals("K-8 UPBoard गणित", text(row(0), R.id.book));
        assertEquals("2: वर्गमूल", text(row(1), R.id.title));
        assertEquals("18: क्षेत्रमिति (मेंसुरेशन)", text(row(17), R.id.title));
        assertEquals("K-8 UPBoard गणित", text(row(17), R.id.book));
    }

    @Test
    public void tapOnARowOpensThatChapter() {
        // "Type" is the row position plus one: row 1 gives "2", row 16 gives "17".
        tap(1);
        assertEquals("2", openedChapter());
        tap(16);
        assertEquals("17", openedChapter());
    }

    @Test
    public void loadedInterstitialIsShownBeforeAGatedChapterOpens() {
        // The wait lets the interstitial requested at setup become loaded before the tap.
        shadowOf(getMainLooper()).idleFor(AD_LOAD);
        tap(2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ad"));
        // show uses up the loaded ad and only posts onAdClosed, so no chapter has opened yet.
        assertFalse(activity.mInterstitialAd.isLoaded());

        // Idling runs onAdClosed, which opens chapter 3 and requests the next ad.
        shadowOf(getMainLooper()).idle();
        assertEquals("3", openedChapter());
        shadowOf(getMainLooper()).idleFor(AD_LOAD);
        assertTrue("the next ad is requested", activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void gatedChapterOpensAtOnceWithoutALoadedAd() {
        // Without idling, no ad has loaded, so chapter 7 must open at once and no toast appears.
        tap(6);
        assertEquals("7", openedChapter());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void exitDialogClosesLeavesOrOpensTheWebsite() {
        activity.onBackPressed();
        // The dialog is fetched once, so each later back press must show this same instance again,
        // or the clicks would reach a dismissed dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.closeme).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog.findViewById(R.id.btn_cancel).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.weblink)), browser.getData());
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Only btn_okay finishes the activity; closeme and btn_cancel dismiss the dialog and leave
        // it running.
        activity.onBackPressed();
        dialog.findViewById(R.id.btn_okay).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
