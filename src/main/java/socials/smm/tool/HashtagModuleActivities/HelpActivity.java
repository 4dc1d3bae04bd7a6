/*
 * Inflates the help layout and wires its back image so that a tap finishes this activity, which
 * returns the user to the screen beneath it on the back stack.
 */
package socials.smm.tool.HashtagModuleActivities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import socials.smm.tool.R;

/**
 * Static help on the hashtag screens; back returns to the screen that opened it.
 */
public class HelpActivity extends Activity {
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finishes; no result is set for the caller.
                finish();
            }
        });
    }
}
