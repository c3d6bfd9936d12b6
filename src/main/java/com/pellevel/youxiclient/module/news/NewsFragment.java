/*
 * Fragment form of the news screen: a category pager with tab indicator and an auto-scrolling
 * banner, inside the activity_news layout. onCreateView inflates the root view once and binds the
 * views, which also requests the categories through initViews. On every call it detaches the root
 * from any old parent and requests the banners. Replies go to FragmentNewsSortsCallback and
 * FragmentBannerListCallback, which receive this fragment. setupNewsPager and setupBanner then
 * build the pagers from newsSortsBean and banners, and banner taps open a detail screen via the
 * shared id 5555 and an index tag.
 */
package com.pellevel.youxiclient.module.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.ImageViewPagerAdapter;
import com.pellevel.youxiclient.adapter.NewsPagerAdapter;
import com.pellevel.youxiclient.app.BaseFragment;
import com.pellevel.youxiclient.bean.GetBannerListResponse;
import com.pellevel.youxiclient.bean.OperaNewsSortsBean;
import com.pellevel.youxiclient.util.BinnerHelper;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯界面
 */
public class NewsFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Takes NewsActivity's simple name, not this fragment's.
     */
    private final String logTag = NewsActivity.class.getSimpleName();
    private ViewPager newsViewPager;
    private TabPageIndicator tabIndicator;
    private NewsPagerAdapter newsPagerAdapter;
    OperaNewsSortsBean newsSortsBean;

    RadioGroup bannerIndicatorGroup;
    private ImageViewPagerAdapter bannerAdapter;
    private List<String> titleList = new ArrayList<>();
    ProgressBar loadingProgress;
    private ArrayList<View> bannerViews;
    private ViewPager bannerPager;

    GetBannerListResponse bannerResponse;
    List<GetBannerListResponse.Banner> banners = new ArrayList<>();

    private View rootView;

    /**
     * Left empty; data loading starts from onCreateView instead.
     */
    @Override
    protected void loadData()
    {

    }


    // 为banner设置数据
    private void setupBanner(RadioGroup bannerIndicatorGroup)
    {
        bannerViews = new ArrayList<>();
        ArrayList<View> linearList = new ArrayList<>();

        for (int i = 0; i < banners.size(); i++)
        {
            SimpleDraweeView contentSdv = new SimpleDraweeView(getActivity());
            contentSdv.setId(5555);
            contentSdv.setTag(i);
            ImageLoadUtils.getInstance(getActivity()).display(banners.get(i).bannerPic,
                    contentSdv, false);
            bannerViews.add(contentSdv);

            if (i == 0)
            {
                SimpleDraweeView firstSdv = new SimpleDraweeView(getActivity());
                firstSdv.setId(5555);
                firstSdv.setTag(i);
                ImageLoadUtils.getInstance(getActivity()).display(banners.get(0).bannerPic,
                        firstSdv, false);
                linearList.add(firstSdv);
                firstSdv.setOnClickListener(this);
            } else if (i == banners.size() - 1)
            {
                SimpleDraweeView lastSdv = new SimpleDraweeView(getActivity());
                lastSdv.setId(5555);
                lastSdv.setTag(i);
                ImageLoadUtils.getInstance(getActivity()).display(banners.get(banners.size() - 1).bannerPic,
                        lastSdv, false);
                linearList.add(lastSdv);
                lastSdv.setOnClickListener(this);
            }
            contentSdv.setOnClickListener(this);
        }
        BinnerHelper.initViewList(bannerViews, linearList);
        bannerAdapter = new ImageViewPagerAdapter(bannerViews);
        bannerPager.setAdapter(bannerAdapter);
        // Auto-scrolling starts only when more than one banner view remains after initViewList.
        if (bannerViews.size() > 1)
        {
            BinnerHelper.getInstance().start(getActivity(), bannerPager, bannerViews, bannerIndicatorGroup);
        }
    }

    /**
     * Runs only on the first onCreateView, so the category request is made once per root view.
     */
    private void initViews()
    {
        rootView.findViewById(R.id.news_top_layout).setVisibility(View.GONE);
        bannerPager = (ViewPager) rootView.findViewById(R.id.news_banner_vp);
        bannerIndicatorGroup = (RadioGroup) rootView.findViewById(R.id.binner_indicator_rg);
        loadingProgress = (ProgressBar) rootView.findViewById(R.id.loading_pb);

        newsViewPager = (ViewPager) rootView.findViewById(R.id.news_vp);
        tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.news_tpi);
        newsViewPager.setOffscreenPageLimit(1);

        loadNewsSorts();
    }

    private void loadNewsSorts()
    {
        String url = WebInterface.getOperaNewsSorts();
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FragmentNewsSortsCallback(NewsFragment.this));
    }

    @Override
    public void showToast(String toastString)
    {
        Toast.makeText(getActivity(), toastString, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the child fragment manager because the category pages are nested inside this fragment.
     * newsSortsBean must already be set.
     */
    public void setupNewsPager()
    {
        newsPagerAdapter = new NewsPagerAdapter(getChildFragmentManager(), newsSortsBean.getBody().getList());
        newsViewPager.setAdapter(newsPagerAdapter);
        newsViewPager.setCurrentItem(0);
        tabIndicator.setViewPager(newsViewPager);
    }


    public void loadBanners()
    {
        String url = WebInterface.getBannerList();
        OkHttpUtils.get()
                .url(url)
                .addParams("type", "news")
                .addParams("isIndex", "0")
                .build()
                .execute(new FragmentBannerListCallback(NewsFragment.this));
    }

    @Override
    public void onClick(View clickView)
    {
        switch (clickView.getId())
        {
            case 5555:
            {
                int index = (int) clickView.getTag();
                Intent intent = new Intent(getActivity(), OperaNewsDetailActivity.class);
                // contentId is passed as it is, unlike NewsActivity, which converts it to a String
                // first; bannerResponse must be set before a banner is tapped.
                intent.putExtra("newsId", bannerResponse.body.list.get(index).contentId);
                startActivity(intent);
                break;
            }
            default:
            {
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated root is kept across view recreations, so the bindings from initViews stay
        // valid and are not redone.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.activity_news, null);
            initViews();
        }
        // A view can have only one parent, so the cached root is removed from its old container
        // before being returned to be attached again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
        {
            parent.removeView(rootView);
        }

        // Unlike the categories, banners are requested again each time the view is created.
        loadBanners();
        return rootView;
    }
}
