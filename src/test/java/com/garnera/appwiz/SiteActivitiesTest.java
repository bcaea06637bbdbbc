/*
 * Covers MainActivity and the SiteActivity subclasses: the URL each one loads, back handling with
 * or without an exit dialog, the floating-head button, and deeplink's handling of web links. start
 * launches any subclass from a VIEW intent for LINK, so one helper serves both deeplink, which
 * loads the link, and the sites, which load their own page.
 */
package com.garnera.appwiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.List;

/** Jobs 12, 25, 26 and 27: MainActivity, the nine plain site activities and deeplink. */
@RunWith(RobolectricTestRunner.class)
public class SiteActivitiesTest {

    /**
     * The test link; its query string makes the final equality check cover the whole URL, not just
     * the host.
     */
    static final String LINK = "https://example.org/page?id=7";

    /** Starts an activity from a VIEW intent for LINK: deeplink reads it, the sites ignore it. */
    static <T extends SiteActivity> T start(Class<T> cls) {
        // The intent names both the data and the component, so the given class is started whatever
        // its intent filters say.
        Context ctx = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(cls, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK), ctx, cls))
                .setup().get();
    }

    /**
     * Both the down and the up event are dispatched, so back handling bound to either key phase
     * runs.
     */
    static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void mainActivityOpensTheUrlExtraAndBackGoesBackElseLeaves() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("URL", "https://studio.example/contactus");
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(a.webView);
        assertEquals("https://studio.example/contactus", web.getLastLoadedUrl());

        web.setCanGoBack(true);
        back(a);
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(a.isFinishing());
        web.setCanGoBack(false);
        back(a);
        assertTrue(a.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachSiteLoadsItsPageInAJavaScriptWebViewThatKeepsLinks() {
        Object[][] sites = {
                {facebook.class, "https://m.facebook.com/"}, {google.class, "https://www.google.com/"},
                {instagram.class, "https://www.instagram.com/"}, {linkedin.class, "https://www.linkedin.com/"},
                {massenger.class, "https://www.messenger.com/"}, {netflix.class, "https://www.netflix.com/"},
                {snapchat.class, "https://www.snapchat.com/"}, {telegram.class, "https://web.telegram.org/"},
                {twitter.class, "https://twitter.com/"}};
        for (Object[] site : sites) {
            @SuppressWarnings("unchecked")
            SiteActivity a = start((Class<? extends SiteActivity>) site[0]);
            assertEquals(site[1], shadowOf(a.webView).getLastLoadedUrl());
            assertTrue(a.webView.getSettings().getJavaScriptEnabled());
            assertNotNull(shadowOf(a.webView).getWebViewClient());
        }
    }

    @Test
    public void onTheFirstPageBackShowsTheExitDialogWhoseButtonsStayOrLeave() {
        List<Class<? extends SiteActivity>> withDialog = Arrays.asList(facebook.class, google.class,
                instagram.class, telegram.class, twitter.class, deeplink.class);
        for (Class<? extends SiteActivity> cls : withDialog) {
            SiteActivity a = start(cls);
            back(a);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(cls.getSimpleName(), dialog.isShowing());
            assertNotNull(a.adView.request);
            dialog.findViewById(R.id.buttonNo).performClick();
            assertFalse(cls.getSimpleName(), dialog.isShowing());
            assertFalse(cls.getSimpleName(), a.isFinishing());

            back(a);
            ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
            assertTrue(cls.getSimpleName(), a.isFinishing());
        }
    }

    @Test
    public void sitesWithoutExitListenersJustLeaveOnBack() {
        List<Class<? extends SiteActivity>> plain = Arrays.asList(linkedin.class, massenger.class,
                netflix.class, snapchat.class);
        for (Class<? extends SiteActivity> cls : plain) {
            SiteActivity a = start(cls);
            back(a);
            assertTrue(cls.getSimpleName(), a.isFinishing());
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void floathedAsksForTheOverlayPermissionElseStartsTheSiteHead() {
        ShadowSettings.setCanDrawOverlays(false);
        facebook f = start(facebook.class);
        f.findViewById(R.id.floathed).performClick();
        ShadowActivity asking = shadowOf(f);
        ShadowActivity.IntentForResult request = asking.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals(1222, request.requestCode);
        assertNull(asking.getNextStartedService());

        // Once overlays are allowed, each of the three activities starts its own head service
        // instead.
        ShadowSettings.setCanDrawOverlays(true);
        Object[][] heads = {{facebook.class, Facefloatingserver.class},
                {instagram.class, instafloatinghead.class}, {twitter.class, twitfloatinghead.class}};
        for (Object[] head : heads) {
            @SuppressWarnings("unchecked")
            SiteActivity a = start((Class<? extends SiteActivity>) head[0]);
            a.findViewById(R.id.floathed).performClick();
            assertEquals(((Class<?>) head[1]).getName(),
                    shadowOf(a).getNextStartedService().getComponent().getClassName());
        }
    }

    @Test
    public void aWebLinkOpensDeeplinkOnThatLink() {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(ctx.getPackageName());
        assertEquals(deeplink.class.getName(),
                ctx.getPackageManager().resolveActivity(view, 0).activityInfo.name);

        deeplink a = Robolectric.buildActivity(deeplink.class, view).setup().get();
        assertEquals(LINK, shadowOf(a.webView).getLastLoadedUrl());
    }
}
