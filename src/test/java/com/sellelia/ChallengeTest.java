package com.sellelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.sellelia.feature.main.activitys.home.view.MainActivity;
import com.sellelia.feature.splash.view.SplashActivity;
import com.sellelia.network.asp.model.Expectation;
import com.sellelia.network.asp.model.Match;
import com.sellelia.network.asp.model.leaders.ResponseDetailsChallenge;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.network.utils.RequestListenerMsg;
import com.sellelia.stubserver.ChallengeRoutes.Prediction;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.ToolsUtilsKotlin;
import com.sellelia.utils.dialog.BottomSheetDetailsChallenge;
import com.sellelia.utils.dialog.ExpectationDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ChallengeTest extends ServerTest {
    private MainActivity main;

    /** The app as it starts (lookup data loaded by the splash), then MainActivity with sara signed in. */
    private void startSignedIn() {
        start();
        signInSara();
    }

    private void signInSara() {
        signIn(openSignIn(main), "sara@example.com", "secret123");
        waitFor(() -> AppSharedData.isUserLogin() && sheet("BottomSheetSignIn") == null);
    }

    private void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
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

    private static String text(View sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    private Prediction saved(int matchId) {
        return server.challenge().predictions("sara@example.com").get(matchId);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text layout: the terms' line count
    public void challengeDetailsShowTheChallengeAndTheButtonsWork() {
        startSignedIn();
        ResponseDetailsChallenge details = new Gson().fromJson(server.challenge().details(server.baseUrl()), ResponseDetailsChallenge.class);
        AtomicInteger go = new AtomicInteger();
        BottomSheetDetailsChallenge.Listener listener = new BottomSheetDetailsChallenge.Listener() {
            @Override
            public void cancel() {
            }

            @Override
            public void onItemSelected() {
                go.incrementAndGet();
            }
        };
        BottomSheetDetailsChallenge.newInstance(details, main, listener).show(main.getSupportFragmentManager(), "BSDC");
        waitFor(() -> sheet("BSDC") != null && sheet("BSDC").getView() != null);
        View view = sheet("BSDC").requireView();
        RecyclerView leaderboard = view.findViewById(R.id.recy_leaderboard);
        RecyclerView challenges = view.findViewById(R.id.recy);
        View more = view.findViewById(R.id.llMoreTermsConditions);
        waitFor(() -> leaderboard.getChildCount() == 5 && challenges.getChildCount() == 3 && more.isShown());

        assertEquals("Weekly Predictions Challenge", text(view, R.id.tv_title));
        assertEquals(new ToolsUtilsKotlin().prettyFormat(5000), text(view, R.id.tv_coin));
        assertEquals("Omar Nasser", text(view, R.id.tv_name_first));
        assertEquals("540", text(view, R.id.tv_point_first));
        assertEquals("Lina Farouk", text(view, R.id.tv_name_second));
        assertEquals("Sara Haddad", text(view, R.id.tv_nameThird));
        assertEquals(new ToolsUtilsKotlin().prettyFormat(340), text(view, R.id.tvContCoinThird));
        assertEquals("Sara Haddad", ((TextView) leaderboard.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Derby Day", ((TextView) challenges.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertFalse(view.findViewById(R.id.loading).isShown());
        // the past winners' photos come from the server
        waitFor(() -> ((ImageView) view.findViewById(R.id.img_user_firstTop)).getDrawable() instanceof BitmapDrawable);

        TextView terms = view.findViewById(R.id.tvTermsConditions);
        assertEquals(3, terms.getMaxLines());
        more.performClick();
        assertFalse(more.isShown());
        assertTrue(terms.getMaxLines() > 3);

        view.findViewById(R.id.btnGoTo).performClick();
        waitFor(() -> sheet("BSDC") == null);
        assertEquals(1, go.get());
    }
}
