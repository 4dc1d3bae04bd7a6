/*
 * Inflates the support layout and wires its back image so that a tap finishes this activity and
 * shows the previous screen again.
 */
package socials.smm.tool.followers;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import socials.smm.tool.R;

/**
 * Static support screen; back returns to the screen that opened it.
 */
public class Support extends Activity {
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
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
