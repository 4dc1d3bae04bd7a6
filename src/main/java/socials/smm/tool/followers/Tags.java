/*
 * Displays two strings prepared by the screen that opened it, SingleTon.selectedhashTags and
 * SingleTon.hashTagCount, and computes nothing itself; the up arrow closes it.
 */
package socials.smm.tool.followers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import socials.smm.tool.R;
import socials.smm.tool.utils.SingleTon;

/**
 * Shows the chosen tag group (SingleTon.selectedhashTags) and its count.
 */
public class Tags extends AppCompatActivity {
    TextView tags, count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tags);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tags = (TextView) findViewById(R.id.tags);
        count = (TextView) findViewById(R.id.count);
        tags.setText(SingleTon.selectedhashTags);
        // The count is the text the opening screen stored, not recounted here, so it matches the
        // tags as they were at the time of the tap.
        count.setText(SingleTon.hashTagCount);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
