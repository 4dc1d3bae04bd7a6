package socials.smm.tool.followers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import socials.smm.tool.R;
import socials.smm.tool.utils.SingleTon;

/**
 * Shows the chosen tag group (SingleTon.selectedhashTags) and its count, with a copy button.
 */
public class Tags extends AppCompatActivity {
    TextView tags, count;
    Button copy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tags);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tags = (TextView) findViewById(R.id.tags);
        count = (TextView) findViewById(R.id.count);
        copy = (Button) findViewById(R.id.copy);
        tags.setText(SingleTon.selectedhashTags);
        count.setText(SingleTon.hashTagCount);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", SingleTon.selectedhashTags));
                Toast.makeText(Tags.this, "Tags copied!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
