package onestop.edupoint.com.k8GanitUpBoardSol.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import onestop.edupoint.com.k8GanitUpBoardSol.R;

/** The banner and the share and rate actions, which each screen has its own code for. */
@RunWith(RobolectricTestRunner.class)
public class BothScreensTest {
    /**
     * This must match the application id, because the share text and the rate links are both
     * checked against it.
     */
    private static final String PACKAGE = "onestop.edupoint.com.k8GanitUpBoardSol";
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=" + PACKAGE;

    /**
     * Each call builds new activities, so each test starts with fresh screens whose banners have
     * just begun loading.
     */
    private static List<Activity> screens() {
        return Arrays.asList(
                Robolectric.buildActivity(MainActivity.class).setup().get(),
                Robolectric.buildActivity(AllDataShow.class, new Intent().putExtra("Type", "1")).setup().get());
    }

    @Test
    public void bannerShowsOnceItsAdHasLoaded() {
        List<Activity> screens = screens();
        for (Activity screen : screens) {
            assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
        }
        // One second is the delay after which the banner's listener hears onAdLoaded.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Activity screen : screens) {
            assertEquals(View.VISIBLE, screen.findViewById(R.id.adView).getVisibility());
        }
    }

    @Test
    public void shareSendsTheStoreLink() {
        for (Activity screen : screens()) {
            shadowOf(screen).clickMenuItem(R.id.action_share);
            Intent share = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            // Only the end of the text is fixed; anything before ": " is not checked.
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(": " + STORE_PAGE));
        }
    }

    @Test
    public void rateOpensTheStoreApp() {
        // Masking with these flags means all three must be set and other flags are allowed: if any
        // one is missing, the masked value differs from flags.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        for (Activity screen : screens()) {
            shadowOf(screen).clickMenuItem(R.id.action_rate);
            Intent rate = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals(Uri.parse("market://details?id=" + PACKAGE), rate.getData());
            assertEquals(flags, rate.getFlags() & flags);
        }
    }

    @Test
    public void rateFallsBackToTheWebStorePage() {
        // Only a browser is installed: nothing takes market:// links.
        ShadowPackageManager packageManager =
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The component name is arbitrary. The filter needs CATEGORY_DEFAULT because startActivity
        // resolves implicit intents only to activities that declare it.
        ComponentName browser = new ComponentName("web.browser", "web.browser.Browser");
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter httpsLinks = new IntentFilter(Intent.ACTION_VIEW);
        httpsLinks.addCategory(Intent.CATEGORY_DEFAULT);
        httpsLinks.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, httpsLinks);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        for (Activity screen : screens()) {
            shadowOf(screen).clickMenuItem(R.id.action_rate);
            assertEquals(Uri.parse(STORE_PAGE), shadowOf(screen).getNextStartedActivity().getData());
        }
    }
}
