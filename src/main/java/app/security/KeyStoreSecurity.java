package app.security;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the Control Center 8 login (its url and auth token) in the app's private storage. Devices
 * from API 23 read them through getUrl/getAuth, older ones by key.
 */
public class KeyStoreSecurity {
    public final SharedPreferences prefs;

    public KeyStoreSecurity(Context context) {
        prefs = context.getSharedPreferences("key_store", Context.MODE_PRIVATE);
    }

    public String getUrl() {
        return getValue("url");
    }

    public String getAuth() {
        return getValue("auth");
    }

    public void putUrl(String url) {
        put(url, "url");
    }

    public void putAuth(String auth) {
        put(auth, "auth");
    }

    public String getValue(String key) {
        return prefs.getString(key, "");
    }

    public String getLegacyValue(String key) {
        return getValue(key);
    }

    public void put(String value, String key) {
        prefs.edit().putString(key, value).apply();
    }
}
