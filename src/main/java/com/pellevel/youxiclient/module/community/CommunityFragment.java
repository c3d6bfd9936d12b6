/*
 * Hosts the community section: an auto-rotating banner pager above a three-tab pager of lists.
 * onCreateView builds the views and tabs once, but loadBanners runs on every call, and
 * BannerListCallback receives this fragment. setupBanner turns bannerBean into banner views and
 * needs that field filled first. A successful login result marks the fragment as authorized and
 * jumps to the third tab.
 */
package com.pellevel.youxiclient.module.community;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.ImageViewPagerAdapter;
import com.pellevel.youxiclient.adapter.TabListPagerAdapter;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.bean.CommunityBinnerPicBean;
import com.pellevel.youxiclient.bean.GetHotListResponse;
import com.pellevel.youxiclient.util.BinnerHelper;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.OnClickLoginInterfece;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseFragment implements OnClickLoginInterfece {

    private final String TAG = "CommunityFragment";
    ViewPager viewPager;
    RadioGroup radiogroup;
    CommunityBinnerPicBean bannerBean;
    private TabListPagerAdapter tabAdapter;
    private ProgressBar progressBar;

    private ViewPager bannerPager;
    private ImageViewPagerAdapter bannerAdapter;

    private TabPageIndicator tabIndicator;

    int currentIndex;

    private ArrayList<View> bannerViews;

    private TextView emptyView;

    private List<GetHotListResponse.HotOpear> hotList = new ArrayList<>();

    private View rootView;

    /**
     * Builds one image view per banner entry. dottedViews receives extra copies of only the first
     * and the last picture; for three banners, bannerViews holds three and dottedViews holds two.
     * Both lists go to BinnerHelper.initViewList before the adapter is built. A null or empty list
     * leaves the pager untouched, though the progress bar is still hidden.
     */
    void setupBanner(RadioGroup indicator) {
        progressBar.setVisibility(View.GONE);
        bannerViews = new ArrayList<>();
        ArrayList<View> dottedViews = new ArrayList<>();
        if (bannerBean.getBody().getList() != null && bannerBean.getBody().getList().size() > 0) {
            for (int i = 0; i < bannerBean.getBody().getList().size(); i++) {
                SimpleDraweeView userAvatar = new SimpleDraweeView(getContext());
                ImageLoadUtils.getInstance(getContext()).setImageURI(Uri.parse(bannerBean.getBody().getList().get(i).getBannerPic()), userAvatar);
                bannerViews.add(userAvatar);

                if (i == 0) {
                    SimpleDraweeView circle = new SimpleDraweeView(getContext());
                    ImageLoadUtils.getInstance(getContext()).setImageURI(Uri.parse(bannerBean.getBody().getList().get(0).getBannerPic()), circle);
                    dottedViews.add(circle);
                } else if (i == bannerBean.getBody().getList().size() - 1) {
                    SimpleDraweeView circle = new SimpleDraweeView(getContext());
                    ImageLoadUtils.getInstance(getContext()).setImageURI(Uri.parse(bannerBean.getBody().getList().get(bannerBean.getBody().getList().size() - 1).getBannerPic()), circle);
                    dottedViews.add(circle);
                }
            }
            BinnerHelper.initViewList(bannerViews, dottedViews);
            bannerAdapter  = new ImageViewPagerAdapter(bannerViews);
            bannerPager.setAdapter(bannerAdapter);
            // Rotation starts only when at least one banner view exists; the RadioGroup passed in
            // is given to the helper as the indicator.
            if (bannerViews.size() >= 1) {
                BinnerHelper.getInstance().start(getContext(), bannerPager, bannerViews, indicator);
            }
        }
    }

    /**
     * type picks the initial tab from 0 to 2 in the order of the three titles; the indicator is
     * bound after the adapter so it sees those pages.
     */
    public void setupTabs(int type) {
        String[] tests = {"明星", "动态", "关注动态"};

        tabAdapter = new TabListPagerAdapter(getChildFragmentManager(), tests, getActivity());
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(type); //设置初始页面

        tabIndicator.setViewPager(viewPager);

    }

    @Override
    protected void loadData() {

    }

    public void initViews() {
        emptyView = (TextView) rootView.findViewById(R.id.textView_no_network);
        emptyView.setVisibility(View.GONE);

        bannerPager = (ViewPager) rootView.findViewById(R.id.binnerpager);
        radiogroup = (RadioGroup) rootView.findViewById(R.id.ll_dot_container);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);

        tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // Keeps one neighbouring tab page alive on each side of the current one.
        viewPager.setOffscreenPageLimit(1);
    }

    public void initPageListener(){
        setupTabs(0);
        viewPager.addOnPageChangeListener(new CommunityPageChangeListener(this));
    }

    public void loadBanners(){
        // A GET for community banners with isIndex "0"; the response reaches setupBanner through
        // BannerListCallback.
        OkHttpUtils.get()
                .url(WebInterface.getBannerList())
                .addParams("type", "community")
                .addParams("isIndex", "0")
                .build()
                .execute(new BannerListCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /*加载页面*/
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main_community, null);

            initViews();
            initPageListener();
        }

        // The cached root may still sit in an earlier container and must be detached before being
        // returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Runs on every onCreateView, including when the cached view is reused, so the banners are
        // fetched again each time.
        loadBanners();
        return rootView ;
    }

    /**
     * Becomes true only in onSuccess; onFailure leaves it and the current tab as they are.
     */
    boolean isAuthorized = false;

    @Override
    public void onFailure(int code, String message) {

    }

    @Override
    public void onSuccess(int code, String message) {//已授权，跳转去已关注列表
        LogUtils.d(TAG,"授权成功，显示已关注动态");
        isAuthorized = true;
        // Index 2 is the third tab title.
        viewPager.setCurrentItem(2);
    }
}
