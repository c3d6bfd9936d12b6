/*
 * Shows a history of point records. Each row has a signed amount, the trade name and a formatted
 * time. getView binds rows through a recycled view holder and picks the sign, color and amount
 * field from the record's action.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.IntegralFlowBean;
import com.pellevel.youxiclient.util.Utils;

import java.util.List;

public class IntegralFlowAdapter extends BaseAdapter {

    /**
     * Records in display order; getItemId uses the position as the row id.
     */
    List<IntegralFlowBean.BodyBean.ListBean> records;
    Context context;

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    public IntegralFlowAdapter(Context context, List<IntegralFlowBean.BodyBean.ListBean> records) {
        super();
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    public IntegralFlowBean.BodyBean.ListBean getRecord(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IntegralViewHolder holder;
        if (convertView == null) {
            holder = new IntegralViewHolder();
            // Child views are looked up once per inflated row and kept in the tag for reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.save_history_record_item, null);
            holder.costView = (TextView) convertView.findViewById(R.id.tv_cost);
            holder.partyView = (TextView) convertView.findViewById(R.id.tv_party);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (IntegralViewHolder) convertView.getTag();
        }

        // Only the exact action "in" counts as income. Any other value is shown as an outflow,
        // using outPoint instead of inPoint.
        if (records.get(position).getAction().equals("in")) {
            holder.costView.setTextColor(Color.RED);
            // Income is red with a plus sign; for example, inPoint 50 shows "+50". Outflows are
            // gray with a minus, so outPoint 30 shows "-30". The stored amounts are used as they
            // are, and the sign comes only from the action.
            holder.costView.setText("+" + String.format("%d", records.get(position).getInPoint()));
        } else {
            holder.costView.setTextColor(Color.GRAY);
            holder.costView.setText("-" + String.format("%d", records.get(position).getOutPoint()));
        }
        holder.partyView.setText(records.get(position).getTradeName());
        // The raw record time is first turned into a date by Utils.toDate, then formatted for
        // display by Utils.formattime.
        holder.timeView.setText(Utils.formattime(Utils.toDate(records.get(position).getRecordTime())));

        return convertView;
    }

    class IntegralViewHolder {
        public TextView costView;
        public TextView partyView;
        public TextView timeView;
    }
}
