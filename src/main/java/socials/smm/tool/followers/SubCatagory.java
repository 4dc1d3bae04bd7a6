/*
 * Reads the selected category title and the sub-category list from SingleTon, so Catagory must
 * fill both before starting this screen. A row tap stores that row's hashtag string and its count
 * in SingleTon, then opens Tags, which reads them. The up arrow finishes the screen.
 */
package socials.smm.tool.followers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import socials.smm.tool.R;
import socials.smm.tool.adapter.SubcatagoryAdapter;
import socials.smm.tool.utils.CommonUtills;
import socials.smm.tool.utils.SingleTon;

/**
 * Lists the sub-categories of the category chosen on Catagory (SingleTon.subCatList); a tap opens
 * Tags with that sub-category's hashtags.
 */
public class SubCatagory extends AppCompatActivity {
    ListView listView;
    SubcatagoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_catagory);
        getSupportActionBar().setTitle(SingleTon.selectedCatagory);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listView = (ListView) findViewById(R.id.listView);
        // The adapter shares SingleTon.subCatList, and the click handler reads the same list by
        // position, so the rows and the taps always refer to the same entries.
        adapter = new SubcatagoryAdapter(getApplicationContext(), SingleTon.subCatList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SingleTon.selectedhashTags = SingleTon.subCatList.get(position).getHashtag();
                // Concatenating with an empty string stores the count as text; for example, "#a
                // #b" gives "2".
                SingleTon.hashTagCount = "" + CommonUtills.GetCount(SingleTon.selectedhashTags);
                Intent intent = new Intent(getApplicationContext(), Tags.class);
                startActivity(intent);
            }
        });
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
