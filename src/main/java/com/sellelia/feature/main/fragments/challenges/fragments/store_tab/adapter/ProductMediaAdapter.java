/*
 * Adapter for a product's media thumbnails over the caller's list, held by reference. Each row
 * loads the item's URL with Glide into one image. A tap reports the item and its current index to
 * an optional listener.
 */
package com.sellelia.feature.main.fragments.challenges.fragments.store_tab.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sellelia.R;
import com.sellelia.databinding.ItemProductMediaBinding;
import com.sellelia.network.asp.model.DigitalOffersItemMedia;

import java.util.List;

/** The media strip of a currency product: one thumbnail per photo or video; a tap hands it on. */
public class ProductMediaAdapter extends RecyclerView.Adapter<ProductMediaAdapter.MyViewHolder> {
    private final Activity activity;
    /**
     * The caller's list; when it changes, the caller must also notify the adapter.
     */
    private final List<DigitalOffersItemMedia> media;
    private final OnItemClickListener listener;

    public ProductMediaAdapter(Activity activity, List<DigitalOffersItemMedia> media, OnItemClickListener listener) {
        this.activity = activity;
        this.media = media;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(ItemProductMediaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DigitalOffersItemMedia item = media.get(position);
        // Glide.with on the view ties the load to that view's lifecycle. The same drawable serves
        // as placeholder while loading and as error image when the load fails, so a recycled row
        // does not keep the previous thumbnail.
        Glide.with(holder.binding.imgMedia).load(item.getUrl()).placeholder(R.drawable.ic_ex_store)
                .error(R.drawable.ic_ex_store).into(holder.binding.imgMedia);
        holder.binding.getRoot().setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // Ignores taps when no listener is set or the row is being removed; the item is read
            // at the current index.
            if (index != RecyclerView.NO_POSITION && listener != null) {
                listener.onItemClick(media.get(index), index);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list directly.
        return media.size();
    }

    public interface OnItemClickListener {
        void onItemClick(DigitalOffersItemMedia item, int position);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final ItemProductMediaBinding binding;

        MyViewHolder(ItemProductMediaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
