/*
 * Fills one month's grid of day cells from a list of DayModel. getView inflates a day_item view or
 * reuses one, clears its three texts, then writes the day number and up to two screening times. It
 * marks enabled days as selected and attaches a DayClickListener for that position. The days list
 * and listener are package-visible so DayClickListener can read them at tap time. getItem returns
 * the same DayModel as getDayModel.
 */
package com.pellevel.youxiclient.adapter.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.entity.DayModel;
import com.pellevel.youxiclient.entity.ScreenListBean;
import com.pellevel.youxiclient.util.DateFormatUtils;

import java.util.List;

public class DayAdapter extends BaseAdapter {
    private Context context;
    List<DayModel> days;
    DaySelectListener listener;

    /**
     * Caches the cell's three TextViews in the view's tag, so a recycled view skips the
     * findViewById lookups.
     */
    class DayViewHolder {
        TextView dayText;
        TextView period1Text;
        TextView period2Text;

        DayViewHolder() {
        }
    }

    @Override
    public Object getItem(int position) {
        return getDayModel(position);
    }

    public DayAdapter(Context c, List<DayModel> days, DaySelectListener listener) {
        this.context = c;
        this.days = days;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return this.days.size();
    }

    public DayModel getDayModel(int position) {
        return this.days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DayViewHolder mHolder;
        if (convertView == null) {
            mHolder = new DayViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.day_item, null);
            mHolder.dayText = (TextView) convertView.findViewById(R.id.tv_day);
            mHolder.period1Text = (TextView) convertView.findViewById(R.id.tv_period1);
            mHolder.period2Text = (TextView) convertView.findViewById(R.id.tv_period2);
            convertView.setTag(mHolder);
        } else {
            mHolder = (DayViewHolder) convertView.getTag();
        }
        // Recycled views keep their old text, so all three fields are cleared before this position
        // is written. Without this, a blank cell could show another day's number or times.
        mHolder.dayText.setText("");
        mHolder.period1Text.setText("");
        mHolder.period2Text.setText("");
        // A day value of 0 shows no number.
        if (this.days.get(position).getDay() != 0) {
            mHolder.dayText.setText(this.days.get(position).getDay() + "");
        }
        // At most the first two screenings are shown, one showTime per period text. Later ones are
        // ignored, and a null or empty list leaves both blank.
        if (!(this.days.get(position).getScreenDateBeen() == null || this.days.get(position).getScreenDateBeen().size() < 1)) {
            // The showTime string is parsed by DateFormatUtils.toDate and reformatted by format3.
            // Each list element is cast to ScreenListBean.BodyBean.ListBean, so the list must hold
            // only that type.
            mHolder.period1Text.setText("" + DateFormatUtils.format3(DateFormatUtils.toDate(((ScreenListBean.BodyBean.ListBean) this.days.get(position).getScreenDateBeen().get(0)).getShowTime())));
        }
        if (!(this.days.get(position).getScreenDateBeen() == null || this.days.get(position).getScreenDateBeen().size() < 2)) {
            mHolder.period2Text.setText("" + DateFormatUtils.format3(DateFormatUtils.toDate(((ScreenListBean.BodyBean.ListBean) this.days.get(position).getScreenDateBeen().get(1)).getShowTime())));
        }
        // The selected state is reset first for the same recycling reason. Enabled days are then
        // drawn selected, and only they react to taps in DayClickListener.
        mHolder.dayText.setSelected(false);
        if (this.days.get(position).isEnable()) {
            mHolder.dayText.setSelected(true);
        }
        // A new listener is attached on every bind, so a reused view reports its current position
        // rather than the one it was first created for.
        convertView.setOnClickListener(new DayClickListener(this, position));
        return convertView;
    }
}
