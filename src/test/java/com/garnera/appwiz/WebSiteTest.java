/*
 * Robolectric tests shared by the activities that wrap one website in a WebView; each subclass
 * passes the activity class, the URL it must load first, and the id, label and fallback toast
 * expected from shortcut pinning. Before every test the activity is built and resumed, and its
 * WebView is fetched. The tests then drive the WebViewClient and WebChromeClient that the WebView
 * shadow captured, calling them directly instead of loading real pages. Small helpers advance the
 * paused main looper, open the apps dialog, read the next launched activity and press back.
 */
package com.garnera.appwiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 13-17, 19-22 and 24, which youtube and translation share; YoutubeTest adds job 18. */
@RunWith(RobolectricTestRunner.class)
public abstract class WebSiteTest {
    final Class<? extends AppCompatActivity> cls;
    /**
     * Compared with what the activity produces: site with the first loaded URL, shortcutId and
     * label with the pinned shortcut, noPin with the toast shown when pinning is unsupported.
     */
    final String site, shortcutId, label, noPin;
    /**
     * Reassigned by the dark-mode test to a rebuilt activity, so the helpers always act on the
     * newest instance.
     */
    AppCompatActivity a;
    WebView web;

    protected WebSiteTest(Class<? extends AppCompatActivity> cls, String site, String shortcutId, String label, String noPin) {
        this.cls = cls;
        this.site = site;
        this.shortcutId = shortcutId;
        this.label = label;
        this.noPin = noPin;
    }

    @Before
    public void start() {
        // A static flag, so it is cleared before each activity is built; otherwise a hint shown in
        // one test could suppress it in the next.
        youtube.homeHintShown = false;
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // first load and any delayed splash work are already scheduled.
        a = Robolectric.buildActivity(cls).setup().get();
        web = a.findViewById(R.id.webview1);
        // Drops intents fired during startup, so each test's started() and
        // getNextStartedActivity() see only launches the test itself caused.
        shadowOf(a).clearNextStartedActivities();
    }

    /** WebView's provider is missing under Robolectric; this parses a chooser result as it does. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        /**
         * Replaces the static framework method. Only RESULT_OK with non-null data gives a
         * one-element array holding data.getData(); a cancel with null data gives null, which the
         * chooser test expects as its second callback value.
         */
        @Implementation
        public static Uri[] parseResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK && data != null ? new Uri[]{data.getData()} : null;
        }
    }

    void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every task due by then;
        // idle(0) runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    Dialog showApps() {
        a.findViewById(R.id.mainapp).performClick();
        // The apps dialog is whatever dialog was shown last, so this must be called right after
        // the click.
        return ShadowDialog.getLatestDialog();
    }

    String started() {
        // Consumes the oldest unread launch, so consecutive calls check consecutive launches; with
        // nothing started it fails with a NullPointerException.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    void back() {
        // Only the key-down event is sent; the activity must act on it, since no matching key-up
        // follows.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test // 13, 22 (location asked at start)
    public void loadsSiteBehindSplashWithProgress() {
        View img = a.findViewById(R.id.img), bar = a.findViewById(R.id.progressBar);
        assertEquals(site, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, web.getVisibility());
        assertEquals(View.VISIBLE, img.getVisibility());
        // Two seconds covers the splash delay, after which the WebView and the splash image swap
        // visibility.
        idle(2000);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.INVISIBLE, img.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, ((android.widget.ProgressBar) bar).getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        // The location request is made at start with request code 1, before any page asks for a
        // position.
        ShadowActivity.PermissionsRequest p = shadowOf(a).getLastRequestedPermission();
        assertEquals(1, p.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, p.requestedPermissions);
    }

    @Test // 14
    public void appsDialogOpensEverySite() {
        // ids and to are paired by index, so both arrays must keep the same order and length.
        int[] ids = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9,
                R.id.btn11, R.id.btn12, R.id.btn13, R.id.btn14, R.id.btn16, R.id.btn17, R.id.btn18};
        Class<?>[] to = {facebook.class, youtube.class, twitch.class, snapchat.class, instagram.class, google.class,
                telegram.class, massenger.class, twitter.class, tiktok.class, spotify.class, translation.class,
                netflix.class, linkedin.class, soundcloud.class};
        for (int i = 0; i < ids.length; i++) {
            // Reopened on every pass because clicking a site closes the dialog.
            Dialog d = showApps();
            assertTrue(d.isShowing());
            d.findViewById(ids[i]).performClick();
            assertEquals(to[i].getName(), started());
            assertFalse(d.isShowing());
        }
        // Opening the dialog must load its banner; the AdView stub keeps the request it was given.
        assertNotNull(((AdView) showApps().findViewById(R.id.adView)).request);
    }

    @Test // 15
    public void darkModeUnsupportedIsNotSavedSavedDarkIsRestoredAndTurnsOff() {
        ToggleButton t = showApps().findViewById(R.id.togglebutton);
        // On the test device the app reports dark mode unsupported, so the toggle snaps back off
        // and no tgpref key is written.
        t.performClick();
        assertEquals("Dark mode is  Not Supported in your phone", ShadowToast.getTextOfLatestToast());
        assertFalse(t.isChecked());
        assertFalse(a.getPreferences(0).contains("tgpref"));
        assertNull(a.findViewById(R.id.screen).getBackground());
        // Saved so that turning dark mode off can be checked to restore exactly these bar colours.
        int statusBar = a.getWindow().getStatusBarColor(), navigationBar = a.getWindow().getNavigationBarColor();
        // commit() writes synchronously, so the rebuilt activity is sure to read true from its own
        // preferences file.
        a.getPreferences(0).edit().putBoolean("tgpref", true).commit();
        a = Robolectric.buildActivity(cls).setup().get();
        // 0xFF171717 is an opaque dark grey (alpha FF, each colour channel 0x17).
        assertEquals(0xFF171717, ((ColorDrawable) a.findViewById(R.id.screen).getBackground()).getColor());
        assertEquals(0xFF171717, a.getWindow().getStatusBarColor());
        t = showApps().findViewById(R.id.togglebutton);
        assertTrue(t.isChecked());
        t.performClick();
        assertNull(a.findViewById(R.id.screen).getBackground());
        assertEquals(statusBar, a.getWindow().getStatusBarColor());
        assertEquals(navigationBar, a.getWindow().getNavigationBarColor());
        // The default of true means this passes only if the key was really written as false.
        assertFalse(a.getPreferences(0).getBoolean("tgpref", true));
    }

    @Test // 16
    public void menuShowsAndHidesItsButtons() {
        int[] menu = {R.id.topbtn, R.id.bottombtn, R.id.backbtn, R.id.mainapp, R.id.shoutrtcut, R.id.textView3};
        View add = a.findViewById(R.id.add_fab);
        // The first click of add_fab shows all six menu views and the second hides them;
        // idle(1000) lets any animation finish first.
        for (int want : new int[]{View.VISIBLE, View.GONE}) {
            add.performClick();
            idle(1000);
            for (int id : menu) assertEquals(want, a.findViewById(id).getVisibility());
        }
        a.findViewById(R.id.topbtn).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        a.findViewById(R.id.bottombtn).performClick();
        assertEquals(MainApp.class.getName(), started());
        // Without this the back button would not call goBack, and the invocation count would stay
        // 0.
        shadowOf(web).setCanGoBack(true);
        a.findViewById(R.id.backbtn).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test // 17
    public void shortcutIsPinnedWhereSupported() {
        ShortcutManager sm = a.getSystemService(ShortcutManager.class);
        a.findViewById(R.id.shoutrtcut).performClick();
        // Robolectric's shortcut manager places a shortcut from requestPinShortcut straight into
        // the pinned list, so one click leaves exactly one entry.
        ShortcutInfo s = sm.getPinnedShortcuts().get(0);
        assertEquals(shortcutId, s.getId());
        assertEquals(label, s.getShortLabel());
        assertEquals(Intent.ACTION_MAIN, s.getIntent().getAction());
        assertEquals(cls.getName(), s.getIntent().getComponent().getClassName());
        // The same click now takes the unsupported branch, which pins nothing and shows noPin.
        shadowOf(sm).setIsRequestPinShortcutSupported(false);
        a.findViewById(R.id.shoutrtcut).performClick();
        assertEquals(noPin, ShadowToast.getTextOfLatestToast());
    }

    @Test // 19
    public void pageErrorShowsDialogAndTryAgainReloads() {
        // The older four-argument onReceivedError overload (errorCode, description, failingUrl) is
        // the one exercised here.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "", site);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(View.INVISIBLE, web.getVisibility());
        d.findViewById(R.id.tryagain).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertFalse(d.isShowing());
    }

    @Test // 20
    public void linkRules() {
        WebViewClient c = shadowOf(web).getWebViewClient();
        // A Play Store link is kept out of the WebView and launched as an intent carrying the same
        // URL.
        assertTrue(c.shouldOverrideUrlLoading(web, "https://play.google.com/store/apps/details?id=x"));
        assertEquals("https://play.google.com/store/apps/details?id=x", shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(c.shouldOverrideUrlLoading(web, "intent://scan/#Intent;scheme=zxing;S.browser_fallback_url=https%3A%2F%2Fexample.com%2F;end"));
        assertEquals("https://example.com/", shadowOf(web).getLastLoadedUrl());
        // The next three links are all claimed (true) yet start nothing and load nothing, so the
        // last loaded URL stays at the earlier fallback.
        assertTrue(c.shouldOverrideUrlLoading(web, "intent://scan/#Intent;scheme=zxing;end"));
        assertTrue(c.shouldOverrideUrlLoading(web, "intent://scan/#Intent;scheme=zxing;S.browser_fallback_url=market%3A%2F%2Fdetails%3Fid%3Dx;end"));
        assertTrue(c.shouldOverrideUrlLoading(web, "mailto:a@b.c"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("https://example.com/", shadowOf(web).getLastLoadedUrl());
        // Phone and WhatsApp links are opened with ACTION_VIEW on the unchanged URL.
        for (String url : new String[]{"tel:123", "whatsapp://send?text=hi"}) {
            assertTrue(c.shouldOverrideUrlLoading(web, url));
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals(url, i.getDataString());
        }
        // Plain web links return false, so the WebView loads them itself.
        assertFalse(c.shouldOverrideUrlLoading(web, "https://example.com/page"));
        // With activity checking on, startActivity throws when no app can handle the intent; the
        // client must still return true.
        shadowOf(a.getApplication()).checkActivities(true); // no app for phone links
        assertTrue(c.shouldOverrideUrlLoading(web, "tel:123"));
    }

    @Test // 21
    public void backWalksHistoryThenAsksToExit() {
        shadowOf(web).setCanGoBack(true);
        back();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // While history remains, back only steps back and shows no exit dialog.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(web).setCanGoBack(false);
        back();
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(((AdView) d.findViewById(R.id.adView)).request);
        d.findViewById(R.id.buttonNo).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        // A new back press opens a new exit dialog, which is why the latest dialog is fetched
        // again.
        back();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
        assertTrue(a.isFinishing());
    }

    @Test // 22
    @Config(shadows = ShadowFileChooserParams.class)
    public void fileChooserGetsPickedFileOrNull() {
        WebChromeClient c = shadowOf(web).getWebChromeClient();
        List<Uri[]> got = new ArrayList<>();
        // FileChooserParams is abstract, so every method needs a body; only these fixed values are
        // supplied.
        WebChromeClient.FileChooserParams p = new WebChromeClient.FileChooserParams() {
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
        };
        Uri file = Uri.parse("content://files/1");
        // First pass returns a picked file with RESULT_OK; second pass cancels with null data.
        for (Intent data : new Intent[]{new Intent().setData(file), null}) {
            assertTrue(c.onShowFileChooser(web, got::add, p));
            ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
            // The picker must be started for result with request code 100, the code the result is
            // matched on.
            assertEquals(100, r.requestCode);
            shadowOf(a).receiveResult(r.intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        }
        // Two callbacks in order: the picked Uri from the first pass, then null from the cancelled
        // one.
        assertArrayEquals(new Uri[]{file}, got.get(0));
        assertEquals(2, got.size());
        assertNull(got.get(1));
    }

    @Test // 22
    public void locationPromptMediaAndFullScreen() {
        WebChromeClient c = shadowOf(web).getWebChromeClient();
        List<Boolean> allowed = new ArrayList<>();
        GeolocationPermissions.Callback cb = (origin, allow, retain) -> allowed.add(allow);
        // 0 stands for dismissing the prompt without pressing either button.
        for (int b : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, 0}) {
            c.onGeolocationPermissionsShowPrompt("https://m.site", cb);
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            if (b == 0) d.cancel(); else d.getButton(b).performClick();
            // Runs any callback the dialog posted, so the answer is recorded before the next
            // prompt.
            idle(0);
        }
        // Cancelling counts as a refusal, just like the negative button.
        assertEquals(Arrays.asList(true, false, false), allowed);

        List<String> granted = new ArrayList<>();
        // A request with protected media and video is granted only the protected media resource; a
        // request for video alone is denied.
        for (String[] res : new String[][]{{PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID, PermissionRequest.RESOURCE_VIDEO_CAPTURE},
                {PermissionRequest.RESOURCE_VIDEO_CAPTURE}}) {
            c.onPermissionRequest(new PermissionRequest() {
                public Uri getOrigin() { return null; }
                public String[] getResources() { return res; }
                public void grant(String[] r) { granted.addAll(Arrays.asList(r)); }
                public void deny() { granted.add("denied"); }
            });
        }
        assertEquals(Arrays.asList(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID, "denied"), granted);

        View video = new View(a);
        boolean[] hidden = {false};
        c.onShowCustomView(video, () -> hidden[0] = true);
        // Showing full-screen video attaches the view directly to the window's decor view.
        assertSame(a.getWindow().getDecorView(), video.getParent());
        assertNotNull(c.getDefaultVideoPoster());
        // Hiding must both detach the view and call the callback passed to onShowCustomView.
        c.onHideCustomView();
        assertNull(video.getParent());
        assertTrue(hidden[0]);
    }

    @Test // 24
    public void swipeDownReloadsOnceAPageIsSet() throws Exception {
        SwipeRefreshLayout s = a.findViewById(R.id.swipeContainer);
        // The listener is private with no getter, so it is read by reflection; renaming the field
        // in the library breaks this test.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener swipe = (SwipeRefreshLayout.OnRefreshListener) f.get(s);
        View bar = a.findViewById(R.id.progressBar);
        // Hidden first, so the check below proves that refreshing shows the progress bar.
        bar.setVisibility(View.GONE);
        // Set first, so the check below proves that the listener stops the spinner.
        s.setRefreshing(true);
        swipe.onRefresh();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertFalse(s.isRefreshing());
        // Loading null leaves the shadow with no current URL, and a swipe must then skip
        // reloading: the count stays at 1.
        web.loadUrl(null);
        swipe.onRefresh();
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }
}
