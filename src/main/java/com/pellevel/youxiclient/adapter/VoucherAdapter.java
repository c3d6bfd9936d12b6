/*
 * Shows vouchers as list cards, reading each card's minimum charge and face value from the
 * voucher's first product info and its expiry from the end time. Amounts are shown after integer
 * division by 100. A card's views are put in the selected state when the voucher status is not 1,
 * or when an amount limit is set and the minimum charge exceeds it. Otherwise they are explicitly
 * deselected.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.entity.VoucherListBean;
import com.pellevel.youxiclient.util.Utils;

import java.util.List;

public class VoucherAdapter extends BaseAdapter {

    private Context context;

    private List<VoucherListBean.BodyBean.ListBean> vouchers;

    /**
     * -1 means no limit: getView skips the minimum-charge comparison, and only the status decides
     * whether a card is usable.
     */
    private int amountLimit = -1;

    public VoucherAdapter(Context c, List<VoucherListBean.BodyBean.ListBean> ads) {
        context = c;
        this.vouchers = ads;
    }

    /**
     * amountLimit is compared with the raw minimumCharge before any division by 100. For example,
     * a limit of 5000 marks a voucher with minimum 8000 as unusable.
     */
    public VoucherAdapter(Context c, List<VoucherListBean.BodyBean.ListBean> ads, int amountLimit) {
        context = c;
        this.vouchers = ads;
        this.amountLimit = amountLimit;
    }


    @Override
    public int getCount() {
        return vouchers.size();
    }

    @Override
    public Object getItem(int position) {
        return getVoucher(position);
    }

    public VoucherListBean.BodyBean.ListBean getVoucher(int position) {
        return vouchers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // New rows inflate the layout and cache their views in the tag, while recycled rows reuse
        // them.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.vouncher_item, null);
            vh.tvUseLimit = (TextView) convertView.findViewById(R.id.tv_use_limit);
            vh.tvVoucherValue = (TextView) convertView.findViewById(R.id.tv_voucher_value);
            vh.tvVoucherRemain = (TextView) convertView.findViewById(R.id.tv_voucher_remain);
            vh.rltVoucherLeft = (RelativeLayout) convertView.findViewById(R.id.rlt_voucher_left);
            vh.lltVoucherRight = (LinearLayout) convertView.findViewById(R.id.llt_voucher_right);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }


        //取第一个即可
        if (vouchers.get(position).getProductInfos().get(0).getMinimumCharge() != 0) {
            // Integer division drops the fraction, so a minimum of 1550 shows as 满15元可用; a minimum
            // of 0 takes the no-limit branch. Each voucher needs at least one product info, or
            // get(0) throws.
            vh.tvUseLimit.setText("使用说明：满" + vouchers.get(position).getProductInfos().get(0).getMinimumCharge() / 100 + "元可用");
        } else {
            vh.tvUseLimit.setText("使用说明：无限制");
        }
        // The face value uses the same integer division, e.g. 1000 shows as 10 and 1050 also shows
        // as 10.
        vh.tvVoucherValue.setText(vouchers.get(position).getProductInfos().get(0).getPreferentialPrice() / 100 + "");
        // The end time is first turned into a Date and then formatted by Utils for the expiry
        // text.
        vh.tvVoucherRemain.setText("有效期至" + Utils.formattime5(Utils.toDate(vouchers.get(position).getEndTime())));
        // Both branches set all four views, so a recycled row never keeps the previous voucher's
        // selected state.
        if (vouchers.get(position).getStatus() != 1 || (amountLimit != -1 && vouchers.get(position).getProductInfos().get(0).getMinimumCharge() > amountLimit)) {
            // 不可用时变色
            vh.tvVoucherValue.setSelected(true);
            vh.tvVoucherRemain.setSelected(true);
            vh.rltVoucherLeft.setSelected(true);
            vh.lltVoucherRight.setSelected(true);
        } else {
            vh.tvVoucherValue.setSelected(false);
            vh.tvVoucherRemain.setSelected(false);
            vh.rltVoucherLeft.setSelected(false);
            vh.lltVoucherRight.setSelected(false);
        }
        return convertView;
    }

    class ViewHolder {

        TextView tvUseLimit;
        TextView tvVoucherValue;
        TextView tvVoucherRemain;

        RelativeLayout rltVoucherLeft;

        LinearLayout lltVoucherRight;
    }
}
