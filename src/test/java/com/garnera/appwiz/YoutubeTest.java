/*
 * Runs every inherited website test against youtube and adds the floating-head tests. A floating
 * head needs the overlay permission; without it the app sends the user to the system settings
 * screen and decides what to do once that screen returns.
 */
package com.garnera.appwiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** WebSiteTest's jobs on youtube, and its floating head (job 18). */
public class YoutubeTest extends WebSiteTest {
    public YoutubeTest() {
        // The expected start URL, shortcut id "#2", label and no-pin toast text for youtube.
        super(youtube.class, "https://www.youtube.com/", "#2", "Youtube", "not supported in your device");
    }

    @Test // 18
    public void floatingHeadAsksOverlayPermissionThenStarts() {
        ShadowSettings.setCanDrawOverlays(false);
        View head = a.findViewById(R.id.floathed);
        // The settings screen answers RESULT_CANCELED whether or not the user grants the permission.
        for (boolean granted : new boolean[]{false, true}) {
            head.performClick();
            ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(1222, r.requestCode);
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, r.intent.getAction());
            // The settings intent targets this app through a package: URI built from its package
            // name.
            assertEquals("package:com.garnera.appwiz", r.intent.getDataString());
            // No service may start while the permission is missing.
            assertNull(shadowOf(a).getNextStartedService());
            // Changed before the result arrives, because the app rechecks the permission on return
            // instead of trusting the result code.
            ShadowSettings.setCanDrawOverlays(granted);
            shadowOf(a).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
        }
        // The first pass was refused and showed this toast; the granted second pass started the
        // service instead.
        assertEquals("Permission is not granted", ShadowToast.getTextOfLatestToast());
        assertEquals(youfloatinghead.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        ShadowSettings.setCanDrawOverlays(true);
        // With the permission already held, a click starts the service at once.
        head.performClick();
        assertEquals(youfloatinghead.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, a.findViewById(R.id.floathed2).getVisibility());
        // Cleared so that only toasts from the home presses are counted.
        ShadowToast.reset();
        // Two home presses give a single toast, since the hint is shown once and its flag is
        // static.
        for (int i = 0; i < 2; i++) {
            a.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
            // Lets the broadcast be delivered to the activity's receiver before the next press.
            idle(0);
        }
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Using Home Button"));
    }

    @Test // 18
    public void secondHeadButtonAndOrientation() {
        ShadowSettings.setCanDrawOverlays(true);
        a.findViewById(R.id.floathed2).performClick();
        // The second head button also sends the activity to the background.
        assertTrue(shadowOf(a).isTaskMovedToBack());
        assertEquals(youfloatinghead.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        View orent = a.findViewById(R.id.orent), vert = a.findViewById(R.id.vert);
        // Only one orientation button is visible at a time: orent switches to landscape and shows
        // vert, and vert switches back to portrait.
        assertEquals(View.GONE, vert.getVisibility());
        orent.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(View.VISIBLE, vert.getVisibility());
        vert.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(View.VISIBLE, orent.getVisibility());
    }
}
