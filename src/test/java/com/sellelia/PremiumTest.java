package com.sellelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.card.MaterialCardView;
import com.sellelia.feature.main.activitys.home.view.MainActivity;
import com.sellelia.feature.splash.view.SplashActivity;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.dialog.BottomSheetPremiumSubscriptions;
import com.sellelia.utils.dialog.BottomSheetPremiumSubscriptionsFinally;
import com.sellelia.utils.dialog.BottomSheetPremiumSubscriptionsMyPlanFinally;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Premium sheets run against the test server: sara starts without a plan, while omar already holds
 * plan 3, shown as Silver.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest extends ServerTest {

    /** Waits until the sheet shows the tier tabs and the price rows of the tier named title. */
    private static View loaded(androidx.fragment.app.DialogFragment sheet, String title) {
        // Three tier tabs and two price rows mean the tiers and their prices have arrived; tvPlan
        // starting with the title rules out rows still left from the previous tier.
        waitFor(() -> sheet.getView() != null && ((LinearLayout) sheet.requireView().findViewById(R.id.llSubscriptions)).getChildCount() == 3
                && text(sheet.requireView(), R.id.tvPlan).startsWith(title)
                && ((LinearLayout) sheet.requireView().findViewById(R.id.llCostSubscriptionsType)).getChildCount() == 2);
        return sheet.requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tapTab(View sheet, int index) {
        ((LinearLayout) sheet.findViewById(R.id.llSubscriptions)).getChildAt(index).findViewById(R.id.llsubscription_type).performClick();
    }

    private static View row(View sheet, int index) {
        return ((LinearLayout) sheet.findViewById(R.id.llCostSubscriptionsType)).getChildAt(index);
    }

    private static boolean selected(View row) {
        // A stroke width of 7 is how the sheets mark the chosen price row.
        return ((MaterialCardView) row.findViewById(R.id.cv_substitution)).getStrokeWidth() == 7;
    }

    private static String latestAlert() {
        // Idling first lets dialogs posted to the main looper show before the latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // A dialog without a standard message view gives an empty string, so a waitFor can keep
        // polling.
        return message == null ? "" : message.getText().toString();
    }

    /**
     * Without a recorded store purchase the flow stops at the billing check, so neither the server
     * nor the stored user gains a plan.
     */
    @Test
    public void plansSheetLoadsTiersAndEndsUnpaidAtTheStore() {
        MainActivity activity = startSignedIn("sara@example.com", "secret123");
        BottomSheetPremiumSubscriptionsFinally sheet = BottomSheetPremiumSubscriptionsFinally.newInstance(activity, null);
        sheet.show(activity.getSupportFragmentManager(), "premium");
        View v = loaded(sheet, "Silver");
        assertTrue(selected(row(v, 0)));
        assertEquals(activity.getString(R.string.upgrade_to_silver_plan), text(v, R.id.btnGoTo));

        tapTab(v, 2);
        // Pressing straight after switching tabs, before the Gold rows load, is expected to raise
        // the select-plan alert rather than start a purchase.
        v.findViewById(R.id.btnGoTo).performClick();
        assertEquals(activity.getString(R.string.msg_select_plan), latestAlert());
        // Once the Gold rows arrive the first row is selected again, so the second press goes on
        // to billing.
        View gold = loaded(sheet, "Gold");
        assertEquals(activity.getString(R.string.upgrade_to_gold_plan), text(gold, R.id.btnGoTo));
        assertTrue(selected(row(gold, 0)));

        gold.findViewById(R.id.btnGoTo).performClick();
        waitFor(() -> latestAlert().equals("Google Play Billing is not available on this device."));
        assertTrue(server.premium().purchaseTokens().isEmpty());
        assertNull(server.premium().planIdOf("sara@example.com"));
        assertNull(AppSharedData.getUserData().getUser().getSubscription());
    }

    /**
     * The purchase is recorded before the sheet opens, so the press finds it and sends its token;
     * the server grants plan 5 for gold_monthly.
     */
    @Test
    public void recordedPurchaseReachesTheServerAndRestartsTheApp() {
        MainActivity activity = startSignedIn("sara@example.com", "secret123");
        BillingClient.recordOwnedPurchase(activity, "gold_monthly", "token-gold-1");
        BottomSheetPremiumSubscriptionsFinally sheet = BottomSheetPremiumSubscriptionsFinally.newInstance(activity, "gold", null);
        sheet.show(activity.getSupportFragmentManager(), "premium");
        View v = loaded(sheet, "Gold");
        v.findViewById(R.id.btnGoTo).performClick();

        waitFor(() -> AppSharedData.getUserData().getUser().getSubscription() != null);
        assertEquals(5, AppSharedData.getUserData().getUser().getSubscription().getPlan().getId());
        assertEquals(Integer.valueOf(5), server.premium().planIdOf("sara@example.com"));
        assertEquals("[token-gold-1]", server.premium().purchaseTokens().toString());
        // The success dialog has its own layout, so it is found by its user-name view rather than
        // by an alert message.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvNameUser) != null);
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("Sara Haddad", text(success.findViewById(R.id.llroot), R.id.tvNameUser));
        assertEquals(activity.getString(R.string.fanz_premium_member_gold_plan), text(success.findViewById(R.id.llroot), R.id.tv_title));

        // Done leads to the new-plan alert; confirming it starts the splash screen and finishes
        // this activity.
        success.findViewById(R.id.btnDone).performClick();
        assertEquals(activity.getString(R.string.msg_new_plan), latestAlert());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> started = new ArrayList<>();
        // Drains every started intent, so the check does not depend on the splash being the last
        // one started.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) started.add(i.getComponent().getClassName());
        assertTrue(started.contains(SplashActivity.class.getName()));
        assertTrue(activity.isFinishing());
    }

    /**
     * Starting from Silver, the sheet offers the annual version of it, a downgrade to Bronze and
     * an upgrade to Gold.
     */
    @Test
    public void myPlanSheetOffersUpgradesDowngradesAndSendsOwnersToCancelFirst() {
        MainActivity activity = startSignedIn("omar@example.com", "secret456");
        BottomSheetPremiumSubscriptionsMyPlanFinally sheet = BottomSheetPremiumSubscriptionsMyPlanFinally.newInstance(
                AppSharedData.getUserData().getUser().getSubscription(), "", activity, null);
        sheet.show(activity.getSupportFragmentManager(), "myPlan");
        View v = loaded(sheet, "Silver");
        assertTrue(selected(row(v, 0)));
        assertEquals(View.VISIBLE, v.findViewById(R.id.llsubscriptionType).getVisibility());
        assertEquals(activity.getString(R.string.upgrade_to_annual_plan), text(v, R.id.btnGoTo));

        tapTab(v, 0);
        View bronze = loaded(sheet, "Bronze");
        assertEquals(activity.getString(R.string.down_to_bronze_plan), text(bronze, R.id.btnGoTo));
        bronze.findViewById(R.id.btnGoTo).performClick();
        // A downgrade is not bought here: the alert shows the text from the lookup data.
        assertEquals(AppSharedData.getLookUpBean().getDowngradeSubscriptionMsg(), latestAlert());
        ShadowDialog.getLatestDialog().dismiss();

        tapTab(v, 2);
        View gold = loaded(sheet, "Gold");
        assertEquals(activity.getString(R.string.upgrade_to_gold_plan), text(gold, R.id.btnGoTo));
        // The silver purchase is recorded only after the sheets loaded; owning it makes the Gold
        // press ask for cancellation first, so no token reaches the server and the plan stays 3.
        BillingClient.recordOwnedPurchase(activity, "silver_monthly", "token-silver-1");
        row(gold, 0).performClick();
        gold.findViewById(R.id.btnGoTo).performClick();
        waitFor(() -> latestAlert().equals(activity.getString(R.string.msg_subscription_cancellation)));
        assertTrue(server.premium().purchaseTokens().isEmpty());
        assertEquals(Integer.valueOf(3), server.premium().planIdOf("omar@example.com"));
    }

    /**
     * This test runs without anyone signed in.
     */
    @Test
    public void oldSheetSelectsTheFirstTierShowsAllBenefitsAndEndsUnpaid() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomSheetPremiumSubscriptions sheet = BottomSheetPremiumSubscriptions.newInstance(activity, null);
        sheet.show(activity.getSupportFragmentManager(), "oldPremium");
        waitFor(() -> sheet.getView() != null && ((LinearLayout) sheet.requireView().findViewById(R.id.llSubscriptions)).getChildCount() == 3
                && ((LinearLayout) sheet.requireView().findViewById(R.id.llCostSubscriptionsType)).getChildCount() == 2);
        View v = sheet.requireView();
        TextView bronzeTab = ((LinearLayout) v.findViewById(R.id.llSubscriptions)).getChildAt(0).findViewById(R.id.tv_subscription_type);
        // White text marks the selected tab; the old sheet selects Bronze on opening.
        assertEquals(activity.getColor(R.color.white), bronzeTab.getCurrentTextColor());
        row(v, 1).performClick();
        assertTrue(selected(row(v, 1)));

        tapTab(v, 2);
        RecyclerView benefits = v.findViewById(R.id.recy);
        // The Gold benefits list starts with four rows; the more-benefits link expands it to all
        // five.
        waitFor(() -> benefits.getAdapter().getItemCount() == 4);
        v.findViewById(R.id.llMorePlanBenefits).performClick();
        assertEquals(5, benefits.getAdapter().getItemCount());

        v.findViewById(R.id.btnGoTo).performClick();
        // This sheet reports the unfinished purchase with a toast, not an alert.
        waitFor(() -> "Purchase not completed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.premium().purchaseTokens().isEmpty());
    }

    /**
     * The recorded token belongs to another account, so the refusal leaves sara without a plan
     * both on the server and in the app.
     */
    @Test
    public void purchaseOfAnotherAccountIsRefusedAndGivesNoPlan() {
        MainActivity activity = startSignedIn("sara@example.com", "secret123");
        BillingClient.recordOwnedPurchase(activity, "silver_monthly", "omar-silver-monthly");
        BottomSheetPremiumSubscriptionsFinally sheet = BottomSheetPremiumSubscriptionsFinally.newInstance(activity, null);
        sheet.show(activity.getSupportFragmentManager(), "premium");
        loaded(sheet, "Silver").findViewById(R.id.btnGoTo).performClick();
        waitFor(() -> latestAlert().equals("This purchase belongs to another account."));
        assertNull(server.premium().planIdOf("sara@example.com"));
        assertNull(AppSharedData.getUserData().getUser().getSubscription());
    }

    @Test
    public void expiredTokenIsRefreshedAndThePlansLoad() throws Exception {
        // Only the token issued at sign-in lives one second; the lifetime is raised before the
        // sheet opens, so the refreshed token stays valid.
        server.setTokenLifetimeSeconds(1);
        MainActivity activity = startSignedIn("sara@example.com", "secret123");
        String oldToken = AppSharedData.getUserData().getAccessToken();
        server.setTokenLifetimeSeconds(3600);
        // Sleeping past the one-second lifetime makes the plans request meet an expired token.
        Thread.sleep(1500);
        BottomSheetPremiumSubscriptionsFinally sheet = BottomSheetPremiumSubscriptionsFinally.newInstance(activity, "bronze", null);
        sheet.show(activity.getSupportFragmentManager(), "premium");
        assertEquals(activity.getString(R.string.upgrade_to_bronze_plan), text(loaded(sheet, "Bronze"), R.id.btnGoTo));
        assertTrue(!oldToken.equals(AppSharedData.getUserData().getAccessToken()));
    }

    @Test
    public void upgradeFromMyPlanReachesTheServerAndBlocksOtherAccountsOnTheDevice() {
        MainActivity activity = startSignedIn("omar@example.com", "secret456");
        BillingClient.recordOwnedPurchase(activity, "gold_annually", "token-gold-omar");
        BottomSheetPremiumSubscriptionsMyPlanFinally myPlan = BottomSheetPremiumSubscriptionsMyPlanFinally.newInstance(
                AppSharedData.getUserData().getUser().getSubscription(), "gold", activity, null);
        myPlan.show(activity.getSupportFragmentManager(), "myPlan");
        View gold = loaded(myPlan, "Gold");
        // Row 1 is the annual price; the server records it as plan 6.
        row(gold, 1).performClick();
        gold.findViewById(R.id.btnGoTo).performClick();
        waitFor(() -> AppSharedData.getUserData().getUser().getSubscription().getPlan().getId() == 6);
        assertEquals(Integer.valueOf(6), server.premium().planIdOf("omar@example.com"));
        assertEquals("annually", AppSharedData.getUserData().getUser().getSubscription().getSubscriptionType());

        // sara signs in on the device that still holds omar's store purchase, so her sheet hides
        // the purchase bar and shows a message instead.
        signIn(openSignIn(activity), "sara@example.com", "secret123");
        waitFor(() -> "sara".equals(AppSharedData.getUserData().getUser().getUsername()));
        BottomSheetPremiumSubscriptionsFinally sheet = BottomSheetPremiumSubscriptionsFinally.newInstance(activity, null);
        sheet.show(activity.getSupportFragmentManager(), "premium");
        View v = loaded(sheet, "Silver");
        assertEquals(View.GONE, v.findViewById(R.id.llBtmNavRoot).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.llBtmNavMsg).getVisibility());
    }
}
