/*
 * Adapter over a list of Places autocomplete predictions. The list is kept by reference, so the
 * caller changes it and must notify the adapter itself. Each row shows a prediction's full text
 * and reports taps with the prediction and its current index.
 */
package com.sellelia.feature.main.fragments.challenges.fragments.store_tab.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.sellelia.databinding.ItemPlacesResultBinding;

import java.util.List;

/** The address search's matches, one text row each; a tap hands the match and its index to the listener. */
public class PlacesResultAdapter extends RecyclerView.Adapter<PlacesResultAdapter.MyViewHolder> {
    /**
     * The caller's list itself. It must not be null, since getItemCount reads its size.
     */
    private final List<AutocompletePrediction> predictions;
    private final OnClickListener listener;

    public PlacesResultAdapter(Activity activity, List<AutocompletePrediction> predictions, OnClickListener listener) {
        this.predictions = predictions;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(ItemPlacesResultBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Passing null as the style gives the full text without character styling on the matched
        // parts.
        holder.binding.txtPlace.setText(predictions.get(position).getFullText(null));
        holder.binding.getRoot().setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // Skips taps on a row being removed, whose index would be -1; the prediction is read
            // at the current index.
            if (index != RecyclerView.NO_POSITION) {
                listener.onItemClick(predictions.get(index), index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return predictions.size();
    }

    public interface OnClickListener {
        void onItemClick(AutocompletePrediction autocompletePrediction, int position);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final ItemPlacesResultBinding binding;

        MyViewHolder(ItemPlacesResultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
