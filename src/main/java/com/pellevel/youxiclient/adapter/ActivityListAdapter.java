/*
 * List adapter for community activities that binds avatar, publisher name, a relative time, text,
 * the first photo and like and comment counts into item_activity_list rows. It works on the list
 * passed to its constructor, or on a new one when that is null. addActivities and updateItem
 * change that same list. Each bind attaches a fresh click listener holding the row's activity and
 * position, and that listener opens ActivityDetailsActivity with them and the source tag.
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
import com.pellevel.youxiclient.bean.CommunityActivityBean;
import com.pellevel.youxiclient.module.community.ActivityDetailsActivity;
import com.pellevel.youxiclient.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Community activities (posts): publisher, time, text, first photo and counts. A tap opens the
 * activity's details, which report changes back through updateItem using the source tag.
 */
public class ActivityListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<CommunityActivityBean.BodyEntity.ListEntity> activities;
    private String sourceTag;

    public ActivityListAdapter(Context context, ArrayList<CommunityActivityBean.BodyEntity.ListEntity> activities) {
        this.context = context;
        // A null list becomes an empty one, so getCount and addActivities never meet null.
        this.activities = activities == null ? new ArrayList<CommunityActivityBean.BodyEntity.ListEntity>() : activities;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * replace drops the activities shown so far (a first page); otherwise the page is appended.
     */
    public void addActivities(List<CommunityActivityBean.BodyEntity.ListEntity> page, boolean replace) {
        if (replace) {
            activities.clear();
        }
        // A null page throws from addAll. An empty page with replace false changes nothing but
        // still refreshes the view.
        activities.addAll(page);
        notifyDataSetChanged();
    }

    public void updateItem(int position, CommunityActivityBean.BodyEntity.ListEntity activity) {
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
        // Ids are just positions, so they do not stay with an activity once a page replaces the
        // list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_list, parent, false);
        }
        final CommunityActivityBean.BodyEntity.ListEntity activity = activities.get(position);
        // Without an avatar URL the image is cleared to null, so a recycled row does not keep the
        // previous user's avatar.
        if (!TextUtils.isEmpty(activity.getUserAvatarUrl())) {
            ((SimpleDraweeView) convertView.findViewById(R.id.activity_avatar)).setImageURI(Uri.parse(activity.getUserAvatarUrl()));
        } else {
            ((SimpleDraweeView) convertView.findViewById(R.id.activity_avatar)).setImageURI((Uri) null);
        }
        ((TextView) convertView.findViewById(R.id.activity_user_name)).setText(activity.getUserName());
        ((TextView) convertView.findViewById(R.id.activity_time)).setText(TimeUtil.getLongAgoForComment(activity.getActivityTime()));
        ((TextView) convertView.findViewById(R.id.activity_content)).setText(activity.getContent());
        SimpleDraweeView photo = (SimpleDraweeView) convertView.findViewById(R.id.activity_photo);
        // Only the first photo is shown; a null or empty photo list hides the view instead.
        boolean hasPhoto = activity.getPhotos() != null && !activity.getPhotos().isEmpty();
        photo.setVisibility(hasPhoto ? View.VISIBLE : View.GONE);
        if (hasPhoto) {
            photo.setImageURI(Uri.parse(activity.getPhotos().get(0)));
        }
        ((TextView) convertView.findViewById(R.id.activity_like_num)).setText(activity.getActivityLikeNum() + " 赞");
        ((TextView) convertView.findViewById(R.id.activity_comment_num)).setText(activity.getActivityCommentNum() + " 评论");
        // A new listener replaces the one from the row's earlier use on every bind, so the
        // captured activity and position match what is shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityDetailsActivity.class);
                // The activity is passed whole as the body extra, so its type must be Serializable
                // or Parcelable for putExtra to accept it.
                intent.putExtra("body", activity);
                intent.putExtra("ContextTAG", sourceTag);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
