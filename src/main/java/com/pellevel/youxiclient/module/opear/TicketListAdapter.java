/*
 * Lists the tickets in OpearTicketFragment.tickets as price rows and keeps at most one chosen row.
 * Each row's click toggles selectedPosition, redraws all rows so only the chosen row is marked and
 * labelled, then reports the new choice to onClickTongYong. Row count and data come straight from
 * the fragment's list, so that list should change only together with notifyDataSetChanged.
 */
package com.pellevel.youxiclient.module.opear;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.util.Utils;

/**
 * The tickets of one show date, one of which may be chosen. Choosing a row tells the fragment its
 * position; tapping the chosen row again tells it -100 (nothing chosen).
 */
class TicketListAdapter extends BaseAdapter {
    private final Context context;
    private final OpearTicketFragment fragment;
    /**
     * -1 while no ticket is chosen.
     */
    int selectedPosition = -1;

    TicketListAdapter(Context context, OpearTicketFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.tickets.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.tickets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated only when no recycled view is given. Every field below is set on
            // each call, so a reused row never keeps another ticket's label or selected look.
            convertView = LayoutInflater.from(context).inflate(R.layout.ticket_price_item, parent, false);
        }
        View row = convertView.findViewById(R.id.llt_container);
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(
                Utils.priceTo(Double.parseDouble(fragment.tickets.get(position).price)) + "￥");
        ((TextView) convertView.findViewById(R.id.tv_region_price)).setText(position == selectedPosition ? "已选" : "");
        // The selected look uses the same test as the label, so the two always agree.
        row.setSelected(position == selectedPosition);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle. With row 2 chosen, tapping row 2 sets -1 and reports -100; tapping row 4
                // instead sets 4 and reports 4.
                selectedPosition = selectedPosition == position ? -1 : position;
                notifyDataSetChanged();
                // The check reads the new selectedPosition, so a deselect reports -100 rather than
                // the tapped row.
                fragment.onClickTongYong(selectedPosition == -1 ? -100 : position, "");
            }
        });
        return convertView;
    }
}
