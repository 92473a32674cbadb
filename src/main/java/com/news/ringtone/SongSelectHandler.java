package com.news.ringtone;

import android.view.View;

import com.news.ringtone.listener.ItemClickListener;

class SongSelectHandler implements ItemClickListener {
    final MainActivity activity;
    final View view;

    SongSelectHandler(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onItemClick(int position) {
        // 0 is View.VISIBLE, which undoes the GONE set in initViews.
        view.setVisibility(0);
        activity.bottomSheet.setState(3);
        // Must be set before playCurrent, which reads currentIndex.
        activity.currentIndex = position;
        activity.playCurrent();
    }
}
