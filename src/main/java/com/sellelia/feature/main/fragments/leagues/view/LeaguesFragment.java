/*
 * Shows a league browser: a horizontal strip of leagues that the user can reorder, above a bottom
 * bar that switches between a standings table, fixture days, a statistics list and a knockout
 * bracket for the chosen league. The league list comes from the cached lookup data when it is
 * present. Otherwise the LeaguesPresenter fetches it. Results arrive through the LeaguesView
 * methods this class implements, and each one fills its container and hides the others. Two fields
 * carry state between calls: leaguesId (the chosen league, -1 for none) and type (the section on
 * screen). A tab button sets type and requests that section, and a league tap requests the current
 * type again for the new league. Fixture lists are kept so that live match updates can patch them
 * in place.
 */
package com.sellelia.feature.main.fragments.leagues.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.R;
import com.sellelia.databinding.FragmentLeaguesBinding;
import com.sellelia.databinding.LayoutTableLabelsBinding;
import com.sellelia.feature.base.view.BaseFragment;
import com.sellelia.feature.main.activitys.home.view.MainActivity;
import com.sellelia.feature.main.fragments.leagues.adapter.NewLeaguesAdapter;
import com.sellelia.feature.main.fragments.leagues.fragments.knockout.view.LeagueKnockoutFragment;
import com.sellelia.feature.main.fragments.leagues.fragments.matches.adapter.LeagueDaysMultipleMatchAdapter;
import com.sellelia.feature.main.fragments.leagues.fragments.matches.view.LeagueMatchesFragment;
import com.sellelia.feature.main.fragments.leagues.fragments.stats.adapter.StatsAdapter;
import com.sellelia.feature.main.fragments.leagues.fragments.stats.view.LeagueStatsFragment;
import com.sellelia.feature.main.fragments.leagues.fragments.table.adapter.TableAdapter;
import com.sellelia.feature.main.fragments.leagues.fragments.table.view.TableFragment;
import com.sellelia.feature.main.fragments.leagues.presenter.LeaguesPresenter;
import com.sellelia.feature.main.fragments.notifications.view.NotificationsFragment;
import com.sellelia.feature.match.view.MatchActivity;
import com.sellelia.network.asp.model.Knockout;
import com.sellelia.network.asp.model.LeaguesItems;
import com.sellelia.network.asp.model.Match;
import com.sellelia.network.asp.model.fixture.FixtureItems;
import com.sellelia.network.asp.model.stats.StatsItems;
import com.sellelia.network.asp.model.table.TablItems;
import com.sellelia.network.asp.model.table.TableLabel;
import com.sellelia.network.asp.model.tes.fbnewabu.ResponseMatchFb;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.CenterLayoutManager;
import com.sellelia.utils.DialogUtils;
import com.sellelia.utils.MyTimeUtils;
import com.sellelia.utils.ToolUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;

/**
 * Implements LeaguesView so that section data can be delivered to it. Implements
 * NewLeaguesAdapter.OnItemClickListener so that taps in the league strip arrive in onItemClickNew.
 * The view itself is built in provideYourFragmentView, which overrides a hook of BaseFragment.
 */
public class LeaguesFragment extends BaseFragment implements LeaguesView, NewLeaguesAdapter.OnItemClickListener {
    /**
     * Static, so the selected tab is shared by every LeaguesFragment instance and outlives any
     * single one. The value -1 means no bottom tab is highlighted. goToTable reads it to tell a
     * repeated tap on the table tab from a switch coming from another tab.
     */
    static int currentTab = -1;
    /**
     * Ids 0 to 3 belong to the four bottom buttons. changeSelectedTabStyle and getFragmentByTab
     * compare against these values, and the tab handlers store them in currentTab and fromWhere.
     */
    static int TAB_TABLE = 0;
    static int TAB_MATCHES = 1;
    static int TAB_KNOCKOUT = 2;
    static int TAB_STATS = 3;


    /**
     * Notifications has an id of its own but no label or icon state in changeSelectedTabStyle.
     * goToNotifications only stores this id in fromWhere.
     */
    static int TAB_NOTIFICATIONS = 4;

    /**
     * View binding, kept for as long as this instance lives. A second call to
     * provideYourFragmentView returns this same root instead of inflating again, so all listeners
     * and adapters set on it stay in place.
     */
    private FragmentLeaguesBinding binding;

    /**
     * Starts as the from_where argument, with -1 when the key is missing. Each tab handler then
     * overwrites it with that tab's id. initFragments and getFragmentByTab pass it on to child
     * fragments.
     */
    private int fromWhere;

    /**
     * Adapter of the horizontal league strip. setDataToView replaces it every time a non-empty
     * league list arrives, so all reads go through this field to reach the current instance.
     */
    private NewLeaguesAdapter newLeaguesAdapter;
    private StatsAdapter statsAdapter;


    /**
     * Standings adapter. It is bound to recyTable once in initAdapter and refilled by
     * setDataToViewTable.
     */
    private TableAdapter tableAdapter;


    /**
     * Fixture adapter, created anew on every setDataToViewFixture call. The two live-update
     * methods check it for null because it only exists after the first fixture response.
     */
    private LeagueDaysMultipleMatchAdapter leagueDaysMultipleMatchAdapter;

    /**
     * Drag helper for reordering. A new one is created each time edit mode starts. It is detached
     * when edit mode ends, and also when setDataToView rebuilds the strip.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * Child fragment instances that initFragments builds from the current fromWhere and leaguesId.
     */
    private TableFragment tableFragment;

    private LeaguesPresenter presenter;

    private LeagueMatchesFragment leagueMatchesFragment;
    private LeagueKnockoutFragment leagueKnockoutFragment;
    private LeagueStatsFragment leagueStatsFragment;
    private NotificationsFragment notificationsFragment;
    /**
     * Name of the section on screen: "table", "fixture", "stats" or "knockout". onItemClickNew
     * passes it to presenter.getLeaguesSections, so tapping a new league reloads that same
     * section. It is empty until a tab or setDataToView sets it.
     */
    private String type = "";
    private ArrayList<LeaguesItems> daysArrayList = new ArrayList<>();
    /**
     * Copy of the last non-empty fixture list received. setReceiveDataMatch and
     * setReceiveDataFirebaseMatch copy it, replace matches by id, and give the result to the
     * adapter.
     */
    private ArrayList<FixtureItems> fixtureItems = new ArrayList<>();
    /**
     * Holds the very list object passed to setDataToView, not a copy of it.
     */
    private ArrayList<LeaguesItems> leaguesItems = new ArrayList<>();
    /**
     * Reused buffer for league ids in their on-screen order after a drag. It is cleared before
     * each fill, so ids from an earlier save are never sent again.
     */
    private ArrayList<Integer> leagueIds = new ArrayList<>();
    /**
     * Vertical layout manager of the fixture list. A new one is created with each fixture
     * response.
     */
    private LinearLayoutManager layoutManager;
    /**
     * True while the strip is in edit mode. onMove swaps items only when it is true, and
     * onItemClickNew reacts to taps only when it is false.
     */
    private boolean isEdit = false;
    /**
     * Horizontal layout manager of the strip. setDataToView replaces it together with the adapter.
     */
    private CenterLayoutManager centerLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * Id of the chosen league, or -1 for none. With -1, the stats, table and fixture handlers use
     * the id of the adapter's selected index instead. It is read from the arguments, set by league
     * taps, and reset to -1 after a new order is saved.
     */
    private int leaguesId;
    /**
     * Adapter position of the league that setDataToView selects by itself. It is a field so that
     * the nested delayed runnables can read the value the outer runnable assigned, since an
     * anonymous class cannot capture a local that changes.
     */
    private int position;

    /**
     * Builds the fragment with the caller's bundle as its arguments. onCreate reads the keys
     * from_where and leaguesId from it, and uses -1 for either key when it is missing.
     */
    public static LeaguesFragment newInstance(Bundle bundle) {
        LeaguesFragment fragment = new LeaguesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without any arguments, both fields keep their Java defaults.
        if (getArguments() != null) {
            fromWhere = getArguments().getInt("from_where", -1);
            leaguesId = getArguments().getInt("leaguesId", -1);
            Log.e("ttttxx", "onCreate: leaguesId  " + "LeaguesFragment"+ " " +leaguesId);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The edit button's blur runs only while the fragment is started. onStop pauses it before
        // calling the superclass, so the pair matches the start and stop of the lifecycle.
        binding.blurEdit.startBlur();
    }

    @Override
    public void onStop() {
        binding.blurEdit.pauseBlur();
        super.onStop();
    }

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        if (this.binding != null) {
            goToTable();
            binding.progressView.setVisibility(View.VISIBLE);
            return binding.getRoot();
        }

        // First call only. The layout is inflated with the fragment's own layout inflater rather
        // than the inflater passed in, and without attaching it to the parent.
        binding = FragmentLeaguesBinding.inflate(getLayoutInflater());

        // Order matters here. The adapters and the strip's layout manager must exist before
        // initPresenter, because cached leagues make initPresenter call setDataToView at once, and
        // that method reads the binding and the adapter.
        initAdapter();
        initView();
        initPaginationListener();
        initPresenter();


        return binding.getRoot();
    }

    /**
     * Builds the presenter with this fragment as its view. The cached lookup leagues are used only
     * when they are present and non-empty. A null lookup, a null list and an empty list each lead
     * to a network fetch through presenter.getLeaguesItems instead.
     */
    private void initPresenter() {
        presenter = new LeaguesPresenter(getActivity(), this);
        if (AppSharedData.getLookUpBean() == null) {
            presenter.getLeaguesItems();
        } else {
            if (AppSharedData.getLookUpBean().getLeagues() == null) {
                presenter.getLeaguesItems();
            } else if (AppSharedData.getLookUpBean().getLeagues().size() == 0) {
                presenter.getLeaguesItems();
            } else {
                setDataToView(AppSharedData.getLookUpBean().getLeagues());
            }
        }
        // The knockout container starts with scrolling turned off. onItemClickNew turns it on for
        // cup leagues and off again for other leagues.
        binding.llKnockout.setScrollingEnabled(false);
        // The edit toggle works only for a signed-in user. A guest gets a sign-in dialog instead:
        // OK opens the host activity's sign-in sheet, and cancel does nothing. The cast requires
        // the host to be a MainActivity.
        binding.llImgEdit.setOnClickListener(view -> {
            if (AppSharedData.getUserData() == null) {
                DialogUtils.showAlertDialogWithListener(requireActivity(), getString(R.string.sign_in_up), getString(R.string.msg_sign_in_up),
                        getString(R.string.ok), getString(R.string.cancel), -1, new DialogUtils.onClickListener() {
                            @Override
                            public void onOkClick() {
                                ((MainActivity) requireActivity()).bottomSheetSignIn(-1);
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
            } else {
                // The button's tag stores its state, so a tag must be set before the first click.
                // Example: the tag "select" flips to "un_select", isEdit becomes true, the icon
                // becomes the confirm tick and the background becomes the full variant. The next
                // click flips the tag back to "select" and saves the order.
                binding.llImgEdit.setTag(binding.llImgEdit.getTag().toString().equals("un_select") ? "select" : "un_select");
                isEdit = binding.llImgEdit.getTag().toString().equals("un_select");
                binding.imgEdit.setBackgroundResource(binding.llImgEdit.getTag().toString().equals("un_select") ? R.drawable.ic_correct_ok : R.drawable.ic_leagues_edit);
                // Arabic layouts put the corner on the other side, so the right-corner drawables
                // replace the left-corner ones here.
                if (ToolUtils.isArabicLanguage())
                    binding.llImgEdit.setBackgroundResource(binding.llImgEdit.getTag().toString().equals("un_select") ? R.drawable.bg_right_corner_full : R.drawable.bg_right_corner_blur);
                else
                    binding.llImgEdit.setBackgroundResource(binding.llImgEdit.getTag().toString().equals("un_select") ? R.drawable.bg_left_corner_full : R.drawable.bg_left_corner_blur);
                Log.e("tttee", "onClick: " + isEdit);
                // Entering edit mode attaches a new drag helper each time and tells the adapter to
                // switch to edit rendering. Leaving it detaches that helper again.
                if (isEdit) {
                    itemTouchHelper = new ItemTouchHelper(simpleCallback);
                    itemTouchHelper.attachToRecyclerView(binding.recyLeagues);
                    newLeaguesAdapter.setEdit();
                } else {
                    // Saving. The button is disabled until showName enables it again. The ids are
                    // then read from the adapter's list in its current, dragged order.
                    itemTouchHelper.attachToRecyclerView(null);
                    binding.llImgEdit.setEnabled(false);
                    leagueIds.clear();
                    // Example: after a drag, an adapter list of leagues with ids 4, 9 and 2, in
                    // that order, gives leagueIds [4, 9, 2]. That is the order sent to
                    // orderUserLeagues.
                    for (int i = 0; i < newLeaguesAdapter.getLeaguesList().size(); i++) {
                        Log.e("ttttmmm", "onMove: id " + i + " / " +
                                newLeaguesAdapter.getLeaguesList().get(i).getName() + " / " +
                                newLeaguesAdapter.getLeaguesList().get(i).getId());
                        leagueIds.add(newLeaguesAdapter.getLeaguesList().get(i).getId());
                    }
                    // Nothing is sent for an empty strip. After sending, leaguesId is set to -1,
                    // so later tab requests take the adapter's selected index instead of the id
                    // chosen before the reorder.
                    if (leagueIds.size() != 0) {
                        presenter.orderUserLeagues(leagueIds);
                        leaguesId = -1;
                    }
                }
            }
        });
    }

    /**
     * Connects each bottom bar button, and the notifications button, to its tab handler. The
     * handlers can be called before any league is chosen, which is why they fall back to the
     * adapter's selection.
     */
    private void initPaginationListener() {
        binding.llBtmTable.setOnClickListener(view -> goToTable());

        binding.llBtmMatches.setOnClickListener(view -> goToMatches());

        binding.llBtmKnockout.setOnClickListener(view -> goToKnockout());

        binding.llBtmStats.setOnClickListener(view -> goToStats());

        binding.llNotifications.setOnClickListener(view -> goToNotifications());
    }

    /**
     * The notifications tab only stores its id and animates its icon. No data is requested, and
     * the highlight of the bottom tabs stays as it was.
     */
    private void goToNotifications() {
        fromWhere = TAB_NOTIFICATIONS;
        binding.imgNotifications.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.wobble));
    }

    /**
     * Highlights the stats tab and requests the stats section, which arrives in
     * setDataToViewStats. When no league id is stored, the adapter's selected item supplies it.
     * Example: selected index 2 holding id 55 gives getLeaguesSections(55, "stats").
     */
    private void goToStats() {
        changeSelectedTab(TAB_STATS);
        if (leaguesId == -1) {
            presenter.getLeaguesSections(newLeaguesAdapter.getLeaguesItems(newLeaguesAdapter.getLeaguesItemsIndex()).getId(), "stats");
        } else {
            presenter.getLeaguesSections(leaguesId, "stats");
        }
        // type must be updated here so that a league tapped later requests stats again rather than
        // the previous section.
        type = "stats";
        fromWhere = TAB_STATS;
        binding.imgBtmStats.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.wobble));
    }

    /**
     * Shows the bracket container at once, before its data arrives, and hides the other content
     * containers and the empty state. The data is requested through getKnockout with the stored
     * leaguesId as it is, and setDataToViewKnockout fills the cards.
     */
    private void goToKnockout() {
        binding.llTable.setVisibility(View.GONE);
        binding.recyMatche.setVisibility(View.GONE);
        binding.recyStats.setVisibility(View.GONE);
        binding.llEmpty.setVisibility(View.GONE);
        binding.llKnockout.setVisibility(View.VISIBLE);
        changeSelectedTab(TAB_KNOCKOUT);
        type = "knockout";
        fromWhere = TAB_KNOCKOUT;
        presenter.getKnockout(leaguesId, "knockout");
        binding.imgBtmKnockout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.wobble));

    }

    /**
     * When the table tab is already current, the styling first passes through the no-selection
     * state (-1), which clears every label and icon, and then applies the table style again. A
     * switch from another tab applies the table style once. The request then uses the stored id,
     * or the adapter's selected id when it is -1.
     */
    private void goToTable() {
        if (currentTab == TAB_TABLE) {
            changeSelectedTab(-1);
            changeSelectedTab(TAB_TABLE);
        } else {
            changeSelectedTab(TAB_TABLE);
        }
        if (leaguesId == -1) {
            presenter.getLeaguesSections(newLeaguesAdapter.getLeaguesItems(newLeaguesAdapter.getLeaguesItemsIndex()).getId(), "table");
        } else {
            presenter.getLeaguesSections(leaguesId, "table");
        }
        type = "table";
        fromWhere = TAB_TABLE;
        // Loading the animation uses getActivity(), which is null once the fragment is detached.
        // goToTable also runs from provideYourFragmentView when a binding is reused, so a failure
        // here is logged rather than thrown.
        try {
            binding.imgBtmTable.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.wobble));
        } catch (Exception e) {
            Log.d("ttt", "goToTable: " + e.getMessage());
        }

    }

    /**
     * Requests the fixture section, which arrives in setDataToViewFixture. The league id is chosen
     * by the same fallback rule as the table and stats tabs.
     */
    private void goToMatches() {
        if (leaguesId == -1) {
            presenter.getLeaguesSections(newLeaguesAdapter.getLeaguesItems(newLeaguesAdapter.getLeaguesItemsIndex()).getId(), "fixture");
        } else {
            presenter.getLeaguesSections(leaguesId, "fixture");
        }
        type = "fixture";
        changeSelectedTab(TAB_MATCHES);
        fromWhere = TAB_MATCHES;
        binding.imgBtmMatches.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.wobble));
    }

    /**
     * Keeps the edit button disabled until showName enables it. In Arabic, the corner drawables of
     * the bottom bar, the notifications button and the edit button swap left and right, and the
     * arrow image turns 270 degrees instead of 90.
     */
    private void initView() {
        binding.llImgEdit.setEnabled(false);

        if (ToolUtils.isArabicLanguage()) {
            binding.llBtmRoot.setBackgroundResource(R.drawable.bg_left_corner_white);
            binding.llNotifications.setBackgroundResource(R.drawable.bg_right_corner_white);
            binding.llImgEdit.setBackgroundResource(R.drawable.bg_right_corner_blur);
            binding.img.setRotation(270);
        } else {
            binding.llBtmRoot.setBackgroundResource(R.drawable.bg_right_corner_white);
            binding.llNotifications.setBackgroundResource(R.drawable.bg_left_corner_white);
            binding.llImgEdit.setBackgroundResource(R.drawable.bg_left_corner_blur);
            binding.img.setRotation(90);
        }
    }

    // Drag-to-reorder of the leagues list; only moves items while in edit mode
    ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0
    ) {
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Example: dragging item 1 over item 2 swaps them in the adapter's list and moves the
            // row on screen. Each onMove call makes exactly one swap, and the list order left at
            // the end is what the save step reads. Outside edit mode nothing is changed.
            if (isEdit) {
                int draggedPosition = viewHolder.getAdapterPosition();
                int targetPosition = target.getAdapterPosition();
                Collections.swap(newLeaguesAdapter.getLeaguesList(), draggedPosition, targetPosition);
                recyclerView.getAdapter().notifyItemMoved(draggedPosition, targetPosition);
            }
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }
    };

    public void initAdapter() {
        getActivityBuffer().safely(activity -> newLeaguesAdapter = new NewLeaguesAdapter(activity, LeaguesFragment.this));

        gridLayoutManager = new GridLayoutManager(getActivity(), 1, RecyclerView.HORIZONTAL, false);
        centerLayoutManager = new CenterLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        // The strip uses CenterLayoutManager. setDataToView later puts in a new instance of the
        // same kind whenever the league list is rebuilt.
        binding.recyLeagues.setLayoutManager(centerLayoutManager);
        binding.recyLeagues.setAdapter(newLeaguesAdapter);

        // The table and stats adapters get empty item callbacks here, so this class does nothing
        // when one of their rows is tapped, edited or deleted.
        tableAdapter = new TableAdapter(getActivity(), 38, null, new TableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TablItems tablItems, int position) {

            }

            @Override
            public void onEditClick(TablItems tablItems, int position) {

            }

            @Override
            public void onDeleteClick(TablItems tablItems, int position) {

            }
        });
        // Bound once. After this, setDataToViewTable only gives it new data and toggles the
        // container around it.
        binding.recyTable.setAdapter(tableAdapter);

        statsAdapter = new StatsAdapter(getActivity(), 38, new StatsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(StatsItems statsItems, int position) {

            }

            @Override
            public void onEditClick(StatsItems statsItems, int position) {

            }

            @Override
            public void onDeleteClick(StatsItems statsItems, int position) {

            }
        });
        // Stats adapter, bound once. setDataToViewStats refills it and decides whether recyStats
        // or the empty state is shown.
        binding.recyStats.setAdapter(statsAdapter);


    }

    @Override
    public void showErrorMessage(String errorMessage) {
        if (getActivity() == null) return;
        ((MainActivity) getActivity()).showErrorMessage(errorMessage);
    }

    /**
     * change selected tab to selectedTab
     *
     * @param selectedTab selected tab to change
     */
    private void changeSelectedTab(int selectedTab) {
        // Changes styling only. No data is requested, so each tab handler makes its own request
        // after calling this.
        currentTab = selectedTab;
        changeSelectedTabStyle(currentTab);
    }

    /**
     * Creates all five child fragments with one bundle that holds the current fromWhere and
     * leaguesId, under the keys from_where and leagueId. Each fragment gets the values as they
     * were at the time of this call.
     */
    void initFragments() {
        Bundle bundle = new Bundle();
        bundle.putInt("from_where", fromWhere);
        bundle.putInt("leagueId", leaguesId);
        tableFragment = TableFragment.newInstance(bundle);
        leagueMatchesFragment = LeagueMatchesFragment.newInstance(bundle);
        leagueKnockoutFragment = LeagueKnockoutFragment.newInstance(bundle);
        notificationsFragment = NotificationsFragment.newInstance(bundle);
        leagueStatsFragment = LeagueStatsFragment.newInstance(bundle);

    }

    /**
     * Builds a fresh child fragment for a tab id, using the current fromWhere and leaguesId. An id
     * that matches none of the tabs, such as -1, falls through to a TableFragment.
     */
    private Fragment getFragmentByTab(int selectedTab) {

        Bundle bundle = new Bundle();
        bundle.putInt("from_where", fromWhere);
        bundle.putInt("leagueId", leaguesId);

        if (selectedTab == TAB_TABLE)
            return TableFragment.newInstance(bundle);
        if (selectedTab == TAB_MATCHES)
            return LeagueMatchesFragment.newInstance(bundle);
        if (selectedTab == TAB_KNOCKOUT)
            return LeagueKnockoutFragment.newInstance(bundle);
        if (selectedTab == TAB_NOTIFICATIONS)
            return NotificationsFragment.newInstance(bundle);
        if (selectedTab == TAB_STATS)
            return LeagueStatsFragment.newInstance(bundle);

        return TableFragment.newInstance(bundle);
    }

    /**
     * For each of the four bottom tabs, the label is shown and the filled icon is used only when
     * its id matches selectedTab. Passing -1 or the notifications id leaves all four labels hidden
     * and all four icons outlined.
     */
    private void changeSelectedTabStyle(int selectedTab) {
        binding.txtBtmTable.setVisibility(selectedTab == TAB_TABLE ? View.VISIBLE : View.GONE);
        binding.txtBtmMatches.setVisibility(selectedTab == TAB_MATCHES ? View.VISIBLE : View.GONE);
        binding.txtBtmKnockout.setVisibility(selectedTab == TAB_KNOCKOUT ? View.VISIBLE : View.GONE);
        binding.txtBtmStats.setVisibility(selectedTab == TAB_STATS ? View.VISIBLE : View.GONE);

        binding.imgBtmTable.setImageResource(selectedTab == TAB_TABLE ? R.drawable.ic_table_full : R.drawable.ic_table);
        binding.imgBtmMatches.setImageResource(selectedTab == TAB_MATCHES ? R.drawable.ic_matches_leagues_full : R.drawable.ic_matches_leagues);
        binding.imgBtmKnockout.setImageResource(selectedTab == TAB_KNOCKOUT ? R.drawable.ic_knockout_full : R.drawable.ic_knockout);
        binding.imgBtmStats.setImageResource(selectedTab == TAB_STATS ? R.drawable.ic_football_full : R.drawable.ic_football);
    }

    @Override
    public void showProgressData(boolean isShow) {
        binding.loadingView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        binding.loading.setVisibility(isShow ? View.VISIBLE : View.GONE);
        binding.layoutData.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setDataToView(ArrayList<LeaguesItems> leaguesArrayList) {
        if (leaguesArrayList != null && !leaguesArrayList.isEmpty()) {
            try {
                // A new adapter and layout manager discard the selection and scroll state of the
                // previous list. An exception here is logged, and the list is still stored and
                // given to the adapter below.
                getActivityBuffer().safely(activity -> newLeaguesAdapter = new NewLeaguesAdapter(activity, LeaguesFragment.this));
                centerLayoutManager = new CenterLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                binding.recyLeagues.setLayoutManager(centerLayoutManager);
                binding.recyLeagues.setAdapter(newLeaguesAdapter);
                // The drag helper is detached from the rebuilt strip, so its items cannot be
                // dragged until edit mode is entered again.
                if (itemTouchHelper != null)
                    itemTouchHelper.attachToRecyclerView(null);
            } catch (Exception e) {
                Log.e("tttx", "setDataToView: " + e.getMessage());
            }
            leaguesItems = leaguesArrayList;
            newLeaguesAdapter.setData(leaguesArrayList);
            // Runs 500 ms later on the strip's message queue. By then the new adapter holds the
            // data set just above.
            binding.recyLeagues.postDelayed(new Runnable() {
                @Override
                public void run() {
                    changeSelectedTab(TAB_TABLE);
                    // type is set to "table" before the automatic tap further down. That way,
                    // onItemClickNew requests the table section for the chosen league.
                    type = "table";
                    fromWhere = TAB_TABLE;
                    try {
                        binding.imgBtmTable.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.wobble));
                    } catch (Exception e) {
                        Log.d("ttt", "goToTable: " + e.getMessage());
                    }

                    // The strip scrolls to the first item and then to the last, before the next
                    // posted step scrolls to the target position. The progress overlay covers the
                    // strip until the inner 1000 ms step hides it.
                    binding.recyLeagues.scrollToPosition(0);
                    binding.recyLeagues.scrollToPosition(newLeaguesAdapter.getItemCount() - 1);
                    binding.progressView.setVisibility(View.VISIBLE);
                    binding.recyLeagues.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Log.e("ttttxx", "run:  .size() " + newLeaguesAdapter.getLeaguesList().size());

                                Log.e("ttttxx", "run:  size() / 2" + " : " + newLeaguesAdapter.getLeaguesList().size()  / 2);

                                // With no stored league, the adapter's own selected index is the
                                // target. With a stored id, its index is looked up and marked
                                // selected before scrolling.
                                if (leaguesId == -1) {
                                    position = newLeaguesAdapter.getLeaguesItemsIndex();

                                    Log.e("ttttxx", "run: position " + position);

                                    binding.recyLeagues.scrollToPosition(position);

                                    binding.recyLeagues.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.progressView.setVisibility(View.GONE);
                                            try {
                                                // findViewHolderForAdapterPosition returns null for
                                                // a position that is not laid out, and the exception
                                                // this causes is caught and logged. The overlay is
                                                // hidden before the attempt, so it clears either
                                                // way. A successful performClick goes through the
                                                // same item click path as a tap by the user.
                                                binding.recyLeagues.findViewHolderForAdapterPosition(position).itemView.performClick();
                                            } catch (Exception e) {
                                                Log.e("tttee", "run: " + e.getMessage());
                                            }
                                        }
                                    }, 1000);
                                } else {
                                    // Example: leaguesId 7 found at index 3 marks item 3 selected,
                                    // scrolls to it, and taps it 1000 ms later, which requests the
                                    // table for league 7.
                                    position = newLeaguesAdapter.getLeaguesItemsIndex(leaguesId);

                                    Log.e("ttttxx", "run: leaguesId " + position);

                                    newLeaguesAdapter.setIdSelected(true, position);
                                    binding.recyLeagues.scrollToPosition(position);
                                    Log.e("ttttxx", "run: position " + position);
                                    binding.recyLeagues.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.progressView.setVisibility(View.GONE);
                                            try {
                                                binding.recyLeagues.findViewHolderForAdapterPosition(position).itemView.performClick();
                                            } catch (Exception e) {
                                                Log.e("tttee", "run: " + e.getMessage());
                                            }
                                        }
                                    }, 1000);
                                }

                            } catch (Exception e) {
                                Log.e("tttbvb", "run: " + e.getMessage());
                            }
                        }
                    });
                }
            }, 500);
        }
        // Runs for empty and non-empty lists alike, so the edit button becomes enabled even when
        // no leagues arrived.
        showName();
    }

    @Override
    public void showEmptyData() {
        binding.llTable.setVisibility(View.GONE);
        binding.recyMatche.setVisibility(View.GONE);
        binding.recyStats.setVisibility(View.GONE);
        binding.llKnockout.setVisibility(View.GONE);
        binding.llEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDataToViewTable(ArrayList<TablItems> tablItems) {
        if (tablItems != null && !tablItems.isEmpty() && !tablItems.get(0).getItems().isEmpty()) {
            tableAdapter.setData(tablItems);
            binding.llTable.setVisibility(View.VISIBLE);
            binding.recyMatche.setVisibility(View.GONE);
            binding.recyStats.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.GONE);
            binding.llKnockout.setVisibility(View.GONE);

            // The legend rows are removed first. Without this, each reload would add another copy
            // of every label.
            binding.llTableLabels.removeAllViews();
            for (int i = 0; i < tablItems.get(0).getLabels().size(); i++) {
                addTablesView(binding.llTableLabels, tablItems.get(0).getLabels().get(i));
            }
            // The help card appears once a table with rows is on screen.
            binding.cvHelpTable.setVisibility(View.VISIBLE);
        } else {
            binding.llEmpty.setVisibility(View.VISIBLE);
            binding.recyStats.setVisibility(View.GONE);
            binding.llTable.setVisibility(View.GONE);
            binding.recyMatche.setVisibility(View.GONE);
            binding.llKnockout.setVisibility(View.GONE);

        }

    }

    /**
     * Adds one legend row made of a colour chip and a title. The local binding belongs to the row
     * and hides the fragment's field of the same name. The chip's corner side is swapped for
     * Arabic, and its fill is set from the label's colour. That colour must be a string
     * Color.parseColor accepts, such as #RRGGBB or #AARRGGBB, or the call throws
     * IllegalArgumentException.
     */
    public void addTablesView(LinearLayout llTableLabels, TableLabel tableLabel) {
        LayoutTableLabelsBinding binding = LayoutTableLabelsBinding.inflate(this.getActivityNullSafety().getLayoutInflater());
        LinearLayout view = binding.getRoot();
        if (view == null) return;

        binding.imgColor.setBackgroundResource(ToolUtils.isArabicLanguage() ? R.drawable.bg_left_corner_red : R.drawable.bg_right_corner_red);
        ((GradientDrawable) binding.imgColor.getBackground()).setColor(Color.parseColor(tableLabel.getColor()));
        binding.tvTableLabels.setText(tableLabel.getTitle());
        llTableLabels.addView(view);
    }

    @Override
    public void setDataToViewFixture(ArrayList<FixtureItems> fixtureItems) {
        leagueDaysMultipleMatchAdapter = new LeagueDaysMultipleMatchAdapter(getActivity(), 8, new LeagueDaysMultipleMatchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Integer position, FixtureItems day) {

            }

            @Override
            public void onItemClickMatch(Match match) {

            }
        });
        binding.recyMatche.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recyMatche.setLayoutManager(layoutManager);
        binding.recyMatche.setAdapter(leagueDaysMultipleMatchAdapter);

        if (fixtureItems != null && !fixtureItems.isEmpty()) {

            // The received days are copied into this.fixtureItems so that live updates can rebuild
            // the list later. An empty response leaves the previous copy in place.
            this.fixtureItems.clear();
            this.fixtureItems.addAll(fixtureItems);

            leagueDaysMultipleMatchAdapter.setData(fixtureItems);

            binding.llEmpty.setVisibility(View.GONE);
            binding.recyMatche.setVisibility(View.VISIBLE);
            binding.llTable.setVisibility(View.GONE);
            binding.recyStats.setVisibility(View.GONE);
            binding.llKnockout.setVisibility(View.GONE);

            // Looks for today's date as yyyy-MM-dd (an offset of 0 days gives today). If today has
            // no fixtures (-1), the list is scrolled by date instead.
            int selectedDate = leagueDaysMultipleMatchAdapter.getFixtureItemsIndex(MyTimeUtils.getCalculatedDate("", "yyyy-MM-dd", 0));
            if (selectedDate == -1) {
                gotoPosition(fixtureItems);
            } else {
                Log.e("tttxf", "gotoPosition: " + selectedDate);

                // Example: today's day found at index 4 scrolls straight to row 4, and no date
                // comparison is made.
                binding.recyMatche.scrollToPosition(selectedDate);
            }
        } else {
            binding.llEmpty.setVisibility(View.VISIBLE);
            binding.recyStats.setVisibility(View.GONE);
            binding.llTable.setVisibility(View.GONE);
            binding.recyMatche.setVisibility(View.GONE);
            binding.llKnockout.setVisibility(View.GONE);
        }
    }

    // Scrolls to the first fixture day that is still ahead, otherwise to the last one
    private void gotoPosition(ArrayList<FixtureItems> fixtureItems) {
        // Each day's date is turned into a local date string and parsed as yyyy-MM-dd, which gives
        // midnight of that day, and is then compared with the current time. Example: days Mon, Wed
        // and Fri with now on Tuesday. Mon is past, so the list scrolls to the last row. Wed's
        // midnight is ahead, so it scrolls to row 1 and stops. If no day is ahead, the last scroll
        // to the final row stands.
        for (int i = 0; i < fixtureItems.size(); i++) {
            String startDateLocal = MyTimeUtils.getLocalDateTimeString3(fixtureItems.get(i).getDate());
            Date startDate = MyTimeUtils.getDateByString(startDateLocal, "yyyy-MM-dd");
            Log.e("tttxf", "startDateLocal: " + startDateLocal);
            Log.e("tttxf", "startDate: " + startDate);
            Log.e("tttxf", "new Date(): " + new Date());
            boolean isAfter = new Date().before(startDate);
            Log.e("tttxf", "gotoPosition: " + isAfter);
            if (isAfter) {
                binding.recyMatche.scrollToPosition(i);
                Log.e("tttxf", "gotoPosition: " + i);
                break;
            } else {
                // The scroll to the last row happens again for every past day, until a later day
                // replaces it or the loop ends.
                int lastPosition = leagueDaysMultipleMatchAdapter.getItemCount() - 1;
                Log.e("tttxf", "gotoPosition: " + lastPosition);
                binding.recyMatche.scrollToPosition(lastPosition);
            }
        }

    }

    @Override
    public void setDataToViewStats(ArrayList<StatsItems> statsItems) {
        if (statsItems != null && !statsItems.isEmpty() && !statsItems.get(0).getItems().isEmpty()) {
            statsAdapter.setData(statsItems);

            binding.llEmpty.setVisibility(View.GONE);
            binding.recyStats.setVisibility(View.VISIBLE);
            binding.llTable.setVisibility(View.GONE);
            binding.recyMatche.setVisibility(View.GONE);
            binding.llKnockout.setVisibility(View.GONE);
        } else {
            binding.llEmpty.setVisibility(View.VISIBLE);
            binding.recyStats.setVisibility(View.GONE);
            binding.llTable.setVisibility(View.GONE);
            binding.recyMatche.setVisibility(View.GONE);
            binding.llKnockout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDataToViewKnockout(ArrayList<Knockout> knockouts) {
        // The other section containers are hidden first, so the bracket is the only content on
        // screen while its cards are filled in.
        binding.llEmpty.setVisibility(View.GONE);
        binding.recyMatche.setVisibility(View.GONE);
        binding.recyStats.setVisibility(View.GONE);
        binding.llTable.setVisibility(View.GONE);

        binding.llKnockout.setVisibility(View.VISIBLE);
        // Upper half of the round of 16: indexes 0 to 3 fill four cards in two groups, Top1 and
        // Top2. Entries after the fourth are not shown.
        if (knockouts.get(0).getItems().getRound16Upper().size() >= 4) {

            if (knockouts.get(0).getItems().getRound16Upper().get(0) != null) {
                // The lambda holds this response's list. A tap opens MatchActivity for that match
                // through goToMatche, until a later draw replaces or removes the listener.
                binding.llsections1groupTop1MatchOne.setOnClickListener(view -> goToMatche(knockouts.get(0).getItems().getRound16Upper().get(0)));
                binding.sections1groupTop1MatchOne.tvNameTeamOne.setText(knockouts.get(0).getItems().getRound16Upper().get(0).getHomeTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getRound16Upper().get(0).getHomeTeam().getLogo(),
                        binding.sections1groupTop1MatchOne.imageTeamOne, binding.sections1groupTop1MatchOne.progressOne, R.drawable.ic_ex_team_knockout);
                binding.sections1groupTop1MatchOne.tvNameTeamTow.setText(knockouts.get(0).getItems().getRound16Upper().get(0).getAwayTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getRound16Upper().get(0).getAwayTeam().getLogo(),
                        binding.sections1groupTop1MatchOne.imageTeamTow, binding.sections1groupTop1MatchOne.progressTow, R.drawable.ic_ex_team_knockout);
                // Both teams start at full opacity, so a loser dimmed in an earlier draw does not
                // carry over. Only "live", "ended" and "upcoming" change the card otherwise. Any
                // other status leaves the date text and live badge from the previous draw.
                binding.sections1groupTop1MatchOne.llTeamOne.setAlpha(1f);
                binding.sections1groupTop1MatchOne.llTeamTow.setAlpha(1f);
                switch (knockouts.get(0).getItems().getRound16Upper().get(0).getStatus()) {
                    case "live":
                        binding.sections1groupTop1MatchOne.llLive.setVisibility(View.VISIBLE);
                        break;
                    case "ended":
                        // Example: results 3 and 1 give "3 : 1" in the date slot. If teamWinId
                        // equals the home team's id, the away side is dimmed to half opacity. A
                        // winner id that matches neither team dims neither side.
                        String scoreOne = knockouts.get(0).getItems().getRound16Upper().get(0).getResultOne() + " : "
                                + knockouts.get(0).getItems().getRound16Upper().get(0).getResultTwo();
                        binding.sections1groupTop1MatchOne.tvdate.setText(scoreOne);
                        // Once a match has ended, its live badge is hidden. Only the "live" case
                        // shows the badge.
                        binding.sections1groupTop1MatchOne.llLive.setVisibility(View.INVISIBLE);

                        if (knockouts.get(0).getItems().getRound16Upper().get(0).getTeamWinId() == knockouts.get(0).getItems().getRound16Upper().get(0).getHomeTeam().getId()) {
                            binding.sections1groupTop1MatchOne.llTeamTow.setAlpha(.5f);
                        } else if (knockouts.get(0).getItems().getRound16Upper().get(0).getTeamWinId() == knockouts.get(0).getItems().getRound16Upper().get(0).getAwayTeam().getId()) {
                            binding.sections1groupTop1MatchOne.llTeamOne.setAlpha(.5f);
                        }
                        break;
                    case "upcoming":
                        // For an upcoming match, startAt is converted to local time, reformatted
                        // from yyyy-MM-dd to day plus short month, and passed through
                        // convertToEngNo before it is shown.
                        binding.sections1groupTop1MatchOne.tvdate.setText(ToolUtils.convertToEngNo(MyTimeUtils.stringToDate("yyyy-MM-dd", "dd MMM", MyTimeUtils.getLocalDateTimeString3(knockouts.get(0).getItems().getRound16Upper().get(0).getStartAt()))));
                        binding.sections1groupTop1MatchOne.llLive.setVisibility(View.INVISIBLE);
                        break;

                }
                // The single | evaluates both favourite checks. The star shows when either team
                // has isFavorite equal to 1 and is hidden otherwise.
                boolean hasFavorite = knockouts.get(0).getItems().getRound16Upper().get(0).getHomeTeam().getIsFavorite() == 1
                        | knockouts.get(0).getItems().getRound16Upper().get(0).getAwayTeam().getIsFavorite() == 1;
                if (hasFavorite)
                    binding.sections1groupTop1MatchOne.llFav.setVisibility(View.VISIBLE);
                else
                    binding.sections1groupTop1MatchOne.llFav.setVisibility(View.INVISIBLE);


            }


            // Index 1 fills the second card of the Top1 group. The rules for state, score, dimming
            // and favourite are the same as for the card above.
            if (knockouts.get(0).getItems().getRound16Upper().get(1) != null) {
                binding.llsections1groupTop1MatchTow.setOnClickListener(view -> goToMatche(knockouts.get(0).getItems().getRound16Upper().get(1)));
                binding.sections1groupTop1MatchTow.tvNameTeamOne.setText(knockouts.get(0).getItems().getRound16Upper().get(1).getHomeTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getRound16Upper().get(1).getHomeTeam().getLogo(),
                        binding.sections1groupTop1MatchTow.imageTeamOne, binding.sections1groupTop1MatchTow.progressOne, R.drawable.ic_ex_team_knockout);
                binding.sections1groupTop1MatchTow.tvNameTeamTow.setText(knockouts.get(0).getItems().getRound16Upper().get(1).getAwayTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getRound16Upper().get(1).getAwayTeam().getLogo(),
                        binding.sections1groupTop1MatchTow.imageTeamTow, binding.sections1groupTop1MatchTow.progressTow, R.drawable.ic_ex_team_knockout);

                binding.sections1groupTop1MatchTow.llTeamOne.setAlpha(1f);
                binding.sections1groupTop1MatchTow.llTeamTow.setAlpha(1f);
                switch (knockouts.get(0).getItems().getRound16Upper().get(1).getStatus()) {
                    case "live":
                        binding.sections1groupTop1MatchTow.llLive.setVisibility(View.VISIBLE);
                        break;
                    case "ended":
                        String scoreTow = knockouts.get(0).getItems().getRound16Upper().get(1).getResultOne() + " : "
                                + knockouts.get(0).getItems().getRound16Upper().get(1).getResultTwo();
                        binding.sections1groupTop1MatchTow.tvdate.setText(scoreTow);
                        binding.sections1groupTop1MatchTow.llLive.setVisibility(View.INVISIBLE);

                        if (knockouts.get(0).getItems().getRound16Upper().get(1).getTeamWinId() == knockouts.get(0).getItems().getRound16Upper().get(1).getHomeTeam().getId()) {
                            binding.sections1groupTop1MatchTow.llTeamTow.setAlpha(.5f);
                        } else if (knockouts.get(0).getItems().getRound16Upper().get(1).getTeamWinId() == knockouts.get(0).getItems().getRound16Upper().get(1).getAwayTeam().getId()) {
                            binding.sections1groupTop1MatchTow.llTeamOne.setAlpha(.5f);
                        }
                        break;
                    case "upcoming":
                        binding.sections1groupTop1MatchTow.tvdate.setText(ToolUtils.convertToEngNo(MyTimeUtils.stringToDate("yyyy-MM-dd", "dd MMM", MyTimeUtils.getLocalDateTimeString3(knockouts.get(0).getItems().getRound16Upper().get(1).getStartAt()))));
                        binding.sections1groupTop1MatchTow.llLive.setVisibility(View.INVISIBLE);
                        break;

                }
                boolean hasFavorite = knockouts.get(0).getItems().getRound16Upper().get(1).getHomeTeam().getIsFavorite() == 1
                        | knockouts.get(0).getItems().getRound16Upper().get(1).getAwayTeam().getIsFavorite() == 1;
                if (hasFavorite)
                    binding.sections1groupTop1MatchTow.llFav.setVisibility(View.VISIBLE);
                else
                    binding.sections1groupTop1MatchTow.llFav.setVisibility(View.INVISIBLE);

            }


            // Index 2 starts the Top2 group. Its tap handler, names, logos and status are set
            // exactly as for the Top1 cards.
            if (knockouts.get(0).getItems().getRound16Upper().get(2) != null) {
                binding.llsections1groupTop2MatchOne.setOnClickListener(view -> goToMatche(knockouts.get(0).getItems().getRound16Upper().get(2)));
                binding.sections1groupTop2MatchOne.tvNameTeamOne.setText(knockouts.get(0).getItems().getRound16Upper().get(2).getHomeTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getRound16Upper().get(2).getHomeTeam().getLogo(),
                        binding.sections1groupTop2MatchOne.imageTeamOne, binding.sections1groupTop2MatchOne.progressOne, R.drawable.ic_ex_team_knockout);
                binding.sections1groupTop2MatchOne.tvNameTeamTow.setText(knockouts.get(0).getItems().getRound16Upper().get(2).getAwayTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getRound16Upper().get(2).getAwayTeam().getLogo(),
                        binding.sections1groupTop2MatchOne.imageTeamTow, binding.sections1groupTop2MatchOne.progressTow, R.drawable.ic_ex_team_knockout);
                binding.sections1groupTop2MatchOne.llTeamOne.setAlpha(1f);
                binding.sections1groupTop2MatchOne.llTeamTow.setAlpha(1f);
                switch (knockouts.get(0).getItems().getRound16Upper().get(2).getStatus()) {
                    case "live":
                        binding.sections1groupTop2MatchOne.llLive.setVisibility(View.VISIBLE);
                        break;
                    case "ended":
                        String score = knockouts.get(0).getItems().getRound16Upper().get(2).getResultOne() + " : "
                                + knockouts.get(0).getItems().getRound16Upper().get(2).getResultTwo();
                        binding.sections1groupTop2MatchOne.tvdate.setText(score);
                        binding.sections1groupTop2MatchOne.llLive.setVisibility(View.INVISIBLE);

                        if (knockouts.get(0).getItems().getRound16Upper().get(2).getTeamWinId() == knockouts.get(0).getItems().getRound16Upper().get(2).getHomeTeam().getId()) {
                            binding.sections1groupTop2MatchOne.llTeamTow.setAlpha(.5f);
                        } else if (knockouts.get(0).getItems().getRound16Upper().get(2).getTeamWinId() == knockouts.get(0).getItems().getRound16Upper().get(2).getAwayTeam().getId()) {
                            binding.sections1groupTop2MatchOne.llTeamOne.setAlpha(.5f);
                        }
                        break;
                    case "upcoming":
                        binding.sections1groupTop2MatchOne.tvdate.setText(ToolUtils.convertToEngNo(MyTimeUtils.stringToDate("yyyy-MM-dd", "dd MMM", MyTimeUtils.getLocalDateTimeString3(knockouts.get(0).getItems().getRound16Upper().get(2).getStartAt()))));
                        binding.sections1groupTop2MatchOne.llLive.setVisibility(View.INVISIBLE);
                        break;
                }
                boolean hasFavorite = knockouts.get(0).getItems().getRound16Upper().get(2).getHomeTeam().getIsFavorite() == 1
                        | knockouts.get(0).getItems().getRound16Upper().get(2).getAwayTeam().getIsFavorite() == 1;
                if (hasFavorite)
                    binding.sections1groupTop2MatchOne.llFav.setVisibility(View.VISIBLE);
                else
                    binding.sections1groupTop2MatchOne.llFav.setVisibility(View.GONE);
            }


            // Index 3, the last upper card. After it, all four round of 16 slots in the upper half
            // hold data from this response.
            if (knockouts.get(0).getItems().getRound16Upper().get(3) != null) {
                binding.llsections1groupTop2MatchTow.setOnClickListener(view -> goToMatche(knockouts.get(0).getItems().getRound16Upper().get(3)));
                binding.sections1groupTop2MatchTow.tvNameTeamOne.setText(knockouts.get(0).getItems().getRound16Upper().get(3).getHomeTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getRound16Upper().get(3).getHomeTeam().getLogo(),
                        binding.sections1groupTop2MatchTow.imageTeamOne, binding.sections1groupTop2MatchTow.progressOne, R.drawable.ic_ex_team_knockout);
                binding.sections1groupTop2MatchTow.tvNameTeamTow.setText(knockouts.get(0).getItems().getRound16Upper().get(3).getAwayTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getRound16Upper().get(3).getAwayTeam().getLogo(),
                        binding.sections1groupTop2MatchTow.imageTeamTow, binding.sections1groupTop2MatchTow.progressTow, R.drawable.ic_ex_team_knockout);
                binding.sections1groupTop2MatchTow.llTeamOne.setAlpha(1f);
                binding.sections1groupTop2MatchTow.llTeamTow.setAlpha(1f);
                switch (knockouts.get(0).getItems().getRound16Upper().get(3).getStatus()) {
                    case "live":
                        binding.sections1groupTop2MatchTow.llLive.setVisibility(View.VISIBLE);
                        break;
                    case "ended":
                        String score = knockouts.get(0).getItems().getRound16Upper().get(3).getResultOne() + " : "
                                + knockouts.get(0).getItems().getRound16Upper().get(3).getResultTwo();
                        binding.sections1groupTop2MatchTow.tvdate.setText(score);
                        binding.sections1groupTop2MatchTow.llLive.setVisibility(View.INVISIBLE);

                        if (knockouts.get(0).getItems().getRound16Upper().get(3).getTeamWinId() == knockouts.get(0).getItems().getRound16Upper().get(3).getHomeTeam().getId()) {
                            binding.sections1groupTop2MatchTow.llTeamTow.setAlpha(.5f);
                        } else if (knockouts.get(0).getItems().getRound16Upper().get(3).getTeamWinId() == knockouts.get(0).getItems().getRound16Upper().get(3).getAwayTeam().getId()) {
                            binding.sections1groupTop2MatchTow.llTeamOne.setAlpha(.5f);
                        }
                        break;
                    case "upcoming":
                        binding.sections1groupTop2MatchTow.tvdate.setText(ToolUtils.convertToEngNo(MyTimeUtils.stringToDate("yyyy-MM-dd", "dd MMM", MyTimeUtils.getLocalDateTimeString3(knockouts.get(0).getItems().getRound16Upper().get(3).getStartAt()))));
                        binding.sections1groupTop2MatchTow.llLive.setVisibility(View.INVISIBLE);
                        break;
                }

                boolean hasFavorite = knockouts.get(0).getItems().getRound16Upper().get(3).getHomeTeam().getIsFavorite() == 1
                        | knockouts.get(0).getItems().getRound16Upper().get(3).getAwayTeam().getIsFavorite() == 1;
                if (hasFavorite)
                    binding.sections1groupTop2MatchTow.llFav.setVisibility(View.VISIBLE);
                else
                    binding.sections1groupTop2MatchTow.llFav.setVisibility(View.INVISIBLE);
            }


        } else {
            // With fewer than four upper matches, all four upper cards lose their tap handler.
            // They show TBD names and date, reset logos, hidden live and favourite badges and full
            // opacity, so nothing is left over from an earlier league or draw.
            binding.llsections1groupTop1MatchOne.setOnClickListener(null);
            binding.llsections1groupTop1MatchTow.setOnClickListener(null);
            binding.llsections1groupTop2MatchOne.setOnClickListener(null);
            binding.llsections1groupTop2MatchTow.setOnClickListener(null);
            binding.sections1groupTop1MatchOne.tvNameTeamOne.setText("TBD");
            binding.sections1groupTop1MatchOne.tvNameTeamTow.setText("TBD");
            binding.sections1groupTop1MatchOne.tvdate.setText("TBD");
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections1groupTop1MatchOne.imageTeamOne, binding.sections1groupTop1MatchOne.progressOne, R.drawable.ic_ex_team_knockout);
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections1groupTop1MatchOne.imageTeamTow, binding.sections1groupTop1MatchOne.progressTow, R.drawable.ic_ex_team_knockout);
            binding.sections1groupTop1MatchOne.llLive.setVisibility(View.INVISIBLE);
            binding.sections1groupTop1MatchOne.llFav.setVisibility(View.INVISIBLE);

            binding.sections1groupTop1MatchOne.llTeamOne.setAlpha(1f);
            binding.sections1groupTop1MatchOne.llTeamTow.setAlpha(1f);


            binding.sections1groupTop1MatchTow.tvNameTeamOne.setText("TBD");
            binding.sections1groupTop1MatchTow.tvNameTeamTow.setText("TBD");
            binding.sections1groupTop1MatchTow.tvdate.setText("TBD");
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections1groupTop1MatchTow.imageTeamOne, binding.sections1groupTop1MatchTow.progressOne, R.drawable.ic_ex_team_knockout);
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections1groupTop1MatchTow.imageTeamTow, binding.sections1groupTop1MatchTow.progressTow, R.drawable.ic_ex_team_knockout);
            binding.sections1groupTop1MatchTow.llLive.setVisibility(View.INVISIBLE);
            binding.sections1groupTop1MatchTow.llFav.setVisibility(View.INVISIBLE);

            binding.sections1groupTop1MatchTow.llTeamOne.setAlpha(1f);
            binding.sections1groupTop1MatchTow.llTeamTow.setAlpha(1f);

            binding.sections1groupTop2MatchOne.tvNameTeamOne.setText("TBD");
            binding.sections1groupTop2MatchOne.tvNameTeamTow.setText("TBD");
            binding.sections1groupTop2MatchOne.tvdate.setText("TBD");
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections1groupTop2MatchOne.imageTeamOne, binding.sections1groupTop2MatchOne.progressOne, R.drawable.ic_ex_team_knockout);
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections1groupTop2MatchOne.imageTeamTow, binding.sections1groupTop2MatchOne.progressTow, R.drawable.ic_ex_team_knockout);
            binding.sections1groupTop2MatchOne.llLive.setVisibility(View.INVISIBLE);
            binding.sections1groupTop2MatchOne.llFav.setVisibility(View.INVISIBLE);

            binding.sections1groupTop2MatchOne.llTeamOne.setAlpha(1f);
            binding.sections1groupTop2MatchOne.llTeamTow.setAlpha(1f);


            binding.sections1groupTop2MatchTow.tvNameTeamOne.setText("TBD");
            binding.sections1groupTop2MatchTow.tvNameTeamTow.setText("TBD");
            binding.sections1groupTop2MatchTow.tvdate.setText("TBD");
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections1groupTop2MatchTow.imageTeamOne, binding.sections1groupTop2MatchTow.progressOne, R.drawable.ic_ex_team_knockout);
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections1groupTop2MatchTow.imageTeamTow, binding.sections1groupTop2MatchTow.progressTow, R.drawable.ic_ex_team_knockout);
            binding.sections1groupTop2MatchTow.llLive.setVisibility(View.INVISIBLE);
            binding.sections1groupTop2MatchTow.llFav.setVisibility(View.INVISIBLE);

            binding.sections1groupTop2MatchTow.llTeamOne.setAlpha(1f);
            binding.sections1groupTop2MatchTow.llTeamTow.setAlpha(1f);

        }
        // The lower half of the round of 16 mirrors the upper half, with the Bottom1 and Bottom2
        // groups. It also needs at least four matches, and its check is independent of the upper
        // half.
        if (knockouts.get(0).getItems().getRound16Lower().size() >= 4) {
            if (knockouts.get(0).getItems().getRound16Lower().get(0) != null) {
                binding.llsections1groupBottom1MatchOne.setOnClickListener(view -> goToMatche(knockouts.get(0).getItems().getRound16Lower().get(0)));
                binding.sections1groupBottom1MatchOne.tvNameTeamOne.setText(knockouts.get(0).getItems().getRound16Lower().get(0).getHomeTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getRound16Lower().get(0).getHomeTeam().getLogo(),
                        binding.sections1groupBottom1MatchOne.imageTeamOne, binding.sections1groupBottom1MatchOne.progressOne, R.drawable.ic_ex_team_knockout);
                binding.sections1groupBottom1MatchOne.tvNameTeamTow.setText(knockouts.get(0).getItems().getRound16Lower().get(0).getAwayTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getRound16Lower().get(0).getAwayTeam().getLogo(),
                        binding.sections1groupBottom1MatchOne.imageTeamTow, binding.sections1groupBottom1MatchOne.progressTow, R.drawable.ic_ex_team_knockout);
                binding.sections1groupBottom1MatchOne.llTeamOne.setAlpha(1f);
                binding.sections1groupBottom1MatchOne.llTeamTow.setAlpha(1f);
                switch (knockouts.get(0).getItems().getRound16Lower().get(0).getStatus()) {
                    case "live":
                        binding.sections1groupBottom1MatchOne.llLive.setVisibility(View.VISIBLE);
                        break;
                    case "ended":
                        String score = knockouts.get(0).getItems().getRound16Lower().get(0).getResultOne() + " : "
                                + knockouts.get(0).getItems().getRound16Lower().get(0).getResultTwo();
                        binding.sections1groupBottom1MatchOne.tvdate.setText(score);
                        binding.sections1groupBottom1MatchOne.llLive.setVisibility(View.INVISIBLE);

                        if (knockouts.get(0).getItems().getRound16Lower().get(0).getTeamWinId() == knockouts.get(0).getItems().getRound16Lower().get(0).getHomeTeam().getId()) {
                            binding.sections1groupBottom1MatchOne.llTeamTow.setAlpha(.5f);
                        } else if (knockouts.get(0).getItems().getRound16Lower().get(0).getTeamWinId() == knockouts.get(0).getItems().getRound16Lower().get(0).getAwayTeam().getId()) {
                            binding.sections1groupBottom1MatchOne.llTeamOne.setAlpha(.5f);
                        }
                        break;
                    case "upcoming":
                        binding.sections1groupBottom1MatchOne.tvdate.setText(ToolUtils.convertToEngNo(MyTimeUtils.stringToDate("yyyy-MM-dd", "dd MMM", MyTimeUtils.getLocalDateTimeString3(knockouts.get(0).getItems().getRound16Lower().get(0).getStartAt()))));
                        binding.sections1groupBottom1MatchOne.llLive.setVisibility(View.INVISIBLE);
                        break;
                }
                boolean hasFavorite = knockouts.get(0).getItems().getRound16Lower().get(0).getHomeTeam().getIsFavorite() == 1
                        | knockouts.get(0).getItems().getRound16Lower().get(0).getAwayTeam().getIsFavorite() == 1;
                if (hasFavorite)
                    binding.sections1groupBottom1MatchOne.llFav.setVisibility(View.VISIBLE);
                else
                    binding.sections1groupBottom1MatchOne.llFav.setVisibility(View.INVISIBLE);
            }


            // Index 1 of the lower list fills the second card of Bottom1. An ended match with
            // scores 0 and 2 reads "0 : 2", and the side that matches teamWinId stays at full
            // opacity.
            if (knockouts.get(0).getItems().getRound16Lower().get(1) != null) {
                binding.llsections1groupBottom1MatchTow.setOnClickListener(view -> goToMatche(knockouts.get(0).getItems().getRound16Lower().get(1)));
                binding.sections1groupBottom1MatchTow.tvNameTeamOne.setText(knockouts.get(0).getItems().getRound16Lower().get(1).getHomeTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getRound16Lower().get(1).getHomeTeam().getLogo(),
                        binding.sections1groupBottom1MatchTow.imageTeamOne, binding.sections1groupBottom1MatchTow.progressOne, R.drawable.ic_ex_team_knockout);
                binding.sections1groupBottom1MatchTow.tvNameTeamTow.setText(knockouts.get(0).getItems().getRound16Lower().get(1).getAwayTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getRound16Lower().get(1).getAwayTeam().getLogo(),
                        binding.sections1groupBottom1MatchTow.imageTeamTow, binding.sections1groupBottom1MatchTow.progressTow, R.drawable.ic_ex_team_knockout);
                binding.sections1groupBottom1MatchTow.llTeamOne.setAlpha(1f);
                binding.sections1groupBottom1MatchTow.llTeamTow.setAlpha(1f);
                switch (knockouts.get(0).getItems().getRound16Lower().get(1).getStatus()) {
                    case "live":
                        binding.sections1groupBottom1MatchTow.llLive.setVisibility(View.VISIBLE);
                        break;
                    case "ended":
                        String score = knockouts.get(0).getItems().getRound16Lower().get(1).getResultOne() + " : "
                                + knockouts.get(0).getItems().getRound16Lower().get(1).getResultTwo();
                        binding.sections1groupBottom1MatchTow.tvdate.setText(score);
                        binding.sections1groupBottom1MatchTow.llLive.setVisibility(View.INVISIBLE);

                        if (knockouts.get(0).getItems().getRound16Lower().get(1).getTeamWinId() == knockouts.get(0).getItems().getRound16Lower().get(1).getHomeTeam().getId()) {
                            binding.sections1groupBottom1MatchTow.llTeamTow.setAlpha(.5f);
                        } else if (knockouts.get(0).getItems().getRound16Lower().get(1).getTeamWinId() == knockouts.get(0).getItems().getRound16Lower().get(1).getAwayTeam().getId()) {
                            binding.sections1groupBottom1MatchTow.llTeamOne.setAlpha(.5f);
                        }
                        break;
                    case "upcoming":
                        binding.sections1groupBottom1MatchTow.tvdate.setText(ToolUtils.convertToEngNo(MyTimeUtils.stringToDate("yyyy-MM-dd", "dd MMM", MyTimeUtils.getLocalDateTimeString3(knockouts.get(0).getItems().getRound16Lower().get(1).getStartAt()))));
                        binding.sections1groupBottom1MatchTow.llLive.setVisibility(View.INVISIBLE);
                        break;

                }
                boolean hasFavorite = knockouts.get(0).getItems().getRound16Lower().get(1).getHomeTeam().getIsFavorite() == 1
                        | knockouts.get(0).getItems().getRound16Lower().get(1).getAwayTeam().getIsFavorite() == 1;
                if (hasFavorite)
                    binding.sections1groupBottom1MatchTow.llFav.setVisibility(View.VISIBLE);
                else
                    binding.sections1groupBottom1MatchTow.llFav.setVisibility(View.INVISIBLE);
            }

            // Index 2 of the lower list opens the Bottom2 group. The alpha reset before the switch
            // clears dimming from a previous draw, even for a "live" match.
            if (knockouts.get(0).getItems().getRound16Lower().get(2) != null) {
                binding.llsections1groupBottom2MatchOne.setOnClickListener(view -> goToMatche(knockouts.get(0).getItems().getRound16Lower().get(2)));
                binding.sections1groupBottom2MatchOne.tvNameTeamOne.setText(knockouts.get(0).getItems().getRound16Lower().get(2).getHomeTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getRound16Lower().get(2).getHomeTeam().getLogo(),
                        binding.sections1groupBottom2MatchOne.imageTeamOne, binding.sections1groupBottom2MatchOne.progressOne, R.drawable.ic_ex_team_knockout);
                binding.sections1groupBottom2MatchOne.tvNameTeamTow.setText(knockouts.get(0).getItems().getRound16Lower().get(2).getAwayTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getRound16Lower().get(2).getAwayTeam().getLogo(),
                        binding.sections1groupBottom2MatchOne.imageTeamTow, binding.sections1groupBottom2MatchOne.progressTow, R.drawable.ic_ex_team_knockout);
                binding.sections1groupBottom2MatchOne.llTeamOne.setAlpha(1f);
                binding.sections1groupBottom2MatchOne.llTeamTow.setAlpha(1f);
                switch (knockouts.get(0).getItems().getRound16Lower().get(2).getStatus()) {
                    case "live":
                        binding.sections1groupBottom2MatchOne.llLive.setVisibility(View.VISIBLE);
                        break;
                    case "ended":
                        String score = knockouts.get(0).getItems().getRound16Lower().get(2).getResultOne() + " : "
                                + knockouts.get(0).getItems().getRound16Lower().get(2).getResultTwo();
                        binding.sections1groupBottom2MatchOne.tvdate.setText(score);
                        binding.sections1groupBottom2MatchOne.llLive.setVisibility(View.INVISIBLE);

                        if (knockouts.get(0).getItems().getRound16Lower().get(2).getTeamWinId() == knockouts.get(0).getItems().getRound16Lower().get(2).getHomeTeam().getId()) {
                            binding.sections1groupBottom2MatchOne.llTeamTow.setAlpha(.5f);
                        } else if (knockouts.get(0).getItems().getRound16Lower().get(2).getTeamWinId() == knockouts.get(0).getItems().getRound16Lower().get(2).getAwayTeam().getId()) {
                            binding.sections1groupBottom2MatchOne.llTeamOne.setAlpha(.5f);
                        }
                        break;
                    case "upcoming":
                        binding.sections1groupBottom2MatchOne.tvdate.setText(ToolUtils.convertToEngNo(MyTimeUtils.stringToDate("yyyy-MM-dd", "dd MMM", MyTimeUtils.getLocalDateTimeString3(knockouts.get(0).getItems().getRound16Lower().get(2).getStartAt()))));
                        binding.sections1groupBottom2MatchOne.llLive.setVisibility(View.INVISIBLE);
                        break;

                }
                boolean hasFavorite = knockouts.get(0).getItems().getRound16Lower().get(2).getHomeTeam().getIsFavorite() == 1
                        | knockouts.get(0).getItems().getRound16Lower().get(2).getAwayTeam().getIsFavorite() == 1;
                if (hasFavorite)
                    binding.sections1groupBottom2MatchOne.llFav.setVisibility(View.VISIBLE);
                else
                    binding.sections1groupBottom2MatchOne.llFav.setVisibility(View.INVISIBLE);

            }


            // Index 3 of the lower list fills the last card of the lower round of 16.
            if (knockouts.get(0).getItems().getRound16Lower().get(3) != null) {
                binding.llsections1groupBottom2MatchTow.setOnClickListener(view -> goToMatche(knockouts.get(0).getItems().getRound16Lower().get(3)));
                binding.sections1groupBottom2MatchTow.tvNameTeamOne.setText(knockouts.get(0).getItems().getRound16Lower().get(3).getHomeTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getRound16Lower().get(3).getHomeTeam().getLogo(),
                        binding.sections1groupBottom2MatchTow.imageTeamOne, binding.sections1groupBottom2MatchTow.progressOne, R.drawable.ic_ex_team_knockout);
                binding.sections1groupBottom2MatchTow.tvNameTeamTow.setText(knockouts.get(0).getItems().getRound16Lower().get(3).getAwayTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getRound16Lower().get(3).getAwayTeam().getLogo(),
                        binding.sections1groupBottom2MatchTow.imageTeamTow, binding.sections1groupBottom2MatchTow.progressTow, R.drawable.ic_ex_team_knockout);
                binding.sections1groupBottom2MatchTow.llTeamOne.setAlpha(1f);
                binding.sections1groupBottom2MatchTow.llTeamTow.setAlpha(1f);
                switch (knockouts.get(0).getItems().getRound16Lower().get(3).getStatus()) {
                    case "live":
                        binding.sections1groupBottom2MatchTow.llLive.setVisibility(View.VISIBLE);
                        break;
                    case "ended":
                        String score = knockouts.get(0).getItems().getRound16Lower().get(3).getResultOne() + " : "
                                + knockouts.get(0).getItems().getRound16Lower().get(3).getResultTwo();
                        binding.sections1groupBottom2MatchTow.tvdate.setText(score);
                        binding.sections1groupBottom2MatchTow.llLive.setVisibility(View.INVISIBLE);

                        if (knockouts.get(0).getItems().getRound16Lower().get(3).getTeamWinId() == knockouts.get(0).getItems().getRound16Lower().get(3).getHomeTeam().getId()) {
                            binding.sections1groupBottom2MatchTow.llTeamTow.setAlpha(.5f);
                        } else if (knockouts.get(0).getItems().getRound16Lower().get(3).getTeamWinId() == knockouts.get(0).getItems().getRound16Lower().get(3).getAwayTeam().getId()) {
                            binding.sections1groupBottom2MatchTow.llTeamOne.setAlpha(.5f);
                        }
                        break;
                    case "upcoming":
                        binding.sections1groupBottom2MatchTow.tvdate.setText(ToolUtils.convertToEngNo(MyTimeUtils.stringToDate("yyyy-MM-dd", "dd MMM", MyTimeUtils.getLocalDateTimeString3(knockouts.get(0).getItems().getRound16Lower().get(3).getStartAt()))));
                        binding.sections1groupBottom2MatchTow.llLive.setVisibility(View.INVISIBLE);
                        break;

                }
                boolean hasFavorite = knockouts.get(0).getItems().getRound16Lower().get(3).getHomeTeam().getIsFavorite() == 1
                        | knockouts.get(0).getItems().getRound16Lower().get(3).getAwayTeam().getIsFavorite() == 1;
                if (hasFavorite)
                    binding.sections1groupBottom2MatchTow.llFav.setVisibility(View.VISIBLE);
                else
                    binding.sections1groupBottom2MatchTow.llFav.setVisibility(View.INVISIBLE);

            }

        } else {
            // Resets the lower half to the same neutral state as the upper reset: no tap handlers,
            // TBD text, reset logos, hidden badges and full opacity.
            binding.llsections1groupBottom1MatchOne.setOnClickListener(null);
            binding.llsections1groupBottom1MatchTow.setOnClickListener(null);
            binding.llsections1groupBottom2MatchOne.setOnClickListener(null);
            binding.llsections1groupBottom2MatchTow.setOnClickListener(null);
            binding.sections1groupBottom1MatchOne.tvNameTeamOne.setText("TBD");
            binding.sections1groupBottom1MatchOne.tvNameTeamTow.setText("TBD");
            binding.sections1groupBottom1MatchOne.tvdate.setText("TBD");
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections1groupBottom1MatchOne.imageTeamOne, binding.sections1groupBottom1MatchOne.progressOne, R.drawable.ic_ex_team_knockout);
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections1groupBottom1MatchOne.imageTeamTow, binding.sections1groupBottom1MatchOne.progressTow, R.drawable.ic_ex_team_knockout);
            binding.sections1groupBottom1MatchOne.llLive.setVisibility(View.INVISIBLE);
            binding.sections1groupBottom1MatchOne.llFav.setVisibility(View.INVISIBLE);

            binding.sections1groupBottom1MatchOne.llTeamOne.setAlpha(1f);
            binding.sections1groupBottom1MatchOne.llTeamTow.setAlpha(1f);


            binding.sections1groupBottom1MatchTow.tvNameTeamOne.setText("TBD");
            binding.sections1groupBottom1MatchTow.tvNameTeamTow.setText("TBD");
            binding.sections1groupBottom1MatchTow.tvdate.setText("TBD");
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections1groupBottom1MatchTow.imageTeamOne, binding.sections1groupBottom1MatchTow.progressOne, R.drawable.ic_ex_team_knockout);
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections1groupBottom1MatchTow.imageTeamTow, binding.sections1groupBottom1MatchTow.progressTow, R.drawable.ic_ex_team_knockout);
            binding.sections1groupBottom1MatchTow.llLive.setVisibility(View.INVISIBLE);
            binding.sections1groupBottom1MatchTow.llFav.setVisibility(View.INVISIBLE);

            binding.sections1groupBottom1MatchTow.llTeamOne.setAlpha(1f);
            binding.sections1groupBottom1MatchTow.llTeamTow.setAlpha(1f);

            binding.sections1groupBottom2MatchOne.tvNameTeamOne.setText("TBD");
            binding.sections1groupBottom2MatchOne.tvNameTeamTow.setText("TBD");
            binding.sections1groupBottom2MatchOne.tvdate.setText("TBD");
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections1groupBottom2MatchOne.imageTeamOne, binding.sections1groupBottom2MatchOne.progressOne, R.drawable.ic_ex_team_knockout);
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections1groupBottom2MatchOne.imageTeamTow, binding.sections1groupBottom2MatchOne.progressTow, R.drawable.ic_ex_team_knockout);
            binding.sections1groupBottom2MatchOne.llLive.setVisibility(View.INVISIBLE);
            binding.sections1groupBottom2MatchOne.llFav.setVisibility(View.INVISIBLE);

            binding.sections1groupBottom2MatchOne.llTeamOne.setAlpha(1f);
            binding.sections1groupBottom2MatchOne.llTeamTow.setAlpha(1f);


            binding.sections1groupBottom2MatchTow.tvNameTeamOne.setText("TBD");
            binding.sections1groupBottom2MatchTow.tvNameTeamTow.setText("TBD");
            binding.sections1groupBottom2MatchTow.tvdate.setText("TBD");
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections1groupBottom2MatchTow.imageTeamOne, binding.sections1groupBottom2MatchTow.progressOne, R.drawable.ic_ex_team_knockout);
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections1groupBottom2MatchTow.imageTeamTow, binding.sections1groupBottom2MatchTow.progressTow, R.drawable.ic_ex_team_knockout);
            binding.sections1groupBottom2MatchTow.llLive.setVisibility(View.INVISIBLE);
            binding.sections1groupBottom2MatchTow.llFav.setVisibility(View.INVISIBLE);

            binding.sections1groupBottom2MatchTow.llTeamOne.setAlpha(1f);
            binding.sections1groupBottom2MatchTow.llTeamTow.setAlpha(1f);

        }
        // Quarter-finals need two matches per half. Index 0 and index 1 of the upper list fill the
        // two sections2Top cards.
        if (knockouts.get(0).getItems().getQuarterUpper().size() >= 2) {
            if (knockouts.get(0).getItems().getQuarterUpper().get(0) != null) {
                binding.llsections2TopMatchOne.setOnClickListener(view -> goToMatche(knockouts.get(0).getItems().getQuarterUpper().get(0)));
                binding.sections2TopMatchOne.tvNameTeamOne.setText(knockouts.get(0).getItems().getQuarterUpper().get(0).getHomeTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getQuarterUpper().get(0).getHomeTeam().getLogo(),
                        binding.sections2TopMatchOne.imageTeamOne, binding.sections2TopMatchOne.progressOne, R.drawable.ic_ex_team_knockout);
                binding.sections2TopMatchOne.tvNameTeamTow.setText(knockouts.get(0).getItems().getQuarterUpper().get(0).getAwayTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getQuarterUpper().get(0).getAwayTeam().getLogo(),
                        binding.sections2TopMatchOne.imageTeamTow, binding.sections2TopMatchOne.progressTow, R.drawable.ic_ex_team_knockout);
                binding.sections2TopMatchOne.llTeamOne.setAlpha(1f);
                binding.sections2TopMatchOne.llTeamTow.setAlpha(1f);
                switch (knockouts.get(0).getItems().getQuarterUpper().get(0).getStatus()) {
                    case "live":
                        binding.sections2TopMatchOne.llLive.setVisibility(View.VISIBLE);
                        break;
                    case "ended":
                        String score = knockouts.get(0).getItems().getQuarterUpper().get(0).getResultOne() + " : "
                                + knockouts.get(0).getItems().getQuarterUpper().get(0).getResultTwo();
                        binding.sections2TopMatchOne.tvdate.setText(score);
                        binding.sections2TopMatchOne.llLive.setVisibility(View.INVISIBLE);

                        if (knockouts.get(0).getItems().getQuarterUpper().get(0).getTeamWinId() == knockouts.get(0).getItems().getQuarterUpper().get(0).getHomeTeam().getId()) {
                            binding.sections2TopMatchOne.llTeamTow.setAlpha(.5f);
                        } else if (knockouts.get(0).getItems().getQuarterUpper().get(0).getTeamWinId() == knockouts.get(0).getItems().getQuarterUpper().get(0).getAwayTeam().getId()) {
                            binding.sections2TopMatchOne.llTeamOne.setAlpha(.5f);
                        }
                        break;
                    case "upcoming":
                        binding.sections2TopMatchOne.tvdate.setText(ToolUtils.convertToEngNo(MyTimeUtils.stringToDate("yyyy-MM-dd", "dd MMM", MyTimeUtils.getLocalDateTimeString3(knockouts.get(0).getItems().getQuarterUpper().get(0).getStartAt()))));
                        binding.sections2TopMatchOne.llLive.setVisibility(View.INVISIBLE);
                        break;

                }
                boolean hasFavorite = knockouts.get(0).getItems().getQuarterUpper().get(0).getHomeTeam().getIsFavorite() == 1
                        | knockouts.get(0).getItems().getQuarterUpper().get(0).getAwayTeam().getIsFavorite() == 1;
                if (hasFavorite)
                    binding.sections2TopMatchOne.llFav.setVisibility(View.VISIBLE);
                else
                    binding.sections2TopMatchOne.llFav.setVisibility(View.INVISIBLE);
            }


            // Second upper quarter-final. Like every card, it is skipped when its own entry is
            // null, and then keeps whatever an earlier draw left on it.
            if (knockouts.get(0).getItems().getQuarterUpper().get(1) != null) {
                binding.llsections2TopMatchTow.setOnClickListener(view -> goToMatche(knockouts.get(0).getItems().getQuarterUpper().get(1)));
                binding.sections2TopMatchTow.tvNameTeamOne.setText(knockouts.get(0).getItems().getQuarterUpper().get(1).getHomeTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getQuarterUpper().get(1).getHomeTeam().getLogo(),
                        binding.sections2TopMatchTow.imageTeamOne, binding.sections2TopMatchTow.progressOne, R.drawable.ic_ex_team_knockout);
                binding.sections2TopMatchTow.tvNameTeamTow.setText(knockouts.get(0).getItems().getQuarterUpper().get(1).getAwayTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getQuarterUpper().get(1).getAwayTeam().getLogo(),
                        binding.sections2TopMatchTow.imageTeamTow, binding.sections2TopMatchTow.progressTow, R.drawable.ic_ex_team_knockout);
                binding.sections2TopMatchTow.llTeamOne.setAlpha(1f);
                binding.sections2TopMatchTow.llTeamTow.setAlpha(1f);
                switch (knockouts.get(0).getItems().getQuarterUpper().get(1).getStatus()) {
                    case "live":
                        binding.sections2TopMatchTow.llLive.setVisibility(View.VISIBLE);
                        break;
                    case "ended":
                        String score = knockouts.get(0).getItems().getQuarterUpper().get(1).getResultOne() + " : "
                                + knockouts.get(0).getItems().getQuarterUpper().get(1).getResultTwo();
                        binding.sections2TopMatchTow.tvdate.setText(score);
                        binding.sections2TopMatchTow.llLive.setVisibility(View.INVISIBLE);

                        if (knockouts.get(0).getItems().getQuarterUpper().get(1).getTeamWinId() == knockouts.get(0).getItems().getQuarterUpper().get(1).getHomeTeam().getId()) {
                            binding.sections2TopMatchTow.llTeamTow.setAlpha(.5f);
                        } else if (knockouts.get(0).getItems().getQuarterUpper().get(1).getTeamWinId() == knockouts.get(0).getItems().getQuarterUpper().get(1).getAwayTeam().getId()) {
                            binding.sections2TopMatchTow.llTeamOne.setAlpha(.5f);
                        }
                        break;
                    case "upcoming":
                        binding.sections2TopMatchTow.tvdate.setText(ToolUtils.convertToEngNo(MyTimeUtils.stringToDate("yyyy-MM-dd", "dd MMM", MyTimeUtils.getLocalDateTimeString3(knockouts.get(0).getItems().getQuarterUpper().get(1).getStartAt()))));
                        binding.sections2TopMatchTow.llLive.setVisibility(View.INVISIBLE);
                        break;
                }
                boolean hasFavorite = knockouts.get(0).getItems().getQuarterUpper().get(1).getHomeTeam().getIsFavorite() == 1
                        | knockouts.get(0).getItems().getQuarterUpper().get(1).getAwayTeam().getIsFavorite() == 1;
                if (hasFavorite)
                    binding.sections2TopMatchTow.llFav.setVisibility(View.VISIBLE);
                else
                    binding.sections2TopMatchTow.llFav.setVisibility(View.INVISIBLE);

            }

        } else {
            // With fewer than two upper quarter-final matches, both top quarter cards are reset
            // and lose their tap handlers.
            binding.llsections2TopMatchOne.setOnClickListener(null);
            binding.llsections2TopMatchTow.setOnClickListener(null);
            binding.sections2TopMatchOne.tvNameTeamOne.setText("TBD");
            binding.sections2TopMatchOne.tvNameTeamTow.setText("TBD");
            binding.sections2TopMatchOne.tvdate.setText("TBD");
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections2TopMatchOne.imageTeamOne, binding.sections2TopMatchOne.progressOne, R.drawable.ic_ex_team_knockout);
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections2TopMatchOne.imageTeamTow, binding.sections2TopMatchOne.progressTow, R.drawable.ic_ex_team_knockout);
            binding.sections2TopMatchOne.llLive.setVisibility(View.INVISIBLE);
            binding.sections2TopMatchOne.llFav.setVisibility(View.INVISIBLE);

            binding.sections2TopMatchOne.llTeamOne.setAlpha(1f);
            binding.sections2TopMatchOne.llTeamTow.setAlpha(1f);


            binding.sections2TopMatchTow.tvNameTeamOne.setText("TBD");
            binding.sections2TopMatchTow.tvNameTeamTow.setText("TBD");
            binding.sections2TopMatchTow.tvdate.setText("TBD");
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections2TopMatchTow.imageTeamOne, binding.sections2TopMatchTow.progressOne, R.drawable.ic_ex_team_knockout);
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections2TopMatchTow.imageTeamTow, binding.sections2TopMatchTow.progressTow, R.drawable.ic_ex_team_knockout);
            binding.sections2TopMatchTow.llLive.setVisibility(View.INVISIBLE);
            binding.sections2TopMatchTow.llFav.setVisibility(View.INVISIBLE);

            binding.sections2TopMatchTow.llTeamOne.setAlpha(1f);
            binding.sections2TopMatchTow.llTeamTow.setAlpha(1f);

        }


        // The lower quarter-final pair fills sections2BottomMatchOne and sections2BottomMatchtow.
        // It needs two entries, checked separately from the upper pair.
        if (knockouts.get(0).getItems().getQuarterLower().size() >= 2) {
            if (knockouts.get(0).getItems().getQuarterLower().get(0) != null) {
                binding.llsections2BottomMatchOne.setOnClickListener(view -> goToMatche(knockouts.get(0).getItems().getQuarterLower().get(0)));
                binding.sections2BottomMatchOne.tvNameTeamOne.setText(knockouts.get(0).getItems().getQuarterLower().get(0).getHomeTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getQuarterLower().get(0).getHomeTeam().getLogo(),
                        binding.sections2BottomMatchOne.imageTeamOne, binding.sections2BottomMatchOne.progressOne, R.drawable.ic_ex_team_knockout);
                binding.sections2BottomMatchOne.tvNameTeamTow.setText(knockouts.get(0).getItems().getQuarterLower().get(0).getAwayTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getQuarterLower().get(0).getAwayTeam().getLogo(),
                        binding.sections2BottomMatchOne.imageTeamTow, binding.sections2BottomMatchOne.progressTow, R.drawable.ic_ex_team_knockout);
                binding.sections2BottomMatchOne.llTeamOne.setAlpha(1f);
                binding.sections2BottomMatchOne.llTeamTow.setAlpha(1f);
                switch (knockouts.get(0).getItems().getQuarterLower().get(0).getStatus()) {
                    case "live":
                        binding.sections2BottomMatchOne.llLive.setVisibility(View.VISIBLE);
                        break;
                    case "ended":
                        String score = knockouts.get(0).getItems().getQuarterLower().get(0).getResultOne() + " : "
                                + knockouts.get(0).getItems().getQuarterLower().get(0).getResultTwo();
                        binding.sections2BottomMatchOne.tvdate.setText(score);
                        binding.sections2BottomMatchOne.llLive.setVisibility(View.INVISIBLE);

                        if (knockouts.get(0).getItems().getQuarterLower().get(0).getTeamWinId() == knockouts.get(0).getItems().getQuarterLower().get(0).getHomeTeam().getId()) {
                            binding.sections2BottomMatchOne.llTeamTow.setAlpha(.5f);
                        } else if (knockouts.get(0).getItems().getQuarterLower().get(0).getTeamWinId() == knockouts.get(0).getItems().getQuarterLower().get(0).getAwayTeam().getId()) {
                            binding.sections2BottomMatchOne.llTeamOne.setAlpha(.5f);
                        }
                        break;
                    case "upcoming":
                        binding.sections2BottomMatchOne.tvdate.setText(ToolUtils.convertToEngNo(MyTimeUtils.stringToDate("yyyy-MM-dd", "dd MMM", MyTimeUtils.getLocalDateTimeString3(knockouts.get(0).getItems().getQuarterLower().get(0).getStartAt()))));
                        binding.sections2BottomMatchOne.llLive.setVisibility(View.INVISIBLE);
                        break;
                }
                boolean hasFavorite = knockouts.get(0).getItems().getQuarterLower().get(0).getHomeTeam().getIsFavorite() == 1
                        | knockouts.get(0).getItems().getQuarterLower().get(0).getAwayTeam().getIsFavorite() == 1;
                if (hasFavorite)
                    binding.sections2BottomMatchOne.llFav.setVisibility(View.VISIBLE);
                else
                    binding.sections2BottomMatchOne.llFav.setVisibility(View.INVISIBLE);
            }

            // Second lower quarter-final, using the binding named sections2BottomMatchtow, written
            // here exactly as declared in the layout.
            if (knockouts.get(0).getItems().getQuarterLower().get(1) != null) {
                binding.llsections2BottomMatchtow.setOnClickListener(view -> goToMatche(knockouts.get(0).getItems().getQuarterLower().get(1)));
                binding.sections2BottomMatchtow.tvNameTeamOne.setText(knockouts.get(0).getItems().getQuarterLower().get(1).getHomeTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getQuarterLower().get(1).getHomeTeam().getLogo(),
                        binding.sections2BottomMatchtow.imageTeamOne, binding.sections2BottomMatchtow.progressOne, R.drawable.ic_ex_team_knockout);
                binding.sections2BottomMatchtow.tvNameTeamTow.setText(knockouts.get(0).getItems().getQuarterLower().get(1).getAwayTeam().getShortName());
                ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getQuarterLower().get(1).getAwayTeam().getLogo(),
                        binding.sections2BottomMatchtow.imageTeamTow, binding.sections2BottomMatchtow.progressTow, R.drawable.ic_ex_team_knockout);
                binding.sections2BottomMatchtow.llTeamOne.setAlpha(1f);
                binding.sections2BottomMatchtow.llTeamTow.setAlpha(1f);
                switch (knockouts.get(0).getItems().getQuarterLower().get(1).getStatus()) {
                    case "live":
                        binding.sections2BottomMatchtow.llLive.setVisibility(View.VISIBLE);
                        break;
                    case "ended":
                        String score = knockouts.get(0).getItems().getQuarterLower().get(1).getResultOne() + " : "
                                + knockouts.get(0).getItems().getQuarterLower().get(1).getResultTwo();
                        binding.sections2BottomMatchtow.tvdate.setText(score);
                        binding.sections2BottomMatchtow.llLive.setVisibility(View.INVISIBLE);

                        if (knockouts.get(0).getItems().getQuarterLower().get(1).getTeamWinId() == knockouts.get(0).getItems().getQuarterLower().get(1).getHomeTeam().getId()) {
                            binding.sections2BottomMatchtow.llTeamTow.setAlpha(.5f);
                        } else if (knockouts.get(0).getItems().getQuarterLower().get(1).getTeamWinId() == knockouts.get(0).getItems().getQuarterLower().get(1).getAwayTeam().getId()) {
                            binding.sections2BottomMatchtow.llTeamOne.setAlpha(.5f);
                        }
                        break;
                    case "upcoming":
                        binding.sections2BottomMatchtow.tvdate.setText(ToolUtils.convertToEngNo(MyTimeUtils.stringToDate("yyyy-MM-dd", "dd MMM", MyTimeUtils.getLocalDateTimeString3(knockouts.get(0).getItems().getQuarterLower().get(1).getStartAt()))));
                        binding.sections2BottomMatchtow.llLive.setVisibility(View.INVISIBLE);
                        break;
                }
                boolean hasFavorite = knockouts.get(0).getItems().getQuarterLower().get(1).getHomeTeam().getIsFavorite() == 1
                        | knockouts.get(0).getItems().getQuarterLower().get(1).getAwayTeam().getIsFavorite() == 1;
                if (hasFavorite)
                    binding.sections2BottomMatchtow.llFav.setVisibility(View.VISIBLE);
                else
                    binding.sections2BottomMatchtow.llFav.setVisibility(View.INVISIBLE);

            }

        } else {
            // Resets both lower quarter-final cards when fewer than two matches are present.
            binding.llsections2BottomMatchOne.setOnClickListener(null);
            binding.llsections2BottomMatchtow.setOnClickListener(null);
            binding.sections2BottomMatchOne.tvNameTeamOne.setText("TBD");
            binding.sections2BottomMatchOne.tvNameTeamTow.setText("TBD");
            binding.sections2BottomMatchOne.tvdate.setText("TBD");
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections2BottomMatchOne.imageTeamOne, binding.sections2BottomMatchOne.progressOne, R.drawable.ic_ex_team_knockout);
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections2BottomMatchOne.imageTeamTow, binding.sections2BottomMatchOne.progressTow, R.drawable.ic_ex_team_knockout);
            binding.sections2BottomMatchOne.llLive.setVisibility(View.INVISIBLE);
            binding.sections2BottomMatchOne.llFav.setVisibility(View.INVISIBLE);

            binding.sections2BottomMatchOne.llTeamOne.setAlpha(1f);
            binding.sections2BottomMatchOne.llTeamTow.setAlpha(1f);


            binding.sections2BottomMatchtow.tvNameTeamOne.setText("TBD");
            binding.sections2BottomMatchtow.tvNameTeamTow.setText("TBD");
            binding.sections2BottomMatchtow.tvdate.setText("TBD");
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections2BottomMatchtow.imageTeamOne, binding.sections2BottomMatchtow.progressOne, R.drawable.ic_ex_team_knockout);
            ToolUtils.setImgWithProgress(getActivity(), "", binding.sections2BottomMatchtow.imageTeamTow, binding.sections2BottomMatchtow.progressTow, R.drawable.ic_ex_team_knockout);
            binding.sections2BottomMatchtow.llLive.setVisibility(View.INVISIBLE);
            binding.sections2BottomMatchtow.llFav.setVisibility(View.INVISIBLE);

            binding.sections2BottomMatchtow.llTeamOne.setAlpha(1f);
            binding.sections2BottomMatchtow.llTeamTow.setAlpha(1f);

        }


        // Each semi-final is a single object, not a list, so a null check alone decides whether
        // CenterMatchOne is filled or reset.
        if (knockouts.get(0).getItems().getSemiUpper() != null) {
            binding.llCenterMatchOne.setOnClickListener(view -> goToMatche(knockouts.get(0).getItems().getSemiUpper()));
            binding.CenterMatchOne.tvNameTeamOne.setText(knockouts.get(0).getItems().getSemiUpper().getHomeTeam().getShortName());
            ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getSemiUpper().getHomeTeam().getLogo(),
                    binding.CenterMatchOne.imageTeamOne, binding.CenterMatchOne.progressOne, R.drawable.ic_ex_team_knockout);
            binding.CenterMatchOne.tvNameTeamTow.setText(knockouts.get(0).getItems().getSemiUpper().getAwayTeam().getShortName());
            ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getSemiUpper().getAwayTeam().getLogo(),
                    binding.CenterMatchOne.imageTeamTow, binding.CenterMatchOne.progressTow, R.drawable.ic_ex_team_knockout);
            binding.CenterMatchOne.llTeamOne.setAlpha(1f);
            binding.CenterMatchOne.llTeamTow.setAlpha(1f);
            switch (knockouts.get(0).getItems().getSemiUpper().getStatus()) {
                case "live":
                    binding.CenterMatchOne.llLive.setVisibility(View.VISIBLE);
                    break;
                case "ended":
                    String score = knockouts.get(0).getItems().getSemiUpper().getResultOne() + " : "
                            + knockouts.get(0).getItems().getSemiUpper().getResultTwo();
                    binding.CenterMatchOne.tvdate.setText(score);
                    binding.CenterMatchOne.llLive.setVisibility(View.INVISIBLE);

                    if (knockouts.get(0).getItems().getSemiUpper().getTeamWinId() == knockouts.get(0).getItems().getSemiUpper().getHomeTeam().getId()) {
                        binding.CenterMatchOne.llTeamTow.setAlpha(.5f);
                    } else if (knockouts.get(0).getItems().getSemiUpper().getTeamWinId() == knockouts.get(0).getItems().getSemiUpper().getAwayTeam().getId()) {
                        binding.CenterMatchOne.llTeamOne.setAlpha(.5f);
                    }
                    break;
                case "upcoming":
                    binding.CenterMatchOne.tvdate.setText(ToolUtils.convertToEngNo(MyTimeUtils.stringToDate("yyyy-MM-dd", "dd MMM", MyTimeUtils.getLocalDateTimeString3(knockouts.get(0).getItems().getSemiUpper().getStartAt()))));
                    binding.CenterMatchOne.llLive.setVisibility(View.INVISIBLE);
                    break;
            }
            boolean hasFavorite = knockouts.get(0).getItems().getSemiUpper().getHomeTeam().getIsFavorite() == 1
                    | knockouts.get(0).getItems().getSemiUpper().getAwayTeam().getIsFavorite() == 1;
            if (hasFavorite)
                binding.CenterMatchOne.llFav.setVisibility(View.VISIBLE);
            else
                binding.CenterMatchOne.llFav.setVisibility(View.GONE);
        } else {
            binding.llCenterMatchOne.setOnClickListener(null);
            binding.CenterMatchOne.tvNameTeamOne.setText("TBD");
            binding.CenterMatchOne.tvNameTeamTow.setText("TBD");
            binding.CenterMatchOne.tvdate.setText("TBD");
            ToolUtils.setImgWithProgress(getActivity(), "", binding.CenterMatchOne.imageTeamOne, binding.CenterMatchOne.progressOne, R.drawable.ic_ex_team_knockout);
            ToolUtils.setImgWithProgress(getActivity(), "", binding.CenterMatchOne.imageTeamTow, binding.CenterMatchOne.progressTow, R.drawable.ic_ex_team_knockout);
            binding.CenterMatchOne.llLive.setVisibility(View.INVISIBLE);
            binding.CenterMatchOne.llFav.setVisibility(View.INVISIBLE);

            binding.CenterMatchOne.llTeamOne.setAlpha(1f);
            binding.CenterMatchOne.llTeamTow.setAlpha(1f);
        }


        // The lower semi-final fills CenterMatchTow under the same single-object rule as the upper
        // one.
        if (knockouts.get(0).getItems().getSemiLower() != null) {
            binding.llCenterMatchTow.setOnClickListener(view -> goToMatche(knockouts.get(0).getItems().getSemiLower()));
            binding.CenterMatchTow.tvNameTeamOne.setText(knockouts.get(0).getItems().getSemiLower().getHomeTeam().getShortName());
            ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getSemiLower().getHomeTeam().getLogo(),
                    binding.CenterMatchTow.imageTeamOne, binding.CenterMatchTow.progressOne, R.drawable.ic_ex_team_knockout);
            binding.CenterMatchTow.tvNameTeamTow.setText(knockouts.get(0).getItems().getSemiLower().getAwayTeam().getShortName());
            ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getSemiLower().getAwayTeam().getLogo(),
                    binding.CenterMatchTow.imageTeamTow, binding.CenterMatchTow.progressTow, R.drawable.ic_ex_team_knockout);
            binding.CenterMatchTow.llTeamOne.setAlpha(1f);
            binding.CenterMatchTow.llTeamTow.setAlpha(1f);
            switch (knockouts.get(0).getItems().getSemiLower().getStatus()) {
                case "live":
                    binding.CenterMatchTow.llLive.setVisibility(View.VISIBLE);
                    break;
                case "ended":
                    String score = knockouts.get(0).getItems().getSemiLower().getResultOne() + " : "
                            + knockouts.get(0).getItems().getSemiLower().getResultTwo();
                    binding.CenterMatchTow.tvdate.setText(score);
                    binding.CenterMatchTow.llLive.setVisibility(View.INVISIBLE);

                    if (knockouts.get(0).getItems().getSemiLower().getTeamWinId() == knockouts.get(0).getItems().getSemiLower().getHomeTeam().getId()) {
                        binding.CenterMatchTow.llTeamTow.setAlpha(.5f);
                    } else if (knockouts.get(0).getItems().getSemiLower().getTeamWinId() == knockouts.get(0).getItems().getSemiLower().getAwayTeam().getId()) {
                        binding.CenterMatchTow.llTeamOne.setAlpha(.5f);
                    }
                    break;
                case "upcoming":
                    binding.CenterMatchTow.tvdate.setText(ToolUtils.convertToEngNo(MyTimeUtils.stringToDate("yyyy-MM-dd", "dd MMM", MyTimeUtils.getLocalDateTimeString3(knockouts.get(0).getItems().getSemiLower().getStartAt()))));
                    binding.CenterMatchTow.llLive.setVisibility(View.INVISIBLE);
                    break;
            }
            boolean hasFavorite = knockouts.get(0).getItems().getSemiLower().getHomeTeam().getIsFavorite() == 1
                    | knockouts.get(0).getItems().getSemiLower().getAwayTeam().getIsFavorite() == 1;
            if (hasFavorite)
                binding.CenterMatchTow.llFav.setVisibility(View.VISIBLE);
            else
                binding.CenterMatchTow.llFav.setVisibility(View.INVISIBLE);
        } else {
            binding.llCenterMatchTow.setOnClickListener(null);
            binding.CenterMatchTow.tvNameTeamOne.setText("TBD");
            binding.CenterMatchTow.tvNameTeamTow.setText("TBD");
            binding.CenterMatchTow.tvdate.setText("TBD");
            ToolUtils.setImgWithProgress(getActivity(), "", binding.CenterMatchTow.imageTeamOne, binding.CenterMatchTow.progressOne, R.drawable.ic_ex_team_knockout);
            ToolUtils.setImgWithProgress(getActivity(), "", binding.CenterMatchTow.imageTeamTow, binding.CenterMatchTow.progressTow, R.drawable.ic_ex_team_knockout);
            binding.CenterMatchTow.llLive.setVisibility(View.INVISIBLE);
            binding.CenterMatchTow.llFav.setVisibility(View.INVISIBLE);

            binding.CenterMatchTow.llTeamOne.setAlpha(1f);
            binding.CenterMatchTow.llTeamTow.setAlpha(1f);
        }


        // Third-place card. Its but3rd button is shown in both branches, whether or not the match
        // exists.
        if (knockouts.get(0).getItems().getThird() != null) {
            binding.match3rd.but3rd.setVisibility(View.VISIBLE);
            binding.llMatch3rd.setOnClickListener(view -> goToMatche(knockouts.get(0).getItems().getThird()));
            binding.match3rd.tvNameTeamOne.setText(knockouts.get(0).getItems().getThird().getHomeTeam().getShortName());
            ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getThird().getHomeTeam().getLogo(),
                    binding.match3rd.imageTeamOne, binding.match3rd.progressOne, R.drawable.ic_ex_team_knockout);
            binding.match3rd.tvNameTeamTow.setText(knockouts.get(0).getItems().getThird().getAwayTeam().getShortName());
            ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getThird().getAwayTeam().getLogo(),
                    binding.match3rd.imageTeamTow, binding.match3rd.progressTow, R.drawable.ic_ex_team_knockout);
            binding.match3rd.llTeamOne.setAlpha(1f);
            binding.match3rd.llTeamTow.setAlpha(1f);
            switch (knockouts.get(0).getItems().getThird().getStatus()) {
                case "live":
                    binding.match3rd.llLive.setVisibility(View.VISIBLE);
                    break;
                case "ended":
                    String score = knockouts.get(0).getItems().getThird().getResultOne() + " : "
                            + knockouts.get(0).getItems().getThird().getResultTwo();
                    binding.match3rd.tvdate.setText(score);
                    binding.match3rd.llLive.setVisibility(View.INVISIBLE);

                    if (knockouts.get(0).getItems().getThird().getTeamWinId() == knockouts.get(0).getItems().getThird().getHomeTeam().getId()) {
                        binding.match3rd.llTeamTow.setAlpha(.5f);
                    } else if (knockouts.get(0).getItems().getThird().getTeamWinId() == knockouts.get(0).getItems().getThird().getAwayTeam().getId()) {
                        binding.match3rd.llTeamOne.setAlpha(.5f);
                    }
                    break;
                case "upcoming":
                    binding.match3rd.tvdate.setText(ToolUtils.convertToEngNo(MyTimeUtils.stringToDate("yyyy-MM-dd", "dd MMM", MyTimeUtils.getLocalDateTimeString3(knockouts.get(0).getItems().getThird().getStartAt()))));
                    binding.match3rd.llLive.setVisibility(View.INVISIBLE);
                    break;
            }
            boolean hasFavorite = knockouts.get(0).getItems().getThird().getHomeTeam().getIsFavorite() == 1
                    | knockouts.get(0).getItems().getThird().getAwayTeam().getIsFavorite() == 1;
            if (hasFavorite)
                binding.match3rd.llFav.setVisibility(View.VISIBLE);
            else
                binding.match3rd.llFav.setVisibility(View.INVISIBLE);
        } else {
            binding.llMatch3rd.setOnClickListener(null);
            binding.match3rd.tvNameTeamOne.setText("TBD");
            binding.match3rd.tvNameTeamTow.setText("TBD");
            binding.match3rd.tvdate.setText("TBD");
            ToolUtils.setImgWithProgress(getActivity(), "", binding.match3rd.imageTeamOne, binding.match3rd.progressOne, R.drawable.ic_ex_team_knockout);
            ToolUtils.setImgWithProgress(getActivity(), "", binding.match3rd.imageTeamTow, binding.match3rd.progressTow, R.drawable.ic_ex_team_knockout);
            binding.match3rd.llLive.setVisibility(View.INVISIBLE);
            binding.match3rd.llFav.setVisibility(View.INVISIBLE);
            binding.match3rd.but3rd.setVisibility(View.VISIBLE);

            binding.match3rd.llTeamOne.setAlpha(1f);
            binding.match3rd.llTeamTow.setAlpha(1f);
        }


        // Final card. butfinal is shown in both branches. When there is no final, the card's own
        // but3rd button is hidden as well.
        if (knockouts.get(0).getItems().getJsonMemberFinal() != null) {
            binding.FinalMatch.butfinal.setVisibility(View.VISIBLE);
            binding.llFinalMatch.setOnClickListener(view -> goToMatche(knockouts.get(0).getItems().getJsonMemberFinal()));
            binding.FinalMatch.tvNameTeamOne.setText(knockouts.get(0).getItems().getJsonMemberFinal().getHomeTeam().getShortName());
            ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getJsonMemberFinal().getHomeTeam().getLogo(),
                    binding.FinalMatch.imageTeamOne, binding.FinalMatch.progressOne, R.drawable.ic_ex_team_knockout);
            binding.FinalMatch.tvNameTeamTow.setText(knockouts.get(0).getItems().getJsonMemberFinal().getAwayTeam().getShortName());
            ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getJsonMemberFinal().getAwayTeam().getLogo(),
                    binding.FinalMatch.imageTeamTow, binding.FinalMatch.progressTow, R.drawable.ic_ex_team_knockout);
            binding.FinalMatch.llTeamOne.setAlpha(1f);
            binding.FinalMatch.llTeamTow.setAlpha(1f);
            switch (knockouts.get(0).getItems().getJsonMemberFinal().getStatus()) {
                case "live":
                    binding.FinalMatch.llLive.setVisibility(View.VISIBLE);
                    break;
                case "ended":
                    String score = knockouts.get(0).getItems().getJsonMemberFinal().getResultOne() + " : "
                            + knockouts.get(0).getItems().getJsonMemberFinal().getResultTwo();
                    binding.FinalMatch.tvdate.setText(score);
                    binding.FinalMatch.llLive.setVisibility(View.INVISIBLE);

                    if (knockouts.get(0).getItems().getJsonMemberFinal().getTeamWinId() == knockouts.get(0).getItems().getJsonMemberFinal().getHomeTeam().getId()) {
                        binding.FinalMatch.llTeamTow.setAlpha(.5f);
                    } else if (knockouts.get(0).getItems().getJsonMemberFinal().getTeamWinId() == knockouts.get(0).getItems().getJsonMemberFinal().getAwayTeam().getId()) {
                        binding.FinalMatch.llTeamOne.setAlpha(.5f);
                    }
                    break;
                case "upcoming":
                    binding.FinalMatch.tvdate.setText(ToolUtils.convertToEngNo(MyTimeUtils.stringToDate("yyyy-MM-dd", "dd MMM", MyTimeUtils.getLocalDateTimeString3(knockouts.get(0).getItems().getJsonMemberFinal().getStartAt()))));
                    binding.FinalMatch.llLive.setVisibility(View.INVISIBLE);
                    break;
            }
            boolean hasFavorite = knockouts.get(0).getItems().getJsonMemberFinal().getHomeTeam().getIsFavorite() == 1
                    | knockouts.get(0).getItems().getJsonMemberFinal().getAwayTeam().getIsFavorite() == 1;
            if (hasFavorite)
                binding.FinalMatch.llFav.setVisibility(View.VISIBLE);
            else
                binding.FinalMatch.llFav.setVisibility(View.INVISIBLE);
        } else {
            binding.llFinalMatch.setOnClickListener(null);
            binding.FinalMatch.tvNameTeamOne.setText("TBD");
            binding.FinalMatch.tvNameTeamTow.setText("TBD");
            binding.FinalMatch.tvdate.setText("TBD");
            ToolUtils.setImgWithProgress(getActivity(), "", binding.FinalMatch.imageTeamOne, binding.FinalMatch.progressOne, R.drawable.ic_ex_team_knockout);
            ToolUtils.setImgWithProgress(getActivity(), "", binding.FinalMatch.imageTeamTow, binding.FinalMatch.progressTow, R.drawable.ic_ex_team_knockout);
            binding.FinalMatch.llLive.setVisibility(View.INVISIBLE);
            binding.FinalMatch.llFav.setVisibility(View.INVISIBLE);
            binding.FinalMatch.but3rd.setVisibility(View.GONE);
            binding.FinalMatch.butfinal.setVisibility(View.VISIBLE);

            binding.FinalMatch.llTeamOne.setAlpha(1f);
            binding.FinalMatch.llTeamTow.setAlpha(1f);
        }


        // The winner slot shows the team's name and logo. Its favourite star is taken from the
        // final's two teams and written to the final card, so a winner needs the final object to
        // be present as well.
        if (knockouts.get(0).getItems().getWinner() != null) {
            binding.endTeamWinner.tvTeamName.setText(knockouts.get(0).getItems().getWinner().getName());
            ToolUtils.setImgWithProgress(getActivity(), knockouts.get(0).getItems().getWinner().getLogo(),
                    binding.endTeamWinner.imageTeam, binding.endTeamWinner.progress, R.drawable.ic_ex_team_knockout);
            boolean hasFavorite = knockouts.get(0).getItems().getJsonMemberFinal().getHomeTeam().getIsFavorite() == 1
                    | knockouts.get(0).getItems().getJsonMemberFinal().getAwayTeam().getIsFavorite() == 1;
            if (hasFavorite)
                binding.FinalMatch.llFav.setVisibility(View.VISIBLE);
            else
                binding.FinalMatch.llFav.setVisibility(View.INVISIBLE);
        } else {
            // No winner yet: the champion caption takes the place of the name, and the logo is
            // reset with an empty address and the same drawable used for the team cards.
            binding.endTeamWinner.tvTeamName.setText(getString(R.string.tv_champion));
            ToolUtils.setImgWithProgress(getActivity(), "", binding.endTeamWinner.imageTeam, binding.endTeamWinner.progress, R.drawable.ic_ex_team_knockout);
        }

    }

    @Override
    public void showName() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.llImgEdit.setEnabled(true);
            }
        }, 100);

    }

    /**
     * Opens MatchActivity for the match's id with request code 2002. The second argument, 8, is
     * passed through as it is. requireContext throws if the fragment is not attached.
     */
    private void goToMatche(Match match) {
        startActivityForResult(MatchActivity.newInstance(requireContext(), match.getId(), 8), 2002);
    }


    @Override
    public void showErrorDialog(String message, String okMsg, String cancelMsg, String action) {
        super.showErrorDialog(message, okMsg, cancelMsg, action);
    }

    /**
     * Replaces every fixture entry whose id equals the given match's id, using Objects.equals, so
     * two null ids also match, and then gives the list to the adapter. Nothing happens when the
     * fragment is detached. Only the outer list is copied here: the day objects inside are the
     * same ones that fixtureItems holds.
     */
    public void setReceiveDataMatch(Match match) {
        if (getActivity() != null) {
            ArrayList<FixtureItems> fixtureDays = new ArrayList<>(fixtureItems);
            Log.e("tttaaa", "setReceiveDataMatch: match  " + match.getId());
            for (int i = 0; i < fixtureDays.size(); i++) {
                Log.e("tttaaa", "setReceiveDataMatch: data " + fixtureDays.get(i).getId());
                for (int j = 0; j < fixtureDays.get(i).getItems().size(); j++) {
                    if (Objects.equals(fixtureDays.get(i).getItems().get(j).getId(), match.getId())) {
                        fixtureDays.get(i).getItems().set(j, match);
                    }
                }
            }
            // The adapter exists only after setDataToViewFixture has run at least once, so before
            // that the patched list is not shown.
            if (leagueDaysMultipleMatchAdapter != null) {
                leagueDaysMultipleMatchAdapter.setData(fixtureDays);
            }
        }
    }

    @Override
    public void onItemClickNew(int position, LeaguesItems items) {
        if (!isEdit) {
            newLeaguesAdapter.setIdSelected(true, position);
            binding.recyLeagues.smoothScrollToPosition(position);
            ToolUtils.resetSelected(binding.recyLeagues, position);

            // The assignment inside the call sets the field and the shared setting to the same id
            // in one step.
            AppSharedData.setLeaguesId(leaguesId = items.getId());
            Log.d("tttll", "onItemClick: " + leaguesId);
            // A cup league (compared ignoring case) shows the knockout tab and allows scrolling.
            // If the bracket is already on screen, goToKnockout reloads it through getKnockout,
            // and the method returns before the general request below.
            if (items.getLeagueType().equalsIgnoreCase("cup")) {
                binding.llBtmKnockout.setVisibility(View.VISIBLE);
                binding.llKnockout.setScrollingEnabled(true);
                binding.llTable.setScrollingEnabled(true);
                if (type.equalsIgnoreCase("knockout")) {
                    goToKnockout();
                    return;
                }
            } else {
                // A non-cup league cannot show a bracket. From the knockout tab, it switches to
                // the table, which makes its own request, and returns. Otherwise the bracket tab
                // is hidden, its scrolling turned off, and its scroll position set back to the
                // start.
                if (type.equalsIgnoreCase("knockout")) {
                    goToTable();
                    binding.llBtmKnockout.setVisibility(View.GONE);
                    return;
                } else {
                    binding.llBtmKnockout.setVisibility(View.GONE);
                    binding.llKnockout.setScrollingEnabled(false);
                    binding.llTable.setScrollingEnabled(true);
                    binding.llKnockout.scrollTo(0, 0);
                }
            }
            // Example: on the stats tab, tapping league 12 calls getLeaguesSections(12, "stats").
            // A cup league on the table or fixture tab also ends up here.
            presenter.getLeaguesSections(leaguesId, type);
        }
    }

    /**
     * Applies a realtime update to matching fixtures. A new Match keeps the id, start time, teams
     * and expectation of the stored entry, and takes the match time, both results and the status
     * from the update. Every other Match field keeps whatever a new Match starts with. Null
     * entries are skipped, and an empty fixture list does nothing.
     */
    public void setReceiveDataFirebaseMatch(ResponseMatchFb update) {
        ArrayList<FixtureItems> fixtureDays = new ArrayList<>(fixtureItems);
        if (fixtureDays.size() != 0) {

            for (int i = 0; i < fixtureDays.size(); i++) {
                for (int j = 0; j < fixtureDays.get(i).getItems().size(); j++) {
                    if (fixtureDays.get(i).getItems().get(j) != null) {
                        // Every entry with this id is replaced, not only the first one, so a match
                        // listed under two days is updated in both.
                        if (fixtureDays.get(i).getItems().get(j).getId() == update.getId()) {
                            Log.d("ttt", "setReceiveData: if fixtureDays ");
                            Match match = new Match();
                            match.setId(fixtureDays.get(i).getItems().get(j).getId());
                            match.setMatchTime(update.getMatch_time());
                            match.setStartAt(fixtureDays.get(i).getItems().get(j).getStartAt());
                            match.setResultOne(update.getResult_one());
                            match.setResultTwo(update.getResult_two());
                            match.setStatus(update.getStatus());
                            match.setAwayTeam(fixtureDays.get(i).getItems().get(j).getAwayTeam());
                            match.setHomeTeam(fixtureDays.get(i).getItems().get(j).getHomeTeam());
                            match.setExpectation(fixtureDays.get(i).getItems().get(j).getExpectation());
                            fixtureDays.get(i).getItems().set(j, match);

                        }
                    }
                }
            }
            // The patched days are shown only once the fixture adapter exists.
            if (leagueDaysMultipleMatchAdapter != null) {
                leagueDaysMultipleMatchAdapter.setData(fixtureDays);
            }
        }

    }

    @Override
    public void sendBroadcastInApp(String broadcast, Object data) {

    }

}
