/*
 * RecyclerView adapter over its own copy of a challenge list. setData replaces the copy and
 * redraws every row, and each bound row forwards taps with the item captured at bind time.
 */
package com.sellelia.feature.main.fragments.challenges.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.R;
import com.sellelia.databinding.ItemChallengeBinding;
import com.sellelia.network.asp.model.Challenges;

import java.util.ArrayList;
import java.util.List;

/**
 * The challenges of the challenge details sheet: name and prize of each; a tap hands the challenge
 * to the listener.
 */
public class ChallengesAdapter extends RecyclerView.Adapter<ChallengesAdapter.ViewHolder> {
    /**
     * Used to format the coins text of each row.
     */
    private final Context mContext;
    private final OnItemClickListener listener;
    private final List<Challenges> items = new ArrayList<>();

    public ChallengesAdapter(Context mContext, int fromWhere, OnItemClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    /**
     * Copies the entries, so later changes to the caller's list reach the adapter only through
     * another setData. A null list gives an empty adapter.
     */
    public void setData(List<Challenges> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemChallengeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Challenges item = items.get(position);
        holder.binding.tvName.setText(item.getName());
        // The challenge_coins string takes the coin count as its format argument.
        holder.binding.tvCoin.setText(mContext.getString(R.string.challenge_coins, item.getCoins()));
        // The position is read at tap time through getAdapterPosition, while the item is the one
        // captured at bind. The position is NO_POSITION (-1) for a row being removed, and it is
        // passed on as it is.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition(), item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(Integer position, Challenges challenges);
    }

    /**
     * Keeps the row's binding so onBindViewHolder writes straight to its views without lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemChallengeBinding binding;

        ViewHolder(ItemChallengeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
