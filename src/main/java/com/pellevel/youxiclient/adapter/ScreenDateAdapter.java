/*
 * RecyclerView adapter for show dates: each row shows a date, weekday and time taken from one
 * ListBean, and the row at selectedPosition is drawn highlighted in bold. A tap goes through
 * DateClickListener, which writes selectedPosition, redraws and notifies the DateSelectListener;
 * setSelectedPosition does the same from code. The selection index is shared package state, so any
 * change must be followed by notifyDataSetChanged to reach the screen.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.entity.ScreenListBean;
import com.pellevel.youxiclient.util.DateFormatUtils;

import java.util.List;

/**
 * 日期的适配器
 */
public class ScreenDateAdapter extends RecyclerView.Adapter<ScreenDateAdapter.DateViewHolder>{

    private Context context;
    private List<ScreenListBean.BodyBean.ListBean>  items;
    /**
     * Starts at 0, so the first date is highlighted before any tap; it is not checked against the
     * list size.
     */
    int selectedPosition = 0;
    DateSelectListener listener;

    public interface DateSelectListener{
        void onDateSelected(int position);
    }

    public void setDateSelectListener(DateSelectListener listener){
        this.listener = listener;
    }

    public ScreenDateAdapter(Context context, List<ScreenListBean.BodyBean.ListBean> items){
        this.context = context;
        this.items = items;
    }

    /**
     * Selects from code with the same effect as a tap, including the listener callback, unlike
     * refreshSelection.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
        if(listener != null) {
            listener.onDateSelected(position);
        }
    }

    /**
     * Shows a freshly loaded list with its first date highlighted, without notifying the listener.
     */
    public void refreshSelection() {
        this.selectedPosition = 0;
        notifyDataSetChanged();
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Inflated without a parent, so the row layout's root layout parameters are not applied
        // from the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.screen_item, null);
        DateViewHolder vh = new DateViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, final int position){
        // getShowTime is parsed to a Date twice, once for the date text and once for the time
        // text, each with its own format.
        holder.dateText.setText(DateFormatUtils.format2(DateFormatUtils.toDate(items.get(position).getShowTime())));
        holder.weekText.setText(items.get(position).getWeekOfDay());
        holder.timeText.setText(DateFormatUtils.format3(DateFormatUtils.toDate(items.get(position).getShowTime())));
        // Both branches set every styled view, so a recycled holder never keeps a previous row's
        // highlight.
        if ( position == selectedPosition){
            holder.screenItemLayout.setBackgroundResource(R.color.price_select_bg);
            holder.dateText.setSelected(true);
            holder.dateText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.weekText.setSelected(true);
            holder.weekText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.timeText.setSelected(true);
            holder.timeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            holder.screenItemLayout.setBackgroundResource(R.color.white);
            holder.dateText.setSelected(false);
            holder.dateText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.weekText.setSelected(false);
            holder.weekText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.timeText.setSelected(false);
            holder.timeText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // A new listener per bind captures this position; the list is redrawn after each
        // selection, so bound positions stay current.
        holder.itemView.setOnClickListener(new DateClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class DateViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout screenItemLayout;
        TextView dateText;
        TextView weekText;
        TextView timeText;

        public DateViewHolder(View view) {
            super(view);
            screenItemLayout = (RelativeLayout) view.findViewById(R.id.rlt_screen_item);
            dateText = (TextView) view.findViewById(R.id.tv_date);
            weekText = (TextView) view.findViewById(R.id.tv_week);
            timeText = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
