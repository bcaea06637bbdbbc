/*
 * Sets up the main screen and hands each tap to the right place. onCreate inflates the layout and
 * builds one theme dialog shared with NavigationListener. It hides the secondary floating buttons,
 * starts the banner ad, asks for RECORD_AUDIO and paints the views in one of two colour palettes
 * chosen by the stored "tgpref" flag. The dialog's toggle repaints those same views and writes the
 * flag back, so the flag, the toggle's checked state and the colours stay in step. Each card-tap
 * method tints its card, tests for a Wi-Fi or mobile connection, then starts an activity or shows
 * a no-connection alert, and the lifecycle overrides forward pause, resume and destroy to the
 * banner.
 */
package com.garnera.appwiz;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The public methods below that take a single View and return void have the shape an
 * android:onClick attribute in a layout requires; this class's own code never calls any of them,
 * and only the toggle, expandbtn, themeButton, homeScreenButton and the info dialog's button get
 * listeners set in code.
 */
public class MainApp extends AppCompatActivity {
    /**
     * Always visible; each of its taps reads expanded to decide whether to show or hide the five
     * secondary buttons, then flips that field.
     */
    public FloatingActionButton expandbtn;
    /**
     * Each of these starts GONE in onCreate, and after that only the expandbtn listener changes
     * their visibility, through the floating button's show() and hide() calls.
     */
    public FloatingActionButton bottomButton, topButton, backButton, themeButton, homeScreenButton;
    /**
     * The card with id view; onCreate hides it, and the palettes colour it cardtheme2 under the
     * second palette but plain theme1 under the first.
     */
    public CardView mainCard;
    /**
     * The single banner whose pause, resume and destroy calls follow this activity's lifecycle;
     * every one of those overrides checks it for null before use.
     */
    public AdView mAdView;
    /**
     * A boxed Boolean, so the listener's !expanded unboxes it and would throw if it were still
     * null; onCreate assigns FALSE before the expandbtn listener is registered, which rules that
     * out.
     */
    public Boolean expanded;

    public void theme(View view) {}


    /**
     * Every findViewById below follows setContentView, because before it the activity has no view
     * hierarchy and the lookups would return null. MobileAds.initialize also runs before the first
     * loadAd.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After this the activity-level lookups work, but views of the apptheme layout are not in
        // this hierarchy and must be found through dialogView.
        setContentView(R.layout.activity_main_app);
        // Declared final so the toggle's anonymous listener can capture it and repaint the root
        // background on a later tap.
        final View screen = findViewById(R.id.screen);
        // Passing the content frame as parent with attachToRoot false lets the inflater apply the
        // dialog layout's root layout parameters without adding the view to the activity.
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.apptheme, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(MainApp.this);
        builder.setView(dialogView);
        // Created once and shared: themeButton shows this instance and NavigationListener receives
        // the same one. Both paths therefore open one dialog, whose toggle keeps its state between
        // openings.
        final AlertDialog mdialog = builder.create();
        // It lives in the dialog's view, so it is found through dialogView; findViewById on the
        // activity would not reach it.
        final ToggleButton toggle = dialogView.findViewById(R.id.togglebutton1);
        expandbtn = (FloatingActionButton) findViewById(R.id.add_fab);
        bottomButton = (FloatingActionButton) findViewById(R.id.bottombtn);
        topButton = (FloatingActionButton) findViewById(R.id.topbtn);
        backButton = (FloatingActionButton) findViewById(R.id.backbtn);
        themeButton = (FloatingActionButton) findViewById(R.id.themebtn);
        homeScreenButton = (FloatingActionButton) findViewById(R.id.homescreen);
        mainCard = (CardView) findViewById(R.id.view);

        // All five secondary buttons start hidden, matching expanded set to FALSE below, so the
        // first expandbtn tap is the one that shows them.
        bottomButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        topButton.setVisibility(View.GONE);
        homeScreenButton.setVisibility(View.GONE);
        themeButton.setVisibility(View.GONE);
        mainCard.setVisibility(View.GONE);

        expandbtn.setVisibility(View.VISIBLE);
        // Matches the GONE state just set. If the two disagreed, the first tap would call hide()
        // on buttons that are already hidden, and only the second tap would show them.
        expanded = Boolean.FALSE;

        BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        // The invisible item is selected before a listener exists, so this starting selection runs
        // no handler.
        bottomNavigationView.setSelectedItemId(R.id.invisible);
        // Hands over this activity and the shared theme dialog; the listener shows that dialog
        // when the theme item is chosen.
        bottomNavigationView.setOnNavigationItemSelectedListener(new NavigationListener(this,mdialog));
        // Initialises the ads library before the first ad request below is made.
        MobileAds.initialize(this);

        mAdView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd fetches asynchronously and returns at once; the banner fills in whenever the
        // request completes.
        mAdView.loadAd(adRequest);

        // Asks only when RECORD_AUDIO is not already granted. The system prompt appears
        // asynchronously, and onCreate carries on without waiting for the answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // 101 is the request code the permission-result callback will receive for this
            // request.
            ActivityCompat.requestPermissions( this, new String[]{Manifest.permission.RECORD_AUDIO}, 101);
        }
        // getPreferences opens a file private to this activity, so "tgpref" stored here is not
        // visible through another activity's getPreferences.
        SharedPreferences ss= getPreferences(MODE_PRIVATE);
        // A missing key reads as false, so a first launch takes the theme1 branch. Example: after
        // a user checked the toggle and restarted the app, this reads true, and the screen opens
        // with backtheme2, theme2 cards, navi2 navigation and a checked toggle.
        if (ss.getBoolean("tgpref", false)) {
            // This branch has to cover the same views as the listener's checked branch, or a
            // restart would look different from a live switch.
            screen.setBackgroundColor(getResources().getColor(R.color.backtheme2 ));
            toggle.setBackgroundColor(getResources().getColor(R.color.backtheme2));
            ((CardView) findViewById(R.id.cardView1)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
            ((CardView) findViewById(R.id.cardView2)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
            ((CardView) findViewById(R.id.cardView3)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
            ((CardView) findViewById(R.id.cardView4)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
            ((CardView) findViewById(R.id.cardView5)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
            ((CardView) findViewById(R.id.cardView6)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
            ((CardView) findViewById(R.id.cardView7)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
            ((CardView) findViewById(R.id.cardView8)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
            ((CardView) findViewById(R.id.cardView10)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
            ((CardView) findViewById(R.id.cardView11)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
            ((CardView) findViewById(R.id.cardView12)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
            ((CardView) findViewById(R.id.cardView13)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
            ((CardView) findViewById(R.id.cardView14)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
            ((CardView) findViewById(R.id.cardView15)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
            ((CardView) findViewById(R.id.cardView16)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
            ((CardView) findViewById(R.id.view)).setCardBackgroundColor(getResources().getColor(R.color.cardtheme2));
            ((CardView) findViewById(R.id.cardView20)).setCardBackgroundColor(getResources().getColor(R.color.cardtheme2));
            bottomNavigationView.setBackgroundColor(getResources().getColor(R.color.navi2));
            // Window.setNavigationBarColor and setStatusBarColor exist only from API 21, so on
            // older devices the system bars keep their default colours under either palette.
            if(Build.VERSION.SDK_INT >= 21) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.navitheme2));
                getWindow().setStatusBarColor(getResources().getColor(R.color.navitheme2));
            }
            // Brings the toggle into line with the stored flag. setChecked changes the state
            // without running the click listener, which is only attached further down anyway.
            toggle.setChecked(true);


        }
        else { screen.setBackgroundColor(getResources().getColor(R.color.backtheme1 ));
            // Same set of views as the other branch. Here, though, the view card and cardView20
            // take theme1 like every other card, instead of a card colour of their own.
            toggle.setBackgroundColor(getResources().getColor(R.color.backtheme1));
            // Navigation uses navi here against navi2 under the second palette; the listener's
            // unchecked branch sets the same value.
            bottomNavigationView.setBackgroundColor(getResources().getColor(R.color.navi));
            ((CardView) findViewById(R.id.cardView1)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
            ((CardView) findViewById(R.id.cardView2)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
            ((CardView) findViewById(R.id.cardView3)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
            ((CardView) findViewById(R.id.cardView4)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
            ((CardView) findViewById(R.id.cardView5)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
            ((CardView) findViewById(R.id.cardView6)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
            ((CardView) findViewById(R.id.cardView7)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
            ((CardView) findViewById(R.id.cardView8)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
            ((CardView) findViewById(R.id.cardView10)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
            ((CardView) findViewById(R.id.cardView11)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
            ((CardView) findViewById(R.id.cardView12)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
            ((CardView) findViewById(R.id.cardView13)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
            ((CardView) findViewById(R.id.cardView14)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
            ((CardView) findViewById(R.id.cardView15)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
            ((CardView) findViewById(R.id.cardView16)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
            ((CardView) findViewById(R.id.cardView20)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
            ((CardView) findViewById(R.id.view)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
            if(Build.VERSION.SDK_INT >= 21) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.navitheme1));
                getWindow().setStatusBarColor(getResources().getColor(R.color.navitheme1));
            }
            // Leaves the toggle unchecked, so its next tap turns it on and selects the second
            // palette.
            toggle.setChecked(false);
        }

        // Repaints with the same four colour blocks as the startup branches and then persists the
        // choice. A view added to one of those four blocks has to be added to the other three, or
        // startup and a live switch will disagree on its colour.
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor;
                // A ToggleButton flips its checked state before calling the click listener, so
                // isChecked here already gives the new state. Tapping an unchecked toggle arrives
                // with true and paints the second palette.
                if (toggle.isChecked() ) {
                    screen.setBackgroundColor(getResources().getColor(R.color.backtheme2 ));
                    toggle.setBackgroundColor(getResources().getColor(R.color.backtheme2));
                    bottomNavigationView.setBackgroundColor(getResources().getColor(R.color.navi2));
                    ((CardView) findViewById(R.id.cardView1)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
                    ((CardView) findViewById(R.id.cardView2)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
                    ((CardView) findViewById(R.id.cardView3)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
                    ((CardView) findViewById(R.id.cardView4)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
                    ((CardView) findViewById(R.id.cardView5)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
                    ((CardView) findViewById(R.id.cardView6)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
                    ((CardView) findViewById(R.id.cardView7)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
                    ((CardView) findViewById(R.id.cardView8)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
                    ((CardView) findViewById(R.id.cardView10)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
                    ((CardView) findViewById(R.id.cardView11)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
                    ((CardView) findViewById(R.id.cardView12)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
                    ((CardView) findViewById(R.id.cardView13)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
                    ((CardView) findViewById(R.id.cardView14)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
                    ((CardView) findViewById(R.id.cardView15)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
                    ((CardView) findViewById(R.id.cardView16)).setCardBackgroundColor(getResources().getColor(R.color.theme2));
                    ((CardView) findViewById(R.id.view)).setCardBackgroundColor(getResources().getColor(R.color.cardtheme2));
                    ((CardView) findViewById(R.id.cardView20)).setCardBackgroundColor(getResources().getColor(R.color.cardtheme2));
                    // Same API 21 gate as in onCreate; below that level the tap repaints only the
                    // views, not the system bars.
                    if(Build.VERSION.SDK_INT >= 21) {
                        getWindow().setNavigationBarColor(getResources().getColor(R.color.navitheme2));
                        getWindow().setStatusBarColor(getResources().getColor(R.color.navitheme2));
                    }
                    // commit writes the change to disk before it returns, so the choice is stored
                    // by the time onClick ends, and the next onCreate reads it.
                    editor=ss.edit();
                    editor.putBoolean("tgpref", true);
                    editor.commit();
                }
                else {
                    screen.setBackgroundColor(getResources().getColor(R.color.backtheme1 ));
                    toggle.setBackgroundColor(getResources().getColor(R.color.backtheme1));
                    bottomNavigationView.setBackgroundColor(getResources().getColor(R.color.navi));
                    ((CardView) findViewById(R.id.cardView1)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
                    ((CardView) findViewById(R.id.cardView2)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
                    ((CardView) findViewById(R.id.cardView3)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
                    ((CardView) findViewById(R.id.cardView4)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
                    ((CardView) findViewById(R.id.cardView5)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
                    ((CardView) findViewById(R.id.cardView6)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
                    ((CardView) findViewById(R.id.cardView7)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
                    ((CardView) findViewById(R.id.cardView8)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
                    ((CardView) findViewById(R.id.cardView10)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
                    ((CardView) findViewById(R.id.cardView11)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
                    ((CardView) findViewById(R.id.cardView12)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
                    ((CardView) findViewById(R.id.cardView13)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
                    ((CardView) findViewById(R.id.cardView14)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
                    ((CardView) findViewById(R.id.cardView15)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
                    ((CardView) findViewById(R.id.cardView16)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
                    ((CardView) findViewById(R.id.cardView20)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
                    ((CardView) findViewById(R.id.view)).setCardBackgroundColor(getResources().getColor(R.color.theme1));
                    // Mirrors the checked branch with the theme1 and navitheme1 resources.
                    if(Build.VERSION.SDK_INT >= 21) {
                        getWindow().setNavigationBarColor(getResources().getColor(R.color.navitheme1));
                        getWindow().setStatusBarColor(getResources().getColor(R.color.navitheme1));
                    }
                    // Storing false makes the next onCreate take the theme1 branch and leave the
                    // toggle unchecked.
                    editor=ss.edit();
                    editor.putBoolean("tgpref", false);
                    editor.commit();
                }
            }
        });





        // Toggles the five secondary buttons between two states using show() and hide(), and flips
        // expanded to match.
        expandbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch follows the field, not the buttons' actual visibility. First tap:
                // expanded is false, so all five are shown and it becomes true. Second tap: true,
                // so all five are hidden and it returns to false.
                if (!expanded) {
                    bottomButton.show();
                    topButton.show();
                    backButton.show();
                    themeButton.show();
                    homeScreenButton.show();
                    homeScreenButton.show();
                    expanded = true;
                } else {
                    bottomButton.hide();
                    topButton.hide();
                    backButton.hide();
                    themeButton.hide();
                    homeScreenButton.hide();
                    expanded = false;
                }
            }
        });




        // Opens the shared theme dialog, the same instance that the bottom navigation's theme item
        // shows.
        themeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mdialog.show();

            }
        });
        // Starts its activity with no connectivity check, unlike the card-tap methods below.
        homeScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainApp.this, pinterest.class);
                startActivity(intent);
            }
        });



    }

    /**
     * Starts MainActivity with an address stored under the "URL" extra, picked by the clicked
     * view's id, but only while Wi-Fi or mobile data is connected. Otherwise it shows a
     * no-connection alert and starts nothing.
     */
    public void clickweb(View v){
        // It stays null when the id matches none of the three cases. Then no extra is added, and
        // MainActivity still starts, just without a "URL" extra.
        String url=null;
        Intent intent=new Intent(this,MainActivity.class);
        // Fetched on every call, so the test reflects the connection at the moment of the tap.
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        // getNetworkInfo returns null when the device has no network of that type, for example no
        // mobile radio, which is why both results are null-checked before isConnected.
        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetwork2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A network counts only once it is connected; one that is merely available or still
        // connecting leaves the flag false.
        boolean iswifi = activeNetwork != null && activeNetwork.isConnected();
        boolean ismobile = activeNetwork2 != null && activeNetwork2.isConnected();
        // Only Wi-Fi and mobile are tested, so a device online only through another transport such
        // as Ethernet takes the else branch. The single | gives the same result as || here,
        // because both operands are already-computed booleans.
        if (iswifi | ismobile) {
            // The three ids are the top and back floating buttons and the info layout's update
            // button; each case stores its address under the same "URL" key.
            switch (v.getId())
            {
                case R.id.topbtn:
                    url="https://studio.example/commingsoon";
                    intent.putExtra("URL",url);
                    break;
                case R.id.backbtn:
                    url="https://studio.example/contactus";
                    intent.putExtra("URL",url);
                    break;
                case R.id.chekupdate:
                    url="https://author-page.example/my-site";
                    intent.putExtra("URL",url);
                    break;
            }
            // Sits after the switch, so every online call starts MainActivity, whether or not the
            // id matched a case.
            startActivity(intent);

        }
        else {
            // Offline path: a title, a message and one button. The button's listener only logs,
            // and the alert dismisses itself after the positive button is pressed.
            AlertDialog.Builder builder = new AlertDialog.Builder(MainApp.this);
            builder.setMessage("Please check your internet connection");

            builder.setTitle("No Internet Connection.");
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("internet", "Ok btn pressed");
                }
            });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            // show() does not block; clickweb returns while the alert is still on screen.
            dialog.show();
        }

    }

    /**
     * Tints cardView1 with clickcolor, then starts the activity class named facebook when online,
     * or shows an alert with its own icon. The tint happens before the test, so it stays even
     * offline, until a palette is applied again by the theme toggle or the next onCreate.
     */
    public void facebookbtn(View v){
        ((CardView) findViewById(R.id.cardView1)).setCardBackgroundColor(getResources().getColor(R.color.clickcolor));

        // The same connectivity test as clickweb, repeated inline. Changing what counts as online
        // means changing every card-tap method, the info dialog's button and clickweb alike.
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetwork2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean iswifi = activeNetwork != null && activeNetwork.isConnected();
        boolean ismobile = activeNetwork2 != null && activeNetwork2.isConnected();
        // Example: Wi-Fi off and mobile data connected gives false | true, which is true, so the
        // activity starts; both off gives false and the alert appears.
        if (iswifi | ismobile) {
            // Started without extras; unlike clickweb, no address travels with the intent.
            Intent intent=new Intent(this,facebook.class);
            startActivity(intent);
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainApp.this);
            builder.setMessage("Please check your internet connection");

            builder.setTitle("No Internet Connection.");
            // The icon is the only thing that sets this alert apart from clickweb's; title,
            // message and button are the same text.
            builder.setIcon(R.drawable.facebookicon);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("internet", "Ok btn pressed");
                }
            });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            // Non-blocking; the method returns with the alert still showing and cardView1 already
            // tinted.
            dialog.show();
        }

    }
    /**
     * Card handler for cardView11, starting the activity class that shares this method's name.
     * Example: tap with only Wi-Fi connected; iswifi is true and ismobile false, so the activity
     * starts, and the card still shows clickcolor when the user comes back.
     */
    public void google(View v){
        ((CardView) findViewById(R.id.cardView11)).setCardBackgroundColor(getResources().getColor(R.color.clickcolor));

        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        // Both types are queried on each tap, even when the first is already connected.
        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetwork2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean iswifi = activeNetwork != null && activeNetwork.isConnected();
        boolean ismobile = activeNetwork2 != null && activeNetwork2.isConnected();
        if (iswifi | ismobile) {
            Intent intent=new Intent(this,google.class);
            startActivity(intent);
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainApp.this);
            builder.setMessage("Please check your internet connection");

            builder.setTitle("No Internet Connection.");
            // Only the icon differs from the other handlers' alerts.
            builder.setIcon(R.drawable.googleicon);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("internet", "Ok btn pressed");
                }
            });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }
    /**
     * Each call inflates the info layout anew, builds and shows a dialog around it, requests a
     * banner for that dialog and wires its update button, so repeated calls open separate dialogs
     * with separate ads.
     */
    public void info(View v){
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // The content frame serves again only as the parent for layout parameters; the view goes
        // into the dialog, not the activity.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.info, viewGroup, false);
        // A view of its own, so onPause, onResume and onDestroy still act on the banner loaded in
        // onCreate.
        AdView infoAdView=dialogView.findViewById(R.id.adView);
        AlertDialog.Builder builder = new AlertDialog.Builder(MainApp.this);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // Looked up in dialogView, because the button belongs to the info layout rather than the
        // activity's hierarchy.
        final Button btn = (Button) dialogView.findViewById(R.id.chekupdate);
        // The dialog appears before the ad is requested; its banner fills in once the asynchronous
        // load finishes.
        dialog.show();
        AdRequest adRequest = new AdRequest.Builder().build();
        infoAdView.loadAd(adRequest);
        // Setting a listener here replaces any click handler declared for this button in the
        // layout. Online, a tap shows a short toast and starts MainActivity with an update
        // address; offline, it shows a no-connection alert over the info dialog, which is still
        // open.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MainApp.this, MainActivity.class);
                String url = null;
                // Evaluated at tap time, not when the dialog opened, so connecting while the
                // dialog is open still lets the update check go ahead.
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo activeNetwork2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                boolean iswifi = activeNetwork != null && activeNetwork.isConnected();
                boolean ismobile = activeNetwork2 != null && activeNetwork2.isConnected();
                // Same Wi-Fi-or-mobile rule as the card-tap methods.
                if (iswifi | ismobile) {
                    url = "https://studio.example/website";
                    intent.putExtra("URL", url);
                    // A toast is not tied to the activity's window, so it stays visible while
                    // MainActivity opens.
                    Toast.makeText(MainApp.this,"Checking for updates",Toast.LENGTH_SHORT).show();
                    // The info dialog is not dismissed first, so it is still open when the user
                    // comes back to this screen.
                    startActivity(intent);

                }
                else {
                    // This builder and the dialog below are new locals of the listener; they
                    // shadow the outer method's locals of the same names and leave the info dialog
                    // untouched.
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainApp.this);
                    builder.setMessage("Please check your internet connection");

                    builder.setTitle("No Internet Connection.");
                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.d("internet", "Ok btn pressed");
                        }
                    });

                    // Create the AlertDialog
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });
    }
    /**
     * Card handler for cardView10; tints first, then either starts the activity class named
     * instagram or shows the alert with that handler's icon.
     */
    public void instagram(View v){
        ((CardView) findViewById(R.id.cardView10)).setCardBackgroundColor(getResources().getColor(R.color.clickcolor));

        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // TYPE_MOBILE covers the cellular data connection; together with TYPE_WIFI it is the whole
        // of what these handlers accept as online.
        NetworkInfo activeNetwork2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean iswifi = activeNetwork != null && activeNetwork.isConnected();
        boolean ismobile = activeNetwork2 != null && activeNetwork2.isConnected();
        // Example: airplane mode with Wi-Fi off leaves both flags false, so this card keeps
        // clickcolor and the alert appears.
        if (iswifi | ismobile) {
            Intent intent=new Intent(this,instagram.class);
            startActivity(intent);
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainApp.this);
            builder.setMessage("Please check your internet connection");

            builder.setTitle("No Internet Connection.");
            builder.setIcon(R.drawable.insta2ndicon);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("internet", "Ok btn pressed");
                }
            });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }
    /**
     * Card handler for cardView15; same tint, connectivity test and alert pattern, starting the
     * activity class named linkedin.
     */
    public void linkedin(View v){
        ((CardView) findViewById(R.id.cardView15)).setCardBackgroundColor(getResources().getColor(R.color.clickcolor));

        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetwork2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean iswifi = activeNetwork != null && activeNetwork.isConnected();
        boolean ismobile = activeNetwork2 != null && activeNetwork2.isConnected();
        // With both networks connected at once the result is still true, and the activity starts
        // once.
        if (iswifi | ismobile) {
            Intent intent=new Intent(this,linkedin.class);
            startActivity(intent);
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainApp.this);
            builder.setMessage("Please check your internet connection");

            builder.setTitle("No Internet Connection.");
            // The alert's icon comes from a drawable that shares the activity class's name.
            builder.setIcon(R.drawable.linkedin);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("internet", "Ok btn pressed");
                }
            });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }
    /**
     * Card handler for cardView13; note that it starts the class massenger, spelled differently
     * from this method, so a rename must follow that spelling.
     */
    public void messanger(View v){
        ((CardView) findViewById(R.id.cardView13)).setCardBackgroundColor(getResources().getColor(R.color.clickcolor));

        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetwork2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean iswifi = activeNetwork != null && activeNetwork.isConnected();
        boolean ismobile = activeNetwork2 != null && activeNetwork2.isConnected();
        // Only the intent's target differs from the other card handlers; tint, test and alert text
        // are the same.
        if (iswifi | ismobile) {
            Intent intent=new Intent(this,massenger.class);
            startActivity(intent);
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainApp.this);
            builder.setMessage("Please check your internet connection");

            builder.setTitle("No Internet Connection.");
            builder.setIcon(R.drawable.facebookmessage);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("internet", "Ok btn pressed");
                }
            });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }
    /**
     * Card handler for cardView14, starting the activity class named netflix when a Wi-Fi or
     * mobile network is connected.
     */
    public void netflix(View v){
        ((CardView) findViewById(R.id.cardView14)).setCardBackgroundColor(getResources().getColor(R.color.clickcolor));

        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetwork2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean iswifi = activeNetwork != null && activeNetwork.isConnected();
        boolean ismobile = activeNetwork2 != null && activeNetwork2.isConnected();
        // Offline taps never reach startActivity, so no intent is created on that path.
        if (iswifi | ismobile) {
            Intent intent=new Intent(this,netflix.class);
            startActivity(intent);
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainApp.this);
            builder.setMessage("Please check your internet connection");

            builder.setTitle("No Internet Connection.");
            builder.setIcon(R.drawable.netflix);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("internet", "Ok btn pressed");
                }
            });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }
    /**
     * Card handler for cardView7; it tints the card, applies the connectivity test and starts the
     * activity class named snapchat.
     */
    public void snapchat(View v){
        ((CardView) findViewById(R.id.cardView7)).setCardBackgroundColor(getResources().getColor(R.color.clickcolor));

        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetwork2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean iswifi = activeNetwork != null && activeNetwork.isConnected();
        boolean ismobile = activeNetwork2 != null && activeNetwork2.isConnected();
        if (iswifi | ismobile) {
            Intent intent=new Intent(this,snapchat.class);
            startActivity(intent);
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainApp.this);
            builder.setMessage("Please check your internet connection");

            builder.setTitle("No Internet Connection.");
            // The icon is the one visual cue telling the user which card raised the alert.
            builder.setIcon(R.drawable.snapchat);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("internet", "Ok btn pressed");
                }
            });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }
    /**
     * Card handler for cardView16, starting the activity class named soundcloud.
     */
    public void soundcloud(View v){
        ((CardView) findViewById(R.id.cardView16)).setCardBackgroundColor(getResources().getColor(R.color.clickcolor));

        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetwork2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean iswifi = activeNetwork != null && activeNetwork.isConnected();
        boolean ismobile = activeNetwork2 != null && activeNetwork2.isConnected();
        // A connected network is enough to start the activity; reachability of any server is not
        // tested.
        if (iswifi | ismobile) {
            Intent intent=new Intent(this,soundcloud.class);
            startActivity(intent);
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainApp.this);
            builder.setMessage("Please check your internet connection");

            builder.setTitle("No Internet Connection.");
            builder.setIcon(R.drawable.soundcloud2);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("internet", "Ok btn pressed");
                }
            });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }
    /**
     * Card handler for cardView6, starting the activity class named spotify.
     */
    public void spotify(View v){
        ((CardView) findViewById(R.id.cardView6)).setCardBackgroundColor(getResources().getColor(R.color.clickcolor));

        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetwork2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean iswifi = activeNetwork != null && activeNetwork.isConnected();
        boolean ismobile = activeNetwork2 != null && activeNetwork2.isConnected();
        if (iswifi | ismobile) {
            Intent intent=new Intent(this,spotify.class);
            startActivity(intent);
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainApp.this);
            builder.setMessage("Please check your internet connection");

            builder.setTitle("No Internet Connection.");
            // The drawable for this alert is the soundcloud resource.
            builder.setIcon(R.drawable.soundcloud);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("internet", "Ok btn pressed");
                }
            });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }
    /**
     * Card handler for cardView12, starting the activity class named telegram.
     */
    public void telegram(View v){
        ((CardView) findViewById(R.id.cardView12)).setCardBackgroundColor(getResources().getColor(R.color.clickcolor));

        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetwork2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean iswifi = activeNetwork != null && activeNetwork.isConnected();
        boolean ismobile = activeNetwork2 != null && activeNetwork2.isConnected();
        // The check reads state only, with no network traffic, so the tap is answered at once on
        // the UI thread.
        if (iswifi | ismobile) {
            Intent intent=new Intent(this,telegram.class);
            startActivity(intent);
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainApp.this);
            builder.setMessage("Please check your internet connection");

            builder.setTitle("No Internet Connection.");
            builder.setIcon(R.drawable.telegramicon);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("internet", "Ok btn pressed");
                }
            });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }

    /**
     * Card handler for cardView4, starting the activity class named tiktok.
     */
    public void tiktok(View v){
        ((CardView) findViewById(R.id.cardView4)).setCardBackgroundColor(getResources().getColor(R.color.clickcolor));

        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetwork2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean iswifi = activeNetwork != null && activeNetwork.isConnected();
        boolean ismobile = activeNetwork2 != null && activeNetwork2.isConnected();
        // Example: after a tap while offline, the card stays clickcolor; the next online tap
        // starts the activity without changing the tint again.
        if (iswifi | ismobile) {
            Intent intent=new Intent(this,tiktok.class);
            startActivity(intent);
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainApp.this);
            builder.setMessage("Please check your internet connection");

            builder.setTitle("No Internet Connection.");
            builder.setIcon(R.drawable.tiktokicon);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("internet", "Ok btn pressed");
                }
            });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }

    /**
     * Card handler for cardView8, starting the activity class named translation.
     */
    public void translation(View v){
        ((CardView) findViewById(R.id.cardView8)).setCardBackgroundColor(getResources().getColor(R.color.clickcolor));

        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetwork2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean iswifi = activeNetwork != null && activeNetwork.isConnected();
        boolean ismobile = activeNetwork2 != null && activeNetwork2.isConnected();
        // The same Wi-Fi-or-mobile gate as every other card; no handler skips the test.
        if (iswifi | ismobile) {
            Intent intent=new Intent(this,translation.class);
            startActivity(intent);
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainApp.this);
            builder.setMessage("Please check your internet connection");

            builder.setTitle("No Internet Connection.");
            builder.setIcon(R.drawable.gtranslationicon);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("internet", "Ok btn pressed");
                }
            });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }
    /**
     * Card handler for cardView5, starting the activity class named twitch.
     */
    public void twitch(View v){
        ((CardView) findViewById(R.id.cardView5)).setCardBackgroundColor(getResources().getColor(R.color.clickcolor));

        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetwork2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean iswifi = activeNetwork != null && activeNetwork.isConnected();
        boolean ismobile = activeNetwork2 != null && activeNetwork2.isConnected();
        if (iswifi | ismobile) {
            Intent intent=new Intent(this,twitch.class);
            startActivity(intent);
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainApp.this);
            builder.setMessage("Please check your internet connection");

            builder.setTitle("No Internet Connection.");
            // The alert's icon is the only difference from its sibling handlers' alerts.
            builder.setIcon(R.drawable.twitchicon);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("internet", "Ok btn pressed");
                }
            });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }
    /**
     * Card handler for cardView2, starting the activity class named twitter.
     */
    public void twitter(View v){
        ((CardView) findViewById(R.id.cardView2)).setCardBackgroundColor(getResources().getColor(R.color.clickcolor));

        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetwork2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean iswifi = activeNetwork != null && activeNetwork.isConnected();
        boolean ismobile = activeNetwork2 != null && activeNetwork2.isConnected();
        // Each tap builds a fresh intent, so pressing twice quickly can start the activity twice.
        if (iswifi | ismobile) {
            Intent intent=new Intent(this,twitter.class);
            startActivity(intent);
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainApp.this);
            builder.setMessage("Please check your internet connection");

            builder.setTitle("No Internet Connection.");
            builder.setIcon(R.drawable.twittericon);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("internet", "Ok btn pressed");
                }
            });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }public void youtube(View v){
        ((CardView) findViewById(R.id.cardView3)).setCardBackgroundColor(getResources().getColor(R.color.clickcolor));

        // Belongs to the handler that tints cardView3 and starts the activity class named youtube;
        // the test and the alert follow the same pattern as the methods above.
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetwork2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean iswifi = activeNetwork != null && activeNetwork.isConnected();
        boolean ismobile = activeNetwork2 != null && activeNetwork2.isConnected();
        // Example: mobile data connected with Wi-Fi off gives false | true, so the activity
        // starts.
        if (iswifi | ismobile) {
            Intent intent=new Intent(this,youtube.class);
            startActivity(intent);
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainApp.this);
            builder.setMessage("Please check your internet connection");

            builder.setTitle("No Internet Connection.");
            // Only the icon distinguishes this alert.
            builder.setIcon(R.drawable.youtubeicon);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("internet", "Ok btn pressed");
                }
            });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }
    /**
     * Tears down the banner ad view that onCreate loaded.
     */
    @Override
    public void onDestroy() {
        // Guards the case where the layout has no adView id and findViewById returned null.
        if (mAdView != null) {
            // Released before super.onDestroy, while the activity that hosts the view is still
            // intact.
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner is paused before the activity itself pauses, so the ad stops its work while the
     * screen is not in front.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }
    /**
     * Back does more than close this screen: finishAffinity ends this activity and every activity
     * beneath it in the task that shares its affinity. Returning true consumes the event, so the
     * default back handling never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAffinity();
            return true;
        }
        // Every other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }
    /**
     * The banner is resumed only after super.onResume, the reverse of onPause's order, so the ad
     * runs only while the activity is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }


}
