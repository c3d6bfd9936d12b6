/*
 * Backs a list of receiving addresses, one row per entry of the list given to the constructor,
 * which is stored as passed. Each row shows name, phone, and region joined to address. A selection
 * icon's visibility follows the public selectable flag. A default tag appears only when the row's
 * address id equals the default id kept in preferences for the current user's phone.
 */
package com.pellevel.youxiclient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.GetReceiveAddressListBean;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {

    private Context context;
    private List<GetReceiveAddressListBean.BodyEntity.ListEntity> addresses ;
    /**
     * Read on every bind, so a change shows only on rows bound afterwards.
     */
    public boolean selectable = false;
    @Override
    public Object getItem(int position) {
        return getAddress2(position);
    }

    public AddressListAdapter(Context context, List<GetReceiveAddressListBean.BodyEntity.ListEntity> addrs) {
        this.context = context;
        this.addresses = addrs;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    /**
     * Typed form of getItem; a position outside the list throws IndexOutOfBoundsException.
     */
    public GetReceiveAddressListBean.BodyEntity.ListEntity getAddress2(int pos) {
        return addresses.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public long selectedId = -1;
    @Override
    @SuppressLint("LongLogTag")
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        // Inflates a row only when no recycled view is offered; otherwise it reuses the holder
        // tagged on that view. Every field set below must therefore be set on each bind.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.receive_addr_item, null);

            holder.nameView = (TextView) view.findViewById(R.id.tv_customer_name);
            holder.phoneView = (TextView) view.findViewById(R.id.tv_customer_phone);
            holder.addressView = (TextView) view.findViewById(R.id.tv_customer_addr);
            holder.selectIcon = (ImageView) view.findViewById(R.id.rb_select_addr);
            holder.defaultTag = (TextView)view.findViewById(R.id.tv_address_mr);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether selection is
        // on or off.
        if (selectable) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        }else{
            holder.selectIcon.setVisibility(View.INVISIBLE);
        }

        holder.nameView.setText(addresses.get(position).getReceiverName());
        holder.phoneView.setText(addresses.get(position).getPhone());
        holder.addressView.setText(addresses.get(position).getRegion() + addresses.get(position).getAddress());

        // the default address id is stored per user phone
        SharedPreferences preferences = context.getSharedPreferences(SharedPreferenceUtil.getInstance("USERINFO").getNowUser().phone+"defaultAddr",Context.MODE_PRIVATE);
        // Looked up on each bind, so a default changed elsewhere shows once the row is redrawn. -1
        // is returned when nothing is stored, so no row is tagged unless an address has id -1.
        int localAddres = preferences.getInt("defaultAddrId",-1);

        Log.println(Log.ASSERT,"localAddres",""+localAddres);
        Log.println(Log.ASSERT,"addrs.get(position).getAddressId()",""+ addresses.get(position).getAddressId());

        // Both branches set visibility because a recycled row may still show the tag from an
        // earlier address.
        if (localAddres == addresses.get(position).getAddressId()){
            holder.defaultTag.setVisibility(View.VISIBLE);
        }else{
            holder.defaultTag.setVisibility(View.GONE);
        }

        return view;
    }



    class ViewHolder {
        TextView nameView;
        TextView phoneView;
        TextView addressView;
        ImageView selectIcon;//selection indicator
        TextView defaultTag;//default-address tag
    }
}
