/*
 * Callback for a title selection that carries the selection's details in a Bundle, plus the Bundle
 * key names that senders and receivers share.
 */
package com.melvetor.noveltwentynine;

import android.os.Bundle;

public interface FragmentActionListener {
    public void onTitlePressed(Bundle args);
    /**
     * Bundle keys for the args passed to onTitlePressed.
     */
    public final static String CONTENT="story_content";
    public final static String TITLE="story_title";
    public static   String ID="id";
    public static final String IS_FAVORITE="is_favorite";

    public final static  String NUMBER="number";


}
