/*
 * Responds to a list item click by showing and expanding the player sheet, then storing the
 * clicked position as the activity's currentIndex before calling playCurrent, which reads that
 * index to pick the song.
 */
package com.news.ringtone;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.news.ringtone.listener.ItemClickListener;

class SongSelectHandler implements ItemClickListener {
    final MainActivity activity;
    final View bottomSheetView;

    SongSelectHandler(MainActivity activity, View bottomSheetView) {
        this.activity = activity;
        this.bottomSheetView = bottomSheetView;
    }

    @Override
    public void onItemClick(int position) {
        // Undoes the GONE set in initViews.
        bottomSheetView.setVisibility(View.VISIBLE);
        activity.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        activity.currentIndex = position;
        activity.playCurrent();
    }
}
