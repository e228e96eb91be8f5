/*
 * Keeps the default SharedPreferences in a static field so any class can read and write int
 * values, such as song scores and stars, without a Context.
 */
package com.synetor.badbunnypianogame;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PianoApp extends Application {
    private static SharedPreferences prefs;
    
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned when the application is created, which happens before any activity, so the
        // static helpers below work from then on.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
    }

    public static void saveInt(String id, int value) {
        try {
            // apply saves in the background. Any exception is printed and the value is dropped.
            prefs.edit().putInt(id, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getInt(String id, int defaultValue) {
        try {
            // If the read throws, the trace is printed and the given default is returned instead.
            return prefs.getInt(id, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

}
