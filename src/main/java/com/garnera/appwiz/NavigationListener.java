package com.garnera.appwiz;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class NavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener{

    public final AlertDialog dialog;

    public final MainApp app;

    /**
     * Keeps the home activity and its theme dialog; neither field can change after construction.
     */
    public NavigationListener(MainApp app, AlertDialog mdialog) {

        this.app=app;

        this.dialog=mdialog;

    }



}
