/*
 * Lists comment packages, one row per BuyPackageModel, each showing the package name and price
 * with a buy button. A tap on buy stores the package id, the raw price and a two-decimal price in
 * SingleTon's static fields. The tap then routes by row position. If SingleTon.checkLogin is true,
 * positions 0 to 4 each open their own comment activity. Otherwise the tap sets a matching
 * SingleTon flag and shows a login prompt. Routing depends only on position, so reordering the
 * list changes which screen each package opens, and rows past index 4 only store the price.
 */
package socials.smm.tool.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;

import socials.smm.tool.R;
import socials.smm.tool.followers.CommentFifteenActivity;
import socials.smm.tool.followers.CommentTenActivity;
import socials.smm.tool.followers.CommentTwentyActivity;
import socials.smm.tool.followers.CommentTwentyFiveActivity;
import socials.smm.tool.followers.FinalCommentActivity;
import socials.smm.tool.followers.LoginActivity;
import socials.smm.tool.imagelib.ImageLoader;
import socials.smm.tool.models.BuyPackageModel;
import socials.smm.tool.utils.SingleTon;

public class CommentPackageAdapter extends BaseAdapter {
    public Activity context;
    ArrayList<BuyPackageModel> pricelistmodel;
    /**
     * Overwritten on every getView call, so it holds whichever row was bound last; the click
     * handler reads the list by position instead.
     */
    BuyPackageModel pricelist;
    ImageLoader imageLoader;
    AlertDialog alert;
    public ProgressDialog dialog;

    /**
     * The list is kept by reference, so callers that change it must call notifyDataSetChanged for
     * the rows to follow.
     */
    public CommentPackageAdapter(Activity c, ArrayList<BuyPackageModel> pricelistmodel) {
        context = c;
        this.pricelistmodel = pricelistmodel;
        imageLoader = new ImageLoader(context);

    }

    @Override
    public int getCount() {
        return pricelistmodel.size();
    }

    @Override
    public Object getItem(int position) {
        return pricelistmodel.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, matching the position-based routing in the click handler.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row keeps the widgets and text it had before, so every field is rebound
        // below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.comment_package_list, null, true);

        pricelist = pricelistmodel.get(position);
        TextView followName = (TextView) convertView.findViewById(R.id.follow);
        TextView price = (TextView) convertView.findViewById(R.id.rupees);
        Button buy = (Button) convertView.findViewById(R.id.buy);

        // A null name or price leaves the recycled view showing the previous row's text.
        if (pricelist.getPackage_name() != null)
            followName.setText(pricelist.getPackage_name().toString());

        if (pricelist.getPrice() != null)
            price.setText(pricelist.getPrice().toString());

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the model at click time, so a null package id or price here throws inside
                // the click handler.
                SingleTon.commentPackageId = pricelistmodel.get(position).getPackage_id().toString();
                SingleTon.packagePrice = pricelistmodel.get(position).getPrice().toString();
                // For a price of "7.5" this gives 7.5, then BigDecimal(7.5), and "%.2f" formats it
                // as "7.50". A price that is not numeric throws NumberFormatException before any
                // routing happens.
                double f = Double.parseDouble(SingleTon.packagePrice);
                System.out.println(String.format("%.2f", new BigDecimal(f)));
                SingleTon.price = String.format("%.2f", new BigDecimal(f));

                // Each branch below repeats one pattern with a different activity and flag.
                // Position 0 uses FinalCommentActivity and fromFiveComment.
                if (position == 0) {
                    if (SingleTon.checkLogin) {
                        Intent i = new Intent(context, FinalCommentActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is set on every launch from this adapter.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } else {
                        // The flag is set before the prompt, and nothing here clears it, even if
                        // the user never logs in.
                        SingleTon.fromFiveComment = true;
                        popupLogin(context);
                    }
                }

                if (position == 1) {
                    if (SingleTon.checkLogin) {
                        Intent i = new Intent(context, CommentTenActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } else {
                        SingleTon.fromTenComment = true;
                        popupLogin(context);
                    }
                }

                if (position == 2) {
                    if (SingleTon.checkLogin) {
                        Intent i = new Intent(context, CommentFifteenActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } else {
                        SingleTon.fromFifteenComment = true;
                        popupLogin(context);
                    }
                }

                if (position == 3) {
                    if (SingleTon.checkLogin) {
                        Intent i = new Intent(context, CommentTwentyActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } else {
                        SingleTon.fromTwentyComment = true;
                        popupLogin(context);
                    }
                }

                if (position == 4) {
                    if (SingleTon.checkLogin) {
                        Intent i = new Intent(context, CommentTwentyFiveActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } else {
                        SingleTon.fromTwentyFiveComment = true;
                        popupLogin(context);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Shows a modal notice whose only button opens LoginActivity; the caller sets its from-flag
     * before calling this.
     */
    public void popupLogin(final Activity context) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
        // set the message to display
        alertbox.setMessage("Please login to buy packages!");
        // add a positive button that opens the login screen
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(context, LoginActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
        // Not cancelable, so back or an outside tap cannot close it; only OK leaves it, and OK
        // always launches the login screen.
        alertbox.setCancelable(false);
        // show the alert box
        alertbox.create();
        alertbox.show();
    }
}
