/*
 * Each call opens the named preferences file in private mode. putValue's apply() writes to disk in
 * the background, but getValue sees the new value at once from memory.
 */
package popok.util;

import android.content.Context;

/**
 * The app's key-value state, kept in SharedPreferences. A key that holds nothing reads as "empty",
 * which is what every caller tests for.
 */
public class KeyValueStore {

    public static String getValue(Context context, String key, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "empty");
    }

    public static void putValue(Context context, String key, String value, String file) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
