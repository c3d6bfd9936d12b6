/*
 * Feeds a ListView of ticket orders, where each row shows the opera picture, title, price, show
 * date, venue and a pay-status label, plus a delete button. The delete button leads through
 * DeleteOrderClickListener and DeleteOrderConfirmListener back to deleteOrder. Its callback then
 * removes the row from the shared list by position and refreshes. The list passed in is stored as
 * is, so those removals also change the caller's list.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.GetTicketOrderListResponse;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

import java.util.Date;
import java.util.List;

public class MyOrderAdapter extends BaseAdapter {
    /**
     * Package-visible so the delete listeners and callback can use it for toasts, popups and the
     * network check.
     */
    Context context;

    @Override
    public Object getItem(int position) {
        return getOrder(position);
    }
    /**
     * Shared with DeleteOrderConfirmListener and DeleteOrderCallback, which read and remove
     * entries by position.
     */
    List<GetTicketOrderListResponse.BodyBean.ListBean>list;

    public MyOrderAdapter(Context context, List<GetTicketOrderListResponse.BodyBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return list==null?0:list.size();
    }
    public GetTicketOrderListResponse.BodyBean.ListBean getOrder(int position){
        return list.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderHolder holder;
        if(convertView==null){
            holder=new OrderHolder();
            convertView=LayoutInflater.from(context).inflate(R.layout.my_order_item,null);
            holder.operaImg= (ImageView) convertView.findViewById(R.id.img_opera);
            holder.deleteImg= (ImageView) convertView.findViewById(R.id.img_delete_order);
            holder.operaTitle= (TextView) convertView.findViewById(R.id.tv_opera_name);
            holder.directorText= (TextView) convertView.findViewById(R.id.tv_director);
            holder.priceText= (TextView) convertView.findViewById(R.id.tv_opera_price);
            holder.dateText= (TextView) convertView.findViewById(R.id.tv_date);
            holder.payFlagText= (TextView) convertView.findViewById(R.id.tv_pay_flag);
            holder.locationText= (TextView) convertView.findViewById(R.id.tv_loaction);
            // The holder is stored as the view's tag, so a recycled convertView skips the
            // findViewById lookups.
            convertView.setTag(holder);
        }else {
            holder= (OrderHolder) convertView.getTag();
        }
        ImageLoadUtils.loadImagByUrlForOrder(context,list.get(position).getOperaPictureUrl(),holder.operaImg);
        holder.operaTitle.setText(list.get(position).getOperaTitle());
        // totalPrice is divided by 100 and shown with two decimals; for example, 12850 becomes
        // ￥128.50.
        holder.priceText.setText(String.format("￥%.2f", (double)list.get(position).getTotalPrice()/ (double)100));
        // The show time is skipped when it is null, empty or the literal text "null". In that case
        // the date view is cleared.
        if (!Utils.isNullOrEmpty(list.get(position).getScreeningShowTime())&&!list.get(position).getScreeningShowTime().equals("null")) {
            Date dd = null;
                dd = Utils.toDate(list.get(position).getScreeningShowTime());

            holder.dateText.setText(Utils.formattime2(dd));
        } else {
            holder.dateText.setText("");
        }
        holder.locationText.setText(list.get(position).getVenueName());
        // Status 0 gives an unselected label, while 1 to 3 and 4 give a selected one; any other
        // value leaves whatever text and state a recycled row last had.
        if(list.get(position).getUnionOrderStatus()==0){//待付款
            holder.payFlagText.setSelected(false);
            holder.payFlagText.setText("待付款");
        }else if (list.get(position).getUnionOrderStatus() == 1 || list.get(position).getUnionOrderStatus() == 2 || list.get(position).getUnionOrderStatus() == 3) {//已经买到
            holder.payFlagText.setSelected(true);
            holder.payFlagText.setText("已买到");
        }else if(list.get(position).getUnionOrderStatus()==4){//已经取消
            holder.payFlagText.setSelected(true);
            holder.payFlagText.setText("已取消");
        }
        if(list.get(position).getUnionOrderStatus()==0){
            holder.deleteImg.setVisibility(View.VISIBLE);
        }else {
            holder.deleteImg.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind, so a recycled row deletes the order at its current
        // position, not the one it was first built for.
        holder.deleteImg.setOnClickListener(new DeleteOrderClickListener(this,position));
        return convertView;
    }
    /**
     * Cached views of one row, kept in that row's tag.
     */
    class OrderHolder {
        ImageView operaImg;
        ImageView deleteImg;
        TextView operaTitle;
        TextView directorText;
        TextView priceText;
        TextView dateText;
        TextView payFlagText;
        TextView locationText;
    }
    /**
     * Posts the order id with the stored user token in the USER-TOKEN header; the reply goes to
     * DeleteOrderCallback, which removes the entry at postion only when the status code is 200.
     */
    final void deleteOrder(String orderId, int postion) {
        OkHttpUtils.post().url(WebInterface.deleteTicketOrder()).addHeader("USER-TOKEN", Utils.getUsrToken())

                .addParams("ticketOrderId", orderId)

                .build().execute(new DeleteOrderCallback(this, postion));
    }
}
