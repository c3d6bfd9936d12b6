/*
 * Feeds a ListView of member privileges, where each row shows an image loaded from the bean's URL,
 * the charge name as title, and the description. Rows are recycled through a holder kept in the
 * view's tag, and getItem returns the same bean as getBean.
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
import com.pellevel.youxiclient.entity.MemberPrivilageBean;
import com.pellevel.youxiclient.util.ImageLoadUtils;

import java.util.List;

public class PrivilegeAdapter extends BaseAdapter {
    private Context context;

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }
    private List<MemberPrivilageBean.BodyBean.ListBean>list;

    public PrivilegeAdapter(Context context, List<MemberPrivilageBean.BodyBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Requires a non-null list; unlike MyOrderAdapter there is no empty fallback.
        return list.size();
    }
    public MemberPrivilageBean.BodyBean.ListBean getBean(int position){
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PrivilegeHolder holder;
        if(convertView==null){
            holder=new PrivilegeHolder();
            // Inflated without a parent; the holder stored in the tag below lets recycled rows
            // skip the view lookups.
            convertView= LayoutInflater.from(context).inflate(R.layout.privilage_item,null);
            holder.imageView= (ImageView) convertView.findViewById(R.id.img_privilage);
            holder.titleText= (TextView) convertView.findViewById(R.id.tv_privilage_title);
            holder.contentText= (TextView) convertView.findViewById(R.id.tv_privilage_content);
            convertView.setTag(holder);
        }else{
            holder= (PrivilegeHolder) convertView.getTag();
        }
        // All three views are rewritten on every bind, so a recycled row never keeps another row's
        // content.
        ImageLoadUtils.loadImagByUrl(context,list.get(position).getImgUrl(),holder.imageView);
        holder.titleText.setText(list.get(position).getChargeName());
        holder.contentText.setText(list.get(position).getDescription());
        return convertView;
    }
    class PrivilegeHolder {
        ImageView imageView;
        TextView titleText;
        TextView contentText;
    }
}
