/*
 * Shows players in a RecyclerView, where each null entry in the backing list is drawn as a loading
 * footer from the load_more layout. Callers fill the list through setData, addItem, add and
 * addLoadingFooter, and take footers out with removeLastItem or remove. Each of these changes
 * notifies the RecyclerView. Player rows are bound by MyViewHolder, which loads the name, team
 * logo and photo, and passes a tap on the row to the OnItemClickListener with the row's adapter
 * position and player.
 */
package com.sellelia.feature.main.fragments.profile.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.R;
import com.sellelia.databinding.ItemPlayerProfileBinding;
import com.sellelia.network.asp.model.Player;
import com.sellelia.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayersItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entries are kept in display order, and every null entry is a footer; getItemViewType and
     * onBindViewHolder treat every non-null entry as a Player row.
     */
    private final ArrayList<Player> list = new ArrayList<>();
    private final Activity mActivity;
    private final OnItemClickListener listener;
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_LAST_ITEM = 1;
    private final int fromWhere;


    /**
     * fromWhere is only read in bind, where the value 7 switches the llEmpty view on or off per
     * row.
     */
    public PlayersItemsAdapter(Activity mActivity, int fromWhere, OnItemClickListener listener) {
        this.mActivity=mActivity;
        this.fromWhere=fromWhere;
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_LAST_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.load_more, parent, false);
            viewHolder = new LoadMoreViewHolder(itemView);
        } else {

            // Inflated without a parent, so the layout params are built by hand: wrap content on
            // both axes with an x8dp margin on every side.
            ItemPlayerProfileBinding itemBinding = ItemPlayerProfileBinding.inflate(mActivity.getLayoutInflater());
            View root = itemBinding.getRoot();
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(ToolUtils.getXdimen(mActivity, R.dimen.x8dp),
                    ToolUtils.getXdimen(mActivity, R.dimen.x8dp),
                    ToolUtils.getXdimen(mActivity, R.dimen.x8dp),
                    ToolUtils.getXdimen(mActivity, R.dimen.x8dp));

            root.setLayoutParams(layoutParams);
            viewHolder = new MyViewHolder(root, itemBinding);

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only TYPE_ITEM rows are bound; a footer holder has no data to show.
        switch (viewHolder.getItemViewType()) {
            case TYPE_ITEM:
                ((MyViewHolder) viewHolder).bind(list.get(position), position);

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading footer
        if (list.get(position) == null) {
            return TYPE_LAST_ITEM;
        }
        return TYPE_ITEM;
    }


    public void addLoadingFooter() {
        // The null becomes a TYPE_LAST_ITEM row through getItemViewType, with an insert notice at
        // the end.
        add(null);
    }

    /**
     * Removes the entry only if the index is in range and holds a footer: with 5 entries, position
     * 5 returns at once, and position 4 holding a Player is left alone.
     */
    public void removeLastItem(int position) {

        if (position >= list.size()) {
            return;
        }
        if (list.get(position) == null) {
            list.remove(position);
            notifyItemRemoved(position);
        }

    }


    /**
     * Removes every null entry; the i-- after a removal checks the same index again, because the
     * next entry has shifted into it, so two adjacent footers are both removed.
     */
    public void remove() {
        for (int i = 0; i < list.size(); i++) {


            if (list.get(i) == null)
                list.remove(i--);

            notifyDataSetChanged();

        }

    }

    public void removeAll() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Copies arrayList as given, so any null in it shows as a footer.
     */
    public void setData(List<Player> arrayList) {
        list.clear();

        list.addAll(arrayList);
        notifyDataSetChanged();
    }

    /**
     * Skips nulls, so this path never adds a footer; each player gets its own insert notice,
     * followed by a full refresh.
     */
    public void addItem(List<Player> arrayList) {
        for (Player player : arrayList) {
            if(player!=null)
            add(player);
        }
        notifyDataSetChanged();

    }


    /**
     * Appends a footer like addLoadingFooter, but with a full refresh instead of an insert notice.
     */
    public void add() {
        list.add(null);
        notifyDataSetChanged();
    }


    public void add(Player player) {
        list.add(player);
        notifyItemInserted(list.size() - 1);
    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final ItemPlayerProfileBinding binding;


        MyViewHolder(View itemView, ItemPlayerProfileBinding itemBinding) {
            super(itemView);
            binding = itemBinding;
            // The player is looked up at the holder's adapter position when the tap happens; any
            // exception from that lookup or from the listener is logged under tag tttv and not
            // rethrown.
            binding.rlParentP.setOnClickListener(v -> {
                try {
                    if (listener != null)
                        listener.onItemClick(getAdapterPosition(), list.get(getAdapterPosition()));

                } catch (Exception e) {
                    Log.e("tttv", "MyViewHolder: " + e.getMessage());
                }
            });
        }


        public void bind(Player player, int position) {
            // With fromWhere 7, only the first row shows llEmpty and every other row hides it.
            // Both branches are set because holders are recycled between positions.
            if(fromWhere== 7){
                if(position==0)
                    binding.llEmpty.setVisibility(View.VISIBLE);
                else
                    binding.llEmpty.setVisibility(View.GONE);


            }
            binding.bgPlayer.setVisibility(View.VISIBLE);
            binding.tvNamePlayer.setText(player.getName());
            // The player's team must be non-null; ic_ex_team_knockout and profile_pic are the
            // placeholders for the logo and the photo.
            ToolUtils.setfitCenterImgWithProgress(mActivity,player.getTeam().getLogo(),binding.imgTeam,R.drawable.ic_ex_team_knockout);
            ToolUtils.setCircleImgWithProgressRounded(mActivity, player.getPhoto(), binding.imgPlayer, R.drawable.profile_pic, R.dimen.x20dp);


        }


    }


    /**
     * onItemClick receives the adapter position in its action parameter.
     */
    public interface OnItemClickListener {
        void onItemClick(Integer action, Player player);

        void onDeleteClick(int position, Player player);
    }


}
