/*
 * Maps a popup menu choice for one row to a call to saveAndSetRingtone with the alarm,
 * notification or ringtone type.
 */
package com.news.ringtone.adapter;

import android.media.RingtoneManager;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.news.ringtone.data.SongCatalog;
import com.ringtone.newhot.R;

class RingtoneMenuListener implements PopupMenu.OnMenuItemClickListener
{
    final RingtoneAdapter adapter;
    final int position;

    RingtoneMenuListener(RingtoneAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.idSetAlam:
                // Takes the file name from the "namesong" field of SongCatalog's list at this
                // position. That list is separate from the adapter's items, and an empty name
                // makes the resource open fail.
                adapter.saveAndSetRingtone(SongCatalog.getSongs().get(position).optString("namesong", ""), RingtoneManager.TYPE_ALARM);
                return true;
            case R.id.idSetNotification:
                adapter.saveAndSetRingtone(SongCatalog.getSongs().get(position).optString("namesong", ""), RingtoneManager.TYPE_NOTIFICATION);
                return true;
            case R.id.idSetRingtone:
                adapter.saveAndSetRingtone(SongCatalog.getSongs().get(position).optString("namesong", ""), RingtoneManager.TYPE_RINGTONE);
                return true;
            // Other ids still report the click as handled, so the menu does nothing more with it.
            default:
                return true;
        }
    }
}
