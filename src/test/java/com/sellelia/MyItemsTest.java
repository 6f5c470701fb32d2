/*
 * Robolectric tests for the signed-in user's "my items" screens, each driving the real sheets on
 * MainActivity against the test server and checking both the screen and the server's state. Each
 * test first signs a user in, which sets the shared main activity, then changes that user's cards
 * on the server or through the app, then opens the overview and waits until its loading indicator
 * is gone and the won row or its placeholder shows. The list helpers lay a RecyclerView out at a
 * fixed size so every card has a bound view holder before titles are read or cards are tapped.
 * Deletes are confirmed through the latest AlertDialog, and the tests then wait on both the server
 * record and the refreshed list, because the two update asynchronously.
 */
package com.sellelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.feature.main.activitys.home.view.MainActivity;
import com.sellelia.network.asp.model.DigitalOffersItem;
import com.sellelia.network.asp.model.Redeem;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.network.utils.RequestListenerMsg;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.dialog.BottomSheetAllMyItems;
import com.sellelia.utils.dialog.BottomSheetAllMyItemsAuctions;
import com.sellelia.utils.dialog.BottomSheetDetailsStore;
import com.sellelia.utils.dialog.BottomSheetDetailsStoreNewProduct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyItemsTest extends ServerTest {
    private static final String SARA = "sara@example.com";
    private static final String OMAR = "omar@example.com";
    /**
     * Card ids of the server's items, except GIFT_CARD_PRODUCT, which is the product id that
     * redeem takes; redeeming it gives the GIFT_CARD card.
     */
    private static final int BALL = 101, SHIRT = 102, TOUR = 103, GIFT_CARD = 104, GIFT_CARD_PRODUCT = 4, SCARF = 203;
    /**
     * Set by signedIn; every helper that reads main needs a sign-in first in the same test.
     */
    private MainActivity main;

    /** The app as it starts (lookup data loaded), with that user signed in. */
    private void signedIn(String email, String password) {
        main = startSignedIn(email, password);
    }

    /** Opens the overview on MainActivity and waits for its rows. */
    private BottomSheetAllMyItemsAuctions openOverview() {
        BottomSheetAllMyItemsAuctions sheet = BottomSheetAllMyItemsAuctions.newInstance();
        sheet.show(main.getSupportFragmentManager(), "BottomSheetAllMyItemsAuctions");
        // Two waits in order: the view must exist before its children can be looked up, and only
        // then can the loading state be read.
        waitFor(() -> sheet.getView() != null);
        // The load counts as finished once the spinner is gone and the won row shows either cards
        // or its placeholder, since either outcome ends the load.
        waitFor(() -> sheet.requireView().findViewById(R.id.loading).getVisibility() == View.GONE
                && (rowShown(sheet.requireView(), R.id.rvMyItemsWonItems) || placeholderShown(sheet.requireView(), R.id.llEmptyWonItems)));
        return sheet;
    }

    /** The signed-in user follows that card, as the store's follow button does. */
    private void follow(int cardId) {
        // A one-element array, because the anonymous listener can only capture an effectively
        // final local while the flag still has to change.
        boolean[] done = {false};
        NetworkShared.getAsp().getFanzApi().follow(cardId, new RequestListener<String>() {
            @Override
            public void onSuccess(String data) {
                done[0] = true;
            }

            @Override
            public void onFail(String message, int errorCode) {
            }
        });
        waitFor(() -> done[0]);
    }

    /** Omar: the ball bid on and followed, the gift card bought, the shirt lost. */
    private void omarInAllFourRows() {
        signedIn(OMAR, "secret456");
        follow(BALL);
        boolean[] done = {false};
        // Redeem takes its arguments as a string map, so the product id goes in as the text of
        // GIFT_CARD_PRODUCT.
        NetworkShared.getAsp().getFanzApi().redeem(Map.of("product_id", String.valueOf(GIFT_CARD_PRODUCT)), new RequestListenerMsg<Redeem>() {
            @Override
            public void onSuccess(Redeem data, String message) {
                done[0] = true;
            }

            @Override
            public void onFail(String message, int errorCode) {
            }
        });
        waitFor(() -> done[0]);
    }

    private static boolean rowShown(View root, int rv) {
        // A row counts as shown only when the RecyclerView itself is VISIBLE; an empty row is
        // hidden and its placeholder takes its place.
        return root.findViewById(rv).getVisibility() == View.VISIBLE;
    }

    private static boolean placeholderShown(View root, int placeholder) {
        return root.findViewById(placeholder).getVisibility() == View.VISIBLE;
    }

    /** The titles of a list's cards as laid out on screen. */
    private static List<String> titles(View root, int rvId) {
        RecyclerView rv = root.findViewById(rvId);
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition returns null; 1080 by at most 2000 pixels lays out
        // every card of the short lists used here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Every card must fit in the laid-out height, or its holder is null and this line
            // throws.
            titles.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    private static View card(View root, int rvId, int position) {
        // Called only for its layout pass, so that the holder at that position exists.
        titles(root, rvId);
        return ((RecyclerView) root.findViewById(rvId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirm() {
        // Precondition: the most recently shown dialog is the AlertDialog that asks; any other
        // dialog type fails the cast.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private Fragment fragment(String tag) {
        // Returns null once a sheet with that tag has been dismissed and its transaction has run,
        // which the tests use to detect that a sheet has closed.
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The store sheet for the server's item of that card, opened on MainActivity. */
    private BottomSheetDetailsStore openStoreSheet(int cardId) {
        DigitalOffersItem item = loadItem(cardId);
        // The sheet is shown for its follow button only, so its callbacks do nothing.
        BottomSheetDetailsStore sheet = BottomSheetDetailsStore.newInstance(item, false, main, new BottomSheetDetailsStore.Listener() {
            @Override
            public void onItemSelected() {
            }

            @Override
            public void onDilogCancel() {
            }

            @Override
            public void onDilogRefresh() {
            }
        });
        sheet.show(main.getSupportFragmentManager(), "BottomSheetDetailsStore");
        waitFor(() -> sheet.getView() != null);
        return sheet;
    }

    @Test
    public void overviewShowsTheUsersCardsInTheirRowsAndPlaceholdersForEmptyOnes() {
        signedIn(SARA, "secret123");
        // The bid is placed directly in the server store, while the follow goes through the
        // sheet's button, so the test covers the app's follow request as well.
        server.store().placeBid(SARA, BALL, 160);
        BottomSheetDetailsStore store = openStoreSheet(BALL);
        store.requireView().findViewById(R.id.llFollow).performClick();
        waitFor(() -> server.store().follows(SARA, BALL));
        // The store sheet is closed before the overview opens, so the overview loads after the
        // follow has reached the server.
        store.dismiss();
        View v = openOverview().requireView();

        assertEquals(List.of("Signed match ball"), titles(v, R.id.rvMyItemsPLACEDAuctions));
        assertEquals(List.of("Home shirt", "Winter scarf"), titles(v, R.id.rvMyItemsWonItems));
        TextView status = card(v, R.id.rvMyItemsPLACEDAuctions, 0).findViewById(R.id.tvStatus);
        // A placed auction that is still running shows its remaining time as hh:mm:ss instead of a
        // status word.
        assertTrue(status.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("160", ((TextView) card(v, R.id.rvMyItemsPLACEDAuctions, 0).findViewById(R.id.tvPrice)).getText().toString());
        assertEquals(List.of("Signed match ball"), titles(v, R.id.rvMyItemsFOLLOWEDAuctions));
        assertTrue(placeholderShown(v, R.id.llEmptyEXPIREDAuctions));
        assertFalse(rowShown(v, R.id.rvMyItemsEXPIREDAuctions));
        // With no expired cards, the placeholder shows and the row's "see all" link is hidden as
        // well.
        assertEquals(View.GONE, v.findViewById(R.id.tvALLEXPIREDAuctions).getVisibility());
        assertFalse(placeholderShown(v, R.id.llEmptyPLACEDAuctions));
    }

    @Test
    public void tappingACardOpensTheStoreSheetForACoinAuctionAndTheProductSheetForACurrencyProduct() {
        signedIn(SARA, "secret123");
        BottomSheetAllMyItemsAuctions sheet = openOverview();
        View v = sheet.requireView();
        assertEquals(List.of("Home shirt", "Winter scarf"), titles(v, R.id.rvMyItemsWonItems));
        // The second won card is a currency product, so its price carries a currency code, here 80
        // SAR.
        assertEquals("80 SAR", ((TextView) card(v, R.id.rvMyItemsWonItems, 1).findViewById(R.id.tvPrice)).getText().toString());

        card(v, R.id.rvMyItemsWonItems, 0).performClick();
        // Both detail sheets open in the overview's child fragment manager, not MainActivity's,
        // and receive the item under the "productsKey" argument.
        waitFor(() -> sheet.getChildFragmentManager().findFragmentByTag("BottomSheetDetailsStore") instanceof BottomSheetDetailsStore);
        assertEquals(SHIRT, ((DigitalOffersItem) sheet.getChildFragmentManager().findFragmentByTag("BottomSheetDetailsStore")
                .requireArguments().getSerializable("productsKey")).getCardId());

        card(v, R.id.rvMyItemsWonItems, 1).performClick();
        waitFor(() -> sheet.getChildFragmentManager().findFragmentByTag("BottomSheetDetailsStoreNewProduct") instanceof BottomSheetDetailsStoreNewProduct);
        assertEquals(SCARF, ((DigitalOffersItem) sheet.getChildFragmentManager().findFragmentByTag("BottomSheetDetailsStoreNewProduct")
                .requireArguments().getSerializable("productsKey")).getCardId());
    }

    @Test
    public void deletingAnExpiredCardAsksThenRemovesThatCardOnTheServerAndShowsThePlaceholderAfterTheLast() {
        signedIn(OMAR, "secret456");
        // Following the tour card puts it in Omar's expired row after the shirt, so position 1 is
        // the tour.
        follow(TOUR);
        View v = openOverview().requireView();
        assertEquals(List.of("Home shirt", "Stadium tour"), titles(v, R.id.rvMyItemsEXPIREDAuctions));

        card(v, R.id.rvMyItemsEXPIREDAuctions, 1).findViewById(R.id.tvDelete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.delMsg), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Tapping delete only asks; nothing reaches the server until OK.
        assertFalse(server.myItems().deleted(OMAR, TOUR));
        confirm();
        // Waits for both the server record and the shorter list, since the row is reloaded only
        // after the server answers.
        waitFor(() -> server.myItems().deleted(OMAR, TOUR) && titles(v, R.id.rvMyItemsEXPIREDAuctions).size() == 1);
        assertEquals(List.of("Home shirt"), titles(v, R.id.rvMyItemsEXPIREDAuctions));
        // Only the tapped card is removed; its neighbour in the same row stays.
        assertFalse(server.myItems().deleted(OMAR, SHIRT));

        card(v, R.id.rvMyItemsEXPIREDAuctions, 0).findViewById(R.id.tvDelete).performClick();
        confirm();
        // Deleting the last expired card empties the adapter, hides the row and shows its
        // placeholder.
        waitFor(() -> server.myItems().deleted(OMAR, SHIRT) && placeholderShown(v, R.id.llEmptyEXPIREDAuctions));
        assertEquals(0, ((RecyclerView) v.findViewById(R.id.rvMyItemsEXPIREDAuctions)).getAdapter().getItemCount());
        assertFalse(rowShown(v, R.id.rvMyItemsEXPIREDAuctions));
    }

    @Test
    public void seeAllOpensEachTypeInATwoColumnGridAndClearAllEmptiesTheExpiredOnes() {
        omarInAllFourRows();
        View v = openOverview().requireView();
        // Each entry holds a "see all" link of the overview, the title string and the icon
        // drawable that the full list should show; titles below gives, at the same index, the one
        // card each list holds for Omar.
        int[][] rows = {
                {R.id.tvALLPLACEDAuctions, R.string.placed_auctions, R.drawable.ic_auction},
                {R.id.tvALLFOLLOWEDAuctions, R.string.followed_auctions, R.drawable.ic_notify_store},
                {R.id.tvAllWonItems, R.string.won_items, R.drawable.ic_prize},
                {R.id.tvALLEXPIREDAuctions, R.string.tvexpired_auctions, R.drawable.ic_expired_auctions}};
        String[] titles = {"Signed match ball", "Signed match ball", "Gift card 10", "Home shirt"};
        // Index 3 is the expired row; it is the only one with "clear all", and its list is left
        // open for the clear-all step after the loop.
        for (int i = 0; i < rows.length; i++) {
            v.findViewById(rows[i][0]).performClick();
            waitFor(() -> fragment("BottomSheetAllMyItems") != null && fragment("BottomSheetAllMyItems").getView() != null);
            BottomSheetAllMyItems all = (BottomSheetAllMyItems) fragment("BottomSheetAllMyItems");
            View a = all.requireView();
            waitFor(() -> ((RecyclerView) a.findViewById(R.id.rvMyItems)).getAdapter().getItemCount() > 0);
            assertEquals(main.getString(rows[i][1]), ((TextView) a.findViewById(R.id.tvAuctions)).getText().toString());
            assertEquals(rows[i][2], shadowOf(((ImageView) a.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
            // Every full list is a grid of two columns.
            assertEquals(2, ((GridLayoutManager) ((RecyclerView) a.findViewById(R.id.rvMyItems)).getLayoutManager()).getSpanCount());
            assertEquals(List.of(titles[i]), titles(a, R.id.rvMyItems));
            assertEquals(i == 3 ? View.VISIBLE : View.GONE, a.findViewById(R.id.llClearAll).getVisibility());
            if (i < 3) {
                all.dismiss();
                // Waits for the old list to close, so the next lookup by the same tag cannot find
                // it.
                waitFor(() -> fragment("BottomSheetAllMyItems") == null);
            }
        }

        fragment("BottomSheetAllMyItems").requireView().findViewById(R.id.llClearAll).performClick();
        assertEquals(main.getString(R.string.delMsgall),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        confirm();
        // Clear all deletes the expired shirt, closes the list, and the overview then shows the
        // expired placeholder while the placed row keeps the ball.
        waitFor(() -> server.myItems().deleted(OMAR, SHIRT) && fragment("BottomSheetAllMyItems") == null);
        waitFor(() -> placeholderShown(v, R.id.llEmptyEXPIREDAuctions));
        assertEquals(List.of("Signed match ball"), titles(v, R.id.rvMyItemsPLACEDAuctions));
    }

    @Test
    public void deletingOneCardInTheFullListAsksDeletesItClosesTheListAndTheOverviewShowsIt() {
        omarInAllFourRows();
        View v = openOverview().requireView();
        // Omar's won row holds only the redeemed gift card, so the full list has exactly one card.
        v.findViewById(R.id.tvAllWonItems).performClick();
        waitFor(() -> fragment("BottomSheetAllMyItems") != null && fragment("BottomSheetAllMyItems").getView() != null);
        View a = fragment("BottomSheetAllMyItems").requireView();
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.rvMyItems)).getAdapter().getItemCount() == 1);

        card(a, R.id.rvMyItems, 0).findViewById(R.id.tvDelete).performClick();
        assertEquals(main.getString(R.string.delMsg),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        confirm();
        // A delete from the full list closes that list as well, and the won row falls back to its
        // placeholder.
        waitFor(() -> server.myItems().deleted(OMAR, GIFT_CARD) && fragment("BottomSheetAllMyItems") == null);
        waitFor(() -> placeholderShown(v, R.id.llEmptyWonItems));
        // Only the won card goes; the bid ball and the expired shirt stay.
        assertFalse(server.myItems().deleted(OMAR, BALL));
        assertEquals(List.of("Home shirt"), titles(v, R.id.rvMyItemsEXPIREDAuctions));
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheOverviewStillLoads() throws Exception {
        // A 1-second token lifetime with a 1.5-second sleep leaves Sara's token expired before the
        // overview sends its first request.
        server.setTokenLifetimeSeconds(1);
        signedIn(SARA, "secret123");
        String before = AppSharedData.getUserData().getAccessToken();
        Thread.sleep(1500);
        View v = openOverview().requireView();
        assertEquals(List.of("Home shirt", "Winter scarf"), titles(v, R.id.rvMyItemsWonItems));
        // A changed access token shows that the overview refreshed it and then loaded its rows.
        assertFalse(before.equals(AppSharedData.getUserData().getAccessToken()));
    }

    @Test
    public void closingTheOverviewBeforeARefusedDeleteOrAnExpiredTokenIsAnsweredCrashesNothing() throws Exception {
        signedIn(OMAR, "secret456");
        follow(TOUR);
        BottomSheetAllMyItemsAuctions sheet = openOverview();
        View v = sheet.requireView();
        // Position 1 of Omar's expired row is the tour, as in the delete test.
        card(v, R.id.rvMyItemsEXPIREDAuctions, 1).findViewById(R.id.tvDelete).performClick();
        // unfollowed elsewhere meanwhile: the card has left omar's lists, so the server refuses the delete
        follow(TOUR);
        // the sheet is closed right after OK, which sends the delete when the looper delivers it
        confirm();
        sheet.dismiss();
        // The spinner must settle even though the sheet is gone and the server has refused the
        // delete.
        waitFor(() -> !sheet.isAdded() && v.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertFalse(server.myItems().deleted(OMAR, TOUR));

        // the overview's load meets an expired token, and the overview is closed before the answer
        server.setTokenLifetimeSeconds(1);
        // A 1-second token is issued at sign-in; the lifetime is set back to an hour so the
        // refreshed token outlasts the test, and the 1.5-second sleep expires the first one.
        signIn(openSignIn(main), OMAR, "secret456");
        waitFor(() -> fragment("BottomSheetSignIn") == null);
        server.setTokenLifetimeSeconds(3600);
        Thread.sleep(1500);
        BottomSheetAllMyItemsAuctions closed = BottomSheetAllMyItemsAuctions.newInstance();
        // showNow adds the sheet at once, so its load starts; the immediate dismiss, made final by
        // executePendingTransactions, closes it before the answer arrives.
        closed.showNow(main.getSupportFragmentManager(), "BottomSheetAllMyItemsAuctions");
        closed.dismiss();
        main.getSupportFragmentManager().executePendingTransactions();
        // One second of wall time lets the refresh and the retried load come back to a closed
        // sheet.
        long answered = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > answered);
        assertFalse(closed.isAdded());
    }

    @Test
    public void clearAllWithNothingLoadedShowsTheServersRefusal() {
        signedIn(SARA, "secret123");
        // Opened directly, with nothing chosen, so clear all sends a request that the server
        // refuses.
        BottomSheetAllMyItems all = BottomSheetAllMyItems.newInstance("closed");
        all.show(main.getSupportFragmentManager(), "BottomSheetAllMyItems");
        waitFor(() -> all.getView() != null && all.requireView().findViewById(R.id.loading).getVisibility() == View.GONE);
        all.requireView().findViewById(R.id.llClearAll).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm();
        // Waits for a new dialog that differs from the confirmation, which carries the server's
        // refusal text; the list stays open.
        waitFor(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Choose cards from your items.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertTrue(all.isAdded());
    }
}
