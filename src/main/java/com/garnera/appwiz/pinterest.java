/*
 * Shows a screen of buttons, each of which asks the launcher to pin a home-screen shortcut to one
 * of this app's activities, and loads a banner ad when the activity is created. Every handler is
 * public, returns void and takes a View, the signature a layout's onClick attribute needs, and
 * none of them reads that View. Each handler builds its own shortcut with a distinct id, label and
 * drawable and an explicit intent for one activity class, so the handlers share no state. The only
 * field is the ad view, set in onCreate.
 */
package com.garnera.appwiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Every handler below follows one pattern. When isRequestPinShortcutSupported returns true it
 * builds a ShortcutInfoCompat and passes it to requestPinShortcut; otherwise it shows a long toast.
 */
public class pinterest extends AppCompatActivity {

    /**
     * Assigned in onCreate after setContentView, and null before that runs.
     */
    public AdView adView;


    public void facebookbtn(View view)
    {
        // Returns false when the current launcher cannot take pin requests. Such a device goes to
        // the toast branch instead of a request that could not be shown.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())){

            // The id keys the shortcut within this app. Each handler here passes a different
            // string, so no two buttons describe the same shortcut.
            ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(getApplicationContext(), "#1");
            // The intent names the activity class directly, so the shortcut opens that screen in
            // this app. ACTION_MAIN supplies the action that a shortcut intent must carry.
            builder.setIntents(new Intent[]{

                    new Intent(getApplicationContext(), facebook.class).setAction(Intent.ACTION_MAIN)

            });

            // The short label is the text the launcher shows under the pinned icon.
            builder.setShortLabel("Facebook");

            // The icon comes from an app drawable by resource id, so renaming or removing that
            // drawable breaks this line at compile time.
            builder.setIcon(IconCompat.createWithResource(getApplicationContext(), R.drawable.facebookicon));

            // With the literals assigned above, neither check in build() can fail. They only matter
            // if the label or intent lines are changed. An empty label or empty intent array would
            // throw from the click handler before requestPinShortcut runs.
            // The third argument is always null in these handlers.
            ShortcutManagerCompat.requestPinShortcut(getApplicationContext(),builder.build(),null);

                    } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();

        }
    }

    public void google(View view)
    {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())){

            // Ids follow no order across handlers (#1, #6, #5, #10 and so on), so a new handler
            // needs a string that none of the others uses.
            ShortcutInfoCompat.Builder builder2 = new ShortcutInfoCompat.Builder(getApplicationContext(), "#6");
            builder2.setIntents(new Intent[]{

                    new Intent(getApplicationContext(), google.class).setAction(Intent.ACTION_MAIN)

            });

            builder2.setShortLabel("Google");

            builder2.setIcon(IconCompat.createWithResource(getApplicationContext(), R.drawable.googleicon));

            // The call only asks the launcher; the user still confirms the pin in the launcher's
            // own dialog. With a null callback, this activity is never told whether the pin was
            // accepted.
            ShortcutManagerCompat.requestPinShortcut(getApplicationContext(),builder2.build(),null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();

        }
    }

    public void instagram(View view)
    {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())){
            // Same steps as the handlers above; only the id, target class, label and drawable
            // differ.
            ShortcutInfoCompat.Builder builder3 = new ShortcutInfoCompat.Builder(getApplicationContext(), "#5");
            builder3.setIntents(new Intent[]{

                    new Intent(getApplicationContext(), instagram.class).setAction(Intent.ACTION_MAIN)

            });

            builder3.setShortLabel("Instagram");

            builder3.setIcon(IconCompat.createWithResource(getApplicationContext(), R.drawable.insta2ndicon));

            ShortcutManagerCompat.requestPinShortcut(getApplicationContext(),builder3.build(),null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();

        }
    }

    public void tiktok(View view)
    {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())){
            // The id is the string "#10", compared as text, so it is distinct from "#1" even
            // though it starts with the same characters.
            ShortcutInfoCompat.Builder builder4 = new ShortcutInfoCompat.Builder(getApplicationContext(), "#10");
            builder4.setIntents(new Intent[]{

                    new Intent(getApplicationContext(), tiktok.class).setAction(Intent.ACTION_MAIN)

            });

            builder4.setShortLabel("Tiktok");

            builder4.setIcon(IconCompat.createWithResource(getApplicationContext(), R.drawable.tiktokicon));

            ShortcutManagerCompat.requestPinShortcut(getApplicationContext(),builder4.build(),null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();

        }
    }


        public void snapchat(View view)
    {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())){

            // The target activity and drawable are the only ties between this button and its
            // shortcut; the id string "#4" is not reused by any other handler.
            ShortcutInfoCompat.Builder builder5 = new ShortcutInfoCompat.Builder(getApplicationContext(), "#4");
            builder5.setIntents(new Intent[]{

                    new Intent(getApplicationContext(), snapchat.class).setAction(Intent.ACTION_MAIN)

            });

            builder5.setShortLabel("Maps");

            builder5.setIcon(IconCompat.createWithResource(getApplicationContext(), R.drawable.snapchat));

            ShortcutManagerCompat.requestPinShortcut(getApplicationContext(),builder5.build(),null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();

        }
    }

    public void twitter(View view)
    {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())){

            // The local name builder3 is also used in instagram. Both are locals in separate
            // methods, so they do not clash, and the id #9 keeps this shortcut separate.
            ShortcutInfoCompat.Builder builder3 = new ShortcutInfoCompat.Builder(getApplicationContext(), "#9");
            builder3.setIntents(new Intent[]{

                    new Intent(getApplicationContext(), twitter.class).setAction(Intent.ACTION_MAIN)

            });

            builder3.setShortLabel("Twitter");

            builder3.setIcon(IconCompat.createWithResource(getApplicationContext(), R.drawable.twittericon));

            ShortcutManagerCompat.requestPinShortcut(getApplicationContext(),builder3.build(),null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();        }
    }


    public void messanger(View view) {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())) {

            ShortcutInfoCompat.Builder builder8 = new ShortcutInfoCompat.Builder(getApplicationContext(), "#8");
            builder8.setIntents(new Intent[]{

                    new Intent(getApplicationContext(), massenger.class).setAction(Intent.ACTION_MAIN)

            });

            builder8.setShortLabel("Messenger");

            builder8.setIcon(IconCompat.createWithResource(getApplicationContext(), R.drawable.facebookmessage));

            // The shortcut calls use the application context, which outlives this activity; only
            // the toast uses the activity itself.
            ShortcutManagerCompat.requestPinShortcut(getApplicationContext(), builder8.build(), null);

        } else {
// Not supported on this device
            Toast.makeText(this, " not supported in your device", Toast.LENGTH_LONG).show();
        }
    }

    public void telegram(View view)
    {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())){

            // The builder is created anew on every tap, so tapping twice sends two separate
            // requests for the same id #7.
            ShortcutInfoCompat.Builder builder7 = new ShortcutInfoCompat.Builder(getApplicationContext(), "#7");
            builder7.setIntents(new Intent[]{

                    new Intent(getApplicationContext(), telegram.class).setAction(Intent.ACTION_MAIN)

            });

            builder7.setShortLabel("Telegram");

            builder7.setIcon(IconCompat.createWithResource(getApplicationContext(), R.drawable.telegramicon));

            ShortcutManagerCompat.requestPinShortcut(getApplicationContext(),builder7.build(),null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();        }
    }

    public void spotify(View view)
    {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())){

            // As in every handler, build() runs inside the supported branch, so an unsupported
            // device never constructs the shortcut.
            ShortcutInfoCompat.Builder builder11 = new ShortcutInfoCompat.Builder(getApplicationContext(), "#11");
            builder11.setIntents(new Intent[]{

                    new Intent(getApplicationContext(), spotify.class).setAction(Intent.ACTION_MAIN)

            });

            builder11.setShortLabel("Spotify");

            builder11.setIcon(IconCompat.createWithResource(getApplicationContext(), R.drawable.soundcloud));

            ShortcutManagerCompat.requestPinShortcut(getApplicationContext(),builder11.build(),null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();        }
    }

    public void twitch(View view)
    {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())){

            // The id is #3, while the twitch class and label are unique to this handler.
            ShortcutInfoCompat.Builder builder9 = new ShortcutInfoCompat.Builder(getApplicationContext(), "#3");
            builder9.setIntents(new Intent[]{

                    new Intent(getApplicationContext(), twitch.class).setAction(Intent.ACTION_MAIN)

            });

            builder9.setShortLabel("Twitch");

            builder9.setIcon(IconCompat.createWithResource(getApplicationContext(), R.drawable.twitchicon));

            ShortcutManagerCompat.requestPinShortcut(getApplicationContext(),builder9.build(),null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device ",Toast.LENGTH_LONG).show();
        }
    }

    public void youtube(View view)
    {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())){

            // If the launcher declines or the user cancels, this method never learns of it,
            // because the click returns right after the request call.
            ShortcutInfoCompat.Builder builder10 = new ShortcutInfoCompat.Builder(getApplicationContext(), "#2");
            builder10.setIntents(new Intent[]{

                    new Intent(getApplicationContext(), youtube.class).setAction(Intent.ACTION_MAIN)

            });

            builder10.setShortLabel("Youtube");

            builder10.setIcon(IconCompat.createWithResource(getApplicationContext(), R.drawable.youtubeicon));

            ShortcutManagerCompat.requestPinShortcut(getApplicationContext(),builder10.build(),null);

        } else {
// Not supported on this device
            Toast.makeText(this,"not supported in your device",Toast.LENGTH_LONG).show();
        }

    }

    public void netflix(View view)
    {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())){

            // Ids jump from #12 to #20 here; they only have to be unique strings, not consecutive.
            ShortcutInfoCompat.Builder buildernetflix = new ShortcutInfoCompat.Builder(getApplicationContext(), "#20");
            buildernetflix.setIntents(new Intent[]{

                    new Intent(getApplicationContext(), netflix.class).setAction(Intent.ACTION_MAIN)

            });

            buildernetflix.setShortLabel("FootBall");

            buildernetflix.setIcon(IconCompat.createWithResource(getApplicationContext(), R.drawable.netflix));

            ShortcutManagerCompat.requestPinShortcut(getApplicationContext(),buildernetflix.build(),null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();
        }
    }

    public void linkedin(View view)
    {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())){

            // Uses #21, the id next to netflix's #20, and the same null third argument.
            ShortcutInfoCompat.Builder builder21 = new ShortcutInfoCompat.Builder(getApplicationContext(), "#21");
            builder21.setIntents(new Intent[]{

                    new Intent(getApplicationContext(), linkedin.class).setAction(Intent.ACTION_MAIN)

            });

            builder21.setShortLabel("Linkedin");

            builder21.setIcon(IconCompat.createWithResource(getApplicationContext(), R.drawable.linkedin));

            ShortcutManagerCompat.requestPinShortcut(getApplicationContext(),builder21.build(),null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();
        }
    }

    public void soundcloud(View view)
    {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())){

            // #30 is the highest id in use. Adding a handler with a higher number needs no change
            // elsewhere, because the ids are only compared for equality.
            ShortcutInfoCompat.Builder builderSoundC = new ShortcutInfoCompat.Builder(getApplicationContext(), "#30");
            builderSoundC.setIntents(new Intent[]{

                    new Intent(getApplicationContext(), soundcloud.class).setAction(Intent.ACTION_MAIN)

            });

            builderSoundC.setShortLabel("SoundCloud");

            builderSoundC.setIcon(IconCompat.createWithResource(getApplicationContext(), R.drawable.soundcloud2));

            ShortcutManagerCompat.requestPinShortcut(getApplicationContext(),builderSoundC.build(),null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();
        }
    }

    public void translation(View view)
    {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())){

            // Same pattern, with the id #12 and the translation activity as target.
            ShortcutInfoCompat.Builder builderTrans = new ShortcutInfoCompat.Builder(getApplicationContext(), "#12");
            builderTrans.setIntents(new Intent[]{

                    new Intent(getApplicationContext(), translation.class).setAction(Intent.ACTION_MAIN)

            });

            builderTrans.setShortLabel("Translate");

            builderTrans.setIcon(IconCompat.createWithResource(getApplicationContext(), R.drawable.gtranslationicon));

            ShortcutManagerCompat.requestPinShortcut(getApplicationContext(),builderTrans.build(),null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, otherwise adView comes back null and loadAd
        // throws.
        setContentView(R.layout.activity_pinterest);


//Banner Ads

        MobileAds.initialize(this);
        // MobileAds.initialize is given no completion listener, and the request below is sent
        // straight away without waiting for it.
        adView = findViewById(R.id.adView);
        AdRequest.Builder adrequestBuilder = new AdRequest.Builder();
        // Built from a fresh AdRequest.Builder with nothing set on it.
        AdRequest adRequest = adrequestBuilder.build();
        // A new banner request is sent each time onCreate runs.
        adView.loadAd(adRequest);
    }


}
