/*
 * Binds recommended star users into rows with an avatar, name, counts, a badge and a follow
 * toggle, and sends follow and unfollow requests for them. getView creates fresh click listeners
 * on every bind so that each one knows the current position. The follow listener either calls
 * addFollow directly or calls cancelFollow through a confirmation popup. Both requests post the
 * user token and the followed user's id, and their callbacks update the button's selected state
 * and the bean's relationCount, which getView reads on the next bind. The context is cast to
 * Activity for login redirects, so it must be one.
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
import com.pellevel.youxiclient.bean.GetRecommendStarListResponse;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.NumFormatUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

import java.util.List;

public class RecommendStarAdapter extends BaseAdapter {

    /**
     * Kept by reference and shared with the click listeners and callbacks, which read and update
     * entries by position.
     */
    List<GetRecommendStarListResponse.RecommendStarBean> stars;
    Context context;
    private final String tag = "FansListAdapter";

    public RecommendStarAdapter(Context context, List<GetRecommendStarListResponse.RecommendStarBean> stars) {
        this.context = context;
        this.stars = stars;
    }

    @Override
    public int getCount() {
        return stars.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public GetRecommendStarListResponse.RecommendStarBean getItemAt(int position) {
        return stars.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay attached to a star if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StarViewHolder holder;
        if (convertView == null) {
            holder = new StarViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.v_star_item, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.img_header);
            holder.name = (TextView) convertView.findViewById(R.id.tv_v_name);
            holder.followCount = (TextView) convertView.findViewById(R.id.tv_follow_num);
            holder.articleCount = (TextView) convertView.findViewById(R.id.tv_article_num);
            holder.followButton = (ImageView) convertView.findViewById(R.id.img_follow_state);
            holder.vBadge = (ImageView) convertView.findViewById(R.id.img_v);

            // Tagging the holder lets the else branch skip the findViewById calls when a row is
            // recycled.
            convertView.setTag(holder);
        } else {
            holder = (StarViewHolder) convertView.getTag();
        }
        ImageLoadUtils.loadImagByUrlForheader(context, stars.get(position).avatarPictureUrl, holder.avatar);

        //点击头像
        holder.avatar.setOnClickListener(new StarAvatarClickListener(RecommendStarAdapter.this, position));
        //判断是否是自己
        if (stars.get(position).userId == Utils.getUsrId()) {
            holder.followButton.setVisibility(View.GONE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
        }

        holder.name.setText(stars.get(position).userName);
        // A relationCount of 1 means followed. Any other value, including 0 after an unfollow,
        // shows the unselected state.
        if (stars.get(position).relationCount == 1) {
            holder.followButton.setSelected(true);
        } else {
            holder.followButton.setSelected(false);
        }

        holder.vBadge.setVisibility(stars.get(position).isStar.equals("1") ? View.VISIBLE : View.GONE);

        holder.followCount.setText("粉丝 " + NumFormatUtils.formatNumForNews(stars.get(position).fansCount));
        holder.articleCount.setText(",文章 " + NumFormatUtils.formatNumForNews(stars.get(position).reviewCount));

        // A new listener on each bind captures this position and holder, so a recycled row acts on
        // the star it now shows.
        holder.followButton.setOnClickListener(new StarFollowClickListener(RecommendStarAdapter.this, position, holder));

        return convertView;
    }


    /**
     * Sends the stored user token as the USER-TOKEN header and the star's id as followedUserId.
     * CancelFollowCallback2 handles the result asynchronously and receives the button to update.
     */
    void cancelFollow(final GetRecommendStarListResponse.RecommendStarBean star, ImageView avatarView) {
        OkHttpUtils
                .post()
                .url(WebInterface.cancleFollow())
                .addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("followedUserId", star.userId + "")
                .build()

                .execute(new CancelFollowCallback2(RecommendStarAdapter.this, avatarView, star));
    }

    /**
     * Sends the same request shape as cancelFollow to the follow endpoint. StarFollowClickListener
     * calls it only when a non-empty token exists.
     */
    final void addFollow(final GetRecommendStarListResponse.RecommendStarBean star, ImageView avatarView) {
        OkHttpUtils
                .post()
                .url(WebInterface.addFollow())
                .addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("followedUserId", star.userId + "")
                .build()
                .execute(new AddFollowCallback2(RecommendStarAdapter.this, avatarView, star));
    }

    /**
     * Equivalent to setSelected(isFollow). The selected state marks a followed star, matching the
     * relationCount check in getView.
     */
    public void setFollowState(ImageView imageView, boolean isFollow) {
        if (!isFollow) {
            imageView.setSelected(false);
        } else {
            imageView.setSelected(true);
        }
    }

    /**
     * Only the two codes checked here open NewLoginActivity for a result with the given request
     * code, and any other code is ignored, so callers may pass the raw code. The context must be
     * an Activity or the cast fails.
     */
    public void handleAuthError(int code, int requestCode) {
        if (401 == code || 1213145 == code) {
            Intent reLoginInt = new Intent(context, NewLoginActivity.class);
            ((Activity) context).startActivityForResult(reLoginInt, requestCode);
        }
    }

    class StarViewHolder {
        ImageView avatar;
        TextView name;
        TextView followCount;
        TextView articleCount;
        ImageView vBadge;
        ImageView followButton;
    }


}
