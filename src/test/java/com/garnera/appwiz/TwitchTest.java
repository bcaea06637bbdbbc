/*
 * Checks the twitch activity under Robolectric. @Before builds a fresh activity, keeps its WebView
 * and shadow, and resets state that would leak between tests. Small helpers click, idle the
 * looper, press back, and read the next started activity or service. Tests drive the activity
 * through view clicks, key events, broadcasts, activity results and direct calls on its WebView
 * client and chrome client, then read what the shadows recorded. Besides the shared site
 * behaviour, it covers the floating-head service with its overlay-permission round trip, the
 * home-key hint, the orientation buttons and the answer to the start-up location request.
 */
package com.garnera.appwiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewFactory;
import android.webkit.WebViewFactoryProvider;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 13-22 for twitch. */
@RunWith(RobolectricTestRunner.class)
public class TwitchTest {

    /**
     * start() rebuilds these before every test: web is the new activity's WebView and sw is that
     * WebView's shadow.
     */
    twitch a;
    WebView web;
    ShadowWebView sw;

    @Before
    public void start() {
        // homeToastShown is static and outlives any one activity. Resetting it lets the home-key
        // hint show again whichever test ran before.
        twitch.homeToastShown = false;
        a = Robolectric.buildActivity(twitch.class).setup().get();
        web = a.webView;
        sw = shadowOf(web);
        // started() dereferences the queue head's component with no null check, so draining the
        // queue here means its first read gets an intent that a test step caused.
        shadowOf(a).clearNextStartedActivities(); // the location request, checked on its own
    }

    View v(int id) {
        return a.findViewById(id);
    }

    /**
     * Advances the main looper clock by one second and runs everything due by then, such as
     * broadcast deliveries and work the menu button posts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Removes the next started activity from the queue. If none was started, or the intent has no
     * component, this throws and the test fails.
     */
    String started() {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Consumes one started service and requires it to be Twitchfloatinghead, so each call checks
     * that the head was started again since the previous call.
     */
    void assertHeadStarted() {
        assertEquals(Twitchfloatinghead.class.getName(),
                shadowOf(a).getNextStartedService().getComponent().getClassName());
    }

    /**
     * Sends a full press. Activity's own back handling acts on key up, while an onKeyDown override
     * acts on down, so both paths see it.
     */
    void back() {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void loadsTwitchBehindTwoSecondSplashAndProgressBarFollowsLoading() {
        assertEquals("https://www.twitch.tv/", sw.getLastLoadedUrl());
        assertEquals(View.INVISIBLE, web.getVisibility());
        assertEquals(View.VISIBLE, v(R.id.img).getVisibility());
        // The splash swaps for the WebView after two seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.INVISIBLE, v(R.id.img).getVisibility());

        sw.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, a.progressBar.getProgress());
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        sw.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, a.progressBar.getVisibility());
        // onPageFinished leaves the bar GONE whatever progress came before it: here 10 arrives
        // after 100 and the bar is still GONE.
        sw.getWebChromeClient().onProgressChanged(web, 10);
        sw.getWebViewClient().onPageFinished(web, "https://www.twitch.tv/");
        assertEquals(View.GONE, a.progressBar.getVisibility());
    }

    @Test
    public void appsDialogButtonsOpenTheOtherSites() {
        int[] ids = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn6, R.id.btn7, R.id.btn8,
                R.id.btn9, R.id.btn11, R.id.btn12, R.id.btn13, R.id.btn14, R.id.btn16, R.id.btn17, R.id.btn18};
        String[] sites = {"facebook", "youtube", "twitch", "snapchat", "instagram", "google", "telegram",
                "massenger", "twitter", "tiktok", "spotify", "translation", "netflix", "linkedin", "soundcloud"};
        // The dialog is reopened each round because a site button dismisses it. Every time it must
        // host the activity's single adView with a request made, and the button must start the
        // matching activity.
        for (int i = 0; i < ids.length; i++) {
            v(R.id.mainapp).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            assertSame(a.adView, d.findViewById(R.id.adView));
            assertNotNull(a.adView.request);
            d.findViewById(ids[i]).performClick();
            assertEquals("com.garnera.appwiz." + sites[i], started());
            assertFalse(d.isShowing());
        }
    }

    @Test
    public void darkToggleWithoutForceDarkToastsAndUnchecksSavedDarkIsRestoredAndTurnsOff() {
        v(R.id.mainapp).performClick();
        ToggleButton toggle = ShadowDialog.getLatestDialog().findViewById(R.id.togglebutton);
        // The toggle starts unchecked. On a device where dark mode is refused, clicking it only
        // toasts: nothing is stored and the screen gets no background.
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertEquals("Dark mode is  Not Supported in your phone", ShadowToast.getTextOfLatestToast());
        assertFalse(toggle.isChecked());
        assertFalse(a.getPreferences(0).contains("tgpref"));
        assertNull(v(R.id.screen).getBackground());

        // getPreferences is keyed by activity class, so tgpref written through a is read when next
        // is created. next starts with a dark background and a dark navigation bar.
        a.getPreferences(0).edit().putBoolean("tgpref", true).commit();
        twitch next = Robolectric.buildActivity(twitch.class).setup().get();
        assertEquals(0xFF171717, ((ColorDrawable) next.findViewById(R.id.screen).getBackground()).getColor());
        assertEquals(next.getColor(R.color.dark), next.getWindow().getNavigationBarColor());
        next.findViewById(R.id.mainapp).performClick();
        toggle = ShadowDialog.getLatestDialog().findViewById(R.id.togglebutton);
        assertTrue(toggle.isChecked());
        // Turning dark off clears the background, restores both bar colours to a's untouched ones,
        // and stores false.
        toggle.performClick();
        assertNull(next.findViewById(R.id.screen).getBackground());
        assertEquals(a.getWindow().getNavigationBarColor(), next.getWindow().getNavigationBarColor());
        assertEquals(a.getWindow().getStatusBarColor(), next.getWindow().getStatusBarColor());
        assertFalse(a.getPreferences(0).getBoolean("tgpref", true));
    }

    @Test
    public void menuShowsAndHidesButtonsWhichReloadOpenHomeAndGoBack() {
        // Eight views make up this menu, including floathed and textView4. Visibility is only
        // checked after idle(), since the fab's show and hide complete on the looper.
        int[] menu = {R.id.topbtn, R.id.bottombtn, R.id.backbtn, R.id.mainapp, R.id.shoutrtcut,
                R.id.floathed, R.id.textView3, R.id.textView4};
        for (int id : menu) assertEquals(View.GONE, v(id).getVisibility());
        v(R.id.add_fab).performClick();
        idle();
        for (int id : menu) assertEquals(View.VISIBLE, v(id).getVisibility());

        // Reload, open MainApp, and back, with back taken only while the WebView reports history.
        v(R.id.topbtn).performClick();
        assertEquals(1, sw.getReloadInvocations());
        v(R.id.bottombtn).performClick();
        assertEquals(MainApp.class.getName(), started());
        sw.setCanGoBack(true);
        v(R.id.backbtn).performClick();
        assertEquals(1, sw.getGoBackInvocations());

        v(R.id.add_fab).performClick();
        idle();
        for (int id : menu) assertEquals(View.GONE, v(id).getVisibility());
    }

    @Test
    public void shortcutPinsTwitchWhereSupportedElseToasts() {
        ShortcutManager sm = a.getSystemService(ShortcutManager.class);
        // With pinning unsupported, the click toasts and pins nothing. Once it is supported, the
        // same click pins a shortcut with a fixed id and label whose ACTION_MAIN intent reopens
        // this activity.
        shadowOf(sm).setIsRequestPinShortcutSupported(false);
        v(R.id.shoutrtcut).performClick();
        assertEquals(" not supported in your device ", ShadowToast.getTextOfLatestToast());
        assertTrue(sm.getPinnedShortcuts().isEmpty());

        shadowOf(sm).setIsRequestPinShortcutSupported(true);
        v(R.id.shoutrtcut).performClick();
        ShortcutInfo s = sm.getPinnedShortcuts().get(0);
        assertEquals("#3", s.getId());
        assertEquals("Twitch", s.getShortLabel().toString());
        assertEquals(Intent.ACTION_MAIN, s.getIntent().getAction());
        assertEquals(twitch.class.getName(), s.getIntent().getComponent().getClassName());
    }

    @Test
    public void floatingHeadAsksForOverlayPermissionAndItsResultStartsTheHeadOrToasts() {
        // Without overlay permission, floathed opens the overlay settings screen for this package,
        // for result with request code 1222.
        ShadowSettings.setCanDrawOverlays(false);
        v(R.id.floathed).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1222, ask.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.getAction());
        assertEquals("package:com.garnera.appwiz", ask.intent.getDataString());
        // If the permission is still off when the result comes back, only a toast follows and no
        // service is started.
        shadowOf(a).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Permission is not granted", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedService());

        // The settings screen answers RESULT_CANCELED even when the user grants the permission.
        v(R.id.floathed).performClick();
        // Permission is granted before the result is delivered and the result is still
        // RESULT_CANCELED, yet the head starts and floathed2 shows. So the handler goes by the
        // permission state, not by the result code.
        ask = shadowOf(a).getNextStartedActivityForResult();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(a).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertHeadStarted();
        assertEquals(View.VISIBLE, v(R.id.floathed2).getVisibility());
    }

    @Test
    public void grantedHeadStartsHomeKeyHintsOnceFloathed2SendsAppBackAndButtonsTurnScreen() {
        // This broadcast is the system's home-key notice. Before the head service is started it
        // produces no toast.
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        a.sendBroadcast(home);
        idle();
        assertEquals(0, ShadowToast.shownToastCount());

        ShadowSettings.setCanDrawOverlays(true);
        v(R.id.floathed).performClick();
        assertHeadStarted();
        // Once the head is running, the first home-key notice shows the hint. A second notice adds
        // no toast, so the total stays at one.
        a.sendBroadcast(home);
        idle();
        assertEquals("Using Home Button cause the app start slowly on some devices instead use the button on the bottom left side",
                ShadowToast.getTextOfLatestToast());
        a.sendBroadcast(home);
        idle();
        assertEquals(1, ShadowToast.shownToastCount());

        // floathed2 moves the task to the back and starts the head service once more.
        v(R.id.floathed2).performClick();
        assertTrue(shadowOf(a).isTaskMovedToBack());
        assertHeadStarted();

        // orent requests landscape and hides itself. vert requests portrait, hides itself and
        // brings orent back.
        v(R.id.orent).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(View.INVISIBLE, v(R.id.orent).getVisibility());
        v(R.id.vert).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(View.GONE, v(R.id.vert).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.orent).getVisibility());
    }

    @Test
    public void pageErrorShowsErrorDialogAndTryAgainReloads() {
        // A host-lookup error hides the WebView behind the error dialog. Try again dismisses it,
        // shows the WebView and reloads once.
        sw.getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://www.twitch.tv/");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(View.INVISIBLE, web.getVisibility());
        d.findViewById(R.id.tryagain).performClick();
        assertFalse(d.isShowing());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(1, sw.getReloadInvocations());
    }

    @Test
    public void linkRules() {
        WebViewClient c = sw.getWebViewClient();
        String play = "https://play.google.com/store/apps/details?id=tv.twitch.android.app";
        // Store links leave the WebView as an ACTION_VIEW intent carrying the same URL.
        assertTrue(c.shouldOverrideUrlLoading(web, play));
        Intent out = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(play, out.getDataString());

        // An intent URL with an https fallback loads the fallback in the WebView. With no
        // fallback, or a non-web one, the link is consumed and nothing loads, so the last loaded
        // URL stays at m.twitch.tv.
        assertTrue(c.shouldOverrideUrlLoading(web,
                "intent://x#Intent;scheme=twitch;S.browser_fallback_url=https%3A%2F%2Fm.twitch.tv%2F;end"));
        assertEquals("https://m.twitch.tv/", sw.getLastLoadedUrl());
        assertTrue(c.shouldOverrideUrlLoading(web, "intent://x#Intent;scheme=twitch;end"));
        assertTrue(c.shouldOverrideUrlLoading(web,
                "intent://x#Intent;scheme=twitch;S.browser_fallback_url=market%3A%2F%2Fdetails%3Fid%3Dx;end"));

        // Phone and chat links go out as ACTION_VIEW intents carrying the link itself.
        for (String link : new String[]{"tel:123", "whatsapp://send?text=hi"}) {
            assertTrue(c.shouldOverrideUrlLoading(web, link));
            out = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, out.getAction());
            assertEquals(link, out.getDataString());
        }
        // mailto is consumed without starting anything. The site's own https page returns false,
        // so the WebView loads it unseen by loadUrl, and the queue stays empty.
        assertTrue(c.shouldOverrideUrlLoading(web, "mailto:a@b.example"));
        assertFalse(c.shouldOverrideUrlLoading(web, "https://www.twitch.tv/directory"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("https://m.twitch.tv/", sw.getLastLoadedUrl());
        // With activity checks on, a tel link that no app resolves makes the start throw. The link
        // must still come back handled without the exception escaping.
        shadowOf(a.getApplication()).checkActivities(true); // no app for phone links
        assertTrue(c.shouldOverrideUrlLoading(web, "tel:123"));
    }

    @Test
    public void backGoesBackInPageElseExitDialogWhoseButtonsDismissOrLeave() {
        sw.setCanGoBack(true);
        back();
        assertEquals(1, sw.getGoBackInvocations());
        // Nothing has shown a dialog in this test, so null here proves going back opened none.
        assertNull(ShadowDialog.getLatestDialog());

        sw.setCanGoBack(false);
        back();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertSame(a.adView, d.findViewById(R.id.adView));
        assertNotNull(a.adView.request);
        d.findViewById(R.id.buttonNo).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());

        // Back is pressed again to reopen the exit dialog, since No dismissed the previous one.
        back();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void fileChooserDeliversItsResultOrCancel() {
        final List<Uri[]> got = new ArrayList<>();
        ValueCallback<Uri[]> callback = got::add;
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"*/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
        };
        WebChromeClient cc = sw.getWebChromeClient();
        // Robolectric has no WebView provider: this one's statics read the chooser result as WebView does.
        Object statics = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebViewFactoryProvider.Statics.class},
                (p, m, args) -> (int) args[0] == Activity.RESULT_OK && args[1] != null ? new Uri[]{((Intent) args[1]).getData()} : null);
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{WebViewFactoryProvider.class}, (p, m, args) -> statics));

        // The chooser goes out for result with request code 100 and the params' GET_CONTENT
        // intent. RESULT_OK with a data Uri yields a one-element array.
        assertTrue(cc.onShowFileChooser(web, callback, params));
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(100, chooser.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        Uri file = Uri.parse("content://files/1");
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, got.get(0));

        // A cancelled second chooser passes null to the same callback, giving two answers in all.
        cc.onShowFileChooser(web, callback, params);
        chooser = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, got.size());
        assertNull(got.get(1));
        // The provider field is static and must be cleared, or later tests touching WebView would
        // reach this proxy.
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", null);
    }

    @Test
    public void locationOnlyForTwitchPagesProtectedMediaGrantedAndFullScreenVideo() {
        final List<Boolean> allowed = new ArrayList<>();
        WebChromeClient cc = sw.getWebChromeClient();
        // The prompt is answered at once, with no dialog. Only the https twitch origin is allowed,
        // and without being retained. Another host, or http on the same host, is refused.
        cc.onGeolocationPermissionsShowPrompt("https://www.twitch.tv", (origin, allow, retain) -> allowed.add(allow && !retain));
        cc.onGeolocationPermissionsShowPrompt("https://evil.example", (origin, allow, retain) -> allowed.add(allow));
        cc.onGeolocationPermissionsShowPrompt("http://www.twitch.tv", (origin, allow, retain) -> allowed.add(allow));
        assertEquals(List.of(true, false, false), allowed);

        final List<String> answers = new ArrayList<>();
        // Protected media is granted alone even when video capture is asked with it. Video capture
        // on its own is denied.
        cc.onPermissionRequest(request(answers, PermissionRequest.RESOURCE_VIDEO_CAPTURE,
                PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID));
        cc.onPermissionRequest(request(answers, PermissionRequest.RESOURCE_VIDEO_CAPTURE));
        assertEquals(List.of("grant " + PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID, "deny"), answers);

        View video = new View(a);
        final boolean[] hidden = {false};
        // A custom view goes straight onto the decor view with the decor's system UI flags at 7942
        // and a poster available. Hiding removes it, calls the callback, and resets the flags to
        // 0.
        cc.onShowCustomView(video, () -> hidden[0] = true);
        View decor = a.getWindow().getDecorView();
        assertSame(decor, video.getParent());
        assertEquals(7942, decor.getSystemUiVisibility());
        assertNotNull(cc.getDefaultVideoPoster());
        cc.onHideCustomView();
        assertNull(video.getParent());
        assertTrue(hidden[0]);
        assertEquals(0, decor.getSystemUiVisibility());
    }

    /**
     * Builds a request from the twitch origin that records its outcome in answers as "grant" plus
     * the granted resources, or as "deny".
     */
    static PermissionRequest request(final List<String> answers, final String... resources) {
        return new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://www.twitch.tv"); }
            public String[] getResources() { return resources; }
            public void grant(String[] r) { answers.add("grant " + String.join(",", r)); }
            public void deny() { answers.add("deny"); }
        };
    }

    @Test
    public void locationIsRequestedAtStartAndTheAnswerToasts() {
        // At start-up the activity asks for fine location alone, with request code 1.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        String[] fine = {Manifest.permission.ACCESS_FINE_LOCATION};
        assertArrayEquals(fine, asked.requestedPermissions);

        // The system's answer is played by calling the callback directly. Denied toasts one
        // message. For the granted case the permission is also granted in the application shadow,
        // so any check the handler makes agrees with the GRANTED result.
        a.onRequestPermissionsResult(1, fine, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        a.onRequestPermissionsResult(1, fine, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
    }
}
