/*
 * Lists the price tiers of a ticket as selectable cells, each styled by stock, VIP type and price
 * mode. getView shows either the ticket name or the viewer's own price as the main text. The
 * secondary line shows the other tier's price or a sold-out label, and getView picks enabled or
 * disabled and selected or normal styles. Taps go to TicketPriceClickListener, which restyles the
 * row through the two package-visible style methods, notifies the optional OnTicketSelectListener
 * and flips the bean's isSelect flag. Prices are price / 100.0 * rate / 100.0, using the rates
 * given at construction.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.entity.ScreenTicketListBean;
import com.pellevel.youxiclient.util.NumFormatUtils;
import com.pellevel.youxiclient.util.Utils;

import java.util.List;

public class TicketPriceAdapter extends BaseAdapter {

    private Context context;
    /**
     * Selection lives in each bean's isSelect flag, so it survives row recycling and getView reads
     * it back.
     */
    List<ScreenTicketListBean.BodyBean.ListBean> tickets;

    /**
     * TicketPriceClickListener calls these with the row position after restyling the row and
     * before flipping its isSelect flag.
     */
    public interface OnTicketSelectListener {
        void onTicketSelected(int position);

        void onTicketDeselected(int position);
    }

    OnTicketSelectListener listener;
    /**
     * getView disables rows with stock when VIP type 1 meets mode 1, or when any other VIP type
     * meets mode 2. Mode 0 disables neither.
     */
    int priceMode = 0;
    /**
     * Both rates are percentages applied to price / 100.0. For example, a price of 10000 with
     * memberRate 80 gives 80.0 before NumFormatUtils.formatScore.
     */
    private int regularRate = 0;
    private int memberRate = 0;

    public TicketPriceAdapter(Context context, List<ScreenTicketListBean.BodyBean.ListBean> tickets, int priceMode, int regularRate, int memberRate) {
        this.context = context;
        this.tickets = tickets;
        this.priceMode = priceMode;
        this.regularRate = regularRate;
        this.memberRate = memberRate;
    }

    @Override
    public int getCount() {
        return tickets.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public ScreenTicketListBean.BodyBean.ListBean getItemAt(int position) {
        return tickets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TicketPriceViewHolder holder;
        if (convertView == null) {
            holder = new TicketPriceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ticket_price_item, null);
            holder.container = (LinearLayout) convertView.findViewById(R.id.llt_container);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.regionPriceText = (TextView) convertView.findViewById(R.id.tv_region_price);
            holder.divider = convertView.findViewById(R.id.line);

            convertView.setTag(holder);
        } else {
            holder = (TicketPriceViewHolder) convertView.getTag();
        }
        // Rows with a ticket count of zero or less fall through to the sold-out branch below.
        if (tickets.get(position).getTicketCount() > 0) {
            //等于1为会员
            if (Utils.getVipType() == 1) {
                holder.divider.setVisibility(View.VISIBLE);
                if (priceMode != 1) {
                    setEnabledStyle(holder.container, holder.priceText, holder.regionPriceText);
                } else {
                    setDisabledStyle(holder.container, holder.priceText, holder.regionPriceText);
                }
                // For VIP type 1 the secondary text shows the regular-rate price while the main
                // text uses the member rate. The non-VIP branch swaps the two rates.
                holder.regionPriceText.setText("原价" + NumFormatUtils.formatScore(tickets.get(position).getPrice() / 100.0 * regularRate / 100.0));

                // A non-empty ticket name replaces the computed price as the main text.
                if (tickets.get(position).getTicketName() != null && !tickets.get(position).getTicketName().equals("")) {
                    holder.priceText.setText(tickets.get(position).getTicketName());
                } else {
                    holder.priceText.setText(NumFormatUtils.formatScore(tickets.get(position).getPrice() / 100.0 * memberRate / 100.0) + "");
                }
            } else {
                holder.divider.setVisibility(View.GONE);
                if (priceMode != 2) {
                    setEnabledStyle(holder.container, holder.priceText, holder.regionPriceText);
                } else {
                    setDisabledStyle(holder.container, holder.priceText, holder.regionPriceText);
                }
                holder.regionPriceText.setText("会员" + NumFormatUtils.formatScore(tickets.get(position).getPrice() / 100.0 * memberRate / 100.0));
                if (tickets.get(position).getTicketName() != null && !tickets.get(position).getTicketName().equals("")) {
                    holder.priceText.setText(tickets.get(position).getTicketName());
                } else {
                    holder.priceText.setText(NumFormatUtils.formatScore(tickets.get(position).getPrice() / 100.0 * regularRate / 100.0) + "");
                }
            }

            // These run after the enabled or disabled style, so their price text colour replaces
            // the one just set, even on a disabled row.
            if (tickets.get(position).isSelect()) {
                setSelectedStyle(holder.container, holder.priceText);
            } else {
                setNormalStyle(holder.container, holder.priceText);
            }

        } else {//售罄
            holder.divider.setVisibility(View.GONE);
            // Normal style runs before disabled so that the gray text wins and any earlier
            // selection highlight on a recycled container is cleared.
            setNormalStyle(holder.container, holder.priceText);
            setDisabledStyle(holder.container, holder.priceText, holder.regionPriceText);
            if (Utils.getVipType() == 1) {
                if (tickets.get(position).getTicketName() != null && !tickets.get(position).getTicketName().equals("")) {
                    holder.priceText.setText(tickets.get(position).getTicketName());
                } else {
                    holder.priceText.setText(NumFormatUtils.formatScore(tickets.get(position).getPrice() / 100.0 * memberRate / 100.0) + "");
                }
            } else {
                if (tickets.get(position).getTicketName() != null && !tickets.get(position).getTicketName().equals("")) {
                    holder.priceText.setText(tickets.get(position).getTicketName());
                } else {
                    holder.priceText.setText(NumFormatUtils.formatScore(tickets.get(position).getPrice() / 100.0 * regularRate / 100.0) + "");
                }
            }
            holder.regionPriceText.setText("售罄");
        }

        // Android's setOnClickListener marks the container clickable again even after
        // setDisabledStyle, so disabled rows still receive taps. TicketPriceClickListener repeats
        // the stock and mode checks before changing anything.
        holder.container.setOnClickListener(new TicketPriceClickListener(TicketPriceAdapter.this, position, holder));

        return convertView;
    }

    public void setOnTicketSelectListener(OnTicketSelectListener listener) {
        this.listener = listener;
    }

    /**
     * TicketPriceClickListener calls this and setNormalStyle directly when a tap toggles a row.
     * Only the container's selected state, the price text colour and fake bold change.
     */
    final void setSelectedStyle(LinearLayout container, TextView priceText) {
        container.setSelected(true);
        priceText.setTextColor(ContextCompat.getColor(context, R.color.menu_text));
        priceText.getPaint().setFakeBoldText(true);
    }

    final void setNormalStyle(LinearLayout container, TextView priceText) {
        container.setSelected(false);
        priceText.setTextColor(ContextCompat.getColor(context, R.color.general_black_txt));
        priceText.getPaint().setFakeBoldText(false);
    }

    /**
     * Besides graying both texts, this swaps the container background to the unavailable drawable.
     * setEnabledStyle restores the normal drawable and colours when a row is recycled.
     */
    private void setDisabledStyle(LinearLayout container, TextView priceText, TextView regionPriceText) {
        container.setClickable(false);
        container.setBackgroundResource(R.drawable.price_unable);
        priceText.setTextColor(ContextCompat.getColor(context, R.color.gray));
        regionPriceText.setTextColor(ContextCompat.getColor(context, R.color.gray));
    }

    private void setEnabledStyle(LinearLayout container, TextView priceText, TextView regionPriceText) {
        container.setClickable(true);
        container.setBackgroundResource(R.drawable.ticket_price_bg);
        priceText.setTextColor(ContextCompat.getColor(context, R.color.tic_price));
        regionPriceText.setTextColor(ContextCompat.getColor(context, R.color.assist_content));


    }

    class TicketPriceViewHolder {
        LinearLayout container;
        TextView priceText;
        TextView regionPriceText;
        /**
         * Shown only on rows with tickets left for VIP type 1 viewers.
         */
        View divider;
    }
}
