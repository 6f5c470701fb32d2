package com.sellelia.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// Asks for the next page when the list is scrolled to its last row, unless a page is loading or
// the last one has come.
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int first = layoutManager.findFirstVisibleItemPosition();
        // first >= 0 skips an empty list, where no position (-1) is reported. The next page is
        // asked for once the last row is visible, for example first 15 + 5 children >= 20 items.
        // This fires on every scroll event there, so isLoading must turn true as soon as
        // loadMoreItems runs.
        if (!isLoading() && !isLastPage() && first >= 0
                && first + layoutManager.getChildCount() >= layoutManager.getItemCount()) {
            loadMoreItems();
        }
    }

    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    protected abstract void setEnabled(boolean enabled);
}
