/*
 * Shows subscription tiers in a bottom sheet, with a tier's prices, benefits and terms and one
 * action button whose label decides what a tap does. onViewCreated reads the arguments, wires
 * listeners and the benefits list, then fetches the tiers; adding each tier chip may auto-click
 * it, which fetches that tier's details and rebuilds its price cards. Price cards compare
 * themselves with the current plan to relabel the button and set the shared plans field on tap,
 * and goToPay branches on that label. A billing callback passed in onResume sends a purchase token
 * through subscription(), which updates the cached user and shows a success dialog.
 */
package com.sellelia.utils.dialog;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.sellelia.R;
import com.sellelia.databinding.FragmentBottomPremiumSubscriptionsMyUserBinding;
import com.sellelia.databinding.ItemsSubscriptionsCostBinding;
import com.sellelia.databinding.ItemsSubscriptionsTypeBinding;
import com.sellelia.feature.main.fragments.matches.adapter.ItemPlanBenefitsAdapter;
import com.sellelia.network.asp.model.SubscriptionLocal;
import com.sellelia.network.asp.model.UserData;
import com.sellelia.network.asp.model.UserResponse;
import com.sellelia.network.asp.model.subscription.FeaturesItem;
import com.sellelia.network.asp.model.subscription.PlansItem;
import com.sellelia.network.asp.model.subscription.SubscriptionType;
import com.sellelia.network.asp.model.subscription.SubscriptionUser;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.network.utils.onRefreshListener;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.BillingClientABSubAndProduct;
import com.sellelia.utils.DialogUtils;
import com.sellelia.utils.Fanz;
import com.sellelia.utils.ToolUtils;
import com.sellelia.utils.ToolsUtilsKotlin;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

/**
 * Bottom-sheet fragment whose state, shared across network and billing callbacks, is the binding,
 * the selected price card in plans and the arguments subscriptionUser and planType. Those
 * callbacks run later than the view setup, and getString and requireActivity throw once the
 * fragment is detached.
 */
public class BottomSheetPremiumSubscriptionsMyPlanFinally extends BottomSheetDialogFragment {
    private static final String TAG = "BottomSheetPremiumSubscriptionsMyPlanFinally";
    /**
     * Created in onCreateView and read by every view-building method and by the network callbacks
     * that arrive afterwards.
     */
    private FragmentBottomPremiumSubscriptionsMyUserBinding binding;
    /**
     * Set only by the two-argument constructor; when the framework recreates the fragment through
     * the no-argument one it stays null, and the billing calls and row-building methods then
     * return early.
     */
    private Activity activity;
    private Listener mListener;

    /**
     * Benefit rows for the shown tier; filled in setDataToViewObject and switched between its
     * short and full list by the more-benefits row.
     */
    private ItemPlanBenefitsAdapter planBenefitsAdapter;

    private static String BRONZE_ANNUALLY = "bronze_annually";
    private static String BRONZE_MONTHLY = "bronze_monthly";

    /**
     * Price card the user has selected, or null for none. A card tap sets it; a tier chip tap
     * clears it, as does building the current tier's cards for a non-annual subscriber. goToPay
     * refuses to go on while it is null, and GetSubPurchases, restorePurchases and the billing
     * callback in onResume read its ids without a null check.
     */
    private PlansItem plans;
    /**
     * Current subscription from the arguments; every price card, and every tier chip when planType
     * is empty, compares against its plan, so it must not be null then.
     */
    private SubscriptionUser subscriptionUser;

    /**
     * Tier type to preselect, from the arguments; empty or null falls back to the tier of
     * subscriptionUser's plan.
     */
    private String planType = "";

    private boolean isMyPlan = false;
    private ArrayList<String> purchaseItemIDs = new ArrayList<String>() {{
        add(BRONZE_ANNUALLY);
        add(BRONZE_MONTHLY);
    }};

    /**
     * The framework uses this constructor to recreate the fragment, so activity and mListener stay
     * null in that case and only the arguments bundle survives.
     */
    public BottomSheetPremiumSubscriptionsMyPlanFinally() {
    }

    public BottomSheetPremiumSubscriptionsMyPlanFinally(Activity context, Listener mListener) {
        this.activity = context;
        this.mListener = mListener;
    }

    /**
     * The subscription and plan type go into the arguments bundle under the keys onViewCreated
     * reads, so they outlive recreation; the activity and listener are held only in fields.
     */
    public static BottomSheetPremiumSubscriptionsMyPlanFinally newInstance(SubscriptionUser subscriptionUser, String planType, Activity activity, Listener listener) {
        BottomSheetPremiumSubscriptionsMyPlanFinally fragment = new BottomSheetPremiumSubscriptionsMyPlanFinally(activity, listener);
        Bundle args = new Bundle();
        args.putSerializable("mySubscriptionUser", subscriptionUser);
        args.putString("plan_type", planType);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run in onCreate, before the dialog is built, for the style to apply to it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentBottomPremiumSubscriptionsMyUserBinding.inflate(getLayoutInflater());
        setCancelable(true);

        // Once shown, the sheet is forced to the expanded state so the whole plan screen opens at
        // once rather than at the collapsed peek height; design_bottom_sheet is the Material
        // container holding the inflated view.
        getDialog().setOnShowListener(dialog -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Without arguments both fields keep their defaults: subscriptionUser null and planType
        // empty.
        if (getArguments() != null) {
            subscriptionUser = (SubscriptionUser) getArguments().getSerializable("mySubscriptionUser");
            planType = getArguments().getString("plan_type");
        }
        // Listeners and the adapter are set up before the fetch so that the tier data, which
        // arrives later, finds the adapter in place and overrides the action bar visibility
        // initListener picked from the cached subscription.
        initListener();
        initAdapter();
        initBillingClient();

        getSubscriptionTypes();
    }

    private void initBillingClient() {

        // Does nothing when the fragment has no activity, as after recreation.
        if (activity == null) return;

        BillingClientABSubAndProduct instance = BillingClientABSubAndProduct.getInstance(activity);
    }


    public interface Listener {
        void cancel();

        void onItemSelected();
    }

    /**
     * Starts the store-side step for the chosen plan. It asks the billing helper to restore the
     * user's current product, taken from the cached user data rather than subscriptionUser; a
     * token means that subscription is active, so the user is asked to cancel it on the Play Store
     * first. Without one it starts GetSubPurchases for the selected plan and shows any failure
     * message. Callers reach it only with plans non-null.
     */
    void GetSubPurchases() {
        Log.d(TAG, "GetSubPurchases: " + plans);
        // This chain needs a cached user with a subscription and plan; it runs before the activity
        // check, so a missing link throws here.
        Log.d(TAG, "GetSubPurchases: " + AppSharedData.getUserData().getUser().getSubscription().getPlan().getProductIdAndroid());

        if (activity == null) return;

        BillingClientABSubAndProduct.getInstance(activity).restorePurchases(AppSharedData.getUserData().getUser().getSubscription().getPlan().getProductIdAndroid(), new BillingClientABSubAndProduct.OnRefreshListener() {
            @Override
            public void onSuccess(String token) {
                Log.d(TAG, "onSuccess: GetSubPurchases token " + token);
                // OK opens the Play Store subscription management page through ACTION_VIEW; cancel
                // does nothing.
                DialogUtils.showAlertDialogWithListener(activity, getString(R.string.title_subscription_cancellation), getString(R.string.msg_subscription_cancellation), getString(R.string.ok), getString(R.string.cancel), -1, new DialogUtils.onClickListener() {
                    @Override
                    public void onOkClick() {
                        String url = "https://play.google.com/store/account/subscriptions";
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });

            }

            @Override
            public void onFail(String message) {
                // Falls back to the selected plan's product; its success callback does nothing
                // here.
                BillingClientABSubAndProduct.getInstance(activity).GetSubPurchases(plans.getProductIdAndroid(), new BillingClientABSubAndProduct.OnRefreshListener() {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFail(String message) {
                        // getString throws once the fragment is detached, and the catch turns that
                        // into a log line; the same guard wraps each alert below.
                        try {
                            DialogUtils.showAlertDialog(activity, "", message, getString(R.string.ok), "", "", -1);
                        } catch (Exception e) {
                            Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
                        }
                    }
                });
            }

        });


    }

    /**
     * Restores the selected plan's product and only logs the outcome; needs plans non-null and an
     * activity.
     */
    void restorePurchases() {
        Log.d(TAG, "restorePurchases");
        if (activity == null) return;

        BillingClientABSubAndProduct.getInstance(activity).restorePurchases(plans.getProductIdAndroid(), new BillingClientABSubAndProduct.OnRefreshListener() {
            @Override
            public void onSuccess(String token) {
                Log.e(TAG, "onSuccess:");
            }

            @Override
            public void onFail(String message) {
                Log.e(TAG, "message : " + message);

            }
        });


    }

    private void initAdapter() {
        // Clicks on a benefit row are ignored.
        planBenefitsAdapter = new ItemPlanBenefitsAdapter(activity, 8, new ItemPlanBenefitsAdapter.OnItemClickListener() {

            @Override
            public void onItemClickPremierLeagueMatch(Integer position, FeaturesItem featuresItem) {

            }
        });
        binding.recy.setItemAnimator(new DefaultItemAnimator());
        binding.recy.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        binding.recy.setAdapter(planBenefitsAdapter);
    }


    /**
     * Wires the more-benefits toggle and the action button, then sets the action bar's starting
     * visibility from the cached subscription.
     */
    private void initListener() {
        binding.llMorePlanBenefits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (binding.llMorePlanBenefits.getVisibility() == View.VISIBLE) {
                    // imgMore's tag holds the toggle state: "up" means collapsed, so a tap shows
                    // all items and turns the arrow up, while "down" collapses back.
                    // setDataToViewObject resets it to "up" for each tier; a null tag would throw
                    // here.
                    if (binding.imgMore.getTag().equals("up")) {
                        binding.imgMore.setImageResource(R.drawable.ic_arrow_up);
                        binding.imgMore.setTag("down");
                        if (planBenefitsAdapter != null) {
                            planBenefitsAdapter.setAllItem();
                        }
                    } else {
                        binding.imgMore.setImageResource(R.drawable.ic_arrow_down);
                        binding.imgMore.setTag("up");
                        if (planBenefitsAdapter != null) {
                            planBenefitsAdapter.set4Item();
                        }
                    }
                }
            }
        });

        binding.btnGoTo.setOnClickListener(view -> goToPay());
        // Annual subscribers start without the action bar; with no cached subscription the
        // layout's own visibility stays. getUser() must be non-null either way.
        if (AppSharedData.getUserData().getUser().getSubscription() != null) {
            if (AppSharedData.getUserData().getUser().getSubscription().getSubscriptionType().equalsIgnoreCase("annually")) {
                binding.llBtmNavRoot.setVisibility(View.GONE);
            } else {
                binding.llBtmNavRoot.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The button label, set in setDataToViewObject and addSubscriptionTypeCostView, is the only
     * record of what a tap means, so any new label must be matched here too. Downgrade labels need
     * a confirmation first, the annual upgrade label needs a selected card that is not monthly,
     * and any other label needs just a selected card. Each accepted path ends in GetSubPurchases.
     */
    private void goToPay() {

        if (binding.btnGoTo.getText().equals(getText(R.string.down_to_bronze_plan)) || binding.btnGoTo.getText().equals(getText(R.string.down_to_silver_plan)) || binding.btnGoTo.getText().equals(getText(R.string.down_to_gold_plan))) {
            // With no downgrade message in the lookup data the tap does nothing at all.
            if (!TextUtils.isEmpty(AppSharedData.getLookUpBean().getDowngradeSubscriptionMsg())) {
                DialogUtils.showAlertDialogWithListener(activity, "", AppSharedData.getLookUpBean().getDowngradeSubscriptionMsg(), getString(R.string.ok), getString(R.string.cancel), -1, new DialogUtils.onClickListener() {
                    @Override
                    public void onOkClick() {
                        if (plans == null) {
                            try {
                                DialogUtils.showAlertDialog(activity, "", getString(R.string.msg_select_plan), getString(R.string.ok), "", "", -1);
                            } catch (Exception e) {
                                Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
                            }
                        } else {
                            GetSubPurchases();
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            }
        } else if (binding.btnGoTo.getText().equals(getText(R.string.upgrade_to_annual_plan))) {
            // No selection and a monthly selection both show the pick-an-annual-plan message; see
            // the example in addSubscriptionTypeCostView for how a monthly subscriber reaches this
            // label with plans cleared.
            if (plans == null) {
                try {
                    DialogUtils.showAlertDialog(activity, "", getString(R.string.msg_select_annual_plan), getString(R.string.ok), "", "", -1);
                } catch (Exception e) {
                    Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
                }
            } else if (plans.getSubscriptionType().equalsIgnoreCase("monthly")) {
                try {
                    DialogUtils.showAlertDialog(activity, "", getString(R.string.msg_select_annual_plan), getString(R.string.ok), "", "", -1);
                } catch (Exception e) {
                    Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
                }
            } else {
                GetSubPurchases();
            }
        } else {
            if (plans == null) {
                try {
                    DialogUtils.showAlertDialog(activity, "", getString(R.string.msg_select_plan), getString(R.string.ok), "", "", -1);
                } catch (Exception e) {
                    Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
                }
            } else {
                GetSubPurchases();
            }
        }

    }


    /**
     * Rebuilds the tier chips from scratch; each add may auto-click its chip and start a detail
     * fetch.
     */
    private void setDataToView(ArrayList<SubscriptionType> data) {
        binding.llSubscriptions.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            addSubscriptionTypeView(binding.llSubscriptions, data.get(i));
        }
    }

    @SuppressLint("SetTextI18n")
    private void setDataToViewObject(SubscriptionType item) {

        // A value of 1 dims the body to half opacity and swaps the action bar for the message row;
        // any other value restores both.
        if (item.getDeviceHasSubscription() == 1) {
            binding.llbody.setAlpha(0.5f);
            binding.llBtmNavRoot.setVisibility(View.GONE);
            binding.llBtmNavMsg.setVisibility(View.VISIBLE);
        } else {
            binding.llbody.setAlpha(1);
            binding.llBtmNavRoot.setVisibility(View.VISIBLE);
            binding.llBtmNavMsg.setVisibility(View.GONE);
        }


        if (getActivity() != null) {
            Glide.with(getActivity()).load(item.getImage()).into(binding.image);
        }

        // Each newly shown tier starts with the benefits list collapsed, matching the "up" state
        // the toggle in initListener reads.
        binding.imgMore.setImageResource(R.drawable.ic_arrow_down);
        binding.imgMore.setTag("up");

        // Hidden until addSubscriptionTypeCostView finds the card for the current plan and period,
        // or the current tier on an annual plan.
        binding.llsubscriptionType.setVisibility(View.GONE);
        binding.view.setVisibility(View.GONE);

        // Arabic puts the premium word before the title; other languages put it after.
        if (AppSharedData.isArabic()) {
            binding.tvPlan.setText(getString(R.string.premium) + " " + item.getTitle());
        } else {
            binding.tvPlan.setText(item.getTitle() + " " + getString(R.string.premium));
        }


        String type = item.getType();
        Log.d(TAG, "initMethod: " + type);
        // Sets starting labels; an unknown type keeps the previous ones. The price cards built
        // below run after this and may overwrite the button label, so their choice wins.
        if (type.equalsIgnoreCase("bronze")) {
            binding.btnGoTo.setText(getText(R.string.upgrade_to_bronze_plan));
            binding.tvNoAds.setText(getText(R.string.no_more_ads));
            binding.tvPlanBenefits.setText(getText(R.string.bronze_plan_benefits));
        } else if (type.equalsIgnoreCase("silver")) {
            binding.btnGoTo.setText(getText(R.string.upgrade_to_silver_plan));
            binding.tvNoAds.setText(getText(R.string.premium_store_no_more_ads));
            binding.tvPlanBenefits.setText(getText(R.string.silver_plan_benefits));
        } else if (type.equalsIgnoreCase("gold")) {
            binding.btnGoTo.setText(getText(R.string.upgrade_to_gold_plan));
            binding.tvNoAds.setText(getText(R.string.premium_store_no_more_ads));
            binding.tvPlanBenefits.setText(getText(R.string.gold_plan_benefits));
        }

        // Terms must be non-null; an empty string hides the section.
        if (item.getTerms().isEmpty()) {
            binding.llTerm.setVisibility(View.GONE);
        } else {
            binding.llTerm.setVisibility(View.VISIBLE);
            binding.tvTermsConditions.setText(item.getTerms());
            // Posted so the count is read after layout, since getLineCount returns 0 before the
            // text is laid out.
            binding.tvTermsConditions.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("tttxxx", "tvTermsConditions.getLineCount(): " + binding.tvTermsConditions.getLineCount());
                    // More than 3 lines are clipped to 3 with a more row; tapping it calls
                    // setLines with the view's reported count and hides the row.
                    if (binding.tvTermsConditions.getLineCount() > 3) {
                        binding.tvTermsConditions.setLines(3);
                        binding.llMoreTermsConditions.setVisibility(View.VISIBLE);
                        binding.llMoreTermsConditions.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                binding.tvTermsConditions.setLines(binding.tvTermsConditions.getLineCount());
                                binding.llMoreTermsConditions.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        binding.llMoreTermsConditions.setVisibility(View.GONE);
                    }
                }
            });

        }

        // Cards are rebuilt for each tier; each one may preselect itself and relabel the button.
        binding.llCostSubscriptionsType.removeAllViews();
        for (int i = 0; i < item.getPlans().size(); i++) {
            addSubscriptionTypeCostView(binding.llCostSubscriptionsType, item.getPlans().get(i));
        }

        // An empty feature list hides the section and leaves the adapter's previous rows
        // untouched; more than 4 features shows the toggle row.
        if (item.getFeatures().isEmpty()) {
            binding.llPlanBenefits.setVisibility(View.GONE);
        } else {
            Log.e(TAG, "item.getFeatures().size():" + item.getFeatures().size());
            if (item.getFeatures().size() > 4) {
                binding.llMorePlanBenefits.setVisibility(View.VISIBLE);
            } else {
                binding.llMorePlanBenefits.setVisibility(View.GONE);
            }
            if (planBenefitsAdapter != null)
                planBenefitsAdapter.setData(item.getFeatures());
        }
    }

    /**
     * Builds one tier chip and appends it. The chip's click resets every chip already in the
     * container, highlights itself, clears plans because the old tier's prices no longer apply,
     * and fetches this tier's details.
     */
    public void addSubscriptionTypeView(LinearLayout llsubscriptionTypes, SubscriptionType subscriptionTypes) {
        if (activity == null) return;
        ItemsSubscriptionsTypeBinding subscriptionsTypeBinding = ItemsSubscriptionsTypeBinding.inflate(activity.getLayoutInflater());
        View view = subscriptionsTypeBinding.getRoot();

        if (view == null) return;

        subscriptionsTypeBinding.tvSubscriptionType.setText(subscriptionTypes.getTitle());

        if (getActivity() != null) {
            Glide.with(getActivity()).load(subscriptionTypes.getIcon()).into(subscriptionsTypeBinding.img);
        }

        subscriptionsTypeBinding.llsubscriptionType.setOnClickListener(v -> {

            changeBack(llsubscriptionTypes);
            getSubscriptionTypesObject(subscriptionTypes.getId());
            subscriptionsTypeBinding.llsubscriptionType.setBackgroundResource(R.drawable.custom_gradient_color_primary_full_25);
            subscriptionsTypeBinding.tvSubscriptionType.setTextColor(getContext().getColor(R.color.white));
            plans = null;
        });

        // Preselection runs before the chip is added, so changeBack resets only chips added
        // earlier. Example: tiers bronze, silver, gold with planType "silver": bronze is added
        // plain, silver clicks itself and fetches its details, gold is added plain. An empty
        // planType matches on the tier id of subscriptionUser's plan instead.
        if (TextUtils.isEmpty(planType)) {
            if (subscriptionTypes.getId() == subscriptionUser.getPlan().getSubscriptionTypeObject().getId()) {
                subscriptionsTypeBinding.llsubscriptionType.performClick();
            }
        } else {
            if (subscriptionTypes.getType().equalsIgnoreCase(planType)) {
                subscriptionsTypeBinding.llsubscriptionType.performClick();
            }
        }

        // Fixed-height chip with x5dp side margins and x15dp side padding; requireActivity throws
        // if the fragment is detached by now.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, ToolUtils.getXdimen(requireActivity(), R.dimen.x40dp));

        layoutParams.setMargins(ToolUtils.getXdimen(requireActivity(), R.dimen.x5dp)
                , 0,
                ToolUtils.getXdimen(requireActivity(), R.dimen.x5dp)
                , 0);
        view.setLayoutParams(layoutParams);
        view.setPadding(ToolUtils.getXdimen(requireActivity(), R.dimen.x15dp), 0, ToolUtils.getXdimen(requireActivity(), R.dimen.x15dp), 0);
        llsubscriptionTypes.addView(view);
    }

    /**
     * Builds one price card and appends it. Only the type "monthly" gets monthly labels and
     * background; any other string is shown as annual. Tapping a card strips the stroke from every
     * card, outlines this one and stores it in plans.
     */
    public void addSubscriptionTypeCostView(LinearLayout llCostSubscriptionsType, PlansItem plansItem) {
        if (activity == null) return;
        ItemsSubscriptionsCostBinding subscriptionsCostBinding = ItemsSubscriptionsCostBinding.inflate(activity.getLayoutInflater());
        View view = subscriptionsCostBinding.getRoot();

        if (view == null) return;

        subscriptionsCostBinding.tvSubscriptionType.setText(getText(plansItem.getSubscriptionType().equalsIgnoreCase("monthly") ? R.string.monthly : R.string.annually));
        subscriptionsCostBinding.tvCurrency.setText(plansItem.getCurrency());
        subscriptionsCostBinding.tvCost.setText(String.valueOf(plansItem.getCost()));
        subscriptionsCostBinding.tvSubscriptionTypeTime.setText(getText(plansItem.getSubscriptionType().equalsIgnoreCase("monthly") ? R.string.month : R.string.year));
        subscriptionsCostBinding.llsubstitution.setBackgroundResource(plansItem.getSubscriptionType().equalsIgnoreCase("monthly") ? R.drawable.custom_gradient_custom_color : R.drawable.custom_gradient_custom_color_annually);

        // A discount of exactly 0.0 hides the badge; otherwise it reads as the save label, the
        // formatted number and a percent sign.
        if (plansItem.getDiscount() == 0.0) {
            subscriptionsCostBinding.llDiscount.setVisibility(View.GONE);
        } else {
            subscriptionsCostBinding.llDiscount.setVisibility(View.VISIBLE);
            subscriptionsCostBinding.tvDiscount.setText(getText(R.string.save) + " " + new ToolsUtilsKotlin().prettyFormat(plansItem.getDiscount()) + "%");
        }

        subscriptionsCostBinding.rootLayout.setOnClickListener(v -> {
            changeBackCV(llCostSubscriptionsType);
            // setStrokeWidth takes pixels, so the outline is 7 px whatever the screen density.
            subscriptionsCostBinding.cvSubstitution.setStrokeColor(Fanz.getInstance().getColor(R.color.yellow_FFB700));
            subscriptionsCostBinding.cvSubstitution.setStrokeWidth(7);
            plans = plansItem;
        });

        Log.d(TAG, "addSubscriptionTypeCostView: " + subscriptionUser.getPlan().getSubscriptionType());
        // Auto-selects the card whose id and period both match subscriptionUser's plan and reveals
        // llsubscriptionType; an id match with another period hides it.
        if (plansItem.getId() == subscriptionUser.getPlan().getId()) {
            if (plansItem.getSubscriptionType().equalsIgnoreCase(subscriptionUser.getPlan().getSubscriptionType())) {
                subscriptionsCostBinding.rootLayout.performClick();
                binding.llsubscriptionType.setVisibility(View.VISIBLE);
            } else {
                binding.llsubscriptionType.setVisibility(View.GONE);
            }
        }

        Log.d(TAG, "subscriptionUser: " + subscriptionUser.getPlan().getId());
        Log.d(TAG, "plansItem: " + plansItem.getId());


        // Relabels the button by comparing this card with the current plan from the cached user
        // data. Same tier type: annual subscribers lose the action bar and see the divider, others
        // get the annual upgrade label with plans cleared, undoing any auto-selection above.
        // Otherwise a card id below the current plan's gives a downgrade label and one above gives
        // an upgrade label; an equal id in another tier changes nothing. Every card runs this, so
        // the last card's result stands.
        if (plansItem.getSubscriptionTypeObject().getType().equalsIgnoreCase(AppSharedData.getUserData().getUser().getSubscription().getPlan().getSubscriptionTypeObject().getType())) {
            if (AppSharedData.getUserData().getUser().getSubscription().getSubscriptionType().equalsIgnoreCase("annually")) {
                binding.llBtmNavRoot.setVisibility(View.GONE);
                binding.view.setVisibility(View.VISIBLE);
            } else {
                // Example: a monthly bronze subscriber on plan id 1 viewing bronze: card 1
                // auto-selects, then plans is cleared and the label becomes the annual upgrade, so
                // the annual card must be tapped before goToPay goes on.
                binding.llBtmNavRoot.setVisibility(View.VISIBLE);
                binding.btnGoTo.setText(getText(R.string.upgrade_to_annual_plan));
                plans = null;
                binding.view.setVisibility(View.GONE);

            }
        } else if (subscriptionUser.getPlan().getId() > plansItem.getId()) {
            if (plansItem.getSubscriptionTypeObject().getType().equalsIgnoreCase("bronze")) {
                binding.btnGoTo.setText(getText(R.string.down_to_bronze_plan));
            } else if (plansItem.getSubscriptionTypeObject().getType().equalsIgnoreCase("silver")) {
                binding.btnGoTo.setText(getText(R.string.down_to_silver_plan));
            } else if (plansItem.getSubscriptionTypeObject().getType().equalsIgnoreCase("gold")) {
                binding.btnGoTo.setText(getText(R.string.down_to_gold_plan));
            }
        } else if (subscriptionUser.getPlan().getId() < plansItem.getId()) {
            if (plansItem.getSubscriptionTypeObject().getType().equalsIgnoreCase("bronze")) {
                binding.btnGoTo.setText(getText(R.string.upgrade_to_bronze_plan));
            } else if (plansItem.getSubscriptionTypeObject().getType().equalsIgnoreCase("silver")) {
                binding.btnGoTo.setText(getText(R.string.upgrade_to_silver_plan));
            } else if (plansItem.getSubscriptionTypeObject().getType().equalsIgnoreCase("gold")) {
                binding.btnGoTo.setText(getText(R.string.upgrade_to_gold_plan));
            }

        }

        llCostSubscriptionsType.addView(view);
    }

    private void setTextBtnGoTo(SubscriptionUser subscriptionUser, PlansItem plansItem) {
        Log.d("TAGttxx", "setTextBtnGoTo: subscriptionUser.getPlan().getId() " + subscriptionUser.getPlan().getId());
        Log.d("TAGttxx", "setTextBtnGoTo: plansItem.getId() " + plansItem.getId());
        if (subscriptionUser.getPlan().getId() > plansItem.getId()) {
            if (plansItem.getSubscriptionTypeObject().getType().equalsIgnoreCase("bronze")) {
                binding.btnGoTo.setText(getText(R.string.down_to_bronze_plan));
            } else if (plansItem.getSubscriptionTypeObject().getType().equalsIgnoreCase("silver")) {
                binding.btnGoTo.setText(getText(R.string.down_to_silver_plan));
            } else if (plansItem.getSubscriptionTypeObject().getType().equalsIgnoreCase("gold")) {
                binding.btnGoTo.setText(getText(R.string.down_to_gold_plan));
            }
            if (AppSharedData.getUserData().getUser().getSubscription().getSubscriptionType().equalsIgnoreCase("annually")) {
                binding.llBtmNavRoot.setVisibility(View.GONE);
                binding.view.setVisibility(View.VISIBLE);
            } else {
                binding.llBtmNavRoot.setVisibility(View.VISIBLE);
                binding.btnGoTo.setText(getText(R.string.upgrade_to_annual_plan));
                plans = null;
                binding.view.setVisibility(View.GONE);
            }

        } else if (subscriptionUser.getPlan().getId() < plansItem.getId()) {
            if (plansItem.getSubscriptionTypeObject().getType().equalsIgnoreCase("bronze")) {
                binding.btnGoTo.setText(getText(R.string.upgrade_to_bronze_plan));
            } else if (plansItem.getSubscriptionTypeObject().getType().equalsIgnoreCase("silver")) {
                binding.btnGoTo.setText(getText(R.string.upgrade_to_silver_plan));
            } else if (plansItem.getSubscriptionTypeObject().getType().equalsIgnoreCase("gold")) {
                binding.btnGoTo.setText(getText(R.string.upgrade_to_gold_plan));
            }
        } else if (subscriptionUser.getPlan().getId() == plansItem.getId()) {
            if (AppSharedData.getUserData().getUser().getSubscription().getSubscriptionType().equalsIgnoreCase("annually")) {
                binding.llBtmNavRoot.setVisibility(View.GONE);
                binding.view.setVisibility(View.VISIBLE);
            } else {
                binding.llBtmNavRoot.setVisibility(View.VISIBLE);
                binding.btnGoTo.setText(getText(R.string.upgrade_to_annual_plan));
                plans = null;
                binding.view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every child must be a RelativeLayout holding cv_substitution, as the cost cards are; any
     * other child throws on the cast.
     */
    private void changeBackCV(LinearLayout layout) {
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RelativeLayout relativeLayout = (RelativeLayout) layout.getChildAt(i);
            MaterialCardView cv_substitution = relativeLayout.findViewById(R.id.cv_substitution);
            cv_substitution.setStrokeWidth(0);
        }
    }

    /**
     * Every child must be a LinearLayout holding the chip views; each is reset to the plain
     * background and text colour.
     */
    private void changeBack(LinearLayout layout) {
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            LinearLayout linearLayout = (LinearLayout) layout.getChildAt(i);
            LinearLayout llsubscriptionType = linearLayout.findViewById(R.id.llsubscription_type);
            TextView tvSubscriptionType = linearLayout.findViewById(R.id.tv_subscription_type);
            tvSubscriptionType.setTextColor(getContext().getColor(R.color.text));
            llsubscriptionType.setBackgroundResource(R.drawable.custom_gradient_bg_colorprimary4);
        }
    }


    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);

    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        WindowManager wm = getActivity().getWindowManager();
        Display dis = wm.getDefaultDisplay();
        int width = dis.getWidth();
        setCancelable(true);
        super.onResume();

        // Back dismisses the sheet and returns true so the key is consumed; other keys fall
        // through.
        getDialog().setOnKeyListener((dialogInterface, keyCode, keyevent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            }
            return false;
        });

        if (activity == null) return;
        // With an activity, a billing callback is handed to the helper each time the fragment
        // resumes.
        BillingClientABSubAndProduct.getInstance(activity).getBilling(new BillingClientABSubAndProduct.OnRefreshListener() {


            @Override
            public void onSuccess(String token) {

                Log.e(TAG, "onSuccess:token : " + token);
                // An empty token is ignored. Otherwise the purchase is saved locally under plans'
                // id before it is sent, so it survives a failed send, and subscription clears it
                // on success; plans must be non-null when a token arrives.
                if (!TextUtils.isEmpty(token)) {
                    SubscriptionLocal subscriptionLocal = new SubscriptionLocal();
                    subscriptionLocal.setId(plans.getId());
                    subscriptionLocal.setType("Subscription");
                    subscriptionLocal.setToken(token);
                    AppSharedData.setSubscriptionLocal(subscriptionLocal);
                    subscription(token, plans.getId());
                }

            }

            @Override
            public void onFail(String data) {
                Log.e(TAG, " onFail data :" + data);
                try {
                    DialogUtils.showAlertDialog(activity, "", data, getString(R.string.ok), "", "", -1);
                } catch (Exception e) {
                    Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each fetch below hides the loader on every outcome except a 401, where it stays up for the
     * repeated call.
     */
    private void showProgressData(boolean show) {
        binding.loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // region APi
    public void getSubscriptionTypes() {
        // Loads all tiers. Offline shows the no-connection alert without the loader. A 401
        // refreshes the token and retries the same call; a failed refresh or any other error hides
        // the loader and shows the message. An empty or null list leaves the existing chips.
        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);
            Log.e("tttccxx", " getSubscriptionTypes:");
            NetworkShared.getAsp().getFanzApi().getSubscriptionTypes(new RequestListener<ArrayList<SubscriptionType>>() {
                @Override
                public void onSuccess(ArrayList<SubscriptionType> data) {
                    if (data != null && !data.isEmpty()) {
                        setDataToView(data);
                    }
                    showProgressData(false);
                }

                @Override
                public void onFail(@NonNull String data, int responseCode) {
                    if (responseCode == 401) {
                        ToolUtils.refreshToken(requireActivity(), new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                getSubscriptionTypes();
                            }

                            @Override
                            public void onFail(@NonNull String message) {
                                showProgressData(false);
                                try {
                                    DialogUtils.showAlertDialog(requireActivity(), "", message, getString(R.string.ok), "", "", -1);
                                } catch (Exception e) {
                                    Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
                                }
                            }
                        });
                    } else {
                        showProgressData(false);
                        try {
                            DialogUtils.showAlertDialog(requireActivity(), "", data, getString(R.string.ok), "", "", -1);
                        } catch (Exception e) {
                            Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
                        }
                    }
                }
            });
        } else {
            try {
                DialogUtils.showAlertDialog(requireActivity(), "", getString(R.string.noInternetConnection), getString(R.string.ok), "", "", -1);
            } catch (Exception e) {
                Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
            }
        }
    }


    /**
     * Loads one tier by id and, if data arrives, rebuilds the detail area through
     * setDataToViewObject; errors follow the same 401-retry pattern as getSubscriptionTypes.
     */
    public void getSubscriptionTypesObject(int subscriptionTypeId) {
        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);
            NetworkShared.getAsp().getFanzApi().getSubscriptionTypeObject(subscriptionTypeId, new RequestListener<SubscriptionType>() {
                @Override
                public void onSuccess(SubscriptionType data) {
                    if (data != null) {
                        setDataToViewObject(data);
                    }
                    showProgressData(false);
                }

                @Override
                public void onFail(@NonNull String data, int responseCode) {
                    if (responseCode == 401) {
                        ToolUtils.refreshToken(requireActivity(), new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                getSubscriptionTypesObject(subscriptionTypeId);
                            }

                            @Override
                            public void onFail(@NonNull String message) {
                                showProgressData(false);
                                try {
                                    DialogUtils.showAlertDialog(requireActivity(), "", message, getString(R.string.ok), "", "", -1);
                                } catch (Exception e) {
                                    Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
                                }
                            }
                        });
                    } else {
                        showProgressData(false);
                        try {
                            DialogUtils.showAlertDialog(requireActivity(), "", data, getString(R.string.ok), "", "", -1);
                        } catch (Exception e) {
                            Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
                        }
                    }
                }
            });
        } else {
            try {
                DialogUtils.showAlertDialog(requireActivity(), "", getString(R.string.noInternetConnection), getString(R.string.ok), "", "", -1);
            } catch (Exception e) {
                Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
            }
        }
    }


    /**
     * Sends the store receipt and plan id to the server. On success the pending local purchase is
     * cleared, the returned subscription replaces the one in the cached user data and the success
     * dialog opens. A 401 refreshes the token and resends the same values.
     */
    public void subscription(String receipt, int planID) {
        if (ToolUtils.isNetworkConnected()) {
            NetworkShared.getAsp().getFanzApi().subscription(planID, receipt, new RequestListener<SubscriptionUser>() {
                @Override
                public void onSuccess(SubscriptionUser data) {
                    AppSharedData.setSubscriptionLocal(null);
                    UserResponse userResponse = AppSharedData.getUserData();
                    UserData userData = userResponse.getUser();
                    userData.setSubscription(data);
                    userResponse.setUser(userData);
                    AppSharedData.setUserData(userResponse);
                    showPaymentSuccessDialog(userData, activity);
                    BillingClientABSubAndProduct.getInstance(null);
                }

                @Override
                public void onFail(@NonNull String data, int responseCode) {
                    if (responseCode == 401) {
                        ToolUtils.refreshToken(requireActivity(), new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                subscription(receipt, planID);
                            }

                            // A failed refresh saves nothing here; when called from onResume, the
                            // copy saved there before sending is what remains.
                            @Override
                            public void onFail(@NonNull String data) {
                                showProgressData(false);
                                try {
                                    DialogUtils.showAlertDialog(requireActivity(), "", data, getString(R.string.ok), "", "", -1);
                                } catch (Exception e) {
                                    Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
                                }
                            }
                        });
                    } else {
                        // keep the purchase locally so it can be sent again later
                        SubscriptionLocal subscriptionLocal = new SubscriptionLocal();
                        subscriptionLocal.setId(planID);
                        subscriptionLocal.setType("Subscription");
                        subscriptionLocal.setToken(receipt);
                        AppSharedData.setSubscriptionLocal(subscriptionLocal);
                        showProgressData(false);
                        try {
                            DialogUtils.showAlertDialog(requireActivity(), "", data, getString(R.string.ok), "", "", -1);
                        } catch (Exception e) {
                            Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
                        }
                    }
                }
            });
        } else {
            // Offline is handled like a server error: the receipt is kept and the no-connection
            // alert is shown.
            SubscriptionLocal subscriptionLocal = new SubscriptionLocal();
            subscriptionLocal.setId(planID);
            subscriptionLocal.setType("Subscription");
            subscriptionLocal.setToken(receipt);
            AppSharedData.setSubscriptionLocal(subscriptionLocal);
            try {
                DialogUtils.showAlertDialog(requireActivity(), "", getString(R.string.noInternetConnection), getString(R.string.ok), "", "", -1);
            } catch (Exception e) {
                Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
            }
        }
    }
    // endregion

    // region start dialog payment success
    public static void showPaymentSuccessDialog(UserData userData, Activity context) {

        // Static so it needs only an activity: fills a full-screen dialog with the user's name,
        // tier image and tier title, slides its content up, then reveals the Done button. Close
        // and Done both dismiss it and show the new-plan message, whose OK goes to the splash
        // activity. A null userData still shows the dialog, unfilled.
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.layout_show_winner_payment_success);
        // A transparent window background and full-size layout let the dialog's own layout cover
        // the screen.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        // The screen size is only logged.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        Log.e("vvvtt", "showWinnerDialog: width " + width);
        Log.e("vvvtt", "showWinnerDialog: heigh " + height);

        ImageView img_Close = dialog.findViewById(R.id.imageClose);
        ImageView img_User = dialog.findViewById(R.id.imgUser);
        TextView tv_nameUser = dialog.findViewById(R.id.tvNameUser);
        TextView tv_title = dialog.findViewById(R.id.tv_title);

        Button btn_Done = dialog.findViewById(R.id.btnDone);

        ConstraintLayout constraintLayout = dialog.findViewById(R.id.llroot);

        if (userData != null) {
            tv_nameUser.setText(userData.getName());
            Glide.with(context).load(userData.getSubscription().getPlan().getSubscriptionTypeObject().getImage()).into(img_User);

            String type = userData.getSubscription().getPlan().getSubscriptionTypeObject().getType();
            // Titles exist for bronze, silver and gold; another type keeps the layout's title.
            if (type.equalsIgnoreCase("bronze")) {
                tv_title.setText(context.getText(R.string.fanz_premium_member_bronze_plan));
            } else if (type.equalsIgnoreCase("silver")) {
                tv_title.setText(context.getText(R.string.fanz_premium_member_silver_plan));
            } else if (type.equalsIgnoreCase("gold")) {
                tv_title.setText(context.getText(R.string.fanz_premium_member_gold_plan));
            }
        }


        // Positions are pixels within the parent: the content starts 800 px down and rises to y =
        // -50 over 1000 ms.
        constraintLayout.setX(0);
        constraintLayout.setY(800f);

        constraintLayout.animate()
                .x(0)
                .y(-50f)
                .setDuration(1000)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        btn_Done.setVisibility(View.VISIBLE);
                        // Scales x from 0 to 1 while y stays 1, pivoting at the horizontal centre
                        // and bottom edge, so Done widens from its middle over 1000 ms once the
                        // slide ends.
                        Animation scaleUp = new ScaleAnimation(
                                0, 1,
                                1, 1,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 1.0f);

                        scaleUp.setDuration(1000);
                        btn_Done.startAnimation(scaleUp);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });

        // Close and Done run the same steps, so a change to one belongs in the other too.
        img_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                try {
                    DialogUtils.showAlertDialogWithListener(context, "", context.getString(R.string.msg_new_plan), context.getString(R.string.ok), "", -1, new DialogUtils.onClickListener() {
                        @Override
                        public void onOkClick() {
                            ToolUtils.goToSplashActivity(context);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                } catch (Exception e) {
                    Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
                }

            }
        });

        btn_Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                try {
                    DialogUtils.showAlertDialogWithListener(context, "", context.getString(R.string.msg_new_plan), context.getString(R.string.ok), "", -1, new DialogUtils.onClickListener() {
                        @Override
                        public void onOkClick() {
                            ToolUtils.goToSplashActivity(context);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                } catch (Exception e) {
                    Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
                }
            }
        });


    }


    // endregion
}
