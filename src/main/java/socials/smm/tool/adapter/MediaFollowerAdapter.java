/*
 * Shows media thumbnails and reuses recycled row views, marking video posts with an icon and
 * loading pictures with Glide; tapping any thumbnail plays a click animation and opens
 * FollowerPackageActivity.
 */
package socials.smm.tool.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import socials.smm.tool.R;
import socials.smm.tool.followers.FollowerPackageActivity;
import socials.smm.tool.imagelib.ImageLoader;
import socials.smm.tool.models.MediaModel;

public class MediaFollowerAdapter extends BaseAdapter {
	private Context context;
	ArrayList<MediaModel> mediaList;
	MediaModel mediaModel;
	ImageLoader imageLoader;

	public MediaFollowerAdapter(Context context, ArrayList<MediaModel> mediaList){
		this.context   =	context;
		this.mediaList = mediaList;
	}

	@Override
	public int getCount() {
		return mediaList.size();
	}

	@Override
	public Object getItem(int position) {
		return mediaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		//Creating inflator object

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		//inflating the view
		if(convertView == null){
			// A view is inflated only when none is recycled; every row uses the same layout, so a
			// recycled view already has the right structure.
			convertView = inflater.inflate(R.layout.media_follower_list, null,true);
		}

		mediaModel      	   = mediaList.get(position);
		
		final ImageView Image		   =    (ImageView)convertView.findViewById(R.id.image);
		ImageView VideoIcon = (ImageView)convertView.findViewById(R.id.video_icon);

		// Visibility is set in both branches because a recycled row could still show the previous
		// item's icon.
		if(mediaModel.getVideoPost()){
			VideoIcon.setVisibility(View.VISIBLE);
		}else {
			VideoIcon.setVisibility(View.GONE);
		}

		// Glide loads only when a picture is set; otherwise the image view is left as it was.
		if(mediaModel.getProfilePic()!=null){
			Glide.with(context).load(mediaModel.getProfilePic()).into(Image);
		}

		// Every thumbnail opens the same screen; no item data goes into the intent.
		Image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_onclick));
				Intent i = new Intent(context, FollowerPackageActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
		});
		
		return convertView;
	}
}
