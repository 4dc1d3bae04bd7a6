package socials.smm.tool.utils;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import socials.smm.tool.R;

/**
 * Application class, instantiated when the app is launched.
 */
public class App extends Application {

    /**
     * Runs once per process, before any activity is created.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT
                || Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
        }
        SingleTon.device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The login that LoginActivity and RegisterActivity saved.
        SharedPreferences pref = getSharedPreferences("INSTANTFOLLOWER", MODE_PRIVATE);
        SingleTon.loginId = pref.getString("id", null);
        SingleTon.checkLogin = SingleTon.loginId != null;
        SingleTon.loginEmail = pref.getString("loginEmail", null);
        SingleTon.loginUserName = pref.getString("loginName", null);
        SingleTon.moduleStatus = getString(R.string.module_status);
        SingleTon.bannerImageUrl = getString(R.string.banner_image_url);
        SingleTon.checkContent = getResources().getBoolean(R.bool.check_content);

    }
}
