package com.garnera.appwiz;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ixtedex.UpdateClickListener;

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

    /**
     * The theme item shows the theme dialog and the update item runs the update check; the
     * invisible item, selected at start, does nothing more.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.theme:
                dialog.show();
                break;
            case R.id.update:
                new UpdateClickListener(this).onClick(null);
                break;
        }
        return true;
    }
}
