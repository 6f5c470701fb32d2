/*
 * Drives the app's cold start under Robolectric, drawing each activity's decor view into a bitmap
 * and saving it as a PNG. launch builds SplashActivity and waits until it is finishing. It then
 * builds MainActivity from the intent the splash started, and waits for the league table to have
 * rows before the second capture.
 */
package com.sellelia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.feature.main.activitys.home.view.MainActivity;
import com.sellelia.feature.splash.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, as an example (not a test): the stub API on this machine, SplashActivity
 * launched and followed to MainActivity, and what is on screen written as PNGs under
 * target/screens/. Run with `mvn -B test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch extends ServerTest {

    @Test
    public void launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screenshot(splash, "1-splash");
        waitFor(splash::isFinishing);
        // Robolectric does not start the next activity itself; the splash's startActivity is only
        // recorded on its shadow, so MainActivity is built from that intent and gets whatever the
        // splash put in it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView table = main.findViewById(R.id.recy_table);
        waitFor(() -> table.isShown() && table.getChildCount() > 0);
        screenshot(main, "2-main");
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so at xhdpi (density 2) the
        // w360dp-h640dp screen gives roughly 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The screenshot.dir system property overrides the folder; the mkdirs result is ignored,
        // so a folder that cannot be made shows up as FileOutputStream failing.
        File dir = new File(System.getProperty("screenshot.dir", "target/screens"));
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + out.getCanonicalPath());
    }
}
