/*
 * Robolectric tests of the start screen, each building a fresh MainInterfaceActivity through
 * start(): the saved style colours its toolbar, part buttons and border; a part button starts Main
 * on that part; and back raises the exit prompt.
 */
package com.melvetor.noveltwentynine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainInterfaceActivityTest {
    private MainInterfaceActivity start() {
        return Robolectric.buildActivity(MainInterfaceActivity.class).setup().get();
    }

    @Test
    public void startScreenTakesTheSavedColour() {
        // Stored before start() so the screen built afterwards reads the green style.
        Prefernce.getInstance(getApplication()).setTheme(R.style.AppThemeGreen);
        MainInterfaceActivity activity = start();
        assertEquals(0xFF388E3C, ((ColorDrawable) activity.findViewById(R.id.tool_bar1).getBackground()).getColor());
        // The part button's background is a shape, so its fill is read from its colour state list.
        GradientDrawable part = (GradientDrawable) activity.findViewById(R.id.third_part).getBackground();
        assertEquals(0xFF388E3C, part.getColor().getDefaultColor());
        // The border colour is the shape's stroke, read through its shadow.
        assertEquals(0xFF388E3C, shadowOf((GradientDrawable) activity.findViewById(R.id.main_layout2).getBackground()).getStrokeColor());
        // A non-empty animation list shows the part button was animated on setup.
        assertFalse(shadowOf((View) activity.findViewById(R.id.third_part)).getAnimations().isEmpty());
    }

    @Test
    public void partButtonOpensMainOnThatPart() {
        MainInterfaceActivity activity = start();
        activity.findViewById(R.id.second_part).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The captured intent is replayed into a new Main, whose first row must be the first title
        // of part 2.
        ListView list = Robolectric.buildActivity(Main.class, intent).setup().visible().get().fragmentMain.getListView();
        assertEquals("الفصل الرابع: اللقاء", ((TextView) list.getChildAt(0).findViewById(R.id.row_title)).getText().toString());
    }

    @Test
    public void backAsksToExitYesOpensTheListingNoFinishes() {
        MainInterfaceActivity activity = start();
        activity.onBackPressed();
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
        // Yes opens the market-scheme page of this package; no then finishes the activity and
        // dismisses the dialog.
        assertEquals("market://details?id=com.melvetor.noveltwentynine", shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.no).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }
}
