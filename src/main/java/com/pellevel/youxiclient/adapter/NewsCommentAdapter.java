/*
 * Feeds a ListView of short comments. Each row shows the author's avatar and name, the comment
 * text (prefixed with a highlighted reply target when there is one), a relative time, a like icon
 * with its count, and a reply link. Row clicks go to small listener classes that call back into
 * openUserProfile, addLike and cancelLike. Like requests finish in AddLikeCallback or
 * CancelLikeCallback2, which write to the bean and holder passed along, while the reply link posts
 * an event on the shared bus.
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
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.TimeUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

import java.util.List;

public class NewsCommentAdapter extends BaseAdapter {
    private final String tag = "NewsCommentAapter";
    /**
     * Package-visible for the listeners and like callbacks, which use it to start activities and
     * show toasts.
     */
    Context context;
    /**
     * Must not be null, because getCount reads its size directly.
     */
    private List<ShortCommentBean.BodyBean.ListBean> comments;
    private int mode;//mode为1时显示点赞按钮
    private int firstType = 1;
    private int secondType = 2;
    private int likeTargetType = 6;//点赞的类型


    public NewsCommentAdapter(Context context, List<ShortCommentBean.BodyBean.ListBean> comments, int mode) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.news_comment_item, null);

            holder = new CommentHolder();
            bindViews(holder, convertView);

            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        ShortCommentBean.BodyBean.ListBean bean = comments.get(position);
        // Listeners are recreated on every bind, so a recycled row acts on the bean it now shows,
        // not the one it was built for.
        bindData(holder, bean);
        holder.avatarImg.setOnClickListener(new AvatarClickListener(this,bean));
        holder.nameText.setOnClickListener(new NameClickListener(this,bean));
        return convertView;
    }

    /**
     * Compares the stored current user's id with the comment author's id as text. A match opens
     * the own-profile screen at tab index 2 and finishes the current activity, which requires the
     * context to be an Activity. Any other author, or no stored user, opens the other-user screen
     * with the author's id.
     */
    final void openUserProfile(ShortCommentBean.BodyBean.ListBean bean) {
        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance("USERINFO");
        GetUserDetail userInfo = SharedPreferenceUtil.getNowUser();
        // Appending an empty string turns publishUserId into text so it can be compared with the
        // stored userId string.
        if(userInfo!=null&&userInfo.userId.equals(bean.getPublishUserId() + "")) {
            Intent intent = new Intent(context, MeNewActivity.class);
            intent.putExtra("tagIndex", 2);
            context.startActivity(intent);
            ((Activity) context).finish();
        }else{
            Intent intent = new Intent(context, OtherUserNewActivity.class);
            intent.putExtra("OtherUserId", bean.getPublishUserId());
            context.startActivity(intent);
        }
    }
    private void bindData(CommentHolder holder, ShortCommentBean.BodyBean.ListBean bean) {
        ImageLoadUtils.setHeadUrl(context, bean.getPublishUserAvatarUrl(), holder.avatarImg);
        holder.nameText.setText(bean.getPublishUserName());
        // With no reply target the content is shown as plain text; otherwise the target name and
        // content are HTML-escaped before being wrapped in the colour tag, so markup in user text
        // shows literally.
        if (Utils.isNullOrEmpty(bean.getRePublishUserName())) {
            holder.commentText.setText(bean.getContent());
        } else {
            holder.commentText.setText(Html.fromHtml("<font color=\"#ff641d\">" + "回复" + TextUtils.htmlEncode(bean.getRePublishUserName()) + ":</font>" + TextUtils.htmlEncode(String.valueOf(bean.getContent()))));
        }
        holder.timeText.setText(TimeUtil.getLongAgoForShortComment(bean.getPublishTime()));


        // mode only shows or hides the icon; the liked state, count and listeners are bound either
        // way.
        if (mode == 1) {
            holder.likeImg.setVisibility(View.VISIBLE);
        } else {
            holder.likeImg.setVisibility(View.GONE);

        }
        if (bean.isIfLike()) {
            holder.likeImg.setImageResource(R.drawable.icon_like_new);
        } else {
            holder.likeImg.setImageResource(R.drawable.icon_nolike_new);

        }
        // Appending to an empty string turns the int count into text; passing the int itself to
        // setText would be read as a resource id.
        holder.likeNumText.setText("" + bean.getLikeNum());
        holder.likeImg.setOnClickListener(new LikeClickListener2(this,bean,holder));
        holder.replyText.setOnClickListener(new ReplyClickListener(this,bean));
    }

    /**
     * Skips the request without notice when there is no token or no network. Otherwise it posts
     * the token, the like target type and the comment's discussId, and AddLikeCallback updates the
     * bean and row on success.
     */
    final void addLike(final ShortCommentBean.BodyBean.ListBean bean, final CommentHolder holder) {
        if (!Utils.isNullOrEmpty(Utils.getUsrToken()) && NetUtil.hasNet(context)) {
            OkHttpUtils.post().url(WebInterface.addLike()).addParams("USER-TOKEN", Utils.getUsrToken())

                    .addParams("targetType", "" + likeTargetType)

                    .addParams("targetId", bean.getDiscussId() + "")
                    .build().execute(new AddLikeCallback(this, bean,holder));
        }
    }

    /**
     * Same guards and parameters as addLike, sent to the cancel endpoint; the reply goes to
     * CancelLikeCallback2.
     */
    final void cancelLike(ShortCommentBean.BodyBean.ListBean bean,final CommentHolder holder) {
        if (!Utils.isNullOrEmpty(Utils.getUsrToken()) && NetUtil.hasNet(context)) {
            OkHttpUtils.post().url(WebInterface.cancleLike()).addParams("USER-TOKEN", Utils.getUsrToken())
                    .addParams("targetType", "" + likeTargetType)
                    .addParams("targetId", bean.getDiscussId() + "")
                    .build().execute(new CancelLikeCallback2(this, bean,holder));
        }
    }


    /**
     * Called only for a freshly inflated row; the filled holder is then stored as the view's tag.
     */
    private void bindViews(CommentHolder holder, View convertView) {
        holder.avatarImg = (SimpleDraweeView) convertView.findViewById(R.id.user_icon_img);
        holder.vipIcon = (ImageView) convertView.findViewById(R.id.user_vicon_img);
        holder.nameText = (TextView) convertView.findViewById(R.id.user_name_txt);
        holder.commentText = (TextView) convertView.findViewById(R.id.comment_txt);
        holder.timeText = (TextView) convertView.findViewById(R.id.data_txt);
        holder.likeImg = (ImageView) convertView.findViewById(R.id.like_img);
        holder.likeNumText = (TextView) convertView.findViewById(R.id.like_number);
        holder.replyText = (TextView) convertView.findViewById(R.id.review_txt);
    }

    /**
     * Public and static so the like callbacks and listeners can keep a row's views and write to
     * them after a request returns.
     */
    public static class CommentHolder {
        SimpleDraweeView avatarImg;
        ImageView vipIcon;
        TextView nameText;
        TextView commentText;
        TextView timeText;
        ImageView likeImg;
        TextView likeNumText;
        TextView replyText;
    }
}
