/*
 * Finds the launcher activity through the package manager and builds it with the launch intent. It
 * then lets a second pass for ads and saves a picture of the whole window. NATIVE graphics mode is
 * used so that drawing produces real pixels.
 */
package onestop.edupoint.com.k8GanitUpBoardSol;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app as its host does: Robolectric launches the manifest's launcher activity. It prints
 * the toolbar and the chapter rows on screen and saves the screen as target/main-screen.png.
 * Not part of the test run; the README gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, and the next line would
        // then fail.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // After one second the banner has reported loaded and is visible, so it appears in the
        // picture.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println(toolbar.getTitle() + " — " + toolbar.getSubtitle());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Only rows attached to the list are printed, which are those laid out on screen and not
        // always all 18.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.title)).getText()
                    + "  (" + ((TextView) row.findViewById(R.id.book)).getText() + ")");
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the window's size; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and a missing target folder makes
        // FileOutputStream throw. PNG is lossless, so the quality of 100 has no effect.
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }
}
