/*
 * Flattens league table groups into one RecyclerView list of header rows and team rows, building
 * the flat entries both in the constructor and in setData. getItemCount, getItemViewType,
 * onBindViewHolder and the row click handler all index that entries list by adapter position, and
 * the list changes only in buildEntries. Row binding turns each TableRow's numbers into text, adds
 * a sign to a positive goal difference and colours the position cell from the row's colour string.
 */
package com.sellelia.feature.main.fragments.leagues.fragments.table.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.R;
import com.sellelia.databinding.ItemTableBinding;
import com.sellelia.databinding.ItemTableHeaderBinding;
import com.sellelia.network.asp.model.Team;
import com.sellelia.network.asp.model.table.TablItems;
import com.sellelia.network.asp.model.table.TableRow;
import com.sellelia.utils.ToolUtils;

import java.util.ArrayList;

/**
 * Adapter for a league table. Each group (TablItems) shows a header row (its title when it has one,
 * then the column names) followed by one row per team: position, logo and name, played, won,
 * drawn, lost, goal difference and points. The position cell is tinted with the row's colour.
 */
public class TableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ROW = 1;

    private final Context mContext;
    private final OnItemClickListener listener;
    private final ArrayList<TablItems> groups = new ArrayList<>();
    // Flattened list: a header entry per group, then one entry per row of that group.
    private final ArrayList<Entry> entries = new ArrayList<>();

    /**
     * Groups passed here are shown at once without a notify call; a null list leaves the adapter
     * empty until setData.
     */
    public TableAdapter(Context mContext, int fromWhere, ArrayList<TablItems> tablItems, OnItemClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
        if (tablItems != null) {
            groups.addAll(tablItems);
            buildEntries();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(ItemTableHeaderBinding.inflate(inflater, parent, false));
        }
        return new RowViewHolder(ItemTableBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Entry entry = entries.get(position);
        // The holder's class picks the bind path, and it matches the entry because
        // onCreateViewHolder made it from getItemViewType at the same position.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(entry.group);
        } else {
            ((RowViewHolder) holder).bind(entry.row);
        }
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Header entries carry a null row; row entries never do, because buildEntries skips null
        // rows.
        return entries.get(position).row == null ? TYPE_HEADER : TYPE_ROW;
    }

    /**
     * Replaces all groups and redraws everything; a null list empties the table.
     */
    public void setData(ArrayList<TablItems> mList) {
        groups.clear();
        if (mList != null) {
            groups.addAll(mList);
        }
        buildEntries();
        notifyDataSetChanged();
    }

    /**
     * Example: group A with rows r1 and r2, plus group B with a null row list, gives the entries
     * A-header, r1, r2, B-header, four positions in all. Null groups are skipped, header included.
     */
    private void buildEntries() {
        entries.clear();
        for (TablItems group : groups) {
            if (group == null) continue;
            entries.add(new Entry(group, null));
            if (group.getItems() == null) continue;
            for (TableRow row : group.getItems()) {
                if (row != null) entries.add(new Entry(group, row));
            }
        }
    }

    private static class Entry {
        final TablItems group;
        final TableRow row;

        Entry(TablItems group, TableRow row) {
            this.group = group;
            this.row = row;
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final ItemTableHeaderBinding binding;

        HeaderViewHolder(ItemTableHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(TablItems group) {
            String title = group.getTitle();
            binding.tvGroupTitle.setText(title);
            // A null or empty title hides the title view, so the header shows only the column
            // names.
            binding.tvGroupTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    public class RowViewHolder extends RecyclerView.ViewHolder {
        private final ItemTableBinding binding;

        RowViewHolder(ItemTableBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(view -> {
                // Read at click time because positions shift after setData. It is the flat
                // position, so with A-header, r1, r2, B-header, s1, a tap on s1 reports group B
                // and position 4.
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(entries.get(position).group, position);
                }
            });
        }

        void bind(TableRow row) {
            binding.tvPosition.setText(String.valueOf(row.getPosition()));
            // Runs on every bind, and each branch sets both the background and the text colour, so
            // a recycled view never keeps the previous row's tint.
            tintPosition(row.getColor());

            Team team = row.getTeam();
            // A row without a team shows an empty name and passes a null logo to
            // setImgWithProgress along with the placeholder drawable.
            binding.tvTeamName.setText(team != null ? team.getName() : "");
            ToolUtils.setImgWithProgress(mContext, team != null ? team.getLogo() : null, binding.imgTeam,
                    binding.progressTeam, R.drawable.ic_match_team_placeholder);

            binding.tvPlayed.setText(String.valueOf(row.getPlayed()));
            binding.tvWon.setText(String.valueOf(row.getWon()));
            binding.tvDrawn.setText(String.valueOf(row.getDrawn()));
            binding.tvLost.setText(String.valueOf(row.getLost()));
            int gd = row.getGoalDifference();
            // Only positive values get a sign added: 5 shows as "+5", 0 as "0", and -3 keeps its
            // own minus as "-3".
            binding.tvGoalDifference.setText(gd > 0 ? "+" + gd : String.valueOf(gd));
            binding.tvPoints.setText(String.valueOf(row.getPoints()));
        }

        // A row with a colour gets a rounded cell of that colour and white text; a row without
        // one gets a plain cell.
        private void tintPosition(String color) {
            // A non-empty colour must be a string Color.parseColor accepts, such as "#RRGGBB" or
            // "#AARRGGBB"; a null or empty one takes the plain branch.
            if (color != null && !color.isEmpty()) {
                GradientDrawable background = new GradientDrawable();
                // Converts four density-independent pixels to pixels: at density 2.5 the radius is
                // 10 px.
                background.setCornerRadius(mContext.getResources().getDisplayMetrics().density * 4);
                background.setColor(Color.parseColor(color));
                binding.tvPosition.setBackground(background);
                binding.tvPosition.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                binding.tvPosition.setBackground(null);
                binding.tvPosition.setTextColor(ContextCompat.getColor(mContext, R.color.text));
            }
        }
    }

    /**
     * The position passed to onItemClick counts header rows, because RowViewHolder reports the
     * flat adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(TablItems tablItems, int position);

        void onEditClick(TablItems tablItems, int position);

        void onDeleteClick(TablItems tablItems, int position);
    }
}
