/*
 * Robolectric tests that drive Main as a user would, each on a fresh activity from start(), with
 * stored settings checked through a Prefernce over the same file. The tap, row and swipe helpers
 * advance the paused main looper after each action, so posted work such as fragment changes and
 * animations has run before the assertions. Covered are chapters opening and closing, favourites
 * kept in step across both tabs and restarts, the colour picker and day-night switch, the drawer
 * and its menu, and the interstitial and push-service logging.
 */
package com.melvetor.noveltwentynine;

import static android.os.Looper.getMainLooper;
import static android.view.Gravity.START;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private final Prefernce prefernce = Prefernce.getInstance(getApplication());
    private ActivityController<Main> controller;

    private Main start() {
        // visible() attaches the window, so the lists lay out their rows and getChildAt finds
        // them.
        controller = Robolectric.buildActivity(Main.class).setup().visible();
        return controller.get();
    }

    /**
     * Moves the main looper's clock forward by ms, running every task due within that span.
     */
    private static void idle(int ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void tapRow(ListView list, int position) {
        // The position doubles as the row id, which the list fragments ignore.
        list.performItemClick(list.getChildAt(position), position, position);
        idle(100);
    }

    private static void tap(View view, int id) {
        view.findViewById(id).performClick();
        idle(100);
    }

    private static int rows(ListView list) {
        return list.getAdapter().getCount();
    }

    /**
     * Sends a down, one move at the midpoint and an up spread over ms, so speed decides what the
     * drawer sees: 200 px in 20 ms is a fling, 80 px over 4000 ms a slow drag.
     */
    private static void swipe(Main main, float fromX, float toX, float y, int ms) {
        long down = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(down, down + ms / 2, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(down, down + ms, MotionEvent.ACTION_UP, toX, y, 0));
        settle(main);
    }

    private static void settle(Main main) {
        idle(1000);
        // Robolectric draws no frames, so the drawer's slide is settled here as a drawing pass would.
        main.fantasyDrawerLayout.computeScroll();
        idle(10);
    }

    private static void tapMenu(Main main, int item) {
        // A fast swipe to the right opens the drawer first.
        swipe(main, 100, 300, 400, 20);
        ViewGroup sideBar = main.findViewById(R.id.leftSideBar);
        // A still gesture 10 px below the item's top lies within that child, so the side bar
        // reports it as selected on release.
        swipe(main, 50, 50, sideBar.getChildAt(item).getY() + 10, 50);
    }

    @Test
    public void chapterOpensWithItsTitleAndTextAndBackClosesIt() {
        Main main = start();
        // Row 1 of part 1 is chapter 102.
        tapRow(main.fragmentMain.getListView(), 1);
        assertEquals("الفصل الثاني: الرسالة", main.toolbar.getTitle().toString());
        TextView text = main.findViewById(R.id.content_text);
        assertEquals("نص تجريبي. وصلت رسالة بلا توقيع.", text.getText().toString());
        assertEquals(View.GONE, main.linearLayout.getVisibility());

        main.onBackPressed();
        // 2500 ms lets the closing animation end and the fragment be removed.
        idle(2500);
        assertNull(main.fragmentManager.findFragmentById(R.id.frame));
        assertEquals(View.VISIBLE, main.linearLayout.getVisibility());
    }

    @Test
    public void favouritesFollowBetweenTheTabsAndAreKept() {
        Main main = start();
        ListView list = main.fragmentMain.getListView();
        ListView favorites = main.fragmentFav.getListView();
        // Marking rows 0 and 2 stores chapters 101 and 103; the favourites tab lists them in the
        // novel's order, so its row 0 is 101.
        tap(list.getChildAt(0), R.id.row_favorite);
        tap(list.getChildAt(2), R.id.row_favorite);
        assertEquals(2, rows(favorites));

        // Unmarking 101 on the favourites tab drops its row and turns the main list's row 0 grey
        // again.
        tap(favorites.getChildAt(0), R.id.row_favorite);
        assertEquals(1, rows(favorites));
        assertFalse(prefernce.isFavorite(101));
        ImageView first = list.getChildAt(0).findViewById(R.id.row_favorite);
        assertEquals(new PorterDuffColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP), first.getColorFilter());

        // A new Main reads the stored set, where only 103 is left.
        controller.destroy();
        assertEquals(1, rows(start().fragmentFav.getListView()));
    }

    @Test
    public void contentScreenTogglesTheFavouriteOnEitherTab() {
        Main main = start();
        ListView favorites = main.fragmentFav.getListView();
        tapRow(main.fragmentMain.getListView(), 1);
        // The toggle on the content screen marks 102, and the favourites tab follows.
        tap(main.fragmentManager.findFragmentById(R.id.frame).getView(), R.id.row_favorite);
        assertEquals(1, rows(favorites));
        main.onBackPressed();
        idle(2500);

        main.viewPager.setCurrentItem(1);
        tapRow(favorites, 0);
        // The favourites tab's only row reopens 102, and the toggle there unmarks it in the store
        // and on the tab.
        tap(main.fragmentManager.findFragmentById(R.id.frame).getView(), R.id.row_favorite);
        assertEquals(0, rows(favorites));
        assertFalse(prefernce.isFavorite(102));
    }

    @Test
    public void chosenColourStylesMainAndTheStartScreenAndEndsDarkMode() {
        // The start screen is built first so it is still alive behind Main when the colour
        // changes.
        ActivityController<MainInterfaceActivity> startScreen = Robolectric.buildActivity(MainInterfaceActivity.class).setup();
        prefernce.setDark(1);
        Main main = start();
        tapMenu(main, 1);
        ColorDialog dialog = (ColorDialog) ShadowDialog.getLatestDialog();
        // Confirming with no swatch chosen keeps the default style and leaves the same Main in
        // place.
        tap(dialog.getWindow().getDecorView(), R.id.confirm);
        assertEquals(R.style.AppThemeDarkBlue, prefernce.getTheme());
        assertEquals(main, controller.get());

        GridLayout swatches = dialog.findViewById(R.id.swatches);
        swatches.getChildAt(Main.COLORS.Green.ordinal()).performClick();
        tap(dialog.getWindow().getDecorView(), R.id.confirm);
        // Choosing a colour also turns dark mode off, and the toolbar, read through the
        // controller, takes the green.
        assertEquals(0, prefernce.isDark());
        assertEquals(0xFF388E3C, ((ColorDrawable) controller.get().toolbar.getBackground()).getColor());
        // Pausing and resuming makes the start screen show the newly saved colour.
        startScreen.pause().resume();
        assertEquals(0xFF388E3C, ((ColorDrawable) startScreen.get().findViewById(R.id.tool_bar1).getBackground()).getColor());
    }

    @Test
    public void dayNightSwitchSavesTheModeAndRecreatesMain() {
        tap(start().toolbar, R.id.switch_mode);
        Main dark = controller.get();
        assertEquals(1, prefernce.isDark());
        // Dark mode gives a dark grey toolbar and white tab icons; switching back restores the
        // default style's 0xFF1A237E.
        assertEquals(0xFF212121, ((ColorDrawable) dark.toolbar.getBackground()).getColor());
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN), dark.tabLayout.getTabAt(0).getIcon().getColorFilter());

        tap(dark.toolbar, R.id.switch_mode);
        assertEquals(0, prefernce.isDark());
        assertEquals(0xFF1A237E, ((ColorDrawable) controller.get().toolbar.getBackground()).getColor());
    }

    @Test
    public void drawerOpensOnAFlingClosesOnASwipeAndBackClosesItBeforeTheExitPrompt() {
        Main main = start();
        swipe(main, 100, 300, 400, 20);
        assertTrue(main.fantasyDrawerLayout.isDrawerOpen(START));
        // 80 px to the left over 4000 ms is a slow drag that closes the drawer.
        swipe(main, 300, 220, 400, 4000);
        assertFalse(main.fantasyDrawerLayout.isDrawerOpen(START));

        swipe(main, 100, 300, 400, 20);
        // The first back closes the open drawer and shows no dialog; only the second raises the
        // exit prompt.
        main.onBackPressed();
        settle(main);
        assertFalse(main.fantasyDrawerLayout.isDrawerOpen(START));
        assertNull(ShadowDialog.getLatestDialog());
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
    }

    @Test
    public void sideMenuItemsDoTheirActions() {
        Main main = start();
        tapMenu(main, 2);
        // The chooser wraps the share intent in EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.melvetor.noveltwentynine"));
        tapMenu(main, 3);
        assertEquals("market://details?id=com.melvetor.noveltwentynine", shadowOf(main).getNextStartedActivity().getDataString());
        tapMenu(main, 5);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        tapMenu(main, 6);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        // Item 4 comes last because it finishes Main.
        tapMenu(main, 4);
        assertTrue(main.isFinishing());
    }

    @Test
    public void atMostOneInterstitialPerPeriod() throws InterruptedException {
        // Interstitials may come at most once per 1000 ms.
        getApplication().getSharedPreferences(Main.VALUES, 0).edit().putInt(Prefernce.INTER_ADD_TIME, 1000).commit();
        ListView list = start().fragmentMain.getListView();
        // The timer's runs reach Main only when its looper runs, so none comes between these two.
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(1), 1, 1);
        // Each interstitial shows as one entry under its log tag, so two quick taps give one.
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
        // The wait is real time, past the 1000 ms period; idle then delivers the timer's run, so
        // the third tap shows a second interstitial.
        Thread.sleep(1500);
        idle(10);
        tapRow(list, 2);
        assertEquals(2, ShadowLog.getLogsForTag("StartAppAd").size());
    }

    @Test
    public void noInterstitialWhenTheyAreOff() {
        // Status 0 turns interstitials off, so opening a chapter logs none.
        getApplication().getSharedPreferences(Main.VALUES, 0).edit().putInt(Prefernce.INTER_STATUS, 0).commit();
        tapRow(start().fragmentMain.getListView(), 0);
        assertTrue(ShadowLog.getLogsForTag("StartAppAd").isEmpty());
    }

    @Test
    public void pushServiceIsInitialisedOnStart() {
        start();
        // One entry under the push service's tag shows it was initialised exactly once.
        assertEquals(1, ShadowLog.getLogsForTag("OneSignal").size());
    }
}
