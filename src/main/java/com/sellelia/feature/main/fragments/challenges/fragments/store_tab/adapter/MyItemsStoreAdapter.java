/*
 * Paged adapter for the user's store items. setData and removeAll replace the whole list and
 * addItem appends a page. addLoadingFooter and removeLastItem manage a null entry that
 * getItemViewType turns into the load_more row. Because addItem appends at the end, the footer has
 * to be removed before a page is added, or it ends up above the new items. Item rows show title,
 * status, price and image, and report taps on the card and on delete with their current position.
 */
package com.sellelia.feature.main.fragments.challenges.fragments.store_tab.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.R;
import com.sellelia.databinding.ItemMyItemsStoreBinding;
import com.sellelia.network.asp.model.CurrencyCode;
import com.sellelia.network.asp.model.DigitalOffersItem;
import com.sellelia.utils.ToolUtils;

import java.util.ArrayList;

/**
 * The user's store cards (image, title, status, price, delete). A null entry stands for the
 * loading footer of a paged list.
 */
public class MyItemsStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types chosen only by whether the entry at a position is null.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LAST_ITEM = 1;
    private final ArrayList<DigitalOffersItem> list = new ArrayList<>();
    private final Activity mActivity;
    private final OnItemClickListener listener;

    public MyItemsStoreAdapter(Activity mActivity, int fromWhere, OnItemClickListener listener) {
        this.mActivity = mActivity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LAST_ITEM) {
            // A plain ViewHolder is enough for the footer because it carries no data.
            // onBindViewHolder skips it since it is not a MyViewHolder.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more, parent, false)) {
            };
        }
        return new MyViewHolder(ItemMyItemsStoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer rows have nothing to bind.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bind(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with [a, b, null] the types are 0, 0, 1, so position 2 inflates load_more.
        return list.get(position) == null ? TYPE_LAST_ITEM : TYPE_ITEM;
    }

    public void addLoadingFooter() {
        // Adds null at the end and announces only that one insert, so the existing rows are not
        // rebound.
        list.add(null);
        notifyItemInserted(list.size() - 1);
    }

    /** Removes the entry at position only when it is the loading footer. */
    public void removeLastItem(int position) {
        // Example: with [a, b, null], removeLastItem(2) removes the footer, while
        // removeLastItem(1) does nothing because b is not null. The position must not be negative,
        // because list.get would throw.
        if (position < list.size() && list.get(position) == null) {
            list.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeAll() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces every entry, a footer included. items must not be null.
     */
    public void setData(ArrayList<DigitalOffersItem> items) {
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }

    /** Appends the cards of a page. */
    public void addItem(ArrayList<DigitalOffersItem> items) {
        // start is the old size, so the new entries are announced from there. Example: 10 entries
        // plus 5 new ones notifies positions 10 to 14.
        int start = list.size();
        list.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void removeItem(int position) {
        // Positions outside the list are ignored.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            notifyItemRemoved(position);
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private final ItemMyItemsStoreBinding binding;

        MyViewHolder(ItemMyItemsStoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The position is read at tap time, so it is the row's current one.
            binding.llParent.setOnClickListener(v -> {
                // NO_POSITION while the row is being removed or is not bound, so such taps are
                // dropped.
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) listener.onItemClick(position, list.get(position));
            });
            binding.tvDelete.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) listener.onItemDelete(position, list.get(position));
            });
        }

        void bind(DigitalOffersItem item) {
            binding.tvTitle.setText(item.getTitle());
            binding.tvStatus.setText(item.getStatusTitle());
            // a currency product shows its price with the currency; a coin item the coins (an auction its last bid)
            boolean money = item.getCurrency() != null && item.getCurrency().getCode() != CurrencyCode.FANZ_COIN;
            // The coin icon is the start drawable only for coin prices. Passing 0 clears it, so a
            // recycled row that showed coins loses the icon.
            binding.tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(money ? 0 : R.drawable.ic_fanz_coin, 0, 0, 0);
            // Example: a coin item with last bid 120 and coins 100 shows 120, and with no bid (0)
            // it shows 100. A currency item shows getFullPrice of its coins value and the currency
            // name.
            binding.tvPrice.setText(money ? ToolUtils.getFullPrice(item.getCoins(), item.getCurrency().getName())
                    : String.valueOf(item.getLastBidPrice() > 0 ? item.getLastBidPrice() : item.getCoins()));
            ToolUtils.setFitCenterImgWithProgressRounded(mActivity, item.getImage(), binding.imgProduct, binding.progress, R.drawable.ic_ex_store, R.dimen.x12dp);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Integer position, DigitalOffersItem item);

        void onItemDelete(Integer position, DigitalOffersItem item);
    }
}
