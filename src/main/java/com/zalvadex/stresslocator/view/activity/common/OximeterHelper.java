/*
 * Static helpers that start other apps from an Android Context; the shop address is read from the
 * shop_url string resource.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zalvadex.stresslocator.StringRes;

/**
 * The device screen's oximeter links: the shop page and the pairing guide.
 */
class OximeterHelper {

    static void openShop(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(context.getString(StringRes.shop_url))));
    }

    /**
     * Opens the Bluetooth settings with the pairing instructions.
     */
    static void openPairingGuide(Activity activity) {
        // The settings screen opens first and the long toast then shows over it; the toast uses
        // the application context, not the activity, which goes to the background as settings
        // open.
        activity.startActivity(new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS));
        Toast.makeText(activity.getApplicationContext(),
                "Turn the oximeter on, pick it in the list of devices and enter pin code 0000",
                Toast.LENGTH_LONG).show();
    }
}
