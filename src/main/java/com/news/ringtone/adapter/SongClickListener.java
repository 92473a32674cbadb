/*
 * Each instance holds one row position fixed when it is made, and onClick reads the adapter's
 * itemListener only at tap time, so that listener must be set before any tap.
 */
package com.news.ringtone.adapter;

import android.view.View;

/**
 * Forwards a tap on the song row to the adapter's item listener, passing the bound position.
 */
class SongClickListener implements View.OnClickListener
{
    final RingtoneAdapter adapter;
    final int position;

    SongClickListener(RingtoneAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        adapter.itemListener.onItemClick(position);
    }
}
