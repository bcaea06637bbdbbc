/*
 * Checks the shortcut page, whose layout holds one button per site as siblings of its adView. A
 * click on each button pins a shortcut with that row's id, label, icon and a MAIN intent for the
 * row's activity, or shows a toast when pinning is unsupported. Starting the page also initialises
 * the ads SDK and requests a banner.
 */
package com.garnera.appwiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 11: the shortcut page. */
@RunWith(RobolectricTestRunner.class)
public class PinterestTest {
    // Button text, shortcut id, label, icon, target activity; in the layout's order.
    private static final Object[][] ROWS = {
            {"Facebook", "#1", "Facebook", R.drawable.facebookicon, "facebook"},
            {"Google", "#6", "Google", R.drawable.googleicon, "google"},
            {"Instagram", "#5", "Instagram", R.drawable.insta2ndicon, "instagram"},
            {"Tiktok", "#10", "Tiktok", R.drawable.tiktokicon, "tiktok"},
            {"Snapchat", "#4", "Maps", R.drawable.snapchat, "snapchat"},
            {"Twitter", "#9", "Twitter", R.drawable.twittericon, "twitter"},
            {"Messenger", "#8", "Messenger", R.drawable.facebookmessage, "massenger"},
            {"Telegram", "#7", "Telegram", R.drawable.telegramicon, "telegram"},
            {"Spotify", "#11", "Spotify", R.drawable.soundcloud, "spotify"},
            {"Twitch", "#3", "Twitch", R.drawable.twitchicon, "twitch"},
            {"Youtube", "#2", "Youtube", R.drawable.youtubeicon, "youtube"},
            {"Netflix", "#20", "FootBall", R.drawable.netflix, "netflix"},
            {"Linkedin", "#21", "Linkedin", R.drawable.linkedin, "linkedin"},
            {"SoundCloud", "#30", "SoundCloud", R.drawable.soundcloud2, "soundcloud"},
            {"Translate", "#12", "Translate", R.drawable.gtranslationicon, "translation"},
    };

    /**
     * Field initialisers run for every test instance, so each test gets a fresh page and that
     * page's shortcut manager.
     */
    private final pinterest activity = Robolectric.buildActivity(pinterest.class).setup().get();
    private final ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);

    /**
     * Buttons are taken by position from the adView's parent. The text check fails early if the
     * layout's order drifts from ROWS.
     */
    private Button button(int i) {
        Button button = (Button) ((ViewGroup) activity.adView.getParent()).getChildAt(i);
        assertEquals(ROWS[i][0], button.getText().toString());
        return button;
    }

    @Test
    public void eachButtonPinsItsOwnShortcut() {
        for (int i = 0; i < ROWS.length; i++) {
            button(i).performClick();
            // Pinned shortcuts accumulate, so after button i there are i + 1 of them; the inner
            // loop therefore finds this row's shortcut by id, not by position.
            assertEquals(i + 1, shortcuts.getPinnedShortcuts().size());
            ShortcutInfo info = null;
            for (ShortcutInfo s : shortcuts.getPinnedShortcuts()) {
                if (s.getId().equals(ROWS[i][1])) info = s;
            }
            assertNotNull(ROWS[i][1].toString(), info);
            assertEquals(ROWS[i][2], info.getShortLabel().toString());
            assertEquals(ROWS[i][3], info.getIcon().getResId());
            Intent intent = info.getIntent();
            assertEquals(Intent.ACTION_MAIN, intent.getAction());
            assertEquals("com.garnera.appwiz." + ROWS[i][4], intent.getComponent().getClassName());
        }
    }

    @Test
    public void unsupportedDeviceToastsInsteadOfPinning() {
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(false);
        for (int i = 0; i < ROWS.length; i++) {
            // The reset makes the latest toast belong to this button; trim tolerates spaces around
            // the message.
            ShadowToast.reset();
            button(i).performClick();
            assertEquals("not supported in your device", ShadowToast.getTextOfLatestToast().trim());
        }
        assertTrue(shortcuts.getPinnedShortcuts().isEmpty());
    }

    @Test
    public void loadsBannerAd() {
        // The page built for this test instance has already set the static initialized flag, so it
        // is cleared before the second page is built, to prove that building a page sets it.
        MobileAds.initialized = false;
        pinterest page = Robolectric.buildActivity(pinterest.class).setup().get();
        assertTrue(MobileAds.initialized);
        assertNotNull(page.adView.request);
    }
}
