/*
 * Shows the signed-in user's profile screen: the header, a subscription badge, level progress,
 * expectation, rank, points and coins stats, and a tab that switches between an overview and a
 * players grid. The binding is inflated once and kept, while each call to provideYourFragmentView
 * makes a new ProfilePresenter and asks it for user info. Replies come back through setUserData,
 * setDataPlayersToView, showProgressData and the error methods. setUserData caches and broadcasts
 * the balance it receives, while setUsersBalance takes a balance from outside, writes it into the
 * cached user data and redraws the level area.
 */
package com.sellelia.feature.main.fragments.profile.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sellelia.R;
import com.sellelia.databinding.FragmentProfileBinding;
import com.sellelia.feature.base.view.BaseFragment;
import com.sellelia.feature.main.activitys.home.view.MainActivity;
import com.sellelia.feature.main.fragments.profile.adapter.PlayersItemsAdapter;
import com.sellelia.feature.main.fragments.profile.presenter.ProfilePresenter;
import com.sellelia.network.asp.model.Player;
import com.sellelia.network.asp.model.UserData;
import com.sellelia.network.asp.model.UserResponse;
import com.sellelia.network.asp.model.UsersBalance;
import com.sellelia.network.asp.model.subscription.SubscriptionUser;
import com.sellelia.utils.ActivityBuffer;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.DialogUtils;
import com.sellelia.utils.ToolUtils;
import com.sellelia.utils.ToolsUtilsKotlin;
import com.sellelia.utils.dialog.BottomSheetEditProfile;
import com.sellelia.utils.dialog.BottomSheetPremiumSubscriptionsMyPlanFinally;
import com.robinhood.ticker.TickerView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Both players grids report taps here, but the delete and item click callbacks do nothing.
 */
public class ProfileFragment extends BaseFragment implements ProfileView, PlayersItemsAdapter.OnItemClickListener {

    /**
     * Survives onDestroyView, so on the next view request the same layout, listeners and adapters
     * are reused instead of rebuilt.
     */
    private FragmentProfileBinding binding;
    private ProfilePresenter presenter;

    /**
     * playersAdapter fills the horizontal strip from the players inside the user reply, while
     * playersAdapterall fills the Players tab grid from setDataPlayersToView.
     */
    private PlayersItemsAdapter playersAdapter, playersAdapterall;
    private GridLayoutManager gridLayoutManager, gridLayoutManagerAll;

    private int fromWhere;
    /**
     * True while the overview tab is showing; the scroll listener swaps the headers only while
     * this holds.
     */
    private boolean isOverview = true;

    /**
     * Puts the bundle in the fragment arguments so the system can restore it when it recreates the
     * fragment.
     */
    public static ProfileFragment newInstance(Bundle bundle) {
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept binding means the view is being recreated after onDestroyView destroyed the old
        // presenter, so only a fresh presenter and a new user info request are needed.
        if (binding != null) {
            initPresenter();
        } else {
            binding = FragmentProfileBinding.inflate(getLayoutInflater());
            initPresenter();
            initView();
            initAdapter();
        }
        return binding.getRoot();
    }

    private void initAdapter() {

        // A one-span horizontal grid lays the user's players out in a single sideways row.
        playersAdapter = new PlayersItemsAdapter(getActivityNullSafety(), 7, this);
        binding.recyPlayers.setItemAnimator(new DefaultItemAnimator());
        gridLayoutManager = new GridLayoutManager(getActivityNullSafety(), 1, GridLayoutManager.HORIZONTAL, false);
        binding.recyPlayers.setLayoutManager(gridLayoutManager);
        binding.recyPlayers.setAdapter(playersAdapter);

        playersAdapterall = new PlayersItemsAdapter(getActivityNullSafety(), 77, this);
        binding.recyPlayersVertical.setItemAnimator(new DefaultItemAnimator());
        // Two columns, vertical, for the full players list in the Players tab.
        gridLayoutManagerAll = new GridLayoutManager(requireActivity(), 2);
        binding.recyPlayersVertical.setLayoutManager(gridLayoutManagerAll);
        binding.recyPlayersVertical.setAdapter(playersAdapterall);


    }

    private void initPresenter() {
        // getUserInfo starts the request whose reply arrives in setUserData.
        presenter = new ProfilePresenter(getActivity(), this);
        presenter.getUserInfo();
        // Scrolling stays locked while the page shows placeholders, and the last part of
        // setUserData unlocks it.
        binding.layoutData.setScrollingEnabled(false);
    }

    private void initView() {
        // With no cached user the points ticker and level points text show zero instead of staying
        // empty.
        if (AppSharedData.getUserData() == null) {
            binding.tvPts.setText(String.valueOf(0));
            binding.tvTextCoin.setText(String.format(Locale.ENGLISH, getString(R.string.tv_textcoin), ToolUtils.convertToEngNo(ToolUtils.formatNumber0(0L))));

        }
        // In Arabic the screen reads right to left, so each rounded-corner background is swapped
        // for its mirror and the coin text is forced right to left.
        if (ToolUtils.isArabicLanguage()) {
            binding.llBtmRoot.setBackgroundResource(R.drawable.bg_left_corner_white);
            binding.llNotifications.setBackgroundResource(R.drawable.bg_right_corner_white);
            binding.tvTextCoin.setTextDirection(View.TEXT_DIRECTION_RTL);
            binding.lltvAllTime.setBackgroundResource(R.drawable.bg_left_bottom_corner_colorprimary);
            binding.lltvAllTime2.setBackgroundResource(R.drawable.bg_left_bottom_corner_colorprimary);
            binding.lltvThisWeek.setBackgroundResource(R.drawable.bg_right_bottom_corner_yellow);
            binding.lltvThisWeek2.setBackgroundResource(R.drawable.bg_right_bottom_corner_yellow);
        } else {
            binding.llBtmRoot.setBackgroundResource(R.drawable.bg_right_corner_white);
            binding.llNotifications.setBackgroundResource(R.drawable.bg_left_corner_white);
            binding.lltvAllTime.setBackgroundResource(R.drawable.bg_right_bottom_corner_colorprimary);
            binding.lltvAllTime2.setBackgroundResource(R.drawable.bg_right_bottom_corner_colorprimary);
            binding.lltvThisWeek.setBackgroundResource(R.drawable.bg_left_bottom_corner_yellow);
            binding.lltvThisWeek2.setBackgroundResource(R.drawable.bg_left_bottom_corner_yellow);
        }
        // Called only from initView, so listeners are attached once per inflated binding.
        initListener();
    }

    private void initListener() {
        binding.llPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The premium row does nothing until a user reply has been cached.
                if (AppSharedData.getUserData() != null) {
                    setPremiumSubscriptionsMyPlan(AppSharedData.getUserData().getUser().getSubscription());
                }
            }
        });

        // Makes the overview the starting tab before any tab is tapped.
        showOverview();
        binding.imgProfileEdit.setOnClickListener(view -> setEditProfile());
        binding.frImage.setOnClickListener(view -> setEditProfile());

        binding.lltvOverview.setOnClickListener(view -> showOverview());

        binding.llTvPlayers.setOnClickListener(view -> showPlayers());
        binding.tvALLPlayers.setOnClickListener(view -> showPlayers());
        binding.layoutData.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is a scroll offset in pixels: below 1470 the second header shows
                // and the first is GONE, and at 1470 or more they swap. For example, scrollY 1500
                // shows llheder. The second header goes INVISIBLE rather than GONE, so it keeps
                // its space.
                if (isOverview) {
                    if (scrollY < 1470) {
                        binding.llheder.setVisibility(View.GONE);
                        binding.llheder.setAlpha(0);
                        binding.llheder2.setVisibility(View.VISIBLE);
                        binding.llheder2.setAlpha(1);
                    } else {
                        binding.llheder.setVisibility(View.VISIBLE);
                        binding.llheder.setAlpha(1);
                        binding.llheder2.setVisibility(View.INVISIBLE);
                        binding.llheder2.setAlpha(0);
                    }
                }

            }
        });




    }

    private void showPlayers() {
        // Each tap on the Players tab asks for page 1 again; the list arrives in
        // setDataPlayersToView. Clearing isOverview freezes the headers in their current state.
        presenter.getPlayers(1);
        isOverview = false;
        binding.llOverview.setVisibility(View.GONE);
        binding.llplayers.setVisibility(View.VISIBLE);

        binding.txtPlayers.setTextColor(getColorFromR(R.color.yellow_FFB700));
        binding.txtOverview.setTextColor(getColorFromR(R.color.match_tab_unselected));
    }

    /**
     * Switching back only changes visibility and tab colours and does not fetch anything.
     */
    private void showOverview() {
        isOverview = true;
        binding.llOverview.setVisibility(View.VISIBLE);
        binding.llplayers.setVisibility(View.GONE);

        binding.txtPlayers.setTextColor(getColorFromR(R.color.match_tab_unselected));
        binding.txtOverview.setTextColor(getColorFromR(R.color.yellow_FFB700));


    }

    @Override
    public void showErrorMessage(String msg) {
        // Nothing is shown once detached, and the cast means the host activity must be a
        // MainActivity.
        if (getActivity() == null) return;
        ((MainActivity) getActivity()).showErrorMessage(msg);
    }


    @Override
    public void showProgressData(boolean isShow) {
        binding.loading.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserData(UserData data) {

        // The same type title labels both the this-week stats block and its header copy.
        binding.tvThisWeek.setText(data.getTypeTitle());
        binding.tvHederThisWeek.setText(data.getTypeTitle());

        // With no subscription both the premium icon and the premium row are hidden. Otherwise the
        // plan's image, icon and subtitle are shown, with the plan word placed before the subtitle
        // in Arabic and after it otherwise.
        if (data.getSubscription() == null) {
            binding.imgPremium.setVisibility(View.GONE);
            binding.llPremium.setVisibility(View.GONE);
        } else {
            binding.imgPremium.setVisibility(View.VISIBLE);
            binding.llPremium.setVisibility(View.VISIBLE);
            ToolUtils.setImgWithProgress(getActivity(), data.getSubscription().getPlan().getSubscriptionTypeObject().getImage(), binding.imgBronze);
            ToolUtils.setImgWithProgress(getActivity(), data.getSubscription().getPlan().getSubscriptionTypeObject().getIcon(), binding.imgPremium);
            if (AppSharedData.isArabic()) {
                binding.tvDetailsPremium.setText(getString(R.string.tv_plan) + " " + data.getSubscription().getPlan().getSubscriptionTypeObject().getSubTitle());
            } else {
                binding.tvDetailsPremium.setText(data.getSubscription().getPlan().getSubscriptionTypeObject().getSubTitle() + " " + getString(R.string.tv_plan));
            }


        }

        //Players
        if (data.getPlayers() != null) {
            // A null list leaves the players section as it was, while an empty list hides both its
            // title and its row.
            if (data.getPlayers().size() == 0) {
                binding.lltvPlayers.setVisibility(View.GONE);
                binding.llrecyPlayers.setVisibility(View.GONE);
            } else {
                binding.lltvPlayers.setVisibility(View.VISIBLE);
                binding.llrecyPlayers.setVisibility(View.VISIBLE);
                playersAdapter.setData(data.getPlayers());
            }
        }


        // The balance is copied field by field into the other UsersBalance type, cached in
        // AppSharedData, and then broadcast under the key usersBalance_firebase.
        UsersBalance userBalance = data.getUserBalance();
        if (userBalance != null) {
            com.sellelia.network.asp.model.tes.fbnewabu.UsersBalance usersBalancefb = new com.sellelia.network.asp.model.tes.fbnewabu.UsersBalance();
            usersBalancefb.setCoins(userBalance.getCoins());
            usersBalancefb.setProgress(userBalance.getProgress());
            usersBalancefb.setLevels(userBalance.getLevels());
            usersBalancefb.setLevel_points(userBalance.getLevel_points());
            usersBalancefb.setPoints(userBalance.getPoints());
            AppSharedData.setUsersBalance(usersBalancefb);


            // The broadcast and the string lookup need an Activity, so this part runs inside the
            // runnable that getActivityBuffer().safely hands one to.
            getActivityBuffer().safely(new ActivityBuffer.IRunnable() {
                @Override
                public void run(Activity activity) {

                    ToolUtils.sendBroadcastInApp(activity, "usersBalance_firebase", usersBalancefb);

                    // The full-progress marker shows only when points are exactly zero.
                    if (data.getUserBalance().getPoints() == 0) {
                        binding.progressFull.setVisibility(View.VISIBLE);
                    } else {
                        binding.progressFull.setVisibility(View.GONE);
                    }

                    binding.tvLevel.setText(String.valueOf(data.getUserBalance().getLevels()));

                    binding.progressBar.setMax(100);
                    // Progress is read as a fraction scaled to the bar's max of 100. For example,
                    // 0.42 animates from 0 to 42 over 1000 ms, and the int cast truncates, so
                    // 0.999 stops at 99.
                    ValueAnimator animator = ValueAnimator.ofInt(0, (int) (data.getUserBalance().getProgress() * 100));
                    animator.setDuration(1000);
                    animator.addUpdateListener(animation -> {
                        binding.progressBar.setProgress((Integer) animation.getAnimatedValue());
                    });
                    animator.start();

                    // The ticker rolls digits upward when the points value changes.
                    binding.tvPts.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);
                    binding.tvPts.setText(ToolUtils.formatNumber(String.valueOf(data.getUserBalance().getPoints())));
                    binding.tvTextCoin.setText(String.format(Locale.ENGLISH, activity.getString(R.string.tv_textcoin), ToolUtils.convertToEngNo(new ToolsUtilsKotlin().prettyFormat(data.getUserBalance().getLevel_points()))));
                }
            });


        }

        // Unlocks the scrolling that initPresenter disabled, now that real data is on screen.
        binding.layoutData.setScrollingEnabled(true);

        binding.tvName.setText(data.getName());
        // Locale.ENGLISH keeps the formatting from being localized; the username is shown with an
        // @ prefix.
        binding.tvUserName.setText(String.format(Locale.ENGLISH, "@%s", data.getUsername()));


        getActivityBuffer().safely(new ActivityBuffer.IRunnable() {
            @Override
            public void run(Activity activity) {
                // The photo is centre-cropped and then given rounded corners sized from the x25dp
                // dimension, with profile_pic as both placeholder and error image.
                Glide.with(activity).load(data.getPhoto()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(ToolUtils.getXdimen(activity, R.dimen.x25dp))))
                        .placeholder(R.drawable.profile_pic)
                        .error(R.drawable.profile_pic)
                        .into(binding.imageUser);
            }
        });

        // Expectations, rank, points and coins are read without null checks, so the reply must
        // carry all four.
        binding.tvAllTimeExp.setText(ToolUtils.convertToEngNo(String.valueOf(data.getExpectations().getAllTime())));
        // The total is prefixed by a separator, a backslash in Arabic and a slash otherwise. For
        // example, 12 of 30 shows as 12 and /30.
        binding.tvAllTimeExpTotal.setText((ToolUtils.isArabicLanguage() ? "\\" : "/") + ToolUtils.convertToEngNo(String.valueOf(data.getExpectations().getAllTimeTotal())));
        binding.tvRateAllTime.setText(String.valueOf(data.getExpectations().getAllTimePercent()));

        binding.tvThisWeekExp.setText(ToolUtils.convertToEngNo(String.valueOf(data.getExpectations().getThisWeek())));
        binding.tvThisWeekExpTotal.setText((ToolUtils.isArabicLanguage() ? "\\" : "/") + ToolUtils.convertToEngNo(String.valueOf(data.getExpectations().getThisWeekTotal())));
        binding.tvRateThisWeek.setText(String.valueOf(data.getExpectations().getThisWeekPercent()));

        binding.tvRankThisWeek.setText(ToolUtils.convertToEngNo(new ToolsUtilsKotlin().prettyFormat(data.getRank().getThisWeek())));
        binding.tvRankAllTime.setText(ToolUtils.convertToEngNo(new ToolsUtilsKotlin().prettyFormat(data.getRank().getAllTime())));

        binding.tvPointsThisWeek.setText(ToolUtils.convertToEngNo(new ToolsUtilsKotlin().prettyFormat(data.getPoints().getThisWeek())));
        binding.tvPointsAllTime.setText(ToolUtils.convertToEngNo(new ToolsUtilsKotlin().prettyFormat(data.getPoints().getAllTime())));

        binding.tvCoinsThisWeek.setText(ToolUtils.convertToEngNo(new ToolsUtilsKotlin().prettyFormat(data.getCoins().getThisWeek())));
        binding.tvCoinsAllTime.setText(ToolUtils.convertToEngNo(new ToolsUtilsKotlin().prettyFormat(data.getCoins().getAllTime())));
    }


    @Override
    public void setDataPlayersToView(int page, ArrayList<Player> players) {
        // An empty page shows 0 and leaves the grid with its previous contents. Otherwise the
        // count shown is the size of the list just delivered.
        if (players.size() == 0) {
            binding.tvCont.setText("0");
        } else {
            binding.tvCont.setText(String.valueOf(players.size()));
            playersAdapterall.setData(players);
        }
    }

    @Override
    public void onDeleteClick(int position, Player data) {

    }

    @Override
    public void onItemClick(Integer position, Player data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("//tttoo", "onDestroy: ");

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply that arrives once the view is gone is dropped; initPresenter makes a new
        // presenter when the view comes back.
        presenter.onDestroy();
    }


    private void setEditProfile() {
        // Does nothing until user data is cached, as the premium row.
        if (AppSharedData.getUserData() == null) return;
        // The sheet is built from the user held in the cached response.
        BottomSheetEditProfile sheet = BottomSheetEditProfile.newInstance(AppSharedData.getUserData().getUser());
        sheet.setListener(new BottomSheetEditProfile.Listener() {
            @Override
            public void onItemSelected(String email, String facebook, boolean isSubscribe) {
            }

            @Override
            public void cancel() {
                // On cancel the screen is redrawn from whatever user is cached at that moment.
                setUserData(AppSharedData.getUserData().getUser());
            }
        });
        sheet.show(getActivityNullSafety().getSupportFragmentManager(), "BottomSheetEditProfile");
    }

    @Override
    public void sendBroadcastInApp(String key, Object value) {

    }


    @Override
    public void showErrorDialog(String message, String okMsg, String cancelMsg, String action) {
        // Any exception thrown while scheduling the dialog is logged rather than passed on. The
        // dialog's title is the alert string.
        try {
            getActivityBuffer().safely(new ActivityBuffer.IRunnable() {
                @Override
                public void run(Activity activity) {
                    DialogUtils.showAlertDialog(activity, getString(R.string.alert), message, okMsg, cancelMsg, action, -1);
                }
            });
        } catch (Exception e) {
            Log.e("tttt", "showErrorDialog: " + e.getMessage());
        }
    }


    /**
     * Takes a balance pushed from outside the presenter and, unlike setUserData, does not
     * broadcast it.
     */
    public void setUsersBalance(com.sellelia.network.asp.model.tes.fbnewabu.UsersBalance usersBalance) {

        if (usersBalance.getPoints() == 0) {
            binding.progressFull.setVisibility(View.VISIBLE);
        } else {
            binding.progressFull.setVisibility(View.GONE);
        }

        // With a cached response, its user's balance is overwritten field by field and saved back,
        // creating a balance if the user had none, so later reads of AppSharedData see these
        // values. Without one, only the views change.
        if (AppSharedData.getUserData() != null) {
            UserResponse userResponse = AppSharedData.getUserData();
            UserData user = userResponse.getUser();
            UsersBalance userBalance = user.getUserBalance();
            if (userBalance == null) {
                userBalance = new UsersBalance();
            }
            userBalance.setProgress(usersBalance.getProgress());
            userBalance.setCoins(usersBalance.getCoins());
            userBalance.setLevels(usersBalance.getLevels());
            userBalance.setLevel_points(usersBalance.getLevel_points());
            userBalance.setPoints(usersBalance.getPoints());

            user.setUserBalance(userBalance);
            userResponse.setUser(user);
            AppSharedData.setUserData(userResponse);
        }

        binding.tvLevel.setText(String.valueOf(usersBalance.getLevels()));

        binding.progressBar.setMax(100);
        // Same scaling as in setUserData: progress 0.5 animates the bar from 0 to 50 over 1000 ms.
        ValueAnimator animator = ValueAnimator.ofInt(0, (int) (usersBalance.getProgress() * 100));
        animator.setDuration(1000);
        animator.addUpdateListener(animation -> {
            binding.progressBar.setProgress((Integer) animation.getAnimatedValue());
        });
        animator.start();

        binding.tvPts.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);
        binding.tvPts.setText(ToolUtils.formatNumber(String.valueOf(usersBalance.getPoints())));
        binding.tvTextCoin.setText(String.format(Locale.ENGLISH, getActivityNullSafety().getString(R.string.tv_textcoin), ToolUtils.convertToEngNo(new ToolsUtilsKotlin().prettyFormat(usersBalance.getLevel_points()))));
    }

    public void setPremiumSubscriptionsMyPlan(SubscriptionUser subscription) {
        // Returns quietly when detached, since the sheet needs the activity both to be built and
        // for its fragment manager.
        if (getActivity() == null) return;

        // Both listener callbacks are empty, so closing or choosing in the sheet leaves this
        // screen unchanged.
        BottomSheetPremiumSubscriptionsMyPlanFinally sheet = BottomSheetPremiumSubscriptionsMyPlanFinally.newInstance(subscription, "", getActivity(), new BottomSheetPremiumSubscriptionsMyPlanFinally.Listener() {
            @Override
            public void onItemSelected() {

            }

            @Override
            public void cancel() {
            }

        });
        sheet.show(getActivity().getSupportFragmentManager(), "BottomSheetPremiumSubscriptionsMyPlanFinally");


    }

}
