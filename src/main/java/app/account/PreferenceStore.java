/*
 * Thin wrapper over SharedPreferences that reads strings with a default and writes single string
 * values.
 */
package app.account;

import android.content.SharedPreferences;

public final class PreferenceStore {
    public final SharedPreferences prefs;

    public PreferenceStore(SharedPreferences sharedPreferences) {
        prefs = sharedPreferences;
    }

    public final String getString(String key, String defValue) {
        return this.prefs.getString(key, defValue);
    }

    public final void saveToken(String key, String token) {
        // apply() updates memory at once and writes to disk in the background.
        prefs.edit().putString(key, token).apply();
    }
}
