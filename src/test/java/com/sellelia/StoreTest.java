/*
 * Robolectric tests of the item details sheet against the stub server. Each test signs in, loads
 * one of the server's items by card id and shows the sheet for it on MainActivity. It then works
 * the sheet's steppers, slider, follow button or order number, and checks both the views and the
 * server's store: bids, coins, orders, quantities and follows. The Listener handed to the sheet
 * records each callback in calls, so tests can check whether the sheet told its host to cancel,
 * refresh or select.
 */
package com.sellelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ncorti.slidetoact.SlideToActView;
import com.robinhood.ticker.TickerView;
import com.sellelia.feature.main.activitys.home.view.MainActivity;
import com.sellelia.network.asp.model.DigitalOffersItem;
import com.sellelia.network.asp.model.subscription.SubscriptionUser;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.ToolUtils;
import com.sellelia.utils.dialog.BottomSheetDetailsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreTest extends ServerTest {
    private static final String SARA = "sara@example.com";
    /**
     * Card ids of items the stub server serves; the names tell which kind of item each test opens.
     */
    private static final int AUCTION = 101, WON = 102, GIFT_CARD = 104, MEMBERS_ONLY = 105;

    private MainActivity main;
    private BottomSheetDetailsStore sheet;
    private View view;
    /**
     * JUnit creates a new instance for each test method, so this list starts empty in every test
     * and holds the callbacks in the order they came.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void deviceCanPlaySounds() {
        // a device's media player plays the app's sound file; Robolectric's needs to be told it can
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** The app as it starts (lookup data loaded), with sara signed in. */
    private void signedIn() {
        main = startSignedIn(SARA, "secret123");
    }

    /** The item sheet for the server's item of that card, opened on MainActivity. */
    private void open(int cardId) {
        DigitalOffersItem item = loadItem(cardId);
        // Each callback only appends its tag to calls; nothing else reacts to it.
        sheet = BottomSheetDetailsStore.newInstance(item, false, main, new BottomSheetDetailsStore.Listener() {
            @Override
            public void onItemSelected() {
                calls.add("selected");
            }

            @Override
            public void onDilogCancel() {
                calls.add("cancel");
            }

            @Override
            public void onDilogRefresh() {
                calls.add("refresh");
            }
        });
        sheet.show(main.getSupportFragmentManager(), "BottomSheetDetailsStore");
        // Waiting for isOpen makes sure the sheet's view exists before requireView, which would
        // throw otherwise.
        waitFor(() -> sheet.isOpen());
        view = sheet.requireView();
    }

    /**
     * Reads any of the three view types the sheet uses for text; TickerView's getText already
     * gives a String.
     */
    private String text(int id) {
        View v = view.findViewById(id);
        if (v instanceof SlideToActView) return ((SlideToActView) v).getText().toString();
        return v instanceof TickerView ? ((TickerView) v).getText() : ((TextView) v).getText().toString();
    }

    /**
     * isShown is true only when the view and all of its ancestors are visible, so a hidden parent
     * layout also counts as not shown.
     */
    private boolean shown(int id) {
        return view.findViewById(id).isShown();
    }

    private boolean closed() {
        // The sheet counts as closed once no fragment with its tag is left in the manager.
        return main.getSupportFragmentManager().findFragmentByTag("BottomSheetDetailsStore") == null;
    }

    /**
     * Robolectric's package manager knows only the packages installed into it, so this makes the
     * app find the messenger it hands redeemed orders to.
     */
    private void installTelegram() {
        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        shadowOf(main.getPackageManager()).installPackage(telegram);
    }

    private static AlertDialog latestAlert() {
        // Callers first wait until the latest dialog is an AlertDialog, since this cast would fail
        // otherwise.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog alert) {
        // android.R.id.message is the platform's view for an alert's message text.
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void auctionAndCoinProductShowTheirDetails() {
        signedIn();
        open(AUCTION);
        assertEquals("Signed match ball", text(R.id.tvTitle));
        assertNotNull(((ImageView) view.findViewById(R.id.imgProducts)).getDrawable());
        // For an auction, tvItemPrice shows a label rather than a number.
        assertEquals(main.getString(R.string.latest_auction_price), text(R.id.tvItemPrice));
        assertEquals("150", text(R.id.tvCoin));
        // 150 is the current bid and 160 the next bid, one step of 10 higher; later tests see the
        // same step (160 to 170, then 180).
        assertEquals("160", text(R.id.tvCoinPrice));
        assertEquals("2", text(R.id.tvContBids));
        // The remaining time keeps ticking, so any minute from 50 to 59 in the first hour is
        // accepted rather than one exact value.
        waitFor(() -> text(R.id.tvGiftCard).matches("1h:5\\dm"));
        assertEquals(1, ((ViewGroup) view.findViewById(R.id.lluser)).getChildCount());
        assertEquals(main.getString(R.string.tv_swipe_to_bid), text(R.id.slideCustomIcon));
        assertTrue(shown(R.id.llMinusOrAdd) && shown(R.id.llFollow));

        // The first sheet must be gone before a second is shown under the same tag, or closed()
        // and the fragment lookups could find the old one.
        sheet.dismiss();
        waitFor(this::closed);
        open(GIFT_CARD);
        assertEquals("Gift card 10", text(R.id.tvTitle));
        assertEquals("200", text(R.id.tvCoin));
        assertEquals("5 left", text(R.id.tvGiftCard));
        assertEquals(main.getString(R.string.tv_swipe_to_redeem), text(R.id.slideCustomIcon));
        // A gift card has no bid steppers, no follow button and no confirm button.
        assertTrue(!shown(R.id.llMinusOrAdd) && !shown(R.id.llFollow) && !shown(R.id.btnConfirm));
    }

    @Test
    public void plusRaisesTheBidAndTheSlideBids() {
        signedIn();
        open(AUCTION);
        // One plus press raises the next bid from 160 to 170.
        view.findViewById(R.id.llAdd).performClick();
        assertEquals("170", text(R.id.tvCoinPrice));
        slide(view.findViewById(R.id.slideCustomIcon));
        waitFor(() -> "170".equals(text(R.id.tvCoin)));
        assertEquals(170, server.store().lastBid(AUCTION));
        // Sara starts with 340 coins and pays 170, leaving 170. Omar, the previous top bidder at
        // 150, gets his 150 back onto his 1200.
        assertEquals(340 - 170, server.store().coins(SARA));
        assertEquals(1200 + 150, server.store().coins("omar@example.com"));
        assertEquals("3", text(R.id.tvContBids));
        // After the 170 bid, the next bid is 170 + 10 = 180.
        assertEquals("180", text(R.id.tvCoinPrice));
        // A bid that goes through makes the sheet call onDilogCancel on its host.
        assertTrue(calls.contains("cancel"));
    }

    @Test
    public void anUnaffordableBidIsRefusedAndALowerOneThenGoesThrough() {
        signedIn();
        open(AUCTION);
        // Nineteen presses of 10 from 160 give 160 + 190 = 350, more than sara's 340 coins.
        for (int i = 0; i < 19; i++) {
            view.findViewById(R.id.llAdd).performClick();
            // the ticker takes the next step once it has shown this one
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("350", text(R.id.tvCoinPrice));
        slide(view.findViewById(R.id.slideCustomIcon));
        // The server refuses the bid and the app shows its message in an alert.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("You do not have enough coins.", message(latestAlert()));
        latestAlert().dismiss();
        // the steppers come back 1.5 s after the finger leaves the slider
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two minus presses bring 350 down to 330, which 340 coins cover, leaving 10.
        view.findViewById(R.id.llminus).performClick();
        view.findViewById(R.id.llminus).performClick();
        slide(view.findViewById(R.id.slideCustomIcon));
        waitFor(() -> server.store().lastBid(AUCTION) == 330);
        assertEquals(340 - 330, server.store().coins(SARA));
    }

    @Test
    public void redeemMakesTheOrderAndHandsOnToTelegram() {
        signedIn();
        installTelegram();
        open(GIFT_CARD);
        slide(view.findViewById(R.id.slideCustomIcon));
        waitFor(this::closed);
        // Redeeming makes one order, takes the stock from 5 to 4 and costs the item's 200 coins.
        assertEquals(1, server.store().orders(SARA, GIFT_CARD));
        assertEquals(4, server.store().quantity(GIFT_CARD));
        assertEquals(340 - 200, server.store().coins(SARA));
        // The app hands on to the messenger with a tg: URI, whose text carries the item title and
        // the server's order number.
        Uri telegram = shadowOf(main).getNextStartedActivity().getData();
        assertEquals("tg", telegram.getScheme());
        assertEquals("sellelia_store", telegram.getQueryParameter("domain"));
        assertTrue(telegram.getQueryParameter("text").matches("Hello, I got Gift card 10, order number ORD-\\d+\\."));
        // A completed redeem calls onItemSelected on the host.
        assertTrue(calls.contains("selected"));
    }

    @Test
    public void redeemWithoutTelegramAsksForItAndRedeemsNothing() {
        signedIn();
        open(GIFT_CARD);
        slide(view.findViewById(R.id.slideCustomIcon));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Without the messenger installed, the app asks for it instead of ordering: no order
        // exists and the stock is still 5.
        assertEquals(main.getString(R.string.msg_telegram), message(latestAlert()));
        assertEquals(0, server.store().orders(SARA, GIFT_CARD));
        assertEquals(5, server.store().quantity(GIFT_CARD));
    }

    @Test
    public void followFlipsAndTheServerHoldsIt() {
        signedIn();
        open(AUCTION);
        assertEquals(main.getString(R.string.tvfollow), text(R.id.tvFollow));
        view.findViewById(R.id.llFollow).performClick();
        // The label flips on the click itself, before the server has answered, since it is
        // asserted with no wait.
        assertEquals(main.getString(R.string.tvunfollow), text(R.id.tvFollow));
        // Waiting until the loading view is gone as well ensures the first request has finished
        // before the second click.
        waitFor(() -> server.store().follows(SARA, AUCTION) && view.findViewById(R.id.loading).getVisibility() == View.GONE);
        view.findViewById(R.id.llFollow).performClick();
        assertEquals(main.getString(R.string.tvfollow), text(R.id.tvFollow));
        waitFor(() -> !server.store().follows(SARA, AUCTION) && view.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(main.getString(R.string.tvfollow), text(R.id.tvFollow));
    }

    @Test
    public void closingTellsTheHostOnceAndAFollowAnsweredAfterTheCloseCrashesNothing() {
        signedIn();
        open(AUCTION);
        sheet.dismiss();
        waitFor(this::closed);
        // One dismiss reports exactly one cancel; List.of compares equal to an ArrayList holding
        // the same elements.
        assertEquals(List.of("cancel"), calls);

        open(AUCTION);
        // The follow request is sent and the sheet is dismissed before its answer arrives.
        view.findViewById(R.id.llFollow).performClick();
        sheet.dismiss();
        // Forcing the pending transaction makes the removal happen now, so the answer surely
        // arrives after the sheet is closed.
        main.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> closed() && server.store().follows(SARA, AUCTION));
        // A further second of real time, with the looper running, lets any late callback run; the
        // test passes if none of them throws.
        long answered = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > answered);
    }

    @Test
    public void purchasedItemShowsItsOrder() {
        signedIn();
        open(WON);
        assertEquals("ORD-1002", text(R.id.tvOrderNo));
        assertTrue(text(R.id.tvPurchased).contains("Jan 2026"));
        assertEquals("Completed", text(R.id.tvStatusOrder));
        // A completed order shows its status in green.
        assertEquals(main.getColor(R.color.green_31BD60), ((TextView) view.findViewById(R.id.tvStatusOrder)).getCurrentTextColor());
        assertTrue(shown(R.id.btnConfirm) && !shown(R.id.slideCustomIcon));
        // Tapping the order number copies it to the clipboard and shows a toast.
        view.findViewById(R.id.tvOrderNo).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ORD-1002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.copy_to_clipboard), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void overtakenBidShowsTheServersMessageAndCurrentPrice() {
        signedIn();
        open(AUCTION);
        // Omar's 200 bid is placed straight into the store while the sheet still shows 150 and
        // 160, so the slide bids a stale 160.
        server.store().placeBid("omar@example.com", AUCTION, 200);
        slide(view.findViewById(R.id.slideCustomIcon));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("A higher bid came first.", message(latestAlert()));
        // After the refusal the sheet shows the server's current bid of 200 and a next bid of 210.
        // Sara's coins stay at 340.
        assertEquals("200", text(R.id.tvCoin));
        assertEquals("210", text(R.id.tvCoinPrice));
        assertEquals(200, server.store().lastBid(AUCTION));
        assertEquals(340, server.store().coins(SARA));
    }

    @Test
    public void bidAfterTheEndIsRefusedAndOkClosesForARefresh() {
        signedIn();
        open(AUCTION);
        // The auction is ended on the server only; the open sheet still offers a bid.
        server.store().end(AUCTION);
        slide(view.findViewById(R.id.slideCustomIcon));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog alert = latestAlert();
        assertEquals("This auction has ended.", message(alert));
        // The refused bid leaves the last bid at 150 and sara's coins at 340.
        assertEquals(150, server.store().lastBid(AUCTION));
        assertEquals(340, server.store().coins(SARA));
        // OK on this alert closes the sheet and asks the host to refresh.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(this::closed);
        assertTrue(calls.contains("refresh"));
    }

    /** The signed-in user slides on the members-only item: the plan alert shows, nothing is ordered, and OK is pressed. */
    private void membersOnlyRedeemIsRefusedAndOkPressed(String email) {
        // The messenger is installed so that the refusal can only come from the plan check, not
        // from the missing-app alert.
        installTelegram();
        open(MEMBERS_ONLY);
        slide(view.findViewById(R.id.slideCustomIcon));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog alert = latestAlert();
        assertEquals("This product is for premium members: choose a plan to redeem it.", message(alert));
        assertEquals(0, server.store().orders(email, MEMBERS_ONLY));
        // What OK opens depends on the signed-in user's plan; each caller checks its own sheet.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void membersOnlyRedeemAsksForAPlanAndOpensThePlans() {
        signedIn();
        membersOnlyRedeemIsRefusedAndOkPressed(SARA);
        // For sara, OK opens the plans sheet.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("BottomSheetPremiumSubscriptionsFinally") != null);
    }

    @Test
    public void aPlanNotAmongTheItemsAsksForAPlanAndOpensTheUsersPlan() {
        main = startSignedIn("omar@example.com", "secret456");
        membersOnlyRedeemIsRefusedAndOkPressed("omar@example.com");
        // Omar holds a plan that is not among the item's plans, so OK opens the sheet showing his
        // own plan instead.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("BottomSheetPremiumSubscriptionsMyPlanFinally") != null);
        Fragment myPlan = main.getSupportFragmentManager().findFragmentByTag("BottomSheetPremiumSubscriptionsMyPlanFinally");
        // The sheet receives his subscription under the "mySubscriptionUser" argument, and its
        // plan id is 3.
        assertEquals(3, ((SubscriptionUser) myPlan.requireArguments().getSerializable("mySubscriptionUser")).getPlan().getId());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheBidRetried() throws Exception {
        signedIn();
        open(AUCTION);
        // the home screen opens its first league's table 1.5 s after it starts: as on a device, it
        // has done so long before the slide, so the bid is the one request that meets the expiry
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Signing in again with a 1 s lifetime yields a token that will expire. The lifetime is
        // set back to 3600 s before the sleep, so the token obtained by the refresh lasts.
        server.setTokenLifetimeSeconds(1);
        signIn(openSignIn(main), SARA, "secret123");
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("BottomSheetSignIn") == null);
        String expired = AppSharedData.getUserData().getAccessToken();
        server.setTokenLifetimeSeconds(3600);
        // 1.5 s is longer than the 1 s lifetime, so the bid's first attempt meets an expired
        // token.
        Thread.sleep(1500);
        slide(view.findViewById(R.id.slideCustomIcon));
        // 160 is the next bid shown when the sheet opened. It reaches the server only after the
        // app has refreshed the token and retried.
        waitFor(() -> server.store().lastBid(AUCTION) == 160);
        assertNotEquals(expired, AppSharedData.getUserData().getAccessToken());
        waitFor(() -> "160".equals(text(R.id.tvCoin)));
    }

    @Test
    public void auctionBroadcastRefreshesAndWinnerBroadcastShowsTheWinner() {
        signedIn();
        open(AUCTION);
        server.store().placeBid("omar@example.com", AUCTION, 300);
        // The "auction" broadcast for this card makes the open sheet reload the item, which shows
        // omar's 300 and a next bid of 310.
        ToolUtils.sendBroadcastInApp(main, "auction", AUCTION);
        waitFor(() -> "300".equals(text(R.id.tvCoin)));
        assertEquals("310", text(R.id.tvCoinPrice));

        server.store().end(AUCTION);
        // The winner broadcast closes the sheet and shows a dialog with the item title, the
        // winner's name and the winning coins.
        ToolUtils.sendBroadcastInApp(main, "auction_winner", AUCTION);
        waitFor(this::closed);
        Dialog winner = ShadowDialog.getLatestDialog();
        assertTrue(winner.isShowing());
        assertEquals("Signed match ball", ((TextView) winner.findViewById(R.id.txtWinnerTitle)).getText().toString());
        assertEquals("Won by Omar Nasser", ((TextView) winner.findViewById(R.id.txtWinnerStatus)).getText().toString());
        assertEquals("300", ((TextView) winner.findViewById(R.id.txtWinnerCoins)).getText().toString());
    }
}
