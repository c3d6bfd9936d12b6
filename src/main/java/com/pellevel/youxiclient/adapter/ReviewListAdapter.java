/*
 * Backs a ListView of reviews with one row layout that holds two blocks, a ranked-review block and
 * a drama block; the mode given at construction decides which block each row shows. getView reuses
 * rows through a ViewHolder kept as the view's tag, reloads the current user from shared
 * preferences, then fills the row and attaches new listener objects for delete, avatar, detail,
 * share, like and comment taps. Those listeners call back into cancelLike, addLike, deleteReview
 * and openDetail. Their network callbacks update the bean and the holder in place, or remove the
 * bean from the shared reviews list.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.playcircle.DeatailActivity;
import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.entity.EvaluateBean.BodyBean.ListBean;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.HttpUtils;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.view.CustomRatingBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReviewListAdapter extends BaseAdapter {
	/**
	 * Used for inflation, image loading, toasts and starting activities; listeners that show
	 * popups cast it to Activity.
	 */
	Context context;


	/**
	 * The constructor keeps the caller's reference, so DeleteReviewCallback's removals change the
	 * caller's list as well.
	 */
	List<ListBean> reviews;
	/**
	 * 3 shows the ranked block. 4 shows the user header and hides the like/comment bar. 2 shows
	 * the more layout that opens the delete popup. Other values hide both the user header and the
	 * more layout.
	 */
	private int mode;

	/**
	 * Row indexes 0 to 2 are labelled TOP.1 to TOP.3; from index 3 on, the rank label style is
	 * used.
	 */
	private int topRankLimit = 3;

	/**
	 * Reloaded on each getView. cancelLike and addLike read isLogin and accessToken from it, and
	 * UserClickListener2 compares its userId.
	 */
	GetUserDetail currentUser;


	public ReviewListAdapter( Context context, List<ListBean> reviews ,int mode) {
		this.context = context;
		this.reviews = reviews;
		this.mode=mode;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return reviews == null ? 0 : reviews.size();
	}

	@Override
	public Object getItem(int i) {
		return reviews.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids shift when a review is removed.
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup viewGroup) {
		ViewHolder holder;
		// A null convertView means there is no recycled row: inflate one, create its holder, store
		// it as the tag and look up views once. Otherwise reuse the holder from the tag.
		if (v==null) {
			v = LayoutInflater.from(context).inflate(R.layout.havedrame_item, null);
			holder=new ViewHolder();
			v.setTag(holder);
			findViews(holder,v);
		}
		else {
			holder=(ViewHolder) v.getTag();
		}
		ListBean bean = reviews.get(i);
		// Its return value is discarded; the call comes before getNowUser reads the current user.
		SharedPreferenceUtil.getInstance("USERINFO");
		currentUser=SharedPreferenceUtil.getNowUser();
		bindView(holder,bean,i);
		// Listeners are rebuilt on each bind, so a recycled view never keeps the bean or position
		// of the row it showed before.
		bindListeners(holder,bean,i);
		return v;
	}

	// mode 3 shows the ranked review layout, the other modes the drama layout
	private void bindView(ViewHolder holder, final ListBean bean,final int i){
		holder.ratingBar.setIsRating(false);
		if (mode==3){
			holder.goodReviewLayout.setVisibility(View.VISIBLE);
			holder.dramaLayout.setVisibility(View.GONE);
			holder.titleTxt.setText(bean.getTitle());
			// The else branch clears the text, so a recycled row does not keep the previous
			// review's content when this one has none.
			if (bean.getContentWithOutImg()!=null){
				String tempContent=bean.getContentWithOutImg().toString().trim();
				// The last argument to getSubString is 2 here and 1 in the drama block.
				String displayContent= Utils.getSubString(context,holder.contentTxt,tempContent,2);
				holder.contentTxt.setText(displayContent);
			}
			else{
				holder.contentTxt.setText("");
			}
			holder.goodTopTxt.setVisibility(View.VISIBLE);
			// Example: index 0 gives TOP.1 in top_style. Index 3 gives position 4, which is above
			// topRankLimit, so it shows the rank label in rank_style.
			if (i+1>topRankLimit)
			{
				holder.goodTopTxt.setText("排名."+(i+1));
				holder.goodTopTxt.setTextAppearance(context, R.style.rank_style);
			}
			else{
				holder.goodTopTxt.setText("TOP."+(i+1));
				holder.goodTopTxt.setTextAppearance(context, R.style.top_style);
			}
			//跳详情
			holder.goodReviewLayout.setOnClickListener(new ReviewClickListener(this, bean, i));
			// A grade of 0 hides the rating bar. Only a non-zero grade makes it
			// visible.
			if (bean.getGrade()!=0){
				holder.ratingBar.setVisibility(View.VISIBLE);
				holder.ratingBar.setRating(bean.getGrade());
			}
			else{
				holder.ratingBar.setVisibility(View.GONE);
			}
		}
		else{
			holder.dramaLayout.setVisibility(View.VISIBLE);
			holder.goodReviewLayout.setVisibility(View.GONE);
			if (mode==4){
				holder.userItemLayout.setVisibility(View.VISIBLE);
				holder.zanCommentLayout.setVisibility(View.GONE);
			}
			else{
				holder.userItemLayout.setVisibility(View.GONE);
				if (mode==2){
					holder.moreLayout.setVisibility(View.VISIBLE);
				}
				else{
					holder.moreLayout.setVisibility(View.GONE);
				}
			}
			holder.dramaTitleTxt.setText(bean.getTitle());
			if (bean.getContentWithOutImg()!=null){
				String tempContent=bean.getContentWithOutImg().toString().trim();
				String displayContent= Utils.getSubString(context,holder.dramaContentTxt, tempContent,1);
				holder.dramaContentTxt.setText(displayContent);
			}
		}
		// The binds from here on run for every mode: avatar, star badge, name, date, counts, like
		// icon, first image and hot marker.
		ImageLoadUtils.setHeadUrl(context,bean.getUser().getAvatarPictureUrl(),holder.avatarImg);
		// Only an isStar of exactly "1" shows the badge.
		if (bean.getUser().getIsStar().equals("1")){
			holder.vipImg.setVisibility(View.VISIBLE);
		}
		else{
			holder.vipImg.setVisibility(View.GONE);
		}			
		holder.nameTxt.setText(bean.getUser().getUserName());
		// createTime is parsed to a date, then formatted by Utils.formattime3.
		holder.dateTxt.setText(Utils.formattime3(Utils.toDate(bean.getCreateTime())));
		holder.likeNumTxt.setText(bean.getLikeNum()+"");
		holder.discussNumTxt.setText(bean.getCommentNum()+"");
		// Both branches set the icon, so a recycled row drops the like state of its previous
		// review.
		if (bean.isLike()){
			holder.likeImg.setImageResource(R.drawable.icon_like_new);
		}
		else{
			holder.likeImg.setImageResource(R.drawable.icon_nolike_new);
		}
		// A null or empty first image hides the image view instead of loading anything.
		String dramaUrl= bean.getFirstImg();
		if (!Utils.isNullOrEmpty(dramaUrl)){
			holder.dramaImg.setVisibility(View.VISIBLE);
			ImageLoadUtils.loadImagByUrlFitCenter(context, dramaUrl,holder.dramaImg);
		}
		else{
			holder.dramaImg.setVisibility(View.GONE);
		}
		// Only an isTop of 1 shows the hot layout.
		if (bean.getIsTop()==1){
			holder.hotLayout.setVisibility(View.VISIBLE);
		}
		else{
			holder.hotLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Every row gets all seven listeners, whatever its mode. The like listener keeps the holder,
	 * so its reply can redraw the count in place.
	 */
	private void bindListeners(ViewHolder holder,ListBean bean, int i){
		holder.moreLayout.setOnClickListener(new DeleteClickListener(this, bean));
		holder.avatarImg.setOnClickListener(new UserClickListener2(this, bean));
		holder.dramaContentTxt.setOnClickListener(new DetailClickListener(this, bean, i));
		holder.dramaDetailTxt.setOnClickListener(new ShowDetailClickListener(this, bean, i));
		holder.shareLayout.setOnClickListener(new ShareClickListener(this, bean));
		holder.likeLayout.setOnClickListener(new LikeClickListener(this, bean, holder));
		holder.discussLayout.setOnClickListener(new CommentClickListener(this, bean, i));
	}

	/**
	 * When logged in, posts with request code 1 to the cancel-like endpoint using the current
	 * user's token. Otherwise it opens the login screen and sends nothing. currentUser must
	 * already have been set by getView.
	 */
	void cancelLike(final ViewHolder holder, final ListBean bean){
		if (currentUser.isLogin) {
			Map<String, String> map = buildLikeParams(bean);
			HttpUtils.HttpPostAddTokenUtil(context, 1, WebInterface.cancleLike(), currentUser.accessToken, buildLikeParams(bean), new CancelLikeCallback(this, bean, holder));
		} else {
			Intent intent = new Intent(context, NewLoginActivity.class);
			context.startActivity(intent);
		}
	}

	/**
	 * Same flow as cancelLike, with request code 2 and the add-like endpoint. LikeCallback changes
	 * the icon only after the server answers 200.
	 */
	final void addLike(final ViewHolder holder, final ListBean bean){
		if(currentUser.isLogin){
			buildLikeParams(bean);
			HttpUtils.HttpPostAddTokenUtil(context, 2, WebInterface.addLike(),currentUser.accessToken,buildLikeParams(bean), new LikeCallback(this, bean, holder));
		}else{
			Intent intent=new Intent(context, NewLoginActivity.class);
			context.startActivity(intent);
		}
	}

	/**
	 * Builds the form fields for both like endpoints: the review id as targetId, an empty
	 * targetPic and the fixed targetType "4".
	 */
	private Map<String,String> buildLikeParams(ListBean bean){
		Map<String,String> map=new HashMap<>();
		map.put("targetId",bean.getReviewId()+"");
		map.put("targetPic","");
		map.put("targetType","4");
		return map;
	}

	/**
	 * Unlike the like calls, this takes the token from Utils.getUsrToken rather than currentUser.
	 * It sends request code 0 with the review id.
	 */
	final void deleteReview(ListBean bean){
		Map<String,String> map=new HashMap<>();
		map.put("reviewId",bean.getReviewId()+"");
		String url=WebInterface.deteleMyReview();
		HttpUtils.HttpPostAddTokenUtil(context,0,url, Utils.getUsrToken(),map, new DeleteReviewCallback(this, bean));
	}

	/**
	 * Runs only for newly inflated rows; recycled rows reuse these references through the tag.
	 */
	private void findViews(ViewHolder holder,View v){
		holder.avatarImg=(ImageView) v.findViewById(R.id.user_title_icon_img);
		holder.vipImg=(ImageView) v.findViewById(R.id.user_title_vicon_img);
		holder.nameTxt=(TextView) v.findViewById(R.id.user_name_txt);
		holder.dateTxt=(TextView) v.findViewById(R.id.data_txt);
		holder.dramaTitleTxt=(TextView) v.findViewById(R.id.havedrame_title_txt);
		holder.dramaContentTxt=(TextView) v.findViewById(R.id.havedrame_content_txt);
		holder.dramaDetailTxt=(TextView) v.findViewById(R.id.havedrame_showdetail_txt);
		holder.dramaImg=(ImageView) v.findViewById(R.id.drama_img);
		holder.userItemLayout=(RelativeLayout) v.findViewById(R.id.user_item_include);
		holder.zanCommentLayout=(LinearLayout) v.findViewById(R.id.zan_comment_share_rly);
		holder.likeImg=(ImageView) v.findViewById(R.id.like_img);
		holder.likeNumTxt=(TextView) v.findViewById(R.id.like_num_txt);
		holder.likeLayout=(LinearLayout) v.findViewById(R.id.like_lly);
		holder.discussNumTxt=(TextView) v.findViewById(R.id.discuss_num_txt);
		holder.discussLayout=(LinearLayout) v.findViewById(R.id.discuss_lly);
		holder.shareImg=(ImageView) v.findViewById(R.id.share_img);
		holder.shareTxt=(TextView) v.findViewById(R.id.share_txt);
		holder.shareLayout=(LinearLayout) v.findViewById(R.id.share_lly);
		holder.moreLayout=(LinearLayout) v.findViewById(R.id.more_lly);
		holder.hotLayout=(LinearLayout) v.findViewById(R.id.hot_lly);
		holder.dramaLayout=(LinearLayout) v.findViewById(R.id.layout_drama);
		holder.dramaTitleTxt=(TextView) v.findViewById(R.id.havedrame_title_txt);
		holder.dramaContentTxt=(TextView) v.findViewById(R.id.havedrame_content_txt);
		holder.dramaDetailTxt=(TextView) v.findViewById(R.id.havedrame_showdetail_txt);
		holder.dramaTopTxt=(TextView) v.findViewById(R.id.drama_top_txt);
		holder.goodReviewLayout=(LinearLayout) v.findViewById(R.id.layout_goodveview);
		holder.titleTxt=(TextView) v.findViewById(R.id.title_txt);
		holder.contentTxt=(TextView) v.findViewById(R.id.content_txt);
		holder.goodTopTxt=(TextView) v.findViewById(R.id.good_top_txt);
		holder.ratingBar=(CustomRatingBar) v.findViewById(R.id.custRatingBarOperat);
	}

	/**
	 * Starts DeatailActivity with the extras tag, itemBean and postion. The receiving screen must
	 * read these exact keys.
	 */
	void openDetail(int tag, ListBean bean, int i){
		Intent intent = new Intent(context, DeatailActivity.class);
		intent.putExtra("tag",tag);
		intent.putExtra("itemBean", bean);
		intent.putExtra("postion",i);
		context.startActivity(intent);
	}

	/**
	 * Holds one row's views. getView stores it as the view tag to skip lookups on reuse, and the
	 * like callbacks receive it so they can update the row directly.
	 */
	static class ViewHolder {
		ImageView avatarImg,vipImg,dramaImg,likeImg,shareImg;
		TextView nameTxt,dateTxt,likeNumTxt,discussNumTxt,shareTxt,dramaTopTxt,
				dramaTitleTxt,	dramaContentTxt,	dramaDetailTxt,titleTxt,contentTxt,goodTopTxt;
		RelativeLayout userItemLayout;
		LinearLayout zanCommentLayout,likeLayout,discussLayout,shareLayout,
				moreLayout,hotLayout, dramaLayout,goodReviewLayout;
	CustomRatingBar ratingBar;
	}
}
