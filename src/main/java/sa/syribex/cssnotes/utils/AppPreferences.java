/*
 * Wraps persistent key-value storage and one cache file. The string getter, setter and
 * removeFromSharedPreferences all use the private "UserSharedPrefs" file, while clearPref clears
 * the separate default preferences. casheJson and getCashe write and read one JSON object, stored
 * as a serialized string at a fixed path, so each write replaces the previous cache.
 */
package sa.syribex.cssnotes.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

import org.json.JSONObject;

public class AppPreferences {
    public static String getSharedPrefValue(Context cxt, String shared_pref_key) {

        SharedPreferences UserSharedPrefs = cxt.getSharedPreferences("UserSharedPrefs", Context.MODE_PRIVATE);
        // A missing key returns an empty string, so callers cannot tell an unset key from a stored
        // empty value.
        return UserSharedPrefs.getString(shared_pref_key, "");
    }


    public static void saveSharedPrefValue(Context cxt, String shared_pref_key, String shared_pref_value) {
        SharedPreferences UserSharedPrefs = cxt.getSharedPreferences("UserSharedPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = UserSharedPrefs.edit();

        edit.putString(shared_pref_key, shared_pref_value);
        // commit writes synchronously, blocking the calling thread until the value is saved.
        edit.commit();
    }


    public static void removeFromSharedPreferences(Context mContext) {
        // A null context is silently ignored, unlike in the other methods.
        if (mContext != null) {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences("UserSharedPrefs", Context.MODE_PRIVATE);
            if (mSharedPreferences != null) {
                mSharedPreferences.edit().clear().commit();
            }
        }
    }


    /**
     * Clears the default preferences, not "UserSharedPrefs", so values saved by
     * saveSharedPrefValue survive.
     */
    public static void clearPref(Context mContext) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }


    public static void casheJson(final Context context, JSONObject jsonResult) throws Exception {

        // The path is built by string concatenation, and getCashe builds the same string, so the
        // two must stay in step.
        try (ObjectOutput out = new ObjectOutputStream(new FileOutputStream(new File(context.getCacheDir(), "") + "cacheFile" + ".srl"))) {
            out.writeObject(jsonResult.toString());
        }
    }

    public static JSONObject getCashe(final Context context) throws Exception {

        // Throws if no cache has been written yet or if the stored text is not valid JSON, so
        // callers must handle the exception.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(new File(context.getCacheDir(), "") + "cacheFile" + ".srl")))) {
            return new JSONObject((String) in.readObject());
        }
    }
}
