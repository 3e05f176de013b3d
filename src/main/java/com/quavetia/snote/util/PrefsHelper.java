/*
 * Reads and writes single values in named SharedPreferences files, picking the typed put or get
 * from the runtime type of the value or default passed in, and keeps one string in a separate temp
 * file. Every write goes through EditorCompat, which applies asynchronously when Editor.apply can
 * be found by reflection and commits otherwise.
 */
package com.quavetia.snote.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

@SuppressWarnings("ConstantConditions")
public final class PrefsHelper {
    /**
     * Key names shared with callers; they are public and not final, so any code can reassign them.
     */
    public static String coverDatabaseKey = "coverDatabase";
    public static String styleBarColorKey = "styleBarColor";
    public static String queryKeywordKey = "queryKeyword";
    public static String showListStyleKey = "showListStyle";

    public static void putValue(Context context, String sharedName, String key, Object data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Checks run in this order, and a Double or other unlisted type falls to the last branch,
        // so putValue(ctx, name, key, 3.5) stores the string "3.5".
        if (data instanceof String) {
            editor.putString(key, (String) data);
        } else if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else if (data instanceof Set) {
            editor.putStringSet(key, (Set<String>) data);
        } else {
            editor.putString(key, data.toString());
        }
        EditorCompat.apply(editor);
    }

    /**
     * The default's type decides which getter runs, so it must match how the key was written;
     * SharedPreferences throws ClassCastException when the stored type differs. A null default, or
     * one of another type such as Double, returns null without reading anything.
     */
    public static Object getValue(Context context, String sharedName, String key, Object defResult) {
        Object result = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        if (defResult instanceof String) {
            result = sharedPreferences.getString(key, (String) defResult);
        } else if (defResult instanceof Integer) {
            result = sharedPreferences.getInt(key, (Integer) defResult);
        } else if (defResult instanceof Boolean) {
            result = sharedPreferences.getBoolean(key, (Boolean) defResult);
        } else if (defResult instanceof Float) {
            result = sharedPreferences.getFloat(key, (Float) defResult);
        } else if (defResult instanceof Long) {
            result = sharedPreferences.getLong(key, (Long) defResult);
        } else if (defResult instanceof Set) {
            result = sharedPreferences.getStringSet(key, (Set<String>) defResult);
        }
        return result;
    }

    public static void removeValue(Context context, String shareName, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        EditorCompat.apply(editor);
    }

    public static void setTempData(Context context, String data) {
        // The temp value lives in its own file, tmp_data_sp, under the key tmp_data_sp_key, and
        // each call overwrites it.
        String tmp_data_sp = "tmp_data_sp";
        SharedPreferences sharedPreferences = context.getSharedPreferences(tmp_data_sp, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(tmp_data_sp + "_key", data);
        EditorCompat.apply(editor);
    }

    public static String getTempData(Context context) {
        String tmp_data_sp = "tmp_data_sp";
        SharedPreferences sharedPreferences = context.getSharedPreferences(tmp_data_sp, Context.MODE_PRIVATE);
        // Returns an empty string when nothing has been stored or after clearTempData.
        return sharedPreferences.getString(tmp_data_sp + "_key", "");
    }

    public static void clearTempData(Context context) {
        String tmp_data_sp = "tmp_data_sp";
        SharedPreferences tempSharedPreferences = context.getSharedPreferences(tmp_data_sp, Context.MODE_PRIVATE);
        SharedPreferences.Editor tempEditor = tempSharedPreferences.edit();
        // Clears every key in the temp file, not just the temp value key.
        tempEditor.clear();
        EditorCompat.apply(tempEditor);
    }

    private static final class EditorCompat {
        /**
         * Looked up once, when EditorCompat is first used, and stays null if the platform's Editor
         * has no apply method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            Method applyMethod = null;
            try {
                applyMethod = SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) { }
            return applyMethod;
        }

        /**
         * apply updates memory at once and writes to disk in the background, while commit writes
         * synchronously. The fallback to commit also runs when invoking apply throws.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) { }
            editor.commit();
        }
    }
}
