// Stand-in for the fantasyslide library's SimpleFantasyListener (not served): what a SideBar reports.
package com.github.mzule.fantasyslide;

import android.view.View;

public class SimpleFantasyListener {
    /** The finger moves over child number index, or over none (view null, index -1). */
    public boolean onHover(View view, int index) {
        return false;
    }

    /** The finger is lifted over child number index. */
    public boolean onSelect(View view, int index) {
        return false;
    }

    /** The finger is lifted over no child. */
    public void onCancel() {
    }
}
