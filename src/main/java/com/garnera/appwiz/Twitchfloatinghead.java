package com.garnera.appwiz;

import android.view.View;

import app.ixtedex.TwitchHeadTouchListener;
import app.ixtedex.TwitchSlideInTimer;
import app.ixtedex.TwitchSlideOutTimer;

/**
 * The twitch floating head: a tap opens twitch.
 */
public class Twitchfloatinghead extends HeadOverlayService {

    @Override
    public int headLayout() {
        return R.layout.twitchfloating;
    }

    @Override
    public View.OnTouchListener headTouchListener() {
        return new TwitchHeadTouchListener(this);
    }

    // Left half slides out to the left edge, right half slides in to the right edge.
    @Override
    public final void animateToEdge(int currentX) {
        if (currentX <= screenSize.x / 2) {
            new TwitchSlideOutTimer(this, 500, 5, currentX).start();
        } else {
            new TwitchSlideInTimer(this, 500, 5, currentX).start();
        }
    }
}
