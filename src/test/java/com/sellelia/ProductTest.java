/*
 * Robolectric tests for the product sheet of currency products, together with its media,
 * full-image, delivery and gold-plan sheets, run on MainActivity against the test server. Each
 * test signs Sara in, optionally sets the coin balance that the coin discount reads, opens the
 * sheet for one card and waits until it is open; the helpers then read texts, tap views with
 * looper time in between, and find child sheets by type. The listener passed on open records each
 * callback in calls, so tests can check which callbacks fired. Native graphics mode lets the image
 * tests read real pixel colours, and closeSheet dismisses whatever sheet a test left open.
 */
package com.sellelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.robinhood.ticker.TickerView;

import com.sellelia.feature.main.activitys.home.view.MainActivity;
import com.sellelia.feature.splash.view.SplashActivity;
import com.sellelia.network.asp.model.DigitalOffersItem;
import com.sellelia.network.asp.model.DigitalOffersItemMedia;
import com.sellelia.network.asp.model.UserResponse;
import com.sellelia.network.asp.model.subscription.SubscriptionUser;
import com.sellelia.network.asp.model.tes.fbnewabu.UsersBalance;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.FullImageActivity;
import com.sellelia.utils.ToolUtils;
import com.sellelia.utils.dialog.BottomSheetDetailsStoreDeliveryInfo;
import com.sellelia.utils.dialog.BottomSheetDetailsStoreNewProduct;
import com.sellelia.utils.dialog.BottomSheetDetailsStoreShowMedia;
import com.sellelia.utils.dialog.BottomSheetPremiumSubscriptionsFinally;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductTest extends ServerTest {
    private static final String SARA = "sara@example.com";
    /**
     * Card ids: the shirt is priced in SAR with two priced options, the cap is priced in EUR, and
     * the scarf has already been bought by Sara.
     */
    private static final int SHIRT = 201, CAP = 202, SCARF = 203;

    private MainActivity main;
    private BottomSheetDetailsStoreNewProduct sheet;
    private View view;
    /**
     * Names of the listener callbacks received, in the order they arrive.
     */
    private final List<String> calls = new ArrayList<>();

    /** A device's activity ends with its test: its sheets stop taking in-app broadcasts. */
    @After
    public void closeSheet() {
        if (sheet != null && sheet.isAdded()) {
            sheet.dismiss();
            // Idling the main looper runs the pending dismiss before the activity is torn down.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The app as it starts (lookup data loaded), with sara signed in. */
    private void signedIn() {
        main = startSignedIn(SARA, "secret123");
    }

    /** The product sheet for the server's item of that card, opened on MainActivity. */
    private void open(int cardId) {
        // Each callback only records its name; the assertions read calls.
        sheet = BottomSheetDetailsStoreNewProduct.newInstance(loadItem(cardId), false, main, new BottomSheetDetailsStoreNewProduct.Listener() {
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

            @Override
            public void onPaymentDone() {
                calls.add("paymentDone");
            }
        });
        sheet.show(main.getSupportFragmentManager(), "product");
        // Waits on the sheet's own open state rather than just its view, so later lookups see a
        // laid-out sheet.
        waitFor(() -> sheet.isOpen());
        view = sheet.requireView();
    }

    /** The coins the app last got for the user (the profile keeps them), as the coin discount reads them. */
    private static void balance(int coins) {
        UsersBalance balance = new UsersBalance();
        balance.setCoins(coins);
        AppSharedData.setUsersBalance(balance);
    }

    private String text(int id) {
        View v = view.findViewById(id);
        // Animated number fields are TickerViews, whose getText already returns a String; every
        // other id must be a TextView or the cast fails.
        return v instanceof TickerView ? ((TickerView) v).getText() : ((TextView) v).getText().toString();
    }

    private boolean shown(int id) {
        // isShown is true only when the view and all of its ancestors are visible, so a field
        // inside a hidden section counts as hidden.
        return view.findViewById(id).isShown();
    }

    private RecyclerView list(int id) {
        return view.findViewById(id);
    }

    /** Taps the sub-option at that index of the option row at that index. */
    private void choose(int option, int subOption) {
        // Option rows are added asynchronously; wait until the wanted row exists. getChildAt
        // counts laid-out rows, so this holds only while every row is on screen.
        waitFor(() -> list(R.id.rvProductOptions).getChildCount() > option);
        RadioGroup group = list(R.id.rvProductOptions).getChildAt(option).findViewById(R.id.rgSubOptions);
        group.getChildAt(subOption).performClick();
    }

    /** Taps the view, a user's pace apart (the tickers end their roll in between). */
    private void tap(int id, int times) {
        for (int i = 0; i < times; i++) {
            view.findViewById(id).performClick();
            // 600 ms of looper time per tap also lets an alert triggered by the tap be posted
            // before the next one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }

    private static String latestAlert() {
        // Runs pending looper work first, so a dialog posted by the last action is already shown;
        // returns null when no dialog has been shown.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private void installTelegram() {
        PackageInfo telegram = new PackageInfo();
        // Registering this package with the shadow package manager makes the app find Telegram
        // installed, which buying needs.
        telegram.packageName = "org.telegram.messenger";
        shadowOf(main.getPackageManager()).installPackage(telegram);
    }

    private <T extends Fragment> T shownSheet(List<Fragment> fragments, Class<T> type) {
        // Returns the first fragment of that type, or null when none is added.
        for (Fragment f : fragments) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The colour of the middle pixel the image view shows, once its image has loaded. */
    private static int shownColour(ImageView image) {
        // The image loads asynchronously, so the view only holds a BitmapDrawable once loading has
        // finished.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private FullImageActivity startFullImage(DigitalOffersItemMedia media) {
        FullImageActivity.newInstance(main, media, 0);
        // newInstance starts the activity through main; the intent is taken from the shadow and
        // replayed, because Robolectric does not start activities by itself.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), started.getComponent().getClassName());
        // setup drives the activity through create, start and resume with the captured intent and
        // its extras.
        return Robolectric.buildActivity(FullImageActivity.class, started).setup().get();
    }

    @Test
    public void fullImageShowsAPhotoAndClosesOnItsButton() {
        signedIn();
        DigitalOffersItem shirt = loadItem(SHIRT);
        // Media index 1 of the shirt is a photo and index 2 a video.
        FullImageActivity photo = startFullImage(shirt.getMedia().get(1));
        assertEquals(0xFFEF6C00, shownColour(photo.findViewById(R.id.fullImageView)));
        assertFalse(photo.isFinishing());
        photo.findViewById(R.id.imgClose).performClick();
        assertTrue(photo.isFinishing());

        FullImageActivity video = startFullImage(shirt.getMedia().get(2));
        assertEquals(DigitalOffersItemMedia.MediaType.VIDEO, shirt.getMedia().get(2).getType());
        // For a video the full-image activity finishes as soon as it starts.
        assertTrue(video.isFinishing());
    }

    @Test
    public void productShowsPriceMediaOptionsAndTextsAndAPhotoOpensFull() {
        signedIn();
        open(SHIRT);
        assertEquals("Away shirt", text(R.id.tvTitle));
        assertEquals("200 SAR", text(R.id.txtPrice));
        // The coin icon is hidden because this price is in currency, not coins.
        assertFalse(shown(R.id.imgFanzCoin));
        assertEquals("This season's away shirt, delivered to your door.", text(R.id.tvDescription));
        assertEquals("Delivery within 7 days.", text(R.id.tvTermsConditions));
        assertEquals("0", text(R.id.txtCoinDiscount));
        // An unbought product shows the buy slider and hides the order details.
        assertTrue(shown(R.id.slideCustomIcon) && !shown(R.id.llDetailsMyItems));
        waitFor(() -> list(R.id.rvProductMedia).getChildCount() == 3 && list(R.id.rvProductOptions).getChildCount() == 2);
        View size = list(R.id.rvProductOptions).getChildAt(0);
        assertEquals("Size", ((TextView) size.findViewById(R.id.txtOptionName)).getText().toString());
        // A sub-option with an extra cost shows it in its label: XL costs 20 on top.
        assertEquals("XL (+20)", ((RadioButton) ((RadioGroup) size.findViewById(R.id.rgSubOptions)).getChildAt(1)).getText().toString());

        // The shirt's second media item is the photo, so tapping it opens the media sheet with the
        // same colour check as the full-image test.
        list(R.id.rvProductMedia).getChildAt(1).performClick();
        waitFor(() -> shownSheet(main.getSupportFragmentManager().getFragments(), BottomSheetDetailsStoreShowMedia.class) != null);
        BottomSheetDetailsStoreShowMedia media = shownSheet(main.getSupportFragmentManager().getFragments(), BottomSheetDetailsStoreShowMedia.class);
        waitFor(() -> media.getView() != null);
        assertEquals(0xFFEF6C00, shownColour(media.requireView().findViewById(R.id.fullImageView)));
        media.requireView().findViewById(R.id.imgClose).performClick();
        waitFor(() -> shownSheet(main.getSupportFragmentManager().getFragments(), BottomSheetDetailsStoreShowMedia.class) == null);
        assertTrue(sheet.isOpen());
    }

    @Test
    public void pricedSubOptionAddsItsExtraAndResetsTheCoinDiscount() {
        signedIn();
        balance(340);
        open(SHIRT);
        tap(R.id.llAdd, 2);
        // Two coin steps of 50 give 100 coins, worth 5 SAR, so the price drops from 200 to 195.
        assertEquals("100", text(R.id.txtCoinDiscount));
        assertEquals("195 SAR", text(R.id.txtPrice));

        // Choosing a priced sub-option resets the coin discount to 0; the price becomes 200 + 20 =
        // 220. The second option's sub-option adds 30 (250), and sub-option 0 of Size adds
        // nothing, so going back gives 250 − 20 = 230.
        choose(0, 1);
        assertEquals("220 SAR", text(R.id.txtPrice));
        assertEquals("0", text(R.id.txtCoinDiscount));
        assertEquals("0 SAR", text(R.id.txtSavedMoney));
        choose(1, 1);
        assertEquals("250 SAR", text(R.id.txtPrice));
        choose(0, 0);
        assertEquals("230 SAR", text(R.id.txtPrice));
    }

    @Test
    public void coinStepsMoveTheDiscountUpToTheCoinsAndTheMaximum() {
        signedIn();
        balance(340);
        open(SHIRT);
        tap(R.id.llAdd, 1);
        // One step of 50 coins saves 2.5 SAR (100 coins for 5 SAR), so 200 − 2.5 = 197.5.
        assertEquals("50", text(R.id.txtCoinDiscount));
        assertEquals("2.5 SAR", text(R.id.txtSavedMoney));
        assertEquals("197.5 SAR", text(R.id.txtPrice));
        tap(R.id.llminus, 1);
        assertEquals("0", text(R.id.txtCoinDiscount));
        assertEquals("200 SAR", text(R.id.txtPrice));
        // At zero, another minus keeps the discount at 0 instead of going negative.
        tap(R.id.llminus, 1);
        assertEquals("0", text(R.id.txtCoinDiscount));

        // 340 coins: six steps of 50, the seventh would need 350
        tap(R.id.llAdd, 7);
        assertEquals(main.getString(R.string.you_dont_have_more_coins_to_add), latestAlert());
        assertEquals("300", text(R.id.txtCoinDiscount));
        // 300 coins at 100 coins for 5 SAR save 15 SAR.
        assertEquals("15 SAR", text(R.id.txtSavedMoney));

        sheet.dismiss();
        // The shirt sheet must be gone before the next open, because open replaces the sheet field
        // that closeSheet dismisses.
        waitFor(() -> !sheet.isAdded());
        // 10% of 40 EUR is 4 EUR, 320 coins at 100 coins for 5 SAR (1.25 EUR): four steps of 80
        open(CAP);
        tap(R.id.llAdd, 4);
        assertEquals(main.getString(R.string.reached_the_maximum_discount), latestAlert());
        assertEquals("320", text(R.id.txtCoinDiscount));
        assertEquals("4 EUR", text(R.id.txtSavedMoney));
        // The cap's discount stops at its 4 EUR maximum, so the price drops from 40 to 36 EUR.
        assertEquals("36 EUR", text(R.id.txtPrice));
    }

    @Test
    public void aReloadOfTheProductStartsTheCoinStepsAgainFromZero() {
        signedIn();
        balance(340);
        open(SHIRT);
        tap(R.id.llAdd, 2);
        assertEquals("100", text(R.id.txtCoinDiscount));
        // An in-app "auction" broadcast carrying this card's id reloads the product.
        ToolUtils.sendBroadcastInApp(main, "auction", SHIRT);
        waitFor(() -> "0".equals(text(R.id.txtCoinDiscount)));
        tap(R.id.llAdd, 1);
        assertEquals("50", text(R.id.txtCoinDiscount));
        // After the reload, coin steps count from zero again, so one tap gives 50 coins and the
        // price is 197.5 SAR.
        assertEquals("197.5 SAR", text(R.id.txtPrice));
    }

    @Test
    public void closingAPhotoTellsItsListenerOnce() {
        signedIn();
        // Shown on its own with a closing callback, to check that one tap on close calls it
        // exactly once.
        BottomSheetDetailsStoreShowMedia media = BottomSheetDetailsStoreShowMedia.newInstance(loadItem(SHIRT).getMedia().get(1), main, () -> calls.add("closed"));
        media.show(main.getSupportFragmentManager(), "BottomSheetDetailsStoreShowMedia");
        waitFor(() -> media.getView() != null);
        media.requireView().findViewById(R.id.imgClose).performClick();
        waitFor(() -> !media.isAdded());
        assertEquals(List.of("closed"), calls);
    }

    @Test
    public void buyNeedsEveryOptionThenOpensDeliveryWithWhatIsPaidAndEndsUnpaid() {
        signedIn();
        balance(340);
        open(SHIRT);
        // Without Telegram installed, sliding to buy only shows the Telegram message, and OK
        // closes the product sheet.
        slide(view.findViewById(R.id.slideCustomIcon));
        assertEquals(main.getString(R.string.msg_telegram), latestAlert());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !sheet.isAdded());
        installTelegram();
        open(SHIRT);
        choose(0, 1);
        slide(view.findViewById(R.id.slideCustomIcon));
        // With only one of the two options chosen, sliding to buy shows an alert and opens no
        // delivery sheet.
        assertEquals(main.getString(R.string.you_must_choose_options_for_this_product), latestAlert());
        assertNull(shownSheet(sheet.getChildFragmentManager().getFragments(), BottomSheetDetailsStoreDeliveryInfo.class));

        ShadowDialog.getLatestDialog().dismiss();
        choose(1, 1);
        // Both options (+20 and +30) and one coin step (50 coins, 2.5 SAR) are set, so the money
        // to pay is 200 + 20 + 30 − 2.5 = 247.5.
        tap(R.id.llAdd, 1);
        slide(view.findViewById(R.id.slideCustomIcon));
        waitFor(() -> shownSheet(sheet.getChildFragmentManager().getFragments(), BottomSheetDetailsStoreDeliveryInfo.class) != null);
        BottomSheetDetailsStoreDeliveryInfo delivery = shownSheet(sheet.getChildFragmentManager().getFragments(), BottomSheetDetailsStoreDeliveryInfo.class);
        waitFor(() -> delivery.getView() != null);
        View form = delivery.requireView();
        ((TextView) form.findViewById(R.id.eTxtFullName)).setText("Sara Haddad");
        ((TextView) form.findViewById(R.id.eTxtMobileNumber)).setText("501234567");
        ((TextView) form.findViewById(R.id.eTxtEmailAddress)).setText("sara@example.com");
        // Next on the delivery form starts the map activity for a result, carrying the order in
        // the "productkey" extra.
        form.findViewById(R.id.btnNext).performClick();

        ShadowActivity.IntentForResult map = shadowOf(main).getNextStartedActivityForResult();
        // Converting the extra to JSON with Gson lets the test check its serialized field names
        // and values without depending on the model's getters.
        JsonObject bought = new Gson().toJsonTree(map.intent.getSerializableExtra("productkey")).getAsJsonObject();
        assertEquals(SHIRT, bought.get("card_id").getAsInt());
        assertEquals(50, bought.get("coins_to_pay").getAsInt());
        assertEquals(247.5, bought.get("money_to_pay").getAsDouble(), 0.001);
        // The chosen sub-options go to the server as one JSON string, each entry with its option
        // id, sub-option id and extra price.
        assertEquals("[{\"option_id\":1,\"sub_option_id\":12,\"sub_option_price\":20},{\"option_id\":2,\"sub_option_id\":22,\"sub_option_price\":30}]",
                bought.get("selected_options").getAsString());

        // the map closes without a payment
        shadowOf(main).receiveResult(map.intent, Activity.RESULT_CANCELED, null);
        // A wait that holds at once, so the result is delivered to both sheets before the checks.
        waitFor(() -> true);
        assertTrue(sheet.isOpen() && delivery.isAdded());
        assertFalse(calls.contains("paymentDone"));
        // A cancelled map keeps both sheets open, sends no payment callback and places no order on
        // the server.
        assertEquals(0, server.products().orders(1, SHIRT));
    }

    @Test
    public void upgradeToGoldOpensTheGoldPlansAndGoldUsersDoNotSeeIt() {
        signedIn();
        open(SHIRT);
        assertTrue(shown(R.id.cardUpgradeToGold));
        // A user without gold sees how much gold would save on this product.
        assertEquals("40 SAR", text(R.id.txtWillSave));
        view.findViewById(R.id.txtUpgradeToGold).performClick();
        waitFor(() -> shownSheet(sheet.getChildFragmentManager().getFragments(), BottomSheetPremiumSubscriptionsFinally.class) != null);
        BottomSheetPremiumSubscriptionsFinally plans = shownSheet(sheet.getChildFragmentManager().getFragments(), BottomSheetPremiumSubscriptionsFinally.class);
        // The plans sheet fills in asynchronously; once its plan name starts with "Gold", its
        // button offers the gold upgrade.
        waitFor(() -> plans.getView() != null && ((TextView) plans.requireView().findViewById(R.id.tvPlan)).getText().toString().startsWith("Gold"));
        assertEquals(main.getString(R.string.upgrade_to_gold_plan), ((TextView) plans.requireView().findViewById(R.id.btnGoTo)).getText().toString());
        plans.dismiss();
        sheet.dismiss();
        waitFor(() -> !sheet.isAdded());

        // sara buys the gold plan (the server takes the store's token), and the app keeps her new plan
        AtomicReference<SubscriptionUser> gold = new AtomicReference<>();
        // The purchase runs through the app's own API client, and a failure fails the test at
        // once.
        NetworkShared.getAsp().getFanzApi().subscription(5, "token-gold-product", new RequestListener<SubscriptionUser>() {
            @Override
            public void onSuccess(SubscriptionUser data) {
                gold.set(data);
            }

            @Override
            public void onFail(String message, int errorCode) {
                throw new AssertionError(message);
            }
        });
        waitFor(() -> gold.get() != null);
        UserResponse user = AppSharedData.getUserData();
        user.getUser().setSubscription(gold.get());
        // Stored back into the shared user data, so the next open of the sheet reads the gold
        // plan.
        AppSharedData.setUserData(user);
        open(SHIRT);
        assertFalse(shown(R.id.cardUpgradeToGold));
        assertFalse(shown(R.id.txtUpgradeToGold));
    }

    @Test
    public void purchasedProductShowsItsOrder() {
        signedIn();
        open(SCARF);
        assertEquals("ORD-3001", text(R.id.tvOrderNo));
        // A bought product shows its order, with the item price and the price paid shown
        // separately.
        assertEquals("Pending", text(R.id.tvStatusOrder));
        assertEquals("90 SAR", text(R.id.txtPriceItem));
        assertEquals("85 SAR", text(R.id.txtPricePurchasing));
        assertEquals("12 King Fahd Rd, Riyadh", text(R.id.txtDeliveryAddress));
        assertTrue(shown(R.id.llDeliveryAddress) && shown(R.id.btnConfirm));
        assertFalse(shown(R.id.slideCustomIcon) || shown(R.id.llMinusOrAdd) || shown(R.id.cardUpgradeToGold));
        waitFor(() -> list(R.id.rvProductOptions).getChildCount() == 1);
        View colour = list(R.id.rvProductOptions).getChildAt(0);
        RadioGroup chosen = colour.findViewById(R.id.rgSubOptions);
        assertEquals("Colour", ((TextView) colour.findViewById(R.id.txtOptionName)).getText().toString());
        assertEquals(1, chosen.getChildCount());
        RadioButton white = (RadioButton) chosen.getChildAt(0);
        assertEquals("White (+10)", white.getText().toString());
        // Only the sub-option that was bought is listed, checked and disabled, so it cannot be
        // changed.
        assertTrue(white.isChecked() && !white.isEnabled());
    }

    @Test
    public void auctionBroadcastOfTheCardReloadsTheProduct() {
        signedIn();
        open(SHIRT);
        server.products().setPrice(SHIRT, 260);
        // A broadcast for another card is ignored: the price stays at 200 SAR though the server
        // now has 260.
        ToolUtils.sendBroadcastInApp(main, "auction", CAP);
        waitFor(() -> true);
        assertEquals("200 SAR", text(R.id.txtPrice));
        ToolUtils.sendBroadcastInApp(main, "auction", SHIRT);
        waitFor(() -> "260 SAR".equals(text(R.id.txtPrice)));
    }

    @Test
    public void expiredTokenOnTheReloadIsRefreshedAndTheReloadRetried() throws Exception {
        // The splash runs first and finishes before MainActivity is built, so the app starts as it
        // does on a device.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Sign-in issues a 2-second token; the 2.5-second sleep expires it, and the hour-long
        // lifetime set afterwards applies to the refreshed token.
        server.setTokenLifetimeSeconds(2);
        signIn(openSignIn(main), SARA, "secret123");
        waitFor(() -> AppSharedData.getUserData() != null && main.getSupportFragmentManager().findFragmentByTag("BottomSheetSignIn") == null);
        String oldToken = AppSharedData.getUserData().getAccessToken();
        open(SHIRT);
        Thread.sleep(2500);
        server.setTokenLifetimeSeconds(3600);
        server.products().setPrice(SHIRT, 240);
        ToolUtils.sendBroadcastInApp(main, "auction", SHIRT);
        // Reaching 240 SAR shows the reload was retried after the refresh; a new access token
        // confirms that the refresh happened.
        waitFor(() -> "240 SAR".equals(text(R.id.txtPrice)));
        assertFalse(oldToken.equals(AppSharedData.getUserData().getAccessToken()));
    }
}
