/*
 * Drives the MainApp activity through Robolectric and checks each button in two network states.
 * Online it must start the target activity; offline it must start nothing and show a "No Internet
 * Connection." dialog. Connectivity is set on the shadow ConnectivityManager through network and
 * offline, and tests that never call them rely on Robolectric's default state counting as online.
 * The other tests cover the saved theme, the menu button, the bottom navigation, back, the banner
 * ad's lifecycle and the audio permission request.
 */
package com.garnera.appwiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Every test builds its own MainApp with start() or buildActivity, so no activity is shared; where
 * a test starts twice, the theme flag saved by the first start is read by the second.
 */
@RunWith(RobolectricTestRunner.class)
public class MainAppTest {

    /**
     * Each row holds a card view id, the activity that card must start, and the drawable the
     * offline dialog must show as its icon; cardView9 has no row.
     */
    private static final Object[][] CARDS = {
            {R.id.cardView1, facebook.class, R.drawable.facebookicon},
            {R.id.cardView2, twitter.class, R.drawable.twittericon},
            {R.id.cardView3, youtube.class, R.drawable.youtubeicon},
            {R.id.cardView4, tiktok.class, R.drawable.tiktokicon},
            {R.id.cardView5, twitch.class, R.drawable.twitchicon},
            {R.id.cardView6, spotify.class, R.drawable.soundcloud},
            {R.id.cardView7, snapchat.class, R.drawable.snapchat},
            {R.id.cardView8, translation.class, R.drawable.gtranslationicon},
            {R.id.cardView10, instagram.class, R.drawable.insta2ndicon},
            {R.id.cardView11, google.class, R.drawable.googleicon},
            {R.id.cardView12, telegram.class, R.drawable.telegramicon},
            {R.id.cardView13, massenger.class, R.drawable.facebookmessage},
            {R.id.cardView14, netflix.class, R.drawable.netflix},
            {R.id.cardView15, linkedin.class, R.drawable.linkedin},
            {R.id.cardView16, soundcloud.class, R.drawable.soundcloud2},
    };

    private static void network(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // DetailedState is looked up by the State's name, so CONNECTED maps to
        // DetailedState.CONNECTED and DISCONNECTED to DetailedState.DISCONNECTED.
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        // Subtype is 0 and isAvailable is true in both cases, so only the connected state differs.
        shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), type, 0, true, state));
    }

    private static void offline() {
        // Marks both wifi and mobile as disconnected, the state every offline assertion here
        // relies on.
        network(ConnectivityManager.TYPE_WIFI, false);
        network(ConnectivityManager.TYPE_MOBILE, false);
    }

    private static MainApp start() {
        MainApp home = Robolectric.buildActivity(MainApp.class).setup().get();
        // Drops the RECORD_AUDIO request that onCreate starts.
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    private static void idle() {
        // Runs every main-looper task that is due now, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String url(Intent intent) {
        return intent.getStringExtra("URL");
    }

    private static void assertNoConnectionDialog() {
        // getLatestDialog returns the most recently shown dialog; its title is read from
        // AppCompat's alertTitle view, so the dialog must be an AppCompat AlertDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("No Internet Connection.", title.getText().toString());
    }

    @Test
    public void cardsOpenTheirSiteOnlineAndShowTheDialogWithTheSiteIconOffline() {
        MainApp home = start();
        int clickColor = home.getResources().getColor(R.color.clickcolor);
        // Online pass: each click must tint the card with clickcolor and start that card's
        // activity; getNextStartedActivity also removes the intent it returns, so each card is
        // checked on its own.
        for (Object[] card : CARDS) {
            CardView view = home.findViewById((Integer) card[0]);
            view.performClick();
            assertEquals(clickColor, view.getCardBackgroundColor().getDefaultColor());
            assertEquals(((Class<?>) card[1]).getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        offline();
        for (Object[] card : CARDS) {
            home.findViewById((Integer) card[0]).performClick();
            // Offline, the click must start nothing and the latest dialog must carry the card's
            // own icon; the failure message names the activity class.
            assertNull(shadowOf(home).getNextStartedActivity());
            assertNoConnectionDialog();
            ImageView icon = ShadowDialog.getLatestDialog().findViewById(android.R.id.icon);
            assertEquals(((Class<?>) card[1]).getSimpleName(), (int) (Integer) card[2],
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void themeToggleRecoloursSavesAndIsRestoredAtTheNextStart() {
        MainApp home = start();
        home.findViewById(R.id.themebtn).performClick();
        Dialog themeDialog = ShadowDialog.getLatestDialog();
        assertTrue(themeDialog.isShowing());
        ToggleButton toggle = themeDialog.findViewById(R.id.togglebutton1);
        // On a first start with no saved preference, the toggle must be unchecked.
        assertFalse(toggle.isChecked());

        // One click must switch to the dark colours (backtheme2 screen, theme2 cards, navitheme2
        // status bar) and save true under "tgpref".
        toggle.performClick();
        int dark = home.getResources().getColor(R.color.backtheme2);
        assertEquals(dark, ((ColorDrawable) home.findViewById(R.id.screen).getBackground()).getColor());
        assertEquals(home.getResources().getColor(R.color.theme2),
                ((CardView) home.findViewById(R.id.cardView3)).getCardBackgroundColor().getDefaultColor());
        assertEquals(home.getResources().getColor(R.color.navitheme2), home.getWindow().getStatusBarColor());
        assertTrue(home.getPreferences(Context.MODE_PRIVATE).getBoolean("tgpref", false));

        // A second MainApp must read the saved flag, start dark and show the toggle checked in a
        // new theme dialog; getPreferences names its file after the activity class, so both
        // instances share it.
        MainApp again = start();
        assertEquals(dark, ((ColorDrawable) again.findViewById(R.id.screen).getBackground()).getColor());
        again.findViewById(R.id.themebtn).performClick();
        ToggleButton restored = ShadowDialog.getLatestDialog().findViewById(R.id.togglebutton1);
        assertTrue(restored.isChecked());

        // Clicking again must return to backtheme1 and store false; passing true as the default to
        // getBoolean proves that a false was really written.
        restored.performClick();
        assertEquals(again.getResources().getColor(R.color.backtheme1),
                ((ColorDrawable) again.findViewById(R.id.screen).getBackground()).getColor());
        assertFalse(again.getPreferences(Context.MODE_PRIVATE).getBoolean("tgpref", true));
    }

    @Test
    public void menuButtonShowsTheFiveButtonsAndASecondTapHidesThem() {
        MainApp home = start();
        int[] buttons = {R.id.bottombtn, R.id.topbtn, R.id.backbtn, R.id.themebtn, R.id.homescreen};
        for (int id : buttons) {
            assertEquals(View.GONE, home.findViewById(id).getVisibility());
        }
        // idle() lets anything the click posted run before visibility is checked.
        home.findViewById(R.id.add_fab).performClick();
        idle();
        for (int id : buttons) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        home.findViewById(R.id.add_fab).performClick();
        idle();
        for (int id : buttons) {
            // Hiding may leave GONE or INVISIBLE; only VISIBLE fails.
            assertTrue(home.findViewById(id).getVisibility() != View.VISIBLE);
        }
    }

    @Test
    public void webButtonsOpenTheirPageOnlineAndTheDialogOffline() {
        MainApp home = start();
        // topbtn and backbtn must both open MainActivity, each with its own address in the "URL"
        // extra.
        home.findViewById(R.id.topbtn).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://studio.example/commingsoon", url(started));
        home.findViewById(R.id.backbtn).performClick();
        assertEquals("https://studio.example/contactus", url(shadowOf(home).getNextStartedActivity()));

        offline();
        home.findViewById(R.id.topbtn).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNoConnectionDialog();
    }

    @Test
    public void infoShowsItsAdAndChecksForUpdatesOnline() {
        MainApp home = start();
        home.findViewById(R.id.bottombtn).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        // The info dialog's AdView must already have a request, read through its request field.
        assertNotNull(((AdView) info.findViewById(R.id.adView)).request);

        // Online, chekupdate must show the "Checking for updates" toast and open MainActivity with
        // the update page in "URL".
        info.findViewById(R.id.chekupdate).performClick();
        assertEquals("Checking for updates", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://studio.example/website", url(started));

        offline();
        // The same dialog is reused after going offline; the second click must start nothing and
        // show the no-connection dialog.
        info.findViewById(R.id.chekupdate).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNoConnectionDialog();
    }

    @Test
    public void bottomNavigationShowsTheThemeDialogAndRunsTheUpdateCheck() {
        MainApp home = start();
        BottomNavigationView navigation = home.findViewById(R.id.bottom_navigation);
        // The starting selection must be the invisible item with no dialog yet, so setup alone
        // opens no dialog.
        assertEquals(R.id.invisible, navigation.getSelectedItemId());
        assertNull(ShadowDialog.getLatestDialog());

        navigation.setSelectedItemId(R.id.theme);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.togglebutton1));

        // Wifi is marked connected before update is chosen; this path must open a different update
        // page than the info dialog's button.
        network(ConnectivityManager.TYPE_WIFI, true);
        navigation.setSelectedItemId(R.id.update);
        assertEquals("Checking for updates", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://appupdates.example/v150", url(started));
    }

    @Test
    public void updateCheckRunsOnWifiWithoutAMobileRadioAndShowsTheDialogOffline() {
        MainApp home = start();
        BottomNavigationView navigation = home.findViewById(R.id.bottom_navigation);
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        network(ConnectivityManager.TYPE_WIFI, true);
        // Setting mobile's NetworkInfo to null checks that the update path copes when no mobile
        // network is reported at all.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        navigation.setSelectedItemId(R.id.update);
        assertEquals("Checking for updates", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        network(ConnectivityManager.TYPE_WIFI, false);
        // Theme is chosen between the two update selections, so update is newly selected each time
        // rather than chosen while already selected.
        navigation.setSelectedItemId(R.id.theme);
        navigation.setSelectedItemId(R.id.update);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNoConnectionDialog();

        offline();
        // With both radios down, the outcome must match the wifi-only-down case.
        navigation.setSelectedItemId(R.id.theme);
        navigation.setSelectedItemId(R.id.update);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNoConnectionDialog();
    }

    @Test
    public void homescreenButtonOpensTheShortcutPage() {
        MainApp home = start();
        home.findViewById(R.id.homescreen).performClick();
        // homescreen must open the pinterest activity; this test sets no network state.
        assertEquals(pinterest.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheApp() {
        MainApp home = start();
        // onKeyDown must consume back and leave the activity finishing, so back closes the app
        // instead of going anywhere else.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(home.isFinishing());
    }

    @Test
    public void bannerAdLoadsPausesResumesAndIsDestroyedWithTheActivity() {
        // setup() runs create, start and resume; the pause, resume and destroy below must reach
        // the banner AdView, read through its request, paused and destroyed fields.
        ActivityController<MainApp> controller = Robolectric.buildActivity(MainApp.class).setup();
        AdView banner = controller.get().findViewById(R.id.adView);
        assertNotNull(banner.request);
        controller.pause();
        assertTrue(banner.paused);
        controller.resume();
        assertFalse(banner.paused);
        // The full pause, stop and destroy sequence runs before the destroyed flag is checked.
        controller.pause().stop().destroy();
        assertTrue(banner.destroyed);
    }

    @Test
    public void recordAudioIsRequestedOnlyWhenMissing() {
        Activity home = Robolectric.buildActivity(MainApp.class).setup().get();
        // Without RECORD_AUDIO granted, the first start must request it under request code 101.
        assertEquals(101, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        // Once the permission is granted, a fresh start must request nothing, so the request
        // depends on the permission being missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }
}
