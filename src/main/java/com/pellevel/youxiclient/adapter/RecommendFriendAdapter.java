/*
 * List adapter for recommended users, each row showing an avatar, a star badge, a name and a
 * follow button. Taps on the avatar or name open a profile through openProfile; the follow button
 * goes through FollowButtonClickListener2, which may confirm via a popup, and toggleFollow sends
 * the request whose FollowCallback updates relationCount and the button. The signed-in user's id,
 * read once in the constructor, hides the follow button on that user's own row.
 */
package com.pellevel.youxiclient.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.GetRecommendStarListResponse;
import com.pellevel.youxiclient.module.funguide.MeNewActivity;
import com.pellevel.youxiclient.module.funguide.OtherUserNewActivity;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.widget.FriendHeadIconView;

import java.util.List;

public class RecommendFriendAdapter extends BaseAdapter {

	Activity activity;
	/**
	 * Shared with the package's listener and callback classes, which read and change each bean's
	 * relationCount in place.
	 */
	List<GetRecommendStarListResponse.RecommendStarBean> recommendStars;
	private String currentUserId = "";
	/**
	 * May be null; FollowCallback checks it before reporting auth-related status codes.
	 */
	FollowActionListener listener;

	// Lets the listener classes in this package reach the private follow helpers.
	static void accessToggleFollow(RecommendFriendAdapter adapter, int position, Button followButton) {
		adapter.toggleFollow(position, followButton);
	}

	static void accessUpdateFollowButton(RecommendFriendAdapter adapter, Button followButton, int relationCount) {
		adapter.updateFollowButton(followButton, relationCount);
	}

	public RecommendFriendAdapter(Activity activity, List<GetRecommendStarListResponse.RecommendStarBean> recommendStars,
								  FollowActionListener listener) {
		super();
		this.activity = activity;
		this.recommendStars = recommendStars;
		this.listener = listener;
		SharedPreferenceUtil.getInstance("USERINFO");
		currentUserId = SharedPreferenceUtil.getNowUser().userId;
	}

	public RecommendFriendAdapter(Activity activity, List<GetRecommendStarListResponse.RecommendStarBean> recommendStars) {
		this(activity, recommendStars, null);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of an exception.
		return recommendStars == null ? 0 : recommendStars.size();
	}

	@Override
	public Object getItem(int position) {
		return recommendStars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FriendViewHolder vh;
		// A recycled row keeps its FriendViewHolder in the view tag, so the view lookups run only
		// on first inflation.
		if (convertView == null) {
			convertView = View.inflate(activity,
					R.layout.list_item_recommend_friend, null);
			vh = new FriendViewHolder();
			vh.headIcon = (FriendHeadIconView) convertView.findViewById(R.id.fhiFrindHeadIcon);
			vh.nameText = (TextView) convertView.findViewById(R.id.tvFriendName);
			vh.followButton = (Button) convertView.findViewById(R.id.btnIsFollow);
			convertView.setTag(vh);
		} else {
			vh = (FriendViewHolder) convertView.getTag();
		}
		final GetRecommendStarListResponse.RecommendStarBean recommendStar = recommendStars.get(position);

		// userId is numeric, so it is turned into text for the comparison, e.g. 42 becomes "42";
		// an empty current id keeps every button visible.
		if( !Utils.isNullOrEmpty(currentUserId) && currentUserId.equals(""+recommendStar.userId))
			vh.followButton.setVisibility(View.GONE);
		else
			vh.followButton.setVisibility(View.VISIBLE);

		if(Utils.isNullOrEmpty(recommendStar.avatarPictureUrl)){
			ImageLoadUtils.loadCircleImagByResource(activity, R.drawable.icon_default_head_small2, vh.headIcon.getHeadIconView());
		}else{
			Uri uri = Uri.parse(recommendStar.avatarPictureUrl);
			vh.headIcon.getHeadIconView().setImageURI(uri);
		}

		vh.headIcon.setHeadIconOnClick(new HeadIconClickListener(this, recommendStar));

		// Only the exact string "1" shows the badge; null or any other value hides it.
		if("1".equals(recommendStar.isStar))
			vh.headIcon.setShowVflag();
		else
			vh.headIcon.setHiddenVflag();

		vh.nameText.setText(recommendStar.userName);
		// Restyling on every bind stops a recycled view keeping the previous row's button state.
		updateFollowButton(vh.followButton, recommendStar.relationCount);

		// Listeners are rebuilt on each bind so they capture this row's bean and position, not
		// those of the row the view last showed.
		vh.nameText.setOnClickListener(new FriendNameClickListener(this, recommendStar));
		vh.followButton.setOnClickListener(new FollowButtonClickListener2(this, position, vh));

		return convertView;
	}

	/**
	 * For another user, or with no current id, opens OtherUserNewActivity with the id as
	 * OtherUserId; for the signed-in user opens MeNewActivity at tab index 2 and finishes the
	 * current activity.
	 */
	final void openProfile(int userId) {
		if(currentUserId == null || !currentUserId.equals(""+userId)) {
			Intent i = new Intent(activity, OtherUserNewActivity.class);
			i.putExtra("OtherUserId", userId);
			LogUtils.e("RecommendFriendAdapter", userId + "");
			activity.startActivity(i);
		}else {
			Intent i = new Intent(activity, MeNewActivity.class);
			i.putExtra("tagIndex", 2);
			activity.startActivity(i);
			activity.finish();
		}
	}

	private void updateFollowButton(Button followButton, int relationCount){
		// relationCount 1 means followed: filled style with white text; any other value shows the
		// unfollowed style.
		if (relationCount == 1) {
			followButton.setBackgroundResource(R.drawable.btn_follow_true);
			followButton.setText("已关注");
			followButton.setTextColor(activity.getResources().getColorStateList(R.color.white));
		} else {
			followButton.setBackgroundResource(R.drawable.btn_follow_false);
			followButton.setTextColor(activity.getResources().getColorStateList(R.color.black));
			followButton.setText("关注");
		}
	}

	private void toggleFollow(final int position, final Button followButton) {
		ProgressDialogUtil.showProgress(activity, "");

		// The current relationCount picks the endpoint: 1 sends the cancel request, anything else
		// the add request; the token and target id travel as query parameters.
		final boolean isFollowed = recommendStars.get(position).relationCount == 1;
		OkHttpUtils.get().url(isFollowed ? "https://api.example/YouXiGateServ/community/cancleFollow.json"
				: "https://api.example/YouXiGateServ/community/addFollow.json")
				.addParams("USER-TOKEN", Utils.getUsrToken())
				.addParams("followedUserId", recommendStars.get(position).userId + "")
				.build()
				.execute(new FollowCallback(this, position, followButton));
	}

	public static class FriendViewHolder {
		FriendHeadIconView headIcon;
		TextView nameText;
		Button followButton;
	}

	public interface FollowActionListener {
		void onFollowResult(int action, Object... args);
	}

}
