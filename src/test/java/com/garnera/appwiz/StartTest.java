/*
 * Starts the app the way its host does, by building the manifest's launcher activity with
 * Robolectric, then walks the home screen's views to collect the label of every visible card,
 * prints them, and checks their count and order.
 */
package com.garnera.appwiz;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its host does: the manifest's launcher activity, built and set up by
 * Robolectric. Prints the site cards that the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherActivityShowsTheSiteCards() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the launch intent from the merged manifest, so this follows
        // whichever activity is declared as launcher rather than a class named in the test.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() runs the activity through create, start and resume and makes it visible, so the
        // cards exist before the walk.
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        List<String> cards = new ArrayList<>();
        collectCards(home.getWindow().getDecorView(), cards);
        System.out.println("Home screen cards: " + String.join(", ", cards));
        // Cards are gathered depth first in layout order, so index 1 is the second visible card on
        // screen.
        assertEquals(16, cards.size());
        assertEquals("Facebook", cards.get(1));
    }

    /**
     * Counts a card only if the card itself is VISIBLE and its first child is a TextView. A
     * parent's visibility is not checked, and a card nested in a card is still visited.
     */
    private static void collectCards(View view, List<String> cards) {
        if (view instanceof CardView && view.getVisibility() == View.VISIBLE) {
            View label = ((CardView) view).getChildAt(0);
            if (label instanceof TextView) {
                cards.add(((TextView) label).getText().toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectCards(((ViewGroup) view).getChildAt(i), cards);
            }
        }
    }
}
