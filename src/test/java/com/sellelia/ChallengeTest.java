package com.sellelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.sellelia.feature.main.activitys.home.view.MainActivity;
import com.sellelia.feature.splash.view.SplashActivity;
import com.sellelia.network.asp.model.Match;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.dialog.ExpectationDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ChallengeTest extends ServerTest {
    private MainActivity main;

    /** The app as it starts (lookup data loaded by the splash), then MainActivity with sara signed in. */
    private MainActivity startSignedIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        signIn(openSignIn(main), "sara@example.com", "secret123");
        waitFor(() -> AppSharedData.isUserLogin() && sheet("BottomSheetSignIn") == null);
        return main;
    }

    private Fragment sheet(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The match as the API sends it to the signed-in user. */
    private static Match match(int id) {
        AtomicReference<Match> match = new AtomicReference<>();
        NetworkShared.getAsp().getFanzApi().getMatch(id, new RequestListener<Match>() {
            @Override
            public void onSuccess(Match data) {
                match.set(data);
            }

            @Override
            public void onFail(String message, int errorCode) {
                throw new AssertionError(message);
            }
        });
        waitFor(() -> match.get() != null);
        return match.get();
    }

    @Test
    public void expectationSheetConfirmCallsTheListenerAndCancelCloses() {
        startSignedIn();
        AtomicInteger confirmed = new AtomicInteger();
        ExpectationDialogFragment.newInstance(match(113), confirmed::incrementAndGet).show(main.getSupportFragmentManager(), "EDF");
        waitFor(() -> sheet("EDF") != null && sheet("EDF").getView() != null);
        sheet("EDF").requireView().findViewById(R.id.btn_submit_result).performClick();
        waitFor(() -> sheet("EDF") == null);
        assertEquals(1, confirmed.get());

        ExpectationDialogFragment.newInstance(match(113), confirmed::incrementAndGet).show(main.getSupportFragmentManager(), "EDF");
        waitFor(() -> sheet("EDF") != null && sheet("EDF").getView() != null);
        sheet("EDF").requireView().findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> sheet("EDF") == null);
        assertEquals(1, confirmed.get());
    }
}
