/*
 * Runs one Robolectric test class once for each music site activity. Each parameter row supplies
 * the activity class, the URL it loads at start, a page that must stay inside the WebView, the
 * pinned shortcut's id and label, the id of its ongoing notification, and an accessor for its
 * adView. Before each test, setUp builds a fresh activity through start, which also drops the
 * intents launched while starting, so a test sees only the intents its own clicks produce. Tests
 * drive the activity through its views, through the WebView's client and chrome client taken from
 * the shadow, and through the main looper, which idle advances by fake time.
 */
package com.garnera.appwiz;

import static android.webkit.PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID;
import static android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/** Jobs 13-17 and 19-23 for spotify and soundcloud, one parameter row per activity. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MusicSitesTest {
    /**
     * Each row's order must match the constructor's parameters: class, site, shortcut id, label,
     * page, notification id, adView accessor. The name pattern labels each run with element zero,
     * the activity class.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> sites() {
        // Each lambda casts to its own activity class, because adView is read as a field of that
        // class rather than of AppCompatActivity.
        return Arrays.asList(new Object[][]{
                {spotify.class, "https://open.spotify.com/", "#11", "Spotify", "https://open.spotify.com/album/1", 2,
                        (Function<Activity, AdView>) a -> ((spotify) a).adView},
                {soundcloud.class, "https://soundcloud.com/", "#30", "SoundCloud", "https://soundcloud.com/discover", 1,
                        (Function<Activity, AdView>) a -> ((soundcloud) a).adView}});
    }

    /** The apps dialog's buttons and the sites they open. */
    static final int[] BUTTONS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn6, R.id.btn7, R.id.btn8,
            R.id.btn9, R.id.btn11, R.id.btn12, R.id.btn13, R.id.btn14, R.id.btn16, R.id.btn17, R.id.btn18};
    /**
     * Indexed in parallel with BUTTONS: a click on BUTTONS[i] must start SITES[i]. Both arrays
     * hold fifteen entries, and reordering only one of them breaks
     * appsDialogButtonsOpenTheOtherSites.
     */
    static final Class<?>[] SITES = {facebook.class, youtube.class, twitch.class, snapchat.class, instagram.class,
            google.class, telegram.class, massenger.class, twitter.class, tiktok.class, spotify.class,
            translation.class, netflix.class, linkedin.class, soundcloud.class};

    /**
     * The activity class under test, built anew for every test.
     */
    private final Class<? extends AppCompatActivity> cls;
    /** The site loaded at start, a page of it that stays in the app, and its shortcut. */
    private final String site, page, shortcutId, label;
    /**
     * Id under which the activity posts its ongoing notification; the notification test looks the
     * notification up by it.
     */
    private final int notificationId;
    /** The activity's public adView field, which the exit dialog replaces. */
    private final Function<Activity, AdView> adView;
    /**
     * Kept so the notification test can drive pause, stop and destroy. Each call to start replaces
     * it, so after a second start it refers to the newer activity.
     */
    private ActivityController<? extends AppCompatActivity> controller;
    private AppCompatActivity a;
    /**
     * The activity's WebView, found by the webview1 id; the tests read its shadow for loads,
     * reloads, goBack calls and the installed clients.
     */
    private WebView web;

    public MusicSitesTest(Class<? extends AppCompatActivity> cls, String site, String shortcutId, String label,
                          String page, int notificationId, Function<Activity, AdView> adView) {
        this.cls = cls;
        this.site = site;
        this.shortcutId = shortcutId;
        this.label = label;
        this.page = page;
        this.notificationId = notificationId;
        this.adView = adView;
    }

    /**
     * Runs before every test, so no test sees dialogs, prefs-driven state or started intents from
     * another test's activity instance.
     */
    @Before
    public void setUp() {
        a = start();
        web = a.findViewById(R.id.webview1);
    }

    /**
     * setup runs the whole launch sequence up to a visible, resumed activity. Clearing the started
     * activities afterwards means getNextStartedActivity returns only what the test itself
     * triggers. A second call builds another instance of the same class, as the dark mode test
     * does.
     */
    AppCompatActivity start() {
        controller = Robolectric.buildActivity(cls).setup();
        shadowOf(controller.get()).clearNextStartedActivities();
        return controller.get();
    }

    /**
     * Advances the main looper's fake clock by ms and runs every task due by then, so delayed
     * posts such as the splash timer fire without real waiting; idle(0) only runs work that is
     * already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Only a down event is dispatched; the back tests in this class expect the activity to react
     * to it alone.
     */
    static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** A page's permission request that records the app's answer. */
    static class Request extends PermissionRequest {
        final String[] asked;
        /**
         * Stays null until the activity calls grant, and then holds exactly the resources it chose
         * to grant.
         */
        String[] granted;
        boolean denied;
        Request(String... asked) { this.asked = asked; }
        public Uri getOrigin() { return null; }
        public String[] getResources() { return asked; }
        public void grant(String[] r) { granted = r; }
        public void deny() { denied = true; }
    }

    /**
     * Minimal chooser parameters: single-file open mode, no accept types, no capture. createIntent
     * returns a GET_CONTENT intent for the activity to launch for a result.
     */
    static class Params extends WebChromeClient.FileChooserParams {
        public int getMode() { return MODE_OPEN; }
        public String[] getAcceptTypes() { return null; }
        public boolean isCaptureEnabled() { return false; }
        public CharSequence getTitle() { return null; }
        public String getFilenameHint() { return null; }
        public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
    }

    /** Robolectric has no WebView provider: this one parses file chooser results as the platform's does. */
    static void webViewProvider(boolean on) throws Exception {
        // The Statics proxy answers every call by treating args[0] as the result code and args[1]
        // as the intent. It returns a one-element array holding the intent's data on RESULT_OK,
        // and null otherwise. On a cancel it never touches args[1], so a null intent is fine.
        Class<?> statics = Class.forName("android.webkit.WebViewFactoryProvider$Statics");
        Object parser = Proxy.newProxyInstance(statics.getClassLoader(), new Class<?>[]{statics},
                (p, m, args) -> args[0].equals(Activity.RESULT_OK) ? new Uri[]{((Intent) args[1]).getData()} : null);
        // Every method of the provider proxy returns the Statics proxy, so getStatics yields it.
        // Passing false writes null back, so later tests see no provider again.
        Class<?> provider = Class.forName("android.webkit.WebViewFactoryProvider");
        ReflectionHelpers.setStaticField(Class.forName("android.webkit.WebViewFactory"), "sProviderInstance", on
                ? Proxy.newProxyInstance(provider.getClassLoader(), new Class<?>[]{provider}, (p, m, args) -> parser) : null);
    }

    @Test
    public void loadsTheSiteBehindATwoSecondSplashAndShowsProgress() {
        View img = a.findViewById(R.id.img);
        ProgressBar progressBar = a.findViewById(R.id.progressBar);
        assertEquals(site, shadowOf(web).getLastLoadedUrl());
        idle(1900);
        assertEquals(View.INVISIBLE, web.getVisibility());
        assertEquals(View.VISIBLE, img.getVisibility());
        idle(100);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.INVISIBLE, img.getVisibility());

        // A progress value below 100 shows the bar with that value; 100 hides it as GONE rather
        // than INVISIBLE.
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        chrome.onProgressChanged(web, 40);
        assertEquals(40, progressBar.getProgress());
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, progressBar.getVisibility());
    }

    @Test
    public void appsDialogButtonsOpenTheOtherSites() {
        a.findViewById(R.id.mainapp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        for (int i = 0; i < BUTTONS.length; i++) {
            dialog.findViewById(BUTTONS[i]).performClick();
            assertEquals(SITES[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void darkModeUnsupportedToastsAndUnchecksSavedDarkIsRestoredAndTurnsOff() {
        a.findViewById(R.id.mainapp).performClick();
        ToggleButton toggle = ShadowDialog.getLatestDialog().findViewById(R.id.togglebutton);
        toggle.performClick();
        assertFalse(toggle.isChecked());
        assertEquals("Dark mode is  Not Supported in your phone", ShadowToast.getTextOfLatestToast());
        assertFalse(a.getPreferences(0).contains("tgpref"));
        assertNull(a.findViewById(R.id.screen).getBackground());

        // commit writes synchronously. getPreferences is keyed by the activity class, so the new
        // instance built by start reads tgpref as true in its creation, paints the screen
        // 0xFF171717 and shows the toggle checked.
        a.getPreferences(0).edit().putBoolean("tgpref", true).commit();
        AppCompatActivity next = start();
        assertEquals(0xFF171717, ((ColorDrawable) next.findViewById(R.id.screen).getBackground()).getColor());
        next.findViewById(R.id.mainapp).performClick();
        toggle = ShadowDialog.getLatestDialog().findViewById(R.id.togglebutton);
        assertTrue(toggle.isChecked());
        // Clicking the checked toggle turns dark mode off. It removes the background, restores the
        // bar colours the first instance had, and writes tgpref as false; the default of true
        // makes the last check fail if the key were absent.
        toggle.performClick();
        assertNull(next.findViewById(R.id.screen).getBackground());
        assertEquals(a.getWindow().getStatusBarColor(), next.getWindow().getStatusBarColor());
        assertEquals(a.getWindow().getNavigationBarColor(), next.getWindow().getNavigationBarColor());
        assertFalse(a.getPreferences(0).getBoolean("tgpref", true));
    }

    @Test
    public void menuShowsAndHidesItsButtonsWhichReloadGoHomeAndGoBack() {
        int[] menu = {R.id.textView3, R.id.mainapp, R.id.shoutrtcut, R.id.topbtn, R.id.bottombtn, R.id.backbtn};
        a.findViewById(R.id.add_fab).performClick();
        idle(1000);
        for (int id : menu) assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        a.findViewById(R.id.add_fab).performClick();
        idle(1000);
        for (int id : menu) assertEquals(View.GONE, a.findViewById(id).getVisibility());

        // topbtn reloads once, bottombtn starts MainApp, and backbtn calls goBack when the WebView
        // reports history.
        a.findViewById(R.id.topbtn).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        a.findViewById(R.id.bottombtn).performClick();
        assertEquals(MainApp.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        shadowOf(web).setCanGoBack(true);
        a.findViewById(R.id.backbtn).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void shortcutIsPinnedWhereSupportedElseToasts() {
        ShortcutManager shortcuts = a.getSystemService(ShortcutManager.class);
        a.findViewById(R.id.shoutrtcut).performClick();
        ShortcutInfo pinned = shortcuts.getPinnedShortcuts().get(0);
        assertEquals(shortcutId, pinned.getId());
        assertEquals(label, pinned.getShortLabel().toString());
        assertEquals(Intent.ACTION_MAIN, pinned.getIntent().getAction());
        assertEquals(cls.getName(), pinned.getIntent().getComponent().getClassName());

        shadowOf(shortcuts).setIsRequestPinShortcutSupported(false);
        a.findViewById(R.id.shoutrtcut).performClick();
        assertEquals(" not supported in your device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageErrorShowsTheDialogAndTryAgainReloads() {
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", site);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.INVISIBLE, web.getVisibility());
        dialog.findViewById(R.id.tryagain).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void linkRules() {
        WebViewClient client = shadowOf(web).getWebViewClient();
        ShadowActivity shadow = shadowOf(a);
        String play = "https://play.google.com/store/apps/details?id=x";
        assertTrue(client.shouldOverrideUrlLoading(web, play));
        assertEquals(play, shadow.getNextStartedActivity().getDataString());

        assertTrue(client.shouldOverrideUrlLoading(web,
                "intent://x#Intent;scheme=y;S.browser_fallback_url=https%3A%2F%2Fm.example.com%2F;end"));
        assertEquals("https://m.example.com/", shadowOf(web).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "intent://x#Intent;scheme=y;end"));
        assertTrue(client.shouldOverrideUrlLoading(web,
                "intent://x#Intent;scheme=y;S.browser_fallback_url=market%3A%2F%2Fdetails%3Fid%3Dx;end"));
        assertEquals("https://m.example.com/", shadowOf(web).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "ftp://example.com/file"));
        assertNull(shadow.getNextStartedActivity());

        // tel and whatsapp links are overridden and sent out as a VIEW intent carrying the exact
        // URL.
        for (String url : new String[]{"tel:123", "whatsapp://send?text=hi"}) {
            assertTrue(client.shouldOverrideUrlLoading(web, url));
            Intent sent = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sent.getAction());
            assertEquals(url, sent.getDataString());
        }
        // A page of the site returns false, so the WebView loads it itself and nothing is started.
        assertFalse(client.shouldOverrideUrlLoading(web, page));
        assertNull(shadow.getNextStartedActivity());
        // With checkActivities on, starting an intent that no activity resolves throws. The tel
        // link must still return true, so the client has to absorb the missing handler.
        shadowOf(a.getApplication()).checkActivities(true); // no app for phone links
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:123"));
    }

    @Test
    public void backGoesBackInThePageElseTheExitDialogStaysOrLeaves() {
        shadowOf(web).setCanGoBack(true);
        back(a);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(web).setCanGoBack(false);
        back(a);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(adView.apply(a).request);
        dialog.findViewById(R.id.buttonNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        back(a);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void fileChooserResultAndCancelAnswerThePage() throws Exception {
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        List<Uri[]> answers = new ArrayList<>();
        webViewProvider(true);
        assertTrue(chrome.onShowFileChooser(web, answers::add, new Params()));
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(100, asked.requestCode);
        Uri file = Uri.parse("content://files/1");
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, answers.get(0));

        chrome.onShowFileChooser(web, answers::add, new Params());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(answers.get(1));
        webViewProvider(false);
    }

    /** Location is asked at start; the page's prompt answers Allow, Deny, and cancelling denies. */
    @Test
    public void locationIsAskedAtStartAndThePagePromptIsAnswered() {
        // Start-up requests fine location with request code 1. Each pass opens a new prompt for
        // the site. Zero is none of the dialog button ids, so that pass cancels the prompt instead
        // of clicking. idle(0) runs posted work so each callback fires before the next prompt
        // opens. In all three answers the grant is not retained.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        List<String> answers = new ArrayList<>();
        for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, 0}) {
            chrome.onGeolocationPermissionsShowPrompt(site,
                    (origin, allow, retain) -> answers.add(origin + " " + allow + " " + retain));
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            if (button == 0) prompt.cancel(); else prompt.getButton(button).performClick();
            idle(0);
        }
        assertEquals(Arrays.asList(site + " true false", site + " false false", site + " false false"), answers);
    }

    @Test
    public void protectedMediaIsGrantedOtherRequestsDenied() {
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        Request media = new Request(RESOURCE_VIDEO_CAPTURE, RESOURCE_PROTECTED_MEDIA_ID);
        chrome.onPermissionRequest(media);
        assertArrayEquals(new String[]{RESOURCE_PROTECTED_MEDIA_ID}, media.granted);
        Request camera = new Request(RESOURCE_VIDEO_CAPTURE);
        chrome.onPermissionRequest(camera);
        assertTrue(camera.denied);
    }

    @Test
    public void fullScreenVideoIsShownOverTheWindowAndHidden() {
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        View decor = a.getWindow().getDecorView();
        View video = new View(a);
        int[] hidden = {0};
        assertNull(chrome.getDefaultVideoPoster());
        chrome.onShowCustomView(video, () -> hidden[0]++);
        assertSame(decor, video.getParent());
        assertEquals(7942, decor.getSystemUiVisibility());
        assertNotNull(chrome.getDefaultVideoPoster());
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertEquals(0, decor.getSystemUiVisibility());
        assertEquals(1, hidden[0]);
    }

    @Test
    public void ongoingNotificationMutesUnmutesAndCloses() throws Exception {
        shadowOf(web).getWebViewClient().onPageStarted(web, site, null);
        shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
        NotificationManager manager = a.getSystemService(NotificationManager.class);
        Notification n = shadowOf(manager).getNotification(notificationId);
        assertNotNull(manager.getNotificationChannel(n.getChannelId()));
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("Mute", n.actions[0].title);
        assertEquals("UnMute", n.actions[1].title);
        assertEquals("Close", n.actions[2].title);

        AudioManager audio = a.getSystemService(AudioManager.class);
        n.actions[0].actionIntent.send();
        idle(0);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(1, ShadowToast.shownToastCount()); // one "Muted" after two page starts
        n.actions[1].actionIntent.send();
        idle(0);
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        n.actions[2].actionIntent.send();
        idle(0);
        assertTrue(a.isFinishing());
        assertEquals(0, shadowOf(manager).size());
        // Destroying the activity must unregister its close_app receiver, so no receiver for that
        // action remains on the application.
        controller.pause().stop().destroy();
        assertFalse(shadowOf(a.getApplication()).hasReceiverForIntent(new Intent("close_app")));
    }
}
