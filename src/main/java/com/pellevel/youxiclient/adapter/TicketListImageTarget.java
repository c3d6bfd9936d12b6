/*
 * Fills a ticket list row once the superclass's a callback has run for the row's image view,
 * reading the item at the captured position from the adapter's items list. It shows the mask and
 * sets the title, subtitle, date range, like count and price. It then chooses between the score
 * and the new marker, and among three price, state and sell layouts according to the item's sell
 * way.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;
import android.widget.ImageView;

import com.pellevel.youxiclient.util.DateFormatUtils;
import com.pellevel.youxiclient.util.NumFormatUtils;
import com.pellevel.youxiclient.util.Utils;

class TicketListImageTarget extends com.bumptech.glide.e.b.d {
    final TicketListAdapter2 adapter;
    final TicketListAdapter2.TicketItemViewHolder holder;
    final int position;

    TicketListImageTarget(TicketListAdapter2 adapter, ImageView view, TicketListAdapter2.TicketItemViewHolder holder, int position) {
        super(view);
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void a(com.bumptech.glide.load.resource.a.b_2 resource, com.bumptech.glide.e.a.c anim) {
        super.a(resource, anim);
        holder.imgMask.setVisibility(View.VISIBLE);

        holder.operaTitleText.setText(adapter.items.get(position).getTitle());

        // When the subtitle is null or empty, the description view is not touched and keeps
        // whatever text it already had.
        if (adapter.items.get(position).getSubTitle() != null && !Utils.isNullOrEmpty(adapter.items.get(position).getSubTitle())) {
            holder.descriptionText.setText(adapter.items.get(position).getSubTitle());
        }
        holder.durationText.setText(DateFormatUtils.format(DateFormatUtils.toDate(adapter.items.get(position).getStartDate())) + "-"
                + DateFormatUtils.format(DateFormatUtils.toDate(adapter.items.get(position).getEndDate())));
        holder.likeNumText.setText(adapter.items.get(position).getLikeCount() + "人想看");
        // If getPrice returns an integer type this is integer division, so 12850 shows as 128.
        holder.priceNumText.setText(adapter.items.get(position).getPrice() / 100 + "");
        //评分不高于0.01视为新上线，评分不显示
        if (0.01 < adapter.items.get(position).getGrade()) {
            holder.scoreLayout.setVisibility(View.VISIBLE);
            holder.imgNew.setVisibility(View.GONE);
            holder.scoreNumText.setText(NumFormatUtils.formatScore(adapter.items.get(position).getGrade()) + "");
        } else {
            holder.scoreLayout.setVisibility(View.GONE);
            holder.imgNew.setVisibility(View.VISIBLE);
        }

        int sellWay = adapter.items.get(position).getSellWay();
        // Sell ways 1 and 3 show only the imgSellKill marker, sell way 2 shows only the state
        // text, and any other value, such as 0, shows the price layout.
        if (sellWay == 1 || sellWay == 3) {
            holder.priceLayout.setVisibility(View.GONE);
            holder.stateText.setVisibility(View.GONE);
            holder.imgSellKill.setVisibility(View.VISIBLE);
        } else if (sellWay == 2) {
            holder.priceLayout.setVisibility(View.GONE);
            holder.stateText.setVisibility(View.VISIBLE);
            holder.imgSellKill.setVisibility(View.GONE);
        } else {
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.stateText.setVisibility(View.GONE);
            holder.imgSellKill.setVisibility(View.GONE);
        }

    }


}
