/*
 * Collects a user's predicted score for one match in a bottom sheet and posts it, with a level
 * number, to the expectation API. onViewCreated reads the match and mode from the arguments and
 * calls validateExpectationsAndAds, which resets the stored weekly count once its saved Sunday has
 * passed. It then compares that count with two limits to pick a level and, for users without a
 * subscription, preloads an interstitial or rewarded ad. On submit, setSubmitResult checks both
 * score fields, then either sends at once or shows the preloaded ad and sends when it is
 * dismissed. The isClick flag blocks a second send until setStatus reports an error, and a
 * successful send notifies the Listener, bumps the stored weekly count for new predictions and
 * closes the sheet.
 */
package com.sellelia.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.sellelia.R;
import com.sellelia.databinding.FragmentBottomMatchResultBinding;
import com.sellelia.network.asp.model.Expectation;
import com.sellelia.network.asp.model.Match;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListenerMsg;
import com.sellelia.network.utils.onRefreshListener;
import com.sellelia.utils.AppShareMethods;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.CustomEditText;
import com.sellelia.utils.Fanz;
import com.sellelia.utils.ToolUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Handles its own Cancel and Submit clicks through View.OnClickListener, and gets
 * keyboard-dismissal callbacks from both score fields through
 * CustomEditText.handleDismissingKeyboard.
 */
public class BottomSheetSubmittingMatchResult extends BottomSheetDialogFragment implements View.OnClickListener, CustomEditText.handleDismissingKeyboard {

    /**
     * Read from the "match" argument in onViewCreated. It supplies the team names and logos, the
     * id sent as fixture_id and, in edit mode, the previous scores.
     */
    private Match match;
    private FragmentBottomMatchResultBinding binding;
    private Listener mListener;
    /**
     * Starts true in onCreateView and is cleared only by dismissKeyboard. The Back key handler in
     * onResume reads it.
     */
    private boolean isKeyboardShowing = false;
    /**
     * Set only by the two-argument constructor, so it stays null when the empty constructor is
     * used. In that case both ad-showing methods and requestReviewInfo return early.
     */
    private Activity activity;
    /**
     * Copied from AppSharedData in onViewCreated and read again after the weekly reset check. It
     * is never incremented here, because a successful send closes the sheet.
     */
    private int currentExpectation;
    /**
     * First weekly limit. Up to this count a prediction goes through with no ad.
     */
    private int maxExpectation;
    /**
     * Second weekly limit. From the first limit up to this one the interstitial ad is used, and
     * from here on the rewarded ad.
     */
    private int maxExpectationOther;
    /**
     * Comes from the "isEdit" argument and defaults to false, so the newInstance overload without
     * that argument always opens in submit mode.
     */
    private boolean isEdit = false;
    /**
     * Read with getInt, which gives 0 when the overload used did not store "position". It is only
     * passed back to the Listener.
     */
    private int position;
    private AdRequest adRequest;
    /**
     * Null until the interstitial load callback succeeds, and set back to null after dismissal or
     * a failed show. A null value makes submit send directly.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Null until the rewarded load callback succeeds, and reset on a failed show. A null value
     * makes submit send directly.
     */
    private RewardedAd mRewardedAd;

    /**
     * Gate for sending. Each path that calls setExpectation sets it false first, and only
     * setStatus sets it true again, so repeated taps during a request or an ad do nothing.
     */
    private boolean isClick = true;
    /**
     * Sent as the "level" field. It stays 0 in edit mode because only the non-edit branch of
     * onViewCreated assigns it.
     */
    private int expectationLevel = 0; //0 -> not set
    //1 -> below maxExpectation
    //2 -> below maxExpectationOther
    //3 -> maxExpectationOther reached

    //------------------- In AppIn Review-------------------
    private ReviewManager manager;
    /**
     * Filled by the requestReviewFlow task in requestReviewInfo. showReviewFlow does nothing while
     * it is still null.
     */
    private ReviewInfo reviewInfo;

   /**
    * Called only from the success branch of setExpectation, after the server has stored the
    * prediction.
    */
   public interface Listener {
        void onItemSelected(int matchId, String resultOne, String resultTwo, Expectation expectation, int position, boolean isEdit);
    }

    /**
     * Used when the system recreates the fragment. mListener and activity then stay null, and
     * setSubmitResult sends nothing while mListener is null.
     */
    public BottomSheetSubmittingMatchResult() {
        // Required empty public constructor
    }

    public BottomSheetSubmittingMatchResult(Listener mListener, Activity activity) {
        this.mListener = mListener;
        this.activity = activity;
    }

    /**
     * Replaces the callback, for example after the fragment was built with the empty constructor.
     */
    void setListener(Listener mListener) {
        this.mListener = mListener;
        Log.e("TAG", "setListener: ");
    }

    /**
     * Omits "position", so the Listener later receives position 0.
     */
    public static BottomSheetSubmittingMatchResult newInstance(Activity activity,
                                                               Match match,
                                                               boolean isEdit,
                                                               BottomSheetSubmittingMatchResult.Listener listener) {
        BottomSheetSubmittingMatchResult fragment = new BottomSheetSubmittingMatchResult(listener, activity);
        Bundle args = new Bundle();
        args.putSerializable("match", match);
        args.putBoolean("isEdit", isEdit);
        fragment.setArguments(args);
        return fragment;
    }

    public static BottomSheetSubmittingMatchResult newInstance(Activity activity,
                                                               Match match,
                                                               boolean isEdit,
                                                               int position,
                                                               BottomSheetSubmittingMatchResult.Listener listener) {
        BottomSheetSubmittingMatchResult fragment = new BottomSheetSubmittingMatchResult(listener, activity);
        Bundle args = new Bundle();
        args.putSerializable("match", match);
        args.putBoolean("isEdit", isEdit);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Omits "isEdit", so the sheet always opens in submit mode.
     */
    public static BottomSheetSubmittingMatchResult newInstance(Activity activity,
                                                               Match match,
                                                               int position,
                                                               BottomSheetSubmittingMatchResult.Listener listener) {
        BottomSheetSubmittingMatchResult fragment = new BottomSheetSubmittingMatchResult(listener, activity);
        Bundle args = new Bundle();
        args.putSerializable("match", match);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate because DialogFragment applies the style when it builds its dialog,
        // which happens after this.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own layout inflater, and the root is not attached to the
        // container.
        binding = FragmentBottomMatchResultBinding.inflate(getLayoutInflater());
        // Applied to both the dialog window and the host activity window, so the soft keyboard
        // resizes the layout instead of covering the score fields.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Starts true, so Back will not close the sheet until a score field reports through
        // dismissKeyboard.
        isKeyboardShowing = true;

        // When the dialog is shown, looks up the Material bottom-sheet container and forces it to
        // STATE_EXPANDED, so the whole form opens without a drag.
        getDialog().setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // All three values come from the Bundle that newInstance built, so they are read back here
        // rather than in the constructors.
        if (getArguments() != null) {
            match = (Match) getArguments().getSerializable("match");
            position = getArguments().getInt("position");
            isEdit = getArguments().getBoolean("isEdit", false);
        }

        currentExpectation = AppSharedData.getWeeklyExpectationsCount();
        // A null lookup value falls back to 7, and the second limit falls back to 21.
        // Integer.parseInt throws NumberFormatException if the lookup holds a non-numeric string.
        maxExpectation = AppSharedData.getLookUpBean().getMaxWeeklyExpectation() == null ?
                7 :
                Integer.parseInt(AppSharedData.getLookUpBean().getMaxWeeklyExpectation());

        maxExpectationOther = AppSharedData.getLookUpBean().getMaxWeeklyExpectationOther() == null ?
                21 :
                Integer.parseInt(AppSharedData.getLookUpBean().getMaxWeeklyExpectationOther());

        Log.e("tvvtt", "onViewCreated: currentExpectation " + currentExpectation);
        Log.e("tvvtt", "onViewCreated: maxExpectation " + maxExpectation);
        Log.e("tvvtt", "onViewCreated: maxExpectationOther " + maxExpectationOther);

        // This must run before the level and ad choices below. It may reset the stored weekly
        // count, and then reads it again into currentExpectation.
        validateExpectationsAndAds();

        // Ads are preloaded here so that they may be ready by the time Submit is pressed. Example
        // with limits 7 and 21: a count of 3 loads nothing, 7 to 20 load the interstitial, and 21
        // or more load the rewarded ad. This check does not look at isEdit.
        if (AppSharedData.getUserData().getUser().getSubscription() == null) {
            if (currentExpectation >= maxExpectation) {
                if (currentExpectation < maxExpectationOther){
                    initAds();
                }else {
                    loadRewardedAd();
                }
            }
        }

        // Fills each team's logo view and its progress view from the match, passing the
        // knockout-team drawable as the last argument.
        ToolUtils.setfitCenterImgWithProgress(getActivity(),
                match.getHomeTeam().getLogo(),
                binding.ivGroupA,
                binding.progressGroupA,
                R.drawable.ic_ex_team_knockout
        );
        ToolUtils.setfitCenterImgWithProgress(getActivity(),
                match.getAwayTeam().getLogo(),
                binding.ivGroupB,
                binding.progressGroupB,
                R.drawable.ic_ex_team_knockout
        );

        binding.tvTeamNameOne.setText(match.getHomeTeam().getName());
        binding.tvTeamNameTwo.setText(match.getAwayTeam().getName());
        binding.btnCancel.setOnClickListener(this);
        binding.btnSubmitResult.setOnClickListener(this);
        // Both score fields call dismissKeyboard on this fragment, which lets the next Back press
        // close the sheet.
        binding.edTeamResultOne.setHandleDismissingKeyboard(this);
        binding.edTeamResultTow.setHandleDismissingKeyboard(this);

        // Edit mode shows the edit charge with a minus sign and pre-fills both fields from
        // match.getExpectation(), which therefore must be non-null when isEdit is true.
        if (isEdit) {
            binding.butCoin.setText("-" + AppSharedData.getLookUpBean().getEditExpectationBalance());
            binding.tvTitleExpect.setText(getText(R.string.edit_expect_the_match_result));
            binding.tvExpectMatch.setText(getText(R.string.tv_edit));
            binding.edTeamResultOne.setText(String.valueOf(match.getExpectation().getResultOne()));
            binding.edTeamResultTow.setText(String.valueOf(match.getExpectation().getResultTwo()));
        } else {
            //--> Current Levels Expecting
            if (currentExpectation < maxExpectation) {
                //First Level Expecting
                expectationLevel = 1;
                // Example with limits 7 and 21: a count of 0 to 6 gives level 1 and the first
                // price, 7 to 20 gives level 2, and 21 or more gives level 3. Each level shows its
                // own lookup price on butCoin.
                binding.butCoin.setText(String.valueOf(AppSharedData.getLookUpBean().getExpecting()));
            } else if (currentExpectation < maxExpectationOther) {
                //Second Level Expecting
                expectationLevel = 2;
                binding.butCoin.setText(String.valueOf(AppSharedData.getLookUpBean().getExpectingLevel2()));

            } else {
                //Third Level Expecting
                expectationLevel = 3;
                binding.butCoin.setText(String.valueOf(AppSharedData.getLookUpBean().getExpectingLevel3()));

            }

            Log.e("tvvtt", "onViewCreated: currentExpectation < maxExpectation " + (currentExpectation < maxExpectation));
            Log.e("tvvtt", "onViewCreated: currentExpectation < maxExpectationOther " + (currentExpectation < maxExpectationOther));

            Log.e("tvvtt", "onViewCreated: getExpectingLevel2 " + AppSharedData.getLookUpBean().getExpectingLevel2());
            Log.e("tvvtt", "onViewCreated: getExpectingLevel3 " + AppSharedData.getLookUpBean().getExpectingLevel3());
            Log.e("tvvtt", "onViewCreated: currentExpectation " + currentExpectation);
            Log.e("tvvtt", "onViewCreated: maxExpectation " + maxExpectation);
            Log.e("tvvtt", "onViewCreated: maxExpectationOther " + maxExpectationOther);
            Log.e("tvvtt", "onViewCreated: expectationLevel " + expectationLevel);

            binding.tvTitleExpect.setText(getText(R.string.expect_the_match_result));
            binding.tvExpectMatch.setText(getText(R.string.tv_submit));
        }

        // Shows the reward for a correct prediction, taken from the match's points and coins
        // values.
        binding.tvCoin.setText("+ " + String.valueOf(match.getPointsCoinsExpected().getCoins()));
        binding.tvPoints.setText("+ " + String.valueOf(match.getPointsCoinsExpected().getPoints()));

        // Opens the premium subscription sheet. The row is only made visible by
        // validateExpectationsAndAds for users without a subscription who have reached the limit.
        binding.llremoveAds.setOnClickListener(v -> {
            setPremiumSubscriptions();
        });

        // When the away field gets its first character while the home field is still empty, focus
        // jumps to the home field. The single & evaluates both checks and gives the same result as
        // &&.
        binding.edTeamResultTow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if ((s.length() == 1) & (binding.edTeamResultOne.length() == 0)) {
                    binding.edTeamResultOne.requestFocus();
                    binding.edTeamResultOne.setCursorVisible(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirror of the away-field watcher. Typing the first home digit while the away field is
        // empty moves focus to the away field.
        binding.edTeamResultOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if ((s.length() == 1) & (binding.edTeamResultTow.length() == 0)) {
                    binding.edTeamResultTow.requestFocus();
                    binding.edTeamResultTow.setCursorVisible(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // && binds tighter than ||, so this reads as (event is an Enter key) or (action is DONE).
        // Returning true consumes the action, so the TextView's own DONE handling is skipped.
        binding.edTeamResultTow.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d("ttt", "onEditorAction: actionId " + actionId);
                Log.d("ttt", "onEditorAction: event " + event);
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE;
            }
        });

        // Same rule as the away field: the action is consumed on a hardware Enter key or the IME
        // DONE action.
        binding.edTeamResultOne.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d("ttt", "onEditorAction: actionId " + actionId);
                Log.d("ttt", "onEditorAction: event " + event);
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE;
            }
        });

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Loads asynchronously into mRewardedAd. If Submit comes before onAdLoaded, showAdsRewardedAd
     * finds null and sends the prediction straight away.
     */
    private void loadRewardedAd() {
        adRequest = new AdRequest.Builder().build();

        // Uses the application instance rather than the activity as the load context, so loading
        // does not depend on the activity field.
        RewardedAd.load(Fanz.getInstance(), "ca-app-pub-0000000000000000/0000000000",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("tttads", loadAdError.toString());
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        Log.d("tttads", "Ad was loaded.");
                    }
                });
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Only the Cancel and Submit buttons register this listener. Any other id falls through the
     * switch without effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;

            case R.id.btn_submit_result:
                Log.d("ttt", "onClick btn_submit_result: ");
                setSubmitResult();
                break;

        }
    }

    /**
     * Loads asynchronously into mInterstitialAd. A failed load leaves it null, so submitting at
     * the middle level sends without an ad.
     */
    private void initAds() {
        adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Fanz.getInstance(),
                "ca-app-pub-0000000000000000/1111111111",
                adRequest,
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
     * At or past the second limit, the prediction is sent only after the rewarded ad closes. If
     * showing fails, mRewardedAd becomes null but nothing is sent; isClick is still true, so the
     * next tap takes the else branch and sends directly.
     */
    void showAdsRewardedAd() {
        if (activity == null) {
            return;
        }

        if (mRewardedAd != null) {
            mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Handle the reward.
                    Log.d("tttads", "The user earned the reward.");
                    int rewardAmount = rewardItem.getAmount();
                    String rewardType = rewardItem.getType();
                }
            });
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.d("tttads", "Ad was clicked.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Log.d("tttads", "Ad dismissed fullscreen content.");

                    // Re-blocks the button before the request, because isClick may have been
                    // re-enabled by an earlier error.
                    isClick = false;
                    setExpectation(String.valueOf(match.getId()),
                            AppShareMethods.getText(binding.edTeamResultOne),
                            AppShareMethods.getText(binding.edTeamResultTow));
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.e("tttads", "Ad failed to show fullscreen content.");
                    mRewardedAd = null;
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
            // No ad is ready, either because loading is still pending, it failed, or the user has
            // a subscription and none was loaded, so the prediction is sent without one.
            Log.d("tttads", "The rewarded ad wasn't ready yet.");
            isClick = false;
            setExpectation(String.valueOf(match.getId()),
                    AppShareMethods.getText(binding.edTeamResultOne),
                    AppShareMethods.getText(binding.edTeamResultTow));
        }
    }


    /**
     * Between the two limits, the prediction is sent when the interstitial is dismissed. The ad is
     * then cleared, so a later retry after an error sends without showing it again.
     */
    void showAdsInterstitialAd() {
        if (activity == null) {
            return;
        }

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
                    Log.d("tttads", "Ad dismissed fullscreen content.");
                    mInterstitialAd = null;

                    isClick = false;
                    setExpectation(String.valueOf(match.getId()),
                            AppShareMethods.getText(binding.edTeamResultOne),
                            AppShareMethods.getText(binding.edTeamResultTow));
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.e("tttads", "Ad failed to show fullscreen content.");
                    // A failed show sends nothing. The next tap finds the ad null and sends
                    // through the else branch.
                    mInterstitialAd = null;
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
            isClick = false;
            setExpectation(String.valueOf(match.getId()),
                    AppShareMethods.getText(binding.edTeamResultOne),
                    AppShareMethods.getText(binding.edTeamResultTow));
        }
    }

    /**
     * Weekly rollover, skipped in edit mode. If the saved Sunday is still ahead, a reset is armed
     * and the date is rewritten. Once today is on or past it and a reset is armed, the count goes
     * to 0, the flag clears and both ad flags are set. Example: armed earlier in the week, the
     * first open after that Sunday resets the count.
     */
    void validateExpectationsAndAds() {
        if (isEdit) {
            return;
        }

        if (TextUtils.isEmpty(AppSharedData.getNextSundayDate())) {
            // First run: there is nothing to compare yet, so only the next Sunday is stored and no
            // reset happens.
            AppSharedData.setNextSundayDate(ToolUtils.getSundayDate());
        } else {
            // The stored date must be in yyyy-MM-dd form. If parsing fails, the exception is only
            // printed and no reset or date rewrite takes place.
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date expireDate = myFormat.parse(AppSharedData.getNextSundayDate());
                Date todayDate = new Date();
                if (todayDate.before(expireDate)) {
                    AppSharedData.setResetExpectations(true);
                    AppSharedData.setNextSundayDate(ToolUtils.getSundayDate());
                } else if (todayDate.equals(expireDate)) {
                    // The reset only runs when it was armed on an earlier open that fell before
                    // the saved Sunday, so reopening afterwards does not zero the count again.
                    if (AppSharedData.isResetExpectations()) {
                        AppSharedData.setWeeklyExpectationsCount(0);
                        AppSharedData.setResetExpectations(false);

                        AppSharedData.setshowAdsInterstitialAdExpectations(true);
                        AppSharedData.setshowAdsRewardedAdExpectations(true);
                    }
                    AppSharedData.setNextSundayDate(ToolUtils.getSundayDate());
                } else {
                    if (AppSharedData.isResetExpectations()) {
                        AppSharedData.setWeeklyExpectationsCount(0);
                        AppSharedData.setResetExpectations(false);

                        AppSharedData.setshowAdsInterstitialAdExpectations(true);
                        AppSharedData.setshowAdsRewardedAdExpectations(true);
                    }
                    AppSharedData.setNextSundayDate(ToolUtils.getSundayDate());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Read again because the count may have just been zeroed. onViewCreated depends on this
        // updated value for the level and ad choice.
        currentExpectation = AppSharedData.getWeeklyExpectationsCount();

        binding.llExpectationsCount.setVisibility(View.VISIBLE);
        // "\\" is one backslash in Java. Example: a count of 5 with a limit of 7 shows "5" beside
        // "/7", or beside "\7" in Arabic.
        binding.tvExpectationsCountTotal.setText((ToolUtils.isArabicLanguage() ? "\\" : "/") + String.valueOf(maxExpectation));
        binding.tvExpectationsCount.setText(String.valueOf(currentExpectation));

        // Uses a strict >, while the ad rows use >=. With a limit of 7, a count of 7 keeps the
        // primary colour and normal icon but already shows the ad rows.
        boolean overMaxExpectation = currentExpectation > maxExpectation;
        binding.tvExpectationsCount.setTextColor(Fanz.getInstance().getColor(overMaxExpectation ? R.color.yellow_FFB700 : R.color.colorPrimary));
        binding.imgMatche.setBackgroundResource(overMaxExpectation ? R.drawable.ic_matches_leagues_full : R.drawable.ic_matches_full);

        // Both rows appear only for users without a subscription at or past the limit. The else
        // branch hides llShowAdsExpect only and leaves llremoveAds as it is.
        if (currentExpectation >= maxExpectation) {
            if (AppSharedData.getUserData().getUser().getSubscription() == null) {
                binding.llShowAdsExpect.setVisibility(View.VISIBLE);
                binding.llremoveAds.setVisibility(View.VISIBLE);
            }
        } else {
            binding.llShowAdsExpect.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismissKeyboard() {
        // Called by the score fields. From now on, Back closes the sheet.
        isKeyboardShowing = false;
    }

    @Override
    public void onResume() {
        // Changes the dialog window attributes object to full width and content height before
        // super.onResume; the width read from the display is not used.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        WindowManager wm = getActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        super.onResume();

        // Back is always consumed. It only closes the sheet when isKeyboardShowing is false, which
        // dismissKeyboard sets once Back has put the keyboard away from a score field.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (!isKeyboardShowing) dismiss();
                return true;
            } else {
                return false;
            }
        });
    }

    /**
     * Checks the home field first and then the away field, reporting only the first empty one. An
     * error shows a red status, shakes the field and vibrates for 500 ms when a Vibrator is
     * available.
     */
    private void setSubmitResult() {
        Vibrator vibrator = null;
        if (getActivity() != null) {
            vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        }

        binding.edTeamResultOne.setError(null);
        binding.edTeamResultTow.setError(null);

        // The message is built from the team name, and the Arabic-language branch uses its own
        // fixed prefix. setStatus also sets isClick back to true.
        if (AppShareMethods.isEmptyEditText(binding.edTeamResultOne)) {
            if (ToolUtils.isArabicLanguage()) {
                setStatus(" \u0627\u062f\u062e\u0644 \u0646\u062a\u064a\u062c\u0629 " + match.getHomeTeam().getName(), R.color.red_80BD3131);
            } else {
                setStatus("Enter " + match.getHomeTeam().getName() + " result", R.color.red_80BD3131);
            }
            Animation shakeAnimation = AnimationUtils.loadAnimation(Fanz.getInstance(), R.anim.shake);
            shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            binding.edTeamResultOne.startAnimation(shakeAnimation);

            if (vibrator != null) {
                vibrator.vibrate(500); // for 500 ms
            }

        } else if (AppShareMethods.isEmptyEditText(binding.edTeamResultTow)) {
            if (ToolUtils.isArabicLanguage()) {
                setStatus(" \u0627\u062f\u062e\u0644 \u0646\u062a\u064a\u062c\u0629 " + match.getAwayTeam().getName(), R.color.red_80BD3131);
            } else {
                setStatus("Enter " + match.getAwayTeam().getName() + " result", R.color.red_80BD3131);
            }

            // The away field uses the shake_w animation, and it also hides the status when the
            // animation ends, in addition to setStatus's one-second timer.
            Animation shakeAnimation = AnimationUtils.loadAnimation(Fanz.getInstance(), R.anim.shake_w);
            shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    binding.txtStatus.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            binding.edTeamResultTow.startAnimation(shakeAnimation);

            if (vibrator != null) {
                vibrator.vibrate(500);
            }
        } else {

            // Nothing happens when the Listener is missing or a send or ad is already in progress.
            // The ad choice uses the same limits as onViewCreated.
            if (mListener != null && isClick) {
                //--------------------- Validate expectation ------------
                //currentExpectation <<>> maxExpectation || maxExpectationOther
                boolean maxReached = currentExpectation >= maxExpectation;

                // This branch does not check for a subscription or edit mode. For a subscriber no
                // ad was preloaded, so the show methods find null and send directly.
                if (maxReached) {
                    if (currentExpectation < maxExpectationOther) {
                        showAdsInterstitialAd();
                    } else {
                        showAdsRewardedAd();
                    }

                } else {
                    isClick = false;
                    setExpectation(String.valueOf(match.getId()),
                            AppShareMethods.getText(binding.edTeamResultOne),
                            AppShareMethods.getText(binding.edTeamResultTow));
                }
                Log.e("tvtvt", "setSubmitResult: " + currentExpectation);
            }
        }


    }

    /**
     * Runs only when the device reports a network connection, and shows the loading view for the
     * duration of the request. On success it passes the current field texts, not the arguments, to
     * the Listener, adds one to the weekly count for a new prediction and dismisses the sheet.
     */
    public void setExpectation(String fixtureId, String resultOne, String resultTwo) {
        if (ToolUtils.isNetworkConnected()) {
            ArrayMap<String, Object> map = new ArrayMap<>();
            binding.loading.setVisibility(View.VISIBLE);
            map.put("fixture_id", fixtureId);
            map.put("result_one", resultOne);
            map.put("result_two", resultTwo);
            // 0 in edit mode. Otherwise 1 to 3, as chosen in onViewCreated.
            map.put("level", expectationLevel);

            Log.d("tttt", "setExpectation: " + map.toString());
            NetworkShared.getAsp().getFanzApi().setExpectation(map, new RequestListenerMsg<Expectation>() {
                        @Override
                        public void onSuccess(Expectation expectation, String msg) {
                            binding.loading.setVisibility(View.GONE);
                            mListener.onItemSelected(match.getId(),
                                    AppShareMethods.getText(binding.edTeamResultOne),
                                    AppShareMethods.getText(binding.edTeamResultTow),
                                    expectation,
                                    position,
                                    isEdit
                            );
                            if (!isEdit) {
                                AppSharedData.setWeeklyExpectationsCount((AppSharedData.getWeeklyExpectationsCount() + 1));
                            }
                            dismiss();
                        }

                        @Override
                        public void onFail(String msg, int code) {
                            // Ignores the result when the fragment is no longer attached, because
                            // the code below touches views and getActivity.
                            if (!isAdded()) return;
                            // On 401 the token is refreshed and the same three values are sent
                            // again, with the loading view still shown. If the refresh fails, only
                            // a status is shown and the loading view stays visible.
                            if (code == 401) {

                                ToolUtils.refreshToken(getActivity(), new onRefreshListener() {
                                    @Override
                                    public void onSuccess() {
                                        setExpectation(fixtureId,
                                                resultOne,
                                                resultTwo);
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        if (!isAdded()) return;
                                        setStatus(msg, R.color.red_80BD3131);
                                    }
                                });

                            } else {
                                // Any other failure hides the loading view. setStatus re-enables
                                // Submit so the user can retry.
                                binding.loading.setVisibility(View.GONE);
                                setStatus(msg, R.color.red_80BD3131);
                            }
                        }

                    }
            );
        } else {
            binding.loading.setVisibility(View.GONE);
            // Offline: no request is made, and the message re-enables Submit through setStatus.
            setStatus(getActivity().getString(R.string.noInternetConnection), R.color.red_80BD3131);

        }
    }


    /**
     * Besides showing the message, this is the only place that sets isClick back to true, so every
     * error path lets the user submit again.
     */
    void setStatus(String msg, int color) {
        isClick = true;
        binding.txtStatus.setVisibility(View.VISIBLE);
        binding.txtStatus.setTextColor(ContextCompat.getColor(requireContext(), color));
        binding.txtStatus.setText(msg);
        // A one-second timer hides the message. The 500 ms ticks do nothing.
        new CountDownTimer(1000, 500) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                binding.txtStatus.setVisibility(View.GONE);
            }
        }.start();
    }


    //In App Reviw

    public void requestReviewInfo() {
        // Needs the activity to create the ReviewManager. A successful task stores reviewInfo for
        // showReviewFlow, and a failure shows a toast.
        if (activity != null) {
            manager = ReviewManagerFactory.create(activity);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    reviewInfo = task.getResult();
                } else {
                    Toast.makeText(activity, getText(R.string.reviewinfo_not_received), Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    public void showReviewFlow() {
        if (activity != null) {
            // Works only after requestReviewInfo has succeeded, since both manager and reviewInfo
            // come from it. The sheet is dismissed when the review flow completes.
            if (reviewInfo != null) {
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);

                flow.addOnCompleteListener(task -> dismiss());

            }
        }
    }

    /**
     * Shows the premium subscription sheet on top of this one through the activity's fragment
     * manager. Its callbacks here only log the selection, so this sheet's ad state does not
     * change.
     */
    public void setPremiumSubscriptions() {
        if (getActivity() == null){
            return;
        }

        BottomSheetPremiumSubscriptionsFinally subscriptionsFragment = BottomSheetPremiumSubscriptionsFinally.newInstance(getActivity(),
                new BottomSheetPremiumSubscriptionsFinally.Listener() {
                    @Override
                    public void onItemSelected(int item) {
                        Log.e("TAG", "onItemSelected:" + item);
                    }

                    @Override
                    public void cancel() {

                    }

                });

        subscriptionsFragment.show(getActivity().getSupportFragmentManager(),
                "BottomSheetPremiumSubscriptionsFinally");
    }
}
