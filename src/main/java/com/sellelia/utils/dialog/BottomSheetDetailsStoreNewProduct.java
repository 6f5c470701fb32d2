/*
 * Shows a store product in a bottom sheet and drives its purchase. For an item with no order, the
 * user trades coins for a price discount in fixed steps, then slides to continue to a
 * delivery-info sheet. For an item that already has an order, the sheet shows the order's prices,
 * status, address and options, plus a button that opens a Telegram chat. setDigitalOffersItem
 * draws the item and resets the shared discount fields, which the plus and minus handlers and the
 * sub-option callback then change. redeem, getProductAuction and follow call the server, retry
 * after a successful token refresh on 401, and hand results to showAds, setDigitalOffersItem or
 * the winner dialog; the Listener is told about cancel, refresh, selection and payment.
 */
package com.sellelia.utils.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.R;
import com.sellelia.databinding.FragmentBottomDetailsStoreNewProductBinding;
import com.sellelia.databinding.ItemImgStoreBigBinding;
import com.sellelia.databinding.ItemImgSubscriptionBinding;
import com.sellelia.feature.base.view.BaseBottomSheetDialogFragment;
import com.sellelia.feature.main.fragments.challenges.fragments.store_tab.adapter.ProductMediaAdapter;
import com.sellelia.feature.main.fragments.challenges.fragments.store_tab.adapter.ProductOptionsAdapter;
import com.sellelia.network.asp.model.CurrencyCode;
import com.sellelia.network.asp.model.DigitalOffersItem;
import com.sellelia.network.asp.model.DigitalOffersItemOption;
import com.sellelia.network.asp.model.Redeem;
import com.sellelia.network.asp.model.UserData;
import com.sellelia.network.asp.model.subscription.SubscriptionTypeObject;
import com.sellelia.network.asp.model.subscription.SubscriptionUser;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.network.utils.RequestListenerMsg;
import com.sellelia.network.utils.onRefreshListener;
import com.sellelia.utils.AppShareMethods;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.DialogUtils;
import com.sellelia.utils.Fanz;
import com.sellelia.utils.MyTimeUtils;
import com.sellelia.utils.ToolUtils;
import com.sellelia.utils.ToolsUtilsKotlin;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.ncorti.slidetoact.SlideToActView;
import com.robinhood.ticker.TickerView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom sheet whose content depends on whether the item has an order. Its numeric fields form one
 * discount state that is rebuilt by setDigitalOffersItem and by a sub-option change, and is
 * stepped by the plus and minus buttons.
 */
public class BottomSheetDetailsStoreNewProduct extends BaseBottomSheetDialogFragment {

    /**
     * Used for dialogs, image loading, review and ads. It is set only by the two-argument
     * constructor, so an instance built with the no-argument constructor keeps it null, and the
     * methods that check it return early.
     */
    private Activity activity;
    /**
     * Receives cancel, refresh, selection and payment events. It is cleared in onDetach, so each
     * callback site checks it for null first.
     */
    private Listener mListener;
    /**
     * The slider from the last completed slide. It is kept so that a 410 answer from redeem can
     * reset it.
     */
    private SlideToActView slideView;
    private boolean myItems = false;
    /**
     * Product price plus the price extras of every chosen sub-option, in the item's currency. It
     * is the base from which moneyWillSave is subtracted to get the shown price.
     */
    double priceWithExtra = 0;
    /**
     * Largest amount of money coins may take off. It is getMaxDiscountCoins percent of the price,
     * e.g. 10 percent of 200 gives 20.
     */
    double maxMoney = 0;
    /**
     * Same as maxMoney but with the gold percentage. It is only shown in txtWillSave; the step
     * limit uses maxCoinsFromMoney, which comes from maxMoney.
     */
    double maxMoneyGold = 0;
    /**
     * Coin count that buys maxMoney at the lookup rate of getDiscountCoins coins per
     * getDiscountMoney money. With maxMoney 20, 10 coins per 1 money, this is 200 coins, the
     * ceiling for coinsWillUse.
     */
    double maxCoinsFromMoney = 0;
    /**
     * Money saved by one plus step of getIncreasePercent coins. With 50 coins per step and 10
     * coins per 1 money, this is 5.
     */
    double moneyWillSavedForProductFromIncreasePercentage = 0;

    /**
     * Number of plus steps taken. coinsWillUse and moneyWillSave are always recomputed as
     * plusCount times the per-step values rather than added to.
     */
    int plusCount = 0;
    double moneyWillSave = 0;
    int coinsWillUse = 0;
    private DigitalOffersItem offersItem;
    private FragmentBottomDetailsStoreNewProductBinding binding;
    private AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    private ReviewManager manager;
    private ReviewInfo reviewInfo;

    public BottomSheetDetailsStoreNewProduct() {

    }

    /**
     * The activity and listener are not kept in the arguments Bundle, so they exist only on an
     * instance made through this constructor.
     */
    public BottomSheetDetailsStoreNewProduct(Activity activity, Listener mListener) {
        this.activity = activity;
        this.mListener = mListener;
    }

    /**
     * Puts the item under "productsKey" and the flag under "myitemskey"; onViewCreated reads both
     * keys back. The item must be Serializable for putSerializable.
     */
    public static BottomSheetDetailsStoreNewProduct newInstance(DigitalOffersItem productsItem, boolean myItems, Activity activity, Listener mListener) {
        BottomSheetDetailsStoreNewProduct fragment = new BottomSheetDetailsStoreNewProduct(activity, mListener);
        Bundle args = new Bundle();
        args.putSerializable("productsKey", productsItem);
        args.putBoolean("myitemskey", myItems);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the app's bottom-sheet style before the dialog is created, which is why it sits
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public View provideYourBottomSheetDialogFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBottomDetailsStoreNewProductBinding.inflate(getLayoutInflater());

        // Marks the sheet as open on Fanz; onDetach sets the flag back to false.
        Fanz.setAuctionOpen(true);
        setCancelable(true);
        // On show, the sheet is forced fully expanded and made non-draggable, so a swipe cannot
        // collapse it; it closes through the dismiss layouts, the back key or dialog actions.
        getDialog().setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheet).setDraggable(false);
        });

        // The slider direction is flipped for Arabic so that it slides toward the reading end.
        binding.slideCustomIcon.setReversed(ToolUtils.isArabicLanguage());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // The item must be present before setDigitalOffersItem runs below, because that method
        // reads it without a null check.
        if (getArguments() != null) {
            offersItem = ((DigitalOffersItem) getArguments().getSerializable("productsKey"));
            myItems = getArguments().getBoolean("myitemskey", false);
        }
        // Review info is requested here, before setDigitalOffersItem may call showReviewFlow. The
        // request completes later, so on a first draw reviewInfo can still be null and
        // showReviewFlow then does nothing.
        requestReviewInfo();
        initAds();
        initListener();
        setDigitalOffersItem(offersItem);
    }

    private void initListener() {

        binding.layoutClickDismiss.setOnClickListener(v -> {
            dismiss();
        });

        binding.layoutClickDismiss2.setOnClickListener(v -> {
            dismiss();
        });

        binding.layoutClickDismiss3.setOnClickListener(v -> {
            dismiss();
        });

        // While the slider is pressed or moving, the plus and minus buttons are disabled so the
        // discount cannot change mid-slide. Any other action, such as release or cancel,
        // re-enables them 1.5 seconds later. Returning false leaves the event to the slider
        // itself.
        binding.slideCustomIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.e("//ttonTouch", "onTouch: ACTION_DOWN ");
                    binding.llminus.setEnabled(false);
                    binding.llAdd.setEnabled(false);
                } else if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                    Log.e("//ttonTouch", "onTouch: ACTION_HOVER_MOVE ");
                    binding.llminus.setEnabled(false);
                    binding.llAdd.setEnabled(false);

                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    Log.e("//ttonTouch", "onTouch: ACTION_MOVE ");
                    binding.llminus.setEnabled(false);
                    binding.llAdd.setEnabled(false);

                } else if (event.getAction() == MotionEvent.ACTION_BUTTON_PRESS) {
                    Log.e("//ttonTouch", "onTouch: ACTION_BUTTON_PRESS ");
                    binding.llminus.setEnabled(false);
                    binding.llAdd.setEnabled(false);

                } else {
                    Log.e("//ttonTouch", "onTouch: else ");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("///", "run: ");
                            binding.llminus.setEnabled(true);
                            binding.llAdd.setEnabled(true);
                        }
                    }, 1500);
                }

                return false;
            }

        });

        // Completing the slide is the purchase step. It needs the Telegram app, requires every
        // option to have a chosen sub-option, writes the coin and money split and the chosen
        // options onto the item, and then opens the delivery-info sheet.
        binding.slideCustomIcon.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(@NonNull SlideToActView slideToActView) {

                slideView = slideToActView;

                if (ToolUtils.isAppInstalled(Fanz.getInstance(), "org.telegram.messenger")) {

                    // Items with no options skip the check. When some option lacks a sub-option,
                    // the slider is reset so the user can slide again after choosing.
                    if (offersItem.getOptions() != null && !offersItem.getOptions().isEmpty() && !isUserSelectAllOptions(offersItem)) {
                        slideToActView.resetSlider();
                        DialogUtils.showAlertDialogWithListener(activity, "", getStrFromR(R.string.you_must_choose_options_for_this_product),
                                getStrFromR(R.string.ok),
                                "",
                                -1,
                                null);
                        return;
                    }

                    // These values go to the delivery sheet on the item. For example, price 250,
                    // 100 coins used, 10 saved gives coinsToPay 100 and moneyToPay 240.
                    offersItem.setCoinsToPay(coinsWillUse);
                    offersItem.setMoneyToPay(priceWithExtra - moneyWillSave);
                    Log.e("TAG", "onSlideComplete: " + getJsonArrayFromSelectedOptions(offersItem));
                    offersItem.setSelectedOptions(getJsonArrayFromSelectedOptions(offersItem));

                    // The slider is reset before the next sheet opens, so it is ready again if the
                    // user comes back.
                    slideToActView.resetSlider();
                    // Only onPaymentDone acts. It closes this sheet through dismiss(), which also
                    // sends onDilogCancel, and then forwards onPaymentDone.
                    BottomSheetDetailsStoreDeliveryInfo deliveryInfoSheet = BottomSheetDetailsStoreDeliveryInfo.newInstance(offersItem, activity, new BottomSheetDetailsStoreDeliveryInfo.Listener() {
                        @Override
                        public void onPaymentDone() {
                            dismiss();
                            if (mListener != null)
                                mListener.onPaymentDone();
                        }

                        @Override
                        public void onDialogCancel() {

                        }

                        @Override
                        public void onNext() {

                        }
                    });
                    // The child transaction is only started while this fragment is added.
                    // commitAllowingStateLoss lets it commit even after state was saved.
                    if (isAdded()) {
                        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                        ft.add(deliveryInfoSheet, BottomSheetDetailsStoreNewProduct.class.getSimpleName());
                        ft.commitAllowingStateLoss();
                    }

                } else {
                    try {
                        // The OK button closes the dialog through getDialog().dismiss(), which
                        // bypasses this class's dismiss() override, so no onDilogCancel is sent.
                        DialogUtils.showAlertDialogWithListener(activity, "",
                                getStrFromR(R.string.msg_telegram),
                                getStrFromR(R.string.ok),
                                "",
                                R.drawable.ic_msg_whatsapp,
                                new DialogUtils.onClickListener() {
                                    @Override
                                    public void onOkClick() {
                                        if (getDialog() != null)
                                            getDialog().dismiss();
                                    }

                                    @Override
                                    public void onCancelClick() {

                                    }
                                });
                    } catch (Exception e) {
                        Log.d("TAG", "onSlideComplete: " + e.getMessage());
                    }
                }
            }
        });

        // The confirm button is visible only for items that have an order, so getOrder() is set
        // here.
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("//vv", "onClick: ");
                // The order message is opened through a Telegram deep link with the product title
                // and order number filled in.
                if (ToolUtils.isAppInstalled(Fanz.getInstance(), "org.telegram.messenger")) {
                    try {
                        String msg = getStrFromR(R.string.msg_product)
                                .replace("product_Name", offersItem.getTitle())
                                .replace("order_no", offersItem.getOrder().getOrderNum());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The Telegram user name comes from the lookup data. The message is
                        // URI-encoded because it is placed in the text query parameter.
                        intent.setData(Uri.parse("tg://resolve?domain=" + AppSharedData.getLookUpBean().getTelegram() + "&text=" + Uri.encode(msg)));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://t.me/" + AppSharedData.getLookUpBean().getTelegram()));
                        startActivity(intent);
                    }
                } else {
                    // Shown instead of opening Telegram when the app is missing.
                    DialogUtils.showAlertDialog(activity, "",
                            getStrFromR(R.string.msg_telegram),
                            getStrFromR(R.string.ok),
                            "",
                            "",
                            R.drawable.ic_msg_whatsapp);
                }
            }
        });

        binding.llAdd.setOnClickListener(v -> {
            addOnPriceOnClick();
        });
        binding.llminus.setOnClickListener(v -> {
            minusThePriceOnClick();
        });

    }

    /**
     * Returns true when options are null or empty, and false as soon as one option has no selected
     * sub-option.
     */
    boolean isUserSelectAllOptions(DigitalOffersItem offersItem) {
        if (offersItem.getOptions() != null && !offersItem.getOptions().isEmpty()) {
            for (DigitalOffersItemOption item : offersItem.getOptions()) {
                if (item.getSelectedSubOption() == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds the chosen sub-options as a JSON array string, skipping options with no selection.
     * For example, one option 3 with sub-option 7 costing 5 gives
     * [{"option_id":3,"sub_option_id":7,"sub_option_price":5}]. Empty options or a JSONException
     * give "[]".
     */
    String getJsonArrayFromSelectedOptions(DigitalOffersItem offersItem) {
        JSONArray jsonArray = new JSONArray();

        if (offersItem.getOptions() != null && (offersItem.getOptions() == null || !offersItem.getOptions().isEmpty())) {
            try {
                for (DigitalOffersItemOption item : offersItem.getOptions()) {
                    if (item.getSelectedSubOption() != null) {
                        JSONObject selectedOption = new JSONObject();
                        selectedOption.put("option_id", item.getId());
                        selectedOption.put("sub_option_id", item.getSelectedSubOption().getId());
                        selectedOption.put("sub_option_price", item.getSelectedSubOption().getPriceExtra());
                        jsonArray.put(selectedOption);
                    }
                }
            } catch (JSONException e) {
                return new JSONArray().toString();
            }
            return jsonArray.toString();
        } else {
            return new JSONArray().toString();
        }
    }

    @SuppressLint("SetTextI18n")
    public void setDigitalOffersItem(DigitalOffersItem productsItem) {
        Log.e("///ttt", "setDigitalOffersItem: getId " + productsItem.getId());
        Log.e("///ttt", "setDigitalOffersItem: getCardId " + productsItem.getCardId());
        Log.e("///ttt", "setDigitalOffersItem: getStatus " + productsItem.getStatus());
        Log.e("///ttt", "setDigitalOffersItem: getType " + productsItem.getType());
        offersItem = productsItem;

        if (productsItem.getSubscriptionTypeObject() != null) {
            // The icon row is cleared before refilling, so a redraw does not add the icons twice.
            // The premium rows are only made visible here, when the list has entries.
            binding.llimgs.removeAllViews();
            if (!productsItem.getSubscriptionTypeObject().isEmpty()) {
                binding.llpremium.setVisibility(View.VISIBLE);
                binding.llGoldSilver.setVisibility(View.VISIBLE);
                addImagesSubscription(binding.llimgs, productsItem.getSubscriptionTypeObject());
            }
        }

        // A negative margin on the start side for Arabic, and on the end side otherwise, pulls the
        // icon row in the reading direction.
        if (ToolUtils.isArabicLanguage()) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            params.setMargins(ToolUtils.getXdimen(Fanz.getInstance(), R.dimen.neg_x5dp), 0, 0, 0);
            binding.llimgs.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, ToolUtils.getXdimen(Fanz.getInstance(), R.dimen.neg_x5dp), 0);
            binding.llimgs.setLayoutParams(params);
        }

        // Start with all tickers scrolling up; the plus and minus handlers then set the directions
        // of the discount and price tickers each time they change them.
        binding.txtPrice.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);
        binding.txtPriceItem.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);
        binding.txtPricePurchasing.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);
        binding.txtCoinDiscount.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);

        ToolUtils.setFitCenterImgWithProgressRounded(activity, productsItem.getImage(), binding.imgProducts, binding.progress, R.drawable.ic_ex_store, R.dimen.x35dp);
        ToolUtils.setFitCenterImgWithProgressRounded(activity, productsItem.getImage(), binding.imgWeb, binding.progressWeb, R.drawable.ic_ex_store, R.dimen.x35dp);

        binding.tvTitle.setText(productsItem.getTitle());
        binding.tvGiftCard.setText(productsItem.getStatusTitle());

        boolean isGold = false;
        // The user counts as gold only when every link of the subscription chain is present and
        // the plan type equals "gold", ignoring case. If any link is null, the user is treated as
        // not gold and the upgrade prompt is shown.
        if (AppSharedData.getUserData() != null &&
                AppSharedData.getUserData().getUser() != null &&
                AppSharedData.getUserData().getUser().getSubscription() != null &&
                AppSharedData.getUserData().getUser().getSubscription().getPlan() != null &&
                AppSharedData.getUserData().getUser().getSubscription().getPlan().getSubscriptionTypeObject() != null &&
                AppSharedData.getUserData().getUser().getSubscription().getPlan().getSubscriptionTypeObject().getType() != null &&
                !AppSharedData.getUserData().getUser().getSubscription().getPlan().getSubscriptionTypeObject().getType().equals("") &&
                AppSharedData.getUserData().getUser().getSubscription().getPlan().getSubscriptionTypeObject().getType().equalsIgnoreCase("gold")) {
            isGold = true;
        }

        binding.cardUpgradeToGold.setVisibility(isGold ? View.GONE : View.VISIBLE);
        binding.txtUpgradeToGold.setVisibility(isGold ? View.GONE : View.VISIBLE);
        binding.txtUpgradeToGold.setOnClickListener(v -> {

            // Opens the subscription sheet with "gold" and the child fragment manager. Its
            // callbacks only log.
            BottomSheetPremiumSubscriptionsFinally bottomSheet = BottomSheetPremiumSubscriptionsFinally.newInstance(activity, "gold", new BottomSheetPremiumSubscriptionsFinally.Listener() {
                @Override
                public void cancel() {

                }

                @Override
                public void onItemSelected(int subscriptionId) {
                    Log.e("TAG", "onItemSelected:" + subscriptionId);
                }
            });
            bottomSheet.show(getChildFragmentManager(), BottomSheetPremiumSubscriptionsFinally.class.getSimpleName());

        });
        // Hides the upgrade prompt until the next redraw, which sets its visibility again from the
        // gold check.
        binding.cardClose.setOnClickListener(v -> {
            binding.cardUpgradeToGold.setVisibility(View.GONE);
            binding.txtUpgradeToGold.setVisibility(View.GONE);
        });

        // A currency other than FANZ_COIN shows a formatted price with the currency name and hides
        // the coin icon. A null currency or the coin currency shows the bare number with the icon.
        if (productsItem.getCurrency() != null && (productsItem.getCurrency() == null || productsItem.getCurrency().getCode() != CurrencyCode.FANZ_COIN)) {
            binding.imgFanzCoin.setVisibility(View.GONE);
            binding.txtPrice.setText(ToolUtils.getFullPrice(productsItem.getCoins(), productsItem.getCurrency().getName()));

        } else {
            binding.imgFanzCoin.setVisibility(View.VISIBLE);
            binding.txtPrice.setText(productsItem.getCoins() + "");
        }
        binding.rvProductMedia.setVisibility((productsItem.getMedia() != null && !productsItem.getMedia().isEmpty()) ? View.VISIBLE : View.GONE);
        binding.rvProductOptions.setVisibility((productsItem.getOptions() != null && !productsItem.getOptions().isEmpty()) ? View.VISIBLE : View.GONE);

        if (productsItem.getMedia() != null && !productsItem.getMedia().isEmpty()) {
            binding.rvProductMedia.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            // Tapping a media entry opens a media sheet in the activity's fragment manager, not
            // this fragment's child manager.
            ProductMediaAdapter adapter = new ProductMediaAdapter(activity, productsItem.getMedia(), (productMediaItem, position) -> {
                BottomSheetDetailsStoreShowMedia showMediaSheet =
                        BottomSheetDetailsStoreShowMedia.newInstance(productMediaItem, activity,
                                () -> {

                                });
                showMediaSheet.show(requireActivity().getSupportFragmentManager(), BottomSheetDetailsStoreNewProduct.class.getSimpleName());
            });
            binding.rvProductMedia.setAdapter(adapter);
        }
        if (productsItem.getOptions() != null && !productsItem.getOptions().isEmpty()) {
            binding.rvProductOptions.setLayoutManager(new LinearLayoutManager(activity));
            // Editable option list; false is passed here, while placed orders below pass true and
            // no listener.
            ProductOptionsAdapter adapter = new ProductOptionsAdapter(activity, false, productsItem.getOptions(),
                    new ProductOptionsAdapter.OnClickListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onSubOptionSelected(DigitalOffersItemOption item) {
                            // The sum is taken over all options each time, not just the one
                            // changed. For example, a price of 200 with extras 30 and 20 gives
                            // priceWithExtra 250, and a max discount of 10 percent gives maxMoney
                            // 25.
                            int extraPrice = 0;
                            for (DigitalOffersItemOption option : productsItem.getOptions()) {
                                if (option.getSelectedSubOption() != null)
                                    extraPrice += option.getSelectedSubOption().getPriceExtra();
                            }

                            priceWithExtra = productsItem.getCoins() + extraPrice;
                            maxMoney = (AppSharedData.getLookUpBean().getMaxDiscountCoins() * priceWithExtra) / 100;
                            maxMoneyGold = (AppSharedData.getLookUpBean().getMaxDiscountCoinsGold() * priceWithExtra) / 100;
                            maxCoinsFromMoney = (maxMoney * AppSharedData.getLookUpBean().getDiscountCoins()) / AppSharedData.getLookUpBean().getDiscountMoney(offersItem.getCurrency().getSarExchange());

                            // A sub-option change clears any discount steps already taken, because
                            // the caps were just recomputed from the new price.
                            plusCount = 0;
                            moneyWillSave = 0;
                            coinsWillUse = 0;
                            binding.txtCoinDiscount.setText(String.valueOf(coinsWillUse));
                            binding.txtSavedMoney.setText(ToolUtils.getFullPrice(moneyWillSave, offersItem.getCurrency().getName()));
                            binding.imgAdd.setImageResource(R.drawable.ic_add);
                            if (productsItem.getCurrency() != null && (productsItem.getCurrency() == null || productsItem.getCurrency().getCode() != CurrencyCode.FANZ_COIN))
                                binding.txtPrice.setText(ToolUtils.getFullPrice(priceWithExtra - moneyWillSave, productsItem.getCurrency().getName()));
                            else
                                binding.txtPrice.setText((priceWithExtra - moneyWillSave) + "");
                        }

                        @Override
                        public void onItemClick(DigitalOffersItemOption item, int position) {

                        }

                    });
            binding.rvProductOptions.setAdapter(adapter);
        }

        // No order yet: purchase mode with the coin pay, discount and plus/minus rows shown, and
        // the order pricing and confirm button hidden.
        if (productsItem.getOrder() == null) {
            binding.llCoinPay.setVisibility(View.VISIBLE);
            binding.llCoinsDiscount.setVisibility(View.VISIBLE);
            binding.llMinusOrAdd.setVisibility(View.VISIBLE);
            binding.layoutOrderPricing.setVisibility(View.GONE);
            binding.llDetailsMyItems.setVisibility(View.GONE);
            binding.btnConfirm.setVisibility(View.GONE);

            // getUsers() is read without a null check. The avatar row is cleared before refilling
            // so that redraws do not stack avatars.
            if (productsItem.getUsers().size() == 0) {
                binding.llusersWinners.setVisibility(View.GONE);
            } else {
                binding.llusersWinners.setVisibility(View.VISIBLE);
                binding.lluser.removeAllViews();
                addUsersView(binding.lluser, productsItem.getUsers());
            }

            binding.llPreviousWinners.setGravity(Gravity.CENTER);
            binding.llMinusOrAdd.setVisibility(View.VISIBLE);
            binding.llCoinsDiscount.setVisibility(View.VISIBLE);
            binding.slideCustomIcon.setText(getStrFromR(R.string.tv_swipe_to_redeem));
            binding.tvGiftCard.setAllCaps(false);
            binding.cvUpImgItem.setStrokeWidth(0);
            binding.cvImgCard.setVisibility(View.GONE);


            // The in-app review flow is only tried when the product is in stock and the user's
            // coin balance covers its coin price.
            if (productsItem.getQuantity() > 0
                    && AppSharedData.getUserData().getUser().getUserBalance().getCoins() >= productsItem.getCoins()
                    && productsItem.getOrder() == null) {
                Log.e("tttvvv", "onViewCreated: showReviewFlow ");
                showReviewFlow();
            }

            // With no remaining count, the counter is hidden and the avatar row loses its negative
            // margin. Otherwise the row overlaps the counter through the same direction-dependent
            // negative margin used for the icon row.
            if (productsItem.getRemainUserCounts() == 0) {
                binding.llCount.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                binding.lluser.setLayoutParams(params);
            } else {
                if (ToolUtils.isArabicLanguage()) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    params.setMargins(ToolUtils.getXdimen(Fanz.getInstance(), R.dimen.neg_x5dp), 0, 0, 0);
                    binding.lluser.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, ToolUtils.getXdimen(Fanz.getInstance(), R.dimen.neg_x5dp), 0);
                    binding.lluser.setLayoutParams(params);
                }
                binding.llCount.setVisibility(View.VISIBLE);
                binding.tvCount.setText(ToolUtils.convertToEngNo(new ToolsUtilsKotlin().prettyFormat(productsItem.getRemainUserCounts())));
            }


            Log.e("///tttvvvv", "setDigitalOffersItem: id " + productsItem.getCardId());
            Log.e("///tttvvvv", "setDigitalOffersItem: isBid " + productsItem.isBid());
            Log.e("///tttvvvv", "setDigitalOffersItem: isLastBid " + productsItem.isLastBid());
            Log.e("///tttvvvv", "setDigitalOffersItem: isNotify " + productsItem.isNotify());

            // The display starts at zero discount, and so do plusCount, coinsWillUse and
            // moneyWillSave, also when the sheet is redrawn after steps were taken.
            plusCount = 0;
            moneyWillSave = 0;
            coinsWillUse = 0;
            binding.txtSavedMoney.setText(ToolUtils.getFullPrice(0.0, offersItem.getCurrency().getName()));
            binding.txtCoinDiscount.setText(String.valueOf(0));

            // Unlike the sub-option callback, the caps here use the base price only, and the
            // per-step saving is computed only here. For example, price 200, 10 percent max, 10
            // coins per 1 money and 50 coins per step give maxMoney 20, maxCoinsFromMoney 200 and
            // 5 money per step.
            priceWithExtra = offersItem.getCoins();
            maxMoney = (AppSharedData.getLookUpBean().getMaxDiscountCoins() * offersItem.getCoins()) / 100.0;
            maxMoneyGold = (AppSharedData.getLookUpBean().getMaxDiscountCoinsGold() * offersItem.getCoins()) / 100.0;
            maxCoinsFromMoney = (maxMoney * AppSharedData.getLookUpBean().getDiscountCoins()) / AppSharedData.getLookUpBean().getDiscountMoney(offersItem.getCurrency().getSarExchange());
            moneyWillSavedForProductFromIncreasePercentage = (offersItem.getIncreasePercent() * AppSharedData.getLookUpBean().getDiscountMoney(offersItem.getCurrency().getSarExchange())) / AppSharedData.getLookUpBean().getDiscountCoins();


            // Shows the gold cap, which is the saving figure this row displays.
            binding.txtWillSave.setText(ToolUtils.getFullPrice(maxMoneyGold, offersItem.getCurrency().getName()));
            Log.e("TAG", "setDigitalOffersItem:AppSharedData.getLookUpBean().getMaxDiscountCoins() " + AppSharedData.getLookUpBean().getMaxDiscountCoins());
            Log.e("TAG", "setDigitalOffersItem:AppSharedData.getLookUpBean().offersItem.getCurrency().getSarExchange() " + AppSharedData.getLookUpBean().getDiscountMoney(offersItem.getCurrency().getSarExchange()));
            Log.e("TAG", "setDigitalOffersItem:AppSharedData.getLookUpBean().getDiscountMoney() " + AppSharedData.getLookUpBean().getDiscountMoney(offersItem.getCurrency().getSarExchange()));
            Log.e("TAG", "setDigitalOffersItem:AppSharedData.getLookUpBean().getDiscountCoins() " + AppSharedData.getLookUpBean().getDiscountCoins());
            Log.e("TAG", "setDigitalOffersItem:getIncreasePercent " + offersItem.getIncreasePercent());
            Log.e("TAG", "setDigitalOffersItem:maxMoney " + maxMoney);
            Log.e("TAG", "setDigitalOffersItem:maxMoneyGold " + maxMoneyGold);
            Log.e("TAG", "setDigitalOffersItem:maxCoinsFromMoney " + maxCoinsFromMoney);
            Log.e("TAG", "setDigitalOffersItem:increaseCoinsForProduct " + moneyWillSavedForProductFromIncreasePercentage);


            binding.llDeliveryAddress.setVisibility(View.GONE);

        } else {
            // The item has an order: read-only view with the product price and total cost from the
            // order, the confirm button, and the slider and discount controls hidden.
            binding.llCoinPay.setVisibility(View.GONE);
            binding.llCoinsDiscount.setVisibility(View.GONE);
            binding.llMinusOrAdd.setVisibility(View.GONE);
            binding.cardUpgradeToGold.setVisibility(View.GONE);
            binding.txtUpgradeToGold.setVisibility(View.GONE);
            binding.layoutOrderPricing.setVisibility(View.VISIBLE);
            binding.txtPriceItem.setText(ToolUtils.getFullPrice(productsItem.getOrder().getProductPrice(), productsItem.getCurrency().getName()));
            binding.txtPricePurchasing.setText(ToolUtils.getFullPrice(productsItem.getOrder().getTotalCost(), productsItem.getCurrency().getName()));

            // An address longer than three lines is cut to three after layout, with a button that
            // expands it; the post waits until the line count is known.
            if (productsItem.getOrder().getDeliveryAddress() != null && !productsItem.getOrder().getDeliveryAddress().isEmpty()) {
                binding.llDeliveryAddress.setVisibility(View.VISIBLE);
                binding.txtDeliveryAddress.setText(productsItem.getOrder().getDeliveryAddress());
                binding.txtDeliveryAddress.post(() -> {
                    Log.e("tttxxx", "tvDescription.getLineCount(): " + binding.txtDeliveryAddress.getLineCount());
                    if (binding.txtDeliveryAddress.getLineCount() > 3) {
                        binding.txtDeliveryAddress.setLines(3);
                        binding.llMoreDeliveryAddress.setVisibility(View.VISIBLE);
                        binding.llMoreDeliveryAddress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                binding.txtDeliveryAddress.setLines(binding.txtDeliveryAddress.getLineCount());
                                binding.llMoreDeliveryAddress.setVisibility(View.GONE);

                            }
                        });
                    } else {
                        binding.llMoreDeliveryAddress.setVisibility(View.GONE);

                    }
                });
            } else {
                binding.llDeliveryAddress.setVisibility(View.GONE);

            }


            binding.tvGiftCard.setAllCaps(false);
            binding.cvImgCard.setVisibility(View.GONE);
            binding.cvUpImgItem.setStrokeWidth(0);

            binding.llDetailsMyItems.setVisibility(View.VISIBLE);
            binding.btnConfirm.setVisibility(View.VISIBLE);
            binding.slideCustomIcon.setVisibility(View.GONE);

            binding.llusers.setVisibility(View.GONE);
            if (productsItem.getOrder().getStatus().equalsIgnoreCase("pending")) {
                binding.slideCustomIcon.setVisibility(View.GONE);
            } else {
                binding.slideCustomIcon.setVisibility(View.GONE);
            }

            binding.tvOrderNo.setText(productsItem.getOrder().getOrderNum());
            // Tapping the order number copies it to the clipboard.
            binding.tvOrderNo.setOnClickListener(v -> {
                copyToClipboard(binding.tvOrderNo.getText().toString());
            });
            binding.tvPurchased.setText(MyTimeUtils.getLocalDateTimeString5(productsItem.getOrder().getPurchaseAt()));
            binding.tvStatusOrder.setText(productsItem.getOrder().getStatusTitle());

            // Rejected orders show red, completed orders show green, and every other status uses
            // the default coin color.
            if (productsItem.getOrder().getStatus().equalsIgnoreCase("rejected")) {
                binding.tvStatusOrder.setTextColor(getResources().getColor(R.color.red_BD3131));
            } else if (productsItem.getOrder().getStatus().equalsIgnoreCase("completed")) {
                binding.tvStatusOrder.setTextColor(getResources().getColor(R.color.green_31BD60));

            } else {
                binding.tvStatusOrder.setTextColor(getResources().getColor(R.color.tv_coin_562391));

            }

            // The option list shows the order's own options rather than the product's, with no
            // selection callback.
            binding.rvProductOptions.setVisibility((productsItem.getOrder().getProductOptions() != null && !productsItem.getOrder().getProductOptions().isEmpty()) ? View.VISIBLE : View.GONE);
            if (productsItem.getOrder().getProductOptions() != null && !productsItem.getOrder().getProductOptions().isEmpty()) {
                binding.rvProductOptions.setLayoutManager(new LinearLayoutManager(activity));
                ProductOptionsAdapter adapter = new ProductOptionsAdapter(activity, true, productsItem.getOrder().getProductOptions(), null);
                binding.rvProductOptions.setAdapter(adapter);
            }

        }

        // Same three-line cut and expand as the address. getLineCount is only valid after layout,
        // which is why it runs inside post.
        if (productsItem.getDescription().isEmpty()) {
            binding.llDescription.setVisibility(View.GONE);
        } else {
            binding.llDescription.setVisibility(View.VISIBLE);
            binding.tvDescription.setText(productsItem.getDescription());
            binding.tvDescription.post(new Runnable() {
                @Override
                public void run() {

                    Log.e("tttxxx", "tvDescription.getLineCount(): " + binding.tvDescription.getLineCount());
                    if (binding.tvDescription.getLineCount() > 3) {
                        binding.tvDescription.setLines(3);
                        binding.llMoreDescription.setVisibility(View.VISIBLE);
                        binding.llMoreDescription.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                binding.tvDescription.setLines(binding.tvDescription.getLineCount());
                                binding.llMoreDescription.setVisibility(View.GONE);

                            }
                        });
                    } else {
                        binding.llMoreDescription.setVisibility(View.GONE);

                    }
                }
            });

        }
        if (productsItem.getTerms().isEmpty()) {
            binding.llTerm.setVisibility(View.GONE);
        } else {
            binding.llTerm.setVisibility(View.VISIBLE);
            binding.tvTermsConditions.setText(productsItem.getTerms());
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

        // The website row appears only when a website is set. A tap does nothing once the activity
        // reference is null.
        if (TextUtils.isEmpty(productsItem.getWebsite())) {
            binding.llWebsite.setVisibility(View.GONE);
        } else {
            binding.llWebsite.setVisibility(View.VISIBLE);
            binding.llWebsite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity == null)
                        return;
                    AppShareMethods.goToMarket(activity, productsItem.getWebsite());
                }
            });
        }

    }

    /**
     * Takes one step back. The minus icon is set from the current value first, and again after the
     * step, so it shows disabled once coinsWillUse reaches 0. For example, 150 coins at 50 per
     * step become 100 coins, and the saving goes from 15 to 10. At zero nothing changes.
     */
    private void minusThePriceOnClick() {
        binding.imgMinus.setImageResource(coinsWillUse == 0 ? R.drawable.ic_minus_dis : R.drawable.ic_minus);
        if (coinsWillUse > 0) {
            plusCount--;
            coinsWillUse = plusCount * offersItem.getIncreasePercent();
            moneyWillSave = plusCount * moneyWillSavedForProductFromIncreasePercentage;
            binding.txtCoinDiscount.setText(String.valueOf(coinsWillUse));
            binding.txtSavedMoney.setText(ToolUtils.getFullPrice(moneyWillSave, offersItem.getCurrency().getName()));
            binding.imgAdd.setImageResource(R.drawable.ic_add);
            binding.imgMinus.setImageResource(coinsWillUse == 0 ? R.drawable.ic_minus_dis : R.drawable.ic_minus);
            binding.txtPrice.setText(ToolUtils.getFullPrice(priceWithExtra - moneyWillSave, offersItem.getCurrency().getName()));
            Log.e("TAG", "setDigitalOffersItem:plusCount " + plusCount);
            Log.e("TAG", "setDigitalOffersItem:coinsWillUse " + coinsWillUse);
            Log.e("TAG", "setDigitalOffersItem:moneyWillSave " + moneyWillSave);
            Log.e("TAG", "setDigitalOffersItem:priceAfterSave " + (priceWithExtra - moneyWillSave));
            binding.txtCoinDiscount.setPreferredScrollingDirection(TickerView.ScrollingDirection.DOWN);
            binding.txtPrice.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);
        }
    }

    @SuppressLint("SetTextI18n")
    private void addOnPriceOnClick() {

        if (AppSharedData.getUsersBalance() == null || AppSharedData.getUsersBalance().getCoins() <= 0) {
            return;
        }
        if (AppSharedData.getUsersBalance().getCoins() < offersItem.getIncreasePercent()
                || coinsWillUse > AppSharedData.getUsersBalance().getCoins()) {
            DialogUtils.showAlertDialog(getActivity(), "", getStrFromR(R.string.you_dont_have_more_coins_to_add), getStrFromR(R.string.ok), "", "",-1);
            binding.imgAdd.setImageResource(R.drawable.ic_add_dis);
            return;
        }

        // The cap test is on coins before the step, so the step that reaches the cap is still
        // taken. With a cap of 200 and 50 per step, the fourth click lands on 200 and shows the
        // maximum alert; the fifth click only disables the icon.
        if (coinsWillUse < maxCoinsFromMoney) {
            plusCount++;
            coinsWillUse = plusCount * offersItem.getIncreasePercent();
            moneyWillSave = plusCount * moneyWillSavedForProductFromIncreasePercentage;

            if (coinsWillUse > AppSharedData.getUsersBalance().getCoins()) {
                DialogUtils.showAlertDialog(getActivity(), "", getStrFromR(R.string.you_dont_have_more_coins_to_add), getStrFromR(R.string.ok), "", "",-1);
                binding.imgAdd.setImageResource(R.drawable.ic_add_dis);
                plusCount--;
                coinsWillUse = plusCount * offersItem.getIncreasePercent();
                moneyWillSave = plusCount * moneyWillSavedForProductFromIncreasePercentage;
            }
            if (coinsWillUse >= maxCoinsFromMoney) {
                DialogUtils.showAlertDialog(getActivity(), "", getStrFromR(R.string.reached_the_maximum_discount), getStrFromR(R.string.ok), "", "",-1);
                binding.imgAdd.setImageResource(R.drawable.ic_add_dis);
            }

            // Keeps the shown price from going negative when the per-step saving outgrows the
            // price.
            if (moneyWillSave > priceWithExtra) {
                moneyWillSave = priceWithExtra;
            }

            binding.txtCoinDiscount.setText(String.valueOf(coinsWillUse));
            binding.txtSavedMoney.setText(ToolUtils.getFullPrice(moneyWillSave, offersItem.getCurrency().getName()));
            binding.txtPrice.setText(ToolUtils.getFullPrice(priceWithExtra - moneyWillSave, offersItem.getCurrency().getName()));

            Log.e("TAG", "setDigitalOffersItem:plusCount " + plusCount);
            Log.e("TAG", "setDigitalOffersItem:coinsWillUse " + coinsWillUse);
            Log.e("TAG", "setDigitalOffersItem:moneyWillSave " + moneyWillSave);
            Log.e("TAG", "setDigitalOffersItem:priceAfterSave " + (priceWithExtra - moneyWillSave));

            binding.imgMinus.setImageResource(R.drawable.ic_minus);
            binding.txtCoinDiscount.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);
            binding.txtPrice.setPreferredScrollingDirection(TickerView.ScrollingDirection.DOWN);
        } else {
            binding.imgAdd.setImageResource(R.drawable.ic_add_dis);
        }
    }

    private void addOnPrice() {

        if (AppSharedData.getUsersBalance().getCoins() < offersItem.getIncreasePercent()
                || coinsWillUse > AppSharedData.getUsersBalance().getCoins()) {
            binding.imgAdd.setImageResource(R.drawable.ic_add_dis);
            return;
        }

        if (coinsWillUse < maxCoinsFromMoney) {
            plusCount++;
            coinsWillUse = plusCount * offersItem.getIncreasePercent();
            moneyWillSave = plusCount * moneyWillSavedForProductFromIncreasePercentage;
            if (coinsWillUse > AppSharedData.getUsersBalance().getCoins()) {
                binding.imgAdd.setImageResource(R.drawable.ic_add_dis);
            }
            if (coinsWillUse >= maxCoinsFromMoney) {
                binding.imgAdd.setImageResource(R.drawable.ic_add_dis);
            }

            binding.txtCoinDiscount.setText(String.valueOf(coinsWillUse));
            binding.txtSavedMoney.setText(ToolUtils.getFullPrice(moneyWillSave, offersItem.getCurrency().getName()));
            binding.txtPrice.setText(ToolUtils.getFullPrice(priceWithExtra - moneyWillSave, offersItem.getCurrency().getName()));

            Log.e("TAG", "setDigitalOffersItem:plusCount " + plusCount);
            Log.e("TAG", "setDigitalOffersItem:coinsWillUse " + coinsWillUse);
            Log.e("TAG", "setDigitalOffersItem:moneyWillSave " + moneyWillSave);
            Log.e("TAG", "setDigitalOffersItem:priceAfterSave " + (priceWithExtra - moneyWillSave));

            binding.imgMinus.setImageResource(R.drawable.ic_minus);
            binding.txtCoinDiscount.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);
            binding.txtPrice.setPreferredScrollingDirection(TickerView.ScrollingDirection.DOWN);
        } else {
            binding.imgAdd.setImageResource(R.drawable.ic_add_dis);
        }
    }

    @SuppressLint("SetTextI18n")
    public void addUsersView(LinearLayout lluser, List<UserData> previousWinners) {
        if (activity == null)
            return;

        for (int i = 0; i < previousWinners.size(); i++) {
            ItemImgStoreBigBinding binding = ItemImgStoreBigBinding.inflate(activity.getLayoutInflater());
            View view = binding.getRoot();

            if (view == null) {
                return;
            }
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ToolUtils.getXdimen(requireActivity(), R.dimen.x40dp), ToolUtils.getXdimen(requireActivity(), R.dimen.x40dp));

            if (ToolUtils.isArabicLanguage()) {
                if (i == (previousWinners.size() - 1)) {
                    params.setMargins(0, 0, 0, 0);
                } else {
                    params.setMargins(ToolUtils.getXdimen(requireActivity(), R.dimen.neg_x7dp), 0, 0, 0);
                }
            } else {
                if (i == (previousWinners.size() - 1)) {
                    params.setMargins(0, 0, 0, 0);
                } else {
                    params.setMargins(0, 0, ToolUtils.getXdimen(requireActivity(), R.dimen.neg_x7dp), 0);
                }
            }
            view.setLayoutParams(params);

            ToolUtils.setFitCenterImgWithProgressRounded(activity, previousWinners.get(i).getPhoto(), binding.imageUser, binding.progressUser, R.drawable.profile_pic, R.dimen.x35dp);

            lluser.addView(view);
        }
    }

    @SuppressLint("SetTextI18n")
    public void addImagesSubscription(LinearLayout llSubscriptions, List<SubscriptionTypeObject> subscriptionList) {
        if (activity == null)
            return;

        for (int i = 0; i < subscriptionList.size(); i++) {
            ItemImgSubscriptionBinding binding = ItemImgSubscriptionBinding.inflate(activity.getLayoutInflater());
            View view = binding.getRoot();

            if (view == null) {
                return;
            }
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ToolUtils.getXdimen(requireActivity(), R.dimen.x32dp), ToolUtils.getXdimen(requireActivity(), R.dimen.x32dp));

            if (ToolUtils.isArabicLanguage()) {
                if (i == (subscriptionList.size() - 1)) {
                    params.setMargins(0, 0, 0, 0);
                } else {
                    params.setMargins(ToolUtils.getXdimen(requireActivity(), R.dimen.neg_x7dp), 0, 0, 0);
                }
            } else {
                if (i == (subscriptionList.size() - 1)) {
                    params.setMargins(0, 0, 0, 0);
                } else {
                    params.setMargins(0, 0, ToolUtils.getXdimen(requireActivity(), R.dimen.neg_x7dp), 0);
                }
            }
            view.setLayoutParams(params);
            ToolUtils.setImgWithProgress(activity, subscriptionList.get(i).getIcon(), binding.img);

            llSubscriptions.addView(view);
        }
    }

    /**
     * Starts loading an interstitial ad when the view is created. mInterstitialAd stays null until
     * the load succeeds and is set back to null on failure, which showAds checks.
     */
    private void initAds() {
        adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Fanz.getInstance(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("tttads", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("tttads", loadAdError.toString());
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * The redeem result is shown after the ad is closed, or at once if no ad is loaded. A failed
     * show clears the ad and shows the result at once.
     */
    void showAds(Redeem redeem) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.d("tttads", "Ad was clicked.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    // Set the ad reference to null so you don't show the ad a second time.
                    Log.d("tttads", "Ad dismissed fullscreen content.");
                    mInterstitialAd = null;
                    onSuccessSetData(redeem);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // Called when ad fails to show.
                    Log.e("tttads", "Ad failed to show fullscreen content.");
                    mInterstitialAd = null;
                    onSuccessSetData(redeem);
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    Log.d("tttads", "Ad recorded an impression.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d("tttads", "Ad showed fullscreen content.");
                }
            });
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            onSuccessSetData(redeem);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        Fanz.setAuctionOpen(false);
        super.onDetach();
        mListener = null;
    }

    @Override
    public void dismiss() {
        if (mListener != null) {
            mListener.onDilogCancel();
        }
        super.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("///onPause", "onPause: ");
    }

    @Override
    public void onResume() {
        // Sets the dialog window to 85 percent of the display width, e.g. 918 px on a 1080 px
        // display, with content height.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        setCancelable(true);
        super.onResume();

        // Back is routed through dismiss(), so the listener gets onDilogCancel, and the key is
        // consumed.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            } else {
                return false;
            }
        });
    }

    /**
     * Sends a redeem for the product id with the progress overlay shown. On success the ad and
     * then the result follow through showAds. Each failure status has its own dialog, and with no
     * network a dialog is shown at once.
     */
    public void redeem(String id) {
        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("product_id", id);

            Log.d("ttvtt", "redeem: " + map);

            NetworkShared.getAsp().getFanzApi().redeem(map, new RequestListenerMsg<Redeem>() {
                @Override
                public void onSuccess(Redeem data, String message) {
                    showProgressData(false);
                    showAds(data);
                }

                @Override
                public void onFail(String message, int status) {
                    if (status == 401) {
                        // A successful refresh calls redeem again with the same id, so the request
                        // is repeated with the new token. A failed refresh hides progress and
                        // shows the refresh message.
                        ToolUtils.refreshToken(activity, new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                redeem(id);
                            }

                            @Override
                            public void onFail(String message) {
                                showProgressData(false);
                                Log.e("ttvtt", "onFail: " + message + "_ " + status);
                                try {
                                    DialogUtils.showAlertDialog(activity, "", message, getStrFromR(R.string.ok), "",
                                            "nothing",-1);
                                } catch (Exception e) {
                                    Log.e("ttte", "redeem: " + e.getMessage());
                                }
                            }
                        });
                    } else {
                        if (status == 408) {
                            showProgressData(false);
                            Log.e("ttvtt", "onFail: " + message + "_ " + status);
                            // For a 408 answer, OK asks the listener to refresh and closes the
                            // dialog directly, without sending onDilogCancel.
                            DialogUtils.showAlertDialogWithListener(activity, "", message,
                                    getStrFromR(R.string.ok),
                                    getStrFromR(R.string.cancel),
                                    R.drawable.ic_surprising,
                                    new DialogUtils.onClickListener() {
                                        @Override
                                        public void onOkClick() {

                                            if (mListener != null) {
                                                mListener.onDilogRefresh();
                                            }

                                            if (getDialog() != null)
                                                getDialog().dismiss();
                                        }

                                        @Override
                                        public void onCancelClick() {

                                        }
                                    });
                        } else if (status == 409) {
                            showProgressData(false);
                            Log.e("ttvtt", "onFail: " + message + "_ " + status);
                            DialogUtils.showAlertDialogWithListener(activity, "", message, getStrFromR(R.string.ok), "",
                                    R.drawable.whistle,
                                    new DialogUtils.onClickListener() {
                                        @Override
                                        public void onOkClick() {

                                            if (getDialog() != null)
                                                getDialog().dismiss();
                                        }

                                        @Override
                                        public void onCancelClick() {

                                        }
                                    });
                        } else if (status == 410) {
                            showProgressData(false);
                            Log.e("ttvtt", "onFail: " + message + "_ " + status);
                            // For a 410 answer, the slider from the last slide is reset, and OK
                            // leads to the subscription sheets.
                            slideView.resetSlider();
                            DialogUtils.showAlertDialogWithListener(activity, "", message,
                                    getStrFromR(R.string.ok),
                                    getStrFromR(R.string.cancel),
                                    R.drawable.img_logo_premiums,
                                    new DialogUtils.onClickListener() {
                                        @Override
                                        public void onOkClick() {

                                            // A user with no subscription is shown the plans; a
                                            // user with one is shown their own plan.
                                            if (AppSharedData.getUserData().getUser().getSubscription() == null) {
                                                setPremiumSubscriptions();
                                            } else {
                                                setPremiumSubscriptionsMyPlan(AppSharedData.getUserData().getUser().getSubscription());
                                            }

                                        }

                                        @Override
                                        public void onCancelClick() {

                                        }
                                    });
                        } else {
                            Log.e("ttvtt", "onFail: " + message + "_ " + status);
                            showProgressData(false);
                            try {
                                DialogUtils.showAlertDialog(activity, "", message, getStrFromR(R.string.ok), "", "",-1);
                            } catch (Exception e) {
                                Log.e("ttte", "redeem: " + e.getMessage());
                            }
                        }
                    }
                }
            });
        } else {
            showProgressData(false);
            try {
                DialogUtils.showAlertDialog(activity, "", getStrFromR(R.string.noInternetConnection), getStrFromR(R.string.ok), "", "",-1);
            } catch (Exception e) {
                Log.e("ttte", "redeem: " + e.getMessage());
            }
        }
    }

    /**
     * Opens the plan sheet in the activity's fragment manager, so it can outlive this sheet. Does
     * nothing when detached.
     */
    public void setPremiumSubscriptions() {
        if (getActivity() == null)
            return;

        BottomSheetPremiumSubscriptionsFinally bottomSheet = BottomSheetPremiumSubscriptionsFinally.newInstance(getActivity(), new BottomSheetPremiumSubscriptionsFinally.Listener() {
            @Override
            public void cancel() {

            }

            @Override
            public void onItemSelected(int subscriptionId) {
                Log.e("TAG", "onItemSelected:" + subscriptionId);
            }
        });
        bottomSheet.show(getActivity().getSupportFragmentManager(), BottomSheetPremiumSubscriptionsFinally.class.getSimpleName());
    }

    /**
     * Opens the user's current plan sheet with an empty second argument. Does nothing when
     * detached.
     */
    public void setPremiumSubscriptionsMyPlan(SubscriptionUser subscription) {
        if (getActivity() == null)
            return;

        BottomSheetPremiumSubscriptionsMyPlanFinally bottomSheet = BottomSheetPremiumSubscriptionsMyPlanFinally.newInstance(subscription, "",
                getActivity(), new BottomSheetPremiumSubscriptionsMyPlanFinally.Listener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void onItemSelected() {

                    }
                });
        bottomSheet.show(getActivity().getSupportFragmentManager(), BottomSheetPremiumSubscriptionsMyPlanFinally.class.getSimpleName());
    }

    @SuppressLint("SetTextI18n")
    private void onSuccessSetData(Redeem data) {
        Log.e("ttvvvv", "onSuccessSetData: ");

        // The order number is the one of the order that the redeem just made.
        String msg = getStrFromR(R.string.msg_product)
                .replace("product_Name", offersItem.getTitle())
                .replace("order_no", data.getOrderNum());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("tg://resolve?domain=" + AppSharedData.getLookUpBean().getTelegram() + "&text=" + Uri.encode(msg)));
        startActivity(intent);

        if (mListener != null) {
            mListener.onItemSelected();
            getDialog().dismiss();
        }

    }

    /**
     * Shows or hides the full-sheet loading overlay used by every network call.
     */
    private void showProgressData(boolean isShow) {
        binding.loading.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * False both before the dialog exists and after it is hidden.
     */
    public boolean isOpen() {
        if (getDialog() == null)
            return false;
        return getDialog().isShowing();
    }

    /**
     * The label is empty; the toast is only shown when the clipboard service exists.
     */
    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) Fanz.getInstance().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(Fanz.getInstance().getApplicationContext(), getStrFromR(R.string.copy_to_clipboard), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks Play for review info ahead of time; only a successful result is kept, and any failure
     * leaves reviewInfo null.
     */
    public void requestReviewInfo() {
        if (activity == null)
            return;

        manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {

            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                reviewInfo = task.getResult();
            }
        });
    }

    /**
     * Needs both the activity and the review info from requestReviewInfo; otherwise it returns
     * without prompting.
     */
    public void showReviewFlow() {
        if (activity == null)
            return;

        if (reviewInfo == null)
            return;

        Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
        flow.addOnCompleteListener(task -> {
            // The flow has finished.
        });
    }

    /**
     * Converts "H:M:S" text to seconds, e.g. "01:02:03" gives 3600 + 120 + 3 = 3723. Fewer than
     * three parts, or a part that is not a number, throws.
     */
    public int getTime(String duration) {
        String[] time = duration.split(":");
        int hour = Integer.parseInt(time[0]);
        int minute = Integer.parseInt(time[1]);
        int second = Integer.parseInt(time[2]);
        return 60 * 60 * hour + 60 * minute + second;
    }

    private String formatMilliSecondsToTime(long milliseconds, DigitalOffersItem productsItem) {
        // Convert total duration into time
        int seconds = (int) (milliseconds / 1000) % 60;
        int minutes = (int) ((milliseconds / (1000 * 60)) % 60);
        int hours = (int) ((milliseconds / (1000 * 60 * 60)) % 24);
        if (hours == 0 && minutes <= 15)
            productsItem.setRed(true);

        if (hours == 0 && minutes == 0)
            return "" + twoDigitString(seconds);
        else if (hours == 0 && minutes <= 1)
            return twoDigitString(minutes) + "m" + ":" + twoDigitString(seconds) + "s";
        else if (hours == 0)
            return twoDigitString(minutes) + "m";
        else
            return twoDigitString(hours) + "h" + ":" + twoDigitString(minutes) + "m";
    }

    private String twoDigitString(long number) {

        if (number == 0) {
            return "00";
        }

        if (number / 10 == 0) {
            return "0" + number;
        }

        return String.valueOf(number);
    }

    /**
     * Fetches the product again. For a winner it shows the winner dialog and closes this sheet;
     * otherwise it redraws the sheet with the fresh item, which also resets the discount steps.
     */
    public void getProductAuction(int id, boolean winner) {
        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);
            Log.e("tttoo", "getProductAuction: " + id);
            NetworkShared.getAsp().getFanzApi().getProductAuction(id, new RequestListener<DigitalOffersItem>() {
                @Override
                public void onSuccess(DigitalOffersItem data) {
                    showProgressData(false);
                    if (winner) {
                        showDetailsStoreWinner(data);
                        dismiss();
                    } else {
                        setDigitalOffersItem(data);
                    }
                }

                @Override
                public void onFail(String message, int status) {
                    if (status == 401) {
                        ToolUtils.refreshToken(activity, new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                // Retries with the same id and winner flag after the token is
                                // refreshed.
                                getProductAuction(id, winner);
                            }

                            @Override
                            public void onFail(String message) {
                                showProgressData(false);
                            }
                        });
                    } else {
                        Log.e("ttvtt", "onFail: " + message + "_ " + status);
                        showProgressData(false);
                        try {
                            DialogUtils.showAlertDialog(activity, "", message, getStrFromR(R.string.ok), "", "",-1);
                        } catch (Exception e) {
                            Log.e("ttte", "getProductAuction: " + e.getMessage());
                        }
                    }
                }
            });
        } else {
            showProgressData(false);
            try {
                DialogUtils.showAlertDialog(activity, "", getStrFromR(R.string.noInternetConnection), getStrFromR(R.string.ok), "", "",-1);
            } catch (Exception e) {
                Log.e("ttte", "getProductAuction: " + e.getMessage());
            }
        }
    }

    private void showDetailsStoreWinner(DigitalOffersItem productsItem) {
        ToolUtils.showWinnerDialog(productsItem, getActivity());
    }

    /**
     * Toggles following for the id on the server. On success the local notify flag is flipped, not
     * read from the answer, and the sheet is redrawn.
     */
    public void follow(int id) {
        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);
            Log.e("tttoo", "follow: " + id);

            NetworkShared.getAsp().getFanzApi().follow(id, new RequestListener<String>() {
                @Override
                public void onSuccess(String data) {
                    showProgressData(false);
                    if (offersItem.isNotify())
                        offersItem.setNotify(false);
                    else
                        offersItem.setNotify(true);
                    setDigitalOffersItem(offersItem);
                }

                @Override
                public void onFail(String message, int status) {
                    if (status == 401) {
                        ToolUtils.refreshToken(activity, new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                follow(id);
                            }

                            @Override
                            public void onFail(String message) {
                                showProgressData(false);
                            }
                        });
                    } else {
                        Log.e("ttvtt", "onFail: " + message + "_ " + status);
                        showProgressData(false);
                        try {
                            DialogUtils.showAlertDialog(activity, "", message, getStrFromR(R.string.ok), "", "",-1);
                        } catch (Exception e) {
                            Log.e("ttte", "getProductAuction: " + e.getMessage());
                        }
                    }
                }

            });
        } else {
            showProgressData(false);
            try {
                DialogUtils.showAlertDialog(activity, "", getStrFromR(R.string.noInternetConnection), getStrFromR(R.string.ok), "", "",-1);
            } catch (Exception e) {
                Log.e("ttte", "getProductAuction: " + e.getMessage());
            }
        }
    }

    @Override
    public void setReceiveData(String keyIntent, Object dataToSend) {
        super.setReceiveData(keyIntent, dataToSend);

        switch (keyIntent) {
            case "auction_winner":
                // The data is cast straight to int, so these keys must carry an Integer.
                int winnerCardId = (int) dataToSend;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (offersItem.getCardId() == winnerCardId)
                            getProductAuction(winnerCardId, true);
                    }
                }, 500);
                break;
            case "auction":
                int cardId = (int) dataToSend;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (offersItem.getCardId() == cardId)
                            getProductAuction(cardId, false);
                    }
                }, 500);

                break;
        }
    }

    /**
     * Reads strings through the static Fanz instance rather than this fragment, so it does not
     * need the fragment to be attached.
     */
    public String getStrFromR(int id) {
        return Fanz.getInstance().getString(id);
    }

    /**
     * onItemSelected follows a finished redeem, onDilogCancel is sent from every dismiss() call,
     * onDilogRefresh follows OK on a 408 redeem answer, and onPaymentDone is relayed from the
     * delivery-info sheet.
     */
    public interface Listener {
        void onItemSelected();

        void onDilogCancel();

        void onDilogRefresh();

        void onPaymentDone();
    }

}
