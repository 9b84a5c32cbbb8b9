package com.melvetor.noveltwentynine;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.GridLayout;

/**
 * The colour picker of side menu item 1: one swatch a Main.COLORS value. Its confirm button runs
 * Main.colorButt, which reads the chosen one.
 */
public class ColorDialog extends Dialog {
    // The swatches' colours, in the order of Main.COLORS.
    private static final int[] SWATCHES = {0xFFD32F2F, 0xFFC2185B, 0xFF388E3C, 0xFF1A237E, 0xFF0288D1, 0xFF00897B,
            0xFFC79100, 0xFFE65100, 0xFF000000, 0xFF616161, 0xFF5D4037, 0xFF6A1B9A};
    private Main.COLORS colors;

    public ColorDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_color);
        final GridLayout grid = findViewById(R.id.swatches);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (final Main.COLORS color : Main.COLORS.values()) {
            View swatch = new View(context);
            swatch.setBackgroundColor(SWATCHES[color.ordinal()]);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The chosen swatch stays bright, the others fade.
                    colors = color;
                    for (int i = 0; i < grid.getChildCount(); i++) {
                        grid.getChildAt(i).setAlpha(grid.getChildAt(i) == view ? 1f : 0.3f);
                    }
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(8, 8, 8, 8);
            grid.addView(swatch, params);
        }
    }

    public boolean imageColorPressed() {
        return colors != null;
    }

    public Main.COLORS getColors() {
        return colors;
    }
}
