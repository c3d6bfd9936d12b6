/*
 * Shows a feed of user posts, each with an author, time, text, share, comment and like counts, and
 * zero, one or several photos. getItemViewType picks one of four layouts from the photo count, and
 * getView inflates that layout on first use, binds the shared fields, then binds the photos by
 * type. Each bind attaches fresh click listeners that capture the adapter and the row position.
 * The like, unlike, share-count refresh, share dialog and review fetch helpers send their requests
 * with OkHttpUtils and pass the reply to callback objects built around this adapter. An optional
 * PlayActionListener can be set from outside.
 */
package com.pellevel.youxiclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevel.youxiclient.Constant;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.ActDetailEntity;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.NumFormatUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.TimeUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.view.SharePopup;
import com.pellevel.youxiclient.widget.YouXiGridView;

import java.util.List;

public class PlayFeedAdapter extends BaseAdapter {
   Context context;
   List<ActDetailEntity> entities;
   int mode = 0;
   /**
    * Stays null until setListener is called.
    */
   public PlayFeedAdapter.PlayActionListener listener;

   /**
    * Returns the same entity as getEntity, typed as Object for the BaseAdapter contract.
    */
   public Object getItem(int position) {
      return this.getEntity(position);
   }

   public PlayFeedAdapter(Context context, List<ActDetailEntity> entities) {
      this.context = context;
      this.entities = entities;
   }

   public PlayFeedAdapter(Context context, List<ActDetailEntity> entities, int mode) {
      this.context = context;
      this.entities = entities;
      this.mode = mode;
   }

   public int getCount() {
      return this.entities.size();
   }

   public ActDetailEntity getEntity(int position) {
      return (ActDetailEntity)this.entities.get(position);
   }

   /**
    * The position itself serves as the row id.
    */
   public long getItemId(int position) {
      return (long)position;
   }

   // 0: no photos, 1: one photo, 2: two or four photos, 3: three or five and more photos
   public int getItemViewType(int position) {
      // A null ext info, a null photo list or an empty list gives 0. Otherwise 1 photo gives 1, 2
      // or 4 give 2, and 3 or 5 and more give 3. For example, 4 photos give type 2 and 6 photos
      // give type 3.
      return ((ActDetailEntity)this.entities.get(position)).getExtInfo() != null && ((ActDetailEntity)this.entities.get(position)).getExtInfo().getPhotos() != null && ((ActDetailEntity)this.entities.get(position)).getExtInfo().getPhotos().size() > 0?(((ActDetailEntity)this.entities.get(position)).getExtInfo().getPhotos().size() == 1?1:(((ActDetailEntity)this.entities.get(position)).getExtInfo().getPhotos().size() != 2 && ((ActDetailEntity)this.entities.get(position)).getExtInfo().getPhotos().size() != 4?((ActDetailEntity)this.entities.get(position)).getExtInfo().getPhotos().size() == 3 || ((ActDetailEntity)this.entities.get(position)).getExtInfo().getPhotos().size() >= 5?3:0:2)):0;
   }

   /**
    * Matches the four values getItemViewType can return, so the list recycles views only between
    * rows of the same type.
    */
   public int getViewTypeCount() {
      return 4;
   }

   /**
    * Only type 1 inflates a cover view and only types 2 and 3 a photo grid. The photo binding
    * below touches exactly the view that the row's type created.
    */
   public View getView(final int position, View view, ViewGroup viewGroup) {
      final PlayFeedAdapter.PlayViewHolder holder;
      if(view == null) {
         switch(this.getItemViewType(position)) {
         case 1:
            holder = new PlayFeedAdapter.PlayViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.opera_play_item_1, null);
            holder.avatarView = (ImageView)view.findViewById(R.id.img_publicor);
            holder.vipView = (ImageView)view.findViewById(R.id.img_v);
            holder.coverView = (ImageView)view.findViewById(R.id.img_cover);
            holder.nameView = (TextView)view.findViewById(R.id.tv_publicor_name);
            holder.timeView = (TextView)view.findViewById(R.id.tv_public_time);
            holder.contentView = (TextView)view.findViewById(R.id.tv_content);
            holder.shareNumView = (TextView)view.findViewById(R.id.tv_share_num);
            holder.commentView = (TextView)view.findViewById(R.id.tv_comment);
            holder.zanNumView = (TextView)view.findViewById(R.id.tv_zan_num);
            view.setTag(holder);
            break;
         case 2:
            holder = new PlayFeedAdapter.PlayViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.opera_play_item_2, null);
            holder.avatarView = (ImageView)view.findViewById(R.id.img_publicor);
            holder.vipView = (ImageView)view.findViewById(R.id.img_v);
            holder.nameView = (TextView)view.findViewById(R.id.tv_publicor_name);
            holder.timeView = (TextView)view.findViewById(R.id.tv_public_time);
            holder.contentView = (TextView)view.findViewById(R.id.tv_content);
            holder.shareNumView = (TextView)view.findViewById(R.id.tv_share_num);
            holder.commentView = (TextView)view.findViewById(R.id.tv_comment);
            holder.zanNumView = (TextView)view.findViewById(R.id.tv_zan_num);
            holder.picsGrid = (YouXiGridView)view.findViewById(R.id.gv_pics);
            view.setTag(holder);
            break;
         case 3:
            holder = new PlayFeedAdapter.PlayViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.opera_play_item_3, null);
            holder.avatarView = (ImageView)view.findViewById(R.id.img_publicor);
            holder.vipView = (ImageView)view.findViewById(R.id.img_v);
            holder.nameView = (TextView)view.findViewById(R.id.tv_publicor_name);
            holder.timeView = (TextView)view.findViewById(R.id.tv_public_time);
            holder.contentView = (TextView)view.findViewById(R.id.tv_content);
            holder.shareNumView = (TextView)view.findViewById(R.id.tv_share_num);
            holder.commentView = (TextView)view.findViewById(R.id.tv_comment);
            holder.zanNumView = (TextView)view.findViewById(R.id.tv_zan_num);
            holder.picsGrid = (YouXiGridView)view.findViewById(R.id.gv_pics);
            view.setTag(holder);
            break;
         default:
            holder = new PlayFeedAdapter.PlayViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.opera_play_item_0, null);
            holder.avatarView = (ImageView)view.findViewById(R.id.img_publicor);
            holder.vipView = (ImageView)view.findViewById(R.id.img_v);
            holder.nameView = (TextView)view.findViewById(R.id.tv_publicor_name);
            holder.timeView = (TextView)view.findViewById(R.id.tv_public_time);
            holder.contentView = (TextView)view.findViewById(R.id.tv_content);
            holder.shareNumView = (TextView)view.findViewById(R.id.tv_share_num);
            holder.commentView = (TextView)view.findViewById(R.id.tv_comment);
            holder.zanNumView = (TextView)view.findViewById(R.id.tv_zan_num);
            view.setTag(holder);
         }
      } else {
         holder = (PlayFeedAdapter.PlayViewHolder)view.getTag();
      }

      // The author's avatar, name and relative creation time are set on every bind, for every
      // type.
      ImageLoadUtils.loadImagByUrlForheader(this.context, ((ActDetailEntity)this.entities.get(position)).getUser().getAvatarPictureUrl(), holder.avatarView);
      holder.nameView.setText(((ActDetailEntity)this.entities.get(position)).getUser().getUserName());
      holder.timeView.setText(TimeUtil.getLongAgoForComment(((ActDetailEntity)this.entities.get(position)).getCreateTime()));
      // Content that is null or only whitespace hides the text view, so an empty post takes no
      // space.
      if( ((ActDetailEntity)this.entities.get(position)).getContent() != null && ! ((ActDetailEntity)this.entities.get(position)).getContent().trim().equals("")){
         holder.contentView.setVisibility(View.VISIBLE);
         holder.contentView.setText(((ActDetailEntity)this.entities.get(position)).getContent());
      }else{
         holder.contentView.setVisibility(View.GONE);
      }

      // Only a star flag of exactly "1" shows the badge. Any other value hides it.
      if(((ActDetailEntity)this.entities.get(position)).getUser().getIsStar().equals("1")) {
         holder.vipView.setVisibility(View.VISIBLE);
      } else {
         holder.vipView.setVisibility(View.GONE);
      }

      holder.shareNumView.setText("" + NumFormatUtils.formatNumForNews(((ActDetailEntity)this.entities.get(position)).getShareCount()));
      holder.zanNumView.setText("" + NumFormatUtils.formatNumForNews(((ActDetailEntity)this.entities.get(position)).getLikeNum()));
      // The like state is shown through the selected state of the count view, so a recycled row is
      // always reset to match the current entity.
      if(((ActDetailEntity)this.entities.get(position)).isLike()) {
         holder.zanNumView.setSelected(true);
      } else {
         holder.zanNumView.setSelected(false);
      }

      // A positive comment count is shown as a number, and zero or less shows the plain comment
      // label instead.
      if(((ActDetailEntity)this.entities.get(position)).getCommentNum() > 0) {
         holder.commentView.setText("" + NumFormatUtils.formatNumForNews(((ActDetailEntity)this.entities.get(position)).getCommentNum()));
      } else {
         holder.commentView.setText("评论");
      }

      // Type 0 binds no photos. Type 1 loads the first photo into the cover, and types 2 and 3
      // give the grid a new PhotoGridAdapter with that type as its layout argument.
      switch(this.getItemViewType(position)) {
      case 1:
         ImageLoadUtils.loadImagByUrlForheader(this.context, ((ActDetailEntity.ExtInfoBean.PhotosBean)((ActDetailEntity)this.entities.get(position)).getExtInfo().getPhotos().get(0)).getPhotoUrl(), holder.coverView);
         holder.coverView.setOnClickListener(new PhotoPreviewClickListener(this, position));
         break;
      case 2:
         holder.picsGrid.setAdapter(new PhotoGridAdapter(this.context, ((ActDetailEntity)this.entities.get(position)).getExtInfo().getPhotos(), 2));
         holder.picsGrid.setOnItemClickListener(new PhotoItemClickListener(this, position));
         break;
      case 3:
         holder.picsGrid.setAdapter(new PhotoGridAdapter(this.context, ((ActDetailEntity)this.entities.get(position)).getExtInfo().getPhotos(), 3));
         holder.picsGrid.setOnItemClickListener(new PhotoThumbClickListener(this, position));
      }

      // Listeners are replaced on every bind so that a recycled row acts on its current position
      // rather than the one it was first built for.
      holder.avatarView.setOnClickListener(new UserProfileClickListener(this, position));
      holder.shareNumView.setOnClickListener(new PhotoOrDetailClickListener(this, position));
      holder.commentView.setOnClickListener(new ActivityEditClickListener(this, position));
      // The like listener also gets the holder, so it can reach the count view of this row.
      holder.zanNumView.setOnClickListener(new LikeClickListener3(this, position, holder));
      holder.contentView.setOnClickListener(new ActivityDetailClickListener(this, position));
      view.setOnClickListener(new ActivityOpenClickListener(this, position));
      return view;
   }

   /**
    * Sends an unlike request with the user token, the post's review id as target and target type
    * "7". The reply goes to UnlikeCallback together with the position and the count view to
    * update.
    */
   void cancelLike(int position, TextView view) {
      OkHttpUtils.post().url(WebInterface.cancleLike()).addHeader("USER-TOKEN", Utils.getUsrToken()).addParams("targetId", "" + ((ActDetailEntity)this.entities.get(position)).getReviewId()).addParams("targetPic", "").addParams("targetType", "7").build().execute(new UnlikeCallback(this, position, view));
   }

   /**
    * Mirrors cancelLike with the add-like endpoint and LikeCallback2, sending the same target id
    * and type.
    */
   final void addLike(int position, TextView view) {
      OkHttpUtils.post().url(WebInterface.addLike()).addHeader("USER-TOKEN", Utils.getUsrToken()).addParams("targetId", "" + ((ActDetailEntity)this.entities.get(position)).getReviewId()).addParams("targetPic", "").addParams("targetType", "7").build().execute(new LikeCallback2(this, position, view));
   }

   /**
    * Does nothing without a network connection. Otherwise it posts the subject id with subject
    * type "3", and the reply goes to DeleteResponseCallback.
    */
   final void refreshShareCount(int subjectId) {
      if(NetUtil.hasNet(this.context)) {
         OkHttpUtils.post().url(WebInterface.refreshShareCount()).addParams("subjectId", "" + subjectId).addParams("subjectType", "3").build().execute(new DeleteResponseCallback(this));
      }
   }

   /**
    * A type of 0, or an entity with no photos, shares the logo picture. Any other type with at
    * least one photo shares the entity's share picture URL.
    */
   void showShareDialog(ActDetailEntity entity, int type) {
      String logoPic = Constant.logo_pic;
      String sharePicUrl;
      if(type != 0 && entity.getExtInfo().getPhotos().size() > 0) {
         sharePicUrl = entity.getExtInfo().getSharePicUrl();
      } else {
         sharePicUrl = Constant.logo_pic;
      }

      // the author's own reviews get an extra option in the share popup
      if(entity.getUserId() == Utils.getUsrId()) {
         // The author's share popup gets a delete handler, an extra numeric argument and a second
         // callback listener. Other users get the shorter form with a single listener.
         SharePopup.showShare((Activity)this.context, entity.getUser().getUserName() + "发了一条戏剧圈。聊戏侃戏，就来玩主戏剧", Constant.play_share_url + entity.getReviewId(), "玩主戏剧，国内领先的戏剧爱好者社区", sharePicUrl, new ReviewDeleteClickListener(this, entity), 1, new ReviewCallbackListener(this, entity));
      } else {
         SharePopup.showShare((Activity)this.context, entity.getUser().getUserName() + "发了一条戏剧圈。聊戏侃戏，就来玩主戏剧", Constant.play_share_url + entity.getReviewId(), "玩主戏剧，国内领先的戏剧爱好者社区", sharePicUrl, new ReviewRemoveClickListener(this, entity));
      }
   }

   /**
    * The progress dialog is shown only when a request is actually sent. The reply goes to
    * ActDetailCallback with this adapter.
    */
   void fetchReviewById(ActDetailEntity entity) {
      if(NetUtil.hasNet(this.context)) {
         ProgressDialogUtil.showProgress(this.context, "");
         OkHttpUtils.post().url(WebInterface.getReviewById()).addHeader("USER-TOKEN", Utils.getUsrToken()).addParams("reviewId", "" + entity.getReviewId()).build().execute(new ActDetailCallback(this));
      }
   }

   /**
    * Caches the child views of one row. coverView is filled only for type 1 and picsGrid only for
    * types 2 and 3.
    */
   class PlayViewHolder {
      ImageView avatarView;
      ImageView vipView;
      ImageView coverView;
      TextView nameView;
      TextView timeView;
      TextView contentView;
      TextView shareNumView;
      TextView commentView;
      TextView zanNumView;
      YouXiGridView picsGrid;
   }

   public void setListener(PlayFeedAdapter.PlayActionListener l) {
      this.listener = l;
   }

   /**
    * Defines two methods for an outside listener to receive: a finish event and an int progress
    * value.
    */
   public interface PlayActionListener {
      void onFinished();

      void onProgress(int value);
   }
}
