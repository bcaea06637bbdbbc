/*
 * Drives the tiktok activity under Robolectric and checks it through shadows. Each test instance
 * builds a fresh activity and reads its WebView shadow and chrome client. Tests then click views,
 * idle the main looper, or call the WebView and chrome client callbacks directly, as the browser
 * engine would. Results are read back from what the shadows record: started activities, reloads,
 * the last loaded URL, toasts, dialogs, pinned shortcuts and permission requests. The file-chooser
 * test writes a proxy into WebViewFactory's static provider field, and the @After method clears it
 * so no later test sees it.
 */
package com.garnera.appwiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.webkit.WebViewFactory;
import android.webkit.WebViewFactoryProvider;
import android.widget.ToggleButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 13-17 and 19-22 for the tiktok site activity. */
@RunWith(RobolectricTestRunner.class)
public class TiktokTest {
    /**
     * JUnit makes a new instance for every test, so each test gets its own activity, already set
     * up through resume. The three fields below are read from it and share its lifetime.
     */
    private final tiktok a = Robolectric.buildActivity(tiktok.class).setup().get();
    private final ShadowActivity sa = shadowOf(a);
    private final ShadowWebView web = shadowOf(a.webView);
    private final WebChromeClient chrome = web.getWebChromeClient();

    @After
    public void dropProviderStandIn() {
        // The provider field is static and outlives the test that set it. Clearing it after every
        // test keeps the file chooser's proxy away from later tests that touch WebView.
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", null);
    }

    /**
     * Idling the main looper after the click runs any work the click posted, so its effects are
     * visible to the checks that follow.
     */
    private void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next started activity off the queue. An explicit intent gives its class name, an
     * implicit one gives action and data, and an empty queue gives null. For example, tel:123
     * gives "android.intent.action.VIEW tel:123".
     */
    private String started() {
        Intent intent = sa.getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null
                ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }

    @Test
    public void loadsSiteBehindSplashAndAsksForLocation() {
        assertEquals("https://www.tiktok.com/", web.getLastLoadedUrl());
        View img = a.findViewById(R.id.img);
        // Right after setup the WebView is hidden behind the img splash. Two seconds of looper
        // time swap the two.
        assertEquals(View.INVISIBLE, a.webView.getVisibility());
        assertEquals(View.VISIBLE, img.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.INVISIBLE, img.getVisibility());
        assertEquals(View.VISIBLE, a.webView.getVisibility());
        // Progress below 100 shows the bar at that value, and reaching 100 sets it GONE.
        chrome.onProgressChanged(a.webView, 40);
        assertEquals(40, a.progressBar.getProgress());
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        chrome.onProgressChanged(a.webView, 100);
        assertEquals(View.GONE, a.progressBar.getVisibility());
        // The location request is made at start-up with request code 1.
        ShadowActivity.PermissionsRequest request = sa.getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals("android.permission.ACCESS_FINE_LOCATION", request.requestedPermissions[0]);
    }

    @Test
    public void appsDialogButtonsOpenTheSites() {
        // An ad request has already been made by the end of setup, before any dialog is opened.
        assertNotNull(a.adView.request);
        click(R.id.mainapp);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // ids and sites are paired by index, so both arrays must stay the same length and order.
        int[] ids = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn6, R.id.btn7, R.id.btn8,
                R.id.btn9, R.id.btn11, R.id.btn12, R.id.btn13, R.id.btn14, R.id.btn16, R.id.btn17, R.id.btn18};
        String[] sites = {"facebook", "youtube", "twitch", "snapchat", "instagram", "google", "telegram",
                "massenger", "twitter", "tiktok", "spotify", "translation", "netflix", "linkedin", "soundcloud"};
        // The dialog is opened only once, and each button both starts its activity and leaves the
        // dialog not showing.
        for (int i = 0; i < ids.length; i++) {
            dialog.findViewById(ids[i]).performClick();
            assertEquals("com.garnera.appwiz." + sites[i], started());
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void darkModeWithoutForceDarkToastsAndUnchecksSavedDarkIsRestoredAndTurnsOff() {
        click(R.id.mainapp);
        ToggleButton toggle = ShadowDialog.getLatestDialog().findViewById(R.id.togglebutton);
        // On a device where the toggle is refused, the click only toasts: the toggle ends
        // unchecked, no preference is written and the screen keeps no background.
        toggle.performClick();
        assertEquals("Dark mode is  Not Supported in your phone", ShadowToast.getTextOfLatestToast());
        assertFalse(toggle.isChecked());
        assertFalse(a.getPreferences(0).contains("tgpref"));
        assertNull(a.findViewById(R.id.screen).getBackground());

        // getPreferences is keyed by the activity's class, so a value written through a is read by
        // the next tiktok instance.
        a.getPreferences(0).edit().putBoolean("tgpref", true).commit();
        // A second activity built with tgpref true starts dark: a set screen background and the
        // dark colour on the status bar. Its toggle starts checked.
        tiktok next = Robolectric.buildActivity(tiktok.class).setup().get();
        assertEquals(0xFF171717, ((ColorDrawable) next.findViewById(R.id.screen).getBackground()).getColor());
        assertEquals(a.getColor(R.color.dark), next.getWindow().getStatusBarColor());
        next.findViewById(R.id.mainapp).performClick();
        toggle = ShadowDialog.getLatestDialog().findViewById(R.id.togglebutton);
        assertTrue(toggle.isChecked());
        // Turning dark off clears the background and puts both bar colours back to those of a,
        // which never went dark. It also stores false, so the default of true passed to getBoolean
        // cannot be what the check sees.
        toggle.performClick();
        assertNull(next.findViewById(R.id.screen).getBackground());
        assertEquals(a.getWindow().getStatusBarColor(), next.getWindow().getStatusBarColor());
        assertEquals(a.getWindow().getNavigationBarColor(), next.getWindow().getNavigationBarColor());
        assertFalse(a.getPreferences(0).getBoolean("tgpref", true));
    }

    @Test
    public void menuShowsAndHidesButtonsThatReloadGoHomeAndBack() {
        // All six menu views start GONE, and each add_fab click flips them together.
        int[] menu = {R.id.bottombtn, R.id.topbtn, R.id.backbtn, R.id.mainapp, R.id.shoutrtcut, R.id.textView3};
        for (int id : menu) assertEquals(View.GONE, a.findViewById(id).getVisibility());
        click(R.id.add_fab);
        for (int id : menu) assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        // Reload keeps the WebView visible, and back is only taken when the WebView reports
        // history.
        click(R.id.topbtn);
        assertEquals(1, web.getReloadInvocations());
        assertEquals(View.VISIBLE, a.webView.getVisibility());
        click(R.id.bottombtn);
        assertEquals("com.garnera.appwiz.MainApp", started());
        web.setCanGoBack(true);
        click(R.id.backbtn);
        assertEquals(1, web.getGoBackInvocations());
        click(R.id.add_fab);
        // isShown also turns false when a parent is hidden, so this checks that none is still on
        // screen, without fixing how they were hidden.
        for (int id : menu) assertFalse(a.findViewById(id).isShown());
    }

    @Test
    public void shortcutPinsTiktokOrToastsWhenUnsupported() {
        ShortcutManager shortcuts = a.getSystemService(ShortcutManager.class);
        // With pinning supported, which is the shadow's state here, one click pins a shortcut. Its
        // fixed id, label, icon and ACTION_MAIN intent reopen this activity.
        click(R.id.shoutrtcut);
        ShortcutInfo info = shortcuts.getPinnedShortcuts().get(0);
        assertEquals("#10", info.getId());
        assertEquals("Tiktok", info.getShortLabel().toString());
        assertEquals(R.drawable.tiktokicon, info.getIcon().getResId());
        assertEquals(Intent.ACTION_MAIN, info.getIntent().getAction());
        assertEquals(tiktok.class.getName(), info.getIntent().getComponent().getClassName());

        // Once pinning is reported unsupported, the click only toasts.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(false);
        click(R.id.shoutrtcut);
        assertEquals(" not supported in your device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageErrorShowsDialogAndTryAgainReloads() {
        // A load error hides the WebView and shows the error dialog. Try again reloads, shows the
        // WebView and dismisses the dialog.
        web.getWebViewClient().onReceivedError(a.webView, -2, "down", "https://www.tiktok.com/");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.INVISIBLE, a.webView.getVisibility());
        dialog.findViewById(R.id.tryagain).performClick();
        assertEquals(1, web.getReloadInvocations());
        assertEquals(View.VISIBLE, a.webView.getVisibility());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void linkRules() {
        WebViewClient client = web.getWebViewClient();
        // Drops the intents queued during setup, so each started() below reads only what the link
        // before it caused.
        sa.clearNextStartedActivities();
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "https://play.google.com/store"));
        assertEquals(Intent.ACTION_VIEW + " https://play.google.com/store", started());
        // An intent URL with an https fallback is consumed and the fallback is loaded in the
        // WebView instead.
        assertTrue(client.shouldOverrideUrlLoading(a.webView,
                "intent://x#Intent;scheme=app;S.browser_fallback_url=https%3A%2F%2Fm.tiktok.com%2F;end"));
        assertEquals("https://m.tiktok.com/", web.getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "intent://x#Intent;scheme=app;end"));
        assertTrue(client.shouldOverrideUrlLoading(a.webView,
                "intent://x#Intent;scheme=app;S.browser_fallback_url=market%3A%2F%2Fdetails%3Fid%3Dx;end"));
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "tel:123"));
        assertEquals(Intent.ACTION_VIEW + " tel:123", started());
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "whatsapp://send?text=hi"));
        assertEquals(Intent.ACTION_VIEW + " whatsapp://send?text=hi", started());
        // mailto links are consumed but start nothing.
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "mailto:a@b.c"));
        assertNull(started());
        // A link on the site's own host returns false, so the WebView loads it itself and the
        // shadow records no loadUrl.
        assertFalse(client.shouldOverrideUrlLoading(a.webView, "https://www.tiktok.com/@x"));
        assertEquals("https://m.tiktok.com/", web.getLastLoadedUrl());
        // With activity checks on, starting an intent no app resolves throws. The link must still
        // be reported as handled without the exception escaping.
        shadowOf(a.getApplication()).checkActivities(true); // no app for WhatsApp links
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "whatsapp://send?text=hi"));
    }

    @Test
    public void backGoesBackElseExitDialog() {
        web.setCanGoBack(true);
        // A key down event alone is enough here: with history the WebView goes back, and without
        // it the exit dialog opens.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The exit dialog hosts the activity's own adView instance, with a request already made.
        assertSame(exit.findViewById(R.id.adView), a.adView);
        assertNotNull(a.adView.request);
        // No only dismisses the dialog, while Ok finishes the activity.
        exit.findViewById(R.id.buttonNo).performClick();
        assertFalse(exit.isShowing());
        assertFalse(a.isFinishing());
        exit.findViewById(R.id.buttonOk).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void fileChooserAnswersResultOrCancel() {
        // Robolectric has no WebView provider to parse chooser results: a stand-in does, as the real one.
        Object statics = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebViewFactoryProvider.Statics.class},
                (p, m, args) -> (int) args[0] == Activity.RESULT_OK ? new Uri[]{((Intent) args[1]).getData()} : null);
        // Every call on the provider returns the statics proxy. Its one answer is an array holding
        // the result Intent's data when the code is RESULT_OK, and null otherwise.
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{WebViewFactoryProvider.class}, (p, m, args) -> statics));
        List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> callback = answers::add;
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
        };
        // The chooser is started for result with request code 100. Peeking first keeps the intent,
        // because the next call removes the entry from the queue.
        assertTrue(chrome.onShowFileChooser(a.webView, callback, params));
        Intent chooser = sa.peekNextStartedActivityForResult().intent;
        assertEquals(100, sa.getNextStartedActivityForResult().requestCode);
        Uri file = Uri.parse("content://files/1");
        // Delivering RESULT_OK with a data Uri hands the callback a one-element array holding that
        // Uri.
        sa.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, answers.get(0)[0]);

        // A second chooser that is cancelled gives the same callback null, so it is called once
        // per chooser, two answers in all.
        chrome.onShowFileChooser(a.webView, callback, params);
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers.size());
        assertNull(answers.get(1));
    }

    @Test
    public void locationPromptAndProtectedMedia() {
        List<Boolean> allowed = new ArrayList<>();
        // Each round opens a fresh prompt. The prompt cannot be cancelled, so the user must pick:
        // positive allows, negative denies. Idling lets the click's handler run before the next
        // round.
        for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            chrome.onGeolocationPermissionsShowPrompt("https://www.tiktok.com/",
                    (origin, allow, retain) -> allowed.add(allow));
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertFalse(shadowOf(prompt).isCancelable());
            prompt.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The callback sees true for the positive button, then false for the negative one.
        assertEquals(List.of(true, false), allowed);

        List<String> answers = new ArrayList<>();
        String[] media = {PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID, PermissionRequest.RESOURCE_VIDEO_CAPTURE};
        // A request naming protected media and video capture is granted protected media only. A
        // request for audio capture alone is denied.
        for (String[] resources : new String[][]{media, {PermissionRequest.RESOURCE_AUDIO_CAPTURE}}) {
            chrome.onPermissionRequest(new PermissionRequest() {
                public Uri getOrigin() { return Uri.parse("https://www.tiktok.com/"); }
                public String[] getResources() { return resources; }
                public void grant(String[] granted) { answers.add("grant " + String.join(",", granted)); }
                public void deny() { answers.add("deny"); }
            });
        }
        assertEquals(List.of("grant " + PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID, "deny"), answers);
    }

    @Test
    public void fullScreenVideoShowsAndHides() {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        View video = new View(a);
        List<String> hidden = new ArrayList<>();
        assertNull(chrome.getDefaultVideoPoster());
        // Showing a custom view adds it straight to the decor view, sets the decor's system UI
        // flags to 7942, and makes a default video poster available.
        chrome.onShowCustomView(video, () -> hidden.add("hidden"));
        assertSame(decor, video.getParent());
        assertEquals(7942, decor.getSystemUiVisibility());
        assertNotNull(chrome.getDefaultVideoPoster());
        // Hiding removes the view, calls the callback once, and the poster is gone again.
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertEquals(List.of("hidden"), hidden);
        assertNull(chrome.getDefaultVideoPoster());
    }
}
