/*
 * Shows a bottom sheet that lets the user pick a subscription type and a cost plan, and can start
 * a Google Play Billing subscription purchase. onViewCreated wires the click handlers, builds the
 * benefits list, creates the BillingClient and asks the backend for the subscription types. Each
 * type becomes a chip, and the type with id 1 is clicked automatically, which loads that type's
 * terms, cost plans and features into the sheet. The pay button connects the BillingClient, looks
 * up PRODUCT_ID and launches the purchase flow; the outcome arrives in the
 * purchasesUpdatedListener lambda as a toast. The Activity given to the constructor is used for
 * inflation, billing and toasts, and a 401 from either backend call refreshes the token and
 * retries the same call.
 */
package com.sellelia.utils.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.sellelia.R;
import com.sellelia.databinding.FragmentBottomPremiumSubscriptionsBinding;
import com.sellelia.databinding.ItemsSubscriptionsCostBinding;
import com.sellelia.databinding.ItemsSubscriptionsTypeBinding;
import com.sellelia.feature.main.fragments.matches.adapter.ItemPlanBenefitsAdapter;
import com.sellelia.network.asp.model.subscription.FeaturesItem;
import com.sellelia.network.asp.model.subscription.PlansItem;
import com.sellelia.network.asp.model.subscription.SubscriptionType;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.network.utils.onRefreshListener;
import com.sellelia.utils.DialogUtils;
import com.sellelia.utils.Fanz;
import com.sellelia.utils.ToolUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetPremiumSubscriptions extends BottomSheetDialogFragment implements PurchasesUpdatedListener {

    public static final String PREF_FILE = "MyPref";
    /**
     * Play Billing product ID for the subscription: goToPay queries it as a SUBS product, and the
     * purchase listener matches purchases against it.
     */
    public static final String PRODUCT_ID = "sub_premium";

    /**
     * Built in initBillingClient and connected anew on every pay tap; onDestroy ends the
     * connection.
     */
    @SuppressLint("VisibleForTests")
    private BillingClient billingClient;
    /**
     * Registered on the BillingClient through setListener, so this lambda receives the purchase
     * results, not the class's onPurchasesUpdated method. An OK code with a non-empty list only
     * looks at the first Purchase. USER_CANCELED and ITEM_UNAVAILABLE show the library's debug
     * message, and every other non-OK code shows a generic failure toast.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
        Log.e("TAG", "onPurchasesUpdated: billingResult - " + billingResult.getResponseCode() + " - " + billingResult.getDebugMessage());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchases != null && !purchases.isEmpty()) {
                Purchase purchase = purchases.get(0);
                Log.e("TAG", "onPurchasesUpdated: purchases - " + purchases.size() + " - " + purchase.getProducts().size() + " - " + purchase.getPurchaseToken() + " - ");
                // The success toast appears only when the first purchase lists PRODUCT_ID; an OK
                // result for any other product shows nothing.
                if (purchase.getProducts().contains(PRODUCT_ID))
                    Toast.makeText(this.activity, "Purchase completed API " + "", Toast.LENGTH_SHORT).show();
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED)
            Toast.makeText(this.activity, billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
            Toast.makeText(this.activity, billingResult.getDebugMessage() + " - " + "ITEM_UNAVAILABLE", Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this.activity, "Purchase not completed", Toast.LENGTH_SHORT).show();
    };

    private FragmentBottomPremiumSubscriptionsBinding binding;
    /**
     * Set only by the two-argument constructor. It stays null after the no-argument one, and then
     * addSubscriptionTypeView and addSubscriptionTypeCostView return without adding views.
     */
    private Activity activity;
    /**
     * The cost plan whose card was tapped last; it stays null until a card in
     * llCostSubscriptionsType is tapped.
     */
    private PlansItem plans = null;
    private Listener mListener;
    /**
     * Created in initAdapter, filled with the selected type's features by setDataToViewObject, and
     * switched to show all items by the "more benefits" link.
     */
    private ItemPlanBenefitsAdapter planBenefitsAdapter;

    /**
     * Public no-argument constructor that the fragment framework uses when it recreates the
     * fragment; activity and mListener stay null in that case.
     */
    public BottomSheetPremiumSubscriptions() {
    }

    public BottomSheetPremiumSubscriptions(Activity activity, Listener mListener) {
        this.activity = activity;
        this.mListener = mListener;

    }

    /**
     * The argument bundle is left empty, so the Activity and listener reach the fragment only
     * through the constructor fields.
     */
    public static BottomSheetPremiumSubscriptions newInstance(Activity activity, Listener mListener) {
        BottomSheetPremiumSubscriptions fragment = new BottomSheetPremiumSubscriptions(activity, mListener);

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before the dialog is built, so the custom bottom-sheet theme applies
        // to it.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBottomPremiumSubscriptionsBinding.inflate(getLayoutInflater());
        setCancelable(true);
        // The listener is set once the dialog shows. It finds the Material sheet container by the
        // library's design_bottom_sheet id and forces STATE_EXPANDED, so the sheet opens at full
        // height instead of its peek height.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return binding.getRoot();
    }

    @SuppressLint("VisibleForTests")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order matters. The listeners and adapter need the binding from onCreateView, and the
        // billing client must exist before any pay tap. The types request goes last because its
        // response fills the views and auto-selects a type.
        initListener();
        initAdapter();
        initBillingClient();
        getSubscriptionTypes();
    }

    private void initBillingClient() {
        // The client is bound to the stored Activity and reports purchase updates to the lambda
        // field. Pending purchases are enabled, so purchases that have not yet completed can also
        // be reported.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onViewCreated ever built the client.
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    @SuppressLint("VisibleForTests")
    private void initAdapter() {
        // Benefits list setup: items come later through setData, and tapping an item does nothing.
        planBenefitsAdapter = new ItemPlanBenefitsAdapter(activity, 8, new ItemPlanBenefitsAdapter.OnItemClickListener() {
            @Override
            public void onItemClickPremierLeagueMatch(Integer position, FeaturesItem data) {

            }
        });
        binding.recy.setItemAnimator(new DefaultItemAnimator());
        binding.recy.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        binding.recy.setAdapter(planBenefitsAdapter);
    }

    private void initListener() {
        // Asks the adapter to show every benefit, then hides the link so the full list cannot be
        // expanded twice.
        binding.llMorePlanBenefits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (planBenefitsAdapter != null)
                    planBenefitsAdapter.setAllItem();
                binding.llMorePlanBenefits.setVisibility(View.GONE);

            }
        });

        binding.btnGoTo.setOnClickListener(v -> {
            goToPay();
        });
    }

    private void goToPay() {

        // Each tap starts a fresh connection. Only when setup returns OK is PRODUCT_ID queried as
        // a subscription and the billing flow launched from that callback. Any other setup code is
        // only logged, with no message to the user.
        billingClient.startConnection(new BillingClientStateListener() {
            @SuppressLint("VisibleForTests")
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {

                Log.e("TAG", "onBillingSetupFinished: " + result.getResponseCode());
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e("TAG", "onBillingSetupFinished: " + result.toString());

                    // The query holds exactly one product, so at most one matching entry is
                    // expected back.
                    List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
                    productList.add(
                            QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(PRODUCT_ID)
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build()
                    );

                    QueryProductDetailsParams queryProductDetailsParams =
                            QueryProductDetailsParams.newBuilder()
                                    .setProductList(productList)
                                    .build();

                    billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult1, productDetailsList) -> {
                        Log.e("TAG", "queryProductDetailsAsync: billingResult1 " + billingResult1.toString());
                        Log.e("TAG", "queryProductDetailsAsync: productDetailsList " + productDetailsList.size());
                        for (ProductDetails productDetails : productDetailsList) {
                            Log.e("TAG", "onProductDetailsResponse: " + productDetails.toString());
                        }
                        Log.e("TAG", "billingResult.getResponseCode(): " + result.getResponseCode());

                        if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (productDetailsList != null && !productDetailsList.isEmpty()) {
                                // pos ends at the last index whose ID equals PRODUCT_ID and
                                // defaults to 0. For example, [other, sub_premium] gives pos 1,
                                // and a list with no match falls back to index 0.
                                int pos = 0;
                                for (int i = 0; i < productDetailsList.size(); i++) {
                                    if (productDetailsList.get(i).getProductId().equals(PRODUCT_ID)) {
                                        pos = i;
                                    }
                                }

                                // Wraps the chosen ProductDetails in a one-item list for the flow;
                                // no offer token is set on the builder.
                                ImmutableList productDetailsParamsList =
                                        ImmutableList.of(
                                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                                        // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                                        .setProductDetails(productDetailsList.get(pos))
                                                        // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                                                        // for a list of offers that are available to the user
                                                        .build()
                                        );

                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(productDetailsParamsList)
                                        .build();

                                // Launch the billing flow
                                BillingResult responseCode = billingClient.launchBillingFlow(activity, billingFlowParams);
                                Log.e("TAG", "responseCode: " + responseCode.getResponseCode());
                            }

                        } else if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ||
                                billingResult1.getResponseCode() == BillingClient.BillingResponseCode.ITEM_NOT_OWNED ||
                                billingResult1.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                        } else if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                            Log.e("TAG", "onProductDetailsResponse: " + "BillingClient.BillingResponseCode.BILLING_UNAVAILABLE");
                        } else if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED ||
                                billingResult1.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_TIMEOUT) {
                        } else {
                            // Any remaining response code shows a generic toast telling the user
                            // to check billing info and the connection.
                            Toast.makeText(activity, "Somethings is Wrong\nUpdate Your Google Play Billing Info\nCheck Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e("TAG", "onBillingServiceDisconnected: ");
            }
        });
    }

    /**
     * Clears the existing chips and then adds one per type in list order. While the list is built,
     * the chip with id 1 triggers its own detail request.
     */
    private void setDataToView(ArrayList<SubscriptionType> data) {
        binding.llSubscriptions.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            addSubscriptionTypeView(binding.llSubscriptions, data.get(i));
        }
    }

    /**
     * Fills the sheet for one type: the terms block, the cost cards and the benefits list, each
     * from the detail response.
     */
    private void setDataToViewObject(SubscriptionType data) {
        if (data.getTerms().isEmpty()) {
            binding.llTerm.setVisibility(View.GONE);
        } else {
            binding.llTerm.setVisibility(View.VISIBLE);
            binding.tvTermsConditions.setText(data.getTerms());
            // Posted so the line count is read after the TextView has been laid out with the new
            // text. If the text takes more than 3 lines, it is cut to 3 and the "more" link is
            // shown. Tapping the link sets the lines to the count the TextView reports at that
            // moment and hides the link.
            binding.tvTermsConditions.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("tttxxx", "tvTermsConditions.getLineCount(): " + binding.tvTermsConditions.getLineCount());

                    if (binding.tvTermsConditions.getLineCount() > 3) {
                        binding.tvTermsConditions.setLines(3);
                        binding.llMoreTermsConditions.setVisibility(View.VISIBLE);
                        binding.llMoreTermsConditions.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
        // The old cost cards are removed first, so switching types replaces the plan list instead
        // of adding to it.
        binding.llCostSubscriptionsType.removeAllViews();
        for (int i = 0; i < data.getPlans().size(); i++) {
            addSubscriptionTypeCostView(binding.llCostSubscriptionsType, data.getPlans().get(i));
        }
        // Empty features hide the benefits block and also the terms block, even when terms text
        // was just set above.
        if (data.getFeatures().isEmpty()) {
            binding.llTerm.setVisibility(View.GONE);
            binding.llPlanBenefits.setVisibility(View.GONE);
        } else {
            if (planBenefitsAdapter != null)
                planBenefitsAdapter.setData(data.getFeatures());
        }
    }

    /**
     * Inflates one chip for a type. Tapping it resets every chip to the unselected style, requests
     * that type's details and then highlights this chip. For id 1, performClick runs before the
     * chip is added to the container, so changeBack only resets the chips added earlier and this
     * chip's own listener highlights it.
     */
    public void addSubscriptionTypeView(LinearLayout llsubscriptionTypes, SubscriptionType subscriptionTypes) {
        if (activity == null)
            return;
        ItemsSubscriptionsTypeBinding subscriptionsTypeBinding = ItemsSubscriptionsTypeBinding.inflate(activity.getLayoutInflater());
        View view = subscriptionsTypeBinding.getRoot();
        if (view == null)
            return;
        subscriptionsTypeBinding.tvSubscriptionType.setText(subscriptionTypes.getTitle());
        subscriptionsTypeBinding.llsubscriptionType.setOnClickListener(v -> {
            changeBack(llsubscriptionTypes);
            getSubscriptionTypesObject(subscriptionTypes.getId());
            subscriptionsTypeBinding.llsubscriptionType.setBackgroundResource(R.drawable.custom_gradient_color_primary_full_8);
            subscriptionsTypeBinding.tvSubscriptionType.setTextColor(getContext().getColor(R.color.white));
        });
        if (subscriptionTypes.getId() == 1) {
            subscriptionsTypeBinding.llsubscriptionType.performClick();
        }
        // The chip has content width, a fixed x40dp height, x5dp side margins and x15dp side
        // padding, all resolved through ToolUtils.getXdimen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ToolUtils.getXdimen(requireActivity(), R.dimen.x40dp));
        params.setMargins(ToolUtils.getXdimen(requireActivity(), R.dimen.x5dp), 0, ToolUtils.getXdimen(requireActivity(), R.dimen.x5dp), 0);
        view.setLayoutParams(params);
        view.setPadding(ToolUtils.getXdimen(requireActivity(), R.dimen.x15dp), 0, ToolUtils.getXdimen(requireActivity(), R.dimen.x15dp), 0);
        llsubscriptionTypes.addView(view);
    }

    /**
     * Inflates one cost card. A subscription type of "monthly", with case ignored, gets "/ month"
     * and the monthly gradient; any other value, "yearly" or otherwise, gets "/ year" and the
     * annual gradient. A discount of 0 hides the savings badge; otherwise the badge shows "Save"
     * followed by the discount and "%".
     */
    public void addSubscriptionTypeCostView(LinearLayout llCostSubscriptionsType, PlansItem plansItem) {
        if (activity == null)
            return;
        ItemsSubscriptionsCostBinding subscriptionsCostBinding = ItemsSubscriptionsCostBinding.inflate(activity.getLayoutInflater());
        RelativeLayout view = subscriptionsCostBinding.getRoot();
        if (view == null)
            return;

        subscriptionsCostBinding.tvSubscriptionType.setText(plansItem.getSubscriptionType());
        subscriptionsCostBinding.tvCurrency.setText(plansItem.getCurrency());
        subscriptionsCostBinding.tvCost.setText(String.valueOf(plansItem.getCost()));
        subscriptionsCostBinding.tvSubscriptionTypeTime.setText(plansItem.getSubscriptionType().equalsIgnoreCase("monthly") ? "/ month" : "/ year");
        subscriptionsCostBinding.llsubstitution.setBackgroundResource(plansItem.getSubscriptionType().equalsIgnoreCase("monthly") ? R.drawable.custom_gradient_custom_color : R.drawable.custom_gradient_custom_color_annually);
        if (plansItem.getDiscount() == 0.0) {
            subscriptionsCostBinding.llDiscount.setVisibility(View.GONE);
        } else {
            subscriptionsCostBinding.llDiscount.setVisibility(View.VISIBLE);
            subscriptionsCostBinding.tvDiscount.setText("Save " + String.valueOf(plansItem.getDiscount()) + "%");
        }
        // Tapping a card clears the stroke on every card, gives this one a yellow stroke of width
        // 7 and records its plan in the plans field.
        subscriptionsCostBinding.rootLayout.setOnClickListener(v -> {
            changeBackCV(llCostSubscriptionsType);
            subscriptionsCostBinding.cvSubstitution.setStrokeColor(Fanz.getInstance().getColor(R.color.yellow_FFB700));
            subscriptionsCostBinding.cvSubstitution.setStrokeWidth(7);
            plans = plansItem;
        });
        llCostSubscriptionsType.addView(view);
    }

    /**
     * Casts every child to RelativeLayout and looks up cv_substitution, so the container may only
     * hold cost-card roots from addSubscriptionTypeCostView; any other child breaks the cast or
     * the lookup.
     */
    private void changeBackCV(LinearLayout llCostSubscriptionsType) {
        int childCount = llCostSubscriptionsType.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RelativeLayout llChild = (RelativeLayout) llCostSubscriptionsType.getChildAt(i);
            MaterialCardView cvSubstitution = llChild.findViewById(R.id.cv_substitution);
            cvSubstitution.setStrokeWidth(0);
        }
    }

    /**
     * Resets every chip to the default text color and background. Each child must be a
     * LinearLayout chip root containing both IDs, because the cast and the lookups assume the
     * layout that addSubscriptionTypeView inflates.
     */
    private void changeBack(LinearLayout llsubscriptionTypes) {
        int childCount = llsubscriptionTypes.getChildCount();
        for (int i = 0; i < childCount; i++) {
            LinearLayout llChild = (LinearLayout) llsubscriptionTypes.getChildAt(i);
            LinearLayout llSubscriptionType = llChild.findViewById(R.id.llsubscription_type);
            TextView tvSubscriptionType = llChild.findViewById(R.id.tv_subscription_type);
            tvSubscriptionType.setTextColor(getContext().getColor(R.color.text));
            llSubscriptionType.setBackgroundResource(R.drawable.custom_gradient_bg_colorprimary4);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        setCancelable(true);
        super.onResume();
        // The listener checks only the key code, so the first back key event dismisses the sheet
        // and returns true to consume it.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            } else
                return false;
        });
    }


    /**
     * Toggles the loading indicator; the two network requests show it before calling and hide it
     * on every success or failure path.
     */
    private void showProgressData(boolean show) {
        binding.loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The clip gets an empty label, and the confirmation toast appears only when the clipboard
     * service is available.
     */
    private void copyToClipboard(String data) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", data);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activity, getResources().getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When the device is offline, an alert is shown and the loading indicator never appears. On
     * success, a null or empty list leaves the existing chips as they are but still hides the
     * loading indicator. A 401 refreshes the token and reruns this whole method. A failed refresh,
     * or any other error code, hides the loading indicator and shows the server message in an
     * alert.
     */
    public void getSubscriptionTypes() {
        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);
            NetworkShared.getAsp().getFanzApi().getSubscriptionTypes(new RequestListener<ArrayList<SubscriptionType>>() {
                @Override
                public void onSuccess(ArrayList<SubscriptionType> response) {
                    if (response != null && !response.isEmpty()) {
                        setDataToView(response);
                    }
                    showProgressData(false);
                }

                @Override
                public void onFail(String msg, int code) {
                    if (code == 401) {
                        ToolUtils.refreshToken(requireActivity(), new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                getSubscriptionTypes();
                            }

                            @Override
                            public void onFail(String msg) {
                                showProgressData(false);
                                try {
                                    // requireActivity throws IllegalStateException once the
                                    // fragment is detached, so each alert is wrapped to log that
                                    // case instead of crashing.
                                    DialogUtils.showAlertDialog(requireActivity(), "", msg, getString(R.string.ok), "", "", -1);
                                } catch (Exception e) {
                                    Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
                                }
                            }
                        });
                    } else {
                        showProgressData(false);
                        try {
                            DialogUtils.showAlertDialog(requireActivity(), "", msg, getString(R.string.ok), "", "", -1);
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
     * Follows the same pattern as getSubscriptionTypes for one type. The id is captured by the
     * refresh callback, so a retry after a 401 requests the same type. A null body is skipped but
     * still hides the loading indicator.
     */
    public void getSubscriptionTypesObject(int id) {
        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);
            NetworkShared.getAsp().getFanzApi().getSubscriptionTypeObject(id, new RequestListener<SubscriptionType>() {
                @Override
                public void onSuccess(SubscriptionType response) {
                    if (response != null) {
                        setDataToViewObject(response);
                    }
                    showProgressData(false);
                }

                @Override
                public void onFail(String msg, int code) {
                    if (code == 401) {
                        ToolUtils.refreshToken(requireActivity(), new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                getSubscriptionTypesObject(id);
                            }

                            @Override
                            public void onFail(String msg) {
                                showProgressData(false);
                                try {
                                    DialogUtils.showAlertDialog(requireActivity(), "", msg, getString(R.string.ok), "", "", -1);
                                } catch (Exception e) {
                                    Log.e("ttte", "getSubscriptionTypes: " + e.getMessage());
                                }
                            }
                        });
                    } else {
                        showProgressData(false);
                        try {
                            DialogUtils.showAlertDialog(requireActivity(), "", msg, getString(R.string.ok), "", "", -1);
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
     * The BillingClient built in initBillingClient reports to the purchasesUpdatedListener field,
     * so purchase results from that client do not reach this override.
     */
    @SuppressLint("VisibleForTests")
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {

    }


    /**
     * Callbacks the host passes in through the constructor or newInstance; they are stored in
     * mListener.
     */
    public interface Listener {
        void cancel();

        void onItemSelected();
    }
}
