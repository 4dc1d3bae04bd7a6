/*
 * Renders OrderHistoryModel entries as rows of the order_view_list layout for an AdapterView. The
 * constructor stores the caller's list by reference, and every adapter method reads it live, so
 * list edits appear once the adapter is notified. getView reuses a recycled row when one is
 * passed, gives ten labels a medium-weight font, and chooses between two colour sets by row
 * parity. It then writes five model fields into the value labels, skipping null ones. The
 * orderlist field is shared scratch state that each getView call replaces.
 */
package socials.smm.tool.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import socials.smm.tool.R;
import socials.smm.tool.imagelib.ImageLoader;
import socials.smm.tool.models.OrderHistoryModel;
import socials.smm.tool.utils.SingleTon;

public class OrderViewAdapter extends BaseAdapter{
    public Context context;

    ImageLoader imageLoader;

    AlertDialog alert;

    /**
     * Kept by reference, so positions and size always reflect the caller's current list.
     */
    ArrayList<OrderHistoryModel> orderlistmodel;

    /**
     * Set to the row being bound on each getView call; holds no meaningful value between calls.
     */
    OrderHistoryModel orderlist;

    public OrderViewAdapter(Context c, ArrayList<OrderHistoryModel> orderlistmodel)
    {
        context=c;
        this.orderlistmodel=orderlistmodel;
        imageLoader=new ImageLoader(context);
    }
    @Override
    public int getCount() {
        return orderlistmodel.size();
    }

    @Override
    public Object getItem(int position)
    {
        return orderlistmodel.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids equal positions and change when earlier items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView)
    {
        LayoutInflater inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(convertView==null)
        {
            // Inflation happens only without a recycled row; with a null parent the attach
            // argument is ignored and the layout's root view is returned.
            convertView = inflater.inflate(R.layout.order_view_list, null,true);
        }

        orderlist=orderlistmodel.get(position);

        // The five value labels are listed first, then the five captions; lookups repeat on every
        // call since the row stores no references.
        TextView orderId=(TextView)convertView.findViewById(R.id.user_id);
        TextView orderName=(TextView)convertView.findViewById(R.id.user_name);
        TextView orderAmount=(TextView)convertView.findViewById(R.id.amount_num);
        TextView orderDate=(TextView)convertView.findViewById(R.id.date_num);
        TextView orderTime=(TextView)convertView.findViewById(R.id.time_num);

        TextView orderIdtxt=(TextView)convertView.findViewById(R.id.user);
        TextView orderNametxt=(TextView)convertView.findViewById(R.id.name);
        TextView orderAmounttxt=(TextView)convertView.findViewById(R.id.amount_text);
        TextView orderDatetxt=(TextView)convertView.findViewById(R.id.date_text);
        TextView orderTimetxt=(TextView)convertView.findViewById(R.id.time_text);

        // Loads the medium font from the app's assets on each call and applies it to all ten
        // labels.
        Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");

        orderId.setTypeface(type);
        orderName.setTypeface(type);
        orderAmount.setTypeface(type);
        orderDate.setTypeface(type);
        orderTime.setTypeface(type);


        orderIdtxt.setTypeface(type);
        orderNametxt.setTypeface(type);
        orderAmounttxt.setTypeface(type);
        orderDatetxt.setTypeface(type);
        orderTimetxt.setTypeface(type);


        // Both branches repaint all ten labels and the row, which matters because a recycled row
        // may come from the other parity; for example position 7 gives 7%2==1 and takes this set,
        // position 0 the other.
        if(position%2==1)
        {
            orderId.setBackgroundColor(Color.rgb(253, 227, 255));
            orderName.setBackgroundColor(Color.rgb(253, 227, 255));

            orderAmount.setBackgroundColor(Color.rgb(253, 227, 255));
            orderDate.setBackgroundColor(Color.rgb(253, 227, 255));
            orderTime.setBackgroundColor(Color.rgb(253, 227, 255));

            orderIdtxt.setBackgroundColor(Color.rgb(253, 227, 255));
            orderNametxt.setBackgroundColor(Color.rgb(253, 227, 255));
            orderAmounttxt.setBackgroundColor(Color.rgb(253, 227, 255));
            orderDatetxt.setBackgroundColor(Color.rgb(253, 227, 255));
            orderTimetxt.setBackgroundColor(Color.rgb(253, 227, 255));

            convertView.setBackgroundColor(Color.rgb(239, 195, 242));

        }
        else {

            orderId.setBackgroundColor(Color.rgb(252, 199, 255));
            orderName.setBackgroundColor(Color.rgb(252, 199, 255));

            orderAmount.setBackgroundColor(Color.rgb(252, 199, 255));
            orderDate.setBackgroundColor(Color.rgb(252, 199, 255));
            orderTime.setBackgroundColor(Color.rgb(252, 199, 255));

            orderIdtxt.setBackgroundColor(Color.rgb(252, 199, 255));
            orderNametxt.setBackgroundColor(Color.rgb(252, 199, 255));
            orderAmounttxt.setBackgroundColor(Color.rgb(252, 199, 255));
            orderDatetxt.setBackgroundColor(Color.rgb(252, 199, 255));
            orderTimetxt.setBackgroundColor(Color.rgb(252, 199, 255));

            convertView.setBackgroundColor(Color.rgb(249, 181, 253));

        }

        // Null fields are skipped and their labels keep their previous text, which on a reused row
        // is the earlier item's value.
        if(orderlist.getOrder_id()!= null) {
            orderId.setText(orderlist.getOrder_id().toString());
        }

        if(orderlist.getTransaction_id() != null) {
            // Despite its id, the user_name label shows the transaction id.
            orderName.setText(orderlist.getTransaction_id().toString());
        }

        if(orderlist.getAmount() != null) {
            // The amount is prefixed with a dollar sign and space; for example 40 becomes "$ 40".
            orderAmount.setText("$ " + orderlist.getAmount().toString());
        }

        if(orderlist.getAdded_time() != null) {
            // The added time is turned into a string and run through SingleTon.getExactDate for
            // display.
            orderDate.setText(SingleTon.getExactDate(orderlist.getAdded_time().toString()));
        }

        if(orderlist.getStatus() != null) {
            // Despite its id, the time_num label shows the order status.
            orderTime.setText(orderlist.getStatus().toString());
        }
        return convertView;
    }
}
