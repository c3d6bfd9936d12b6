/*
 * Shows the users the current user follows, with avatar, name, fan and article counts, a badge and
 * a follow toggle. getView binds rows through a recycled view holder and attaches listeners that
 * keep the row position. The toggle leads to a confirmation popup and then cancelFollow. The reply
 * arrives in LikeCancelFollowCallback, which calls setFollowState, showToast, redirectToLogin and
 * the FollowListener here.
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
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.entity.GetUserFollowBean;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.NumFormatUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

import java.util.List;

public class LikeListAdapter extends BaseAdapter {

    private final String TAG = "LikeListAdapter";
    /**
     * The backing list, read by position in the listeners, so its order must match the rows on
     * screen.
     */
    List<GetUserFollowBean.BodyBean.ListBean> follows;
    Context context;
    /**
     * Read by LikeCancelFollowCallback after a successful unfollow, so the owner can refresh; it
     * may stay null.
     */
    FollowListener listener;

    @Override
    public Object getItem(int position) {
        return getFollow(position);
    }

    /**
     * Called after the server confirms an unfollow, with no data; the receiver has to reload or
     * edit the list.
     */
    public interface FollowListener {
        void onUnfollowed();
    }

    public LikeListAdapter(Context context, List<GetUserFollowBean.BodyBean.ListBean> follows) {
        super();
        this.context = context;
        this.follows = follows;
    }

    @Override
    public int getCount() {
        return follows.size();
    }

    public GetUserFollowBean.BodyBean.ListBean getFollow(int position) {
        return follows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The row shows the followed user's own fields, not the current user's.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowViewHolder holder;
        if (convertView == null) {
            holder = new FollowViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.follow_item, null);
            holder.headerView = (ImageView) convertView.findViewById(R.id.img_header);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.fansCountView = (TextView) convertView.findViewById(R.id.tv_fans_num);
            holder.articleCountView = (TextView) convertView.findViewById(R.id.tv_article_num);
            holder.vBadgeView = (ImageView) convertView.findViewById(R.id.img_v);
            holder.followStateView = (ImageView) convertView.findViewById(R.id.img_follow_state);
            convertView.setTag(holder);
        } else {
            holder = (FollowViewHolder) convertView.getTag();
        }
        ImageLoadUtils.loadImagByUrlForheader(context, follows.get(position).getFollowedUserPic(), holder.headerView);
        holder.headerView.setOnClickListener(new LikeItemClickListener(this, position));
        holder.nameView.setText(follows.get(position).getFollowedUserName());

        // Always selected, because every entry here is a followed user; only a successful unfollow
        // callback clears it.
        holder.followStateView.setSelected(true);
        if (follows.get(position).getIsStar().equals("1")) {
            holder.vBadgeView.setVisibility(View.VISIBLE);
        } else {
            holder.vBadgeView.setVisibility(View.GONE);
        }
        // Unlike the fans list, these labels have no space after the word before the number.
        holder.fansCountView.setText("粉丝" + NumFormatUtils.formatNumForNews(follows.get(position).getFansCount()));
        holder.articleCountView.setText(",文章" + NumFormatUtils.formatNumForNews(follows.get(position).getReviewCount()));
        holder.followStateView.setOnClickListener(new LikeFollowButtonClickListener(this, position, holder));
        return convertView;
    }


    /**
     * Posts followedUserId to the cancel-follow endpoint, with the token from Utils.getUsrToken in
     * the USER-TOKEN header.
     */
    void cancelFollow(final GetUserFollowBean.BodyBean.ListBean user, ImageView stateView) {
        OkHttpUtils.post()
                .url(WebInterface.cancleFollow())
                .addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("followedUserId", user.getFollowedUserId() + "")
                .build().execute(new LikeCancelFollowCallback(this, stateView));
    }

    /**
     * Selected means followed and unselected means not followed, matching the fans list.
     */
    public void setFollowState(ImageView view, boolean ifFollow) {
        if (!ifFollow) {
            view.setSelected(false);
        } else {
            view.setSelected(true);
        }
    }

    public void setListener(FollowListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the login screen for a result only for the codes 401 and 1213145; context must be an
     * Activity.
     */
    public void redirectToLogin(int code, int requestCode) {
        if (401 == code || 1213145 == code) {
            Intent intent = new Intent(context, NewLoginActivity.class);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Shows a short toast in the adapter's context; the callback uses it for both success and
     * error text.
     */
    void showToast(String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps a row's child views in its tag so recycled rows skip findViewById.
     */
    class FollowViewHolder {
        ImageView headerView;
        ImageView vBadgeView;
        TextView nameView;
        TextView fansCountView;
        TextView articleCountView;
        ImageView followStateView;
    }


}
