/*
 * Turns a list of stat groups into one flat RecyclerView list with two row kinds: a title per
 * group and an item per stat. setData copies the groups and rebuilds the flat entries.
 * getItemCount, getItemViewType, onBindViewHolder and the click handler all index that same list
 * by adapter position. The entries change only inside setData, which ends with
 * notifyDataSetChanged, so counts and positions stay in step with the views.
 */
package com.sellelia.feature.main.fragments.leagues.fragments.stats.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.R;
import com.sellelia.databinding.ItemStatsBinding;
import com.sellelia.databinding.ItemStatsTitleBinding;
import com.sellelia.network.asp.model.Team;
import com.sellelia.network.asp.model.stats.StatItem;
import com.sellelia.network.asp.model.stats.StatsItems;
import com.sellelia.utils.ToolUtils;

import java.util.ArrayList;

/**
 * Adapter for a league's stats. Each group (StatsItems, e.g. "Top scorers") shows its title, then
 * one row per item: the name, the team's logo and short name, and the value.
 */
public class StatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ITEM = 1;

    private final Context mContext;
    private final OnItemClickListener listener;
    /**
     * The adapter keeps its own list, so adding to or removing from the caller's list after
     * setData does not change what is shown.
     */
    private final ArrayList<StatsItems> groups = new ArrayList<>();
    // Flattened list: a title entry per group, then one entry per item of that group.
    private final ArrayList<Entry> entries = new ArrayList<>();

    /**
     * Both lists start empty, so nothing is shown until setData is called.
     */
    public StatsAdapter(Context mContext, int fromWhere, OnItemClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TITLE) {
            return new TitleViewHolder(ItemStatsTitleBinding.inflate(inflater, parent, false));
        }
        return new ItemViewHolder(ItemStatsBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class picks the bind path, and it matches the entry because
        // onCreateViewHolder built it from getItemViewType at the same position.
        Entry entry = entries.get(position);
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind(entry.group);
        } else {
            ((ItemViewHolder) holder).bind(entry.item);
        }
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An entry with no item is a group title; item entries always carry a non-null item, since
        // setData skips null items.
        return entries.get(position).item == null ? TYPE_TITLE : TYPE_ITEM;
    }

    /**
     * Rebuilds from scratch on every call, and a null list clears the adapter. Example: group A
     * with items a1 and a2, plus group B with none, gives the entries A-title, a1, a2, B-title,
     * four rows in all.
     */
    public void setData(ArrayList<StatsItems> mList) {
        groups.clear();
        if (mList != null) {
            groups.addAll(mList);
        }
        entries.clear();
        for (StatsItems group : groups) {
            // Null groups are dropped entirely, title included, so bind never receives a null
            // group.
            if (group == null) continue;
            entries.add(new Entry(group, null));
            // A group whose item list is null still shows its title row on its own.
            if (group.getItems() == null) continue;
            for (StatItem item : group.getItems()) {
                if (item != null) entries.add(new Entry(group, item));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * One row of the flat list: the owning group plus its stat, or a null stat for the group's
     * title row.
     */
    private static class Entry {
        final StatsItems group;
        final StatItem item;

        Entry(StatsItems group, StatItem item) {
            this.group = group;
            this.item = item;
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private final ItemStatsTitleBinding binding;

        TitleViewHolder(ItemStatsTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(StatsItems group) {
            binding.tvTitle.setText(group.getTitle());
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ItemStatsBinding binding;

        ItemViewHolder(ItemStatsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(view -> {
                // The position is read at click time because one captured at bind can go stale
                // after setData. It is the flat position, so with entries A-title, a1, a2,
                // B-title, b1, a tap on b1 reports group B and position 4, not 0.
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(entries.get(position).group, position);
                }
            });
        }

        void bind(StatItem item) {
            binding.tvName.setText(item.getName());
            binding.tvValue.setText(String.valueOf(item.getValue()));
            Team team = item.getTeam();
            // A stat without a team shows an empty team name and passes a null logo to
            // setImgWithProgress along with the placeholder drawable.
            binding.tvTeamName.setText(team != null ? team.getShortName() : "");
            ToolUtils.setImgWithProgress(mContext, team != null ? team.getLogo() : null, binding.imgTeam,
                    binding.progressTeam, R.drawable.ic_match_team_placeholder);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(StatsItems statsItems, int position);

        void onEditClick(StatsItems statsItems, int position);

        void onDeleteClick(StatsItems statsItems, int position);
    }
}
