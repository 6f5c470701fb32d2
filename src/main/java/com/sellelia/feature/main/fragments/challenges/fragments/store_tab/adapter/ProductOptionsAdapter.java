/*
 * Adapter for a product's options, each with a RadioGroup rebuilt from its sub-options on every
 * bind. In edit mode, checking a button sets that sub-option as the option's selection and
 * notifies the listener. In read-only mode only the chosen sub-option is shown, and it is
 * disabled. The selection lives in the option objects of the list passed in, so the caller reads
 * the choices from that same list.
 */
package com.sellelia.feature.main.fragments.challenges.fragments.store_tab.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.databinding.ItemProductOptionBinding;
import com.sellelia.network.asp.model.DigitalOffersItemOption;
import com.sellelia.network.asp.model.DigitalOffersItemSubOption;

import java.util.Collections;
import java.util.List;

/**
 * The options of a currency product, each with its sub-options to choose from (and their extra
 * price). A choice is set on the option itself. Read-only (an order's options): each option shows
 * the sub-option that was chosen.
 */
public class ProductOptionsAdapter extends RecyclerView.Adapter<ProductOptionsAdapter.MyViewHolder> {
    private final Activity activity;
    private final boolean readOnly;
    private final List<DigitalOffersItemOption> options;
    private final OnClickListener listener;

    public ProductOptionsAdapter(Activity activity, boolean readOnly, List<DigitalOffersItemOption> options, OnClickListener listener) {
        this.activity = activity;
        this.readOnly = readOnly;
        this.options = options;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(ItemProductOptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DigitalOffersItemOption option = options.get(position);
        holder.binding.txtOptionName.setText(option.getName());
        holder.binding.getRoot().setOnClickListener(v -> {
            // The position is taken at tap time and may be NO_POSITION; it is passed on without a
            // check.
            if (listener != null) listener.onItemClick(option, holder.getAdapterPosition());
        });
        // The listener is removed before the buttons are cleared and re-added. Otherwise
        // pre-checking the rebuilt buttons would fire it, and the old listener of a recycled row
        // could change the selection of the option it showed before.
        holder.binding.rgSubOptions.setOnCheckedChangeListener(null);
        holder.binding.rgSubOptions.removeAllViews();
        // Read-only with a selection shows only that sub-option; in every other case all
        // sub-options are shown. Example: sizes S, M and L with M chosen show just M when
        // read-only.
        List<DigitalOffersItemSubOption> shown = readOnly && option.getSelectedSubOption() != null
                ? Collections.singletonList(option.getSelectedSubOption()) : option.getSubOptions();
        for (DigitalOffersItemSubOption sub : shown) {
            RadioButton button = new RadioButton(holder.itemView.getContext());
            // The sub-option's id becomes the button's view id. That is how the listener maps
            // checkedId back to a sub-option, so ids should be distinct within an option.
            button.setId(sub.getId());
            // Example: name Large with priceExtra 5 reads "Large (+5)"; an extra of 0 or less
            // shows the name alone.
            button.setText(sub.getPriceExtra() > 0 ? sub.getName() + " (+" + sub.getPriceExtra() + ")" : sub.getName());
            button.setEnabled(!readOnly);
            holder.binding.rgSubOptions.addView(button);
            // The selection is matched by id, not by object, so an equal-id sub-option from a
            // fresh list is still checked.
            if (option.getSelectedSubOption() != null && option.getSelectedSubOption().getId() == sub.getId()) {
                button.setChecked(true);
            }
        }
        // Read-only rows get no listener, so nothing can change their option's selection.
        if (readOnly) return;
        holder.binding.rgSubOptions.setOnCheckedChangeListener((group, checkedId) -> {
            // Looks the checked id up among all sub-options. -1 from a cleared check matches none,
            // so the selection stays as it was.
            for (DigitalOffersItemSubOption sub : option.getSubOptions()) {
                if (sub.getId() == checkedId) {
                    option.setSelectedSubOption(sub);
                    if (listener != null) listener.onSubOptionSelected(option);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public interface OnClickListener {
        void onSubOptionSelected(DigitalOffersItemOption item);

        void onItemClick(DigitalOffersItemOption item, int position);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final ItemProductOptionBinding binding;

        MyViewHolder(ItemProductOptionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
