/*
 * Fills each grid cell from one opera in a list held by reference: cover from its thumbnail URL,
 * title, and a price line. It then sets a click listener that starts OpearDetailActivity with the
 * opera's id. Cells are inflated only when no recycled view is passed.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.GetListResponse;
import com.pellevel.youxiclient.module.opear.OpearDetailActivity;
import com.pellevel.youxiclient.util.Utils;

import java.util.List;

/**
 * The opera tab's grid: cover, title and lowest price of each opera; a tap opens its detail.
 */
public class OperaGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<GetListResponse.Opear> operas;

    public OperaGridAdapter(Context context, List<GetListResponse.Opear> operas) {
        this.context = context;
        this.operas = operas;
    }

    @Override
    public int getCount() {
        return operas.size();
    }

    @Override
    public Object getItem(int position) {
        return operas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_opera_grid, parent, false);
        }
        // Declared final so the anonymous click listener below can capture this row's opera.
        final GetListResponse.Opear opera = operas.get(position);
        // An empty thumbnail URL clears the cover, so a recycled cell does not keep another
        // opera's picture. Likewise, an empty price gives an empty price line. Otherwise the price
        // string is parsed as a double, formatted by Utils.priceTo, and wrapped between ￥ and 起;
        // for price "88" the text is ￥ followed by priceTo(88.0) and then 起.
        if (!TextUtils.isEmpty(opera.thumbPictureUrl)) {
            ((SimpleDraweeView) convertView.findViewById(R.id.opera_cover)).setImageURI(Uri.parse(opera.thumbPictureUrl));
        } else {
            ((SimpleDraweeView) convertView.findViewById(R.id.opera_cover)).setImageURI((Uri) null);
        }
        ((TextView) convertView.findViewById(R.id.opera_title)).setText(opera.title);
        ((TextView) convertView.findViewById(R.id.opera_price)).setText(TextUtils.isEmpty(opera.price)
                ? "" : "￥" + Utils.priceTo(Double.parseDouble(opera.price)) + "起");
        // A new listener replaces the recycled cell's old one on each bind, so a tap opens the
        // opera the cell currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OpearDetailActivity.class);
                // The detail screen receives the id under the extra key operaId.
                intent.putExtra("operaId", opera.operaId);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
