/*
 * Adapter for a country list with one highlighted row. setData replaces the list and setPosition
 * moves the highlight, and both redraw every row. A row is yellow when its index equals
 * selectedPosition and transparent otherwise. Taps report the row's current index and country to
 * the listener.
 */
package com.sellelia.feature.main.fragments.challenges.fragments.store_tab.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sellelia.R;
import com.sellelia.databinding.ItemCountryBinding;
import com.sellelia.network.asp.model.country.CodeCountry;

import java.util.ArrayList;

/**
 * The dial-code picker's rows: flag, name and prefix of each country, the chosen one marked. A tap
 * hands the row's index and country to the listener.
 */
public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.MyViewHolder> {
    private final Context mContext;
    private final OnItemClickListener listener;
    private final ArrayList<CodeCountry> countries = new ArrayList<>();
    /**
     * -1 means no row is highlighted, since no index equals it.
     */
    private int selectedPosition = -1;

    public CountriesAdapter(Context mContext, int fromWhere, OnItemClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    /**
     * data must not be null, because addAll throws NullPointerException on null.
     */
    public void setData(ArrayList<CodeCountry> data) {
        countries.clear();
        countries.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Stored as an index, so it points at whatever country sits there if the list is replaced.
     * Example: setPosition(3) turns row 3 yellow and redraws the rest transparent.
     */
    public void setPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(ItemCountryBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CodeCountry country = countries.get(position);
        holder.binding.tvName.setText(country.getName());
        holder.binding.tvCode.setText(country.getCountryPrefix());
        // Glide loads the flag asynchronously. Loading into a recycled ImageView cancels any
        // request still pending for that view, so an old flag does not land in a new row.
        Glide.with(mContext).load(country.getFlag()).into(holder.binding.img);
        // The background is set on every bind, transparent included, because a recycled row may
        // still carry the yellow of a different position.
        holder.binding.getRoot().setBackgroundColor(position == selectedPosition
                ? ContextCompat.getColor(mContext, R.color.yellow_FFB700) : Color.TRANSPARENT);
        holder.binding.getRoot().setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // Skips rows being removed (NO_POSITION); with a null listener, taps are ignored.
            if (index != RecyclerView.NO_POSITION && listener != null) {
                listener.onItemClick(index, countries.get(index));
            }
        });
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, CodeCountry country);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final ItemCountryBinding binding;

        MyViewHolder(ItemCountryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
