package com.news.ringtone;

import android.view.View;

import com.news.ringtone.listener.ProgressListener;

class SongSelectHandler implements ProgressListener {
    final MainActivity activity;
    final View view;

    SongSelectHandler(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onProgress(int index) {
        // 0 is View.VISIBLE, which undoes the GONE set in initViews.
        view.setVisibility(0);
        activity.bottomSheet.setState(3);
        // Must be set before playCurrent, which reads currentIndex.
        activity.currentIndex = index;
        activity.playCurrent();
    }
}
