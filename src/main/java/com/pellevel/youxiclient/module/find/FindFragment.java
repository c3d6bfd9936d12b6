/*
 * Builds the discovery tab: a title bar, four entry rows with click listeners, a red-dot hint on
 * the opera-play row, and a banner pager with one radio-button dot per banner. The view is
 * inflated and wired once and then cached in rootView. initViews ends by deciding whether to show
 * the dot, based on the stored last-shown time, and by requesting the banner list. fillBanners
 * then turns bannerList into one image page and one dot per entry, running fillDots first.
 */
package com.pellevel.youxiclient.module.find;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.e_2;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.adapter.ImageViewPagerAdapter;
import com.pellevel.youxiclient.bean.GetBannerListResponse;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description：发现页
 */
public class FindFragment extends BaseFragment {

    private final String TAG = "FindFragment";

    private View rootView;
    private TextView titleLeftView;
    private TextView titleView;

    private ViewPager bannerPager;
    RadioGroup dotGroup;
    TextView playDotView;
    private LinearLayout operaPlayLayout;
    private LinearLayout funGuideLayout;
    private LinearLayout addFriendsLayout;
    private LinearLayout starLayout;
    GetBannerListResponse bannerResponse;
    List<GetBannerListResponse.BodyBean.ListBean> bannerList = new ArrayList<>();
    private ImageViewPagerAdapter bannerAdapter;

    private List<View> bannerViews = new ArrayList<>();
    /**
     * True while the play dot is visible; initPlayDot keeps it in step with that visibility.
     */
    boolean playDotShown = false;

    SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept when the view is re-created, so inflation and listener setup
        // happen only on the first call.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_find, null);
            initViews();
        }
        return rootView;
    }

    private void initPlayDot(){
        prefs = getActivity().getSharedPreferences("find_opera_play",Context.MODE_PRIVATE);
        long lastPlayTime = prefs.getLong("lastfindDotShowTime",0);
        long nowTime = System.currentTimeMillis();
        // The dot shows when no time was ever stored (0) or when the stored time falls on a
        // different calendar day from now.
        if (0==lastPlayTime || isDifferentDay(lastPlayTime,nowTime)){
            playDotView.setVisibility(View.VISIBLE);
            playDotShown = true;
        } else {
            playDotShown = false;
            playDotView.setVisibility(View.GONE);
        }
    }

    private boolean isDifferentDay(long l1,long l2){
        Date d1 = new Date(l1);
        Date d2 = new Date(l2);

        // Compares local calendar year, month and day of month, not elapsed time. So 23:59 and
        // 00:01 the next day count as different days, while 08:00 and 22:00 on one date do not.
        return d1.getYear()!=d2.getYear() || d1.getMonth()!=d2.getMonth() || d1.getDate()!=d2.getDate();
    }

    private void initViews() {
        initTitleBar();
        operaPlayLayout = (LinearLayout) rootView.findViewById(R.id.llt_opera_play);
        funGuideLayout = (LinearLayout) rootView.findViewById(R.id.llt_funguide);
        addFriendsLayout = (LinearLayout) rootView.findViewById(R.id.llt_add_friends);
        starLayout = (LinearLayout) rootView.findViewById(R.id.llt_star);
        bannerPager = (ViewPager) rootView.findViewById(R.id.vp_binner);
        dotGroup = (RadioGroup) rootView.findViewById(R.id.rg_dot);
        playDotView = (TextView) rootView.findViewById(R.id.tv_play_dot);
        operaPlayLayout.setOnClickListener(new FindDotClickListener(this));
        funGuideLayout.setOnClickListener(new FunguideClickListener(this));
        addFriendsLayout.setOnClickListener(new AddFriendsClickListener(this));
        starLayout.setOnClickListener(new FindVStarClickListener(this));
        bannerPager.setOnPageChangeListener(new FindPageChangeListener(this));
        initPlayDot();
        loadBanners();
    }

    @Override protected void loadData() {

    }

    /**
     * Starts the given activity class with the host activity as context; it is package-visible and
     * not called within this class.
     */
    void startActivityOf(Class<?> activity){
        startActivity(new Intent(getActivity(),activity));
    }

    private void initTitleBar() {
        titleLeftView = (TextView) rootView.findViewById(R.id.tv_title_left);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        titleLeftView.setVisibility(View.GONE);
        titleView.setText("发现");
    }

    /**
     * @Description:加载顶部广告
     */
    public void loadBanners() {
        // Asks for the banner list with isIndex=1; the response goes to a BannerCallback built
        // with this fragment.
        OkHttpUtils.get().url(WebInterface.getBannerList()).addParams("isIndex", "1")
                .build().execute(new BannerCallback(this));
    }

    /**
     * @Description:处理广告
     */
    final void fillBanners() {
        // Dots are built before pages from the same bannerList, so dot i matches page i.
        // bannerList must be filled before this call, because this class never fills it itself.
        fillDots();
        for (int i = 0; i < bannerList.size(); i++) {
            ImageView mImage = new ImageView(getActivity());
            mImage.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoadUtils.loadImagByUrlForOrder(getActivity(), bannerList.get(i).getBannerPic(), mImage);
            // Each listener gets its banner's index; for example, the third banner's listener gets
            // 2.
            mImage.setOnClickListener(new BannerClickListener(this,i));
            bannerViews.add(mImage);
        }

        bannerAdapter = new ImageViewPagerAdapter(bannerViews);
        bannerPager.setAdapter(bannerAdapter);
    }

    /**
     * @Description:填充顶部广告底部的圆点
     */
    private void fillDots(){
        for (int i=0;i<bannerList.size();i++){
            RadioButton radioButton = new RadioButton(getActivity());
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 5 on the left and 5 on the right of each dot.
            params.setMargins(5, 0, 5, 0);
            radioButton.setLayoutParams(params);
            radioButton.setButtonDrawable(R.drawable.dot_bg);
            dotGroup.addView(radioButton);
        }
        // With no banners, no dot is checked.
        if (bannerList.size()>0){
            ((RadioButton)dotGroup.getChildAt(0)).setChecked(true);
        }
    }

    @Override
    public void onDestroy() {
        e_2.a(getActivity()).e();
        super.onDestroy();
    }

}
