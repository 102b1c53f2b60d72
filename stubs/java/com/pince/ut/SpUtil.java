// Stand-in for com.pince.ut.SpUtil (library not served): string values in one SharedPreferences file per name.
package com.pince.ut;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    private final SharedPreferences sp;

    private SpUtil(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SpUtil get(String name) {
        return new SpUtil(AppCache.getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String readString(String key) {
        return readString(key, "");
    }

    public String readString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void saveData(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
