/*
 * Shows one list of DeatailBeanItem rows in one of two modes, chosen by the viewType passed to
 * setData. Mode 0 lists recommended users with a follow button. Mode 1 lists comments with a like
 * icon. Each widget gets a listener object built with this adapter and the item;
 * UserClickListener, for example, calls openUserProfile. The package-private methods here start
 * profile activities or send like and follow requests, and their callbacks receive the adapter,
 * item and views. The current user id is read once, at construction.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.HomeActivity;
import com.pellevel.youxiclient.bean.DeatailBean;
import com.pellevel.youxiclient.module.funguide.MeNewActivity;
import com.pellevel.youxiclient.module.funguide.OtherUserNewActivity;
import com.pellevel.youxiclient.util.HttpUtils;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Show_ToastUtil;
import com.pellevel.youxiclient.util.TimeUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.FriendHeadIconView;

import java.util.HashMap;
import java.util.List;

public class DeatailAdapter extends BaseAdapter {
    private List<DeatailBean.DeatailBeanItem> items;
    /**
     * One mode applies to every row of the list; it is set only through setData.
     */
    private int viewType = 0;
    Context context;
    private LayoutInflater inflater;
    OnItemActionListener listener;
    /**
     * bindCommentData shows the like icon only when this equals 1.
     */
    private int showLikeIcon = 0;

    /**
     * Passed to HttpUtils to tell add-like requests (1) from cancel-like requests
     * (cancelLikeRequestCode, 2).
     */
    private int addLikeRequestCode = 1; //发布点赞请求码;
    private int cancelLikeRequestCode = 2;

    /**
     * Read once in the constructor, so a later login or logout is not seen by this adapter.
     * bindRecommendData uses it to hide the follow button on the user's own row.
     */
    private String currentUserId = "";

    public interface OnItemActionListener {
        void onAction(int actionId, Object... args);
    }

    /**
     * Replaces the list reference and the mode together, then asks the list to redraw with both.
     */
    public void setData(List<DeatailBean.DeatailBeanItem> items, int viewType) {
        this.items = items;
        this.viewType = viewType;
        notifyDataSetChanged();
    }

    public DeatailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        SharedPreferenceUtil.getInstance("USERINFO");
        currentUserId = SharedPreferenceUtil.getNowUser().userId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setData runs.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // Expects setData to have supplied a list.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder that matches viewType gets assigned; the other stays null and is never
        // used.
        CommentHolder holderComment = null;
        RecommendHolder holderRecommend = null;
        if (convertView == null) {
            switch (viewType) {
                case 0:
                    convertView = inflater.inflate(R.layout.list_item_recommend_friend, null);
                    holderRecommend = new RecommendHolder();
                    findRecommendViews(holderRecommend, convertView);
                    convertView.setTag(holderRecommend);
                    break;
                case 1://评论内容
                    convertView = inflater.inflate(R.layout.layout_comment_item, null);
                    holderComment = new CommentHolder();
                    findCommentViews(holderComment, convertView);
                    convertView.setTag(holderComment);
                    break;
            }
        } else {
            switch (viewType) {
                case 0:
                    if (holderRecommend == null) {
                        convertView = inflater.inflate(R.layout.list_item_recommend_friend, null);
                        holderRecommend = new RecommendHolder();
                        findRecommendViews(holderRecommend, convertView);
                        convertView.setTag(holderRecommend);
                    }
                    holderRecommend = (RecommendHolder) convertView.getTag();
                    break;
                case 1://评论内容
                    if (holderComment == null) {
                        convertView = inflater.inflate(R.layout.layout_comment_item, null);
                        holderComment = new CommentHolder();
                        findCommentViews(holderComment, convertView);
                        convertView.setTag(holderComment);
                    }
                    holderComment = (CommentHolder) convertView.getTag();
                    break;
            }
        }

        switch (viewType) {
            case 0:

                bindRecommendData(holderRecommend, position, items.get(position));

                break;
            case 1://评论内容
                // In comment mode, the listeners are attached first and bindCommentListeners then
                // fills the row through bindCommentData.
                bindCommentListeners(holderComment, items.get(position));

                break;
        }

        return convertView;
    }

    private void bindCommentListeners(CommentHolder holder, DeatailBean.DeatailBeanItem item) {
        holder.userIcon.setOnClickListener(new FollowClickListener2(this, item));
        holder.userNameText.setOnClickListener(new FollowButtonClickListener3(this, item));
        holder.reviewText.setOnClickListener(new ReviewClickListener2(this, item));
        bindCommentData(holder, item);
    }

    /**
     * Opens OtherUserNewActivity for the publisher when nobody is logged in or the ids differ.
     * When the current user is the publisher, it opens MeNewActivity with tagIndex 2.
     */
    void openPublisherProfile(DeatailBean.DeatailBeanItem item) {
        SharedPreferenceUtil.getInstance("USERINFO");
        if (SharedPreferenceUtil.getNowUser() == null || Utils.getUsrId() != item.publishUserId) {
            Intent intent = new Intent(context, OtherUserNewActivity.class);
            intent.putExtra("OtherUserId", item.publishUserId);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, MeNewActivity.class);
            intent.putExtra("tagIndex", 2);
            context.startActivity(intent);
        }
    }

    private void bindCommentData(CommentHolder holder, DeatailBean.DeatailBeanItem item) {
        ImageLoadUtils.setHeadUrl(context, item.publishUserAvatarUrl, holder.userIcon);
        holder.userNameText.setText(item.publishUserName);
        if (Utils.isNullOrEmpty(item.rePublishUserName)) {
            holder.commentText.setText(item.content);
        } else {
            // Both the replied-to name and the content are HTML-escaped before Html.fromHtml, so
            // user text like "a<b" is shown literally and not read as markup. Only the reply
            // prefix gets the color.
            holder.commentText.setText(Html.fromHtml("<font color=\"#ff641d\">回复" + TextUtils.htmlEncode(item.rePublishUserName) + ":</font>" + TextUtils.htmlEncode(String.valueOf(item.content))));
        }
        holder.dataText.setText(TimeUtil.getLongAgo(item.publishTime));
        if (showLikeIcon == 1) {
            holder.likeImage.setVisibility(View.VISIBLE);
        } else {
            holder.likeImage.setVisibility(View.GONE);
        }
        // The icon is set from item.ifLike on every bind, so a recycled row does not keep the
        // previous item's like state.
        if (item.ifLike) {
            holder.likeImage.setImageResource(R.drawable.icon_like_new);
        } else {
            holder.likeImage.setImageResource(R.drawable.icon_nolike_new);
        }
        // The listener gets the holder as well as the item, so the click handling can reach this
        // row's views.
        holder.likeImage.setOnClickListener(new LikeClickListener4(this, item, holder));
    }

    /**
     * Requires a stored token; without one it only shows the not-logged-in toast. The request
     * carries request code 1, the token and the buildLikeParams map, and LikeCallback3 receives
     * the item and holder.
     */
    void addLike(DeatailBean.DeatailBeanItem item, CommentHolder holder) {
        if (!Utils.isNullOrEmpty(Utils.getUsrToken())) {
            HttpUtils.HttpPostAddTokenUtil(context, addLikeRequestCode, WebInterface.addLike(), Utils.getUsrToken(), buildLikeParams(item),
                    new LikeCallback3(this, item, holder));
        } else {
            Show_ToastUtil.show(context, "您还没有登录，无法点赞...");
        }
    }

    /**
     * Mirrors addLike, but uses the cancel endpoint, request code 2 and UnlikeCallback2. It also
     * logs the parameter map. The login message is the same one.
     */
    void cancelLike(DeatailBean.DeatailBeanItem item, CommentHolder holder) {
        if (!Utils.isNullOrEmpty(Utils.getUsrToken())) {
            LogUtils.e("map", buildLikeParams(item).toString());
            HttpUtils.HttpPostAddTokenUtil(context, cancelLikeRequestCode, WebInterface.cancleLike(), Utils.getUsrToken(), buildLikeParams(item),
                    new UnlikeCallback2(this, item, holder));
        } else {
            Show_ToastUtil.show(context, "您还没有登录，无法点赞...");
        }
    }

    /**
     * Builds the map both like requests send. For example, discussId 42 with subjectType 1 gives
     * targetId "42", targetPic "" and targetType "1".
     */
    private HashMap<String, String> buildLikeParams(DeatailBean.DeatailBeanItem item) {
        HashMap<String, String> map = new HashMap<>();
        map.put("targetId", "" + item.discussId);
        map.put("targetPic", "");
        map.put("targetType", "" + item.subjectType);
        return map;
    }

    private void bindRecommendData(RecommendHolder holderRecommend, int position, DeatailBean.DeatailBeanItem item) {
        // Compares as strings: a userId of 1007 becomes "1007". With an empty currentUserId, every
        // row shows the follow button.
        if (!Utils.isNullOrEmpty(currentUserId) && currentUserId.equals(item.userId + "")) {
            holderRecommend.followButton.setVisibility(View.GONE);
        } else {
            holderRecommend.followButton.setVisibility(View.VISIBLE);
        }

        // With no avatar URL, the default head drawable is loaded as a circle; otherwise the URL
        // is parsed and handed to the Drawee view.
        if (Utils.isNullOrEmpty(item.avatarPictureUrl)) {
            ImageLoadUtils.loadCircleImagByResource(context, R.drawable.icon_default_head_small2, holderRecommend.headIcon.getHeadIconView());
        } else {
            Uri uri = Uri.parse(item.avatarPictureUrl);
            holderRecommend.headIcon.getHeadIconView().setImageURI(uri);
        }
        holderRecommend.headIcon.setHeadIconOnClick(new HeadIconClickListener2(this, item));

        // Calling equals on the literal means a null isStar hides the flag instead of throwing.
        if ("1".equals(item.isStar)) {
            holderRecommend.headIcon.setShowVflag();
        } else {
            holderRecommend.headIcon.setHiddenVflag();
        }

        holderRecommend.nameText.setText(item.userName);

        // relationCount 1 counts as already followed, both here and in toggleFollow.
        updateFollowButton(holderRecommend.followButton, item.relationCount);


        holderRecommend.nameText.setOnClickListener(new UserClickListener(this, item));


        holderRecommend.followButton.setOnClickListener(new FollowClickListener(this, item, holderRecommend));
    }

    /**
     * Shows a progress dialog, then picks the cancel-follow endpoint when relationCount is 1 and
     * the add-follow endpoint otherwise. It sends the token and followedUserId as GET parameters.
     * The button is not changed here; FollowCallback2 receives the item and the button.
     */
    void toggleFollow(Button button, DeatailBean.DeatailBeanItem item) {
        ProgressDialogUtil.showProgress(context, "");
        // already followed: cancel the follow, otherwise add it
        boolean checked = item.relationCount == 1;
        String url = checked ? "https://api.example/YouXiGateServ/community/cancleFollow.json"
                : "https://api.example/YouXiGateServ/community/addFollow.json";
        OkHttpUtils.get().url(url).addParams("USER-TOKEN", Utils.getUsrToken())
                .addParams("followedUserId", item.userId + "").build().execute(new FollowCallback2(this, item, button));
    }

    /**
     * A user id of 0, or one that differs from userId, opens that user's OtherUserNewActivity. The
     * user's own id opens HomeActivity with tagIndex 2.
     */
    void openUserProfile(int userId) {
        if (Utils.getUsrId() == 0 || Utils.getUsrId() != userId) {
            Intent intent = new Intent(context, OtherUserNewActivity.class);
            intent.putExtra("OtherUserId", userId);
            LogUtils.e("RecommendFriendAdapter", userId + "");
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, HomeActivity.class);
            intent.putExtra("tagIndex", 2);
            context.startActivity(intent);
        }
    }

    /**
     * Only type 1 gets the followed style; any other value, for example 0 or 2, shows the unfollow
     * style with black text.
     */
    void updateFollowButton(Button button, int type) {

        if (type == 1) {
            button.setBackgroundResource(R.drawable.btn_follow_true);
            button.setText("已关注");
            button.setTextColor(context.getResources().getColorStateList(R.color.white));
        } else {
            button.setBackgroundResource(R.drawable.btn_follow_false);
            button.setTextColor(context.getResources().getColorStateList(R.color.black));
            button.setText("关注");
        }
    }

    private void findCommentViews(CommentHolder holder, View convertView) {
        holder.userIcon = (SimpleDraweeView) convertView.findViewById(R.id.user_icon_img);
        holder.userVipIcon = (ImageView) convertView.findViewById(R.id.user_vicon_img);
        holder.userNameText = (TextView) convertView.findViewById(R.id.user_name_txt);
        holder.commentText = (TextView) convertView.findViewById(R.id.comment_txt);
        holder.dataText = (TextView) convertView.findViewById(R.id.data_txt);
        holder.likeImage = (ImageView) convertView.findViewById(R.id.like_img);
        holder.likeNumberText = (TextView) convertView.findViewById(R.id.like_number);
        // INVISIBLE keeps the count's space in the layout while hiding it.
        holder.likeNumberText.setVisibility(View.INVISIBLE);
        holder.reviewText = (TextView) convertView.findViewById(R.id.review_txt);//回复按钮
    }

    /**
     * Handed to LikeClickListener4 and the like callbacks along with the item, so they can reach a
     * comment row's views.
     */
    public static class CommentHolder {
        SimpleDraweeView userIcon;
        ImageView userVipIcon;
        TextView userNameText;
        TextView commentText;
        TextView dataText;
        ImageView likeImage;
        TextView likeNumberText;
        TextView reviewText;
    }

    private void findRecommendViews(RecommendHolder holder, View convertView) {
        holder.headIcon = (FriendHeadIconView) convertView.findViewById(R.id.fhiFrindHeadIcon);
        holder.nameText = (TextView) convertView.findViewById(R.id.tvFriendName);
        holder.followButton = (Button) convertView.findViewById(R.id.btnIsFollow);
    }

    /**
     * Handed to FollowClickListener with the item, so it can reach the row's follow button.
     */
    public static class RecommendHolder {
        com.pellevel.youxiclient.widget.FriendHeadIconView headIcon;
        TextView nameText;
        Button followButton;
    }
}
