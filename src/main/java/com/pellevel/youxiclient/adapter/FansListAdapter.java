/*
 * Shows a list of fans as rows, each with an avatar, name, fan and article counts, a badge and a
 * follow toggle. getView binds each row through a recycled view holder and attaches new click
 * listeners that keep the row position. Avatar clicks open that user's profile. Toggle clicks
 * either follow at once or, for users already followed, go through a confirmation popup before
 * unfollowing. Network replies come back through the callback classes, which call setFollowState
 * and redirectToLogin here and update the shared fan records.
 */
package com.pellevel.youxiclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.entity.GetUserFansBean;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.NumFormatUtils;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.util.okhttp.builder.PostFormBuilder;

import java.util.List;

public class FansListAdapter extends BaseAdapter {

    private final String TAG = "FansListAdapter";
    /**
     * The backing list, read directly by the listeners and callbacks through its position, so its
     * order must match what is on screen.
     */
    List<GetUserFansBean.BodyBean.ListBean> users;
    /**
     * Used for inflating, toasts and intents; redirectToLogin and the follow popup cast it to
     * Activity, so it must be an Activity.
     */
    Context context;
    /**
     * Stored by setListener, but FansListener declares no methods and nothing here calls it.
     */
    private FansListener listener;
    @Override
    public Object getItem(int position) {
        return getFan(position);
    }

    public interface FansListener {

    }

    public FansListAdapter(Context context, List<GetUserFansBean.BodyBean.ListBean> users) {
        super();
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    /**
     * Returns the fan at the position without a bounds check, so an out-of-range position throws.
     */
    public GetUserFansBean.BodyBean.ListBean getFan(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FansViewHolder holder;
        // Rows are inflated and their views looked up only once, then the holder is kept in the
        // view's tag and reused when the list recycles the row.
        if (convertView == null) {
            holder = new FansViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fans_item, null);
            holder.headerView = (ImageView) convertView.findViewById(R.id.img_header);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.fansCountView = (TextView) convertView.findViewById(R.id.tv_fans_num);
            holder.articleCountView = (TextView) convertView.findViewById(R.id.tv_article_num);
            holder.vBadgeView = (ImageView) convertView.findViewById(R.id.img_v);
            holder.followStateView = (ImageView) convertView.findViewById(R.id.img_follow_state);
            convertView.setTag(holder);
        } else {
            holder = (FansViewHolder) convertView.getTag();
        }
        ImageLoadUtils.loadImagByUrlForheader(context, users.get(position).getUserPic(), holder.headerView);
        // New listeners are made on every bind, so a recycled row always acts on its current
        // position rather than the one it showed before.
        holder.headerView.setOnClickListener(new FansItemClickListener(this, position));
        holder.nameView.setText(users.get(position).getUserName());
        // Both counts go through formatNumForNews. The article text starts with a comma, so it
        // reads as a continuation of the fan count.
        holder.fansCountView.setText("粉丝 " + NumFormatUtils.formatNumForNews(users.get(position).getFansCount()));
        holder.articleCountView.setText(",文章 " + NumFormatUtils.formatNumForNews(users.get(position).getReviewCount()));
        // Only the exact string "1" shows the badge; any other value hides it.
        if (users.get(position).getIsStar().equals("1")) {
            holder.vBadgeView.setVisibility(View.VISIBLE);
        } else {
            holder.vBadgeView.setVisibility(View.GONE);
        }
        // The selected state of the icon is how follow status is drawn; setFollowState uses the
        // same rule.
        if (users.get(position).isIfFollow()) {
            holder.followStateView.setSelected(true);
        } else {
            holder.followStateView.setSelected(false);
        }
        holder.followStateView.setOnClickListener(new FollowButtonClickListener(this, position, holder));
        return convertView;
    }

    /**
     * Posts followedUserId to the cancel-follow endpoint, with the current user's access token in
     * the USER-TOKEN header. CancelFollowCallback then updates the icon and the fan record.
     */
    void cancelFollow(final GetUserFansBean.BodyBean.ListBean user, ImageView stateView) {
        PostFormBuilder builder = OkHttpUtils.post().url(WebInterface.cancleFollow());
        // The return value is discarded; the token is then read through the static getNowUser
        // call.
        SharedPreferenceUtil.getInstance("USERINFO");
        builder.addHeader("USER-TOKEN", SharedPreferenceUtil.getNowUser().accessToken)
                .addParams("followedUserId", user.getUserId() + "")
                .build().execute(new CancelFollowCallback(this, stateView, user));
    }

    /**
     * Same request shape as cancelFollow, but to the follow endpoint and answered by
     * AddFollowCallback.
     */
    final void addFollow(final GetUserFansBean.BodyBean.ListBean user, ImageView stateView) {
        PostFormBuilder builder = OkHttpUtils.post().url(WebInterface.addFollow());
        SharedPreferenceUtil.getInstance("USERINFO");
        builder.addHeader("USER-TOKEN", SharedPreferenceUtil.getNowUser().accessToken)
                .addParams("followedUserId", user.getUserId() + "")
                .build().execute(new AddFollowCallback(this, stateView, user));
    }

    /**
     * Selected means followed and unselected means not followed.
     */
    public void setFollowState(ImageView view, boolean ifFollow) {
        if (!ifFollow) {
            view.setSelected(false);
        } else {
            view.setSelected(true);
        }
    }

    public void setListener(FansListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the login screen for a result only for the codes 401 and 1213145; other codes are
     * ignored.
     */
    public void redirectToLogin(int code, int requestCode) {
        if (401 == code || 1213145 == code) {
            Intent intent = new Intent(context, NewLoginActivity.class);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Caches the row's child views so getView avoids repeated findViewById calls.
     */
    class FansViewHolder {
        ImageView headerView;
        ImageView vBadgeView;
        TextView nameView;
        TextView fansCountView;
        TextView articleCountView;
        ImageView followStateView;
    }

}
