/*
 * Lists tickets, one row per entry of the supplied list, each showing a discounted price and its
 * buy count. The discount is fixed at construction and applied to every row.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.entity.ScreenTicketListBean;
import com.pellevel.youxiclient.util.NumFormatUtils;

import java.util.List;

public class TicketListAdapter extends BaseAdapter {

    private Context context;
    private List<ScreenTicketListBean.BodyBean.ListBean> tickets ;
    /**
     * Used as a percentage: 100 leaves the scaled price unchanged, and 80 shows four fifths of it.
     */
    private int discount;
    private int ticketRate;
    @Override
    public Object getItem(int position) {
        return getTicket(position);
    }

    public TicketListAdapter(Context context, List<ScreenTicketListBean.BodyBean.ListBean> tickets, int discount)
    {
        this.context = context;
        this.tickets = tickets;
        this.discount = discount;
        this.ticketRate = ticketRate;
    }

    @Override
    public int getCount() {
        return tickets.size();
    }

    public ScreenTicketListBean.BodyBean.ListBean getTicket(int pos) {
        return tickets.get(pos);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Example for a price of 8800 and discount 80: 8800 / 100.0 = 88.0, times 80 = 7040.0, divided
     * by 100 = 70.4, which formatScore renders after the ￥ sign. The 100.0 makes the whole
     * expression floating point, so no step truncates.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = null;
        ViewHolder holder = null;
        // Inflates only when no recycled view is offered; both text fields are rewritten on every
        // bind.
        if (convertView == null)
        {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.order_tic_item, null);

            holder.priceView = (TextView) view.findViewById(R.id.tv_price);
            holder.numView = (TextView) view.findViewById(R.id.tv_ticket_num);

            view.setTag(holder);
        }
        else
        {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

//票面价格除以100，再乘以折扣百分比
        holder.priceView.setText("￥"+ NumFormatUtils.formatScore(tickets.get(position).getPrice()/100.0*discount/100));
        holder.numView.setText(""+tickets.get(position).getBuyNum());
        return view;
    }

    class ViewHolder
    {
        TextView priceView;
        TextView numView;
    }
}
