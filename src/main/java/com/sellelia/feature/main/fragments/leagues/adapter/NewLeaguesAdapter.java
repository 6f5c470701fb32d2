/*
 * Backs a horizontal RecyclerView of leagues with single selection, an edit mode and a load-more
 * footer. Null entries in leaguesList map to the load_more layout through getItemViewType, and
 * every other entry becomes a league row styled by MyViewHolder.bind. Selection is stored on the
 * items through setSelected. A row click rewrites the flag on every non-null entry, records
 * selectedPosition, reports to OnItemClickListener and redraws all rows. setEdit toggles isEdit by
 * reading the last bound row's edit icon, so at least one league row must be bound before it is
 * called.
 */
package com.sellelia.feature.main.fragments.leagues.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.R;
import com.sellelia.databinding.ItemLeaguesBinding;
import com.sellelia.network.asp.model.LeaguesItems;
import com.sellelia.utils.ToolUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

/**
 * Adapter for a horizontal strip of leagues. A null entry in leaguesList is the load-more
 * footer and gets its own view type, so code that walks the list and calls methods on entries
 * assumes no footer is present.
 */
public class NewLeaguesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set on each bind of a league row and null until the first one, so setEdit throws
     * NullPointerException if called before any row is bound.
     */
    MyViewHolder lastBoundHolder;
    private final Activity mActivity;
    private final OnItemClickListener listener;
    /**
     * Overwritten with the clicked entry on each row click.
     */
    private LeaguesItems leaguesItems;
    private final int width;
    /**
     * Starts at -1. A row click and both getLeaguesItemsIndex overloads overwrite it.
     */
    private int selectedPosition = -1;
    private boolean IdSelected = false;
    /**
     * When true, bind shows the edit icon on a fixed-size root instead of the league name.
     */
    private boolean isEdit = false;
    private final ArrayList<LeaguesItems> leaguesList = new ArrayList<>();
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_LAST_ITEM = 1;

    public NewLeaguesAdapter(Activity mActivity, OnItemClickListener listener) {
        this.mActivity = mActivity;
        this.listener = listener;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Integer division drops the remainder, so a 1080 px wide screen gives 180 and a 1081 px
        // screen also gives 180.
        width = displayMetrics.widthPixels / 6;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LAST_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more, parent, false);
            return new LoadMoreViewHolder(view);
        }
        // Inflated without a parent, so the layout params set below decide the row size in the
        // RecyclerView.
        ItemLeaguesBinding binding = ItemLeaguesBinding.inflate(mActivity.getLayoutInflater());
        View view = binding.getRoot();
        // Rows take the width of their content and a fixed x65dp height.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, ToolUtils.getXdimen(mActivity, R.dimen.x65dp));
        lp.setMargins(0, 0, 0, 0);
        view.setLayoutParams(lp);
        return new MyViewHolder(view, binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only league rows are bound; the footer has nothing to bind. lastBoundHolder keeps the
        // last bound row, which setEdit reads.
        if (holder.getItemViewType() == TYPE_ITEM) {
            lastBoundHolder = (MyViewHolder) holder;
            lastBoundHolder.bind(leaguesList.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return leaguesList == null ? 0 : leaguesList.size();
    }

    public ArrayList<LeaguesItems> getLeaguesList() {
        return leaguesList;
    }

    /**
     * Returns ids in list order. The result is empty when no entry is selected.
     */
    public ArrayList<Integer> getIdSelected() {
        ArrayList<Integer> id_selected = new ArrayList<>();
        for (int i = 0; i < leaguesList.size(); i++) {
            if (leaguesList.get(i).isSelected()) {
                id_selected.add(leaguesList.get(i).getId());
            }
        }
        return id_selected;
    }

    public void setIdSelected(boolean idSelected, int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public LeaguesItems getLeaguesItems(int index) {
        return leaguesList != null ? leaguesList.get(index) : leaguesList != null ? leaguesList.get(0) : null;
    }

    /**
     * A missing id gives -1 from ToolUtils, which is mapped to 0, so the first league is stored
     * and returned instead.
     */
    public int getLeaguesItemsIndex(int id) {
        int index = ToolUtils.indexOfLeaguesItems(leaguesList, id);
        return selectedPosition = index == -1 ? 0 : index;
    }

    /**
     * Unlike the id overload, the ToolUtils result is stored in selectedPosition unchanged, with
     * no fallback to 0.
     */
    public int getLeaguesItemsIndex() {
        return selectedPosition = ToolUtils.indexOfLeaguesItems(leaguesList);
    }

    /**
     * Falls back to the first entry when none is selected. An empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    public LeaguesItems getSelectItemData() {
        for (int i = 0; i < leaguesList.size(); i++) {
            if (leaguesList.get(i).isSelected()) {
                return leaguesList.get(i);
            }
        }
        return leaguesList.get(0);
    }

    @Override
    public int getItemViewType(int position) {
        return (leaguesList.get(position) == null) ? TYPE_LAST_ITEM : TYPE_ITEM;
    }

    /**
     * Notifies a single insertion at the end, so only the new footer row is laid out.
     */
    public void addLoadingFooter() {
        add(null);
    }

    /**
     * Positions at or past the end are ignored. A negative position reaches ArrayList.remove,
     * which throws IndexOutOfBoundsException.
     */
    public void remove(int position) {
        if (position >= leaguesList.size()) return;
        leaguesList.remove(position);
        notifyItemRemoved(position);
    }

    public void remove() {
        for (int i = 0; i < leaguesList.size(); i++) {
            if (leaguesList.get(i) == null) {
                leaguesList.remove(leaguesList.get(i));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * selectedPosition is left unchanged.
     */
    public void removeAll() {
        leaguesList.clear();
        notifyDataSetChanged();
    }

    public void setEdit() {
        // If the last bound row's edit icon is GONE, edit mode turns on; if it is visible, edit
        // mode turns off. This works because bind sets the icon from isEdit on every row.
        isEdit = lastBoundHolder.binding.imgEditLeagus.getVisibility() == View.GONE;
        notifyDataSetChanged();
    }

    /**
     * addAll copies the references into the adapter's own list, so later changes to mList do not
     * change the adapter. The LeaguesItems objects themselves are shared.
     */
    public void setData(ArrayList<LeaguesItems> mList) {
        leaguesList.clear();
        leaguesList.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Appends a null footer like addLoadingFooter, but redraws every row instead of notifying one
     * insertion.
     */
    public void add() {
        leaguesList.add(null);
        notifyDataSetChanged();
    }

    public void add(LeaguesItems leaguesItems) {
        leaguesList.add(leaguesItems);
        notifyItemInserted(leaguesList.size() - 1);
    }

    /**
     * leaguesItems must be non-null. Its id is compared with == against each entry's id.
     */
    public void update(LeaguesItems leaguesItems) {
        for (int i = 0; i < leaguesList.size(); i++) {
            LeaguesItems league = leaguesList.get(i);
            // Marks exactly the league with a matching id as selected. A null footer entry is
            // skipped.
            if (league == null) continue;
            league.setSelected(league.getId() == leaguesItems.getId());
            leaguesList.set(i, league);
        }
        notifyDataSetChanged();
    }

    /**
     * The click listener is attached once per holder. It reads getAdapterPosition when the click
     * happens, so a recycled holder reports the position it currently shows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ItemLeaguesBinding binding;

        public MyViewHolder(View view, ItemLeaguesBinding binding) {
            super(view);
            this.binding = binding;
            binding.getRoot().setOnClickListener(view1 -> {
                try {
                    // While the row is pending layout, getAdapterPosition returns -1. get(-1) then
                    // throws, and the catch below logs the error and drops the click.
                    leaguesItems = leaguesList.get(getAdapterPosition());
                    selectedPosition = getAdapterPosition();
                    for (int i = 0; i < leaguesList.size(); i++) {
                        // Single selection: the clicked entry becomes the only selected one. The
                        // null load-more footer has no selection and is skipped.
                        if (leaguesList.get(i) != null)
                            leaguesList.get(i).setSelected(selectedPosition == i);
                    }
                    // selectedPosition was just set from getAdapterPosition, so these checks pick
                    // the selected styling: colorPrimary text, a visible name and wrap-content
                    // width. notifyDataSetChanged at the end then rebinds every row through bind.
                    binding.tvName.setTextColor(selectedPosition == getAdapterPosition() ?
                            mActivity.getResources().getColor(R.color.colorPrimary) :
                            mActivity.getResources().getColor(R.color.un_select_date));
                    binding.tvName.setVisibility(selectedPosition == getAdapterPosition() ? View.VISIBLE : View.INVISIBLE);
                    LinearLayout.LayoutParams tv_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    LinearLayout.LayoutParams tv_lp1 = new LinearLayout.LayoutParams(ToolUtils.getXdimen(mActivity, R.dimen.x70dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                    binding.tvName.setLayoutParams(selectedPosition == getAdapterPosition() ? tv_lp : tv_lp1);

                    FrameLayout.LayoutParams childLp = new FrameLayout.LayoutParams(ToolUtils.getXdimen(mActivity, R.dimen.x35dp), ToolUtils.getXdimen(mActivity, R.dimen.x35dp));
                    FrameLayout.LayoutParams childLp1 = new FrameLayout.LayoutParams(ToolUtils.getXdimen(mActivity, R.dimen.x25dp), ToolUtils.getXdimen(mActivity, R.dimen.x25dp));
                    childLp.setMargins(0, 0, 0, selectedPosition == getAdapterPosition() ? ToolUtils.getXdimen(mActivity, R.dimen.x7dp) : 0);
                    childLp1.setMargins(0, 0, 0, 0);

                    // Runs after the selection flags are updated, so getIdSelected or
                    // getSelectItemData called from the callback already see the new choice.
                    if (listener != null) {
                        listener.onItemClickNew(getAdapterPosition(), leaguesList.get(getAdapterPosition()));
                    }
                    notifyDataSetChanged();
                } catch (Exception e) {
                    Log.e("tttee", "MyViewHolder: " + e.getMessage());
                }
            });
        }

        /**
         * Styles the row from the item's own selected flag, not from selectedPosition. A selected
         * row shows its name in colorPrimary at natural width. An unselected row hides the name
         * with INVISIBLE, which keeps its x70dp space. The logo loads through ToolUtils with a
         * progress view and a fallback drawable.
         */
        public void bind(LeaguesItems leaguesItems, int position) {
            binding.tvName.setTextColor(leaguesItems.isSelected() ? mActivity.getResources().getColor(R.color.colorPrimary) : mActivity.getResources().getColor(R.color.un_select_date));
            binding.tvName.setVisibility(leaguesItems.isSelected() ? View.VISIBLE : View.INVISIBLE);
            LinearLayout.LayoutParams tv_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams tv_lp1 = new LinearLayout.LayoutParams(ToolUtils.getXdimen(mActivity, R.dimen.x70dp), LinearLayout.LayoutParams.WRAP_CONTENT);
            binding.tvName.setLayoutParams(leaguesItems.isSelected() ? tv_lp : tv_lp1);

            FrameLayout.LayoutParams childLp = new FrameLayout.LayoutParams(ToolUtils.getXdimen(mActivity, R.dimen.x35dp), ToolUtils.getXdimen(mActivity, R.dimen.x35dp));
            FrameLayout.LayoutParams childLp1 = new FrameLayout.LayoutParams(ToolUtils.getXdimen(mActivity, R.dimen.x25dp), ToolUtils.getXdimen(mActivity, R.dimen.x25dp));
            childLp.setMargins(0, 0, 0, leaguesItems.isSelected() ? ToolUtils.getXdimen(mActivity, R.dimen.x7dp) : 0);
            childLp1.setMargins(0, 0, 0, 0);

            binding.tvName.setText(leaguesItems.getName());
            ToolUtils.setImgWithProgress(mActivity, leaguesItems.getLogo(), binding.img,
                    binding.progress, R.drawable.ic_ex_leaues);
            // Edit mode gives the root a fixed x85dp by x65dp size, removes the name with GONE,
            // shows the edit icon and hides the end spacer.
            if (isEdit) {
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ToolUtils.getXdimen(mActivity, R.dimen.x85dp), ToolUtils.getXdimen(mActivity, R.dimen.x65dp));
                binding.rootLayout.setLayoutParams(lp1);
                binding.tvName.setVisibility(View.GONE);
                binding.imgEditLeagus.setVisibility(View.VISIBLE);
                binding.llEmptyEnd.setVisibility(View.GONE);
            } else {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ToolUtils.getXdimen(mActivity, R.dimen.x65dp));
                binding.rootLayout.setLayoutParams(lp);
                binding.tvName.setVisibility(leaguesItems.isSelected() ? View.VISIBLE : View.INVISIBLE);
                binding.imgEditLeagus.setVisibility(View.GONE);
                // The spacer appears only on the last position. When a null footer is the last
                // entry, it takes that position, so no league row shows the spacer.
                if (position == leaguesList.size() - 1) {
                    binding.llEmptyEnd.setVisibility(View.VISIBLE);
                } else {
                    binding.llEmptyEnd.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Called after a row click with the adapter position and the clicked entry.
     */
    public interface OnItemClickListener {
        void onItemClickNew(int position, LeaguesItems items);
    }

    /**
     * Holds the inflated load_more layout. onBindViewHolder skips this type, so nothing is bound
     * to it.
     */
    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        AVLoadingIndicatorView loadMore;

        LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

}
