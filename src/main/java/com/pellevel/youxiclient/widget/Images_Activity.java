/*
 * Shows either one image or a grid of two to nine images from a list of URI strings, using one of
 * two layouts inflated into this RelativeLayout. Callers pass a mode value and the list to
 * setData, which stores both and calls doSting. doSting inflates and attaches the layout for that
 * mode once, caches its SimpleDraweeView references, then calls setImages. setImages makes the
 * current mode's layout visible, hides the other if it exists, and loads the URIs into the views
 * in order. Both layouts can stay attached after the mode changes, with only their visibility
 * telling them apart.
 */
package com.pellevel.youxiclient.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellevel.youxiclient.R;

import java.util.List;

public class Images_Activity extends RelativeLayout {

   /**
    * simpleDraweeView_one lives in the single-image layout. The other nine are grid cells in the
    * order _two_one, _two, _three … _nine, and they receive list items 0 to 8. Each field is null
    * until doSting inflates its layout.
    */
   public SimpleDraweeView simpleDraweeView_one,simpleDraweeView_two_one,
                           simpleDraweeView_two,
                           simpleDraweeView_three,
                           simpleDraweeView_four,
                           simpleDraweeView_five,
                           simpleDraweeView_six,
                           simpleDraweeView_seven,
                           simpleDraweeView_eight,
                           simpleDraweeView_nine;

   /** 单张图片 **/
   RelativeLayout root = null;

   /** 多张图片 **/
   RelativeLayout root_two = null;

   /**
    * The constructor's context, kept so that setData can pass it to doSting.
    */
   private Context ct;

   /** 集合 **/
   List<String>mlist;

   /** one、多张标识 **/
   private int images;

   /**
    * All three constructors only record the context, so nothing is inflated or shown until setData
    * runs.
    */
   public Images_Activity(Context context) {
      super(context);
      this.ct=context;
   }

   public Images_Activity(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.ct=context;
   }
   
   public Images_Activity(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.ct=context;
   }

   /**
    * Only images == 1 selects item_images_one. Any other value, including the default 0, selects
    * item_images_two. The null checks mean each layout is inflated at most once, so repeated calls
    * reuse the cached views. Switching mode later adds the second layout next to the first instead
    * of replacing it.
    */
   public void doSting(Context context){
      if(images==1){
         if(root==null){
            // Inflated unattached, so root is the layout's own view and hiding it leaves the other.
            root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_images_one,this,false);
            // inflate was told not to attach, so this addView is what puts the layout on screen.
            // Without it the views would be found but never displayed.
            addView(root);
            simpleDraweeView_one=(SimpleDraweeView)root.findViewById(R.id.simpleDraweeView_one);
         }
      }else{
         if(root_two==null){
            root_two=(RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_images_two,this,false);
            addView(root_two);
            simpleDraweeView_two_one=(SimpleDraweeView)root_two.findViewById(R.id.simpleDraweeView_two_one);
            simpleDraweeView_two=(SimpleDraweeView)root_two.findViewById(R.id.simpleDraweeView_two);
            simpleDraweeView_three=(SimpleDraweeView)root_two.findViewById(R.id.simpleDraweeView_three);
            simpleDraweeView_four=(SimpleDraweeView)root_two.findViewById(R.id.simpleDraweeView_four);
            simpleDraweeView_five=(SimpleDraweeView)root_two.findViewById(R.id.simpleDraweeView_five);
            simpleDraweeView_six=(SimpleDraweeView)root_two.findViewById(R.id.simpleDraweeView_six);
            simpleDraweeView_seven=(SimpleDraweeView)root_two.findViewById(R.id.simpleDraweeView_seven);
            simpleDraweeView_eight=(SimpleDraweeView)root_two.findViewById(R.id.simpleDraweeView_eight);
            simpleDraweeView_nine=(SimpleDraweeView)root_two.findViewById(R.id.simpleDraweeView_nine);
         }
      }
      // This runs on every call, including when nothing was inflated, so new data always reaches
      // the existing views.
      setImages();
   }

   /**
    * Returns null until setData has been called with mode 1.
    */
   public SimpleDraweeView getSimpleDraweeView_one() {
      return simpleDraweeView_one;
   }
   
   /**
    * Returns null until setData has been called with a mode other than 1.
    */
   public SimpleDraweeView getSimpleDraweeView_two_one() {
      return simpleDraweeView_two_one;
   }
   
   /**
    * The list is stored by reference, and its size drives setImages. For example, setData(1, urls)
    * shows urls.get(0) alone, while setData(2, a four-item list) fills four grid cells. In mode 1
    * the list needs at least one item, or mlist.get(0) throws.
    */
   public void setData(int i,List<String> list){
      mlist=list;
      images=i;
      doSting(ct);
   }

   /** 设置图片 **/
   @SuppressWarnings("deprecation")
   public void setImages() {
      if (images == 1) {
         // Visibility is passed as raw constants here: 0 is View.VISIBLE and 8 is View.GONE.
         root.setVisibility(0);
         if (root_two != null)
            root_two.setVisibility(8);
         // Only the first item is read in this mode, even if the list holds more.
         simpleDraweeView_one.setImageURI(Uri.parse(mlist.get(0)));
      } else {
         // This relies on doSting having inflated root_two. Calling setImages directly before any
         // grid-mode setData throws a NullPointerException here.
         root_two.setVisibility(0);
         // root exists only after an earlier mode-1 call, hence the check.
         if (root != null)
            root.setVisibility(8);
         // Sizes outside 2 to 9, such as 1 or 10, match no case. The grid is still made visible,
         // showing whatever images and visibilities the previous call left.
         switch (mlist.size()) {
         case 2:
            // 二张图
            simpleDraweeView_two_one.setImageURI(Uri.parse(mlist.get(0)));
            simpleDraweeView_two.setImageURI(Uri.parse(mlist.get(1)));
            // Every case sets all nine visibilities because the same views are reused across
            // setData calls. Skipping one could leave a cell from an earlier, larger list showing
            // its old image.
            simpleDraweeView_two_one.setVisibility(0);
            simpleDraweeView_two.setVisibility(0);
            // INVISIBLE keeps the cell's space while GONE collapses it. Across the cases, filled
            // cells plus INVISIBLE cells always total a multiple of three: 2+1, 4+2, 5+1, 7+2,
            // 8+1, and 3, 6 and 9 with none.
            simpleDraweeView_three.setVisibility(View.INVISIBLE);
            simpleDraweeView_four.setVisibility(View.GONE);
            simpleDraweeView_five.setVisibility(View.GONE);
            simpleDraweeView_six.setVisibility(View.GONE);
            simpleDraweeView_seven.setVisibility(View.GONE);
            simpleDraweeView_eight.setVisibility(View.GONE);
            simpleDraweeView_nine.setVisibility(View.GONE);
            break;
         case 3:
            // 三张图
            simpleDraweeView_two_one.setImageURI(Uri.parse(mlist.get(0)));
            simpleDraweeView_two.setImageURI(Uri.parse(mlist.get(1)));
            simpleDraweeView_three.setImageURI(Uri.parse(mlist.get(2)));
            simpleDraweeView_two_one.setVisibility(0);
            simpleDraweeView_two.setVisibility(0);
            simpleDraweeView_three.setVisibility(0);
            simpleDraweeView_four.setVisibility(View.GONE);
            simpleDraweeView_five.setVisibility(View.GONE);
            simpleDraweeView_six.setVisibility(View.GONE);
            simpleDraweeView_seven.setVisibility(View.GONE);
            simpleDraweeView_eight.setVisibility(View.GONE);
            simpleDraweeView_nine.setVisibility(View.GONE);
            break;
         // List items 0 to 3 fill cells one to four. Cells five and six stay INVISIBLE, and the
         // last three are GONE.
         case 4:
            // 四张图
            simpleDraweeView_two_one.setImageURI(Uri.parse(mlist.get(0)));
            simpleDraweeView_two.setImageURI(Uri.parse(mlist.get(1)));
            simpleDraweeView_three.setImageURI(Uri.parse(mlist.get(2)));
            simpleDraweeView_four.setImageURI(Uri.parse(mlist.get(3)));
            simpleDraweeView_two_one.setVisibility(0);
            simpleDraweeView_two.setVisibility(0);
            simpleDraweeView_three.setVisibility(0);
            simpleDraweeView_four.setVisibility(0);
            simpleDraweeView_five.setVisibility(View.INVISIBLE);
            simpleDraweeView_six.setVisibility(View.INVISIBLE);
            simpleDraweeView_seven.setVisibility(View.GONE);
            simpleDraweeView_eight.setVisibility(View.GONE);
            simpleDraweeView_nine.setVisibility(View.GONE);
            break;
         // Five images leave only cell six INVISIBLE, bringing the count up to six.
         case 5:
            // 五张图
            simpleDraweeView_two_one.setImageURI(Uri.parse(mlist.get(0)));
            simpleDraweeView_two.setImageURI(Uri.parse(mlist.get(1)));
            simpleDraweeView_three.setImageURI(Uri.parse(mlist.get(2)));
            simpleDraweeView_four.setImageURI(Uri.parse(mlist.get(3)));
            simpleDraweeView_five.setImageURI(Uri.parse(mlist.get(4)));
            simpleDraweeView_two_one.setVisibility(0);
            simpleDraweeView_two.setVisibility(0);
            simpleDraweeView_three.setVisibility(0);
            simpleDraweeView_four.setVisibility(0);
            simpleDraweeView_five.setVisibility(0);
            simpleDraweeView_six.setVisibility(View.INVISIBLE);
            simpleDraweeView_seven.setVisibility(View.GONE);
            simpleDraweeView_eight.setVisibility(View.GONE);
            simpleDraweeView_nine.setVisibility(View.GONE);
            break;
         // Six images need no INVISIBLE padding, so cells seven to nine are simply GONE.
         case 6:
            // 六张图
            simpleDraweeView_two_one.setImageURI(Uri.parse(mlist.get(0)));
            simpleDraweeView_two.setImageURI(Uri.parse(mlist.get(1)));
            simpleDraweeView_three.setImageURI(Uri.parse(mlist.get(2)));
            simpleDraweeView_four.setImageURI(Uri.parse(mlist.get(3)));
            simpleDraweeView_five.setImageURI(Uri.parse(mlist.get(4)));
            simpleDraweeView_six.setImageURI(Uri.parse(mlist.get(5)));
            simpleDraweeView_two_one.setVisibility(0);
            simpleDraweeView_two.setVisibility(0);
            simpleDraweeView_three.setVisibility(0);
            simpleDraweeView_four.setVisibility(0);
            simpleDraweeView_five.setVisibility(0);
            simpleDraweeView_six.setVisibility(0);
            simpleDraweeView_seven.setVisibility(View.GONE);
            simpleDraweeView_eight.setVisibility(View.GONE);
            simpleDraweeView_nine.setVisibility(View.GONE);
            break;
         // Seven images pad with two INVISIBLE cells, eight and nine, so no cell is GONE in this
         // case.
         case 7:
            // 七张图
            simpleDraweeView_two_one.setImageURI(Uri.parse(mlist.get(0)));
            simpleDraweeView_two.setImageURI(Uri.parse(mlist.get(1)));
            simpleDraweeView_three.setImageURI(Uri.parse(mlist.get(2)));
            simpleDraweeView_four.setImageURI(Uri.parse(mlist.get(3)));
            simpleDraweeView_five.setImageURI(Uri.parse(mlist.get(4)));
            simpleDraweeView_six.setImageURI(Uri.parse(mlist.get(5)));
            simpleDraweeView_seven.setImageURI(Uri.parse(mlist.get(6)));
            simpleDraweeView_two_one.setVisibility(0);
            simpleDraweeView_two.setVisibility(0);
            simpleDraweeView_three.setVisibility(0);
            simpleDraweeView_four.setVisibility(0);
            simpleDraweeView_five.setVisibility(0);
            simpleDraweeView_six.setVisibility(0);
            simpleDraweeView_seven.setVisibility(0);
            simpleDraweeView_eight.setVisibility(View.INVISIBLE);
            simpleDraweeView_nine.setVisibility(View.INVISIBLE);
            break;
         // Eight images read items 0 to 7 and leave only cell nine INVISIBLE.
         case 8:
            // 八张图
            simpleDraweeView_two_one.setImageURI(Uri.parse(mlist.get(0)));
            simpleDraweeView_two.setImageURI(Uri.parse(mlist.get(1)));
            simpleDraweeView_three.setImageURI(Uri.parse(mlist.get(2)));
            simpleDraweeView_four.setImageURI(Uri.parse(mlist.get(3)));
            simpleDraweeView_five.setImageURI(Uri.parse(mlist.get(4)));
            simpleDraweeView_six.setImageURI(Uri.parse(mlist.get(5)));
            simpleDraweeView_seven.setImageURI(Uri.parse(mlist.get(6)));
            simpleDraweeView_eight.setImageURI(Uri.parse(mlist.get(7)));
            simpleDraweeView_two_one.setVisibility(0);
            simpleDraweeView_two.setVisibility(0);
            simpleDraweeView_three.setVisibility(0);
            simpleDraweeView_four.setVisibility(0);
            simpleDraweeView_five.setVisibility(0);
            simpleDraweeView_six.setVisibility(0);
            simpleDraweeView_seven.setVisibility(0);
            simpleDraweeView_eight.setVisibility(0);
            simpleDraweeView_nine.setVisibility(View.INVISIBLE);
            break;
         // Nine images use every cell, mapping items 0 to 8 one to one.
         case 9:
            // 九张图
            simpleDraweeView_two_one.setImageURI(Uri.parse(mlist.get(0)));
            simpleDraweeView_two.setImageURI(Uri.parse(mlist.get(1)));
            simpleDraweeView_three.setImageURI(Uri.parse(mlist.get(2)));
            simpleDraweeView_four.setImageURI(Uri.parse(mlist.get(3)));
            simpleDraweeView_five.setImageURI(Uri.parse(mlist.get(4)));
            simpleDraweeView_six.setImageURI(Uri.parse(mlist.get(5)));
            simpleDraweeView_seven.setImageURI(Uri.parse(mlist.get(6)));
            simpleDraweeView_eight.setImageURI(Uri.parse(mlist.get(7)));
            simpleDraweeView_nine.setImageURI(Uri.parse(mlist.get(8)));
            simpleDraweeView_two_one.setVisibility(0);
            simpleDraweeView_two.setVisibility(0);
            simpleDraweeView_three.setVisibility(0);
            simpleDraweeView_four.setVisibility(0);
            simpleDraweeView_five.setVisibility(0);
            simpleDraweeView_six.setVisibility(0);
            simpleDraweeView_seven.setVisibility(0);
            simpleDraweeView_eight.setVisibility(0);
            simpleDraweeView_nine.setVisibility(0);
            break;

         }
      }
   }

   /**
    * These accessors cover the remaining grid cells. Each returns null until a grid-mode setData
    * has run.
    */
   public SimpleDraweeView simpleDraweeView_two() {
      return simpleDraweeView_two;
   }

   public SimpleDraweeView simpleDraweeView_three() {
      return simpleDraweeView_three;
   }

   public SimpleDraweeView simpleDraweeView_four() {
      return simpleDraweeView_four;
   }

   public SimpleDraweeView simpleDraweeView_five() {
      return simpleDraweeView_five;
   }

   public SimpleDraweeView simpleDraweeView_six() {
      return simpleDraweeView_six;
   }

   public SimpleDraweeView simpleDraweeView_seven() {
      return simpleDraweeView_seven;
   }

   public SimpleDraweeView simpleDraweeView_eight() {
      return simpleDraweeView_eight;
   }

   public SimpleDraweeView simpleDraweeView_nine() {
      return simpleDraweeView_nine;
   }
}
