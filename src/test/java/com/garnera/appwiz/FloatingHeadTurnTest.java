/*
 * Docks each listed head against the right edge with a drag, then turns the screen to landscape
 * and back to portrait. After each turn it checks that the head sits flush with the new right edge
 * and that its bottom is still on screen. Each turn sets Robolectric qualifiers and hands the new
 * configuration to onConfigurationChanged directly.
 */
package com.garnera.appwiz;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Job 32: the heads that handle rotation stay on screen when the screen turns. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FloatingHeadTurnTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> heads() {
        // Each row is one run, named by its class through {0}.
        return Arrays.asList(new Object[][]{{instafloatinghead.class}, {twitfloatinghead.class}});
    }

    private final Class<? extends Service> headClass;

    public FloatingHeadTurnTest(Class<? extends Service> headClass) {
        this.headClass = headClass;
    }

    private static void idle() {
        // Advances the main looper's clock by 600 ms, running every posted task due in that span,
        // so timer-driven slides can finish before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void headStaysOnScreenWhenTheScreenTurns() {
        Service service = Robolectric.buildService(headClass).create().get();
        WindowManager wm = (WindowManager) service.getSystemService(Service.WINDOW_SERVICE);
        // Index 1 is the head, because onCreate adds the remove view first.
        View head = ((ShadowWindowManagerImpl) shadowOf(wm)).getViews().get(1);
        View root = head.findViewById(R.id.root_container);
        // Down at (10, 310) and up at (300, 310) moves the finger 290 pixels right with no
        // vertical change, which the asserts expect to leave the head docked on the right.
        root.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), ACTION_DOWN, 10, 310, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), ACTION_UP, 300, 310, 0));
        idle();
        for (String turn : new String[]{"+land", "+port"}) {
            RuntimeEnvironment.setQualifiers(turn);
            service.onConfigurationChanged(RuntimeEnvironment.getApplication().getResources().getConfiguration());
            idle();
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            WindowManager.LayoutParams at = (WindowManager.LayoutParams) head.getLayoutParams();
            // Flush right means x equals the new screen width minus the head's width.
            assertEquals(size.x - head.getWidth(), at.x);
            assertTrue(at.y + head.getHeight() <= size.y);
        }
    }
}
