/*
 * Drives the prediction-challenge sheets end to end under Robolectric, against the server
 * inherited from ServerTest. Each test runs the splash and MainActivity, signs sara in, opens a
 * sheet through its factory on MainActivity's fragment manager, and waits for the sheet's view.
 * The match and user-info helpers call the app's own API client and poll an AtomicReference until
 * the callback fills it, so tests read the same data the sheets do. Assertions compare the sheet's
 * text, what the prediction sheet's callback handed back, the predictions and coins the server
 * recorded, and the weekly counter kept in AppSharedData.
 */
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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.sellelia.feature.main.activitys.home.view.MainActivity;
import com.sellelia.feature.main.fragments.profile.view.ProfileFragment;
import com.sellelia.feature.splash.view.SplashActivity;
import com.sellelia.network.asp.model.Expectation;
import com.sellelia.network.asp.model.Match;
import com.sellelia.network.asp.model.UserData;
import com.sellelia.network.asp.model.leaders.ResponseDetailsChallenge;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.network.utils.RequestListenerMsg;
import com.sellelia.stubserver.ChallengeRoutes.Prediction;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.ToolsUtilsKotlin;
import com.sellelia.utils.dialog.BottomSheetDetailsChallenge;
import com.sellelia.utils.dialog.BottomSheetSubmittingMatchResult;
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
    /**
     * Built by start(). Every sheet is shown on, and looked up through, its support fragment
     * manager, so start() must run before any helper that touches sheets.
     */
    private MainActivity main;

    /** The app as it starts (lookup data loaded by the splash), then MainActivity with sara signed in. */
    private void startSignedIn() {
        // The order matters: signInSara opens the sign-in sheet on main, which only exists once
        // start() has built it.
        start();
        signInSara();
    }

    private void signInSara() {
        signIn(openSignIn(main), "sara@example.com", "secret123");
        // Waits for both the stored login flag and the sign-in sheet's removal, so later tag
        // lookups no longer find the sign-in sheet.
        waitFor(() -> AppSharedData.isUserLogin() && sheet("BottomSheetSignIn") == null);
    }

    private void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // MainActivity is built only after the splash reports it is finishing, so whatever the
        // splash sets up is in place before the main screen's setup runs.
        waitFor(splash::isFinishing);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment sheet(String tag) {
        // Null when no fragment with that tag is attached; tests poll this both to see a sheet
        // appear and to see it dismissed.
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The match as the API sends it to the signed-in user. */
    private static Match match(int id) {
        // The request completes asynchronously, so the result is handed out through an
        // AtomicReference and polled below. A failed request throws AssertionError from the
        // callback instead of leaving the poll waiting.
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
        // One counter is shared by both sheets, so the second half can show that cancel leaves it
        // at 1.
        AtomicInteger confirmed = new AtomicInteger();
        ExpectationDialogFragment.newInstance(match(113), confirmed::incrementAndGet).show(main.getSupportFragmentManager(), "EDF");
        waitFor(() -> sheet("EDF") != null && sheet("EDF").getView() != null);
        sheet("EDF").requireView().findViewById(R.id.btn_submit_result).performClick();
        // Confirm both dismisses the sheet and calls the listener once, taking the count from 0 to
        // 1.
        waitFor(() -> sheet("EDF") == null);
        assertEquals(1, confirmed.get());

        ExpectationDialogFragment.newInstance(match(113), confirmed::incrementAndGet).show(main.getSupportFragmentManager(), "EDF");
        waitFor(() -> sheet("EDF") != null && sheet("EDF").getView() != null);
        sheet("EDF").requireView().findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> sheet("EDF") == null);
        assertEquals(1, confirmed.get());
    }

    /** What the prediction sheet handed to its opener. */
    private static final class Submitted {
        /**
         * Filled from the callback's first argument, which tests compare to the match id they
         * opened.
         */
        int matchId;
        String one, two;
        Expectation expectation;
        boolean edit;
    }

    /**
     * Each callback call builds a fresh Submitted and replaces the reference's value. Tests that
     * reuse one reference set it back to null first, so the next waitFor waits for the new submit.
     * Returns the sheet's root view once it is inflated.
     */
    private View openPrediction(Match match, boolean edit, AtomicReference<Submitted> submitted) {
        BottomSheetSubmittingMatchResult.newInstance(main, match, edit, 0, (item, one, two, expectation, position, isEdit) -> {
            Submitted s = new Submitted();
            s.matchId = item;
            s.one = one;
            s.two = two;
            s.expectation = expectation;
            s.edit = isEdit;
            submitted.set(s);
        }).show(main.getSupportFragmentManager(), "BSSMR");
        waitFor(() -> sheet("BSSMR") != null && sheet("BSSMR").getView() != null);
        return sheet("BSSMR").requireView();
    }

    /**
     * The sheet reads both fields when submit is clicked, so passing an empty string is how a
     * missing score is tested.
     */
    private static void predict(View sheet, String one, String two) {
        ((TextView) sheet.findViewById(R.id.ed_team_result_one)).setText(one);
        ((TextView) sheet.findViewById(R.id.ed_team_result_tow)).setText(two);
        sheet.findViewById(R.id.btn_submit_result).performClick();
    }

    private static String text(View sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    /** The signed-in user's predictions this week, as the profile shows them. */
    private static int weekPredictions() {
        // Reads the week's total as the server reports it in user info, separately from the local
        // counter in AppSharedData.
        AtomicReference<UserData> user = new AtomicReference<>();
        NetworkShared.getAsp().getFanzApi().getUserInfo(new RequestListener<UserData>() {
            @Override
            public void onSuccess(UserData data) {
                user.set(data);
            }

            @Override
            public void onFail(String message, int errorCode) {
                throw new AssertionError(message);
            }
        });
        waitFor(() -> user.get() != null);
        return user.get().getExpectations().getThisWeekTotal();
    }

    private Prediction saved(int matchId) {
        // Map.get gives null when sara has no prediction for the match; tests use this to prove a
        // refused submit stored nothing.
        return server.challenge().predictions("sara@example.com").get(matchId);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text layout: the terms' line count
    public void challengeDetailsShowTheChallengeGoClosesAndTheOwnRowOpensTheProfile() {
        startSignedIn();
        // The sheet is fed the server's own details JSON, parsed with Gson into the response
        // model, rather than fetched through the app.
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
        // Rows and the link are laid out asynchronously. The test waits for 5 leaderboard rows, 3
        // challenge rows and a visible "more" link before reading any text.
        waitFor(() -> leaderboard.getChildCount() == 5 && challenges.getChildCount() == 3 && more.isShown());

        assertEquals("Weekly Predictions Challenge", text(view, R.id.tv_title));
        // Coin amounts are compared with the app's own prettyFormat output, so the check does not
        // depend on how that formatting renders.
        assertEquals(new ToolsUtilsKotlin().prettyFormat(5000), text(view, R.id.tv_coin));
        assertEquals("Omar Nasser", text(view, R.id.tv_name_first));
        assertEquals("540", text(view, R.id.tv_point_first));
        assertEquals("Lina Farouk", text(view, R.id.tv_name_second));
        assertEquals("Sara Haddad", text(view, R.id.tv_nameThird));
        assertEquals(new ToolsUtilsKotlin().prettyFormat(340), text(view, R.id.tvContCoinThird));
        // The third leaderboard row is sara's; the second half clicks this row to open the
        // profile.
        assertEquals("Sara Haddad", ((TextView) leaderboard.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Derby Day", ((TextView) challenges.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertFalse(view.findViewById(R.id.loading).isShown());
        // the past winners' photos come from the server
        waitFor(() -> ((ImageView) view.findViewById(R.id.img_user_firstTop)).getDrawable() instanceof BitmapDrawable);

        TextView terms = view.findViewById(R.id.tvTermsConditions);
        // The terms start clamped to three lines. Tapping "more" hides the link and raises the
        // limit.
        assertEquals(3, terms.getMaxLines());
        more.performClick();
        assertFalse(more.isShown());
        assertTrue(terms.getMaxLines() > 3);

        // Go dismisses the sheet and calls onItemSelected once; the listener's cancel() is left
        // empty.
        view.findViewById(R.id.btnGoTo).performClick();
        waitFor(() -> sheet("BSDC") == null);
        assertEquals(1, go.get());

        // Reopened because Go closed the first instance; new row views are waited for before
        // clicking.
        BottomSheetDetailsChallenge.newInstance(details, main, listener).show(main.getSupportFragmentManager(), "BSDC");
        waitFor(() -> sheet("BSDC") != null && sheet("BSDC").getView() != null);
        RecyclerView rows = sheet("BSDC").requireView().findViewById(R.id.recy_leaderboard);
        waitFor(() -> rows.getChildCount() == 5);
        // another user's row does nothing; the signed-in user's own row opens the profile
        rows.getChildAt(0).performClick();
        // Runs everything the click posted, so a sheet still present afterwards shows that the
        // other user's row really did nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet("BSDC") != null);
        rows.getChildAt(2).performClick();
        waitFor(() -> sheet("BSDC") == null);
        // The profile ends up as the fragment in the main container.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProfileFragment);
    }

    @Test
    public void predictionIsSubmittedAndCountedThisWeek() {
        startSignedIn();
        AtomicReference<Submitted> submitted = new AtomicReference<>();
        View view = openPrediction(match(113), false, submitted);
        assertEquals("Northbridge United", text(view, R.id.tv_team_name_one));
        // With a fresh week, the first-level price is 10 coins, the counter reads 0 of 7, and the
        // ad row is hidden.
        assertEquals("10", text(view, R.id.butCoin));
        assertEquals("0", text(view, R.id.tvExpectationsCount));
        assertEquals("/7", text(view, R.id.tvExpectationsCountTotal));
        assertFalse(view.findViewById(R.id.llShowAdsExpect).isShown());

        predict(view, "2", "1");
        waitFor(() -> submitted.get() != null && sheet("BSSMR") == null);
        assertEquals(113, submitted.get().matchId);
        assertEquals(2, submitted.get().expectation.getResultOne());
        assertFalse(submitted.get().edit);
        // The server stored the 2-1 score for match 113 with level 1.
        assertEquals(new Prediction(113, 2, 1, 1), saved(113));
        // The local counter goes from 0 to 1, the server's week total reads 7, and sara's coins
        // drop by the 10 shown: 340 - 10 = 330.
        assertEquals(1, AppSharedData.getWeeklyExpectationsCount());
        assertEquals(7, weekPredictions());
        assertEquals(340 - 10, server.store().coins("sara@example.com"));
    }

    @Test
    public void predictionRefusesAnEmptyScoreAndAStartedMatch() {
        startSignedIn();
        AtomicReference<Submitted> submitted = new AtomicReference<>();
        View view = openPrediction(match(113), false, submitted);
        // A blank first score is refused inside the sheet: the status names that team in red, and
        // the server has nothing saved.
        predict(view, "", "1");
        TextView status = view.findViewById(R.id.txtStatus);
        assertTrue(status.isShown());
        assertEquals("Enter Northbridge United result", status.getText().toString());
        assertEquals(ContextCompat.getColor(main, R.color.red_80BD3131), status.getCurrentTextColor());
        assertNull(saved(113));
        sheet("BSSMR").requireView().findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> sheet("BSSMR") == null);

        // The server refuses match 111 as already started. The refusal arrives asynchronously,
        // hence the poll on the status text.
        View started = openPrediction(match(111), false, submitted);
        TextView startedStatus = started.findViewById(R.id.txtStatus);
        predict(started, "1", "1");
        waitFor(() -> "The match has already started.".equals(startedStatus.getText().toString()));
        // After the refusal the loading view is hidden, the callback never ran, nothing was saved,
        // and the local counter is still 0.
        assertFalse(started.findViewById(R.id.loading).isShown());
        assertNull(submitted.get());
        assertNull(saved(111));
        assertEquals(0, AppSharedData.getWeeklyExpectationsCount());
    }

    @Test
    public void overTheWeeklyLimitTheAdFillsNothingAndThePredictionGoesInAtTheHigherLevel() {
        startSignedIn();
        // A local count of 7 reaches the /7 limit, so the next prediction costs 20 and the ad row
        // is shown.
        AppSharedData.setWeeklyExpectationsCount(7);
        AtomicReference<Submitted> submitted = new AtomicReference<>();
        View view = openPrediction(match(113), false, submitted);
        assertEquals("20", text(view, R.id.butCoin));
        assertTrue(view.findViewById(R.id.llShowAdsExpect).isShown());
        // Remove ads opens the premium plans sheet. It is dismissed by hand once its plans are
        // listed, and the prediction sheet stays usable underneath.
        view.findViewById(R.id.llremoveAds).performClick();
        waitFor(() -> sheet("BottomSheetPremiumSubscriptionsFinally") != null);
        Fragment plans = sheet("BottomSheetPremiumSubscriptionsFinally");
        // closed once its plans have loaded, as a user would
        waitFor(() -> plans.getView() != null
                && ((ViewGroup) plans.requireView().findViewById(R.id.llCostSubscriptionsType)).getChildCount() > 0);
        ((androidx.fragment.app.DialogFragment) plans).dismiss();

        predict(view, "0", "0");
        waitFor(() -> submitted.get() != null && sheet("BSSMR") == null);
        // Saved at level 2, and the counter goes from 7 to 8.
        assertEquals(new Prediction(113, 0, 0, 2), saved(113));
        assertEquals(8, AppSharedData.getWeeklyExpectationsCount());

        // At a count of 21, the price steps to 30 and the next prediction is saved at level 3.
        AppSharedData.setWeeklyExpectationsCount(21);
        submitted.set(null);
        View third = openPrediction(match(114), false, submitted);
        assertEquals("30", text(third, R.id.butCoin));
        predict(third, "1", "4");
        waitFor(() -> submitted.get() != null && sheet("BSSMR") == null);
        assertEquals(new Prediction(114, 1, 4, 3), saved(114));
        // Both over-limit prices are charged: 340 - 20 - 30 = 290.
        assertEquals(340 - 20 - 30, server.store().coins("sara@example.com"));
    }

    @Test
    public void editingPrefillsTheScoresAndReplacesThePrediction() {
        startSignedIn();
        // The first prediction is made straight through the API, with scores as strings and level
        // as an int, so the edit-mode sheet has earlier scores to prefill.
        Map<String, Object> first = new HashMap<>();
        first.put("fixture_id", "113");
        first.put("result_one", "2");
        first.put("result_two", "1");
        first.put("level", 1);
        AtomicReference<Expectation> done = new AtomicReference<>();
        NetworkShared.getAsp().getFanzApi().setExpectation(first, new RequestListenerMsg<Expectation>() {
            @Override
            public void onSuccess(Expectation data, String message) {
                done.set(data);
            }

            @Override
            public void onFail(String message, int errorCode) {
                throw new AssertionError(message);
            }
        });
        waitFor(() -> done.get() != null);
        // Sets the local count as if the app had counted that first prediction.
        AppSharedData.setWeeklyExpectationsCount(1);

        AtomicReference<Submitted> submitted = new AtomicReference<>();
        View view = openPrediction(match(113), true, submitted);
        assertEquals("2", text(view, R.id.ed_team_result_one));
        assertEquals("1", text(view, R.id.ed_team_result_tow));
        // In edit mode the sheet shows the price as -5.
        assertEquals("-5", text(view, R.id.butCoin));
        predict(view, "3", "3");
        waitFor(() -> submitted.get() != null && sheet("BSSMR") == null);
        assertTrue(submitted.get().edit);
        // Editing replaces instead of adding: sara keeps a single prediction, now 3-3 at level 1.
        // The local count stays at 1.
        assertEquals(new Prediction(113, 3, 3, 1), saved(113));
        assertEquals(1, server.challenge().predictions("sara@example.com").size());
        assertEquals(7, weekPredictions());
        assertEquals(1, AppSharedData.getWeeklyExpectationsCount());
        // the first prediction's price, then the edit's
        assertEquals(340 - 10 - 5, server.store().coins("sara@example.com"));
    }

    @Test
    public void offlineSubmitShowsNoConnectionAndTheNextSubmitGoesThrough() {
        startSignedIn();
        // The active network is kept so it can be restored after going offline.
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        AtomicReference<Submitted> submitted = new AtomicReference<>();
        View view = openPrediction(match(113), false, submitted);

        // With no active network, the no-connection text is already there right after the click,
        // without any waiting, and nothing is saved.
        shadowOf(cm).setActiveNetworkInfo(null);
        predict(view, "1", "0");
        assertEquals(main.getString(R.string.noInternetConnection), text(view, R.id.txtStatus));
        assertNull(saved(113));

        // After the network is back, pressing submit again sends the scores still in the fields,
        // without retyping them.
        shadowOf(cm).setActiveNetworkInfo(online);
        view.findViewById(R.id.btn_submit_result).performClick();
        waitFor(() -> submitted.get() != null && sheet("BSSMR") == null);
        assertEquals(new Prediction(113, 1, 0, 1), saved(113));

        // the same over the weekly limit, where submit goes through the (unfilled) ad first
        AppSharedData.setWeeklyExpectationsCount(7);
        submitted.set(null);
        // A count of 7 puts this submit past the limit, so it takes the ad path while offline,
        // then goes through at level 2 once the network is back.
        View over = openPrediction(match(114), false, submitted);
        shadowOf(cm).setActiveNetworkInfo(null);
        predict(over, "0", "2");
        assertEquals(main.getString(R.string.noInternetConnection), text(over, R.id.txtStatus));
        shadowOf(cm).setActiveNetworkInfo(online);
        over.findViewById(R.id.btn_submit_result).performClick();
        waitFor(() -> submitted.get() != null && sheet("BSSMR") == null);
        assertEquals(new Prediction(114, 0, 2, 2), saved(114));
    }

    @Test
    public void theFirstOpeningAfterTheWeeklyResetDateCountsFromZero() {
        startSignedIn();
        // last week's seven predictions, and the reset date armed then, now passed
        AppSharedData.setWeeklyExpectationsCount(7);
        // A pending reset with a past reset date makes this opening count from 0, despite the
        // stored count of 7. The price is back to 10 and the ad row is hidden.
        AppSharedData.setResetExpectations(true);
        AppSharedData.setNextSundayDate("2020-01-05");
        AtomicReference<Submitted> submitted = new AtomicReference<>();
        View view = openPrediction(match(113), false, submitted);
        assertEquals("0", text(view, R.id.tvExpectationsCount));
        assertEquals("10", text(view, R.id.butCoin));
        assertFalse(view.findViewById(R.id.llShowAdsExpect).isShown());

        predict(view, "2", "1");
        waitFor(() -> submitted.get() != null && sheet("BSSMR") == null);
        assertEquals(new Prediction(113, 2, 1, 1), saved(113));
        // Counting restarts from 0, so one prediction gives 1.
        assertEquals(1, AppSharedData.getWeeklyExpectationsCount());
    }

    @Test
    public void aRefusalThatComesAfterCancelLeavesTheClosedSheetAlone() {
        startSignedIn();
        AtomicReference<Submitted> submitted = new AtomicReference<>();
        View view = openPrediction(match(111), false, submitted);
        // Submits on the started match, then cancels at once; executePendingTransactions removes
        // the sheet before the refusal can arrive.
        predict(view, "1", "1");
        view.findViewById(R.id.btn_cancel).performClick();
        // the sheet is gone before the server's "already started" comes back
        main.getSupportFragmentManager().executePendingTransactions();
        // Lets one second of wall time pass so the server's refusal comes back after the sheet is
        // gone. The test passes when nothing throws and nothing was submitted or saved.
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertNull(sheet("BSSMR"));
        assertNull(submitted.get());
        assertNull(saved(111));
    }

    @Test
    public void expiredTokenIsRefreshedAndThePredictionRetried() throws Exception {
        start();
        // The match is fetched before the short token lifetime is set.
        Match match = match(113);
        // Sara's token lasts one second. The lifetime is restored right after sign-in so the
        // refreshed token stays valid, and the 1.5 s sleep expires the first token.
        server.setTokenLifetimeSeconds(1);
        signInSara();
        server.setTokenLifetimeSeconds(3600);
        Thread.sleep(1500);
        AtomicReference<Submitted> submitted = new AtomicReference<>();
        String oldToken = AppSharedData.getUserData().getAccessToken();
        predict(openPrediction(match, false, submitted), "2", "2");
        waitFor(() -> submitted.get() != null && sheet("BSSMR") == null);
        assertEquals(new Prediction(113, 2, 2, 1), saved(113));
        // A changed access token shows that the submit went through a refresh before it was saved.
        assertFalse(oldToken.equals(AppSharedData.getUserData().getAccessToken()));
    }
}
