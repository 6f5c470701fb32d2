/*
 * Shows one challenge's details in a bottom sheet: title, description, coin reward, up to three
 * winner photos, a top-three podium, a leaderboard list, a two-column grid of related challenges
 * and an optional terms block. newInstance stores the challenge as a Serializable argument, and
 * onViewCreated reads it back and fills every view from it. The activity and listener arrive
 * through the constructor as plain fields. The go button notifies the listener and closes the
 * sheet. Tapping the user's own leaderboard row opens their profile.
 */
package com.sellelia.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sellelia.R;
import com.sellelia.databinding.FragmentBottomDetailsChallengeBinding;
import com.sellelia.feature.main.activitys.home.view.MainActivity;
import com.sellelia.feature.main.fragments.challenges.adapter.ChallengesAdapter;
import com.sellelia.feature.main.fragments.challenges.fragments.leaderboard_tab.adapter.LeaderBoardItemsAdapter;
import com.sellelia.network.asp.model.Challenges;
import com.sellelia.network.asp.model.leaders.ListsItemLeaders;
import com.sellelia.network.asp.model.leaders.ResponseDetailsChallenge;
import com.sellelia.network.asp.model.leaders.TopLeadersItem;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.ToolUtils;
import com.sellelia.utils.ToolsUtilsKotlin;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetDetailsChallenge extends BottomSheetDialogFragment implements LeaderBoardItemsAdapter.OnItemClickListener, ChallengesAdapter.OnItemClickListener {

    private LeaderBoardItemsAdapter leaderBoardItemsAdapter;
    private FragmentBottomDetailsChallengeBinding binding;
    /**
     * Challenge read from the arguments in onViewCreated; it stays null until then, and if it is
     * still null the views are left unfilled.
     */
    private ResponseDetailsChallenge item;
    /**
     * Used only to load the winner photos, and it is null when the fragment was built with the
     * no-argument constructor.
     */
    private Activity activity;
    private boolean myItems = false;
    /**
     * Set by the constructor and cleared in onDetach, so every use checks it for null first.
     */
    private Listener mListener;
    private ChallengesAdapter challengesAdapter;

    /**
     * Used when the framework recreates the fragment; activity and listener then stay null, since
     * only the arguments Bundle is restored.
     */
    public BottomSheetDetailsChallenge() {
    }

    public BottomSheetDetailsChallenge(Activity activity, Listener mListener) {
        this.activity = activity;
        this.mListener = mListener;
    }


    /**
     * Stores the challenge under the same key that onViewCreated reads; the two keys must match or
     * the sheet shows nothing.
     */
    public static BottomSheetDetailsChallenge newInstance(ResponseDetailsChallenge item, Activity activity, Listener listener) {
        BottomSheetDetailsChallenge fragment = new BottomSheetDetailsChallenge(activity, listener);
        Bundle args = new Bundle();
        args.putSerializable("productsKey", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called here and not
        // in onCreateView.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBottomDetailsChallengeBinding.inflate(getLayoutInflater());
        setCancelable(true);
        // The listener runs after the dialog is shown, once the design_bottom_sheet frame exists;
        // forcing STATE_EXPANDED opens the sheet fully instead of at its peek height.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // With no arguments or a missing entry, the method returns before any adapter is attached,
        // and the layout keeps its defaults.
        if (getArguments() != null)
            item = (ResponseDetailsChallenge) getArguments().getSerializable("productsKey");
        if (item == null) return;

        // Leaderboard rows stack vertically, and their clicks come back to onItemClick(Integer,
        // ListsItemLeaders).
        leaderBoardItemsAdapter = new LeaderBoardItemsAdapter(getActivity(), 103, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recyLeaderboard.setLayoutManager(linearLayoutManager);
        binding.recyLeaderboard.setAdapter(leaderBoardItemsAdapter);

        // Related challenges fill a two-column grid, and their clicks reach onItemClick(Integer,
        // Challenges).
        challengesAdapter = new ChallengesAdapter(getActivity(), 102, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        binding.recy.setLayoutManager(gridLayoutManager);
        binding.recy.setAdapter(challengesAdapter);

        // The listener is notified before dismissing, and dismiss runs even when the listener is
        // null.
        binding.btnGoTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onItemSelected();
                dismiss();
            }
        });

        // Winner photos fill the first, second and third slots by index, with shrinking sizes.
        // With fewer than three entries, get throws at the first missing index, the catch logs it,
        // and the slots already set keep their images. For example, two winners fill two slots,
        // then get(2) throws.
        if (item.getWinners() != null && !item.getWinners().isEmpty())
            try {
                if (item.getWinners().get(0) != null)
                    ToolUtils.setFitCenterImgWithProgressRounded(activity, item.getWinners().get(0), binding.imgUserFirstTop, binding.progressUserFirstTop, R.drawable.profile_pic, R.dimen.x35dp);
                if (item.getWinners().get(1) != null)
                    ToolUtils.setFitCenterImgWithProgressRounded(activity, item.getWinners().get(1), binding.imgUserSecondTop, binding.progressUserSecondTop, R.drawable.profile_pic, R.dimen.x30dp);
                if (item.getWinners().get(2) != null)
                    ToolUtils.setFitCenterImgWithProgressRounded(activity, item.getWinners().get(2), binding.imgUserThirdTop, binding.progressUserThirdTop, R.drawable.profile_pic, R.dimen.x20dp);
            } catch (Exception e) {
                Log.d("TAG", "onViewCreated: " + e.getMessage());
            }

        // The podium follows the same pattern: each slot needs a non-null entry and user. A list
        // shorter than three throws at the missing index and leaves the later slots unfilled. Coin
        // counts go through prettyFormat and then ToolUtils.convertToEngNo.
        try {
            if (!item.getTopLeaders().isEmpty()) {
                if (item.getTopLeaders().get(0) != null && item.getTopLeaders().get(0).getUser() != null) {
                    ToolUtils.setFitCenterImgWithProgressRounded(requireActivity(), item.getTopLeaders().get(0).getUser().getPhoto(), binding.imgUserFirst, binding.progressUserFirst, R.drawable.profile_pic, R.dimen.x25dp);
                    binding.tvNameFirst.setText(item.getTopLeaders().get(0).getUser().getName());
                    binding.tvPointFirst.setText(String.valueOf(item.getTopLeaders().get(0).getTotalPoints()));
                    binding.tvContCoinFirst.setText(ToolUtils.convertToEngNo(new ToolsUtilsKotlin().prettyFormat(item.getTopLeaders().get(0).getUser().getBagCoins())));
                }
                if (item.getTopLeaders().get(1) != null && item.getTopLeaders().get(1).getUser() != null) {
                    ToolUtils.setFitCenterImgWithProgressRounded(requireActivity(), item.getTopLeaders().get(1).getUser().getPhoto(), binding.imgUserSecond, binding.progressUserSecond, R.drawable.profile_pic, R.dimen.x25dp);
                    binding.tvNameSecond.setText(item.getTopLeaders().get(1).getUser().getName());
                    binding.tvPointSecond.setText(String.valueOf(item.getTopLeaders().get(1).getTotalPoints()));
                    binding.tvContCoinSecond.setText(ToolUtils.convertToEngNo(new ToolsUtilsKotlin().prettyFormat(item.getTopLeaders().get(1).getUser().getBagCoins())));

                }
                if (item.getTopLeaders().get(2) != null && item.getTopLeaders().get(2).getUser() != null) {
                    ToolUtils.setFitCenterImgWithProgressRounded(requireActivity(), item.getTopLeaders().get(2).getUser().getPhoto(), binding.imgUserThird, binding.progressUserThird, R.drawable.profile_pic, R.dimen.x25dp);
                    binding.tvNameThird.setText(item.getTopLeaders().get(2).getUser().getName());
                    binding.tvPointThird.setText(String.valueOf(item.getTopLeaders().get(2).getTotalPoints()));
                    binding.tvContCoinThird.setText(ToolUtils.convertToEngNo(new ToolsUtilsKotlin().prettyFormat(item.getTopLeaders().get(2).getUser().getBagCoins())));
                }
            }
        } catch (Exception e) {
            Log.d("TAG", "onViewCreated: " + e.getMessage());
        }

        // The leaderboard adapter gets data only when the list has rows.
        if (!item.getList().isEmpty()) {
            leaderBoardItemsAdapter.setData(item.getList());
        }
        // When related challenges exist, the loading view is hidden and the grid is shown;
        // otherwise both stay as the layout defines them.
        if (item != null && !item.getChallenges().isEmpty()) {
            showProgressData(false);
            challengesAdapter.setData(item.getChallenges());
            binding.recy.setVisibility(View.VISIBLE);
        }

        binding.tvTitle.setText(item.getName());
        binding.tvDescription.setText(item.getDescription());
        binding.tvCoin.setText(ToolUtils.convertToEngNo(new ToolsUtilsKotlin().prettyFormat(item.getCoins())));

        // An empty terms string hides the whole terms block.
        if (item.getWeekWinnerTerms().isEmpty())
            binding.llTerm.setVisibility(View.GONE);
        else {
            binding.llTerm.setVisibility(View.VISIBLE);
            binding.tvTermsConditions.setText(item.getWeekWinnerTerms());
            // Collapse long terms to three lines with a "more" toggle once the text is laid out
            binding.tvTermsConditions.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("tttxxx", "tvTermsConditions.getLineCount(): " + binding.tvTermsConditions.getLineCount());

                    // getLineCount is only meaningful after layout, hence the post. For example,
                    // five laid-out lines are clipped to three and the toggle is shown; three or
                    // fewer lines hide the toggle.
                    if (binding.tvTermsConditions.getLineCount() > 3) {
                        binding.tvTermsConditions.setLines(3);
                        binding.llMoreTermsConditions.setVisibility(View.VISIBLE);
                        binding.llMoreTermsConditions.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reads the line count of the laid-out text and shows that many
                                // lines. The toggle then hides itself, so the text cannot collapse
                                // again.
                                int numLines = binding.tvTermsConditions.getLineCount();
                                binding.tvTermsConditions.setLines(numLines);

                                binding.llMoreTermsConditions.setVisibility(View.GONE);
                            }
                        });

                    } else binding.llMoreTermsConditions.setVisibility(View.GONE);
                }
            });
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener here stops a detached sheet from calling back into its host.
        mListener = null;
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public void onDeleteClick(int position, ListsItemLeaders challenges) {

    }

    @Override
    public void onItemClick(Integer position, ListsItemLeaders item) {
        // Only the signed-in user's own row reacts: with user data present and matching ids, it
        // asks the host for the profile and closes; other rows do nothing. The cast requires the
        // host activity to be MainActivity.
        if (AppSharedData.getUserData() != null && AppSharedData.getUserId() == item.getUser().getId()) {
            if (getActivity() != null)
                ((MainActivity) getActivity()).goToProfile();

            dismiss();
        }
    }

    @Override
    public void onItemClick(Integer position, Challenges challenges) {

    }

    @Override
    public void onResume() {

        // The window is sized before super.onResume to 85% of the display width, so a
        // 1080-pixel-wide display gives 918, while the height wraps the content.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutParams);
        setCancelable(true);

        super.onResume();

        // The back key closes the sheet and returns true, which consumes the event.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            }
            return false;
        });
    }

    /**
     * Callback to the host; this class only ever calls onItemSelected, from the go button.
     */
    public interface Listener {
        void cancel();

        void onItemSelected();
    }

    /**
     * This class only ever passes false, once related challenges are present.
     */
    private void showProgressData(boolean isVisible) {
        binding.loading.setVisibility(isVisible ? View.VISIBLE : View.GONE);

    }
}
