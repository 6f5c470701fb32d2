/*
 * Adapter for leaderboard rows over its own copy of the list. setData replaces the copy, treating
 * null as empty, and redraws every row. Each row shows the rank, the user name and the total
 * points, and reports taps to the listener with the row's current position.
 */
package com.sellelia.feature.main.fragments.challenges.fragments.leaderboard_tab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.databinding.ItemLeaderboardBinding;
import com.sellelia.network.asp.model.leaders.ListsItemLeaders;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a challenge's leaderboard: rank, the user's name and the points; a tap hands the row
 * to the listener.
 */
public class LeaderBoardItemsAdapter extends RecyclerView.Adapter<LeaderBoardItemsAdapter.ViewHolder> {
    private final OnItemClickListener listener;
    private final List<ListsItemLeaders> items = new ArrayList<>();

    public LeaderBoardItemsAdapter(Context mContext, int fromWhere, OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the entries, so the caller's list can change without affecting the adapter until the
     * next setData.
     */
    public void setData(List<ListsItemLeaders> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemLeaderboardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ListsItemLeaders item = items.get(position);
        // Rank and points are numbers, turned into text with String.valueOf so setText does not
        // treat them as resource ids.
        holder.binding.tvRank.setText(String.valueOf(item.getRank()));
        // A row with no user shows an empty name instead of failing on the null.
        holder.binding.tvName.setText(item.getUser() == null ? "" : item.getUser().getName());
        holder.binding.tvPoints.setText(String.valueOf(item.getTotalPoints()));
        // The position is taken at tap time and can be NO_POSITION for a row being removed; the
        // item is the one bound to the row.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition(), item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(Integer position, ListsItemLeaders item);

        void onDeleteClick(int position, ListsItemLeaders item);
    }

    /**
     * Keeps the row's binding so binding a row does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemLeaderboardBinding binding;

        ViewHolder(ItemLeaderboardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
