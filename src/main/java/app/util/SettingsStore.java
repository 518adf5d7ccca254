package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.midenix.ms.application.App;

/**
 * The app's own settings, kept in their own preferences file apart from the ad helper's. A missing
 * string reads as "".
 */
public class SettingsStore {

    public static final String FILE_NAME = "app_settings";
    public static SettingsStore instance;

    public static synchronized SettingsStore getInstance() {
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }

    /**
     * Looked up on each call, so the store always follows the running application's context.
     */
    public SharedPreferences preferences() {
        return App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences().getString(key, "");
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public void clear() {
        preferences().edit().clear().apply();
    }
}
