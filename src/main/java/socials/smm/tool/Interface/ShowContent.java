/*
 * Exposes a log method that page script in a WebView can call; it posts a task through a Handler
 * that dismisses the static alert dialog held by HomeActivity.
 */
package socials.smm.tool.Interface;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import socials.smm.tool.followers.HomeActivity;

public class ShowContent {
    Context context;

    public ShowContent(Context context){
        this.context = context;
    }

    @JavascriptInterface
    public void log(String close) {
        System.out.println("check on click ");
        // The Handler is tied to the Looper of the thread that calls log, so the dismiss task runs
        // on that thread's message queue.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                HomeActivity.alert.dismiss();
            }
        });
    }
}
