/*
 * Binds a list of news entries to rows in one of two layouts, chosen once for the whole adapter by
 * the layout type given to the constructor. Each row shows a thumbnail, title, visit count and
 * relative publish time. Layout 2 also shows the publisher's name and avatar. Inflated rows keep
 * their looked-up child views in a holder stored as the view tag, and getView reuses them when the
 * list hands back a recycled row.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.OperaNewsListBean;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.NumFormatUtils;
import com.pellevel.youxiclient.util.TimeUtil;
import com.pellevel.youxiclient.util.Utils;

import java.util.List;

/**
 * Rows never change layout between positions, so any recycled view passed back to getView already
 * has the holder for the current layout.
 */
public class GeneralNewsAdapter extends BaseAdapter {
   private Context context;
   private List<OperaNewsListBean.BodyEntity.ListEntity> items;
   private boolean showPublisher;
   /**
    * Layout type 2 inflates news_item_general_2 with publisher views. Any other value, including
    * the default 0, inflates news_item_general.
    */
   private int layoutType = 0;

   /**
    * Returns the same entry as getEntity, typed as Object for the BaseAdapter contract.
    */
   public Object getItem(int i) {
      return this.getEntity(i);
   }

   public GeneralNewsAdapter(Context context, List<OperaNewsListBean.BodyEntity.ListEntity> items, boolean showPublisher, int layoutType) {
      this.context = context;
      this.items = items;
      this.showPublisher = showPublisher;
      this.layoutType = layoutType;
   }

   public int getCount() {
      return this.items.size();
   }

   public OperaNewsListBean.BodyEntity.ListEntity getEntity(int i) {
      return (OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i);
   }

   /**
    * The position itself serves as the row id, so ids shift when the list changes.
    */
   public long getItemId(int i) {
      return (long)i;
   }

   /**
    * Inflation happens only for a fresh row. After that the same binding code runs for new and
    * recycled rows alike, so every field it sets is overwritten on each call.
    */
   public View getView(int i, View view, ViewGroup viewGroup) {
      GeneralNewsAdapter.GeneralViewHolder holder;
      if(view == null) {
         // The switch reads the adapter-wide layout type, not the item, so all rows share one
         // layout and no view-type count is needed.
         switch(this.layoutType) {
         case 2:
            holder = new GeneralNewsAdapter.GeneralViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.news_item_general_2, null);
            holder.titleView = (TextView)view.findViewById(R.id.tv_title);
            holder.contentView = (TextView)view.findViewById(R.id.tv_content);
            holder.publisherView = (TextView)view.findViewById(R.id.tv_publicor);
            holder.imageView = (ImageView)view.findViewById(R.id.img_opera);
            holder.avatarView = (ImageView)view.findViewById(R.id.img_publicor);
            holder.dateView = (TextView)view.findViewById(R.id.tv_date);
            holder.scanNumView = (TextView)view.findViewById(R.id.tv_scan_num);
            view.setTag(holder);
            break;
         default:
            holder = new GeneralNewsAdapter.GeneralViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.news_item_general, null);
            holder.titleView = (TextView)view.findViewById(R.id.tv_title);
            holder.contentView = (TextView)view.findViewById(R.id.tv_content);
            holder.imageView = (ImageView)view.findViewById(R.id.img_opera);
            holder.scanNumView = (TextView)view.findViewById(R.id.tv_scan_num);
            holder.dateView = (TextView)view.findViewById(R.id.tv_date);
            view.setTag(holder);
         }
      } else {
         // A recycled row carries the holder created when it was first inflated.
         holder = (GeneralNewsAdapter.GeneralViewHolder)view.getTag();
      }

      // The thumbnail is loaded only for a non-empty URL. Otherwise the image view shows the
      // placeholder.
      if(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getThumbPictureUrl() != null && !Utils.isNullOrEmpty(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getThumbPictureUrl())) {
         ImageLoadUtils.loadImagByUrlForheader(this.context, ((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getThumbPictureUrl(), holder.imageView);
      } else {
         holder.imageView.setImageResource(R.drawable.img_placeholder);
      }

      holder.titleView.setText(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getTitle());
      // The visit count goes through the news number formatter before display, rather than being
      // shown as the raw number.
      holder.scanNumView.setText("" + NumFormatUtils.formatNumForNews(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getVisitCount()));
      // The publish time is shown as a relative age, using the same helper as comments.
      holder.dateView.setText(TimeUtil.getLongAgoForComment(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getPublishTime()));
      // Only layout 2 fills publisherView and avatarView, so they are touched only here. The name
      // and avatar are set when non-empty; otherwise the name is cleared and the avatar shows the
      // placeholder.
      if(this.layoutType == 2) {
         if(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getPublishUserName() != null && !Utils.isNullOrEmpty(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getPublishUserName())) {
            holder.publisherView.setText(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getPublishUserName());
         } else {
            holder.publisherView.setText("");
         }

         if(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getPublishUserAvatarPictureUrl() != null && !Utils.isNullOrEmpty(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getPublishUserAvatarPictureUrl())) {
            ImageLoadUtils.loadImagByUrlForOrder(this.context, ((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getPublishUserAvatarPictureUrl(), holder.avatarView);
         } else {
            holder.avatarView.setImageResource(R.drawable.img_placeholder);
         }
      }

      return view;
   }

   /**
    * Caches the child views of one row. publisherView and avatarView are filled only for layout 2
    * and stay null otherwise, which is why binding touches them only in that case.
    */
   class GeneralViewHolder {
      TextView titleView;
      TextView contentView;
      TextView publisherView;
      ImageView imageView;
      ImageView avatarView;
      TextView dateView;
      TextView scanNumView;
   }
}
