/*
 * Lists plan benefits in a RecyclerView, each with a title, details and an icon loaded by Glide.
 * setData replaces the items and collapses the list. setAllItem and set4Item switch between the
 * full list and the first COLLAPSED items, and getItemCount alone applies that limit. A tap on a
 * card reports its position and item to the listener.
 */
package com.sellelia.feature.main.fragments.matches.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sellelia.databinding.ItemPlanBenefitsBinding;
import com.sellelia.network.asp.model.subscription.FeaturesItem;

import java.util.ArrayList;
import java.util.List;

/** The benefits of a premium plan: the first four, or all of them after setAllItem. */
public class ItemPlanBenefitsAdapter extends RecyclerView.Adapter<ItemPlanBenefitsAdapter.ViewHolder> {
    private static final int COLLAPSED = 4;
    private final Activity activity;
    private final OnItemClickListener listener;
    private final List<FeaturesItem> items = new ArrayList<>();
    /**
     * Reset to false by every setData, so new data always starts collapsed.
     */
    private boolean showAll;

    public interface OnItemClickListener {
        void onItemClickPremierLeagueMatch(Integer position, FeaturesItem item);
    }

    public ItemPlanBenefitsAdapter(Activity activity, int fromWhere, OnItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setData(List<FeaturesItem> data) {
        items.clear();
        items.addAll(data);
        showAll = false;
        notifyDataSetChanged();
    }

    public void setAllItem() {
        showAll = true;
        notifyDataSetChanged();
    }

    public void set4Item() {
        showAll = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: with 7 items the collapsed count is 4 and the expanded count 7; with 3 items
        // both counts are 3.
        return showAll ? items.size() : Math.min(COLLAPSED, items.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPlanBenefitsBinding binding = ItemPlanBenefitsBinding.inflate(activity.getLayoutInflater(), parent, false);
        // Replacing the layout params makes every row span the RecyclerView's full width and wrap
        // its content's height.
        binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FeaturesItem item = items.get(position);
        holder.binding.tvTitle.setText(item.getTitle());
        holder.binding.tvDetails.setText(item.getDetails());
        Glide.with(activity).load(item.getIcon()).into(holder.binding.image);
        // The position is read at click time, so it reflects any moves since the last bind; the
        // item is the one captured at bind.
        holder.binding.cv.setOnClickListener(v -> listener.onItemClickPremierLeagueMatch(holder.getAdapterPosition(), item));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemPlanBenefitsBinding binding;

        ViewHolder(ItemPlanBenefitsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
