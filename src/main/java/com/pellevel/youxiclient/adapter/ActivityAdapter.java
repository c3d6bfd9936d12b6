/*
 * List adapter for a user's activities that binds name, time, text and like and comment counts
 * into item_me_activity rows. addItem and updateItem change the very list given to setList. One
 * click listener, the adapter itself, is attached to each inflated row. Each bind stores the row's
 * position as the view tag, so a click knows which activity it hit.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.GetActivityResponse;
import com.pellevel.youxiclient.module.me.MyActivityDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's activities (posts). A tap opens the activity's details with its row position and the
 * tag of the list it came from, so the details screen can write likes and comments back here.
 */
public class ActivityAdapter extends BaseAdapter implements View.OnClickListener {
    private final Context context;
    /**
     * Starts empty, so counts and binding work before setList is called.
     */
    private List<GetActivityResponse.MActivity> activities = new ArrayList<>();
    private String contextTag;

    public ActivityAdapter(Context context) {
        this.context = context;
    }

    public void setContextTag(String contextTag) {
        this.contextTag = contextTag;
    }

    /**
     * Writes the same field as setContextTag; either name sets the tag that is sent with a tap.
     */
    public void setSourceTag(String sourceTag) {
        setContextTag(sourceTag);
    }

    /** Shows this list, which the caller keeps and changes. */
    public void setList(List<GetActivityResponse.MActivity> activities) {
        this.activities = activities;
        notifyDataSetChanged();
    }

    /** A just-published activity goes first. */
    public void addItem(GetActivityResponse.MActivity activity) {
        // Inserting at index 0 moves every existing activity down by one position.
        activities.add(0, activity);
        notifyDataSetChanged();
    }

    public void updateItem(int position, GetActivityResponse.MActivity activity) {
        // position must lie within the list, or set throws IndexOutOfBoundsException.
        activities.set(position, activity);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public Object getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_me_activity, parent, false);
            // Set only once, at inflation. A recycled row keeps this listener, and only its tag
            // changes on each bind.
            convertView.setOnClickListener(this);
        }
        GetActivityResponse.MActivity activity = activities.get(position);
        ((TextView) convertView.findViewById(R.id.user_name)).setText(activity.userName);
        ((TextView) convertView.findViewById(R.id.time)).setText(activity.activityTime);
        ((TextView) convertView.findViewById(R.id.content)).setText(activity.content);
        ((TextView) convertView.findViewById(R.id.like_count)).setText("赞 " + activity.activityLikeNum);
        ((TextView) convertView.findViewById(R.id.comment_count)).setText("评论 " + activity.activityCommentNum);
        // Rewritten on every bind, so the tag always matches the activity this row now shows.
        convertView.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        Intent intent = new Intent(context, MyActivityDetailsActivity.class);
        intent.putExtra("Activity", activities.get(position));
        intent.putExtra("position", position);
        intent.putExtra("ContextTAG", contextTag);
        context.startActivity(intent);
    }
}
