/*
 * Holds shared static values: server endpoint strings, user-facing message texts, font loaders
 * that read from the app's assets, and mutable global state (a book list and a counter) that any
 * class can read and change.
 */
package sa.syribex.cssnotes.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;

import sa.syribex.cssnotes.model.ChannelsModel;

public class AppConstants {
    /**
     * Base server address; the three heading endpoints spell out this prefix themselves, so
     * changing it alone does not move them.
     */
    public static String URL = "http://notes-server.example/cssfreenotes/";
    public static String HEADING_ONE = "http://notes-server.example/cssfreenotes/getHeadingOne";
    public static String HEADING_TWO = "http://notes-server.example/cssfreenotes/getHeadingTwo";
    public static String HEADING_THREE = "http://notes-server.example/cssfreenotes/getHeadingThree";
    public static String INVALID_EMAIL_ADDRESS = "Please enter valid email address";
    public static String NO_INTERNET = "No Internet Connection found";
    public static String SERVER_ERROR = "Server Error, please try again later";
    public static String ALL_FIELDS_REQUIRED = "All fields are required";
    public static String PASSWORD_MISMATCH = "Password Mismatch";

    /**
     * Each call creates a new Typeface from the asset file; nothing here caches it.
     */
    public static Typeface roboto(final Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/ROBOTO-LIGHT.TTF");
    }

    public static Typeface robotoBold(final Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
    }

    /**
     * Process-wide and mutable; nothing here synchronizes access.
     */
    public static ArrayList<ChannelsModel> allBooks = new ArrayList<>();
    public static int AD_COUNT = 0;
}
