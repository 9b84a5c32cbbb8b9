package com.melvetor.noveltwentynine;

/**
 * Made by Main.onBackPressed when a chapter closes; the circular reveal itself runs in
 * Main.destroyContentFragment.
 */
public class CircularAnimation {
}
