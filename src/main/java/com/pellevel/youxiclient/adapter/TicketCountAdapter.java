/*
 * List adapter for choosing ticket quantities: each row shows a ticket's discounted price and its
 * buy count with plus and minus buttons. The buttons' handlers, IncreaseClickListener and
 * DecreaseClickListener, change buyNum on the shared ListBean in items, update the row's views
 * directly and report to the TicketCountListener; getView redraws the same state from the beans
 * when rows are rebound.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.entity.ScreenTicketListBean;
import com.pellevel.youxiclient.util.NumFormatUtils;

import java.util.List;

public class TicketCountAdapter extends BaseAdapter {

	List<ScreenTicketListBean.BodyBean.ListBean>  items;
	Context context;
	TicketCountListener listener;
	/**
	 * Percentage applied to the price in cents to get the shown price in yuan.
	 */
	int discountRate;
	/**
	 * Modes 1 and 3 make the plus button inert.
	 */
	int buyMode;
	 public TicketCountAdapter(Context context,List<ScreenTicketListBean.BodyBean.ListBean> items,
                               int discountRate,int buyMode){
    	this.context = context;
    	this.items = items;
    	this.discountRate = discountRate;
    	this.buyMode = buyMode;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getTicket(position);
    }

    public ScreenTicketListBean.BodyBean.ListBean getTicket(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TicketCountViewHolder vh = null;
        if (convertView == null) {
        	vh = new TicketCountViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.select_tic_item, null);
            vh.decreaseButton = (ImageView) convertView.findViewById(R.id.img_decrease);
            vh.increaseButton = (ImageView) convertView.findViewById(R.id.img_increase);
            vh.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            vh.numText = (TextView) convertView.findViewById(R.id.tv_ticket_num);
            
            convertView.setTag(vh);
        } else {
            vh = (TicketCountViewHolder) convertView.getTag();
        }
        // Example: price 12000 cents at discountRate 85 gives 120.0 * 85 / 100 = 102.0, formatted
        // with a 元 suffix.
        vh.priceText.setText(NumFormatUtils.formatScore(((items.get(position).getPrice()/100.0)*discountRate/100.0))+"元");
        vh.numText.setText(items.get(position).getBuyNum()+"");
        // Both branches set the minus button's state so a recycled row matches this row's count;
        // it is disabled at 1 or less.
        if(items.get(position).getBuyNum() <= 1 ){
        	vh.decreaseButton.setEnabled(false);
        	vh.decreaseButton.setClickable(false);
        } else {
        	vh.decreaseButton.setEnabled(true);
        	vh.decreaseButton.setClickable(true);
        }
        // Fresh listeners on each bind carry this row's position and holder, so clicks change the
        // row now shown.
        vh.increaseButton.setOnClickListener(new IncreaseClickListener(this, position, vh));
        vh.decreaseButton.setOnClickListener(new DecreaseClickListener(this, position, vh));
        return convertView;
    }
    
    public void setTicketCountListener(TicketCountListener listener){
    	this.listener = listener;
    }

    public interface TicketCountListener{
    	void onIncrease(int buyNum, double price);
    	void onDecrease(int buyNum, double price);
    }
    
    class TicketCountViewHolder{
    	TextView priceText;
    	TextView numText;
    	ImageView decreaseButton;
    	ImageView increaseButton;
    }
}
