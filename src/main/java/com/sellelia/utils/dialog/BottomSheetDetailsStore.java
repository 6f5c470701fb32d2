/*
 * Shows one store item in an expanded bottom sheet and lets the user bid on it, redeem it or
 * follow it, or, once the item has an order, reach support through Telegram with that order
 * number. The item arrives as a serialized DigitalOffersItem in the arguments, and
 * setDigitalOffersItem draws it. That method runs again whenever a newer item comes back from a
 * bid or a follow, or from an "auction" or "auction_winner" action passed to setReceiveData. The
 * bid amount is kept both in the tvCoinPrice ticker and in the price field: a tap on a stepper
 * changes both, a held stepper changes only price until release copies it to the ticker, and each
 * render copies the ticker back into price. A swipe on the slider redeems items of type "product",
 * showing an interstitial before the Telegram hand-off, and bids the ticker amount for any other
 * type; every pause dismisses the sheet, and the host hears about outcomes through Listener.
 */
package com.sellelia.utils.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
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
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.R;
import com.sellelia.databinding.FragmentBottomDetailsStoreBinding;
import com.sellelia.databinding.ItemImgStoreBigBinding;
import com.sellelia.databinding.ItemImgSubscriptionBinding;
import com.sellelia.feature.base.view.BaseBottomSheetDialogFragment;
import com.sellelia.network.asp.model.DigitalOffersItem;
import com.sellelia.network.asp.model.Redeem;
import com.sellelia.network.asp.model.UserData;
import com.sellelia.network.asp.model.subscription.SubscriptionTypeObject;
import com.sellelia.network.asp.model.subscription.SubscriptionUser;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.network.utils.RequestListenerFailData;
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

/**
 * The host Activity and Listener are kept in plain fields set by the two-argument constructor, not
 * in the arguments Bundle, so only the item and the myitemskey flag are stored with the fragment's
 * saved state.
 */
public class BottomSheetDetailsStore extends BaseBottomSheetDialogFragment {
    /**
     * Set by the load callback in initAds and cleared after a failed load, a dismissed ad or a
     * failed show, so a non-null value always means an ad that has not been shown yet.
     */
    private InterstitialAd mInterstitialAd;
    private FragmentBottomDetailsStoreBinding binding;
    private DigitalOffersItem offersItem;
    /**
     * Only assigned once the dialog is shown; it is used there to force the sheet open and is not
     * read anywhere else.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Working bid amount in coins. After each render and each stepper tap it equals the number in
     * tvCoinPrice; while a stepper is held, RptUpdater moves only this field and the ticker
     * catches up on release.
     */
    int price;
    private Listener mListener;
    /**
     * Holds only the "in_progress" countdown. It is cancelled before every render and in
     * onDestroyView, so at most one timer writes into tvGiftCard and none writes after the view is
     * gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * Captured when a swipe completes and then used by the redeem and bid callbacks to put the
     * slider back at its start.
     */
    private SlideToActView slideView;
    private boolean myItems = false;
    /**
     * A new player is created for each coin sound and releases itself when playback completes.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Created by requestReviewInfo, which also fills reviewInfo from its result; showReviewFlow
     * needs both.
     */
    private ReviewManager manager;
    private ReviewInfo reviewInfo;
    private AdRequest adRequest;

    /**
     * A fragment recreated by the system goes through this no-argument constructor, so activity
     * and mListener stay null there and only the arguments survive; the null checks on both fields
     * cover that case.
     */
    public BottomSheetDetailsStore() {

    }

    /**
     * The item must be Serializable, as it travels through putSerializable; the Activity and
     * listener go through the constructor instead because they cannot be put in a Bundle.
     */
    public static BottomSheetDetailsStore newInstance(DigitalOffersItem offersItem, boolean myItems, Activity activity, Listener mListener) {
        BottomSheetDetailsStore fragment = new BottomSheetDetailsStore(activity, mListener);
        Bundle args = new Bundle();
        args.putSerializable("productsKey", offersItem);
        args.putBoolean("myitemskey", myItems);
        fragment.setArguments(args);
        return fragment;
    }

    private Activity activity;

    /**
     * Callers outside newInstance must still call setArguments, since onViewCreated reads the item
     * only from the arguments.
     */
    public BottomSheetDetailsStore(Activity activity, Listener mListener) {
        this.activity = activity;
        this.mListener = mListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before DialogFragment builds its dialog, for the
        // BottomSheetDialog theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public View provideYourBottomSheetDialogFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated from the fragment's own inflater and not attached to container;
        // the base class receives the root view returned below.
        binding = FragmentBottomDetailsStoreBinding.inflate(getLayoutInflater());
        // Raises an app-wide flag in Fanz that onPause and onDetach lower again, so it is true
        // only while this sheet is up.
        Fanz.setAuctionOpen(true);
        setCancelable(true);
        // The bottom sheet view exists only once the dialog is shown, so the behavior is looked up
        // in the show listener; forcing STATE_EXPANDED opens the whole sheet instead of stopping
        // at the peek height.
        getDialog().setOnShowListener(
            new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    bottomSheetBehavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet));
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            });
        // In Arabic the slider runs reversed so the swipe follows the right-to-left layout.
        binding.slideCustomIcon.setReversed(ToolUtils.isArabicLanguage());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Arguments exist when the sheet was built through newInstance; the item read here is the
        // one every later step works on.
        if (getArguments() != null) {
            offersItem = (DigitalOffersItem) getArguments().getSerializable("productsKey");
            myItems = getArguments().getBoolean("myitemskey", false);
        }
        // The order matters: listeners are wired before the first render, and the review request
        // starts before it. reviewInfo is filled in a completion callback, so the showReviewFlow
        // call made during this first render launches nothing unless that callback has already
        // run; later renders can launch it.
        requestReviewInfo();
        initAds();
        initListener();
        setDigitalOffersItem(offersItem);


    }

    private void initListener() {

        // Locks the plus and minus steppers as soon as a finger lands on or moves over the slider,
        // so the amount cannot change during a swipe. Any other action, such as ACTION_UP or
        // ACTION_CANCEL, unlocks them 1500 ms later. Returning false leaves the event to the
        // slider itself, so swiping still works.
        binding.slideCustomIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.e("//ttonTouch", "onTouch: ACTION_DOWN ");
                    binding.llminus.setEnabled(false);
                    binding.llAdd.setEnabled(false);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                    Log.e("//ttonTouch", "onTouch: ACTION_HOVER_MOVE ");
                    binding.llminus.setEnabled(false);
                    binding.llAdd.setEnabled(false);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    Log.e("//ttonTouch", "onTouch: ACTION_MOVE ");
                    binding.llminus.setEnabled(false);
                    binding.llAdd.setEnabled(false);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_BUTTON_PRESS) {
                    Log.e("//ttonTouch", "onTouch: ACTION_BUTTON_PRESS ");
                    binding.llminus.setEnabled(false);
                    binding.llAdd.setEnabled(false);
                } else {
                    Log.e("//ttonTouch", "onTouch: else ");
                    // A new Handler is created on the main thread here, so the re-enable runs on
                    // the UI thread after the delay.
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

        // Runs once the thumb reaches the end. The view is kept in slideView so the network
        // callbacks can reset it later.
        binding.slideCustomIcon.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideToActView view) {
                slideView = view;

                // "product" items are redeemed by id, and the result ends in a Telegram chat, so
                // the app must be installed first; without it an alert explains this and its OK
                // closes the dialog directly.
                if (offersItem.getType().equalsIgnoreCase("product")) {
                    boolean isAppInstalled = ToolUtils.isAppInstalled(Fanz.getInstance(), "org.telegram.messenger");
                    if (isAppInstalled) {
                        redeem(String.valueOf(offersItem.getId()));
                    } else {
                        try {
                            DialogUtils.showAlertDialogWithListener(activity, "", getString(R.string.msg_telegram), getString(R.string.ok), "", R.drawable.ic_msg_whatsapp, new DialogUtils.onClickListener() {
                                @Override
                                public void onOkClick() {
                                    if (getDialog() != null) {
                                        getDialog().dismiss();
                                    }
                                }

                                @Override
                                public void onCancelClick() {
                                }
                            });
                        } catch (Exception e) {
                            // A failure to show the alert is only logged, so the slider stays at
                            // its end position.
                            Log.d("TAG", "onSlideComplete: " + e.getMessage());
                        }
                    }
                } else {
                    // Bids are made for anything that is not a "product". The steppers are locked
                    // again, and the amount bid is the number shown in the ticker, not the price
                    // field. bid is keyed by getCardId while redeem is keyed by getId.
                    binding.llminus.setEnabled(false);
                    binding.llAdd.setEnabled(false);
                    int coinPrices = Integer.parseInt(binding.tvCoinPrice.getText().toString());
                    bid(offersItem.getCardId(), coinPrices);
                }

            }
        });

        // The confirm button is visible only for items with an order (see the owned-item branch of
        // setDigitalOffersItem), so getOrder() is non-null in this handler.
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("//vv", "onClick: ");

                boolean isAppInstalled = ToolUtils.isAppInstalled(Fanz.getInstance(), "org.telegram.messenger");
                if (isAppInstalled) {
                    if (offersItem.getType().equalsIgnoreCase("auction")) {
                        Log.e("ttvvvv", "onSuccessSetData: ");
                        try {

                            String message = getResources().getString(R.string.msg_product)
                                .replace("product_Name", offersItem.getTitle())
                                .replace("order_no", offersItem.getOrder().getOrderNum());
                            String uri = "tg://resolve?domain=" + AppSharedData.getLookUpBean().getTelegram() + "&text=" + Uri.encode(message);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(uri));
                            startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://t.me/" + AppSharedData.getLookUpBean().getTelegram()));
                            startActivity(intent);
                        }
                        if (mListener != null) {
                            mListener.onItemSelected();
                            getDialog().dismiss();
                        }
                    } else {
                        String message = getResources().getString(R.string.msg_product)
                            .replace("product_Name", offersItem.getTitle())
                            .replace("order_no", offersItem.getOrder().getOrderNum());

                        // Types other than "auction" open the support chat without prefilled text,
                        // with the same fallback to the web link.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("tg://resolve?domain=" + AppSharedData.getLookUpBean().getTelegram() ));
                            startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://t.me/" + AppSharedData.getLookUpBean().getTelegram()));
                            startActivity(intent);
                        }
                    }
                } else {
                    // Without Telegram installed the button only shows an explanatory alert and
                    // does nothing else.
                    DialogUtils.showAlertDialog(activity, "", getString(R.string.msg_telegram), getString(R.string.ok), "", "", R.drawable.ic_msg_whatsapp);
                }

            }
        });

        // Sends the follow toggle and flips the button at once; followItem explains the rest.
        binding.llFollow.setOnClickListener(view -> {

            followItem();

        });

        binding.llAdd.setOnClickListener(view -> {

            addOnPriceOnClick();

        });

        binding.llAdd.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View arg0) {
                // The long click only starts the repeater. Returning true keeps the release from
                // also counting as a click (one step more); the touch listener still sees the
                // release and stops the repeat.
                mAutoIncrement = true;
                repeatUpdateHandler.post(new RptUpdater());
                return true;
            }
        });

        // Ends a hold on plus. Because RptUpdater moved only the price field, release writes it
        // into the ticker in one step and restores the enabled minus icon, as the amount now lies
        // above the minimum. Returning false keeps click and long-click detection working.
        binding.llAdd.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoIncrement) {
                    mAutoIncrement = false;
                    binding.tvCoinPrice.setText(String.valueOf(price));
                    binding.imgMinus.setImageResource(R.drawable.ic_minus);
                }
                return false;
            }
        });

        binding.llminus.setOnClickListener(view -> {

            minusThePriceOnClick();

        });

        // Holding minus starts the same repeater in decrement mode; it stops by itself at the
        // minimum bid.
        binding.llminus.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View arg0) {
                mAutoDecrement = true;
                repeatUpdateHandler.post(new RptUpdater());
                return true;
            }
        });

        // Ends a hold on minus and shows the final price. The minus icon is left alone here
        // because RptUpdater already set the disabled icon when it reached the floor.
        binding.llminus.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoDecrement) {
                    mAutoDecrement = false;

                    binding.tvCoinPrice.setText(String.valueOf(price));
                }
                return false;
            }
        });

    }

    /**
     * The Handler is created with the fragment and runs RptUpdater on the main looper. Each mode
     * flag is set by a long-click and cleared on release; RptUpdater keeps rescheduling itself
     * only while its flag is true.
     */
    private Handler repeatUpdateHandler = new Handler();
    private boolean mAutoIncrement = false;
    private boolean mAutoDecrement = false;

    /**
     * Draws the whole sheet from one item and may be called again with a fresh item at any time.
     * It requires the binding to exist and a non-null item whose type, status, users, description
     * and terms are non-null, as all of them are dereferenced. It ends by copying the ticker
     * amount into price, so both agree after every render.
     */
    public void setDigitalOffersItem(DigitalOffersItem item) {
        Log.e("///ttt", "setDigitalOffersItem: getId " + item.getId());
        Log.e("///ttt", "setDigitalOffersItem: getCardId " + item.getCardId());
        Log.e("///ttt", "setDigitalOffersItem: getStatus " + item.getStatus());
        Log.e("///ttt", "setDigitalOffersItem: getType " + item.getType());

        offersItem = item;
        // Cancelling first stops an older countdown from writing over the label that this render
        // sets.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // A null list leaves earlier icons in place. A non-null list clears them; an empty one
        // then adds nothing and leaves llpremium and llGoldSilver with whatever visibility they
        // had.
        if (item.getSubscriptionTypeObject() != null) {
            binding.llimgs.removeAllViews();
            if (!item.getSubscriptionTypeObject().isEmpty()) {
                binding.llpremium.setVisibility(View.VISIBLE);
                binding.llGoldSilver.setVisibility(View.VISIBLE);
                addImagesSubscription(binding.llimgs, item.getSubscriptionTypeObject());
            }
        }


        // Gives the icon row a negative neg_x5dp margin on its end side, left in Arabic and right
        // otherwise, so it overlaps its neighbour by the same amount in either direction.
        if (ToolUtils.isArabicLanguage()) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(ToolUtils.getXdimen(Fanz.getInstance(), R.dimen.neg_x5dp),
                0, 0, 0);
            binding.llimgs.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, ToolUtils.getXdimen(Fanz.getInstance(), R.dimen.neg_x5dp), 0);
            binding.llimgs.setLayoutParams(params);
        }

        // Tickers roll upward by default; the stepper methods switch tvCoinPrice to DOWN or UP
        // before each change.
        binding.tvCoin.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);
        binding.tvCoinLastAuctionWinner.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);
        binding.tvCoinPrice.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);
        binding.tvContBids.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);

        binding.tvFollow.setText(item.isNotify() ? getText(R.string.tvunfollow) : getText(R.string.tvfollow));

        binding.tvFollow.setText(item.isNotify() ? getText(R.string.tvunfollow) : getText(R.string.tvfollow));
        binding.llFollow.setBackgroundResource(item.isNotify() ? R.drawable.custom_gradient_color_yellow_full_8 : R.drawable.custom_gradient_color_yellow_8);
        binding.imageNotifications.setImageResource(item.isNotify() ? R.drawable.notification_anim : R.drawable.ic_icon_notifications_favorite);
        // Counts, images and title are set the same way for every item; the branches below only
        // decide which rows show and which prices they carry.
        binding.tvContBids.setText(String.valueOf(item.getBidCounts()));
        ToolUtils.setFitCenterImgWithProgressRounded(activity, item.getImage(), binding.imgProducts, binding.progress, R.drawable.ic_ex_store, R.dimen.x35dp);
        ToolUtils.setFitCenterImgWithProgressRounded(activity, item.getImage(), binding.imgWeb, binding.progressWeb, R.drawable.ic_ex_store, R.dimen.x35dp);


        binding.tvTitle.setText(item.getTitle());

        binding.tvGiftCard.setText(item.getStatusTitle());


        // No order means the item is still on offer: bidding or redeeming controls are shown and
        // the order-detail block is hidden.
        if (item.getOrder() == null) {
            binding.llDetailsMyItems.setVisibility(View.GONE);
            binding.btnConfirm.setVisibility(View.GONE);

            // Without a last bid the ticker and the price label show the item's base coins under
            // the "initial price" caption.
            if (item.getLastAuctionBid() == null) {
                binding.image.setVisibility(View.GONE);
                binding.tvCoinPrice.setText(String.valueOf(item.getCoins()));
                binding.tvItemPrice.setText(getText(R.string.initial_price));
                binding.tvItemPrice.setAllCaps(true);
                binding.tvCoin.setText(String.valueOf(item.getCoins()));
            } else {
                binding.image.setVisibility(View.VISIBLE);
                ToolUtils.setFitCenterImgWithProgressRounded(activity, item.getLastAuctionBid().getPhoto(), binding.imageUser, binding.progressUser, R.drawable.profile_pic, R.dimen.x12dp);
                // The next acceptable bid is the last bid plus the step in getIncreasePercent,
                // which is used as a coin amount. The ticker is only raised to it, never lowered:
                // with a last bid of 120 and a step of 10 the minimum is 130, so a ticker at 120
                // becomes 130 while a ticker the user raised to 150 keeps 150.
                int newLastBid = item.getLastBidPrice() + item.getIncreasePercent();
                Log.e("TAG", "tvCoinPrice:" + binding.tvCoinPrice.getText());
                if (binding.tvCoinPrice.getText() == null) {
                    binding.tvCoinPrice.setText(String.valueOf(item.getLastBidPrice() + item.getIncreasePercent()));
                } else {
                    if (Integer.parseInt(binding.tvCoinPrice.getText().toString()) < newLastBid) {
                        binding.tvCoinPrice.setText(String.valueOf(newLastBid));
                    }
                }

                binding.tvItemPrice.setText(getText(R.string.latest_auction_price));
                binding.tvItemPrice.setAllCaps(true);
                // tvCoin shows the last bid itself, while tvCoinPrice shows what the user is about
                // to bid.
                binding.tvCoin.setText(String.valueOf(item.getLastBidPrice()));

            }
            // Previous winners appear as overlapping avatars. lluser is cleared first so a
            // re-render does not stack duplicates, and the first user's photo and
            // getLastWinnerBidPrice also fill the last-winner row.
            if (item.getUsers().size() == 0) {
                binding.llusersWinners.setVisibility(View.GONE);
            } else {
                binding.llusersWinners.setVisibility(View.VISIBLE);
                binding.lluser.removeAllViews();
                addUsersView(binding.lluser, item.getUsers());
                ToolUtils.setFitCenterImgWithProgressRounded(activity, item.getUsers().get(0).getPhoto(), binding.imageUserLastAuctionWinner, binding.progressUserLastAuctionWinner, R.drawable.profile_pic, R.dimen.x12dp);

                binding.tvCoinLastAuctionWinner.setText(String.valueOf(item.getLastWinnerBidPrice()));

            }

            // Auctions get the steppers, bid count, last-winner row and follow button; the status
            // switch below can hide some of them again.
            if (item.getType().equalsIgnoreCase("auction")) {
                binding.slideCustomIcon.setText(getString(R.string.tv_swipe_to_bid));
                binding.llMinusOrAdd.setVisibility(View.VISIBLE);
                binding.llbidsCont.setVisibility(View.VISIBLE);
                binding.llLastAuctionWinner.setVisibility(View.VISIBLE);
                binding.llPreviousWinners.setGravity(Gravity.END);
                binding.llFollow.setVisibility(View.VISIBLE);

                // The frame and badge show the user's relation to the auction, with bidding ranked
                // above following. A bidder gets the primary color when holding the last bid and
                // red when outbid; a follower gets yellow with the bell badge; anyone else gets no
                // frame and no badge.
                if (item.isBid()) {
                    binding.cvUpImgItem.setStrokeColor(item.isLastBid() ? Fanz.getInstance().getColor(R.color.colorPrimary) : Fanz.getInstance().getColor(R.color.red_BD3131));
                    binding.cvUpImgItem.setStrokeWidth(5);
                    binding.cvImgCard.setVisibility(View.VISIBLE);
                    binding.imgCard.setImageResource(R.drawable.ic_auction);
                } else if (item.isNotify()) {
                    binding.cvUpImgItem.setStrokeColor(Fanz.getInstance().getColor(R.color.yellow_FFB700));
                    binding.cvUpImgItem.setStrokeWidth(5);
                    binding.cvImgCard.setVisibility(View.VISIBLE);
                    binding.imgCard.setImageResource(R.drawable.ic_notify_store);
                } else {
                    binding.cvUpImgItem.setStrokeColor(Fanz.getInstance().getColor(R.color.white));
                    binding.cvUpImgItem.setStrokeWidth(0);
                    binding.cvImgCard.setVisibility(View.GONE);
                }

                // getStatus must be non-null, since a switch on a null String throws. Statuses
                // other than these three keep the auction defaults set above.
                switch (item.getStatus()) {
                    // A won auction shows its status title in place of the item title and hides
                    // follow; the badge is hidden when isShow is true.
                    case "won":
                        binding.llFollow.setVisibility(View.GONE);
                        binding.tvGiftCard.setAllCaps(false);
                        binding.tvTitle.setText(item.getStatusTitle());
                        binding.tvTitle.setTextColor(Fanz.getInstance().getColor(R.color.dialog_title_text_color));

                        binding.cvImgCard.setVisibility(item.isShow() ? View.GONE : View.VISIBLE);
                        break;

                    case "in_progress":
                        // For "in_progress" the status title carries the remaining time as
                        // "H:M:S", turned into seconds by getTime: "01:02:03" gives 3723 s, so the
                        // timer runs 3723000 ms and ticks every second.
                        countDownTimer = new CountDownTimer(getTime(item.getStatusTitle()) * 1000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                String statusTitle = formatMilliSecondsToTime(millisUntilFinished, item);
                                // One leading zero is dropped from the label, so "01h:02m" shows
                                // as "1h:02m" and "05" as "5".
                                statusTitle = statusTitle.startsWith("0") ? statusTitle.substring(1) : statusTitle;
                                binding.tvGiftCard.setText(statusTitle);
                                binding.tvGiftCard.setAllCaps(false);
                                // The red flag is set inside formatMilliSecondsToTime during the
                                // same tick, so the color switches on the tick that first crosses
                                // the threshold.
                                binding.tvGiftCard.setTextColor(item.isRed() ? Fanz.getInstance().getColor(R.color.red_BD3131) : Fanz.getInstance().getColor(R.color.white));

                            }

                            // Nothing happens at zero; the label keeps the text of the last tick
                            // until a new item is rendered.
                            public void onFinish() {
                            }
                        }.start();
                        break;
                    // An expired auction loses every bidding control. The padding at the bottom of
                    // the scroll view is set to the x95dp dimension, and the frame is removed,
                    // while the badge still tells whether the user bid on or followed it.
                    case "expire":
                        binding.cvUpImgItem.setStrokeWidth(0);
                        binding.llFollow.setVisibility(View.GONE);
                        binding.tvGiftCard.setAllCaps(true);
                        binding.tvGiftCard.setText(item.getStatusTitle());
                        binding.tvGiftCard.setTextColor(Fanz.getInstance().getColor(R.color.red_BD3131));

                        binding.llLastAuctionWinner.setVisibility(View.GONE);
                        binding.llPreviousWinners.setGravity(Gravity.CENTER);

                        if (item.isBid()) {
                            binding.cvImgCard.setVisibility(View.VISIBLE);
                            binding.imgCard.setImageResource(R.drawable.ic_auction);
                        } else {
                            if (item.isNotify()) {
                                binding.cvImgCard.setVisibility(View.VISIBLE);
                                binding.imgCard.setImageResource(R.drawable.ic_notify_store);
                            } else {
                                binding.cvImgCard.setVisibility(View.GONE);
                            }
                        }

                        binding.slideCustomIcon.setVisibility(View.GONE);
                        binding.llMinusOrAdd.setVisibility(View.GONE);
                        binding.llmScrollView.setPadding(0, 0, 0, ToolUtils.getXdimen(requireActivity(), R.dimen.x95dp));

                        // In this case the ticker is set outright to the last bid plus the step,
                        // without the raise-only rule used for running auctions, and the caption
                        // reads "winning bid".
                        if (item.getLastAuctionBid() == null) {
                            binding.image.setVisibility(View.GONE);
                            binding.tvCoinPrice.setText(String.valueOf(item.getCoins()));
                            binding.tvItemPrice.setText(getText(R.string.initial_price));
                            binding.tvItemPrice.setAllCaps(true);
                            binding.tvCoin.setText(String.valueOf(item.getCoins()));
                        } else {
                            binding.image.setVisibility(View.VISIBLE);
                            ToolUtils.setFitCenterImgWithProgressRounded(activity, item.getLastAuctionBid().getPhoto(), binding.imageUser, binding.progressUser, R.drawable.profile_pic, R.dimen.x12dp);
                            binding.tvCoinPrice.setText(String.valueOf(item.getLastBidPrice() + item.getIncreasePercent()));
                            binding.tvItemPrice.setText(getText(R.string.winning_bid));
                            binding.tvItemPrice.setAllCaps(true);
                            binding.tvCoin.setText(String.valueOf(item.getLastBidPrice()));
                        }

                        break;
                }

            } else {
                // Non-auction items without an order show only the redeem slider: no steppers, bid
                // count, follow button, frame or badge.
                binding.llLastAuctionWinner.setVisibility(View.GONE);
                binding.llPreviousWinners.setGravity(Gravity.CENTER);
                binding.llMinusOrAdd.setVisibility(View.GONE);
                binding.llbidsCont.setVisibility(View.GONE);
                binding.slideCustomIcon.setText(getString(R.string.tv_swipe_to_redeem));
                binding.llFollow.setVisibility(View.GONE);
                binding.tvGiftCard.setAllCaps(false);

                binding.cvUpImgItem.setStrokeWidth(0);
                binding.cvImgCard.setVisibility(View.GONE);

            }

            // Asks for an in-app review when the item is in stock and the stored coin balance
            // covers its price. Every render that meets this condition asks again, and the Play
            // review API may still decide to show nothing.
            if (item.getQuantity() > 0 && AppSharedData.getUserData().getUser().getUserBalance().getCoins() >= item.getCoins()) {
                if (item.getOrder() == null) {
                    Log.e("tttvvv", "onViewCreated: showReviewFlow ");
                    showReviewFlow();
                }
            }

            // With no remaining users the counter is hidden and the avatar row loses its negative
            // margin, so nothing overlaps where the counter would have been.
            if (item.getRemainUserCounts() == 0) {
                binding.llCount.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                binding.lluser.setLayoutParams(params);
            } else {
                if (ToolUtils.isArabicLanguage()) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(ToolUtils.getXdimen(Fanz.getInstance(), R.dimen.neg_x5dp),
                        0, 0, 0);
                    binding.lluser.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, ToolUtils.getXdimen(Fanz.getInstance(), R.dimen.neg_x5dp), 0);
                    binding.lluser.setLayoutParams(params);
                }
                binding.llCount.setVisibility(View.VISIBLE);
                // The count is shortened by prettyFormat and then passed through convertToEngNo
                // before display.
                binding.tvCount.setText(ToolUtils.convertToEngNo(new ToolsUtilsKotlin().prettyFormat(item.getRemainUserCounts())));
            }
            Log.e("///tttvvvv", "setDigitalOffersItem: id " + item.getCardId());
            Log.e("///tttvvvv", "setDigitalOffersItem: isBid " + item.isBid());
            Log.e("///tttvvvv", "setDigitalOffersItem: isLastBid " + item.isLastBid());
            Log.e("///tttvvvv", "setDigitalOffersItem: isNotify " + item.isNotify());
        } else {
            if (item.getType().equalsIgnoreCase("auction")) {
                binding.llbidsCont.setVisibility(View.VISIBLE);

                binding.cvUpImgItem.setStrokeWidth(0);
                binding.cvImgCard.setVisibility(View.GONE);

                if (item.getLastAuctionBid() == null) {
                    binding.image.setVisibility(View.GONE);
                    binding.tvCoinPrice.setText(String.valueOf(item.getCoins()));
                    binding.tvItemPrice.setText(getText(R.string.item_price));
                    binding.tvItemPrice.setAllCaps(true);
                    binding.tvCoin.setText(String.valueOf(item.getCoins()));
                } else {
                    binding.image.setVisibility(View.VISIBLE);
                    ToolUtils.setFitCenterImgWithProgressRounded(activity, item.getLastAuctionBid().getPhoto(), binding.imageUser, binding.progressUser, R.drawable.profile_pic, R.dimen.x12dp);
                    binding.tvCoinPrice.setText(String.valueOf(item.getLastBidPrice() + item.getIncreasePercent()));
                    binding.tvItemPrice.setText(getText(R.string.winning_bid));
                    binding.tvItemPrice.setAllCaps(true);
                    binding.tvCoin.setText(String.valueOf(item.getLastBidPrice()));
                }

            } else {
                binding.llbidsCont.setVisibility(View.GONE);
                if (item.getLastAuctionBid() == null) {
                    binding.image.setVisibility(View.GONE);
                    binding.tvCoinPrice.setText(String.valueOf(item.getCoins()));
                    binding.tvItemPrice.setText(getText(R.string.item_price));
                    binding.tvItemPrice.setAllCaps(true);
                    binding.tvCoin.setText(String.valueOf(item.getCoins()));
                } else {
                    binding.image.setVisibility(View.VISIBLE);
                    ToolUtils.setFitCenterImgWithProgressRounded(activity, item.getLastAuctionBid().getPhoto(), binding.imageUser, binding.progressUser, R.drawable.profile_pic, R.dimen.x12dp);
                    binding.tvCoinPrice.setText(String.valueOf(item.getLastBidPrice() + item.getIncreasePercent()));
                    binding.tvItemPrice.setText(getText(R.string.winning_bid));
                    binding.tvItemPrice.setAllCaps(true);
                    binding.tvCoin.setText(String.valueOf(item.getLastBidPrice()));
                }

            }

            binding.llFollow.setVisibility(View.GONE);
            binding.tvGiftCard.setAllCaps(false);
            binding.cvImgCard.setVisibility(View.GONE);
            binding.cvUpImgItem.setStrokeWidth(0);

            binding.llDetailsMyItems.setVisibility(View.VISIBLE);
            binding.btnConfirm.setVisibility(View.VISIBLE);
            binding.slideCustomIcon.setVisibility(View.GONE);


            binding.llMinusOrAdd.setVisibility(View.GONE);
            binding.llusers.setVisibility(View.GONE);
            binding.llusersWinners.setVisibility(View.GONE);


            // tvCoin is overwritten with the coins paid on the order, whichever price the branch
            // above put there.
            binding.tvCoin.setText(String.valueOf(item.getOrder().getCoins()));

            if (item.getOrder().getStatus().equalsIgnoreCase("pending")) {
                binding.slideCustomIcon.setVisibility(View.GONE);
            } else {
                binding.slideCustomIcon.setVisibility(View.GONE);
            }

            binding.tvOrderNo.setText(item.getOrder().getOrderNum());

            // Tapping the order number copies it to the clipboard.
            binding.tvOrderNo.setOnClickListener(view -> copyToClipboard(binding.tvOrderNo.getText().toString()));

            binding.tvPurchased.setText(MyTimeUtils.getLocalDateTimeString5(item.getOrder().getPurchaseAt()));
            binding.tvStatusOrder.setText(item.getOrder().getStatusTitle());
            // The order status text is red for "rejected", green for "completed" and uses the
            // tv_coin_562391 color for anything else; the comparisons ignore case.
            if (item.getOrder().getStatus().equalsIgnoreCase("rejected")) {
                binding.tvStatusOrder.setTextColor(getResources().getColor(R.color.red_BD3131));
            } else if (item.getOrder().getStatus().equalsIgnoreCase("completed")) {
                binding.tvStatusOrder.setTextColor(getResources().getColor(R.color.green_31BD60));
            } else {
                binding.tvStatusOrder.setTextColor(getResources().getColor(R.color.tv_coin_562391));
            }
        }

        // An empty description hides its block; getDescription must not return null here.
        if (item.getDescription().isEmpty()) {
            binding.llDescription.setVisibility(View.GONE);

        } else {
            binding.llDescription.setVisibility(View.VISIBLE);
            binding.tvDescription.setText(item.getDescription());
            // Line counts are known only after layout, so the check is posted to run once the
            // TextView has been laid out. Text over three lines is cut to three and a "more" row
            // appears; tapping it sets the line count to what getLineCount reports and hides the
            // row.
            binding.tvDescription.post(new Runnable() {
                @Override
                public void run() {

                    Log.e("tttxxx", "tvDescription.getLineCount(): " + binding.tvDescription.getLineCount());
                    if (binding.tvDescription.getLineCount() > 3) {
                        binding.tvDescription.setLines(3);
                        binding.llMoreDescription.setVisibility(View.VISIBLE);
                        binding.llMoreDescription.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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

        // Terms follow the same rules as the description: hidden when empty, cut to three lines
        // with a "more" row when longer.
        if (item.getTerms().isEmpty()) {
            binding.llTerm.setVisibility(View.GONE);
        } else {
            binding.llTerm.setVisibility(View.VISIBLE);
            binding.tvTermsConditions.setText(item.getTerms());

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

        // TextUtils.isEmpty treats null and "" alike, so the website row appears only for a
        // non-empty address.
        if (TextUtils.isEmpty(item.getWebsite())) {
            binding.llWebsite.setVisibility(View.GONE);
        } else {
            binding.llWebsite.setVisibility(View.VISIBLE);
            binding.llWebsite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click can come after activity was lost through the no-argument
                    // constructor, so it is checked first.
                    if (activity == null) return;
                    AppShareMethods.goToMarket(activity, item.getWebsite());

                }
            });
        }

        // parseInt requires the ticker to hold a plain integer, which every branch above writes
        // with String.valueOf.
        price = Integer.parseInt(binding.tvCoinPrice.getText().toString());
    }

    /**
     * Runs every 100 ms while a stepper is held, each run posting a fresh instance and the chain
     * ending once neither flag is set. Plus has no upper limit. Minus stops at a floor, which is
     * the base coins while getLastBidPrice is 0 and the last bid plus the step otherwise. With
     * coins 100, step 10 and price 130, runs give 120, 110 and 100, and the run at 100 sets the
     * disabled icon; the next run finds 100 not below the floor and stops posting.
     */
    class RptUpdater implements Runnable {
        public void run() {
            if (mAutoIncrement) {
                addOnPrice();
                repeatUpdateHandler.postDelayed(new RptUpdater(), 100);
            } else if (mAutoDecrement) {
                if (offersItem.getLastBidPrice() == 0) {
                    if (offersItem.getCoins() < price) {
                        minusThePrice();
                        repeatUpdateHandler.postDelayed(new RptUpdater(), 100);
                        if (offersItem.getCoins() == price) {
                            binding.imgMinus.setImageResource(R.drawable.ic_minus_dis);
                        }
                    } else {
                        binding.imgMinus.setImageResource(R.drawable.ic_minus_dis);
                    }
                } else {
                    if (offersItem.getLastBidPrice() + offersItem.getIncreasePercent() < price) {
                        minusThePrice();
                        repeatUpdateHandler.postDelayed(new RptUpdater(), 100);
                        if (offersItem.getLastBidPrice() + offersItem.getIncreasePercent() == price) {
                            binding.imgMinus.setImageResource(R.drawable.ic_minus_dis);
                        }
                    } else {
                        binding.imgMinus.setImageResource(R.drawable.ic_minus_dis);
                    }
                }

            }
        }
    }

    /**
     * Moves only the field and sets the ticker direction for the moment release writes the text;
     * the floor check lives in RptUpdater.
     */
    private void minusThePrice() {
        Log.e("TAG", "ThePrice:" + price);
        int increasePercent = offersItem.getIncreasePercent();
        price = price - increasePercent;
        binding.tvCoinPrice.setPreferredScrollingDirection(TickerView.ScrollingDirection.DOWN);
    }

    /**
     * A single tap starts from the ticker text rather than from price, and accepts a result equal
     * to the floor. With a last bid of 120 and a step of 10 the floor is 130: a ticker at 140
     * drops to 130 and the minus icon turns disabled, and a ticker at 130 stays put with the icon
     * disabled.
     */
    private void minusThePriceOnClick() {

        int coinPrices = Integer.parseInt(binding.tvCoinPrice.getText().toString());

        int increasePercent = offersItem.getIncreasePercent();
        int newPrice = coinPrices - increasePercent;
        // A last bid of 0 is taken to mean nobody has bid, so the floor becomes the item's base
        // coins.
        if (offersItem.getLastBidPrice() == 0) {
            if (offersItem.getCoins() <= newPrice) {
                binding.tvCoinPrice.setText(String.valueOf(newPrice));
                price = newPrice;
                if (offersItem.getCoins() == newPrice) {
                    binding.imgMinus.setImageResource(R.drawable.ic_minus_dis);
                }

            } else {
                binding.imgMinus.setImageResource(R.drawable.ic_minus_dis);
            }
        } else {
            if (offersItem.getLastBidPrice() + increasePercent <= newPrice) {
                binding.tvCoinPrice.setText(String.valueOf(newPrice));
                price = newPrice;
                if (offersItem.getLastBidPrice() + increasePercent == newPrice) {
                    binding.imgMinus.setImageResource(R.drawable.ic_minus_dis);
                }
            } else {
                binding.imgMinus.setImageResource(R.drawable.ic_minus_dis);
            }
        }
        binding.tvCoinPrice.setPreferredScrollingDirection(TickerView.ScrollingDirection.DOWN);
    }

    /**
     * Like minusThePrice, this moves only the field; the touch listener on llAdd shows the result
     * on release.
     */
    private void addOnPrice() {
        Log.e("TAG", "ThePrice:" + price);
        int increasePercent = offersItem.getIncreasePercent();
        price = price + increasePercent;
        Log.e("TAG", "ThePrice:" + price);
        binding.tvCoinPrice.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);


    }

    /**
     * Each tap raises the ticker by one step, for example 130 to 140 with a step of 10, and
     * re-enables the minus icon because the amount is now above the floor.
     */
    private void addOnPriceOnClick() {
        int coinPrices = Integer.parseInt(binding.tvCoinPrice.getText().toString());
        int newPrice = coinPrices + offersItem.getIncreasePercent();
        Log.e("TAG", "ThePrice:" + newPrice);
        binding.tvCoinPrice.setText(String.valueOf(newPrice));
        price = newPrice;
        binding.imgMinus.setImageResource(R.drawable.ic_minus);
        binding.tvCoinPrice.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);

    }

    /**
     * Sends the toggle request and flips the button at once by comparing its current text with the
     * follow string. offersItem itself is flipped only when the request succeeds, and the
     * following re-render draws from it. The listener's onDilogCancel is called right away, before
     * the request returns.
     */
    private void followItem() {
        follow(offersItem.getCardId());
        if (binding.tvFollow.getText().equals(getText(R.string.tvfollow))) {
            binding.tvFollow.setText(getText(R.string.tvunfollow));
            binding.imageNotifications.setImageResource(R.drawable.notification_anim);
            binding.llFollow.setBackgroundResource(R.drawable.custom_gradient_color_yellow_full_8);
        } else {
            binding.tvFollow.setText(getText(R.string.tvfollow));
            binding.imageNotifications.setImageResource(R.drawable.ic_icon_notifications_favorite);
            binding.llFollow.setBackgroundResource(R.drawable.custom_gradient_color_yellow_8);
        }
        if (mListener != null) {
            mListener.onDilogCancel();
        }
    }

    /**
     * Appends one 40dp avatar per user to ll, which the caller clears beforehand. Every avatar but
     * the last gets a negative neg_x7dp margin on its end side so they overlap, on the left in
     * Arabic and on the right otherwise. It returns without adding anything when activity is null,
     * and requireActivity throws if the fragment is not attached.
     */
    public void addUsersView(final LinearLayout ll, List<UserData> list) {

        if (activity == null) return;

        for (int i = 0; i < list.size(); i++) {

            // This local binding shadows the field of the same name and refers to one avatar item,
            // not to the sheet.
            ItemImgStoreBigBinding binding = ItemImgStoreBigBinding.inflate(activity.getLayoutInflater());
            View view = binding.getRoot();
            if (view == null) {
                return;
            }

            ToolUtils.setFitCenterImgWithProgressRounded(activity, list.get(i).getPhoto(), binding.imageUser, binding.progressUser, R.drawable.profile_pic, R.dimen.x12dp);

            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ToolUtils.getXdimen(requireActivity(), R.dimen.x40dp), ToolUtils.getXdimen(requireActivity(), R.dimen.x40dp));
            if (ToolUtils.isArabicLanguage()) {

                if (i == list.size() - 1) {
                    params.setMargins(0, 0, 0, 0);
                } else {
                    params.setMargins(ToolUtils.getXdimen(requireActivity(), R.dimen.neg_x7dp),
                        0, 0, 0);
                }
            } else {
                if (i == list.size() - 1) {
                    params.setMargins(0, 0, 0, 0);
                } else {
                    params.setMargins(0, 0, ToolUtils.getXdimen(requireActivity(), R.dimen.neg_x7dp), 0);
                }

            }

            view.setLayoutParams(params);
            ll.addView(view);
        }

    }

    /**
     * Builds the subscription icon row the same way as addUsersView, with 32dp icons loaded by
     * setImgWithProgress; the local binding again shadows the field and refers to one icon item.
     */
    public void addImagesSubscription(final LinearLayout ll, List<SubscriptionTypeObject> list) {

        if (activity == null) return;

        for (int i = 0; i < list.size(); i++) {

            ItemImgSubscriptionBinding binding = ItemImgSubscriptionBinding.inflate(activity.getLayoutInflater());
            View view = binding.getRoot();
            if (view == null) {
                return;
            }


            ToolUtils.setImgWithProgress(activity, list.get(i).getIcon(), binding.img);


            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ToolUtils.getXdimen(requireActivity(), R.dimen.x32dp), ToolUtils.getXdimen(requireActivity(), R.dimen.x32dp));
            if (ToolUtils.isArabicLanguage()) {

                if (i == list.size() - 1) {
                    params.setMargins(0, 0, 0, 0);
                } else {
                    params.setMargins(ToolUtils.getXdimen(requireActivity(), R.dimen.neg_x7dp),
                        0, 0, 0);
                }
            } else {
                if (i == list.size() - 1) {
                    params.setMargins(0, 0, 0, 0);
                } else {
                    params.setMargins(0, 0, ToolUtils.getXdimen(requireActivity(), R.dimen.neg_x7dp), 0);
                }

            }

            view.setLayoutParams(params);
            ll.addView(view);
        }

    }

    /**
     * Loads one interstitial per view creation, using the application context from Fanz. After it
     * is shown or fails, the field is cleared and no new ad is requested until the view is created
     * again, so later redeems skip straight to the hand-off.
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
     * If the ad is ready, the Telegram hand-off waits until the ad is dismissed. If the ad fails
     * to show, the reference is cleared and the hand-off runs at once, as it does with no ad
     * loaded.
     */
    void showAds(Redeem data) {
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
                    onSuccessSetData(data);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // Called when ad fails to show.
                    Log.e("tttads", "Ad failed to show fullscreen content.");
                    mInterstitialAd = null;
                    onSuccessSetData(data);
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
            onSuccessSetData(data);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * Lowers the open flag even when onPause did not run, and drops the listener so no callback
     * reaches a host this sheet is no longer attached to.
     */
    @Override
    public void onDetach() {
        Fanz.setAuctionOpen(false);
        super.onDetach();
        mListener = null;
    }

    /**
     * Every programmatic dismiss notifies the listener through onDilogCancel, once: the pause
     * that the removal brings calls dismiss again. Dismissing the Dialog directly with
     * getDialog().dismiss() does not go through this override.
     */
    @Override
    public void dismiss() {
        if (mListener != null) {
            mListener.onDilogCancel();
            mListener = null;
        }
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Without this the countdown would keep calling onTick and write into views of a destroyed
        // layout.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * The sheet never outlives a pause: opening Telegram, an interstitial or any other screen
     * closes it through dismiss, which tells the listener.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("///onPause", "onPause: ");
        Fanz.setAuctionOpen(false);
        dismiss();
    }

    @Override
    public void onResume() {

        // Sets the dialog window to 85% of the display width before the dialog resumes, for
        // example 918 px on a 1080 px display, with the height wrapping its content.
        WindowManager.LayoutParams lp = getDialog().getWindow()
            .getAttributes();

        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        lp.width = (int) ((defaultDisplay.getWidth()) * .85);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
        setCancelable(true);
        super.onResume();

        // Back is sent through the dismiss override so the listener hears about the close;
        // returning true keeps the dialog from also handling the key on its own.
        getDialog().setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            }
            return false;
        });

    }

    /**
     * Redeems the product by id; slideView must already be set, since every path here resets it.
     * On success the progress is hidden and showAds runs the ad before the Telegram hand-off.
     * Without a connection the slider is reset and an alert shows.
     */
    public void redeem(String product_id) {

        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);
            final ArrayMap<String, String> map = new ArrayMap<>();

            map.put("product_id", product_id);
            Log.d("ttvtt", "redeem: " + map);
            NetworkShared.getAsp().getFanzApi().redeem(map, new RequestListenerMsg<Redeem>() {
                @Override
                public void onSuccess(Redeem data, String msg) {
                    slideView.resetSlider();
                    showProgressData(false);
                    showAds(data);

                }

                @Override
                public void onFail(String msg, int code) {
                    // A 401 is always handled, as token refresh does not need the view; any other
                    // failure is dropped once the fragment is no longer added.
                    if (code != 401 && !isAdded()) return;
                    if (code == 401) {
                        slideView.resetSlider();
                        // The progress stays visible during the token refresh; on success the same
                        // product id is redeemed again from the start, and a failed refresh ends
                        // with an alert.
                        ToolUtils.refreshToken(activity, new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                redeem(product_id);
                            }

                            @Override
                            public void onFail(String error) {
                                showProgressData(false);
                                Log.e("ttvtt", "onFail: " + error + "_ " + code);
                                try {
                                    DialogUtils.showAlertDialog(activity, "", error, getString(R.string.ok), "", "nothing", -1);
                                } catch (Exception e) {
                                    Log.e("ttte", "redeem: " + e.getMessage());
                                }
                            }
                        });
                    } else if (code == 408) {
                        showProgressData(false);
                        slideView.resetSlider();
                        Log.e("ttvtt", "onFail: " + msg + "_ " + code);

                        // For a 408 the alert's OK asks the listener to refresh and closes the
                        // dialog directly, without going through dismiss.
                        DialogUtils.showAlertDialogWithListener(activity, "", msg, getString(R.string.ok), getString(R.string.cancel), R.drawable.ic_surprising, new DialogUtils.onClickListener() {
                            @Override
                            public void onOkClick() {
                                if (mListener != null) {
                                    mListener.onDilogRefresh();
                                }
                                if (getDialog() != null) {
                                    getDialog().dismiss();
                                }
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                    } else if (code == 409) {
                        showProgressData(false);
                        slideView.resetSlider();
                        Log.e("ttvtt", "onFail: " + msg + "_ " + code);
                        // For a 409 the alert's OK only closes the dialog.
                        DialogUtils.showAlertDialogWithListener(activity, "", msg, getString(R.string.ok), "", R.drawable.whistle, new DialogUtils.onClickListener() {
                            @Override
                            public void onOkClick() {

                                if (getDialog() != null) {
                                    getDialog().dismiss();
                                }
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                    } else if (code == 410) {
                        showProgressData(false);
                        Log.e("ttvtt", "onFail: " + msg + "_ " + code);
                        slideView.resetSlider();
                        // For a 410 the alert's OK opens the plan chooser when the stored user has
                        // no subscription, and the current-plan sheet otherwise.
                        DialogUtils.showAlertDialogWithListener(activity, "", msg, getString(R.string.ok), getString(R.string.cancel), R.drawable.img_logo_premiums, new DialogUtils.onClickListener() {
                            @Override
                            public void onOkClick() {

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
                        // Any other code shows the server message in a plain alert; a failure to
                        // show it is only logged.
                        slideView.resetSlider();
                        Log.e("ttvtt", "onFail: " + msg + "_ " + code);
                        showProgressData(false);
                        try {
                            DialogUtils.showAlertDialog(activity, "", msg, getString(R.string.ok), "", "", -1);
                        } catch (Exception e) {
                            Log.e("ttte", "redeem: " + e.getMessage());
                        }
                    }
                }
            });
        } else {
            slideView.resetSlider();
            showProgressData(false);
            try {
                DialogUtils.showAlertDialog(activity, "", getString(R.string.noInternetConnection), getString(R.string.ok), "", "", -1);
            } catch (Exception e) {
                Log.e("ttte", "redeem: " + e.getMessage());
            }
        }
    }

    /**
     * Places a bid of coins on card_id, both sent as integers. The success callback, retry rules
     * and 401 handling mirror redeem, but here the server can also return an updated item with a
     * failure.
     */
    public void bid(int card_id, int coins) {

        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);
            final ArrayMap<String, Integer> map = new ArrayMap<>();

            map.put("card_id", card_id);
            map.put("coins", coins);
            Log.d("ttvtt", "bid: " + map);
            NetworkShared.getAsp().getFanzApi().bid(map, new RequestListenerFailData<DigitalOffersItem>() {
                @Override
                public void onSuccess(DigitalOffersItem data) {
                    // After the sheet is gone the view cannot be touched, so the success is
                    // dropped then.
                    if (!isAdded()) return;
                    showProgressData(false);
                    showCoinsAndSound();
                    if (mListener != null) {
                        mListener.onDilogCancel();
                    }
                    // The withdrawal label reads the ticker before setDigitalOffersItem replaces
                    // it below, so it shows the amount just bid, for example " - 130".
                    binding.tvCoinWithdrawal.setText(" - " + binding.tvCoinPrice.getText());
                    binding.llCoinWithdrawal.setVisibility(View.VISIBLE);
                    // A CountDownTimer of one second with a one-second interval serves here as a
                    // one-shot delay that hides the withdrawal label.
                    new CountDownTimer(1 * 1000L, 1 * 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            binding.llCoinWithdrawal.setVisibility(View.GONE);
                        }
                    }.start();
                    // The returned item is drawn, the slider reset, and the steppers stay locked
                    // for five more seconds before they are enabled again.
                    setDigitalOffersItem(data);
                    slideView.resetSlider();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("///", "run: ");
                            binding.llminus.setEnabled(true);
                            binding.llAdd.setEnabled(true);
                        }
                    }, 5000);
                }

                @Override
                public void onFail(String msg, int code, DigitalOffersItem data) {
                    // Same guard as in redeem: only a 401 is handled once the fragment is no
                    // longer added.
                    if (code != 401 && !isAdded()) return;
                    if (code == 401) {

                        ToolUtils.refreshToken(activity, new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                // After a token refresh the same card and amount are bid again.
                                bid(card_id, coins);
                            }

                            @Override
                            public void onFail(String error) {
                                showProgressData(false);
                                Log.e("ttvtt", "onFail: " + error + "_ " + code);
                                try {
                                    DialogUtils.showAlertDialog(activity, "", error, getString(R.string.ok), "", "nothing", -1);
                                } catch (Exception e) {
                                    Log.e("ttte", "bid: " + e.getMessage());
                                }
                            }

                        });

                    } else if (code == 408) {
                        showProgressData(false);
                        Log.e("ttvtt", "onFail: " + msg + "_ " + code);
                        // On 408 and 409 the item the server sent with the failure is drawn before
                        // the alert, so the sheet shows the current auction state.
                        setDigitalOffersItem(data);
                        slideView.resetSlider();
                        DialogUtils.showAlertDialogWithListener(activity, "", msg, getString(R.string.ok), getString(R.string.cancel), R.drawable.ic_surprising, new DialogUtils.onClickListener() {
                            @Override
                            public void onOkClick() {
                                if (mListener != null) {
                                    mListener.onDilogRefresh();
                                }
                                if (getDialog() != null) {
                                    getDialog().dismiss();
                                }
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                    } else if (code == 409) {
                        showProgressData(false);
                        Log.e("ttvtt", "onFail: " + msg + "_ " + code);
                        setDigitalOffersItem(data);
                        slideView.resetSlider();
                        // Unlike the 409 in redeem, OK here leaves the sheet open, with the item
                        // already redrawn.
                        DialogUtils.showAlertDialogWithListener(activity, "", msg, getString(R.string.ok), "", R.drawable.whistle, new DialogUtils.onClickListener() {
                            @Override
                            public void onOkClick() {
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                    } else if (code == 410) {
                        showProgressData(false);
                        Log.e("ttvtt", "onFail: " + msg + "_ " + code);
                        slideView.resetSlider();
                        DialogUtils.showAlertDialogWithListener(activity, "", msg, getString(R.string.ok), getString(R.string.cancel), R.drawable.img_logo_premiums, new DialogUtils.onClickListener() {
                            @Override
                            public void onOkClick() {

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
                        slideView.resetSlider();
                        Log.e("ttvtt", "onFail: " + msg + "_ " + code);
                        showProgressData(false);
                        try {
                            DialogUtils.showAlertDialog(activity, "", msg, getString(R.string.ok), "", "", -1);
                        } catch (Exception e) {
                            Log.e("ttte", "bid: " + e.getMessage());
                        }
                    }
                }

                @Override
                public void onFail(String msg, int code) {

                }
            });
        } else {
            showProgressData(false);
            try {
                DialogUtils.showAlertDialog(activity, "", getString(R.string.noInternetConnection), getString(R.string.ok), "", "", -1);
            } catch (Exception e) {
                Log.e("ttte", "bid: " + e.getMessage());
            }
        }
    }

    /**
     * Opens the plan chooser on the host activity's fragment manager; the null check covers alert
     * clicks that arrive after the sheet was detached. Its callbacks only log.
     */
    public void setPremiumSubscriptions() {
        if (getActivity() == null) return;
        BottomSheetPremiumSubscriptionsFinally bottomSheetPremiumSubscriptionsFinally = BottomSheetPremiumSubscriptionsFinally.newInstance(getActivity(), new BottomSheetPremiumSubscriptionsFinally.Listener() {
            @Override
            public void onItemSelected(int id) {
                Log.e("TAG", "onItemSelected:" + id);
            }

            @Override
            public void cancel() {

            }
        });

        bottomSheetPremiumSubscriptionsFinally.show(getActivity().getSupportFragmentManager(), "BottomSheetPremiumSubscriptionsFinally");

    }

    /**
     * Opens the current-plan sheet with the user's subscription and an empty second argument,
     * under the same null check.
     */
    public void setPremiumSubscriptionsMyPlan(SubscriptionUser subscriptionUser) {
        if (getActivity() == null) return;
        BottomSheetPremiumSubscriptionsMyPlanFinally bottomSheetPremiumSubscriptionsMyPlanFinally = BottomSheetPremiumSubscriptionsMyPlanFinally.newInstance(subscriptionUser, "", getActivity(), new BottomSheetPremiumSubscriptionsMyPlanFinally.Listener() {
            @Override
            public void onItemSelected() {
            }

            @Override
            public void cancel() {

            }
        });

        bottomSheetPremiumSubscriptionsMyPlanFinally.show(getActivity().getSupportFragmentManager(), "BottomSheetPremiumSubscriptionsMyPlanFinally");
    }

    /**
     * Plays the bid animation: the llz2 to llz5 coin sprites appear and hide one by one after 50,
     * 150, 300 and 600 ms, starting with llz5. llBtmNavCoins is placed at the on-screen position
     * of llBtmNavRoot and slides over one second to x 0 and 20 px above the root's on-screen y,
     * then hides. The coin sound plays only when sound effects are turned on.
     */
    private void showCoinsAndSound() {
        binding.imgMinus.setImageResource(R.drawable.ic_minus_dis);

        binding.llz2.setVisibility(View.VISIBLE);
        binding.llz3.setVisibility(View.VISIBLE);
        binding.llz4.setVisibility(View.VISIBLE);
        binding.llz5.setVisibility(View.VISIBLE);
        binding.llBtmNavCoins.setVisibility(View.VISIBLE);
        int[] locationBtmNav = new int[2];
        binding.llBtmNavRoot.getLocationOnScreen(locationBtmNav);
        int[] location = new int[2];
        binding.root.getLocationOnScreen(location);
        Log.d("ttxx img", "x endLlLevelUp :" + location[0] / 30 + " , y : " + location[1]);

        binding.llBtmNavCoins.setX(locationBtmNav[0]);
        binding.llBtmNavCoins.setY(locationBtmNav[1]);
        if (AppSharedData.getSoundsEffects()) {
            mediaPlayer = MediaPlayer.create(Fanz.getInstance(), R.raw.coinssound);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        }
        binding.llBtmNavCoins.animate().x(0).y(location[1] - 20).setDuration(1000)
            .setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {

                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    binding.llBtmNavCoins.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {

                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {

                }

            });

        binding.llz5.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.llz5.setVisibility(View.GONE);
            }
        }, 50);

        binding.llz4.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.llz4.setVisibility(View.GONE);
            }
        }, 150);

        binding.llz3.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.llz3.setVisibility(View.GONE);
            }
        }, 300);

        binding.llz2.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.llz2.setVisibility(View.GONE);
            }
        }, 600);

    }


    /**
     * Opens a Telegram chat with the configured account. The placeholders "product_Name" and
     * "order_no" in the message are replaced with the title and the redeemed order's number. Any
     * exception in that path falls back to the t.me web link. The chat is opened from the
     * activity, as the sheet may be gone by then (a shown ad pauses and so closes it). The sheet
     * is dismissed only when a listener is set.
     */
    private void onSuccessSetData(Redeem data) {
        Log.e("ttvvvv", "onSuccessSetData: ");
        try {

            // Resources come from the activity because the fragment's own getResources throws once
            // it is detached. The order number comes from the redeem response, as offersItem has
            // no order yet at this point.
            String message = activity.getResources().getString(R.string.msg_product).replace("product_Name", offersItem.getTitle())
                .replace("order_no", data.getOrderNum());
            String uri = "tg://resolve?domain=" + AppSharedData.getLookUpBean().getTelegram() + "&text=" + Uri.encode(message);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            activity.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://t.me/" + AppSharedData.getLookUpBean().getTelegram()));
            activity.startActivity(intent);
        }
        if (mListener != null) {
            mListener.onItemSelected();
            getDialog().dismiss();
        }
    }

    /**
     * In this class onItemSelected follows a Telegram hand-off, onDilogCancel follows dismiss, a
     * follow tap or a successful bid, and onDilogRefresh follows OK on a 408 alert.
     */
    public interface Listener {
        void onItemSelected();

        void onDilogCancel();

        void onDilogRefresh();
    }

    /**
     * Needs the binding; the network callbacks that call it check isAdded first on most paths.
     */
    private void showProgressData(boolean isShown) {
        binding.loading.setVisibility(isShown ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns false before the dialog is created and after it is destroyed, when getDialog returns
     * null.
     */
    public boolean isOpen() {
        if (getDialog() == null) {
            return false;
        }
        return getDialog().isShowing();
    }

    /**
     * The clip is plain text with an empty label, and the toast appears only when the clipboard
     * service was found.
     */
    private void copyToClipboard(String orderNum) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", orderNum);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activity, getResources().getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Caches a ReviewInfo for showReviewFlow; a failed request leaves it null, and then the flow
     * is never launched.
     */
    public void requestReviewInfo() {
        if (activity != null) {
            manager = ReviewManagerFactory.create(activity);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    reviewInfo = task.getResult();
                }
            });
        }
    }

    /**
     * Launches nothing until requestReviewInfo has produced a ReviewInfo, and a non-null
     * reviewInfo also means manager is set.
     */
    public void showReviewFlow() {
        if (activity != null && reviewInfo != null) {
            Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
            flow.addOnCompleteListener(task -> {
                // The flow result is not used.
            });
        }
    }

    /**
     * Turns "H:M:S" into seconds, so "00:15:30" gives 930. Parts after the third are ignored;
     * fewer than three parts throw ArrayIndexOutOfBoundsException, and a non-numeric part throws
     * NumberFormatException.
     */
    public int getTime(String input) {

        String[] units = input.split(":"); //will break the string up into an array

        int hours = Integer.parseInt(units[0]);
        int minutes = Integer.parseInt(units[1]);
        int seconds = Integer.parseInt(units[2]);

        return hours * 60 * 60 + minutes * 60 + seconds; //will return in seconds
    }

    /**
     * Builds the countdown label from the remaining milliseconds. Days count as hours, so 25 hours
     * give "25h:00m". For example, 3723000 ms gives "01h:02m". 90000 ms gives "01m:30s". 45000 ms
     * gives "45". As a side effect, the item is marked red once fewer than an hour and at most 15
     * minutes remain, and the flag is never cleared here.
     */
    private String formatMilliSecondsToTime(long milliseconds, DigitalOffersItem item) {
        // Convert total duration into time
        int seconds = (int) (milliseconds / 1000) % 60;
        int minutes = (int) ((milliseconds / (1000 * 60)) % 60);
        int hours = (int) (milliseconds / (1000 * 60 * 60));

        if (hours == 0) {
            if (minutes <= 15) {
                item.setRed(true);
            }
        }
        if (hours == 0) {
            if (minutes == 0) {
                // There are only seconds
                return "" + twoDigitString(seconds);
            } else if (minutes <= 1) {
                return twoDigitString(minutes) + "m:" + twoDigitString(seconds) + "s";
            } else {
                return twoDigitString(minutes) + "m";
            }
        } else {
            return twoDigitString(hours) + "h:" + twoDigitString(minutes) + "m";
        }
    }

    /**
     * Pads 0 to 9 to two digits, so 7 gives "07" and 0 gives "00"; values of 10 or more are
     * returned unchanged, 125 giving "125".
     */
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
     * Fetches the latest state of an auction. For a winner it shows the winner dialog and then
     * closes this sheet through dismiss, which tells the listener; otherwise it draws the new
     * item. A 401 refreshes the token and repeats the same call.
     */
    public void getProductAuction(int id, boolean isWinner) {
        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);
            Log.e("tttoo", "getProductAuction: " + id);
            NetworkShared.getAsp().getFanzApi().getProductAuction(id, new RequestListener<DigitalOffersItem>() {
                @Override
                public void onSuccess(DigitalOffersItem data) {
                    if (!isAdded()) return;
                    showProgressData(false);
                    if (isWinner) {
                        showDetailsStoreWinner(data);
                        dismiss();
                    } else {
                        setDigitalOffersItem(data);
                    }

                }

                @Override
                public void onFail(String msg, int code) {
                    if (code == 401) {

                        ToolUtils.refreshToken(activity, new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                getProductAuction(id, isWinner);
                            }

                            @Override
                            public void onFail(String error) {
                                showProgressData(false);
                            }
                        });

                    } else {
                        Log.e("ttvtt", "onFail: " + msg + "_ " + code);
                        showProgressData(false);
                        try {
                            DialogUtils.showAlertDialog(activity, "", msg, getString(R.string.ok), "", "", -1);
                        } catch (Exception e) {
                            Log.e("ttte", "getProductAuction: " + e.getMessage());
                        }
                    }
                }
            });
        } else {
            showProgressData(false);
            try {
                DialogUtils.showAlertDialog(activity, "", getString(R.string.noInternetConnection), getString(R.string.ok), "", "", -1);
            } catch (Exception e) {
                Log.e("ttte", "getProductAuction: " + e.getMessage());
            }
        }
    }

    private void showDetailsStoreWinner(DigitalOffersItem item) {
        ToolUtils.showWinnerDialog(item, getActivity());
    }

    /**
     * On success offersItem.notify is flipped and the item redrawn, which puts the button in line
     * with the new state whatever followItem showed. A 401 refreshes the token and sends the
     * request again.
     */
    public void follow(int id) {

        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);
            Log.e("tttoo", "follow: " + id);
            NetworkShared.getAsp().getFanzApi().follow(id, new RequestListener<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!isAdded()) return;
                    showProgressData(false);
                    if (offersItem.isNotify()) {
                        offersItem.setNotify(false);
                    } else {
                        offersItem.setNotify(true);
                    }
                    setDigitalOffersItem(offersItem);
                }

                @Override
                public void onFail(String msg, int code) {
                    if (code != 401 && !isAdded()) return;
                    if (code == 401) {

                        ToolUtils.refreshToken(activity, new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                follow(id);
                            }

                            @Override
                            public void onFail(String error) {
                                showProgressData(false);
                            }
                        });

                    } else {
                        Log.e("ttvtt", "onFail: " + msg + "_ " + code);
                        showProgressData(false);
                        // followItem flipped the button before the request: the server kept the
                        // follow state, so the button shows it again.
                        binding.tvFollow.setText(offersItem.isNotify() ? getText(R.string.tvunfollow) : getText(R.string.tvfollow));
                        binding.llFollow.setBackgroundResource(offersItem.isNotify() ? R.drawable.custom_gradient_color_yellow_full_8 : R.drawable.custom_gradient_color_yellow_8);
                        binding.imageNotifications.setImageResource(offersItem.isNotify() ? R.drawable.notification_anim : R.drawable.ic_icon_notifications_favorite);
                        try {
                            DialogUtils.showAlertDialog(activity, "", msg, getString(R.string.ok), "", "", -1);
                        } catch (Exception e) {
                            Log.e("ttte", "getProductAuction: " + e.getMessage());
                        }
                    }
                }
            });
        } else {
            showProgressData(false);
            try {
                DialogUtils.showAlertDialog(activity, "", getString(R.string.noInternetConnection), getString(R.string.ok), "", "", -1);
            } catch (Exception e) {
                Log.e("ttte", "getProductAuction: " + e.getMessage());
            }
        }
    }

    /**
     * Handles actions delivered through the base class. "auction_winner" and "auction" carry a
     * card id as an Integer, and any other type makes the cast throw ClassCastException. After 500
     * ms the auction is fetched again only if that id matches the card shown here; other actions
     * are ignored.
     */
    @Override
    public void setReceiveData(String _action, Object data) {
        super.setReceiveData(_action, data);
        switch (_action) {
            case "auction_winner":
                int winnerCardId = (int) data;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (offersItem.getCardId() == winnerCardId) {
                            getProductAuction(winnerCardId, true);
                        }


                    }
                }, 500);

                break;
            case "auction":

                int cardId = (int) data;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (offersItem.getCardId() == cardId) {
                            getProductAuction(cardId, false);
                        }

                    }
                }, 500);

                break;
        }

    }

}
