/*
 * Offers the tickets of one opera on one show date, lets the user pick a ticket and a count, shows
 * the discounted price, and passes the choice to OrderConfirmNativeActivity. loadData acts only
 * once the view exists and the fragment is visible to the user. It either fetches the tickets for
 * the operaId and showDate arguments or, when fromRestore is set, resets the wheel, the prices and
 * the list selection. TicketListAdapter reports a selection through onClickTongYong, which stores
 * selectedIndex, and the plus and minus buttons change purchaseCount and reprice.
 */
package com.pellevel.youxiclient.module.opear;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.activity.opera.OrderConfirmNativeActivity;
import com.pellevel.youxiclient.bean.GetTicketListResponse;
import com.pellevel.youxiclient.entity.ScreenTicketListBean;
import com.pellevel.youxiclient.module.Order.OrderCreateActivity;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.OnClickTongYong;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.wheelview.OnWheelScrollListener;
import com.pellevel.youxiclient.widget.wheelview.WheelView;
import com.pellevel.youxiclient.widget.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;

public class OpearTicketFragment extends BaseFragment implements View.OnClickListener, OnClickTongYong {
    /**
     * Set once the view is inflated; before that, loadData does nothing.
     */
    private boolean initialized;
    private View rootView;
    private final String logTag = "OpearTicketFragment";
    TextView titleText;
    ProgressBar progressBar;
    ListView ticketList;
    private TextView countText;
    private TextView unitPriceText;
    private TextView subtotalText;
    private TextView serviceFeeText;
    private TextView totalText;
    private Button submitButton;
    private LinearLayout priceLayout;
    WheelView countWheel;
  
    /**
     * Number of tickets to buy. It is reset to 1 whenever the wheel is set up, and the plus and
     * minus buttons keep it between 1 and 99.
     */
    int purchaseCount = 1;
    /**
     * Parallel lists: the same selectedIndex reads the display fields from tickets and the order
     * ticket from screenTickets, so both must be in the same order.
     */
    public ArrayList<GetTicketListResponse.Ticket> tickets = new ArrayList<>();
    ArrayList<ScreenTicketListBean.BodyBean.ListBean> screenTickets = new ArrayList<>();
    /**
     * Both are recomputed by updatePriceDisplay; totalPrice is the subtotal plus a fixed 1000.
     */
    double totalPrice;
    double ticketSubtotal;
    TicketListAdapter ticketAdapter;
    private String operaId = "";
    private String showDate = "";
    /**
     * Chooses the path in loadData: when set, only the wheel, the prices and the selection are
     * reset, and no request is sent.
     */
    boolean fromRestore;
    @Override
    protected void loadData() {
        // userVisible comes from BaseFragment; a call made while the fragment is hidden, or before
        // the view is inflated, does nothing.
        if(initialized && userVisible) {
            if(fromRestore) {
                setupCountWheel();
                if (ticketAdapter != null) {
                    resetPrice();
                    // -1 clears the adapter's highlighted row before the list redraws.
                    ticketAdapter.selectedPosition = -1;
                    ticketAdapter.notifyDataSetChanged();
                }
            } else {
                operaId = getArguments().getString("operaId");
                showDate = getArguments().getString("showDate");
                loadTicketList();
            }
        }
    }

    public void initViews() {
        titleText = (TextView) rootView.findViewById(R.id.ticket_title);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        ticketList = (ListView) rootView.findViewById(R.id.ticket_list);
        countText = (TextView) rootView.findViewById(R.id.opera_detail_count);
        unitPriceText = (TextView) rootView.findViewById(R.id.opera_detail_title);
        subtotalText = (TextView) rootView.findViewById(R.id.opera_detail_subtotal);
        serviceFeeText = (TextView) rootView.findViewById(R.id.opera_detail_service_fee);
        totalText = (TextView) rootView.findViewById(R.id.opera_detail_total);
        submitButton = (Button) rootView.findViewById(R.id.ticket_submit);
        submitButton.setOnClickListener(this);
        priceLayout = (LinearLayout) rootView.findViewById(R.id.opera_detail_layout);
        priceLayout.setVisibility(View.GONE);

        countWheel = (WheelView) rootView.findViewById(R.id.wheel_count);
        rootView.findViewById(R.id.opera_add_button).setOnClickListener(this);
        rootView.findViewById(R.id.opera_reduce).setOnClickListener(this);
        // The adapter is given this fragment so it can report selections to onClickTongYong.
        ticketAdapter = new TicketListAdapter(getActivity(),OpearTicketFragment.this);
        ticketList.setAdapter(ticketAdapter);
    }

    public void resetPrice() {
        priceLayout.setVisibility(View.GONE);
        unitPriceText.setText("");
        subtotalText.setText("");
        serviceFeeText.setText("");
        totalText.setText("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.layout_opera_ticket , null);
            initViews();
            initialized = true;
            // Called here once, on first inflation; it still returns early unless the fragment is
            // already visible.
            loadData();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if(parent != null) {
            parent.removeView(rootView);
        }
        // Runs on every view creation, so the count goes back to 1 each time the view comes back.
        setupCountWheel();
        return rootView;
    }

    public void setupCountWheel() {
        // The wheel shows 1 to 9 and wraps around; item 0 means a count of 1, which is why other
        // code sets item purchaseCount - 1.
        NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(getActivity(), 1, 9);
        wheelAdapter.setLabel("");
        countWheel.setViewAdapter(wheelAdapter);
        countWheel.setCyclic(true);
        countWheel.addScrollingListener(wheelListener);
        countWheel.setVisibleItems(3);
        countWheel.setCurrentItem(0);
        purchaseCount = 1;
        countText.setText("x"+purchaseCount);
    }

    /**
     * Created at construction with a reference to this fragment, and attached to the wheel in
     * setupCountWheel.
     */
    OnWheelScrollListener wheelListener = new opearTicketFragmentWheelListener(this);
    public void loadTicketList() {
        // The ticket request is sent only when there is a network.
        if(NetUtil.hasNet(getActivity())) {
            OkHttpUtils.get().url(WebInterface.getTicketList()).addParams("operaId" , operaId).addParams("showDate" , showDate)
                    .build().execute(new opearFragmentTicketStringCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.opera_add_button:
                // The count stops at 99; the wheel moves to the matching item and the price is
                // recomputed for the selected ticket.
                if(purchaseCount != 99) {
                    purchaseCount++;
                    countWheel.setCurrentItem(purchaseCount-1);
                    updatePriceDisplay(selectedIndex , purchaseCount , 0);
                }
                break;
            case R.id.opera_reduce:
                if(purchaseCount != 1) {
                    purchaseCount--;
                    countWheel.setCurrentItem(purchaseCount-1);
                    updatePriceDisplay(selectedIndex , purchaseCount , 0);
                }
                break;
            case R.id.ticket_submit:
                LogUtils.d("index" , selectedIndex+"");
                // Nothing happens until a ticket has been selected.
                if(selectedIndex != -1) {
                    Intent intent = new Intent(getActivity(), OrderConfirmNativeActivity.class);
                    ScreenTicketListBean.BodyBean.ListBean ticket = screenTickets.get(selectedIndex);
                    // The chosen count is written onto the screen ticket object that is passed on
                    // in ticketList.
                    ticket.setBuyNum(purchaseCount);
                    intent.putExtra("operaTitle" , tickets.get(selectedIndex).operaTitle);
                    intent.putExtra("showTime" , ticket.getScreeningShowTime());
                    intent.putExtra("cityName" , tickets.get(selectedIndex).venueCityName);
                    intent.putExtra("venueName" , tickets.get(selectedIndex).venueName);
                    intent.putExtra("week" , ticket.getWeekOfDay());
                    intent.putExtra("ticketNum" , purchaseCount);
                    // The confirm screen takes the face total and the discount as a percentage.
                    intent.putExtra("discount" , (int) Math.round(OrderCreateActivity.discount * 100));
                    // For example, a price of 180.0 and 3 tickets give 540, while a discount
                    // factor of 0.85 was sent just above as 85.
                    intent.putExtra("totalPrice" , (int) Math.round(ticket.getPrice() * purchaseCount));
                    intent.putExtra("ticketList" , new ArrayList<>(java.util.Collections.singletonList(ticket)));
                    startActivity(intent);
                }
                break;
        }
    }
    /**
     * Reprices the ticket at index for count tickets: the subtotal is the parsed price string
     * times count times OrderCreateActivity.discount, and the total is the subtotal plus 1000,
     * each shown through Utils.priceTo. For example, a price of "80", a count of 2 and a discount
     * of 0.9 give a subtotal of 144 and a total of 1144 before formatting. index must be a valid
     * position in tickets.
     */
    public void updatePriceDisplay(int index , int count , double price) {
        ticketSubtotal = Double.parseDouble(tickets.get(index).price) * count * OrderCreateActivity.discount;
        totalPrice = ticketSubtotal + 1000;
        countText.setText("x" +count);
        unitPriceText.setText(Utils.priceTo(Double.parseDouble(tickets.get(index).price) * OrderCreateActivity.discount) + "￥");
        subtotalText.setText(Utils.priceTo(ticketSubtotal) + "￥");
        serviceFeeText.setText("+10.00￥");
        totalText.setText(Utils.priceTo(totalPrice) + "￥");
    }
    /**
     * -1 means no ticket is selected; onClickTongYong sets it from the adapter's reports.
     */
    int selectedIndex = -1;
    @Override
    public void onClickTongYong(int position, String result) {
        // -100 clears the selection and hides the price panel. A position of 0 or more selects
        // that ticket, puts the wheel back on its first item and prices one ticket. Any other
        // negative value changes nothing.
        if(position == -100) {
            this.selectedIndex = -1;
            countWheel.setCurrentItem(0);
            priceLayout.setVisibility(View.GONE);
        } else if(position >= 0) {
            countWheel.setCurrentItem(0);
            this.selectedIndex = position;
            updatePriceDisplay(selectedIndex , 1 , 0);
            priceLayout.setVisibility(View.VISIBLE);
        }
    }
}
