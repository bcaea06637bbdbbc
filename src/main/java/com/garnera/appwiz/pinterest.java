package com.garnera.appwiz;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.graphics.drawable.IconCompat;

import b.b.c.j;
import b.i.c.b.a_2;
import b.i.c.b.b_2;

import c.c.b.b.a.e_2;

import com.google.android.gms.ads.AdView;

/**
 * Every handler below follows one pattern. When b_2.a returns true it fills an a_2 and passes it
 * to b_2.b; otherwise it shows a long toast.
 */
public class pinterest extends j {

    public AdView adView;


    /**
     * The View argument is unused; it only gives the method a click-handler signature.
     */
    public void facebookbtn(View view)
    {
        // Checked on every tap, so the result is never cached between clicks.
        if (b_2.a(getApplicationContext())){

            a_2 builder = new a_2();
            builder.a = getApplicationContext();
            // Each handler sets a different value here, from #1 to #30. Keep new values distinct
            // from the existing ones.
            builder.b = "#1";
            // Exactly one explicit intent to an activity of this app, with ACTION_MAIN set on it.
            builder.c=(new Intent[]{

                    new Intent(getApplicationContext(), facebook.class).setAction(Intent.ACTION_MAIN)

            });

            builder.d="Facebook";

            // The icon comes from a drawable resource of this app.
            builder.e= IconCompat.createWithResource(getApplicationContext(), R.drawable.facebookicon);

            // With the literals assigned above, neither throw can be reached. They only matter if
            // the label or intent lines are changed. An empty label or empty intent array would
            // throw from the click handler before b_2.b runs.
            if (TextUtils.isEmpty(builder.d)) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }
            if (builder.c == null || builder.c.length == 0) {
                throw new IllegalArgumentException("Shortcut must have an intent");
            }
            // The third argument is always null in these handlers.
            b_2.b(getApplicationContext(),builder,null);

                    } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Same steps as facebookbtn with value #6.
     */
    public void google(View view)
    {
        if (b_2.a(getApplicationContext())){

            a_2 builder2 = new a_2();
            builder2.a = getApplicationContext();
            builder2.b = "#6";
            builder2.c=(new Intent[]{

                    new Intent(getApplicationContext(), google.class).setAction(Intent.ACTION_MAIN)

            });

            builder2.d="Google";

            builder2.e= IconCompat.createWithResource(getApplicationContext(), R.drawable.googleicon);

            if (TextUtils.isEmpty(builder2.d)) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }
            if (builder2.c == null || builder2.c.length == 0) {
                throw new IllegalArgumentException("Shortcut must have an intent");
            }
            b_2.b(getApplicationContext(),builder2,null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Same steps as facebookbtn with value #5.
     */
    public void instagram(View view)
    {
        if (b_2.a(getApplicationContext())){
        a_2 builder3 = new a_2();
            builder3.a = getApplicationContext();
            builder3.b = "#5";
            builder3.c=(new Intent[]{

                    new Intent(getApplicationContext(), instagram.class).setAction(Intent.ACTION_MAIN)

            });

            builder3.d="Instagram";

            builder3.e= IconCompat.createWithResource(getApplicationContext(), R.drawable.insta2ndicon);

            if (TextUtils.isEmpty(builder3.d)) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }
            if (builder3.c == null || builder3.c.length == 0) {
                throw new IllegalArgumentException("Shortcut must have an intent");
            }
            b_2.b(getApplicationContext(),builder3,null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Same steps as facebookbtn with value #10.
     */
    public void tiktok(View view)
    {
        if (b_2.a(getApplicationContext())){
            a_2 builder4 = new a_2();
            builder4.a = getApplicationContext();
            builder4.b = "#10";
            builder4.c=(new Intent[]{

                    new Intent(getApplicationContext(), tiktok.class).setAction(Intent.ACTION_MAIN)

            });

            builder4.d="Tiktok";

            builder4.e= IconCompat.createWithResource(getApplicationContext(), R.drawable.tiktokicon);

            if (TextUtils.isEmpty(builder4.d)) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }
            if (builder4.c == null || builder4.c.length == 0) {
                throw new IllegalArgumentException("Shortcut must have an intent");
            }
            b_2.b(getApplicationContext(),builder4,null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();

        }
    }


        /**
         * Same steps as facebookbtn with value #4.
         */
        public void snapchat(View view)
    {
        if (b_2.a(getApplicationContext())){

            a_2 builder5 = new a_2();
            builder5.a = getApplicationContext();
            builder5.b = "#4";
            builder5.c=(new Intent[]{

                    new Intent(getApplicationContext(), snapchat.class).setAction(Intent.ACTION_MAIN)

            });

            builder5.d="Maps";

            builder5.e= IconCompat.createWithResource(getApplicationContext(), R.drawable.snapchat);

            if (TextUtils.isEmpty(builder5.d)) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }
            if (builder5.c == null || builder5.c.length == 0) {
                throw new IllegalArgumentException("Shortcut must have an intent");
            }
            b_2.b(getApplicationContext(),builder5,null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Same steps as facebookbtn with value #9.
     */
    public void twitter(View view)
    {
        if (b_2.a(getApplicationContext())){

            a_2 builder3 = new a_2();
            builder3.a = getApplicationContext();
            builder3.b = "#9";
            builder3.c=(new Intent[]{

                    new Intent(getApplicationContext(), twitter.class).setAction(Intent.ACTION_MAIN)

            });

            builder3.d="Twitter";

            builder3.e= IconCompat.createWithResource(getApplicationContext(), R.drawable.twittericon);

            if (TextUtils.isEmpty(builder3.d)) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }
            if (builder3.c == null || builder3.c.length == 0) {
                throw new IllegalArgumentException("Shortcut must have an intent");
            }
            b_2.b(getApplicationContext(),builder3,null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();        }
    }


    /**
     * Same steps as facebookbtn with value #8.
     */
    public void messanger(View view) {
        if (b_2.a(getApplicationContext())) {

            a_2 builder8 = new a_2();
            builder8.a = getApplicationContext();
            builder8.b = "#8";
            builder8.c = (new Intent[]{

                    new Intent(getApplicationContext(), massenger.class).setAction(Intent.ACTION_MAIN)

            });

            builder8.d = "Messenger";

            builder8.e = IconCompat.createWithResource(getApplicationContext(), R.drawable.facebookmessage);

            if (TextUtils.isEmpty(builder8.d)) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }
            if (builder8.c == null || builder8.c.length == 0) {
                throw new IllegalArgumentException("Shortcut must have an intent");
            }
            b_2.b(getApplicationContext(), builder8, null);

        } else {
// Not supported on this device
            Toast.makeText(this, " not supported in your device", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same steps as facebookbtn with value #7.
     */
    public void telegram(View view)
    {
        if (b_2.a(getApplicationContext())){

            a_2 builder7 = new a_2();
            builder7.a = getApplicationContext();
            builder7.b = "#7";
            builder7.c=(new Intent[]{

                    new Intent(getApplicationContext(), telegram.class).setAction(Intent.ACTION_MAIN)

            });

            builder7.d="Telegram";

            builder7.e= IconCompat.createWithResource(getApplicationContext(), R.drawable.telegramicon);

            if (TextUtils.isEmpty(builder7.d)) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }
            if (builder7.c == null || builder7.c.length == 0) {
                throw new IllegalArgumentException("Shortcut must have an intent");
            }
            b_2.b(getApplicationContext(),builder7,null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();        }
    }

    /**
     * Same steps as facebookbtn with value #11.
     */
    public void spotify(View view)
    {
        if (b_2.a(getApplicationContext())){

            a_2 builder11 = new a_2();
            builder11.a = getApplicationContext();
            builder11.b = "#11";
            builder11.c=(new Intent[]{

                    new Intent(getApplicationContext(), spotify.class).setAction(Intent.ACTION_MAIN)

            });

            builder11.d="Spotify";

            builder11.e= IconCompat.createWithResource(getApplicationContext(), R.drawable.soundcloud);

            if (TextUtils.isEmpty(builder11.d)) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }
            if (builder11.c == null || builder11.c.length == 0) {
                throw new IllegalArgumentException("Shortcut must have an intent");
            }
            b_2.b(getApplicationContext(),builder11,null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();        }
    }

    /**
     * Same steps as facebookbtn with value #3.
     */
    public void twitch(View view)
    {
        if (b_2.a(getApplicationContext())){

            a_2 builder9 = new a_2();
            builder9.a = getApplicationContext();
            builder9.b = "#3";
            builder9.c=(new Intent[]{

                    new Intent(getApplicationContext(), twitch.class).setAction(Intent.ACTION_MAIN)

            });

            builder9.d="Twitch";

            builder9.e= IconCompat.createWithResource(getApplicationContext(), R.drawable.twitchicon);

            if (TextUtils.isEmpty(builder9.d)) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }
            if (builder9.c == null || builder9.c.length == 0) {
                throw new IllegalArgumentException("Shortcut must have an intent");
            }
            b_2.b(getApplicationContext(),builder9,null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device ",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same steps as facebookbtn with value #2.
     */
    public void youtube(View view)
    {
        if (b_2.a(getApplicationContext())){

            a_2 builder10 = new a_2();
            builder10.a = getApplicationContext();
            builder10.b = "#2";
            builder10.c=(new Intent[]{

                    new Intent(getApplicationContext(), youtube.class).setAction(Intent.ACTION_MAIN)

            });

            builder10.d="Youtube";

            builder10.e= IconCompat.createWithResource(getApplicationContext(), R.drawable.youtubeicon);

            if (TextUtils.isEmpty(builder10.d)) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }
            if (builder10.c == null || builder10.c.length == 0) {
                throw new IllegalArgumentException("Shortcut must have an intent");
            }
            b_2.b(getApplicationContext(),builder10,null);

        } else {
// Not supported on this device
            Toast.makeText(this,"not supported in your device",Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Same steps as facebookbtn with value #20.
     */
    public void netflix(View view)
    {
        if (b_2.a(getApplicationContext())){

            a_2 buildernetflix = new a_2();
            buildernetflix.a = getApplicationContext();
            buildernetflix.b = "#20";
            buildernetflix.c=(new Intent[]{

                    new Intent(getApplicationContext(), netflix.class).setAction(Intent.ACTION_MAIN)

            });

            buildernetflix.d="FootBall";

            buildernetflix.e= IconCompat.createWithResource(getApplicationContext(), R.drawable.netflix);

            if (TextUtils.isEmpty(buildernetflix.d)) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }
            if (buildernetflix.c == null || buildernetflix.c.length == 0) {
                throw new IllegalArgumentException("Shortcut must have an intent");
            }
            b_2.b(getApplicationContext(),buildernetflix,null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same steps as facebookbtn with value #21.
     */
    public void linkedin(View view)
    {
        if (b_2.a(getApplicationContext())){

            a_2 builder21 = new a_2();
            builder21.a = getApplicationContext();
            builder21.b = "#21";
            builder21.c=(new Intent[]{

                    new Intent(getApplicationContext(), linkedin.class).setAction(Intent.ACTION_MAIN)

            });

            builder21.d="Linkedin";

            builder21.e= IconCompat.createWithResource(getApplicationContext(), R.drawable.linkedin);

            if (TextUtils.isEmpty(builder21.d)) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }
            if (builder21.c == null || builder21.c.length == 0) {
                throw new IllegalArgumentException("Shortcut must have an intent");
            }
            b_2.b(getApplicationContext(),builder21,null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same steps as facebookbtn with value #30.
     */
    public void soundcloud(View view)
    {
        if (b_2.a(getApplicationContext())){

            a_2 builderSoundC = new a_2();
            builderSoundC.a = getApplicationContext();
            builderSoundC.b = "#30";
            builderSoundC.c=(new Intent[]{

                    new Intent(getApplicationContext(), soundcloud.class).setAction(Intent.ACTION_MAIN)

            });

            builderSoundC.d="SoundCloud";

            builderSoundC.e= IconCompat.createWithResource(getApplicationContext(), R.drawable.soundcloud2);

            if (TextUtils.isEmpty(builderSoundC.d)) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }
            if (builderSoundC.c == null || builderSoundC.c.length == 0) {
                throw new IllegalArgumentException("Shortcut must have an intent");
            }
            b_2.b(getApplicationContext(),builderSoundC,null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same steps as facebookbtn with value #12.
     */
    public void translation(View view)
    {
        if (b_2.a(getApplicationContext())){

            a_2 builderTrans = new a_2();
            builderTrans.a = getApplicationContext();
            builderTrans.b = "#12";
            builderTrans.c=(new Intent[]{

                    new Intent(getApplicationContext(), translation.class).setAction(Intent.ACTION_MAIN)

            });

            builderTrans.d="Translate";

            builderTrans.e= IconCompat.createWithResource(getApplicationContext(), R.drawable.gtranslationicon);

            if (TextUtils.isEmpty(builderTrans.d)) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }
            if (builderTrans.c == null || builderTrans.c.length == 0) {
                throw new IllegalArgumentException("Shortcut must have an intent");
            }
            b_2.b(getApplicationContext(),builderTrans,null);

        } else {
// Not supported on this device
            Toast.makeText(this," not supported in your device",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before findViewById, otherwise adView would be null and the call on it would
        // fail.
        setContentView(R.layout.activity_pinterest);


//Banner Ads

        b.t.a_2.t(this);
        adView = findViewById(R.id.adView);
        e_2.a_2 adrequestBuilder = new e_2.a_2();
        // Built from a fresh e_2.a_2 with nothing set on it.
        e_2 adRequest = new e_2(adrequestBuilder);
        // Issued once per onCreate, so each new creation of this screen requests again.
        adView.a(adRequest);
    }


}
