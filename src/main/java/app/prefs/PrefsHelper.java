/*
 * Writes one value into the app's default SharedPreferences under the given key, choosing the
 * typed put method from the value's runtime class, and commits synchronously.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {
    public static void save(String key, Object value, Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        }
        if (value instanceof Long) {
            editor.putLong(key, ((Long) value).longValue());
        }
        if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value).intValue());
        }
        if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        }
        if (value instanceof Float) {
            editor.putFloat(key, ((Float) value).floatValue());
        }
        // Runs even when no branch matched, such as for a Double or null, so nothing is written
        // but the commit still happens.
        editor.commit();
    }
}
