package com.melvetor.noveltwentynine;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's saved settings, in the SharedPreferences file Main.VALUES: the style, dark mode, the
 * chosen part, the favourite chapters and the interstitial settings.
 */
public class Prefernce {
    static final String DARK = "DARK";
    static final String PART = "PART";
    static final String FAVORITES = "FAVORITES";
    static final String INTER_STATUS = "INTER_STATUS";
    static final String INTER_ADD_TIME = "INTER_ADD_TIME";
    private final Context context;
    private final SharedPreferences preferences;

    private Prefernce(Context context) {
        this.context = context.getApplicationContext();
        preferences = context.getSharedPreferences(Main.VALUES, Context.MODE_PRIVATE);
    }

    // A light wrapper: every instance reads and writes the same stored file.
    public static Prefernce getInstance(Context context) {
        return new Prefernce(context);
    }

    public int getTheme() {
        return preferences.getInt(Main.THEME_COLOR, R.style.AppThemeDarkBlue);
    }

    public void setTheme(int style) {
        preferences.edit().putInt(Main.THEME_COLOR, style).apply();
    }

    public int isDark() {
        return preferences.getInt(DARK, 0);
    }

    public void setDark(int dark) {
        preferences.edit().putInt(DARK, dark).apply();
    }

    /** The primary colour of the saved style. */
    public int getColor() {
        TypedArray array = context.obtainStyledAttributes(getTheme(), new int[]{R.attr.colorPrimary});
        int color = array.getColor(0, Color.BLACK);
        array.recycle();
        return color;
    }

    public int getPart() {
        return preferences.getInt(PART, 1);
    }

    public void setPart(int part) {
        preferences.edit().putInt(PART, part).apply();
    }

    public boolean isFavorite(int id) {
        return preferences.getStringSet(FAVORITES, new HashSet<String>()).contains(String.valueOf(id));
    }

    /** Marks a chapter favourite, or unmarks it, and returns its new state. */
    public boolean toggleFavorite(int id) {
        // The stored set must not be changed in place, so a copy is written back.
        Set<String> favorites = new HashSet<>(preferences.getStringSet(FAVORITES, new HashSet<String>()));
        boolean favorite = favorites.add(String.valueOf(id));
        if (!favorite) {
            favorites.remove(String.valueOf(id));
        }
        preferences.edit().putStringSet(FAVORITES, favorites).apply();
        return favorite;
    }

    /** 1 shows interstitials, 0 none. */
    public int getInterStatus() {
        return preferences.getInt(INTER_STATUS, 1);
    }

    /** The least time between two interstitials, in ms. */
    public int getInterAddTime() {
        return preferences.getInt(INTER_ADD_TIME, Main.period);
    }
}
