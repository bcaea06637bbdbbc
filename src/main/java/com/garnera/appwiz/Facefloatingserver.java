/*
 * Supplies HeadOverlayService with the facebook head's layout, its touch listener and the two
 * timers that slide the head to a side.
 */
package com.garnera.appwiz;

import android.view.View;

import app.ixtedex.FacebookHeadTouchListener;
import app.ixtedex.FacebookSlideInTimer;
import app.ixtedex.FacebookSlideOutTimer;

/**
 * The facebook floating head: a tap opens facebook.
 */
public class Facefloatingserver extends HeadOverlayService {

    @Override
    public int headLayout() {
        return R.layout.facefloating;
    }

    @Override
    public View.OnTouchListener headTouchListener() {
        return new FacebookHeadTouchListener(this);
    }

    // Left half slides out to the left edge, right half slides in to the right edge.
    @Override
    public final void animateToEdge(int currentX) {
        // Integer halving puts the exact middle on the left: with a 1080-pixel width, x = 540
        // starts the out timer and x = 541 the in timer.
        if (currentX <= screenSize.x / 2) {
            new FacebookSlideOutTimer(this, 500, 5, currentX).start();
        } else {
            new FacebookSlideInTimer(this, 500, 5, currentX).start();
        }
    }
}
