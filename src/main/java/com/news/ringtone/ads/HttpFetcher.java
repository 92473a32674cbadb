/*
 * Performs a plain HTTP GET and returns the response body as text, or null on failure. fetch opens
 * the connection and passes the buffered input to readStream, which builds the string and closes
 * the stream. Callers must check for null before parsing the result.
 */
package com.news.ringtone.ads;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class HttpFetcher {
    private static final String TAG = "c";

    /**
     * Reads the whole stream line by line and appends '\n' after each line, so "a\r\nb" becomes
     * "a\nb\n". The stream is closed on every path, and an IOException while reading gives null.
     */
    private String readStream(InputStream is) {
        // Decodes with the platform's default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder builder = new StringBuilder();
        try {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line);
                builder.append('\n');
            }
            // The stream is closed here on the normal path because the reader wrapping it is never
            // closed.
            try {
                is.close();
            } catch (IOException e2) {
                e2.printStackTrace();

            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                is.close();

            } catch (IOException e2) {
                e2.printStackTrace();

            }
            return null;
        } catch (Throwable th) {
            try {
                is.close();

            } catch (IOException e2) {
                e2.printStackTrace();
            }
            throw th;
        }
        return builder.toString();
    }


    /**
     * Returns null for a malformed URL, a protocol error, an I/O failure or any other Exception.
     * Error statuses make getInputStream throw, so they also end in null.
     */
    public String fetch(String url) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestMethod("GET");
            // readStream closes the stream it is given, so a successful read leaves no stream open
            // here.
            return readStream(new BufferedInputStream(con.getInputStream()));

        } catch (MalformedURLException e) {
            Log.e(TAG, "MalformedURLException: " + e.getMessage());
            return null;
        } catch (ProtocolException e) {
            Log.e(TAG, "ProtocolException: " + e.getMessage());
            return null;
        } catch (IOException e) {
            Log.e(TAG, "IOException: " + e.getMessage());
            return null;
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
            return null;
        }
    }
}
