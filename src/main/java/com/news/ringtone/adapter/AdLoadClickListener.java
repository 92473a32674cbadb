/*
 * Handles a tap on a row's menu icon. It shows the adapter's progress view and starts a background
 * fetch of the ad id, keyed by the row's position and anchored on that icon.
 */
package com.news.ringtone.adapter;

import android.view.View;

class AdLoadClickListener implements View.OnClickListener
{
    final RingtoneAdapter adapter;
    final int position;
    final RingtoneAdapter.RingtoneViewHolder holder;

    AdLoadClickListener(RingtoneAdapter adapter, int position, RingtoneAdapter.RingtoneViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public void onClick(View v) {
        adapter.progressView.setVisibility(View.VISIBLE);
        adapter.new AdIdFetchTask(adapter.activity, position, holder.menuIcon).execute();
    }
}
