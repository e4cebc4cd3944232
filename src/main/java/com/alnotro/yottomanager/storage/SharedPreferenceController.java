/*
 * Keeps one app-wide private SharedPreferences file behind a lazily created singleton. Its typed
 * getters fall back to fixed defaults, and its writers commit to disk synchronously. One Editor,
 * created in the constructor, is reused by every write. Each writer puts its value and commits
 * while holding the instance lock, so two threads cannot interleave a put with another thread's
 * commit. getInstance must be called before anything else, and the Context given on that first
 * call is the one whose preferences get bound.
 */
package com.alnotro.yottomanager.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SharedPreferenceController {

    private final SharedPreferences mSharedPreferences;
    /**
     * This editor is shared by every writer. Changes pile up on it until commit, which is why each
     * write method commits straight after its put.
     */
    private final SharedPreferences.Editor mSharedPreferencesEditor;
    /**
     * The single instance. It is assigned once in getInstance and never reset.
     */
    private static SharedPreferenceController appPreferences;

    public final static int DEFAULT_INT = 0;
    public final static long DEFAULT_LONG = 0;
    public final static float DEFAULT_FLOAT = 0f;
    public final static boolean DEFAULT_BOOLEAN = false;
    public final static String DEFAULT_STRING = null;
    /**
     * Only getKeyString uses this default, so a missing key reads as the string "0" rather than
     * null.
     */
    public final static String DEFAULT_KEY = "0";

    private SharedPreferenceController(Context context, String preferenceName) {
        mSharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        mSharedPreferencesEditor = mSharedPreferences.edit();
    }

    public static synchronized SharedPreferenceController getInstance(Context context) {
        // The static synchronized lock stops two first callers from each building an instance.
        // Once the instance exists, the context argument is ignored and the file name stays fixed.
        if (appPreferences == null) appPreferences = new SharedPreferenceController(context, "stewotManager");
        return appPreferences;
    }

    /**
     * Drops every key in the file, then commits synchronously, so later getters return their
     * defaults.
     */
    public void clearAllPrefs() {
        mSharedPreferencesEditor.clear();
        mSharedPreferencesEditor.commit();
    }

    public boolean getBoolean(String boolKey, boolean defaultValue) {
        return mSharedPreferences.getBoolean(boolKey, defaultValue);
    }

    public boolean getBoolean(String boolKey) {
        return mSharedPreferences.getBoolean(boolKey, DEFAULT_BOOLEAN);
    }

    public float getFloat(String floatKey) {
        return mSharedPreferences.getFloat(floatKey, DEFAULT_FLOAT);
    }

    public int getInt(String intKey) {
        return mSharedPreferences.getInt(intKey, DEFAULT_INT);
    }

    public int getInt(String intKey, int defaultValue) {
        return mSharedPreferences.getInt(intKey, defaultValue);
    }

    public long getLong(String longKey) {
        return mSharedPreferences.getLong(longKey, DEFAULT_LONG);
    }

    public String getString(String stringKey) {
        return mSharedPreferences.getString(stringKey, DEFAULT_STRING);
    }

    public String getString(String stringKey,String defaultValue) {
        return mSharedPreferences.getString(stringKey, defaultValue);
    }


    /**
     * When the key is absent this returns "0", while getString(key) returns null in the same case.
     */
    public String getKeyString(String stringKey) {
        return mSharedPreferences.getString(stringKey, DEFAULT_KEY);
    }
    public void addOrUpdateBoolean(String key, boolean value) {
        // The put and its commit share one lock, so the value written is the one this call put.
        synchronized (this) {
            mSharedPreferencesEditor.putBoolean(key, value);
            mSharedPreferencesEditor.commit();
        }
    }

    public void addOrUpdateFloat(String key, float value) {
        synchronized (this) {
            mSharedPreferencesEditor.putFloat(key, value);
            mSharedPreferencesEditor.commit();
        }
    }


    public void addOrUpdateInt(String key, int value) {
        synchronized (this) {
            mSharedPreferencesEditor.putInt(key, value);
            mSharedPreferencesEditor.commit();
        }
    }

    public void addOrUpdateLong(String key, long value) {
        synchronized (this) {
            mSharedPreferencesEditor.putLong(key, value);
            mSharedPreferencesEditor.commit();
        }
    }

    public void addOrUpdateString(String key, String value) {
        synchronized (this) {
            mSharedPreferencesEditor.putString(key, value);
            mSharedPreferencesEditor.commit();
        }
    }

    public void addOrUpdateStringSet(String key, Set<String> set) {
        synchronized (this) {
            mSharedPreferencesEditor.putStringSet(key, set);
            mSharedPreferencesEditor.commit();
        }
    }

    public Set<String> getStringSet(String key) {
        // Returns null when the key is absent. By the SharedPreferences contract, the returned set
        // must not be modified.
        return mSharedPreferences.getStringSet(key, null);
    }

    public void delete(String key) {
        // After removal, getters for this key return their defaults again.
        synchronized (this) {
            mSharedPreferencesEditor.remove(key);
            mSharedPreferencesEditor.commit();
        }
    }

}
