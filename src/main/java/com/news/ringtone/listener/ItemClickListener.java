/*
 * A single callback that lets a list report a tap by its index.
 */
package com.news.ringtone.listener;

/**
 * Receives the position of the tapped list item.
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
