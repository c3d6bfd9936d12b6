/*
 * List adapter for the ticket list: each row inflates ticket_item and caches its thirteen views in
 * a TicketItemViewHolder. getView sets none of the texts itself; it passes the row's cover picture
 * URL and the default ticket drawable into the e_2 call chain, and ends it with a
 * TicketListImageTarget built from this adapter, the cover ImageView, the holder and the position.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.e_2;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.TicketListBean;

import java.util.List;

public class TicketListAdapter2 extends BaseAdapter {

	/**
	 * Package-visible, so other classes in the package can read the rows; getCount expects it to
	 * be non-null.
	 */
	List<TicketListBean.BodyBean.ListBean>  items;
	private Context context;
	
	 public TicketListAdapter2(Context context,List<TicketListBean.BodyBean.ListBean> items){
    	this.context = context;
    	this.items = items;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getTicket(position);
    }

    public TicketListBean.BodyBean.ListBean getTicket(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TicketItemViewHolder vh = null;
        // A recycled row reuses the holder stored in its tag, skipping the thirteen view lookups.
        if (convertView == null) {
        	vh = new TicketItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ticket_item, null);

            vh.imgOpera = (ImageView) convertView.findViewById(R.id.img_opera);
            vh.imgMask = (ImageView) convertView.findViewById(R.id.img_mask);
            vh.imgNew = (ImageView) convertView.findViewById(R.id.img_new);
            vh.imgSellKill = (ImageView) convertView.findViewById(R.id.img_sell_kill);
            vh.descriptionText = (TextView) convertView.findViewById(R.id.tv_descripe);
            vh.operaTitleText = (TextView) convertView.findViewById(R.id.tv_opera_title);
            vh.durationText = (TextView) convertView.findViewById(R.id.tv_duration);
            vh.scoreNumText = (TextView) convertView.findViewById(R.id.tv_score_num);
            vh.likeNumText = (TextView) convertView.findViewById(R.id.tv_like_num);
            vh.stateText = (TextView) convertView.findViewById(R.id.tv_state);
            vh.priceNumText = (TextView) convertView.findViewById(R.id.tv_price_num);
            vh.scoreLayout = (RelativeLayout) convertView.findViewById(R.id.rlt_score);
            vh.priceLayout = (LinearLayout) convertView.findViewById(R.id.llt_price);

        	            
            convertView.setTag(vh);
        } else {
            vh = (TicketItemViewHolder) convertView.getTag();
        }
        
        // A target is built per bind with the current holder and position, so the request for a
        // recycled view refers to this row, not the one it showed before.
        e_2.b(context)
        .a(items.get(position).getCoverPictureUrl())
         .a()
        .b(R.drawable.icon_ticket_default)
         .c()
         .a(new TicketListImageTarget(this, vh.imgOpera, vh, position));
        
        
        return convertView;
    }

    /**
     * Holds every view of a ticket row; only imgOpera is also passed on its own, the rest travel
     * inside the holder.
     */
    class TicketItemViewHolder{
    	ImageView imgOpera;
    	ImageView imgMask;
    	ImageView imgNew;
    	ImageView imgSellKill;
    	TextView descriptionText;
    	TextView operaTitleText;
    	TextView durationText;
    	TextView likeNumText;
    	TextView priceNumText;
    	TextView stateText;
    	TextView scoreNumText;
    	RelativeLayout scoreLayout;
    	LinearLayout priceLayout;
    }
}
