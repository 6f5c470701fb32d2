package com.sellelia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ncorti.slidetoact.SlideToActView;
import com.sellelia.feature.main.activitys.home.view.MainActivity;
import com.sellelia.feature.splash.view.SplashActivity;
import com.sellelia.network.asp.model.DigitalOffersItem;
import com.sellelia.network.utils.ConstantRetrofit;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.stubserver.ApiServer;
import com.sellelia.utils.AppSharedData;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Starts the stub API on this machine and points the app at it; waits as a device's main loop would. */
public abstract class ServerTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server per test. The app's base URL and device id are static fields, so each
        // test sets them again before it builds any activity.
        server = ApiServer.start();
        ConstantRetrofit.BASE_URL = server.baseUrl();
        // Robolectric's device has no ANDROID_ID; a real one always does.
        ConstantRetrofit.DEVICE_ID = "robolectric-device";
    }

    @After
    public void stopServer() {
        // JUnit runs this even when the test fails, so no server outlives its test.
        server.stop();
    }

    /** Runs the main looper, its clock moving on, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is in wall-clock time because the server answers on its own threads in real
        // time. idleFor only moves the looper's own clock.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // Gives the server's threads and the app's network threads real time to answer.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs whatever the last callback posted, so the caller sees the screen settled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Drags the slider's cursor from its start edge to its far end as a finger does, then waits out its completion. */
    protected static void slide(SlideToActView slider) {
        // The finger goes down at x = y, half a height in from the start edge.
        float y = slider.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, y, y, 0));
        // With width 1000 and height 100, x moves from 50 to 150, 250 ... 1050, one step every 10
        // ms.
        for (int i = 1; i <= 10; i++) {
            slider.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, y + i * slider.getWidth() / 10f, y, 0));
        }
        slider.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, slider.getWidth(), y, 0));
        // done once the slider completes, or once the app's resetSlider() has brought it back
        waitFor(() -> slider.isCompleted() || slider.isEnabled());
    }

    /** The app as it starts (Splash loads the lookup data), then MainActivity with that user signed in. */
    protected static MainActivity startSignedIn(String email, String password) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash must finish first, so the lookup data is loaded before MainActivity starts.
        waitFor(splash::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        signIn(openSignIn(main), email, password);
        // Signed in means the user is saved and the sign-in sheet is gone.
        waitFor(() -> AppSharedData.getUserData() != null
                && main.getSupportFragmentManager().findFragmentByTag("BottomSheetSignIn") == null);
        return main;
    }

    /** The server's item of that card, as the app gets it. */
    protected static DigitalOffersItem loadItem(int cardId) {
        // A holder the callback can set from inside a lambda. It stays null until the answer
        // arrives.
        AtomicReference<DigitalOffersItem> item = new AtomicReference<>();
        NetworkShared.getAsp().getFanzApi().getProductAuction(cardId, new RequestListener<DigitalOffersItem>() {
            @Override
            public void onSuccess(DigitalOffersItem data) {
                item.set(data);
            }

            @Override
            public void onFail(String message, int errorCode) {
                throw new AssertionError(message);
            }
        });
        waitFor(() -> item.get() != null);
        return item.get();
    }

    protected static View openSignIn(MainActivity activity) {
        activity.bottomSheetSignIn(-1);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BottomSheetSignIn") != null);
        return activity.getSupportFragmentManager().findFragmentByTag("BottomSheetSignIn").requireView();
    }

    protected static void signIn(View sheet, String email, String password) {
        ((TextView) sheet.findViewById(R.id.edEmail)).setText(email);
        ((TextView) sheet.findViewById(R.id.edPassword)).setText(password);
        sheet.findViewById(R.id.btnSignIn).performClick();
    }
}
