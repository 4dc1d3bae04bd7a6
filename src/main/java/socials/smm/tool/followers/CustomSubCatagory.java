/*
 * Lists the user's own hashtag sub-categories under the category named in
 * SingleTon.selectedCatagory. DbHandler loads rows from a local database into
 * SingleTon.customCatlist, and they are copied into the static CustomSubarrayList that backs the
 * adapter. Tapping a row stores its tags and their count in SingleTon and opens Tags. The add
 * button opens CustomDialog, which saves a row, reloads the database and refreshes the list. The
 * action-bar search rebuilds CustomSubarrayList from the full SingleTon.customCatlist on every
 * keystroke, so shortening the query can bring rows back.
 */
package socials.smm.tool.followers;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import socials.smm.tool.R;
import socials.smm.tool.adapter.CustomSubCatAdapter;
import socials.smm.tool.models.Model;
import socials.smm.tool.utils.CommonUtills;
import socials.smm.tool.utils.DbHandler;
import socials.smm.tool.utils.SingleTon;

public class CustomSubCatagory extends AppCompatActivity {

	ImageButton add_new_btn;
	/**
	 * Static, so it is shared by every instance and outlives the activity. It holds only the rows
	 * currently shown, which are a subset of SingleTon.customCatlist while a search is active.
	 */
	public static ArrayList<Model> CustomSubarrayList = new ArrayList<Model>();
	CustomSubCatAdapter adapter;
	ListView listView;
	DbHandler dbHandler;
	CustomDialog custome_dialog;
	ImageView banner;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_custom_sub_catagory);

		getSupportActionBar().setTitle(SingleTon.selectedCatagory);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		dbHandler = new DbHandler(getApplicationContext());
		// The table is created before it is read, and getAllSubCatData refills
		// SingleTon.customCatlist. The clear below drops rows a previous instance left in the
		// static list.
		dbHandler.CreateTable();
		dbHandler.getAllSubCatData();
		CustomSubarrayList.clear();
		CustomSubarrayList.addAll(SingleTon.customCatlist);

		listView = (ListView) findViewById(R.id.listView);
		add_new_btn = (ImageButton) findViewById(R.id.btn_sub_cat);
		banner = (ImageView) findViewById(R.id.banner);
		Picasso.with(getApplicationContext()).load(SingleTon.add_url)
		.into(banner);
		adapter = new CustomSubCatAdapter(CustomSubCatagory.this, CustomSubarrayList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// position indexes the filtered CustomSubarrayList, not SingleTon.customCatlist,
				// so during a search the tapped row's own tags are picked.
				SingleTon.selectedhashTags = CustomSubarrayList.get(position).getTags();
				SingleTon.hashTagCount = ""+CommonUtills.GetCount(SingleTon.selectedhashTags);
				Intent intent = new Intent(getApplicationContext(),Tags.class);
				startActivity(intent);
			}
		});

		add_new_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A fresh dialog is built on each tap. It must be stored in custome_dialog before
				// show(), because CustomDialog finds its views and dismisses itself through this
				// outer field.
				custome_dialog = new CustomDialog(CustomSubCatagory.this);
				custome_dialog.show();

			}
		});

		banner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CommonUtills.OpenUrl(CustomSubCatagory.this);
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;

		// The Up arrow is handled here and reports true. Every other item's result comes from the
		// superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
		{
			onBackPressed();
			finish();
		}
		break;

		default:
			retValue = super.onOptionsItemSelected(item);
			break;
		}

		return retValue;
	}

	/**
	 * Inner class that reads the outer activity's dbHandler, adapter and custome_dialog, so it
	 * only works while created from this activity.
	 */
	class CustomDialog extends Dialog implements
	android.view.View.OnClickListener {

		Context context;
		TextView country_code;
		EditText tags,subcatname;
		Button cancel, ok,hash;

		public CustomDialog(Context context) {
			super(context);
			this.context = context;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Android requires requestWindowFeature to run before setContentView; the transparent
			// background lets the layout's own shape show.
			custome_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			custome_dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			setContentView(R.layout.custom_tag_dialog);


			tags = (EditText) custome_dialog.findViewById(R.id.tags);
			subcatname = (EditText) custome_dialog.findViewById(R.id.sub_cat);
			cancel = (Button)custome_dialog.findViewById(R.id.cancel);
			ok = (Button)custome_dialog.findViewById(R.id.ok);
			hash = (Button)custome_dialog.findViewById(R.id.hash);

			cancel.setOnClickListener(this);
			ok.setOnClickListener(this);
			hash.setOnClickListener(this);

		}

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.cancel:
				custome_dialog.dismiss();
				break;
			case R.id.ok:
				// Both the name and the tags must be non-empty. The dialog closes on either
				// branch, so a failed check also ends the entry.
				if(subcatname.getText().toString().length()>0&&tags.getText().toString().length()>0)
				{
					AddRowToTable(subcatname.getText().toString(),tags.getText().toString());
					dbHandler.getAllSubCatData();
					CustomSubarrayList.clear();
					// Copying the full reloaded list replaces any search filter that was showing,
					// so the new row is visible.
					CustomSubarrayList.addAll(SingleTon.customCatlist);
					adapter.notifyDataSetChanged();


				}else{
					Toast.makeText(getApplicationContext(), "Fill all the details!", Toast.LENGTH_SHORT).show();
				}
				
				custome_dialog.dismiss();

				


				break;
			case R.id.hash:
				// append always adds '#' at the end of the text, wherever the cursor is.
				tags.append("#");
				break;

			default:
				break;
			}
		}
	}
	/**
	 * Builds a Model with only the sub-category name and tags set, and inserts it through
	 * DbHandler.
	 */
	void AddRowToTable(String subCatName,String tags){

		Model model = new Model();

		model.setSubcatagory(subCatName);
		model.setTags(tags);
		dbHandler.addSubCatagory(model);
		// reloads SingleTon.customCatlist from the database
		dbHandler.getAllSubCatData();
		Log.d("after insert ", ""+SingleTon.customCatlist.toString());
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {

		getMenuInflater().inflate(R.menu.menu_main, menu);
		MenuItem item = menu.findItem(R.id.action_search);
		// The search widget is a support SearchView, so it is read through MenuItemCompat rather
		// than from the item directly.
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);

		SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {
				// Returning false leaves submit to SearchView's default handling; filtering
				// already happens on each change.
				return false;
			}

			@Override
			public boolean onQueryTextChange(final String newText) {
				Log.d("search", newText);
				// The filter is posted through runOnUiThread, so the adapter's list is only
				// changed on the main thread.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						sortArray(newText);
					}
				});


				return false;
			}
		});
		return true;
	}

	// filters the shown list by sub-category name, case-insensitively
	void sortArray(String key){
		// The list is emptied and the adapter notified first, so when nothing matches the screen
		// shows an empty list.
		CustomSubarrayList.clear();
		adapter.notifyDataSetChanged();
		for(Model word: SingleTon.customCatlist) 
		{
			// Both sides are lowercased, so the key "Foo" matches a row named "travel food"
			// because "foo" is a substring. Rows with a null name never match, even for an empty
			// key.
			if(word.getSubcatagory() != null && word.getSubcatagory().toLowerCase().contains(key.toLowerCase())) {
				System.out.println("Found it!");
				CustomSubarrayList.add(word);

				adapter.notifyDataSetChanged();

			}

		}
	}
}
