/*
 * Renders order history rows. Each row fills five value fields from an OrderHistoryModel and
 * applies one Roboto Light typeface to all ten text views. Backgrounds alternate between two color
 * sets by position parity, with the row and its fields both recolored on every bind. The added
 * time is passed through SingleTon.getExactDate before it is shown.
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

public class OrderCommentAdapter extends BaseAdapter {
    public Context context;
    /**
     * Set to the row being bound and overwritten on each getView call.
     */
    OrderHistoryModel orderlist;
    ImageLoader imageLoader;
    ArrayList<OrderHistoryModel> orderlistmodel;
    AlertDialog alert;
    public OrderCommentAdapter(Context context, ArrayList<OrderHistoryModel> orderlistmodel) {
        this.context = context;
        this.orderlistmodel=orderlistmodel;
        imageLoader = new ImageLoader(context);
    }
    @Override
    public int getCount() {
        return orderlistmodel.size();
    }

    @Override
    public Object getItem(int position) {
        return orderlistmodel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A row is inflated only when no recycled view is given; otherwise every field below is
        // restyled.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.order_comment_list, null, true);
        }
        orderlist=orderlistmodel.get(position);
        final TextView orderId = (TextView) convertView.findViewById(R.id.user_id);
        final TextView orderName = (TextView) convertView.findViewById(R.id.user_name);
        final TextView orderAmount = (TextView) convertView.findViewById(R.id.amount_num);
        final TextView orderDate = (TextView) convertView.findViewById(R.id.date_num);
        final TextView orderTime = (TextView) convertView.findViewById(R.id.time_num);

        final TextView orderIdtxt = (TextView) convertView.findViewById(R.id.user);
        final TextView orderNametxt = (TextView) convertView.findViewById(R.id.name);
        final TextView orderAmounttxt = (TextView) convertView.findViewById(R.id.amount_text);
        final TextView orderDatetxt = (TextView) convertView.findViewById(R.id.date_text);
        final TextView orderTimetxt = (TextView) convertView.findViewById(R.id.time_text);


        // Loading Font Face
        Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
        // The typeface is created from assets on every getView call, once per bound row, and the
        // same instance goes to all ten views.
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
        // Odd positions (1, 3, 5…) get fields of rgb(199,192,255) on a rgb(153,142,236) row. Even
        // positions, including 0, get rgb(135,119,255) on rgb(111,94,234). Both branches set every
        // view, so a recycled row never keeps the other parity's colors.
        if (position % 2 == 1) {
            orderId.setBackgroundColor(Color.rgb(199, 192, 255));
            orderName.setBackgroundColor(Color.rgb(199, 192, 255));
            orderAmount.setBackgroundColor(Color.rgb(199, 192, 255));
            orderDate.setBackgroundColor(Color.rgb(199, 192, 255));
            orderTime.setBackgroundColor(Color.rgb(199, 192, 255));

            orderIdtxt.setBackgroundColor(Color.rgb(199, 192, 255));
            orderNametxt.setBackgroundColor(Color.rgb(199, 192, 255));
            orderAmounttxt.setBackgroundColor(Color.rgb(199, 192, 255));
            orderDatetxt.setBackgroundColor(Color.rgb(199, 192, 255));
            orderTimetxt.setBackgroundColor(Color.rgb(199, 192, 255));
            convertView.setBackgroundColor(Color.rgb(153, 142, 236));

        } else {
            orderId.setBackgroundColor(Color.rgb(135, 119, 255));
            orderName.setBackgroundColor(Color.rgb(135, 119, 255));
            orderAmount.setBackgroundColor(Color.rgb(135, 119, 255));
            orderDate.setBackgroundColor(Color.rgb(135, 119, 255));
            orderTime.setBackgroundColor(Color.rgb(135, 119, 255));

            orderIdtxt.setBackgroundColor(Color.rgb(135, 119, 255));
            orderNametxt.setBackgroundColor(Color.rgb(135, 119, 255));
            orderAmounttxt.setBackgroundColor(Color.rgb(135, 119, 255));
            orderDatetxt.setBackgroundColor(Color.rgb(135, 119, 255));
            orderTimetxt.setBackgroundColor(Color.rgb(135, 119, 255));
            convertView.setBackgroundColor(Color.rgb(111, 94, 234));
        }
        // Each text is set only when its value is non-null, so a recycled row keeps the earlier
        // row's text for a null field.
        if(orderlist.getOrder_id()!=null){
            orderId.setText(orderlist.getOrder_id().toString());
        }
        if(orderlist.getTransaction_id()!=null){
            orderName.setText(orderlist.getTransaction_id().toString());
        }
        if(orderlist.getAmount()!=null){
            // The amount gets a "$ " prefix, so 4.99 shows as "$ 4.99".
            orderAmount.setText("$ "+orderlist.getAmount().toString());
        }
        if(orderlist.getAdded_time()!=null){
            // The raw added time is reformatted by SingleTon.getExactDate, which decides the shown
            // format.
            orderDate.setText(SingleTon.getExactDate(orderlist.getAdded_time().toString()));

        }
        if(orderlist.getStatus()!=null){
            orderTime.setText(orderlist.getStatus().toString());
        }
        return convertView;
    }

}
