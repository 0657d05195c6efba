/*
 * Exercises DeviceActivity's oximeter connection in two cases, Bluetooth on with nothing bonded
 * and Bluetooth off, and also its shop, pairing-guide and skip controls. Each check waits through
 * nextIntent, which settles the looper between polls because the screen may start the next intent
 * from background work.
 */
package com.zalvadex.stresslocator.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.TextView;

import com.zalvadex.stresslocator.Signals;
import com.zalvadex.stresslocator.StringRes;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.a.AppState;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceScreenTest {

    /**
     * Unlike Signals.next, returns the intent itself, or null after 400 empty rounds, and builds
     * no activity.
     */
    private static Intent nextIntent(DeviceActivity device) {
        Intent intent = null;
        for (int i = 0; i < 400 && intent == null; i++) {
            Signals.settle();
            intent = shadowOf(device).getNextStartedActivity();
        }
        return intent;
    }

    @Test
    public void anUnpairedOximeterIsSearchedForAndOpensThePairingSettings() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // An empty bonded set forces the search path.
        shadowOf(adapter).setBondedDevices(Collections.<BluetoothDevice>emptySet());
        DeviceActivity device = Robolectric.setupActivity(DeviceActivity.class);
        device.useBTOxi(null);
        // the connect task starts discovery in the background, then tells the screen
        TextView status = (TextView) device.findViewById(ViewIds.info_status);
        // TextView.length() is the text length, so the loop stops once any status has been
        // written, after at most 100 rounds.
        for (int i = 0; i < 100 && status.length() == 0; i++) {
            Signals.settle();
        }
        assertTrue(adapter.isDiscovering());
        assertEquals("Oximeter unavailable", status.getText().toString());

        BluetoothDevice found = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        // Named AppState.appName, so the screen takes it for the oximeter and sends the user to
        // pair it.
        shadowOf(found).setName(AppState.appName);
        device.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        Intent settings = nextIntent(device);
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, settings.getAction());
        // Three toasts and a stopped discovery are expected once the pairing settings open.
        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(!adapter.isDiscovering());
    }

    @Test
    public void bluetoothOffAsksToEnableIt() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        DeviceActivity device = Robolectric.setupActivity(DeviceActivity.class);
        device.useBTOxi(null);
        Intent request = nextIntent(device);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
        // the user allows it and the adapter takes seconds to turn on; the screen does not wait
        new Thread(() -> {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(adapter).setEnabled(true);
        }).start();
        long start = System.currentTimeMillis();
        shadowOf(device).receiveResult(request, android.app.Activity.RESULT_OK, null);
        // Timed with the wall clock: a handler that blocked until the adapter came on would take
        // about three seconds.
        assertTrue(System.currentTimeMillis() - start < 1000);
    }

    @Test
    public void theExtrasOpenTheShopAndThePairingGuideAndTheBoxStoresSkip() {
        DeviceActivity device = Robolectric.setupActivity(DeviceActivity.class);
        device.buyOximeter(null);
        // The shop link is an intent whose data is the shop_url string.
        assertEquals(device.getString(StringRes.shop_url), nextIntent(device).getDataString());
        device.howToPair(null);
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, nextIntent(device).getAction());
        // The pairing guide opens the Bluetooth settings and shows a toast mentioning the pin.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("pin"));
        // Clicking the wizard control stores skip as true in the default preferences.
        device.findViewById(ViewIds.wizard).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("skip", false));
    }
}
