/*
 * Binds a list of OrderHistoryModel entries to rows of the order_like_list layout for an
 * AdapterView. The caller's list is stored by reference, and the count, item lookup and row
 * binding all read it live, so the caller edits the list and then tells the adapter to refresh.
 * For each row, getView reuses a recycled view if there is one and sets a light font on ten
 * labels. It then picks one of two colour sets by whether the position is odd or even, and copies
 * five model fields into the value labels, leaving a label alone when its field is null. The
 * orderlist field is overwritten on every getView call.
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

public class OrderLikeAdapter extends BaseAdapter{
    public Context context;

    ImageLoader imageLoader;

    AlertDialog alert;

    /**
     * A reference to the caller's list; nothing is copied, so changes to that list show up after a
     * refresh.
     */
    ArrayList<OrderHistoryModel> orderlistmodel;

    /**
     * Scratch slot for the item currently being bound; it is stale outside getView.
     */
    OrderHistoryModel orderlist;

    public OrderLikeAdapter(Context c, ArrayList<OrderHistoryModel> orderlistmodel)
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
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView)
    {
        LayoutInflater inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(convertView==null)
        {
            // Only inflated when no recycled row is supplied; passing a null parent means the
            // attach flag is ignored and the inflated root comes back unattached.
            convertView = inflater.inflate(R.layout.order_like_list, null,true);
        }

        orderlist=orderlistmodel.get(position);

        // Value labels, then caption labels; each is looked up again on every call because nothing
        // is cached on the row.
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

        // The font asset is loaded again on each call and shared by all ten labels of this row.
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


        // Every label and the row background are set in both branches, so a recycled row never
        // keeps the other parity's colours; for example position 5 gives 5%2==1 and uses this set,
        // position 2 the other.
        if(position%2==1)
        {
            orderId.setBackgroundColor(Color.rgb(255, 159, 159));
            orderName.setBackgroundColor(Color.rgb(255, 159, 159));
            orderAmount.setBackgroundColor(Color.rgb(255, 159, 159));
            orderDate.setBackgroundColor(Color.rgb(255, 159, 159));
            orderTime.setBackgroundColor(Color.rgb(255, 159, 159));

            orderIdtxt.setBackgroundColor(Color.rgb(255, 159, 159));
            orderNametxt.setBackgroundColor(Color.rgb(255, 159, 159));
            orderAmounttxt.setBackgroundColor(Color.rgb(255, 159, 159));
            orderDatetxt.setBackgroundColor(Color.rgb(255, 159, 159));
            orderTimetxt.setBackgroundColor(Color.rgb(255, 159, 159));

            convertView.setBackgroundColor(Color.rgb(235, 112, 112));

        }
        else {

            orderId.setBackgroundColor(Color.rgb(255, 102, 102));
            orderName.setBackgroundColor(Color.rgb(255, 102, 102));
            orderAmount.setBackgroundColor(Color.rgb(255, 102, 102));
            orderDate.setBackgroundColor(Color.rgb(255, 102, 102));
            orderTime.setBackgroundColor(Color.rgb(255, 102, 102));

            orderIdtxt.setBackgroundColor(Color.rgb(255, 102, 102));
            orderNametxt.setBackgroundColor(Color.rgb(255, 102, 102));
            orderAmounttxt.setBackgroundColor(Color.rgb(255, 102, 102));
            orderDatetxt.setBackgroundColor(Color.rgb(255, 102, 102));
            orderTimetxt.setBackgroundColor(Color.rgb(255, 102, 102));

            convertView.setBackgroundColor(Color.rgb(237, 78, 78));

        }

        // When a field is null its label is not touched, so a recycled row can still show text
        // from its previous item there.
        if(orderlist.getOrder_id()!= null) {
            orderId.setText(orderlist.getOrder_id().toString());
        }

        if(orderlist.getTransaction_id() != null) {
            // The user_name label actually receives the transaction id.
            orderName.setText(orderlist.getTransaction_id().toString());
        }

        if(orderlist.getAmount() != null) {
            // Amounts get a dollar prefix; for example 10 is shown as "$ 10".
            orderAmount.setText("$ " + orderlist.getAmount().toString());
        }

        if(orderlist.getAdded_time() != null) {
            // The added time's string form goes through SingleTon.getExactDate before it is shown.
            orderDate.setText(SingleTon.getExactDate(orderlist.getAdded_time().toString()));
        }

        if(orderlist.getStatus() != null) {
            // The time_num label actually receives the order status.
            orderTime.setText(orderlist.getStatus().toString());
        }
        return convertView;
    }
}
