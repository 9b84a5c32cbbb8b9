/*
 * Routes Main's side-menu selections by item number: doAction takes the index and starts the
 * matching intent, dialog or finish; any number outside 2 to 6 falls to the empty default and does
 * nothing.
 */
package com.melvetor.noveltwentynine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/** Side menu items 2 to 6: share, rate, the parts screen, about, exit. */
public class Settings {
    /**
     * Store-page prefix; the package name is appended to it both in the shared text and when the
     * rate action falls back to the web page.
     */
    private static final String LISTING = "https://play.google.com/store/apps/details?id=";
    private final Main main;

    public Settings(Main main) {
        this.main = main;
    }

    public void doAction(int item) {
        switch (item) {
            case 2:
                // The shared text is the app name, a line break, then the store page link, offered
                // through a chooser.
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, main.getString(R.string.app_name) + "\n" + LISTING + main.getPackageName());
                main.startActivity(Intent.createChooser(share, main.getString(R.string.menu_share)));
                break;
            case 3:
                try {
                    // No activity for the market scheme makes startActivity throw
                    // ActivityNotFoundException, so the same page is opened by its web address
                    // instead.
                    view("market://details?id=");
                } catch (ActivityNotFoundException e) {
                    view(LISTING);
                }
                break;
            case 4:
                // The parts screen is the one that opened Main.
                main.finish();
                break;
            case 5:
                new AlertDialog.Builder(main).setTitle(R.string.app_name).setMessage(R.string.about).show();
                break;
            case 6:
                // The exit prompt is tinted with the primary colour of the saved style.
                new ExitDialog(main, Prefernce.getInstance(main).getColor()).show();
                break;
            default:
        }
    }

    /**
     * Appends this app's package name to the prefix and opens it with ACTION_VIEW.
     */
    private void view(String listing) {
        main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(listing + main.getPackageName())));
    }
}
