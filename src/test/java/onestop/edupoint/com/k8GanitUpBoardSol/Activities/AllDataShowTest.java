/*
 * Robolectric tests of the chapter PDF screen, opened with the chapter number in the "Type" extra.
 * They check the toolbar, the page count read from the chapter's PDF, the page-jump dialog's
 * checks, the night and day backgrounds, and the interstitial that page 21 brings up. Helpers
 * drive the screen through its menu items and the dialog's positive button.
 */
package onestop.edupoint.com.k8GanitUpBoardSol.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import onestop.edupoint.com.k8GanitUpBoardSol.R;

@RunWith(RobolectricTestRunner.class)
public class AllDataShowTest {

    /**
     * setup takes the activity through create, start and resume, so the PDF is loaded and the menu
     * exists when this returns.
     */
    private static AllDataShow open(String chapter) {
        Intent intent = new Intent().putExtra("Type", chapter);
        return Robolectric.buildActivity(AllDataShow.class, intent).setup().get();
    }

    /**
     * Depth-first search that returns the first view of the type, including the view itself, or
     * null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The latest dialog is whichever one the search action opened; the cast expects an androidx
     * AlertDialog.
     */
    private static AlertDialog jumpDialog(AllDataShow activity) {
        shadowOf(activity).clickMenuItem(R.id.action_search);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Returns the field, so callers can read the error it was given after the click.
     */
    private static EditText enter(AlertDialog dialog, String input) {
        EditText pageField = find(dialog.getWindow().getDecorView(), EditText.class);
        pageField.setText(input);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return pageField;
    }

    @Test
    public void opensTheChapterPdfNamedByType() {
        AllDataShow activity = open("5");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("K8 गणित Ch-5", toolbar.getTitle().toString());
        assertEquals("✌Demo Learning Studio✌", toolbar.getSubtitle().toString());
        // The counts come from the PDF assets of chapter 5 (3 pages) and chapter 18 (22 pages).
        assertEquals(3, activity.pdfView.getPageCount());
        assertEquals(22, open("18").pdfView.getPageCount());

        // The first ImageButton in the toolbar is its navigation (Up) button.
        find(toolbar, ImageButton.class).performClick();
        assertTrue("the Up arrow leaves the screen", activity.isFinishing());
    }

    @Test
    public void jumpsToTheTypedPage() {
        AllDataShow activity = open("5");
        AlertDialog dialog = jumpDialog(activity);
        assertTrue(dialog.isShowing());
        enter(dialog, "3");
        assertFalse(dialog.isShowing());
        // The page is typed one-based and stored zero-based: "3" becomes 2.
        assertEquals(Integer.valueOf(2), activity.pageNumber);
    }

    @Test
    public void invalidPageKeepsTheDialogOpen() {
        AllDataShow activity = open("5");
        AlertDialog dialog = jumpDialog(activity);
        // These cover empty input, zero, one past the last of chapter 5's 3 pages, a leading sign,
        // and a number beyond int range. Each one must leave the dialog up and show the error.
        for (String input : new String[]{"", "0", "4", "+2", "99999999999"}) {
            EditText pageField = enter(dialog, input);
            assertTrue(input, dialog.isShowing());
            assertEquals(input, "invalid_page_number", pageField.getError().toString());
        }
        // 0 is the first page that the viewer reports on load, so no rejected input moved it.
        assertEquals(Integer.valueOf(0), activity.pageNumber);
    }

    @Test
    public void nightAndDayModeSwitchTheViewer() {
        AllDataShow activity = open("1");
        shadowOf(activity).clickMenuItem(R.id.action_nightmode);
        // 0xFF212121 and 0xFFF5F5F5 are the colors that PDFView.setNightMode sets for night and
        // day.
        assertEquals(0xFF212121, ((ColorDrawable) activity.pdfView.getBackground()).getColor());
        shadowOf(activity).clickMenuItem(R.id.action_daymode);
        assertEquals(0xFFF5F5F5, ((ColorDrawable) activity.pdfView.getBackground()).getColor());
    }

    @Test
    public void reachingPage21ShowsAnInterstitial() {
        AllDataShow activity = open("18");
        // Page 20 is one short of the trigger, and a full second of idling shows that no ad was
        // created.
        enter(jumpDialog(activity), "20");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull("other pages request no ad", activity.mInterstitialAd);

        enter(jumpDialog(activity), "21");
        assertNotNull(activity.mInterstitialAd);
        // Right after page 21 the ad exists but is still loading; it reports loaded one second
        // later, and showing it posts the toast that starts with "Ad".
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ad"));
    }
}
