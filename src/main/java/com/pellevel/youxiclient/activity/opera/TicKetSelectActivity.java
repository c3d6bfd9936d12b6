/*
 * Lets the user pick a screening of a show, then ticket types and counts, and shows the running
 * total. onCreate reads the intent, builds the three adapters on the activity's own lists, binds
 * them to the views, attaches listeners and then requests the screening list. loadTickets then
 * fetches the ticket types of one screening. The selected-tickets list is shared with the count
 * adapter, and updateTotal sums it into totalCount and totalPrice. Results from other screens
 * either select a screening by index or close this one.
 */
package com.pellevel.youxiclient.activity.opera;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.ScreenDateAdapter;
import com.pellevel.youxiclient.adapter.TicketCountAdapter;
import com.pellevel.youxiclient.adapter.TicketPriceAdapter;
import com.pellevel.youxiclient.entity.ScreenListBean;
import com.pellevel.youxiclient.entity.ScreenTicketListBean;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.NumFormatUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.flowtab.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品选择页
 */
public class TicKetSelectActivity extends BaseActivity{

    String title;
    private final String tag =  "TicKetSelectActivity";

    /**
     * Request codes checked in onActivityResult: the first brings back a screening index, the
     * second closes this screen on RESULT_OK.
     */
    private final int loginRequestCode = 0x0111;
    private final int finishRequestCode = 0x0222;

    /**
     * Stays -1 if the intent has no "operaId", and is sent as it is by loadScreenings.
     */
    private int operaId = -1;
    String venueName;
    String venueCityName;
    private int sellType = -1;
    /** 销售方式 */
    private int sellWay = -1;
    /** 对普通用户打折数值 */
    private int discountCommon = -1;
    /** 对会员用户打折数值 */
    private int discountVip = -1;
    /** 将要使用的打折数值 */
    int discount = -1;

    private GridView priceGrid;
    //横线排序的票价价目
    private FlowTagLayout priceTagLayout ;
    ListView ticketListView;
    TicketCountAdapter ticketListAdapter;
    TicketPriceAdapter priceAdapter;
    ScreenDateAdapter screenAdapter;

    RecyclerView screenRecycler;
    private ImageView dateImage;
    private TextView priceNumText;
    private TextView ticketNumText;
    TextView okText;

    //当前场次得到的所有票种
    List<ScreenTicketListBean.BodyBean.ListBean > priceItems = new ArrayList<>();
    //当前用户选定的票数和种类
    List<ScreenTicketListBean.BodyBean.ListBean> selectedTickets = new ArrayList<>();
    //该在座演出的所有场次
    List<ScreenListBean.BodyBean.ListBean> screenItems = new ArrayList<>();
    ScreenListBean screenList;
    ScreenTicketListBean ticketList;

    String ticketUrl = "https://staging.example/YouXiWeb/V_1_2/confirm_order.html?";

    /**
     * Both in hundredths of a yuan for the price, and recomputed from selectedTickets only by
     * updateTotal.
     */
    int totalCount = 0;
    int totalPrice = 0;

    private TextView titleLeftText;
    private TextView titleText;
    private TextView titleRightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_select);
        // readIntent must come first, because it creates the adapters that initViews binds;
        // initListeners then needs both the views and the adapters.
        readIntent();
        initViews();
        initListeners();
        loadScreenings();
    }

    private void readIntent(){
        sellWay = getIntent().getIntExtra("sellWay",-1);
        operaId = getIntent().getIntExtra("operaId",-1);
        sellType = getIntent().getIntExtra("sellType",-1);
        discountCommon = getIntent().getIntExtra("discountCommon",-1);
        discountVip = getIntent().getIntExtra("discountVip",-1);
        venueName=getIntent().getStringExtra("venueName");
        venueCityName=getIntent().getStringExtra("venueCityName");
        title=getIntent().getStringExtra("title");

        // VIP type 1 takes discountVip, and any other value takes discountCommon.
        if(Utils.getVipType() == 1)
            discount = discountVip;
        else
            discount = discountCommon;

        ticketListAdapter = new TicketCountAdapter(this,selectedTickets,discount,sellWay);
        screenAdapter = new ScreenDateAdapter(this,screenItems);
        // The price adapter gets both discount values plus sellType, while the count adapter gets
        // only the chosen discount and sellWay.
        priceAdapter = new TicketPriceAdapter(this,priceItems,sellType,discountCommon,discountVip);
    }

    private void initViews(){
        initTitleBar();
        dateImage = (ImageView) findViewById(R.id.img_to_date);
        priceNumText = (TextView) findViewById(R.id.tv_price_num);
        ticketNumText = (TextView) findViewById(R.id.tv_ticket_num);
        okText = (TextView) findViewById(R.id.tv_ok);
        ticketListView = (ListView) findViewById(R.id.lv_ticket);
        screenRecycler = (RecyclerView) findViewById(R.id.rcv_screen);
        priceGrid= (GridView) findViewById(R.id.gv_ticket_price);
        priceTagLayout= (FlowTagLayout) findViewById(R.id.flt_tic_price);
        priceTagLayout.setTagCheckedMode(1);
        // The same priceAdapter is set on both the flow tag layout and the grid.
        priceTagLayout.setAdapter(priceAdapter);
        ticketListView.setAdapter(ticketListAdapter);
        screenRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        screenRecycler.setAdapter(screenAdapter);
        priceGrid.setAdapter(priceAdapter);
    }

    private void initListeners(){
        okText.setOnClickListener(new OrderConfirmClickListener(this));
        // The confirm button starts unclickable, so its listener gets no clicks until other code
        // makes it clickable.
        okText.setClickable(false);
        dateImage.setOnClickListener(new DateSelectClickListener(this));
        screenAdapter.setDateSelectListener(new ScreeningSelectListener(this));
        priceAdapter.setOnTicketSelectListener(new TicketSelectionListener(this));
        ticketListAdapter.setTicketCountListener(new TicketCountChangeListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode){
            case loginRequestCode:
                if(resultCode == RESULT_OK && data != null){
                    // On RESULT_OK with data, "selectItem" picks the screening at that index,
                    // defaulting to 0.
                    screenAdapter.setSelectedPosition(data.getIntExtra("selectItem",0));
                }
                break;
            case finishRequestCode:
                // When the later screen returns RESULT_OK, this screen closes as well.
                if(resultCode == RESULT_OK)
                    finish();
            default:
                break;
        }
    }

    /**
     * Each ticket adds buyNum to the count and price × buyNum to the total; for example, 2 tickets
     * at 18000 and 1 at 12000 give 3 tickets and 48000, and with discount 80 the label shows 480.0
     * × 80 / 100 = 384.0 before formatting.
     */
    final void updateTotal(){
        int count = 0;
        int price = 0;
        for(int i =0;i < selectedTickets.size();i++){
            count += selectedTickets.get(i).getBuyNum();
            int number = selectedTickets.get(i).getBuyNum();
            price += selectedTickets.get(i).getPrice() * number;
        }
        totalCount = count;
        totalPrice = price;

        ticketNumText.setText("("+totalCount+"张)");
        priceNumText.setText(NumFormatUtils.formatScore(((double)totalPrice /100)*discount/100) + "元");
    }

    final void clearSelection(){
        for(int i = 0;i < selectedTickets.size();i++){
            // Each buyNum is reset to 1 before the list is emptied, so a ticket type picked again
            // starts at one; the totals are not recomputed here.
            selectedTickets.get(i).setBuyNum(1);
        }
        selectedTickets.clear();
    }

    final void loadTickets(int screenId){
        // With no network nothing is requested and no message is shown; ScreeningTicketCallback
        // handles the reply.
        if(NetUtil.hasNet(this)) {
            OkHttpUtils.get()
                    .url(WebInterface.getTicketListNative())
                    .addParams("screeningId",""+screenId)
                    .build()
                    .execute(new ScreeningTicketCallback(this));
        }
    }

    private void loadScreenings(){
        // Same offline behaviour as loadTickets; ScreeningListCallback handles the screening list.
        if(NetUtil.hasNet(this)) {
            OkHttpUtils.get()
                    .url(WebInterface.getScreeningList())
                    .addParams("operaId",""+operaId)
                    .build()
                    .execute(new ScreeningListCallback(this));
        }
    }

    private void initTitleBar(){
        titleLeftText= (TextView) findViewById(R.id.tv_title_left);
        titleRightText = (TextView) findViewById(R.id.tv_title_right);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("商品选择");
        titleLeftText.setVisibility(View.VISIBLE);
        titleRightText.setTextSize(14);
        // The left title uses FinishClickListener and the right "会员中心" text uses
        // MemberClickListener, both bound to this activity.
        titleLeftText.setOnClickListener(new FinishClickListener(this));
        titleRightText.setText("会员中心");
        titleRightText.setOnClickListener(new MemberClickListener(this));
    }
}
