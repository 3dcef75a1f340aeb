/*
 * Wraps one process-wide SharedPreferences file named after the package, with typed read and write
 * overloads and a 24-hour gate. init must run before any read or write, since the static field
 * stays null until then; later init calls keep the first instance. Each write commits
 * synchronously before returning.
 */
package com.garrano.whoviewmyprofile;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    private static SharedPreferences m_sharedPref;

    public static void init(Context context) {
        if (m_sharedPref == null) {
            m_sharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
    }

    public static String read(String key, String defValue) {
        return m_sharedPref.getString(key, defValue);
    }

    public static void write(String key, String value) {
        SharedPreferences.Editor prefsEditor = m_sharedPref.edit();
        prefsEditor.putString(key, value);
        prefsEditor.commit();

    }

    public static boolean read(String key, boolean defValue) {
        return m_sharedPref.getBoolean(key, defValue);
    }

    public static void write(String key, boolean value) {
        SharedPreferences.Editor prefsEditor = m_sharedPref.edit();
        prefsEditor.putBoolean(key, value);
        prefsEditor.commit();
    }

    /**
     * Returns a boxed Integer, so a caller doing arithmetic on it, as ShareActivity does, unboxes
     * it.
     */
    public static Integer read(String key, int defValue) {
        return m_sharedPref.getInt(key, defValue);
    }

    public static void write(String key, int value) {
        m_sharedPref.edit().putInt(key, value).commit();
    }

    public static long read(String key, long defValue) {
        return m_sharedPref.getLong(key, defValue);
    }

    public static void write(String key, long value) {
        m_sharedPref.edit().putLong(key, value).commit();
    }

    /**
     * Key holding the epoch-millisecond time after which readyToExecute returns true.
     */
    public static final String IS_EXICUTE = "is_exixute";
    public static final String COINS = "coins";

    public static boolean readyToExecute() {
        // With no stored time the read gives 0, so readyToExecute returns true until setTime has
        // been called.
        long time = SharedPref.read(IS_EXICUTE, 0L);
        long currentTime = System.currentTimeMillis();
        if (currentTime > time) {
            return true;
        }
        return false;
    }

    public static void setTime() {
        // 24*60*60*1000 is 86,400,000 ms, so readyToExecute returns false until a day after this
        // call.
        long time = System.currentTimeMillis() + (24 * 60 * 60 * 1000);
        SharedPref.write(IS_EXICUTE, time);
    }
}
