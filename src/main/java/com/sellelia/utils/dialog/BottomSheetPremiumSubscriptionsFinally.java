/*
 * Shows a bottom sheet where the user picks a subscription tier and a billing period, then buys it
 * through the app's billing helper and registers the purchase with the server. onViewCreated wires
 * the click handlers and the benefits list, then fetches the list of tiers and adds one chip per
 * tier. Clicking a chip, or the auto-click on the default chip, fetches that tier's details and
 * rebuilds the header, terms, benefits and cost cards. Clicking a cost card stores it in `plans`,
 * and the go button passes that plan's Android product id to the billing helper. The listener that
 * onResume registers turns returned purchase data into a locally saved record and a server call,
 * then shows a success dialog.
 */
package com.sellelia.utils.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.sellelia.R;
import com.sellelia.databinding.FragmentBottomPremiumSubscriptionsBinding;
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
 * Fragment state is held in fields, not in the arguments bundle: `activity`, `mListener` and
 * `plans` are lost if the system recreates the fragment. Only `plan_type` comes from the
 * arguments.
 */
public class BottomSheetPremiumSubscriptionsFinally extends BottomSheetDialogFragment {
    private static final String TAG = "BottomSheetPremiumSubscriptionsFinally";
    /**
     * These two keys are the only entries of purchaseItemIDs. They are static but not final.
     */
    private static String BRONZE_ANNUALLY = "bronze_annually";
    private static String BRONZE_MONTHLY = "bronze_monthly";
    /**
     * The cost plan the user last selected. It is null until a cost card is clicked or
     * auto-selected. A tier chip click resets it to null. goToPay reads it to choose the product,
     * and the billing listener from onResume reads it for the plan id it sends to the server.
     */
    private PlansItem plans;
    /**
     * Tier type that should be preselected, compared case-insensitively with each tier's type. It
     * becomes null when the arguments lack "plan_type"; TextUtils.isEmpty treats null like "", so
     * the chip with id 2 is then preselected.
     */
    private String planType = "";

    /**
     * Double-brace initialization creates an anonymous ArrayList subclass whose instance
     * initializer adds the two keys. As an inner class instance it holds a reference to this
     * fragment.
     */
    private ArrayList<String> purchaseItemIDs = new ArrayList<String>()
    {{
        add(BRONZE_ANNUALLY);//bronze
        add(BRONZE_MONTHLY);//bronze
    }};
    /**
     * The system uses this constructor when it recreates the fragment. `activity` then stays null,
     * so initBillingClient, the add-view methods and the onResume billing setup return early.
     */
    public BottomSheetPremiumSubscriptionsFinally() {
        // Required empty public constructor
    }
    private FragmentBottomPremiumSubscriptionsBinding binding;
    private Activity activity;
    private Listener mListener;
    private ItemPlanBenefitsAdapter planBenefitsAdapter;

    /**
     * Stores the host activity and listener directly. They reach the fragment only through this
     * constructor, so both newInstance overloads go through it.
     */
    public BottomSheetPremiumSubscriptionsFinally(Activity activity, Listener listener) {
        this.activity = activity;
        this.mListener = listener;
    }

    /**
     * The bundle is empty but not null. onViewCreated therefore still calls
     * getString("plan_type"), which yields null here.
     */
    public static BottomSheetPremiumSubscriptionsFinally newInstance(Activity activity, Listener listener) {
        BottomSheetPremiumSubscriptionsFinally fragment = new BottomSheetPremiumSubscriptionsFinally(activity, listener);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The tier type travels under the key "plan_type", which onViewCreated reads back into
     * planType before any chips are built.
     */
    public static BottomSheetPremiumSubscriptionsFinally newInstance(Activity activity,String planType, Listener listener) {
        BottomSheetPremiumSubscriptionsFinally fragment = new BottomSheetPremiumSubscriptionsFinally(activity, listener);
        Bundle args = new Bundle();
         args.putString("plan_type", planType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, so it is called in onCreate rather than
        // in the view callbacks.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is inflated without a parent. The dialog fragment attaches the returned root
        // itself.
        binding = FragmentBottomPremiumSubscriptionsBinding.inflate(getLayoutInflater());
        setCancelable(true);
        // By default a bottom sheet opens collapsed at its peek height. When the dialog is shown,
        // this listener finds the Material sheet container and forces it to the expanded state so
        // the whole paywall is visible.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // This must run before getSubscriptionTypes. addSubscriptionTypeView reads planType to
        // decide which chip to auto-click.
        if (getArguments() != null) {
            planType = getArguments().getString("plan_type");
        }
        // The order matters. The adapter must exist before a tier's details arrive, because
        // setDataToViewObject skips the feature list when planBenefitsAdapter is null. The click
        // listeners are set before any data is shown.
        initListener();
        initAdapter();
        initBillingClient();
        getSubscriptionTypes();
    }


    /**
     * Only obtains the billing singleton for this activity and discards the result. Later calls in
     * GetSubPurchases and onResume fetch it again.
     */
    private void initBillingClient() {
        Log.d(TAG, "initBillingClient");
        if (activity == null) return;
        BillingClientABSubAndProduct.getInstance(activity);
    }


    /**
     * Starts the purchase for the selected plan's Android product id. The caller must ensure
     * `plans` is non-null, as goToPay does. The success callback here is empty; onResume's
     * getBilling listener is the code that turns returned data into a server subscription.
     * Failures show the error text in an alert.
     */
    void GetSubPurchases() {
        Log.d(TAG, "GetSubPurchases plans " + plans);
        if (activity == null) return;
        BillingClientABSubAndProduct billingClient = BillingClientABSubAndProduct.getInstance(activity);

        billingClient.GetSubPurchases(plans.getProductIdAndroid(), new BillingClientABSubAndProduct.OnRefreshListener() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFail(String error) {
                try {
                    // getString throws IllegalStateException if the fragment is no longer attached
                    // when the callback fires. The catch keeps that from crashing and only logs
                    // it.
                    DialogUtils.showAlertDialog(activity, "", error, getString(R.string.ok), "", "", -1);
                } catch (Exception e) {
                    Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
                }
            }
        });

    }


    private void initAdapter() {
        // Item clicks in the benefits list are ignored. The list only displays the selected tier's
        // features.
        planBenefitsAdapter = new ItemPlanBenefitsAdapter(activity, 8, new ItemPlanBenefitsAdapter.OnItemClickListener() {

            @Override
            public void onItemClickPremierLeagueMatch(Integer pos, FeaturesItem planBenefits) {

            }
        });
        binding.recy.setItemAnimator(new DefaultItemAnimator());
        binding.recy.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        binding.recy.setAdapter(planBenefitsAdapter);
    }

    private void initListener() {
        // The arrow's tag holds the next action. "up" means collapsed: clicking shows every item,
        // switches to the up arrow and sets the tag to "down". "down" collapses back through
        // set4Item. The code relies on the tag being set, which setDataToViewObject does for every
        // tier it shows.
        binding.llMorePlanBenefits.setOnClickListener(view -> {
            if (binding.llMorePlanBenefits.getVisibility() == View.VISIBLE) {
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

        });

        // Every purchase starts from this button.
        binding.btnGoTo.setOnClickListener(view -> {
                goToPay();
        });
    }

    /**
     * Without a selected plan the user gets a "select a plan" alert. That can happen when the
     * chosen tier has no monthly plan to auto-select and no cost card has been clicked.
     */
    private void goToPay() {
        if (plans == null) {
            try {
                DialogUtils.showAlertDialog(requireActivity(), "", activity.getString(R.string.msg_select_plan), getString(R.string.ok), "", "", -1);
            } catch (Exception e) {
                Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
            }
        } else {
            Log.d(TAG, "goToPay: " + plans);
            GetSubPurchases();
        }
    }


    /**
     * Clears the tier chips and adds one per tier. Each added chip may auto-click itself, which
     * issues a detail request. If several chips match, each issues one, and each response rebuilds
     * the detail views.
     */
    private void setDataToView(ArrayList<SubscriptionType> data) {
        binding.llSubscriptions.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            addSubscriptionTypeView(binding.llSubscriptions, data.get(i));
        }
    }


    /**
     * Renders one tier's details into the sheet. A deviceHasSubscription value of 1 marks the
     * device as already subscribed. Any other value, for example 0, shows the normal purchase bar.
     */
    private void setDataToViewObject(SubscriptionType item) {
        Log.d(TAG, "setDataToViewObject: " + item.getDeviceHasSubscription());
        if (item.getDeviceHasSubscription() == 1) {
            // In the subscribed state the body is dimmed to half opacity and the purchase bar is
            // swapped for the message bar. The scroll view is enabled only in this state.
            binding.llbody.setAlpha(0.5f);
            binding.mScrollView.setEnabled(true);
            binding.llBtmNavRoot.setVisibility(View.GONE);
            binding.llBtmNavMsg.setVisibility(View.VISIBLE);

        } else {
            binding.llbody.setAlpha(1.0f);
            binding.mScrollView.setEnabled(false);
            binding.llBtmNavRoot.setVisibility(View.VISIBLE);
            binding.llBtmNavMsg.setVisibility(View.GONE);

        }

        if (getActivity() != null) {
            Glide.with(getActivity()).load(item.getImage()).into(binding.image);
        }
        // Resets the benefits toggle to its collapsed look with tag "up" for each tier, so the
        // first click on "more" expands the list.
        binding.imgMore.setImageResource(R.drawable.ic_arrow_down);
        binding.imgMore.setTag("up");
        // Word order follows the language: Arabic shows "premium + title", other languages show
        // "title + premium".
        if (AppSharedData.isArabic()) {
            binding.tvPlan.setText(getString(R.string.premium) + " " + item.getTitle());
        } else {
            binding.tvPlan.setText(item.getTitle() + " " + getString(R.string.premium));
        }
        String type = item.getType();
        Log.d(TAG, "initMethod: " + type);
        // Only the types bronze, silver and gold are matched, ignoring case. Any other type leaves
        // the button, no-ads and benefits texts as the previous tier set them.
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

        // An empty terms string hides the whole terms block.
        if (item.getTerms().isEmpty()) {
            binding.llTerm.setVisibility(View.GONE);
        } else {

            binding.llTerm.setVisibility(View.VISIBLE);
            binding.tvTermsConditions.setText(item.getTerms());

            // Posting defers the line check until after layout, since getLineCount is 0 before the
            // text has been laid out. With 5 wrapped lines, for example, the text is cut to 3 and
            // the "more" link appears; tapping it sets the lines to getLineCount() and hides the
            // link.
            binding.tvTermsConditions.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("tttxxx", "tvTermsConditions.getLineCount(): " + binding.tvTermsConditions.getLineCount());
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

        // Rebuilds the cost cards for this tier. Each monthly plan auto-selects itself while being
        // added, so after the loop `plans` holds the last monthly plan, or stays null if the tier
        // has none.
        binding.llCostSubscriptionsType.removeAllViews();
        for (int i = 0; i < item.getPlans().size(); i++) {
            addSubscriptionTypeCostView(binding.llCostSubscriptionsType, item.getPlans().get(i));
        }

        Log.e(TAG, "item.getFeatures().size():" + item.getFeatures().size());

        // No features hides the benefits section. More than 4 shows the "more" toggle; with 1 to 4
        // features the toggle is hidden.
        if (item.getFeatures().isEmpty()) {
            binding.llPlanBenefits.setVisibility(View.GONE);
        } else {
            Log.e(TAG, "item.getFeatures().size():" + item.getFeatures().size());
            if (item.getFeatures().size() > 4) {
                binding.llMorePlanBenefits.setVisibility(View.VISIBLE);
            } else {
                binding.llMorePlanBenefits.setVisibility(View.GONE);
            }
            if (planBenefitsAdapter != null) {
                Log.d(TAG, "setDataToViewObject: " + item.getFeatures().size());
                planBenefitsAdapter.setData(item.getFeatures());
            }
        }
    }

    /**
     * Builds one tier chip and appends it to the container. Nothing is added when `activity` is
     * null.
     */
    public void addSubscriptionTypeView(LinearLayout llsubscriptionTypes, SubscriptionType subscriptionTypes) {

        if (activity == null) return;

        ItemsSubscriptionsTypeBinding subscriptionsTypeBinding = ItemsSubscriptionsTypeBinding.inflate(activity.getLayoutInflater());
        View rootView = subscriptionsTypeBinding.getRoot();
        if (rootView == null) return;

        subscriptionsTypeBinding.tvSubscriptionType.setText(subscriptionTypes.getTitle());

        if (getActivity() != null) {
            Glide.with(getActivity()).load(subscriptionTypes.getIcon()).into(subscriptionsTypeBinding.img);
        }


        // A chip click first resets every chip already in the container, then requests this tier's
        // details by id. It then highlights this chip with the primary gradient and white text.
        subscriptionsTypeBinding.llsubscriptionType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeBack(llsubscriptionTypes);
                getSubscriptionTypesObject(subscriptionTypes.getId());
                subscriptionsTypeBinding.llsubscriptionType.setBackgroundResource(R.drawable.custom_gradient_color_primary_full_25);
                subscriptionsTypeBinding.tvSubscriptionType.setTextColor(getContext().getColor(R.color.white));
                // Clears the previous tier's plan so the go button cannot buy a plan from another
                // tier. The cost cards built from the new tier's response set it again.
                plans=null;
            }
        });

        Log.d(TAG, "addSubscriptionTypeView: "+planType);
        // Chooses the default chip. With no planType the chip whose id is 2 is clicked; otherwise
        // each chip whose type equals planType, ignoring case, is clicked. performClick runs
        // before addView, so changeBack resets only the chips added earlier and this one is
        // highlighted directly.
        if (TextUtils.isEmpty(planType)){
            if (subscriptionTypes.getId() == 2) {
                subscriptionsTypeBinding.llsubscriptionType.performClick();
            }
        }else {
            if (subscriptionTypes.getType().equalsIgnoreCase(planType)){
                subscriptionsTypeBinding.llsubscriptionType.performClick();
            }
        }

        // The chip is 40dp high and wraps its width, with 5dp side margins and 15dp side padding,
        // using the app's scaled dimension resources.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ToolUtils.getXdimen(requireActivity(), R.dimen.x40dp));
        layoutParams.setMargins(ToolUtils.getXdimen(requireActivity(), R.dimen.x5dp), 0, ToolUtils.getXdimen(requireActivity(), R.dimen.x5dp), 0);
        rootView.setLayoutParams(layoutParams);
        rootView.setPadding(ToolUtils.getXdimen(requireActivity(), R.dimen.x15dp), 0, ToolUtils.getXdimen(requireActivity(), R.dimen.x15dp), 0);

        llsubscriptionTypes.addView(rootView);
    }


    /**
     * Builds one cost card for a plan and appends it. Any subscription type other than "monthly",
     * ignoring case, is shown with the annual label, year unit and annual background.
     */
    public void addSubscriptionTypeCostView(LinearLayout llCostSubscriptionsType, PlansItem plansItem) {

        if (activity == null) return;

        ItemsSubscriptionsCostBinding subscriptionsCostBinding = ItemsSubscriptionsCostBinding.inflate(activity.getLayoutInflater());
        RelativeLayout rootView = subscriptionsCostBinding.getRoot();
        if (rootView == null) return;

        subscriptionsCostBinding.tvSubscriptionType.setText(getText(plansItem.getSubscriptionType().equalsIgnoreCase("monthly") ? R.string.monthly : R.string.annually));
        subscriptionsCostBinding.tvCurrency.setText(plansItem.getCurrency());
        subscriptionsCostBinding.tvCost.setText(String.valueOf(plansItem.getCost()));
        subscriptionsCostBinding.tvSubscriptionTypeTime.setText(getText(plansItem.getSubscriptionType().equalsIgnoreCase("monthly") ? R.string.month : R.string.year));

        subscriptionsCostBinding.llsubstitution.setBackgroundResource(plansItem.getSubscriptionType().equalsIgnoreCase("monthly") ? R.drawable.custom_gradient_custom_color : R.drawable.custom_gradient_custom_color_annually);
        // A discount of 0 hides the badge. Any other value shows the "save" text, the discount
        // formatted by prettyFormat, and a "%" sign.
        if (plansItem.getDiscount() == 0) {
            subscriptionsCostBinding.llDiscount.setVisibility(View.GONE);
        } else {
            subscriptionsCostBinding.llDiscount.setVisibility(View.VISIBLE);
            subscriptionsCostBinding.tvDiscount.setText(getText(R.string.save) + " " + new ToolsUtilsKotlin().prettyFormat(plansItem.getDiscount()) + "%");
        }

        // Selecting a card clears the stroke on every card already in the container. It then
        // outlines this card in yellow with width 7 and makes its plan the one goToPay will buy.
        subscriptionsCostBinding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeBackCV(llCostSubscriptionsType);
                subscriptionsCostBinding.cvSubstitution.setStrokeColor(Fanz.getInstance().getColor(R.color.yellow_FFB700));
                subscriptionsCostBinding.cvSubstitution.setStrokeWidth(7);
                plans = plansItem;
            }
        });
        // Monthly plans select themselves before being added, so the monthly card starts selected.
        // changeBackCV does not yet see this card because addView comes after.
        if (plansItem.getSubscriptionType().equalsIgnoreCase("monthly")) {
            subscriptionsCostBinding.rootLayout.performClick();
        }
        llCostSubscriptionsType.addView(rootView);
    }

    /**
     * Casts every child to RelativeLayout. This holds only because the container is cleared before
     * the rebuild and receives nothing but cost-card roots from addSubscriptionTypeCostView.
     */
    private void changeBackCV(LinearLayout llCostSubscriptionsType) {
        for (int i = 0; i < llCostSubscriptionsType.getChildCount(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) llCostSubscriptionsType.getChildAt(i);
            MaterialCardView cvSubstitution = relativeLayout.findViewById(R.id.cv_substitution);
            cvSubstitution.setStrokeWidth(0);
        }
    }

    /**
     * Restores every chip to the unselected look: plain text color and background. Each child must
     * be a LinearLayout containing the chip views looked up by id.
     */
    private void changeBack(LinearLayout llsubscriptionTypes) {
        for (int i = 0; i < llsubscriptionTypes.getChildCount(); i++) {
            LinearLayout linearLayout = ((LinearLayout) llsubscriptionTypes.getChildAt(i));
            LinearLayout llsubscriptionType = linearLayout.findViewById(R.id.llsubscription_type);
            TextView tvSubscriptionType = linearLayout.findViewById(R.id.tv_subscription_type);
            tvSubscriptionType.setTextColor(getContext().getColor(R.color.text));
            llsubscriptionType.setBackgroundResource(R.drawable.custom_gradient_bg_colorprimary4);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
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
        getDialog().getWindow().getAttributes();
        getActivity().getWindowManager().getDefaultDisplay().getWidth();
        setCancelable(true);
        super.onResume();

        // The back key dismisses the sheet and the event is consumed. Other keys return false and
        // keep their normal handling.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            } else {
                return false;
            }
        });

        // Registers the purchase result listener on each resume. Nothing is registered when the
        // fragment was recreated without an activity.
        if (activity == null) return;
        BillingClientABSubAndProduct billingClient = BillingClientABSubAndProduct.getInstance(activity);

        billingClient.getBilling(new BillingClientABSubAndProduct.OnRefreshListener() {
            @Override
            public void onSuccess(String data) {
                Log.e(TAG, "onSuccess:token received");
                // Empty data is ignored. Non-empty data is treated as the purchase token for the
                // plan selected in `plans`, which goToPay required to be set before the purchase
                // started.
                if (!TextUtils.isEmpty(data)) {
                    SubscriptionLocal subscriptionLocal = new SubscriptionLocal();
                    subscriptionLocal.setId(plans.getId());
                    subscriptionLocal.setType("Subscription");
                    subscriptionLocal.setToken(data);
                    // The token is saved locally before the server call. subscription() clears the
                    // saved record only after the server accepts, so a failed call leaves the
                    // record in place.
                    AppSharedData.setSubscriptionLocal(subscriptionLocal);
                    subscription(data, plans.getId());
                }
            }

            @Override
            public void onFail(String error) {
                Log.e(TAG, " onFail data :" + error);
                try {
                    DialogUtils.showAlertDialog(activity, "", error, getString(R.string.ok), getString(R.string.cancel), "", -1);
                } catch (Exception e) {
                    Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Toggles the loading indicator. Each network method shows it before its request and hides it
     * on success or final failure.
     */
    private void showProgressData(boolean isShow) {
        binding.loading.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    /**
     * Fetches all tiers and builds the chips. A null or empty list leaves the chips as they are,
     * and the progress indicator is hidden either way.
     */
    public void getSubscriptionTypes() {
        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);
            NetworkShared.getAsp().getFanzApi().getSubscriptionTypes(new RequestListener<ArrayList<SubscriptionType>>() {
                @Override
                public void onSuccess(ArrayList<SubscriptionType> data) {
                    if (data != null) {
                        if (!data.isEmpty()) {
                            setDataToView(data);
                        }
                    }
                    showProgressData(false);

                }

                @Override
                public void onFail(String data, int code) {
                    // A 401 triggers a token refresh; on success the whole request is retried,
                    // which shows the progress indicator again. If the refresh fails, the progress
                    // is hidden and the refresh error is shown.
                    if (code == 401) {
                        ToolUtils.refreshToken(requireActivity(), new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                getSubscriptionTypes();
                            }

                            @Override
                            public void onFail(String data) {
                                showProgressData(false);
                                try {
                                    DialogUtils.showAlertDialog(requireActivity(), "", data, getString(R.string.ok), "", "", -1);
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
            // Without a network the request is skipped and only an alert is shown, so the progress
            // indicator never appears.
            try {
                DialogUtils.showAlertDialog(requireActivity(), "", getString(R.string.noInternetConnection), getString(R.string.ok), "", "", -1);
            } catch (Exception e) {
                Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
            }
        }
    }

    /**
     * Fetches one tier's details by id and renders them with setDataToViewObject. It handles 401,
     * other failures and no network the same way getSubscriptionTypes does, retrying with the same
     * id after a refresh.
     */
    public void getSubscriptionTypesObject(int id) {
        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);

            NetworkShared.getAsp().getFanzApi().getSubscriptionTypeObject(id, new RequestListener<SubscriptionType>() {
                @Override
                public void onSuccess(SubscriptionType data) {
                    if (data != null)
                        setDataToViewObject(data);
                    showProgressData(false);

                }

                @Override
                public void onFail(String data, int code) {
                    if (code == 401) {
                        ToolUtils.refreshToken(requireActivity(), new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                getSubscriptionTypesObject(id);
                            }

                            @Override
                            public void onFail(String data) {
                                showProgressData(false);
                                try {
                                    DialogUtils.showAlertDialog(requireActivity(), "", data, getString(R.string.ok), "", "", -1);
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
     * Sends the purchase token and plan id to the server. On success it clears the locally saved
     * token and stores the returned subscription in the cached user data. It then calls the
     * billing getInstance with null and shows the success dialog.
     */
    public void subscription(String token, int id) {
        Log.e(TAG, "subscription:");
        if (ToolUtils.isNetworkConnected()) {
            Log.e(TAG, "subscription: isNetworkConnected ");
            NetworkShared.getAsp().getFanzApi().subscription(id, token, new RequestListener<SubscriptionUser>() {
                @Override
                public void onSuccess(SubscriptionUser data) {
                    AppSharedData.setSubscriptionLocal(null);
                    // The cached user response and its user must already exist. The subscription
                    // is written into the user, and the response is saved back as a whole.
                    UserResponse userResponse = AppSharedData.getUserData();
                    UserData userData = userResponse.getUser();
                    userData.setSubscription(data);
                    userResponse.setUser(userData);
                    AppSharedData.setUserData(userResponse);
                    BillingClientABSubAndProduct.getInstance(null);
                    showPaymentSuccessDialog(userData, activity);
                }

                @Override
                public void onFail(String data, int code) {
                    if (code == 401) {
                        // After a refresh, the retry reuses the same token and plan id.
                        ToolUtils.refreshToken(requireActivity(), new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                subscription(token, id);
                            }

                            @Override
                            public void onFail(String data) {
                                showProgressData(false);
                                try {
                                    DialogUtils.showAlertDialog(requireActivity(), "", data, getString(R.string.ok), "", "", -1);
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
     * Shows a full-screen success dialog on a transparent background for the given activity. It
     * does not depend on the fragment, so it is static.
     */
    public static void showPaymentSuccessDialog(UserData userData, Activity activity) {

        Dialog dialogShowPaymentSuccess = new Dialog(activity);
        dialogShowPaymentSuccess.setContentView(R.layout.layout_show_winner_payment_success);
        dialogShowPaymentSuccess.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogShowPaymentSuccess.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogShowPaymentSuccess.show();
        // The screen size is only measured for logging; the layout does not use it.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        Log.e("vvvtt", "showWinnerDialog: width " + width);
        Log.e("vvvtt", "showWinnerDialog: heigh " + height);
        ImageView imageClose = dialogShowPaymentSuccess.findViewById(R.id.imageClose);
        ImageView imgUser = dialogShowPaymentSuccess.findViewById(R.id.imgUser);
        TextView tvNameUser = dialogShowPaymentSuccess.findViewById(R.id.tvNameUser);
        TextView tv_title = dialogShowPaymentSuccess.findViewById(R.id.tv_title);
        Button btnDone = dialogShowPaymentSuccess.findViewById(R.id.btnDone);

        ConstraintLayout llroot = dialogShowPaymentSuccess.findViewById(R.id.llroot);

        // With null user data the name, image and title keep their layout defaults. Otherwise the
        // subscription, its plan and its tier object must all be non-null.
        if (userData != null) {
            tvNameUser.setText(userData.getName());
            Glide.with(activity)
                    .load(userData.getSubscription().getPlan().getSubscriptionTypeObject().getImage())
                    .into(imgUser);


            String type = userData.getSubscription().getPlan().getSubscriptionTypeObject().getType();
            Log.d(TAG, "showPaymentSuccessDialog: " + type);


            // Titles exist for bronze, silver and gold only. Another type keeps the default title.
            if (type.equalsIgnoreCase("bronze")) {
                tv_title.setText(activity.getText(R.string.fanz_premium_member_bronze_plan));
            } else if (type.equalsIgnoreCase("silver")) {
                tv_title.setText(activity.getText(R.string.fanz_premium_member_silver_plan));
            } else if (type.equalsIgnoreCase("gold")) {
                tv_title.setText(activity.getText(R.string.fanz_premium_member_gold_plan));
            }

        }

        // The content starts 800 pixels down and slides to y = -50 over one second. The Done
        // button appears only when that slide ends.
        llroot.setX(0);
        llroot.setY(800);

        llroot.animate().x(0).y(-50).setDuration(1000).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                btnDone.setVisibility(View.VISIBLE);
                // Grows the button horizontally from 0 to full width while its height stays at
                // full scale. The pivot is its horizontal center and bottom edge, and the growth
                // lasts one second.
                Animation animation1 = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
                animation1.setDuration(1000);
                btnDone.startAnimation(animation1);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Close and Done behave the same. Each dismisses the dialog and shows a "new plan" message
        // whose OK sends the user back to the splash screen.
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShowPaymentSuccess.dismiss();
                try {
                    DialogUtils.showAlertDialogWithListener(activity, "", activity.getString(R.string.msg_new_plan), activity.getString(R.string.ok), "", -1, new DialogUtils.onClickListener() {
                        @Override
                        public void onOkClick() {
                            ToolUtils.goToSplashActivity(activity);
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
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShowPaymentSuccess.dismiss();
                try {
                    DialogUtils.showAlertDialogWithListener(activity, "", activity.getString(R.string.msg_new_plan), activity.getString(R.string.ok), "", -1, new DialogUtils.onClickListener() {
                        @Override
                        public void onOkClick() {
                            ToolUtils.goToSplashActivity(activity);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Callback contract supplied through the constructor and held in mListener. It has a cancel
     * hook and a position-based selection hook.
     */
    public interface Listener {
        void cancel();

        void onItemSelected(int position);
    }
}
