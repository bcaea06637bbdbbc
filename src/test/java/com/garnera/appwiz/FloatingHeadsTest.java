/*
 * Runs four checks against each floating head, paired with the site activity its tap must open:
 * the windows it adds and removes, tap versus long press, drag and docking, and a drop on the
 * remove view. A fresh service is built and created before every test, so each test begins with
 * two windows and the head at its start position. The helpers read the windows in add order: 0 is
 * the remove view and 1 is the head.
 */
package com.garnera.appwiz;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Jobs 28-31 (FloatingHeadTurnTest: 32) for each floating head that has its own touch listener and slide timers. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FloatingHeadsTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> heads() {
        return Arrays.asList(new Object[][]{
                {instafloatinghead.class, instagram.class}, {twitfloatinghead.class, twitter.class},
                {Facefloatingserver.class, facebook.class}, {Twitchfloatinghead.class, twitch.class}});
    }

    private final Class<? extends Service> headClass;
    private final Class<?> site;
    /**
     * Keeps the service's lifecycle so a test can destroy it after create.
     */
    private ServiceController<? extends Service> controller;
    private Service service;
    private WindowManager wm;

    public FloatingHeadsTest(Class<? extends Service> headClass, Class<?> site) {
        this.headClass = headClass;
        this.site = site;
    }

    @Before
    public void start() {
        controller = Robolectric.buildService(headClass).create();
        service = controller.get();
        wm = (WindowManager) service.getSystemService(Service.WINDOW_SERVICE);
        // idle(0) runs only tasks already due, such as anything onCreate posted, without moving
        // the clock.
        idle(0);
    }

    private List<View> windows() {
        return ((ShadowWindowManagerImpl) shadowOf(wm)).getViews();
    }

    private View removeTarget() {
        return windows().get(0);
    }

    private View head() {
        return windows().get(1);
    }

    private WindowManager.LayoutParams at(View window) {
        return (WindowManager.LayoutParams) window.getLayoutParams();
    }

    private Point screen() {
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        return size;
    }

    private void touch(int action, int x, int y) {
        // Events go straight to root_container, where onCreate attached the touch listener, so no
        // hit testing is involved.
        head().findViewById(R.id.root_container).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void startAddsHiddenRemoveTargetAndHead_closeStops_destroyRemovesBoth() {
        assertEquals(2, windows().size());
        assertEquals(View.GONE, removeTarget().getVisibility());
        // Expecting TYPE_APPLICATION_OVERLAY means the run must be at API 26 or higher, where
        // onCreate chooses that type.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, at(removeTarget()).type);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, at(head()).type);
        head().findViewById(R.id.close_floating_view).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        assertTrue(windows().isEmpty());
    }

    @Test
    public void quickTapOpensSiteInNewTask_longPressDoesNot() throws InterruptedException {
        // The up lands 5 pixels from the down (3 across, 4 up), which must still count as a tap.
        touch(ACTION_DOWN, 20, 320);
        touch(ACTION_UP, 23, 316);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(site.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The listeners time the press with System.currentTimeMillis, which stays on the real clock.
        touch(ACTION_DOWN, 20, 320);
        Thread.sleep(350);
        touch(ACTION_UP, 20, 320);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void dragMovesHead_releaseClampsYAndSlidesToNearerEdge() {
        Point size = screen();
        touch(ACTION_DOWN, 10, 310);
        touch(ACTION_MOVE, 200, 900);
        // The head starts at x = 0, y = 300 and follows the finger's travel: 0 + (200 - 10) = 190
        // and 300 + (900 - 310) = 890.
        assertEquals(190, at(head()).x);
        assertEquals(890, at(head()).y);
        touch(ACTION_UP, 200, 900);
        idle(600);
        int offset = (int) Math.ceil(25 * service.getResources().getDisplayMetrics().density);
        // After release, y must be clamped to the screen height minus the head height minus the
        // same ceil(25 * density) margin that getMarginPx returns, and x must end at the right
        // edge.
        assertEquals(size.y - head().getHeight() - offset, at(head()).y);
        assertEquals(size.x - head().getWidth(), at(head()).x);

        touch(ACTION_DOWN, size.x - 10, 300);
        // From x = size.x - width, moving left by size.x - 60 leaves x = 60 - width, at or left of
        // the middle; the 1200-pixel upward move is expected to clamp y to 0, and the slide takes
        // x to 0.
        touch(ACTION_UP, 50, -900);
        idle(600);
        assertEquals(0, at(head()).y);
        assertEquals(0, at(head()).x);
    }

    @Test
    public void holdShowsRemoveTarget_releaseOverItStops() {
        Point size = screen();
        touch(ACTION_DOWN, 10, 310);
        // A 300 ms hold with the finger still must be enough for the listener to show the remove
        // view.
        idle(300);
        assertEquals(View.VISIBLE, removeTarget().getVisibility());
        View image = removeTarget().findViewById(R.id.remove_img);
        int width = image.getLayoutParams().width;
        touch(ACTION_MOVE, size.x / 2, size.y - 10);
        // Moving near the bottom middle, over the remove view, must enlarge its image; release
        // then hides the view, restores the width and stops the service.
        assertTrue(image.getLayoutParams().width > width);
        touch(ACTION_UP, size.x / 2, size.y - 10);
        assertEquals(View.GONE, removeTarget().getVisibility());
        assertEquals(width, image.getLayoutParams().width);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
