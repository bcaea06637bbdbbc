/*
 * Click handler that checks Wi-Fi and mobile connectivity through the ConnectivityManager of the
 * host's app context. When either network reports connected, it shows a short toast and starts
 * MainActivity with a fixed update address as its "URL" extra. Otherwise it builds and shows an
 * alert asking the user to check the connection, whose OK button only writes a debug log line.
 */
package app.ixtedex;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.garnera.appwiz.MainActivity;
import com.garnera.appwiz.NavigationListener;

public class UpdateClickListener implements View.OnClickListener {
    public final NavigationListener host; // Gives access to the enclosing main activity

    public UpdateClickListener(NavigationListener host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.app, MainActivity.class);
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getNetworkInfo returns null for a network type the device lacks. Such a network counts
        // as not connected, so the other one alone decides.
        NetworkInfo wiFi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo data = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // This outer test sends a device that lacks both network types straight to the
        // no-connection dialog.
        if ((wiFi != null) | (data != null)) {
            // Each side guards its own null, so for example a missing Wi-Fi entry (null) with
            // mobile connected still counts as online.
            if ((wiFi != null && wiFi.isConnected()) | (data != null && data.isConnected())) {
                // Connected
                intent.putExtra("URL", "https://appupdates.example/v150");
                Toast.makeText(host.app, "Checking for updates", Toast.LENGTH_SHORT).show();
                host.app.startActivity(intent);
                // Returning here keeps the no-connection dialog below from also being shown.
                return;
            }
        }
        // Not connected
        AlertDialog.Builder builder = new AlertDialog.Builder(host.app);
        builder.setMessage("Please check your internet connection")
                .setTitle("No Internet Connection.");

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d("internet", "Ok btn pressed");
            }
        };

        builder.setPositiveButton("ok", dialogClickListener);

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
