/*
 * Builds fixed-size SimpleDraweeView cells in code and uses the adapter itself as their click
 * handler. getView stores each cell's position in its tag. onClick reads the tag back and sends
 * the whole photo list plus that position to PictureActivity.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellevel.youxiclient.bean.GetMyPhotosResponse;
import com.pellevel.youxiclient.module.me.PictureActivity;
import com.pellevel.youxiclient.util.Utils;

import java.util.ArrayList;

/**
 * A grid of a user's photos; a tap opens them all in PictureActivity at the tapped one.
 */
public class PhotoAdapter extends BaseAdapter implements View.OnClickListener {
    private final Context context;
    private final ArrayList<GetMyPhotosResponse.Photo> photos;

    public PhotoAdapter(Context context, ArrayList<GetMyPhotosResponse.Photo> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleDraweeView view = (SimpleDraweeView) convertView;
        if (view == null) {
            view = new SimpleDraweeView(context);
            // Width and height are equal, making square cells of the size Utils.dip2px returns for
            // 100.
            int size = Utils.dip2px(context, 100);
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            // The listener is attached only when a cell is created; because it reads the tag, a
            // reused cell needs no new listener.
            view.setOnClickListener(this);
        }
        view.setImageURI(Uri.parse(photos.get(position).photoUrl));
        // The tag is set on every bind, not only at creation, so a recycled cell reports the
        // position it now shows.
        view.setTag(position);
        return view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, PictureActivity.class);
        // The field is an ArrayList, so the list can go as a Serializable extra under potos; this
        // requires the Photo elements to be Serializable as well.
        intent.putExtra("potos", photos);
        // getView set the tag as an Integer, so this cast yields the tapped index, sent under
        // sortboy.
        intent.putExtra("sortboy", (Integer) v.getTag());
        context.startActivity(intent);
    }
}
