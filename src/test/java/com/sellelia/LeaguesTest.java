/*
 * Exercises the leagues screen of MainActivity against the stub server the test base provides: the
 * league strip and its first table, the fixtures, stats and knockout tabs, reordering leagues in
 * edit mode, pushed live scores, token refresh and a failed section load. Each test begins with
 * openLeagues or a helper that calls it, because openLeagues stores the activity in the main field
 * that openTab and the tests read. Asynchronous results are awaited with waitFor on a condition,
 * and only the token test sleeps for a fixed time.
 */
package com.sellelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sellelia.feature.main.activitys.home.view.MainActivity;
import com.sellelia.feature.main.fragments.leagues.adapter.NewLeaguesAdapter;
import com.sellelia.feature.main.fragments.leagues.fragments.matches.adapter.LeagueDaysMultipleMatchAdapter;
import com.sellelia.feature.main.fragments.leagues.view.LeaguesFragment;
import com.sellelia.feature.match.view.MatchActivity;
import com.sellelia.feature.splash.view.SplashActivity;
import com.sellelia.network.asp.model.Knockout;
import com.sellelia.network.asp.model.LeaguesItems;
import com.sellelia.network.asp.model.tes.fbnewabu.ResponseMatchFb;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.MyTimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LeaguesTest extends ServerTest {
    /**
     * Set by openLeagues and read by openTab and the tests; it is null until openLeagues runs, so
     * calling openTab first would throw a NullPointerException.
     */
    private MainActivity main;

    /** MainActivity as the app starts it, waited on until the first league's table shows. */
    private MainActivity openLeagues() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView table = main.findViewById(R.id.recy_table);
        waitFor(() -> table.isShown() && table.getChildCount() > 0);
        return main;
    }

    /**
     * Clicks a bottom tab by id, then waits until the given list is shown and has at least one
     * row, so callers always get a populated RecyclerView.
     */
    private RecyclerView openTab(int tab, int list) {
        main.findViewById(tab).performClick();
        RecyclerView recycler = main.findViewById(list);
        waitFor(() -> recycler.isShown() && recycler.getChildCount() > 0);
        return recycler;
    }

    /**
     * A strip with no adapter attached yet gives null from this cast, which is why the restart
     * test checks strip(next) for null before counting items.
     */
    private static NewLeaguesAdapter strip(MainActivity activity) {
        return (NewLeaguesAdapter) ((RecyclerView) activity.findViewById(R.id.recy_leagues)).getAdapter();
    }

    /**
     * League ids in the adapter's current order, for example [1, 2, 3] after the first load and
     * [2, 1, 3] once the first two rows are swapped.
     */
    private static List<Integer> ids(NewLeaguesAdapter adapter) {
        List<Integer> ids = new ArrayList<>();
        for (LeaguesItems item : adapter.getLeaguesList()) ids.add(item.getId());
        return ids;
    }

    /** Every text shown under the view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only TextViews that are shown count, so text in hidden rows is skipped; ViewGroups are
        // walked depth-first, so the list follows view-tree order and may hold the same text more
        // than once.
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void stripLoadsSelectsTheFirstLeagueAndShowsItsTable() {
        openLeagues();
        NewLeaguesAdapter strip = strip(main);
        // The stub sends three leagues with ids 1, 2 and 3 in that order; the first must be
        // selected and its id stored as the current league.
        assertEquals(List.of(1, 2, 3), ids(strip));
        assertTrue(strip.getLeaguesList().get(0).isSelected());
        assertEquals(1, AppSharedData.getLeaguesId());
        assertTrue(texts(main.findViewById(R.id.recy_table)).contains("Premier Stub League"));
        // The table header is expected to hold exactly four label views.
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.llTableLabels)).getChildCount());
    }

    @Test
    public void fixturesScrollToToday() {
        openLeagues();
        RecyclerView days = openTab(R.id.ll_btmMatches, R.id.recy_matche);
        // Today's date in yyyy-MM-dd form is looked up among the fixture days; an index above zero
        // means today is not the first day, so reaching it needs a scroll.
        int today = ((LeagueDaysMultipleMatchAdapter) days.getAdapter())
                .getFixtureItemsIndex(MyTimeUtils.getCalculatedDate("", "yyyy-MM-dd", 0));
        assertTrue(today > 0);
        LinearLayoutManager layout = (LinearLayoutManager) days.getLayoutManager();
        // Waiting until today's row has a view and then requiring the first visible position to be
        // past zero shows the list actually scrolled, rather than today simply being visible from
        // the start.
        waitFor(() -> layout.findViewByPosition(today) != null);
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
    }

    @Test
    public void statsTabShowsTheLeaguesStats() {
        openLeagues();
        RecyclerView stats = openTab(R.id.ll_btmStats, R.id.recy_stats);
        assertTrue(texts(stats).contains("Top scorers"));
    }

    @Test
    public void cupShowsItsBracketAndACardOpensTheMatch() {
        openCupBracket();

        View card = main.findViewById(R.id.llsections1group_top_1_match_one);
        TextView cardScore = card.findViewById(R.id.tvdate);
        // Once the bracket is bound, the card's date field holds a score of digits around " : ",
        // and that same text is later compared with the match screen's score.
        waitFor(() -> cardScore.getText().toString().matches("\\d+ : \\d+"));
        TextView winner = main.findViewById(R.id.end_team_winner).findViewById(R.id.tvTeamName);
        // The winner slot must show something other than the tv_champion string once the bracket
        // data is bound.
        assertNotEquals(main.getString(R.string.tv_champion), winner.getText().toString());

        card.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MatchActivity.class.getName(), intent.getComponent().getClassName());
        MatchActivity match = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
        TextView score = match.findViewById(R.id.tv_score);
        // The match screen's score must come to equal the card's, which ties the card to the match
        // it opened.
        waitFor(() -> score.getText().toString().equals(cardScore.getText().toString()));
        assertTrue(((TextView) match.findViewById(R.id.tv_home_name)).getText().length() > 0);
    }

    /** The leagues screen on the cup (third in the strip), its bracket tab open. */
    private void openCupBracket() {
        openLeagues();
        RecyclerView leagues = main.findViewById(R.id.recy_leagues);
        // Position 2 is the third league in the strip, the cup; the knockout tab is waited on
        // until shown before it is clicked, since it may not be shown before the cup is selected.
        leagues.findViewHolderForAdapterPosition(2).itemView.performClick();
        View knockoutTab = main.findViewById(R.id.ll_btmKnockout);
        waitFor(knockoutTab::isShown);
        knockoutTab.performClick();
    }

    /** The cup's bracket as the API sends it. */
    private static ArrayList<Knockout> knockout(int leagueId) {
        // The result leaves the callback through an AtomicReference that waitFor reads until it is
        // set; onFail turns an API failure into an AssertionError with the message and drops the
        // error code.
        AtomicReference<ArrayList<Knockout>> knockout = new AtomicReference<>();
        NetworkShared.getAsp().getFanzApi().getKnockout(leagueId, new RequestListener<ArrayList<Knockout>>() {
            @Override
            public void onSuccess(ArrayList<Knockout> data) {
                knockout.set(data);
            }

            @Override
            public void onFail(String message, int errorCode) {
                throw new AssertionError(message);
            }
        });
        waitFor(() -> knockout.get() != null);
        return knockout.get();
    }

    @Test
    public void aBracketCardDrawnAgainForAMatchNotPlayedShowsBothTeamsInFull() {
        openCupBracket();
        View card = main.findViewById(R.id.sections1group_top_1_match_one);
        TextView cardScore = card.findViewById(R.id.tvdate);
        waitFor(() -> cardScore.getText().toString().matches("\\d+ : \\d+"));
        // 1 : 3, the home side lost and is dimmed
        assertEquals(.5f, card.findViewById(R.id.llTeamOne).getAlpha(), 0f);

        // another cup's bracket, whose match in this place is still to be played
        ArrayList<Knockout> next = knockout(3);
        // Marking the first upper round-of-16 match as upcoming makes that bracket slot an
        // unplayed match, so rebinding the same card must undo the .5 alpha left by the played 1 :
        // 3.
        next.get(0).getItems().getRound16Upper().get(0).setStatus("upcoming");
        ((LeaguesFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).setDataToViewKnockout(next);
        // Both team blocks back at full alpha shows the redraw resets alpha for each side, not
        // only for the losing side.
        assertEquals(1f, card.findViewById(R.id.llTeamOne).getAlpha(), 0f);
        assertEquals(1f, card.findViewById(R.id.llTeamTow).getAlpha(), 0f);
    }

    @Test
    public void editModeLeftAfterAFailedSaveLeavesOneDragHelperOnTheNextEdit() {
        openLeagues();
        signIn(openSignIn(main), "sara@example.com", "secret123");
        waitFor(() -> AppSharedData.getUserData() != null);
        View edit = main.findViewById(R.id.llImgEdit);
        RecyclerView strip = main.findViewById(R.id.recy_leagues);
        waitFor(edit::isEnabled);
        // Baseline decoration count; the test expects each entry into edit mode to leave exactly
        // one more than this.
        int decorations = strip.getItemDecorationCount();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the save below cannot succeed.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The first click enters edit mode and the second tries to save, which fails while
        // offline.
        edit.performClick();
        edit.performClick();
        // offline, the order is not saved and the button comes back
        waitFor(edit::isEnabled);
        edit.performClick();
        // Entering edit mode again must add one decoration over the baseline, not two, so nothing
        // from the failed session may stay attached.
        assertEquals(decorations + 1, strip.getItemDecorationCount());
    }

    @Test
    public void signedInUserReordersLeaguesAndGetsThatOrderOnTheNextStart() {
        openLeagues();
        signIn(openSignIn(main), "sara@example.com", "secret123");
        waitFor(() -> AppSharedData.getUserData() != null);
        View edit = main.findViewById(R.id.llImgEdit);
        waitFor(edit::isEnabled);
        edit.performClick();
        // Drags row 0 past row 1, so the expected order becomes 2, 1, 3.
        drag(main.findViewById(R.id.recy_leagues), 0, 1);
        edit.performClick();
        // The server's stored order for this user is checked, not the adapter's, so the new order
        // must have reached the server.
        waitFor(() -> server.leagueOrder("sara@example.com").equals(List.of(2, 1, 3)));

        // A fresh start through SplashActivity and the MainActivity it starts must show the strip
        // in the saved order.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        MainActivity next = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        waitFor(() -> strip(next) != null && strip(next).getItemCount() == 3);
        assertEquals(List.of(2, 1, 3), ids(strip(next)));
    }

    /** A long press on one row of the strip, then a finger moved past the other row. */
    private static void drag(RecyclerView strip, int from, int to) {
        View row = strip.getLayoutManager().findViewByPosition(from);
        View target = strip.getLayoutManager().findViewByPosition(to);
        // The touch stays on the row's vertical middle and moves along x, ending one pixel past
        // the target's right edge so the row is carried fully beyond it.
        float y = row.getTop() + row.getHeight() / 2f;
        float startX = row.getLeft() + row.getWidth() / 2f;
        float endX = target.getRight() + 1;
        long down = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, startX, y, 0));
        // Idling the main looper a full second after ACTION_DOWN, with no move in between, lets
        // the press count as long before the finger moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Ten moves of a tenth each with 20 ms idled between, for example startX 50 to endX 251 in
        // steps of 20.1, give the strip a gradual path rather than a jump.
        for (int i = 1; i <= 10; i++) {
            strip.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    startX + (endX - startX) * i / 10, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // ACTION_UP at the end point drops the row, and the last second of idling lets work posted
        // by the drop run.
        strip.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, endX, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void guestEditAsksToSignInAndOkOpensTheSignInSheet() {
        openLeagues();
        View edit = main.findViewById(R.id.llImgEdit);
        waitFor(edit::isEnabled);
        edit.performClick();
        // A guest's edit click shows an AlertDialog instead of entering edit mode, and its
        // positive button must lead to the fragment tagged BottomSheetSignIn.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("BottomSheetSignIn") != null);
    }

    @Test
    public void pushedScoreChangesThatMatchsRow() {
        openLeagues();
        RecyclerView days = openTab(R.id.ll_btmMatches, R.id.recy_matche);
        LeaguesFragment leagues = (LeaguesFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The rows must not show 7 : 6 beforehand, so that score can only come from the pushed
        // update.
        assertTrue(!texts(days).contains("7 : 6"));
        // The JSON is parsed into a ResponseMatchFb and handed straight to the fragment: match 111
        // at minute 80 with results 7 and 6, expected to appear as "7 : 6".
        leagues.setReceiveDataFirebaseMatch(new Gson().fromJson(
                "{\"id\":111,\"match_time\":80,\"result_one\":7,\"result_two\":6,\"status\":\"live\"}", ResponseMatchFb.class));
        waitFor(() -> texts(days).contains("7 : 6"));
    }

    @Test
    public void expiredTokenOnASectionIsRefreshedAndTheSectionShows() throws Exception {
        openLeagues();
        // A one-second token lifetime plus a 1.5 s sleep makes the signed-in token stale before
        // the stats tab loads; restoring 3600 s keeps the refreshed token valid.
        server.setTokenLifetimeSeconds(1);
        signIn(openSignIn(main), "omar@example.com", "secret456");
        waitFor(() -> AppSharedData.getUserData() != null);
        String oldToken = AppSharedData.getUserData().getAccessToken();
        Thread.sleep(1500);
        server.setTokenLifetimeSeconds(3600);
        openTab(R.id.ll_btmStats, R.id.recy_stats);
        // A different access token shows the stats request caused a refresh, and openTab returning
        // shows the section still filled afterwards.
        assertNotEquals(oldToken, AppSharedData.getUserData().getAccessToken());
    }

    @Test
    public void failedSectionShowsTheEmptyViewAndTheError() {
        openLeagues();
        // With the server stopped the stats request fails; the test needs both the empty view
        // shown and an error dialog opened.
        server.stop();
        main.findViewById(R.id.ll_btmStats).performClick();
        waitFor(() -> main.findViewById(R.id.ll_empty).isShown() && ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
