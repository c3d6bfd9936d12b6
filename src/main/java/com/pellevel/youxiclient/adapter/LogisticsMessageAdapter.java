/*
 * Item adapter for logistics message beans that passes the layout id and list to BaseItemAdapter;
 * its bindView writes nothing, so each row shows the layout exactly as inflated.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;

import com.pellevel.youxiclient.adapter.base.BaseItemAdapter;
import com.pellevel.youxiclient.bean.MsgLogisticsBean;

import java.util.List;

public class LogisticsMessageAdapter extends BaseItemAdapter<MsgLogisticsBean>{

    public LogisticsMessageAdapter(Context context, int layoutId, List<MsgLogisticsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void bindView(CommonViewHolder holder, int position, MsgLogisticsBean bean) {

    }
}
