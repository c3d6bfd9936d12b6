/*
 * Fills each row of the short-comment list, caching row views in a ViewHolder stored as the view's
 * tag. getView binds the avatar, name, reply-aware text, time, like state and count. It then
 * attaches listeners: avatar and name open a profile through openUserProfile, the like icon calls
 * addLike or cancelLike, and the reply text posts a bus event. The like calls share the token
 * check and buildLikeParams and hand the comment and holder to AddLikeCallback2 or
 * CancelLikeCallback3, which update the same row once the server answers. mode decides whether the
 * like icon, and so liking at all, is available.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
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
 * 简评Adapter
 *
 * @ClassName: ShortCommentAdapter
 */
public class ShortCommentAdapter extends BaseAdapter {

    /**
     * Package-visible because AddLikeCallback2 and CancelLikeCallback3 read it to start the login
     * screen and show toasts.
     */
    Context context;

    private int mode; //1~显示点赞按钮, 其他~不显示

    /**
     * 点赞api用
     */
    private int addLikeType = 1;
    /**
     * Used as the id argument of HttpPostAddTokenUtil for unlike requests; addLikeType does the
     * same for like requests.
     */
    private int cancelLikeType = 2;
    /**
     * Sent as targetType in every like and unlike request, fixed at 5 in this adapter.
     */
    private int targetType = 5;

    /**
     * Held by reference, not copied. getCount and getView read it live, so changes made by the
     * caller show on the next redraw.
     */
    private List<ShortCommentBean.BodyBean.ListBean> comments;

    public ShortCommentAdapter(Context context, List<ShortCommentBean.BodyBean.ListBean> comments,
                               int mode) {
        this.context = context;
        this.comments = comments;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views cached in the tag. Recycled rows reuse that holder.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.layout_comment_item, null);
            vh = new ViewHolder();
            findViews(vh, convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final ShortCommentBean.BodyBean.ListBean comment = comments.get(position);
        bindData(vh, comment);

        // Listeners are rebuilt on every bind, so a recycled row acts on its current comment
        // rather than the one it showed before.
        vh.avatarImg.setOnClickListener(new ShortCommentAvatarClickListener(this, comment));

        //头像和名字的点击事件
        vh.nameText.setOnClickListener(new ShortCommentNameClickListener(this, comment));
        return convertView;
    }

    /**
     * If the logged-in user published the comment, it opens MeNewActivity with tagIndex 2 and
     * finishes the current screen, so context must be an Activity. Otherwise it opens
     * OtherUserNewActivity with the publisher's id. The ids are compared as strings, so userId
     * "42" matches publishUserId 42, and with no stored user the other-user screen opens.
     */
    final void openUserProfile(ShortCommentBean.BodyBean.ListBean comment) {
        // Its return value is ignored; it runs before getNowUser reads the current user.
        SharedPreferenceUtil.getInstance("USERINFO");
        GetUserDetail user = SharedPreferenceUtil.getNowUser();
        if (user != null && user.userId.equals(comment.getPublishUserId() + "")) {
            Intent intent = new Intent(context, MeNewActivity.class);
            intent.putExtra("tagIndex", 2);
            context.startActivity(intent);
            ((Activity) context).finish();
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

        ImageLoadUtils.setHeadUrl(context, comment.getPublishUserAvatarUrl(), vh.avatarImg);

        vh.nameText.setText(comment.getPublishUserName());

        // A non-empty reply target name marks the comment as a reply.
        if (Utils.isNullOrEmpty(comment.getRePublishUserName())) {
            vh.contentText.setText(comment.getContent());
        } else {
            // Replies get a coloured "回复name:" prefix; the user text is HTML-escaped before the
            // whole is parsed as HTML. Plain comments are set as literal text.
            vh.contentText.setText(Html.fromHtml("<font color=\"#ff641d\"" + "" +
                    "" + "" + "" + "" + "" + ">" + "回复" +
                    TextUtils.htmlEncode(comment.getRePublishUserName()) +
                    ":</font>" + TextUtils.htmlEncode(String.valueOf(comment.getContent()))));
        }

        vh.timeText.setText(TimeUtil.getLongAgoForShortComment(comment.getPublishTime()));

        // A GONE view takes no clicks, so with any mode other than 1 this row cannot start a like
        // or unlike, even though the listener is still attached below.
        if (mode == 1) {
            vh.likeIcon.setVisibility(View.VISIBLE);
        } else {
            vh.likeIcon.setVisibility(View.GONE);
        }

        // The icon follows the bean's ifLike flag, which the like callbacks flip only after the
        // server returns 200.
        if (comment.isIfLike()) {
            vh.likeIcon.setImageResource(R.drawable.icon_like_new);
        } else {
            vh.likeIcon.setImageResource(R.drawable.icon_nolike_new);
        }

        // The count is shown as a bare number, e.g. 12 becomes "12", and the callbacks rewrite it
        // in the same format.
        vh.likeCountText.setText(comment.getLikeNum() + "");

        //点赞
        vh.likeIcon.setOnClickListener(new ShortCommentLikeClickListener(this, comment, vh));

        //回复
        vh.replyText.setOnClickListener(new ShortCommentReplyClickListener(this, comment));
    }

    /**
     * Without a stored user token, the login page opens and nothing is sent. Otherwise a
     * token-authenticated POST goes to the like endpoint, with AddLikeCallback2 handling the reply
     * for this comment and holder.
     */
    void addLike(final ShortCommentBean.BodyBean.ListBean comment, final ViewHolder holder) {
        if (Utils.isNullOrEmpty(Utils.getUsrToken())) {
            LoginUtils.goToLoginPage((Activity) context);
            return;
        }

        HttpUtils.HttpPostAddTokenUtil(context, addLikeType, WebInterface.addLike(), Utils.getUsrToken(), buildLikeParams(comment), new AddLikeCallback2(this, comment, holder));
    }

    /**
     * Mirrors addLike against the cancel endpoint, using cancelLikeType and CancelLikeCallback3 so
     * that success clears the flag and lowers the count.
     */
    final void cancelLike(final ShortCommentBean.BodyBean.ListBean comment, final ViewHolder holder) {
        if (Utils.isNullOrEmpty(Utils.getUsrToken())) {
            LoginUtils.goToLoginPage((Activity) context);
            return;
        }

        // The parameter map is built once for this log line and again for the request, with the
        // same values each time.
        LogUtils.e("map", buildLikeParams(comment).toString());
        HttpUtils.HttpPostAddTokenUtil(context, cancelLikeType, WebInterface.cancleLike(), Utils.getUsrToken(), buildLikeParams(comment), new CancelLikeCallback3(this, comment, holder));

    }

    /**
     * Builds the body shared by like and unlike. For example, discussId 301 gives targetId "301"
     * and targetType "5", alongside targetPic.
     */
    private HashMap<String, String> buildLikeParams(final ShortCommentBean.BodyBean.ListBean comment) {
        HashMap<String, String> params = new HashMap<>();
        params.put("targetId", comment.getDiscussId() + "");
        params.put("targetPic", "");
        params.put("targetType", targetType + "");
        return params;
    }


    /**
     * 初始化控件
     */
    private void findViews(ViewHolder vh, View convertView) {
        // Each view is looked up only when a row is first inflated; later binds use these
        // references through the tag.
        vh.avatarImg = (SimpleDraweeView) convertView.findViewById(R.id.user_icon_img);
        vh.vipIcon = (ImageView) convertView.findViewById(R.id.user_vicon_img);
        vh.nameText = (TextView) convertView.findViewById(R.id.user_name_txt);
        vh.contentText = (TextView) convertView.findViewById(R.id.comment_txt);
        vh.timeText = (TextView) convertView.findViewById(R.id.data_txt);
        vh.likeIcon = (ImageView) convertView.findViewById(R.id.like_img);
        vh.likeCountText = (TextView) convertView.findViewById(R.id.like_number);
        vh.replyText = (TextView) convertView.findViewById(R.id.review_txt);
    }

    /**
     * 优化用的ViewHolder
     *
     * @ClassName: ViewHolder
     */
    public static class ViewHolder {
        /**
         * Fields are package-visible so AddLikeCallback2 and CancelLikeCallback3 can update
         * likeIcon and likeCountText of the row that sent the request.
         */
        SimpleDraweeView avatarImg;
        ImageView vipIcon;
        TextView nameText;
        TextView contentText;
        TextView timeText;
        ImageView likeIcon;
        TextView likeCountText;
        TextView replyText;
    }
}
