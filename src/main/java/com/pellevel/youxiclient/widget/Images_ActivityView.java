/*
 * Builds a GridView from item_images during construction, since every constructor calls doSting.
 * The grid is filled through ImagesAdapter with a one-element placeholder list.
 */
package com.pellevel.youxiclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.ImagesAdapter;

import java.util.ArrayList;
import java.util.List;

public class Images_ActivityView extends RelativeLayout {

   /** 多张图片 **/
   RelativeLayout root = null;
   
   private Context ct;
   /** 集合 **/
   List<String>mlist;
   private GridView gridView;
   ImagesAdapter imagesAdapter;

   public Images_ActivityView(Context context) {
      super(context);
      this.ct=context;
      doSting(ct);
   }

   public Images_ActivityView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.ct=context;
      doSting(ct);
   }
   
   public Images_ActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.ct=context;
      doSting(ct);
   }

   public void doSting(Context context){
      // The null check stops a second doSting call from inflating the layout again.
      if(root==null){
         // attachToRoot is true, so no addView is needed, and inflate returns this view itself,
         // which is why the cast to RelativeLayout holds.
         root=(RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_images,this,true);
         gridView=(GridView)root.findViewById(R.id.gridView);
         List<String> list = new ArrayList<>();
          list.add("");
          imagesAdapter=new ImagesAdapter(context);
          gridView.setAdapter(imagesAdapter);
          imagesAdapter.setData(list);
      }
   }
}
