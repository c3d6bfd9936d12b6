/*
 * Binds news entries to rows in four layouts: a normal row with a cover, a row without an image, a
 * pinned top row with an intro line, and a video row. getItemViewType picks the layout per row,
 * and getViewTypeCount tells the list there are four, so recycled views are handed back only to
 * rows of the same type. getView inflates on first use, keeps the child views in a holder stored
 * as the view tag, and then binds fields per type. The mode given to the constructor overrides the
 * per-item choice and makes every row a video row.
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

public class NewsListAdapter extends BaseAdapter {
   private Context context;
   private List<OperaNewsListBean.BodyEntity.ListEntity> items;
   /**
    * Zero selects the layout per item. Any non-zero value forces layout 3 for every row.
    */
   private int mode = 0;

   /**
    * Returns the same entry as getEntity, typed as Object for the BaseAdapter contract.
    */
   public Object getItem(int position) {
      return this.getEntity(position);
   }

   public NewsListAdapter(Context context, List<OperaNewsListBean.BodyEntity.ListEntity> items) {
      this.context = context;
      this.items = items;
   }

   public NewsListAdapter(Context context, List<OperaNewsListBean.BodyEntity.ListEntity> items, int mode) {
      this.context = context;
      this.items = items;
      this.mode = mode;
   }

   public int getCount() {
      return this.items.size();
   }

   public OperaNewsListBean.BodyEntity.ListEntity getEntity(int i) {
      return (OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i);
   }

   /**
    * There are four view types, numbered 0 to 3, and getItemViewType must stay within that range
    * or the list cannot recycle views by type.
    */
   private int viewTypeCount = 4;

   public int getViewTypeCount() {
      return this.viewTypeCount;
   }

   /**
    * The checks run in this order: a non-zero mode gives 3, then isTop == 1 gives 2, then an empty
    * thumbnail URL gives 1, and otherwise 0. For example, with mode 0, isTop 0 and an empty
    * thumbnail the row is type 1. A pinned entry is type 2 even without a thumbnail.
    */
   public int getItemViewType(int position) {
      return this.mode != 0?3:(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(position)).getIsTop() == 1?2:(Utils.isNullOrEmpty(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(position)).getThumbPictureUrl())?1:0));
   }

   /**
    * The position itself serves as the row id.
    */
   public long getItemId(int i) {
      return (long)i;
   }

   public View getView(int i, View view, ViewGroup viewGroup) {
      NewsListAdapter.NewsViewHolder holder;
      // Each type inflates its own layout. All of them fill the content, title, cover, time and
      // visit views, and only the video layout also fills the play, visit-label and remaining
      // views.
      if(view == null) {
         switch(this.getItemViewType(i)) {
         case 1:
            holder = new NewsListAdapter.NewsViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.news_item_no_img, null);
            holder.contentView = (TextView)view.findViewById(R.id.tv_news_content);
            holder.titleView = (TextView)view.findViewById(R.id.tv_news_title);
            holder.coverView = (ImageView)view.findViewById(R.id.img_show_pic);
            holder.timeView = (TextView)view.findViewById(R.id.tv_time);
            holder.visitNumView = (TextView)view.findViewById(R.id.tv_visit_num);
            view.setTag(holder);
            break;
         case 2:
            holder = new NewsListAdapter.NewsViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.news_item_top, null);
            holder.contentView = (TextView)view.findViewById(R.id.tv_news_content);
            holder.titleView = (TextView)view.findViewById(R.id.tv_news_title);
            holder.coverView = (ImageView)view.findViewById(R.id.img_show_pic);
            holder.timeView = (TextView)view.findViewById(R.id.tv_time);
            holder.visitNumView = (TextView)view.findViewById(R.id.tv_visit_num);
            view.setTag(holder);
            break;
         case 3:
            holder = new NewsListAdapter.NewsViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.news_item_video, null);
            holder.contentView = (TextView)view.findViewById(R.id.tv_news_content);
            holder.titleView = (TextView)view.findViewById(R.id.tv_news_title);
            holder.coverView = (ImageView)view.findViewById(R.id.img_show_pic);
            holder.playView = (ImageView)view.findViewById(R.id.img_play);
            holder.timeView = (TextView)view.findViewById(R.id.tv_time);
            holder.visitNumView = (TextView)view.findViewById(R.id.tv_visit_num);
            holder.visitNumTextView = (TextView)view.findViewById(R.id.tv_visit_num_text);
            holder.remainView = (TextView)view.findViewById(R.id.tv_remain);
            view.setTag(holder);
            break;
         default:
            holder = new NewsListAdapter.NewsViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.news_item, null);
            holder.contentView = (TextView)view.findViewById(R.id.tv_news_content);
            holder.titleView = (TextView)view.findViewById(R.id.tv_news_title);
            holder.coverView = (ImageView)view.findViewById(R.id.img_show_pic);
            holder.timeView = (TextView)view.findViewById(R.id.tv_time);
            holder.visitNumView = (TextView)view.findViewById(R.id.tv_visit_num);
            view.setTag(holder);
         }
      } else {
         // The recycled view comes from a row of the same type, so its holder matches the layout
         // that the binding below expects.
         holder = (NewsListAdapter.NewsViewHolder)view.getTag();
      }

      // Binding is chosen per type again, because each layout shows different fields.
      switch(this.getItemViewType(i)) {
      // Rows without an image load no cover. They set only the title, the raw visit count and a
      // formatted publish date.
      case 1:
         holder.titleView.setText(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getTitle());
         holder.visitNumView.setText("" + ((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getVisitCount());
         holder.timeView.setText(Utils.formattimeForNews(Utils.toDate(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getPublishTime())));
         break;
      case 2:
         // Top rows load a cover and also fill the intro line, unlike the plain rows.
         ImageLoadUtils.loadImagByUrlForOrder(this.context, ((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getThumbPictureUrl(), holder.coverView);
         holder.titleView.setText(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getTitle());
         // The content view shows the intro only when the entry has ext info with a non-empty intro.
         // Otherwise it is cleared.
         if(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getExtInfo() != null && !Utils.isNullOrEmpty(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getExtInfo().getIntro())) {
            holder.contentView.setText(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getExtInfo().getIntro());
         } else {
            holder.contentView.setText("");
         }

         holder.visitNumView.setText("" + ((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getVisitCount());
         holder.timeView.setText(Utils.formattimeForNews(Utils.toDate(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getPublishTime())));
         break;
      case 3:
         // Video rows format the visit count and show a relative age. The other types show the raw
         // count and a formatted date.
         ImageLoadUtils.loadImagByUrlForOrder(this.context, ((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getThumbPictureUrl(), holder.coverView);
         holder.titleView.setText(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getTitle());
         // The play icon is shown only when a video time is present. Without ext info it
         // is hidden.
         if(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getExtInfo() != null) {
            if(Utils.isNullOrEmpty(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getExtInfo().getVideoTime())) {
               holder.playView.setVisibility(View.GONE);
            } else {
               holder.playView.setVisibility(View.VISIBLE);
            }
         } else {
            holder.playView.setVisibility(View.GONE);
         }

         holder.visitNumView.setText("" + NumFormatUtils.formatNumForNews(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getVisitCount()));
         holder.timeView.setText(TimeUtil.getLongAgoForComment(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getPublishTime()));
         break;
      default:
         // The plain row loads the cover without checking the URL, unlike the type check that
         // routes empty thumbnails to type 1.
         ImageLoadUtils.loadImagByUrlForOrder(this.context, ((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getThumbPictureUrl(), holder.coverView);
         holder.titleView.setText(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getTitle());
         holder.visitNumView.setText("" + ((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getVisitCount());
         holder.timeView.setText(Utils.formattimeForNews(Utils.toDate(((OperaNewsListBean.BodyEntity.ListEntity)this.items.get(i)).getPublishTime())));
      }

      return view;
   }

   /**
    * Caches the child views of one row. playView, visitNumTextView and remainView are looked up
    * only in the video layout and stay null for the other types.
    */
   class NewsViewHolder {
      TextView contentView;
      TextView titleView;
      ImageView coverView;
      ImageView playView;
      TextView timeView;
      TextView visitNumView;
      TextView visitNumTextView;
      TextView remainView;
   }
}
