/*
 * Routes the outcome of an interstitial ad back to the song list. On a failed ad and on a closed
 * ad alike, it writes the reported type and ad id into the adapter's status view and then opens
 * the popup menu for the tapped row.
 */
package com.news.ringtone.adapter;

import android.util.Log;

import com.news.ringtone.listener.AdResultListener;

class AdCallbackImpl implements AdResultListener
{
    /**
     * The task that requested the ad. Its adapter, position and anchor view choose the row and
     * view the popup menu opens on.
     */
    final RingtoneAdapter.AdIdFetchTask task;

    AdCallbackImpl(RingtoneAdapter.AdIdFetchTask task) {
        this.task = task;
    }

    @Override
    public void onAdFailed(String type, String ad_id) {
        task.adapter.statusView.setText(type + "\n" + ad_id);
        task.adapter.showPopupMenu(task.position, task.view);
    }

    @Override
    public void onAdClosed(String type, String ad_id) {
        Log.d("Ads", "on close ads: ");
        task.adapter.statusView.setText(type + "\n" + ad_id);
        task.adapter.showPopupMenu(task.position, task.view);
    }
}
