/*
 * Shows a horizontal row of starCount clickable star images and holds a rating in steps of 2, read
 * back by summing the stars' tags. Each star's tag is 0 when off and 2 when lit; highlightStars
 * lights every star up to an index, and setRating converts an even score to that index. Values
 * read in the XML constructor are applied when initStars builds the stars and sets the starting
 * rating. Clicks go to StarRatingClickListener with the star's index, and changes made through
 * highlightStars are reported to OnRatingChangedListener.
 */
package com.pellevel.youxiclient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.util.LogUtils;

public class StarRatingView extends LinearLayout {
    private Context context;
    private int rating = 0;
    private int starCount = 5;
    private int starWidth = 50;
    private int starHeight = 50;
    private int starOnRes = R.drawable.icon_star_on;
    private int starOffRes = R.drawable.icon_star_upon;
    private int starGap = 10;
    private int starMargin = 20;
    private OnRatingChangedListener clickListener;
    boolean isRating = true;

    public StarRatingView(Context context) {
        super(context);
        initStars(context);
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values are read by position in the StarRating styleable array, so indices 0 to 6 must
        // match its attribute order; unset attributes keep the field defaults.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StarRating);
        starWidth = ta.getLayoutDimension(0, starWidth);
        starHeight = ta.getLayoutDimension(1, starHeight);
        starCount = ta.getInt(2, starCount);
        starOnRes = ta.getResourceId(5, starOnRes);
        starOffRes = ta.getResourceId(6, starOffRes);
        rating = ta.getInt(3, rating);
        starMargin = ta.getLayoutDimension(4, starMargin);
        ta.recycle();
        initStars(context);
    }

    /**
     * 初始化星星的个数以及响应事件的设置
     */
    private void initStars(Context context) {
        this.context = context;
        // starCount must divide 10, so 1, 2, 5 or 10 stars pass while 3 throws; a starCount of 0
        // fails here with an ArithmeticException.
        int isUnAfford = 10 % starCount;
        if (isUnAfford != 0) {
            throw new IllegalStateException("UnAfford Number fail!");
        }
        for (int i = 0; i < starCount; i++) {
            // The first star has no left margin; every later one gets starMargin.
            ImageView img = createStar(i, i == 0 ? 0 : starMargin);
            addView(img);
        }
        // Runs before any listener can be set, so the starting rating raises no callback.
        setRating(rating);
    }

    private ImageView createStar(int newTag, int margin) {
        final int tag = newTag;
        ImageView img = new ImageView(context);
        LinearLayout.LayoutParams layparam = new LinearLayout.LayoutParams(starWidth, starHeight);
        layparam.setMargins(margin, 0, 0, 0);
        img.setLayoutParams(layparam);
        // Tag 0 marks the star as off, so it adds nothing in getRating.
        img.setTag(0);
        img.setImageResource(starOffRes);
        img.setOnClickListener(new StarRatingClickListener(this, tag));
        return img;
    }

    void highlightStars(int tag) {
        if (getChildAt(tag).getTag() == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            ImageView star = (ImageView) getChildAt(i);
            // Stars 0 to tag inclusive are lit with tag 2; all later ones go off with tag 0.
            if (i <= tag) {
                star.setImageResource(starOnRes);
                star.setTag(2);
            } else {
                star.setImageResource(starOffRes);
                star.setTag(0);
            }
        }
        if (clickListener != null) {
            clickListener.onRatingChanged(getRating());
        }
        LogUtils.e("CustomRatingBar", "默认分值为：" + getRating());
    }

    public void setIsRating(boolean isRating) {
        this.isRating = isRating;
    }

    public void setRating(int rating) {
        // Only even scores from 2 to 10 are accepted; others are ignored. A score of 6 lights
        // index 2, so stars 0 to 2 are on and getRating returns 6.
        if (rating > 10 || rating <= 0 || rating % 2 != 0) {
            /**分值不正确**/
        } else {
            LogUtils.e("CustomRatingBar", "设置分值为：" + rating);
            if (rating < 2) {
                highlightStars(rating / 2);
            } else {
                highlightStars(rating / 2 - 1);
            }
        }
    }

    public int getRating() {
        int rating = 0;
        // Sums the Integer tags of all children, so with every star lit in a 5-star row the result
        // is 10.
        for (int i = 0; i < getChildCount(); i++) {
            Object presentTag;
            if ((presentTag = getChildAt(i).getTag()) == null) {
                continue;
            }
            if (presentTag instanceof Integer) {
                rating += (int) presentTag;
            }
        }
        return rating;
    }

    public void setOnClickCallListener(OnRatingChangedListener listener) {
        this.clickListener = listener;
    }

    public interface OnRatingChangedListener {
        void onRatingChanged(int rating);
    }

}
