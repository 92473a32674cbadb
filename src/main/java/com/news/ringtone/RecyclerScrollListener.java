package com.news.ringtone;

import android.support.v7.widget.RecyclerView;

// Hides the player sheet when scrolling down and shows it again otherwise
class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    final MainActivity activity;

    RecyclerScrollListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Zero vertical movement also expands the sheet, including the (0, 0) callback sent after
        // layout changes.
        if (dy > 0) {
            activity.collapseSheet();
        } else {
            activity.expandSheet();
        }
    }
}
