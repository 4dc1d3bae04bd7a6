/*
 * Turns a list of OrderHistoryModel entries into rows of the order_follower_list layout for a
 * ListView or another AdapterView. The constructor keeps the caller's list by reference. getCount,
 * getItem and getView all read that list live, so the caller changes the list and then notifies
 * the adapter to refresh. getView reuses a recycled row when one is given, applies a light font to
 * ten labels, and colours the labels by row parity. It then fills five value labels from the
 * model, skipping any null field. The orderlist field is scratch state that every getView call
 * overwrites.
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

public class OrderFollowerAdapter extends BaseAdapter{
    public Context context;

    ImageLoader imageLoader;

    AlertDialog alert;

    /**
     * Held by reference, not copied, so the row count and each position come straight from the
     * caller's list.
     */
    ArrayList<OrderHistoryModel> orderlistmodel;

    /**
     * Holds only the item most recently bound by getView and has no meaning between calls.
     */
    OrderHistoryModel orderlist;

    public OrderFollowerAdapter(Context c, ArrayList<OrderHistoryModel> orderlistmodel)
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
        // Ids are plain positions, so an item's id shifts whenever items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView)
    {
        LayoutInflater inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(convertView==null)
        {
            // Inflated only when the list has no recycled row to offer; with a null parent the
            // attach flag has no effect and the layout's root is returned.
            convertView = inflater.inflate(R.layout.order_follower_list, null,true);
        }

        orderlist=orderlistmodel.get(position);

        // Five value labels come first, then five caption labels; all ten lookups run on every
        // call because a recycled row carries no cached references.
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

        // The font is loaded from the app's assets on each call and then applied to all ten
        // labels.
        Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");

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


        // Both branches set every label and the row itself, so a recycled row from the other
        // parity is fully repainted; for example position 3 gives 3%2==1 and takes this colour
        // set, while position 4 takes the other.
        if(position%2==1)
        {
            orderId.setBackgroundColor(Color.rgb(151, 228, 252));
            orderName.setBackgroundColor(Color.rgb(151, 228, 252));
            orderAmount.setBackgroundColor(Color.rgb(151, 228, 252));
            orderDate.setBackgroundColor(Color.rgb(151, 228, 252));
            orderTime.setBackgroundColor(Color.rgb(151, 228, 252));

            orderIdtxt.setBackgroundColor(Color.rgb(151, 228, 252));
            orderNametxt.setBackgroundColor(Color.rgb(151, 228, 252));
            orderAmounttxt.setBackgroundColor(Color.rgb(151, 228, 252));
            orderDatetxt.setBackgroundColor(Color.rgb(151, 228, 252));
            orderTimetxt.setBackgroundColor(Color.rgb(151, 228, 252));

            convertView.setBackgroundColor(Color.rgb(108, 204, 233));

        }
        else {

            orderId.setBackgroundColor(Color.rgb(96, 215, 253));
            orderName.setBackgroundColor(Color.rgb(96, 215, 253));
            orderAmount.setBackgroundColor(Color.rgb(96, 215, 253));
            orderDate.setBackgroundColor(Color.rgb(96, 215, 253));
            orderTime.setBackgroundColor(Color.rgb(96, 215, 253));

            orderIdtxt.setBackgroundColor(Color.rgb(96, 215, 253));
            orderNametxt.setBackgroundColor(Color.rgb(96, 215, 253));
            orderAmounttxt.setBackgroundColor(Color.rgb(96, 215, 253));
            orderDatetxt.setBackgroundColor(Color.rgb(96, 215, 253));
            orderTimetxt.setBackgroundColor(Color.rgb(96, 215, 253));

            convertView.setBackgroundColor(Color.rgb(72, 194, 232));

        }

        // A null field leaves its label untouched, so a reused row keeps whatever text that label
        // last showed.
        if(orderlist.getOrder_id()!= null) {
            orderId.setText(orderlist.getOrder_id().toString());
        }

        if(orderlist.getTransaction_id() != null) {
            // The label looked up as user_name shows the transaction id, not a name.
            orderName.setText(orderlist.getTransaction_id().toString());
        }

        if(orderlist.getAmount() != null) {
            // The amount is shown after a dollar prefix; for example an amount of 25 reads "$ 25".
            orderAmount.setText("$ " + orderlist.getAmount().toString());
        }

        if(orderlist.getAdded_time() != null) {
            // The added time is converted to a string and passed through SingleTon.getExactDate
            // before display.
            orderDate.setText(SingleTon.getExactDate(orderlist.getAdded_time().toString()));
        }

        if(orderlist.getStatus() != null) {
            // The label looked up as time_num shows the order status, not a time.
            orderTime.setText(orderlist.getStatus().toString());
        }
        return convertView;
    }
}
