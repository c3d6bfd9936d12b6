/*
 * Shows a scrollable month-by-month calendar of the performance periods passed in the "period"
 * intent extra. onCreate reads that list and builds a MonthAdapter over the months list, binds it
 * to the ListView, then walks each period. Each show time is split into year, month and day and
 * filed into months. A period that opens a new month creates a MonthModel whose day models come
 * from CalendarUtils. A period in the same month as the last MonthModel is added to an existing
 * day slot, and that slot is enabled.
 */
package com.pellevel.youxiclient.activity.opera;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.calendar.MonthAdapter;
import com.pellevel.youxiclient.entity.MonthModel;
import com.pellevel.youxiclient.entity.ScreenListBean;
import com.pellevel.youxiclient.util.CalendarUtils;
import com.pellevel.youxiclient.util.DateFormatUtils;
import com.pellevel.youxiclient.util.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateSelectActivity extends BaseActivity {

    private final String TAG = "DateSelectActivity";

    private TextView              backView;
    private TextView              titleView;

    private ListView              calendarView;
    /**
     * Passed to dateAdapter's constructor in readPeriods, before fillDays has added any month to
     * it.
     */
    private List<MonthModel>      months     = new ArrayList<MonthModel>();

    private MonthAdapter          dateAdapter;
    List<ScreenListBean.BodyBean.ListBean> periodList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_select);

        // Order matters: initViews dereferences dateAdapter, which only readPeriods creates, and
        // fillDays fills months after the adapter is bound.
        readPeriods();
        initViews();
        fillDays();

    }

    private void readPeriods() {
        periodList = (List<ScreenListBean.BodyBean.ListBean>) getIntent().getSerializableExtra("period");
        LogUtils.e(TAG, periodList.size() + "");
        dateAdapter = new MonthAdapter(DateSelectActivity.this, months);
    }

    private void initViews() {
        initTitle();
        calendarView = (ListView) findViewById(R.id.lv_calender);
        calendarView.setAdapter(dateAdapter);
        dateAdapter.setListener(new ScreenItemSelectListener(DateSelectActivity.this));

    }

    private void fillDays() {
        for (int i = 0; i < periodList.size(); i++) {
            Date date = DateFormatUtils.toDate(periodList.get(i).getShowTime());
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12. addToMonth and
            // CalendarUtils both receive this 1-based month.
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DATE);
            LogUtils.e(TAG, periodList.get(i).getShowTime());
            LogUtils.e(TAG, "year:" + year + ",month:" + month + ",day:" + day);
            addToMonth(year, month, day, periodList.get(i));
        }

    }

    private void addToMonth(int year, int month, int day, ScreenListBean.BodyBean.ListBean screenDateBean) {
        // Only the last MonthModel is compared, so periods merge into one month only when they are
        // consecutive in periodList. A month that reappears after a different month gets a second
        // MonthModel.
        if (months.size() == 0 || months.get(months.size() - 1).getYear() != year || months.get(months.size() - 1).getMonth() != month) { //新的月份
            MonthModel monthModel = new MonthModel();
            monthModel.setMonth(month);
            monthModel.setYear(year);
            LogUtils.e(TAG, CalendarUtils.getStartDay(year, month) + "");
            monthModel.setStartDay(CalendarUtils.getStartDay(year, month));
            monthModel.setDayModels(CalendarUtils.getDayofMonth(year, month, day, screenDateBean));
            months.add(monthModel);
        } else { //同月
            LogUtils.e(TAG, (CalendarUtils.getStartDay(year, month) - 2 + day) + "");
            LogUtils.e(TAG, months.get(months.size() - 1).getDayModels().size() + "");
            // The day slot index is getStartDay(year, month) - 2 + day; for example, a start day
            // of 3 and day 5 give index 6. The slot's screening list is created here on its first
            // same-month hit.
            if (months.get(months.size() - 1).getDayModels().get(CalendarUtils.getStartDay(year, month) - 2 + day).getScreenDateBeen() == null) {
                months.get(months.size() - 1).getDayModels().get(CalendarUtils.getStartDay(year, month) - 2 + day).setScreenDateBeen(new ArrayList<ScreenListBean.BodyBean.ListBean>());
            }
            months.get(months.size() - 1).getDayModels().get(CalendarUtils.getStartDay(year, month) - 2 + day).getScreenDateBeen().add(screenDateBean);
            // Each day slot that receives a screening through this branch is marked enabled.
            months.get(months.size() - 1).getDayModels().get(CalendarUtils.getStartDay(year, month) - 2 + day).setEnable(true);
        }
    }

    private void initTitle() {
        backView = (TextView) findViewById(R.id.tv_title_left);
        titleView = (TextView) findViewById(R.id.tv_title);

        titleView.setText("日历");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new DateSelectCloseListener(DateSelectActivity.this));

    }

}
