/*
 * Two-level list of fixtures. The outer adapter has one row per day, and each day row owns a
 * nested MatchAdapter that gets that day's non-null matches on every bind. setData drops null days
 * and redraws every row, and getFixtureItemsIndex finds a day by its local date. Taps on a day
 * header go to onItemClick and taps on a match go to onItemClickMatch, both on the one listener.
 */
package com.sellelia.feature.main.fragments.leagues.fragments.matches.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.R;
import com.sellelia.databinding.ItemLeagueMatchBinding;
import com.sellelia.databinding.ItemMultipleMatchFavoriteTeamsBinding;
import com.sellelia.network.asp.model.Match;
import com.sellelia.network.asp.model.Team;
import com.sellelia.network.asp.model.fixture.FixtureItems;
import com.sellelia.utils.MyTimeUtils;
import com.sellelia.utils.ToolUtils;

import java.util.ArrayList;

/**
 * Adapter for a league's fixtures: one row per day (FixtureItems) with the local day and the
 * number of matches, above that day's matches. Each match shows both teams and the score (ended
 * or live, live with a badge and the minute) or the local start time (upcoming).
 */
public class LeagueDaysMultipleMatchAdapter extends RecyclerView.Adapter<LeagueDaysMultipleMatchAdapter.MyViewHolder> {
    private final Context mContext;
    private final OnItemClickListener listener;
    /**
     * Never holds null entries, since setData drops them before adding.
     */
    private final ArrayList<FixtureItems> fixtureItemsList = new ArrayList<>();

    public LeagueDaysMultipleMatchAdapter(Context mContext, int fromWhere, OnItemClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMultipleMatchFavoriteTeamsBinding binding = ItemMultipleMatchFavoriteTeamsBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(fixtureItemsList.get(position));
    }

    @Override
    public int getItemCount() {
        return fixtureItemsList.size();
    }

    /**
     * Replaces the days and redraws every row, so matches replaced inside a day's list (same
     * FixtureItems objects) show their new score and status.
     */
    public void setData(ArrayList<FixtureItems> mList) {
        fixtureItemsList.clear();
        // A null list leaves the adapter empty; null days inside a list are skipped.
        if (mList != null) {
            for (FixtureItems item : mList) {
                if (item != null) fixtureItemsList.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Index of the day whose local date ("yyyy-MM-dd") is the given one, or -1.
     */
    public int getFixtureItemsIndex(String date) {
        // Each day's date is converted to a local "yyyy-MM-dd" string before comparing, so the
        // caller must pass a local date in that form. The first equal day wins, and the scan is
        // linear in the number of days.
        if (date == null) return -1;
        for (int i = 0; i < fixtureItemsList.size(); i++) {
            if (date.equals(MyTimeUtils.getLocalDateTimeString3(fixtureItemsList.get(i).getDate()))) {
                return i;
            }
        }
        return -1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ItemMultipleMatchFavoriteTeamsBinding binding;
        /**
         * Each day row keeps one nested adapter for as long as the row lives; rebinding the row to
         * another day only swaps the adapter's data.
         */
        private final MatchAdapter matchAdapter = new MatchAdapter();

        MyViewHolder(ItemMultipleMatchFavoriteTeamsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.recyMenu.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            // The inner list does not take part in nested scrolling, so scrolls go to the outer
            // list.
            binding.recyMenu.setNestedScrollingEnabled(false);
            binding.recyMenu.setAdapter(matchAdapter);
            // A tap on the day's header reports the day.
            binding.llCont.setOnClickListener(view -> onDayClick());
            binding.tvMenu.setOnClickListener(view -> onDayClick());
        }

        private void onDayClick() {
            // Read at tap time, so it is the row's current index; NO_POSITION during a removal is
            // skipped.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position, fixtureItemsList.get(position));
            }
        }

        void bind(FixtureItems day) {
            // The date is first turned into a local "yyyy-MM-dd" string, which stringToDate then
            // reformats as "EEE dd MMM" for the header. convertToEngNo is applied to that result.
            String localDay = MyTimeUtils.getLocalDateTimeString3(day.getDate());
            binding.tvMenu.setText(ToolUtils.convertToEngNo(MyTimeUtils.stringToDate("yyyy-MM-dd", "EEE dd MMM", localDay)));

            // Null matches are dropped before counting, so the count text and the inner list
            // agree.
            ArrayList<Match> matches = new ArrayList<>();
            if (day.getItems() != null) {
                for (Match match : day.getItems()) {
                    if (match != null) matches.add(match);
                }
            }
            // The plurals resource picks its form from the count and also takes the count as the
            // format argument.
            binding.tvCont.setText(mContext.getResources().getQuantityString(R.plurals.match_count, matches.size(), matches.size()));
            // An empty day hides the match list and shows the empty view. The inner adapter still
            // gets the empty list, so no matches from a previous day stay behind.
            binding.llRecyMenu.setVisibility(matches.isEmpty() ? View.GONE : View.VISIBLE);
            binding.llEmpty.setVisibility(matches.isEmpty() ? View.VISIBLE : View.GONE);
            matchAdapter.setData(matches);
        }
    }

    /**
     * The matches of one day.
     */
    class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MatchViewHolder> {
        /**
         * Copy of one day's filtered matches, replaced as a whole on each setData.
         */
        private final ArrayList<Match> matches = new ArrayList<>();

        void setData(ArrayList<Match> mList) {
            matches.clear();
            matches.addAll(mList);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MatchViewHolder(ItemLeagueMatchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MatchViewHolder holder, int position) {
            holder.bind(matches.get(position));
        }

        @Override
        public int getItemCount() {
            return matches.size();
        }

        class MatchViewHolder extends RecyclerView.ViewHolder {
            private final ItemLeagueMatchBinding binding;

            MatchViewHolder(ItemLeagueMatchBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                binding.getRoot().setOnClickListener(view -> {
                    // The position is within this day's matches, read at tap time; only the match
                    // is passed on, not its day.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClickMatch(matches.get(position));
                    }
                });
            }

            void bind(Match match) {
                bindTeam(match.getHomeTeam(), binding.tvHomeName, binding.imgHome, binding.progressHome);
                bindTeam(match.getAwayTeam(), binding.tvAwayName, binding.imgAway, binding.progressAway);

                // A null status falls to the default branch, like any status other than "live" or
                // "ended". The comparison is case-sensitive.
                String status = match.getStatus() == null ? "" : match.getStatus();
                switch (status) {
                    case "live":
                        // match_score takes the two results as format arguments, resultOne first.
                        binding.tvScore.setText(mContext.getString(R.string.match_score, match.getResultOne(), match.getResultTwo()));
                        binding.tvMinute.setText(mContext.getString(R.string.match_minute, match.getMatchTime()));
                        // Only the live branch shows the badge. The other branches hide it, so a
                        // recycled row that showed a live match does not keep it.
                        binding.llLive.setVisibility(View.VISIBLE);
                        break;
                    case "ended":
                        binding.tvScore.setText(mContext.getString(R.string.match_score, match.getResultOne(), match.getResultTwo()));
                        binding.llLive.setVisibility(View.GONE);
                        break;
                    default:
                        // Upcoming (or unknown): the local start time.
                        String time = ToolUtils.convertToEngNo(MyTimeUtils.getLocalDateTimeString(match.getStartAt(), "HH:mm"));
                        // When the conversion yields an empty string, the placeholder text is
                        // shown instead.
                        binding.tvScore.setText(time.isEmpty() ? mContext.getString(R.string.match_score_placeholder) : time);
                        binding.llLive.setVisibility(View.GONE);
                        break;
                }
            }

            private void bindTeam(Team team, TextView name, ImageView logo, View progress) {
                // A missing team shows an empty name and passes a null logo with the placeholder
                // resource, so a recycled row does not keep the previous team's name.
                name.setText(team != null ? team.getShortName() : "");
                ToolUtils.setImgWithProgress(mContext, team != null ? team.getLogo() : null, logo, progress,
                        R.drawable.ic_match_team_placeholder);
            }
        }
    }

    /**
     * Day taps pass the day's index and object; match taps pass only the match.
     */
    public interface OnItemClickListener {
        void onItemClick(Integer position, FixtureItems day);

        void onItemClickMatch(Match match);
    }
}
