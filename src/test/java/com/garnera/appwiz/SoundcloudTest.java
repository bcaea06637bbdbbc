package com.garnera.appwiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.garnera.appwiz.SpotifyTest.*;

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
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 13-17 and 19-23 for soundcloud (the page stand-ins are SpotifyTest's). */
@RunWith(RobolectricTestRunner.class)
public class SoundcloudTest {

    static soundcloud start() {
        soundcloud a = Robolectric.buildActivity(soundcloud.class).setup().get();
        shadowOf(a).clearNextStartedActivities();
        return a;
    }

    @Test
    public void loadsTheSiteBehindATwoSecondSplashAndShowsProgress() {
        soundcloud a = start();
        View img = a.findViewById(R.id.img);
        assertEquals("https://soundcloud.com/", shadowOf(a.webView).getLastLoadedUrl());
        idle(1900);
        assertEquals(View.INVISIBLE, a.webView.getVisibility());
        assertEquals(View.VISIBLE, img.getVisibility());
        idle(100);
        assertEquals(View.VISIBLE, a.webView.getVisibility());
        assertEquals(View.INVISIBLE, img.getVisibility());

        WebChromeClient chrome = shadowOf(a.webView).getWebChromeClient();
        chrome.onProgressChanged(a.webView, 40);
        assertEquals(40, a.progressBar.getProgress());
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        chrome.onProgressChanged(a.webView, 100);
        assertEquals(View.GONE, a.progressBar.getVisibility());
    }

    @Test
    public void appsDialogButtonsOpenTheOtherSites() {
        soundcloud a = start();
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
    public void darkModeUnsupportedToastsUnchecksAndIsRestoredAtNextStart() {
        soundcloud a = start();
        a.findViewById(R.id.mainapp).performClick();
        ToggleButton toggle = ShadowDialog.getLatestDialog().findViewById(R.id.togglebutton);
        toggle.performClick();
        assertFalse(toggle.isChecked());
        assertEquals("Dark mode is  Not Supported in your phone", ShadowToast.getTextOfLatestToast());
        assertTrue(a.getPreferences(0).getBoolean("tgpref", false));
        assertEquals(0xFF171717, ((ColorDrawable) a.findViewById(R.id.screen).getBackground()).getColor());

        soundcloud next = start();
        assertEquals(0xFF171717, ((ColorDrawable) next.findViewById(R.id.screen).getBackground()).getColor());
    }

    @Test
    public void menuShowsAndHidesItsButtonsWhichReloadGoHomeAndGoBack() {
        soundcloud a = start();
        int[] menu = {R.id.textView3, R.id.mainapp, R.id.shoutrtcut, R.id.topbtn, R.id.bottombtn, R.id.backbtn};
        a.findViewById(R.id.add_fab).performClick();
        idle(1000);
        for (int id : menu) assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        a.findViewById(R.id.add_fab).performClick();
        idle(1000);
        for (int id : menu) assertEquals(View.GONE, a.findViewById(id).getVisibility());

        a.findViewById(R.id.topbtn).performClick();
        assertEquals(1, shadowOf(a.webView).getReloadInvocations());
        a.findViewById(R.id.bottombtn).performClick();
        assertEquals(MainApp.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        shadowOf(a.webView).setCanGoBack(true);
        a.findViewById(R.id.backbtn).performClick();
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
    }

    @Test
    public void shortcutIsPinnedWhereSupportedElseToasts() {
        soundcloud a = start();
        ShortcutManager shortcuts = a.getSystemService(ShortcutManager.class);
        a.findViewById(R.id.shoutrtcut).performClick();
        ShortcutInfo pinned = shortcuts.getPinnedShortcuts().get(0);
        assertEquals("#30", pinned.getId());
        assertEquals("SoundCloud", pinned.getShortLabel().toString());
        assertEquals(Intent.ACTION_MAIN, pinned.getIntent().getAction());
        assertEquals(soundcloud.class.getName(), pinned.getIntent().getComponent().getClassName());

        shadowOf(shortcuts).setIsRequestPinShortcutSupported(false);
        a.findViewById(R.id.shoutrtcut).performClick();
        assertEquals(" not supported in your device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageErrorShowsTheDialogAndTryAgainReloads() {
        soundcloud a = start();
        shadowOf(a.webView).getWebViewClient().onReceivedError(a.webView, -2, "offline", "https://soundcloud.com/");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.INVISIBLE, a.webView.getVisibility());
        dialog.findViewById(R.id.tryagain).performClick();
        assertEquals(1, shadowOf(a.webView).getReloadInvocations());
        assertEquals(View.VISIBLE, a.webView.getVisibility());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void linkRules() {
        soundcloud a = start();
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        ShadowActivity shadow = shadowOf(a);
        String play = "https://play.google.com/store/apps/details?id=x";
        assertFalse(client.shouldOverrideUrlLoading(a.webView, play));
        assertEquals(play, shadow.getNextStartedActivity().getDataString());

        assertTrue(client.shouldOverrideUrlLoading(a.webView,
                "intent://x#Intent;scheme=y;S.browser_fallback_url=https%3A%2F%2Fm.example.com%2F;end"));
        assertEquals("https://m.example.com/", shadowOf(a.webView).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "intent://x#Intent;scheme=y;end"));
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "ftp://example.com/file"));
        assertNull(shadow.getNextStartedActivity());

        for (String url : new String[]{"tel:123", "whatsapp://send?text=hi"}) {
            assertTrue(client.shouldOverrideUrlLoading(a.webView, url));
            Intent sent = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sent.getAction());
            assertEquals(url, sent.getDataString());
        }
        assertFalse(client.shouldOverrideUrlLoading(a.webView, "https://soundcloud.com/discover"));
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void backGoesBackInThePageElseTheExitDialogStaysOrLeaves() {
        soundcloud a = start();
        shadowOf(a.webView).setCanGoBack(true);
        back(a);
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(a.webView).setCanGoBack(false);
        back(a);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(a.adView.request);
        dialog.findViewById(R.id.buttonNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        back(a);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void fileChooserResultAndCancelAnswerThePage() throws Exception {
        soundcloud a = start();
        WebChromeClient chrome = shadowOf(a.webView).getWebChromeClient();
        List<Uri[]> answers = new ArrayList<>();
        webViewProvider(true);
        assertTrue(chrome.onShowFileChooser(a.webView, answers::add, new Params()));
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(100, asked.requestCode);
        Uri file = Uri.parse("content://files/1");
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, answers.get(0));

        chrome.onShowFileChooser(a.webView, answers::add, new Params());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(answers.get(1));
        webViewProvider(false);
    }

    @Test
    public void locationIsAskedAtStartAndThePagePromptAllowsDeniesOrCancels() {
        soundcloud a = start();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);

        List<String> answers = new ArrayList<>();
        WebChromeClient chrome = shadowOf(a.webView).getWebChromeClient();
        for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, 0}) {
            chrome.onGeolocationPermissionsShowPrompt("https://soundcloud.com",
                    (origin, allow, retain) -> answers.add(origin + " " + allow + " " + retain));
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            if (button == 0) prompt.cancel(); else prompt.getButton(button).performClick();
            idle(0);
        }
        assertEquals("https://soundcloud.com true false", answers.get(0));
        assertEquals("https://soundcloud.com false false", answers.get(1));
        assertEquals("https://soundcloud.com false false", answers.get(2));
    }

    @Test
    public void protectedMediaIsGrantedOtherRequestsDenied() {
        WebChromeClient chrome = shadowOf(start().webView).getWebChromeClient();
        Request media = new Request(PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID);
        chrome.onPermissionRequest(media);
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID}, media.granted);
        Request camera = new Request(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        chrome.onPermissionRequest(camera);
        assertTrue(camera.denied);
    }

    @Test
    public void fullScreenVideoIsShownOverTheWindowAndHidden() {
        soundcloud a = start();
        WebChromeClient chrome = shadowOf(a.webView).getWebChromeClient();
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
        soundcloud a = start();
        shadowOf(a.webView).getWebViewClient().onPageStarted(a.webView, "https://soundcloud.com/", null);
        NotificationManager manager = a.getSystemService(NotificationManager.class);
        Notification n = shadowOf(manager).getNotification(1);
        assertNotNull(manager.getNotificationChannel(n.getChannelId()));
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("Mute", n.actions[0].title);
        assertEquals("UnMute", n.actions[1].title);
        assertEquals("Close", n.actions[2].title);

        AudioManager audio = a.getSystemService(AudioManager.class);
        n.actions[0].actionIntent.send();
        idle(0);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        n.actions[1].actionIntent.send();
        idle(0);
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        n.actions[2].actionIntent.send();
        idle(0);
        assertTrue(a.isFinishing());
        assertEquals(0, shadowOf(manager).size());
    }
}
