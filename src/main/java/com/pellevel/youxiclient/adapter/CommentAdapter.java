/*
 * Fills each row of a comment list from ShortCommentBean entries, caching row views in a
 * ViewHolder stored as the view's tag. getView binds the avatar, name, reply-aware text, time,
 * like icon, verified badge and count. It then attaches listeners that route avatar and name
 * clicks to openUserProfile and like-area clicks to addLike or cancelLike. Both like calls share
 * the token check and the parameter map from buildLikeParams, and they pass the comment and holder
 * to a response callback so the row can change once the server answers.
 */
package com.pellevel.youxiclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.module.funguide.MeNewActivity;
import com.pellevel.youxiclient.module.funguide.OtherUserNewActivity;
import com.pellevel.youxiclient.util.HttpUtils;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.LoginUtils;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.TimeUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

import java.util.HashMap;
import java.util.List;

/**
 * 评论列表Adapter.
 *
 * @ClassName: CommentAdapter
 */
public class CommentAdapter extends BaseAdapter {

    /**
     * Package-visible so classes in this package can reach it. addLike and cancelLike cast it to
     * Activity when no token is stored, so it should be an Activity.
     */
    Context context;

    /**
     * 点赞api用
     */
    private int addLikeType = 1;
    /**
     * Passed as the id argument of HttpPostAddTokenUtil for unlike requests, while addLikeType
     * plays the same role for like requests.
     */
    private int cancelLikeType = 2;
    /**
     * Sent as targetType in every like and unlike request. It defaults to 5 and is replaced only
     * through the three-argument constructor.
     */
    private int targetType = 5;

    /**
     * Held by reference, not copied. getCount and getView read it on every call, so changes made
     * by the caller show up the next time the list redraws.
     */
    private List<ShortCommentBean.BodyBean.ListBean> comments;

    public CommentAdapter(Context context, List<ShortCommentBean.BodyBean.ListBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    /**
     * Same as the two-argument constructor, but it also sets the targetType sent with like
     * requests.
     */
    public CommentAdapter(Context context, List<ShortCommentBean.BodyBean.ListBean> comments, int type) {
        this.context = context;
        this.comments = comments;
        this.targetType = type;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return getComment(position);
    }

    public ShortCommentBean.BodyBean.ListBean getComment(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views looked up once and kept in the tag. Recycled rows reuse that holder.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.comments_item, null);
            vh = new ViewHolder();
            findViews(vh, convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final ShortCommentBean.BodyBean.ListBean comment = comments.get(position);
        bindData(vh, comment);

        // New listeners are created on every bind, so a recycled row acts on the comment it shows
        // now rather than the one it held before.
        vh.publisherAvatar.setOnClickListener(new CommentAvatarClickListener(this, comment));

        //头像和名字的点击事件
        vh.userName.setOnClickListener(new CommentNameClickListener(this, comment));
        return convertView;
    }

    /**
     * Opens the viewer's own profile screen when the logged-in user published the comment.
     * Otherwise it opens the other-user screen with OtherUserId set to the publisher's id. The ids
     * are compared as strings, so userId "42" matches publishUserId 42. With no stored user, the
     * other-user screen is opened.
     */
    void openUserProfile(ShortCommentBean.BodyBean.ListBean comment) {
        // Its return value is ignored; the call runs before getNowUser reads the current user.
        SharedPreferenceUtil.getInstance("USERINFO");
        GetUserDetail user = SharedPreferenceUtil.getNowUser();
        if (user != null && user.userId.equals(comment.getPublishUserId() + "")) {
            Intent intent = new Intent(context, MeNewActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, OtherUserNewActivity.class);
            intent.putExtra("OtherUserId", comment.getPublishUserId());
            context.startActivity(intent);
        }

    }

    /**
     * 绑定view和数据
     */
    private void bindData(ViewHolder vh,
                          final ShortCommentBean.BodyBean.ListBean comment) {

        ImageLoadUtils.loadImagByUrlForheader(context, comment.getPublishUserAvatarUrl(), vh.publisherAvatar);


        vh.userName.setText(comment.getPublishUserName());

        // A non-empty reply target name marks the comment as a reply.
        if (Utils.isNullOrEmpty(comment.getRePublishUserName())) {
            vh.contentText.setText(comment.getContent());
        } else {
            // Replies get a coloured "回复name:" prefix; the user text is HTML-escaped before the
            // whole is parsed as HTML. Plain comments are set as literal text.
            vh.contentText.setText(Html.fromHtml("<font color=\"#bea14a\""
                    + ">" + "回复" + TextUtils.htmlEncode(comment.getRePublishUserName()) + ":</font>"
                    + TextUtils.htmlEncode(String.valueOf(comment.getContent()))));
        }
        vh.dateText.setText(TimeUtil.getLongAgoForComment(comment
                .getPublishTime()));

        // The icon follows the bean's ifLike flag, which the like callbacks update after a
        // successful request.
        if (comment.isIfLike()) {
            vh.praiseIcon.setImageResource(R.drawable.icon_praise_opera_detail);
        } else {
            vh.praiseIcon.setImageResource(R.drawable.icon_unpraise_opera_detail);
        }

        // getIsStar must not be null here. Only the exact string "1" shows the verified badge, and
        // any other value hides it.
        if (comment.getIsStar().equals("1")) {
            vh.verifiedIcon.setVisibility(View.VISIBLE);
        } else {
            vh.verifiedIcon.setVisibility(View.GONE);
        }


        // The count gets the 人 suffix, e.g. 12 becomes "12人".
        vh.likeCountText.setText(comment.getLikeNum() + "人");


        //点赞
        vh.praiseLayout.setOnClickListener(new CommentLikeClickListener(this, comment, vh));
    }

    /**
     * Without a stored user token, the login page opens and no request is sent. Otherwise a
     * token-authenticated POST goes to the like endpoint, and a CommentLikeCallback holding the
     * comment and holder receives the reply.
     */
    void addLike(final ShortCommentBean.BodyBean.ListBean comment, final ViewHolder holder) {
        if (Utils.isNullOrEmpty(Utils.getUsrToken())) {
            LoginUtils.goToLoginPage((Activity) context);
            return;
        }

        HttpUtils.HttpPostAddTokenUtil(context, addLikeType, WebInterface.addLike(),
                Utils.getUsrToken(), buildLikeParams(comment), new CommentLikeCallback(this, comment, holder));
    }

    /**
     * Mirrors addLike: the same token check and parameters, but posted to the cancel endpoint with
     * cancelLikeType and a CommentUnlikeCallback.
     */
    final void cancelLike(final ShortCommentBean.BodyBean.ListBean comment, final ViewHolder holder) {
        if (Utils.isNullOrEmpty(Utils.getUsrToken())) {
            LoginUtils.goToLoginPage((Activity) context);
            return;
        }

        // The parameter map is built twice, once for this log line and once for the request, with
        // the same values both times.
        LogUtils.e("map", buildLikeParams(comment).toString());
        HttpUtils.HttpPostAddTokenUtil(context, cancelLikeType, WebInterface.cancleLike(),
                Utils.getUsrToken(), buildLikeParams(comment), new CommentUnlikeCallback(this, comment, holder));

    }

    /**
     * Builds the body shared by like and unlike. For example, discussId 301 with the default type
     * gives targetId "301" and targetType "5", alongside targetPic.
     */
    private HashMap<String, String> buildLikeParams(final ShortCommentBean.BodyBean.ListBean comment) {
        HashMap<String, String> params = new HashMap<>();
        params.put("targetId", comment.getDiscussId() + "");
        params.put("targetPic", "");
        params.put("targetType", targetType + "");
        return params;
    }


    /**
     * 初始化view
     */
    private void findViews(ViewHolder vh, View convertView) {
        // Each view is looked up only when a row is first inflated, and later binds reach it
        // through the tag.
        vh.praiseLayout = (LinearLayout) convertView.findViewById(R.id.llt_praise); // 点赞+文本框
        vh.publisherAvatar = (ImageView) convertView
                .findViewById(R.id.img_publicor); // 评论者头像
        vh.userName = (TextView) convertView.findViewById(R.id.tv_user_name); // 评论者用户名
        vh.contentText = (TextView) convertView.findViewById(R.id.tv_content); // 评论内容
        vh.dateText = (TextView) convertView.findViewById(R.id.tv_date); // 时间
        vh.praiseIcon = (ImageView) convertView.findViewById(R.id.img_praise); // 赞
        vh.verifiedIcon = (ImageView) convertView.findViewById(R.id.img_v); // v认证标志
        vh.likeCountText = (TextView) convertView.findViewById(R.id.tv_like_num); // 赞数
    }

    /**
     * 优化用 ViewHolder
     *
     */
    public static class ViewHolder {
        /**
         * Fields are package-visible so classes in this package that are handed the holder can
         * update the row's views directly.
         */
        LinearLayout praiseLayout;
        ImageView publisherAvatar;
        TextView userName;
        TextView contentText;
        TextView dateText;
        ImageView praiseIcon;
        ImageView verifiedIcon;
        TextView likeCountText;
    }
}
