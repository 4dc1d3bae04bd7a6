package socials.smm.tool.utils;

import android.app.Application;
import android.os.Build;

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

    }
}
