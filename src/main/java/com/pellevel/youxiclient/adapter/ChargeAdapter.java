/*
 * Lists charge options in a ListView. Each row uses one of three layouts, picked by how many
 * semicolon-separated parts the option's description has. A row shows the price divided by 100, up
 * to two description lines and a limited-time note for status 3. Its buy area gets a
 * ChargeOrderClickListener built with this adapter and the row position. createOrder and payOrder
 * send requests with the current user's token, and their callbacks receive this adapter.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.entity.ChargeListBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.util.okhttp.builder.GetBuilder;
import com.pellevel.youxiclient.util.okhttp.builder.PostFormBuilder;

import java.util.List;

public class ChargeAdapter extends BaseAdapter{
    private final String logTag = "ChargeAdapter";
    Context context;
    /**
     * Stored as the caller's list reference; getCount, getView and getCharge all read it directly.
     */
    List<ChargeListBean.BodyBean.ListBean> charges;
    public ChargeAdapter(Context context, List<ChargeListBean.BodyBean.ListBean> charges){
        this.context = context;
        this.charges = charges;
    }

    @Override
    public int getCount() {
        return charges.size();
    }

    @Override
    public Object getItem(int position) {
        return getCharge(position);
    }

    @Override
    public int getItemViewType(int position) {

        // Type 0 covers a null or empty description, and also one that splits to nothing. For
        // example ";" splits to an empty array because Java drops trailing empty strings. "a"
        // gives 1 part and type 1. "a;b" gives type 2, and so does "a;b;c", which shows only its
        // first two parts.
        if(Utils.isNullOrEmpty(charges.get(position).getDescription()) || splitDescription(charges.get(position).getDescription()) == null || splitDescription(charges.get(position).getDescription()).length == 0){
            return 0;
        }else if(splitDescription(charges.get(position).getDescription()).length == 1){
            return 1;
        }else{
            return 2;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of values getItemViewType returns (0, 1, 2), so a recycled row is
        // only handed back to a row with the same layout.
        return 3;
    }

    public ChargeListBean.BodyBean.ListBean getCharge(int index){
        return charges.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView comes from a row of the same view type, so its tag is a
        // ChargeHolder whose fields fit this layout.
        ChargeHolder holder = null;

        switch (getItemViewType(position)){
            case 0://充值列表没有描述
                if(convertView == null){
                    holder = new ChargeHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.charge_list_item_no_description, null);
                    holder.buyLayout = (LinearLayout)convertView.findViewById(R.id.llt_to_buy);
                    holder.chargeValueText = (TextView)convertView.findViewById(R.id.tv_charge_value);
                    holder.limitTimeText = (TextView)convertView.findViewById(R.id.tv_limit_time_to_charge);
                    convertView.setTag(holder);
                }else{
                    holder = (ChargeHolder)convertView.getTag();
                }
                break;

            case 1://只有一条描述
                if(convertView == null){
                    holder = new ChargeHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.charge_list_item_one_description, null);
                    holder.buyLayout = (LinearLayout)convertView.findViewById(R.id.llt_to_buy);
                    holder.chargeValueText = (TextView)convertView.findViewById(R.id.tv_charge_value);
                    holder.limitTimeText = (TextView)convertView.findViewById(R.id.tv_limit_time_to_charge);
                    holder.descriptionText1 = (TextView)convertView.findViewById(R.id.tv_discription_1);
                    convertView.setTag(holder);
                }else{
                    holder = (ChargeHolder)convertView.getTag();
                }
                break;
            case 2://有两条描述
                if(convertView == null){
                    holder = new ChargeHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.charge_list_item, null);
                    holder.buyLayout = (LinearLayout)convertView.findViewById(R.id.llt_to_buy);
                    holder.chargeValueText = (TextView)convertView.findViewById(R.id.tv_charge_value);
                    holder.limitTimeText = (TextView)convertView.findViewById(R.id.tv_limit_time_to_charge);
                    holder.descriptionText1 = (TextView)convertView.findViewById(R.id.tv_discription_1);
                    holder.descriptionText2 = (TextView)convertView.findViewById(R.id.tv_discription_2);
                    convertView.setTag(holder);
                }else{
                    holder = (ChargeHolder)convertView.getTag();
                }
                break;
        }

        //实现数据填充
        holder.chargeValueText.setText(charges.get(position).getChargePrice()/100  + "");
        // This is null for type 0, but the switch below reads it only for types 1 and 2, which
        // have at least one and two parts.
        String[] descrptions = splitDescription(charges.get(position).getDescription());
        switch (getItemViewType(position)){
            case 1:
                holder.descriptionText1.setText(descrptions[0]);
                break;
            case 2:
                holder.descriptionText1.setText(descrptions[0]);
                holder.descriptionText2.setText(descrptions[1]);
                break;
        }

        // Both branches set the note and the selected state, because a recycled row would
        // otherwise keep the previous row's values.
        if(charges.get(position).getStatus() == 3){
            holder.limitTimeText.setVisibility(View.VISIBLE);
            holder.buyLayout.setSelected(true);
        }else{
            holder.limitTimeText.setVisibility(View.GONE);
            holder.buyLayout.setSelected(false);
        }

        // A fresh listener is attached on every bind so that a click on a recycled row reports
        // this position, not the one the row was first built for.
        holder.buyLayout.setOnClickListener(new ChargeOrderClickListener(this, position));

        return convertView;
    }

    /**
     * Shows a progress dialog, then posts the order id, the channel, the currency "cny" and the
     * user token as form fields. ChargeCallback receives this adapter.
     */
    public void payOrder(String orderId, String channel){
        LogUtils.e(logTag, orderId);
        ProgressDialogUtil.showProgress(context, "");

        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(WebInterface.createPingxxUserChargePayOrderNew());
        // The instance is requested, and its result discarded, before getNowUser is read;
        // createOrder uses the same order.
        SharedPreferenceUtil.getInstance("USERINFO");
        builder.addParams("USER-TOKEN", SharedPreferenceUtil.getNowUser().accessToken);
        builder.addParams("orderId", orderId);
        builder.addParams("channel", channel);
        builder.addParams("currency", "cny").build()
                .execute(new ChargeCallback(this));
    }

    final void showToast(String msg){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    private String[] splitDescription(String description){
        // Splits on the single character ';'. Returns null rather than an array for null or empty
        // input, so callers check for null before reading the length.
        return Utils.isNullOrEmpty(description) ? null : description.split("[;]");
    }

    /**
     * Does nothing, and shows nothing, when NetUtil.hasNet is false. Unlike payOrder, it sends the
     * token as a header. chargeId comes from itemId, with a fixed title and type "1".
     * CreateOrderCallback receives the adapter and buyType.
     */
    final void createOrder(String buyType, String itemId){
        if(NetUtil.hasNet(context)){
            GetBuilder builder = OkHttpUtils
                    .get()
                    .url(WebInterface.createUserChargeOrder());
            SharedPreferenceUtil.getInstance("USERINFO");
            builder.addHeader("USER-TOKEN", SharedPreferenceUtil.getNowUser().accessToken)
                    .addParams("title", "黄金会员")
                    .addParams("chargeId", itemId+"")
                    .addParams("type", "1").build()
                    .execute(new CreateOrderCallback(this, buyType));
        }
    }

    /**
     * The description fields stay null in layouts that lack those views; getView touches them only
     * for view types 1 and 2.
     */
    class ChargeHolder{
        LinearLayout buyLayout;//购买按钮布局(不用的item可以隐藏)
        TextView chargeValueText;//充值价格
        TextView limitTimeText;//限时的提示(不用的item可以隐藏)
        TextView descriptionText1;//充值项目描述,item从0-2分为3种情况
        TextView descriptionText2;//充值项目描述(不用的描述可以隐藏)
    }
}
