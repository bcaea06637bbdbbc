/*
 * Only the three head hooks are replaced; window setup, close handling and everything else come
 * unchanged from instafloatinghead. FloatingHeadsTest and FloatingHeadTurnTest both run this
 * class.
 */
package com.garnera.appwiz;

import android.view.View;

import app.ixtedex.TwitFloatHideTimer;
import app.ixtedex.TwitFloatRevealTimer;
import app.ixtedex.TwitFloatTouchListener;

/**
 * The twitter floating head: instafloatinghead's two overlay windows with the twitter layout,
 * touch listener and edge timers.
 */
public class twitfloatinghead extends instafloatinghead {

    @Override
    public int headLayout(){
        return R.layout.twitfloating;
    }

    @Override
    public View.OnTouchListener headTouchListener(){
        return new TwitFloatTouchListener(this);
    }

    @Override
    public void animateToEdge(int currentX) {
        // Left half uses the hide timer and right half the reveal timer. Both get the same 500 and
        // 5 arguments.
        if (currentX <= screenSize.x/2) {
            // With screenSize.x = 720 the split is at 360: x = 360 starts the hide timer and x =
            // 361 the reveal timer.
            new TwitFloatHideTimer(this,500, 5,currentX).start();
        } else {
            new TwitFloatRevealTimer(this, 500, 5,currentX).start();
        }
    }
}
