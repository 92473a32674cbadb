package com.news.ringtone.listener;

/**
 * Receives progress as a plain int; the caller decides its scale.
 */
public interface ProgressListener {
    void onProgress(int progress);
}
