/*
 * Callback contract that tells a listener the favorite state of an item id changed.
 */
package com.melvetor.noveltwentynine;

public interface FavoriteChangedListener {

    public void onFavoriteChanged(int id);
}
