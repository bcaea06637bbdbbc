/*
 * Tests the youtube floating-head service, which on creation adds one overlay view to the
 * WindowManager; Robolectric's window manager shadow records that view, and the tests click its
 * close button and its head.
 */
package com.garnera.appwiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** youfloatinghead has no listener classes: an overlay head that opens youtube, and a close button. */
@RunWith(RobolectricTestRunner.class)
public class YoufloatingheadTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own freshly created
     * service.
     */
    private final ServiceController<youfloatinghead> controller = Robolectric.buildService(youfloatinghead.class).create();

    private List<View> windows() {
        // Read fresh on every call, so it reflects views added or removed since the last call.
        return ((ShadowWindowManagerImpl) shadowOf((WindowManager) controller.get().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void startAddsOverlayHead_closeStops_destroyRemovesIt() {
        assertEquals(1, windows().size());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) windows().get(0).getLayoutParams()).type);
        windows().get(0).findViewById(R.id.close_floating_view).performClick();
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        // Stopping itself is not enough to remove the overlay; the view disappears only once
        // onDestroy runs.
        controller.destroy();
        assertTrue(windows().isEmpty());
    }

    @Test
    public void tapOnHeadOpensYoutubeInNewTask() {
        windows().get(0).findViewById(R.id.collapse_view).performClick();
        // The service starts the activity through its context, so the launch is recorded on the
        // application.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(youtube.class.getName(), started.getComponent().getClassName());
        // NEW_TASK is needed because the launch comes from a service, not an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
