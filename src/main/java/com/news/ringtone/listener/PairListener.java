package com.news.ringtone.listener;

/**
 * Reports how a song download ended, with the song name and path.
 */
public interface PairListener {
    void onDownloadComplete(String nameSong, String pathDownload);
    void onDownloadFailed(String nameSong, String pathDownload);
}
