/*
 * Turns horizontal flings into drawer actions: a rightward fling opens the start drawer and a
 * leftward one closes it, while mostly vertical flings change nothing. onDown returns true so the
 * gesture detector keeps tracking the touch and can report the fling.
 */
package com.melvetor.noveltwentynine;

import static android.content.ContentValues.TAG;
import static android.view.Gravity.START;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.mzule.fantasyslide.FantasyDrawerLayout;

public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
    FantasyDrawerLayout fantasyDrawerLayout;

    public MyGestureDetector(FantasyDrawerLayout fantasyDrawerLayout) {
        this.fantasyDrawerLayout=fantasyDrawerLayout;

    }


    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float distanceX = Math.abs(e2.getX()-e1.getX()),
                distanceY = Math.abs(e2.getY()-e1.getY());

        // Only flings that move further sideways than vertically act. For example, 120 px right
        // and 30 px down opens the drawer, and 120 px left closes it.
        if(distanceX > distanceY) {
            if (e2.getX() > e1.getX()) {
                //right
                fantasyDrawerLayout.openDrawer(START);
                Log.d(TAG, "onFling: " + " 1");

            } else {
                //left
                fantasyDrawerLayout.closeDrawer(START);
                Log.d(TAG, "onFling: "+" 2");
            }
        }else if (distanceX<distanceY){
            if (e2.getY()>e1.getY()){
                //down
            }else{
                //up
            }
        }


        return true;
    }
}
