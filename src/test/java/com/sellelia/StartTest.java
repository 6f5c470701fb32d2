/*
 * Robolectric tests of app start, sign-in and expired-token recovery, each run against the stub
 * API server that ServerTest starts before every test. Each test builds its activities with
 * Robolectric and uses waitFor to run the main looper until the server's answers have come back.
 * It then checks what the app saved in AppSharedData and what its views show.
 */
package com.sellelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sellelia.feature.main.activitys.home.view.MainActivity;
import com.sellelia.feature.splash.view.SplashActivity;
import com.sellelia.network.asp.model.UserData;
import com.sellelia.network.asp.model.UserResponse;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.network.utils.onRefreshListener;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.ToolUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {

    @Test
    public void splashLoadsLookupThenOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Reading the next started activity is only meaningful once the splash is finishing, so
        // the looper runs until then.
        waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The lookup data is checked to have been stored in AppSharedData, with three leagues in
        // it.
        assertEquals(3, AppSharedData.getLookUpBean().getLeagues().size());
    }

    @Test
    public void signInSavesTheUser() {
        // MainActivity is built directly, without the splash, because signing in does not depend
        // on the lookup data.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        signIn(openSignIn(activity), "sara@example.com", "secret123");
        waitFor(() -> AppSharedData.getUserData() != null);
        assertEquals("sara", AppSharedData.getUserData().getUser().getUsername());
        assertTrue(AppSharedData.isUserLogin());
        // After saving the user the sign-in sheet removes itself, so its fragment tag disappears
        // from the manager.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BottomSheetSignIn") == null);
    }

    @Test
    public void signInRefusesEmptyFieldsAndShowsTheServersMessage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View sheet = openSignIn(activity);
        TextView status = sheet.findViewById(R.id.txtStatus);
        signIn(sheet, "sara@example.com", "");
        // The empty password is refused inside the app before any request is sent, so the status
        // text is already set when performClick returns and needs no waitFor.
        assertEquals(activity.getString(R.string.isRequiredF), status.getText().toString());

        signIn(sheet, "sara@example.com", "wrong");
        // A wrong password does reach the server, and the server's own message is shown as it
        // stands in txtStatus.
        waitFor(() -> status.getText().toString().equals("The user credentials were incorrect."));
        assertNull(AppSharedData.getUserData());
        assertFalse(AppSharedData.isUserLogin());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With a 1 s lifetime, the token issued at sign-in has expired after the 1.5 s sleep. The
        // lifetime goes back to 3600 s before the refresh, so the new token stays valid for the
        // retry.
        server.setTokenLifetimeSeconds(1);
        signIn(openSignIn(activity), "omar@example.com", "secret456");
        waitFor(() -> AppSharedData.getUserData() != null);
        String oldToken = AppSharedData.getUserData().getAccessToken();
        Thread.sleep(1500);
        server.setTokenLifetimeSeconds(3600);

        AtomicInteger failCode = new AtomicInteger();
        AtomicReference<UserData> user = new AtomicReference<>();
        // The listener replays the app's retry pattern. The first getUserInfo fails with the
        // expiry code, onFail refreshes the token through ToolUtils.refreshToken, and on success
        // the same listener is sent again.
        RequestListener<UserData> listener = new RequestListener<UserData>() {
            @Override
            public void onSuccess(UserData data) {
                user.set(data);
            }

            @Override
            public void onFail(String message, int errorCode) {
                failCode.set(errorCode);
                ToolUtils.refreshToken(activity, new onRefreshListener() {
                    @Override
                    public void onSuccess() {
                        NetworkShared.getAsp().getFanzApi().getUserInfo(this_());
                    }

                    @Override
                    public void onFail(String message) {
                    }
                });
            }

            // Inside the anonymous onRefreshListener, "this" is that listener, so this helper
            // returns the enclosing RequestListener for the retry.
            private RequestListener<UserData> this_() {
                return this;
            }
        };
        NetworkShared.getAsp().getFanzApi().getUserInfo(listener);
        waitFor(() -> user.get() != null);
        // failCode is set only by the first, failed call, while user is set only by the retried
        // one.
        assertEquals(401, failCode.get());
        assertEquals("omar", user.get().getUsername());
        UserResponse saved = AppSharedData.getUserData();
        // The refresh has stored a different token in AppSharedData while keeping the same user.
        assertFalse(oldToken.equals(saved.getAccessToken()));
        assertEquals("omar", saved.getUser().getUsername());
    }
}
