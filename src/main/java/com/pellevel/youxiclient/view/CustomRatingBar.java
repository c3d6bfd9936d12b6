/*
 * Shows a rating as a row of ImageView stars in a LinearLayout. Each star's tag holds its fill
 * level (0 empty, 1 half, 2 full), and getRating adds these tags up, so the score runs from 0 to 2
 * × starCount. The constructors create the stars in init and then apply the starting score through
 * setRating. setRating turns a score on the 0..maxRating scale into a star index, primes that
 * star's tag and then calls selectStars. Clicks reach selectStars only while isRating is true, and
 * every redraw reports getRating to the listener.
 */
package com.pellevel.youxiclient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.util.LogUtils;

/**
 * Description:自定义星级评分条
 */
public class CustomRatingBar extends LinearLayout
{

    private Context context;
    private float rating = 0;//默认分数
    private int starCount = 5;//星个数
    private int starWidth = 50;//星宽度
    private int starHeight = 50;//星高度
    /**
     * Each star is worth maxRating / starCount; with the defaults that is 10 / 5 = 2, which
     * matches the two tag steps per star.
     */
    private double maxRating = 10;//最大分值
    private int starMargin = 20;//星之间的边距

    public CustomRatingBar(Context context)
    {
        super(context);
        init(context);
    }

    public CustomRatingBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The attributes are read by position 0 to 4, so these indexes must match the order of
        // entries in CustomRatingBarArray.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRatingBarArray);
        starWidth = typedArray.getLayoutDimension(0, starWidth);
        starHeight = typedArray.getLayoutDimension(1, starHeight);
        starCount = typedArray.getInt(2, starCount);
        rating = typedArray.getFloat(3, rating);
        starMargin = typedArray.getLayoutDimension(4, starMargin);
        typedArray.recycle();
        // init must run after the attributes are read, because createStar uses starCount and the
        // star sizes.
        init(context);
    }

    public interface OnStarClickListener
    {
        void onStarClick(int rating);
    }

    private OnStarClickListener clickListener;

    public void setOnClickCallListener(OnStarClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    //是否开启评分
    boolean isRating = true;

    public void setIsRating(boolean isRating)
    {
        this.isRating = isRating;
    }

    private void init(Context context)
    {
        this.context = context;
        for (int i = 0; i < starCount; i++)
        {
            // Only stars after the first get a left margin, so the margins only fall between
            // stars.
            addView(createStar(i, i == 0 ? 0 : starMargin));
        }
        // setRating returns at once for scores of 0 or less, so the default score leaves every
        // star empty.
        setRating(rating);
    }

    /**
     * 创建星星
     */
    private ImageView createStar(int count, int margin)
    {
        ImageView iv = new ImageView(context);
        LayoutParams params = new LayoutParams(starWidth, starHeight);
        params.setMargins(margin, 0, 0, 0);
        iv.setLayoutParams(params);
        iv.setTag(0);
        iv.setImageResource(R.drawable.icon_stars03_opera);
        // Each listener keeps its own star index, and that index is what gets passed to
        // selectStars.
        iv.setOnClickListener(new StarClickListener(count));
        return iv;
    }


    /**
     * 选中星级水平
     */
    void selectStars(int count)
    {
        // The clicked star's tag is read before the loop rewrites it, because this old value
        // decides whether that star ends up full or half.
        Object ob = getChildAt(count).getTag();
        if (ob != null)
        {
            int tag = (int) ob;
            for (int i = 0; i < getChildCount(); i++)
            {
                ImageView iv = (ImageView) getChildAt(i);
                if (i < count)
                {
                    //0空的，1半颗，2全部
                    iv.setImageResource(R.drawable.icon_stars_opera);
                    iv.setTag(2);
                } else if (i == count)
                {
                    // Clicking an empty or half star fills it, and clicking a full star halves it.
                    // For example, with 5 stars, clicking index 2 gives tags 2,2,2,0,0 (score 6),
                    // and clicking it again gives 2,2,1,0,0 (score 5).
                    if (tag == 0 || tag == 1)
                    {
                        iv.setImageResource(R.drawable.icon_stars_opera);
                        iv.setTag(2);
                    } else
                    {
                        iv.setImageResource(R.drawable.icon_stars01_opera);
                        iv.setTag(1);
                    }
                } else
                {
                    iv.setImageResource(R.drawable.icon_stars03_opera);
                    iv.setTag(0);
                }
            }
            if (clickListener != null)
            {
                // The listener also fires when setRating is called, not only on clicks.
                clickListener.onStarClick(getRating());
            }
            LogUtils.e("CustomRatingBar", "默认分值为：" + getRating());
        }
    }

    class StarClickListener implements OnClickListener
    {

        int count;

        public StarClickListener(int count)
        {
            this.count = count;
        }

        @Override
        public void onClick(View v)
        {
            if (isRating)
            {
                // setRating bypasses this check, so a score can still be set while clicks are
                // disabled.
                selectStars(count);
            }
        }
    }

    /**
     * 设置评分
     */
    public void setRating(double rating)
    {
        if (rating <= 0)
        {
            return;
        }
        LogUtils.e("CustomRatingBar", "设置分值为：" + rating);
        double factor = starCount;
        double a = maxRating / factor;
        // w counts the stars that are completely filled, and h is the part of a star left over.
        int w = (int) (rating / a);
        double h = rating % a;
        // This is the star that holds the last part of the score. Example: 7 gives w=3, h=1, index
        // 3; 6 gives w=3, h=0, index 2.
        int index = w + (h > 0 ? 1 : 0) - 1;
        if (index < 0)
        {
            index = 0;
        }
        // Scores above maxRating give an index past the last star, and then nothing changes.
        if (index < getChildCount())
        {
            View view = getChildAt(index);
            LogUtils.e("CustomRatingBar", "a=" + a + " " + rating / a + "*" + w + "*" + h);
            LogUtils.e("CustomRatingBar", "类型测试：" + (view instanceof ImageView));
            if (view instanceof ImageView)
            {
                ImageView temp = ((ImageView) getChildAt(index));
                // The tag is set to the opposite of the wanted result, because selectStars flips
                // it: tag 2 becomes half and tag 1 becomes full. So 7 gives 2,2,2,1,0 and 6 gives
                // 2,2,2,0,0.
                if (h > 0)
                {
                    temp.setTag(2);
                } else
                {
                    temp.setTag(1);
                }
                selectStars(index);
            }
        }
    }

    /**
     * 获取评分
     */
    public int getRating()
    {
        // This sums the tags, so the result is an int on the 0 to 2 × starCount scale, not the
        // maxRating scale that setRating takes.
        int rating = 0;
        for (int i = 0; i < getChildCount(); i++)
        {
            Object ob = getChildAt(i).getTag();
            if (ob != null && ob instanceof Integer)
            {
                rating += (int) ob;
            }
        }
        return rating;
    }
}
