/*
 * Stand-in for the device's own identity under Robolectric: a phone has an ANDROID_ID before any
 * app starts, Robolectric has none, so it is set here before the app's own start runs.
 */
package standin;

import android.provider.Settings;

import socials.smm.tool.utils.App;

public class DeviceApp extends App {
    @Override
    public void onCreate() {
        // A fixed ID, so every run reports the same ANDROID_ID, unlike a real device, where the
        // system assigns it and it differs from device to device.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        super.onCreate();
    }
}
