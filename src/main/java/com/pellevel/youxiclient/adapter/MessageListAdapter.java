package com.pellevel.youxiclient.adapter;

import android.content.Context;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.base.BaseItemAdapter;
import com.pellevel.youxiclient.entity.PushLikeBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Message list rows show a title, the read state and a month-day date.
 */
public class MessageListAdapter extends BaseItemAdapter<PushLikeBean.ListBean> {
    public MessageListAdapter(Context context, int layoutId, List<PushLikeBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void bindView(CommonViewHolder holder, int pos, PushLikeBean.ListBean bean) {
        holder.setText2(R.id.message_txt, bean.getTitle());
        // Read state sets the selected state of icon, title and date so layout selectors can style
        // read rows. The unread dot shows only for unread messages. Both branches set every view
        // because rows are recycled.
        if (bean.isHasRead()) {
            holder.findView(R.id.message_img).setSelected(true);
            holder.findView(R.id.message_txt).setSelected(true);
            holder.findView(R.id.message_data_txt).setSelected(true);
            holder.setVisible(R.id.remind_message_img, false);
        } else {
            holder.findView(R.id.message_img).setSelected(false);
            holder.findView(R.id.message_txt).setSelected(false);
            holder.findView(R.id.message_data_txt).setSelected(false);
            holder.setVisible(R.id.remind_message_img, true);

        }
        int dotIndex = bean.getMsgTime().lastIndexOf(".");
        String oldTime = bean.getMsgTime().substring(0, dotIndex);
        // Only the leading date and time match the pattern. parse(String) ignores any trailing
        // fractional part.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dd = null;
        try {
            dd = formatter.parse(bean.getMsgTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only month and day are shown, for example "03-07".
        SimpleDateFormat formatter2 = new SimpleDateFormat("MM-dd");
        String time = formatter2.format(dd);
        holder.setText2(R.id.message_data_txt, time);
    }
}
