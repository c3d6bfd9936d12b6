/*
 * Shows news as a swipeable, tab-indicated pager of categories above an auto-scrolling banner.
 * onCreate binds the views, and initViews requests the category list, then loadBanners requests
 * the banner list; both replies are handled by callback objects given this activity.
 * exitOnDoubleBack builds the category pager from newsSortsBean, and setupBanner builds the banner
 * pages from banners, so both fields must be filled before those methods run. Every banner view
 * shares id 3333 and holds its index as tag, and onClick uses that index to open a news detail
 * screen.
 */
package com.pellevel.youxiclient.module.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.ImageViewPagerAdapter;
import com.pellevel.youxiclient.adapter.NewsPagerAdapter;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.activity.HomeActivity;
import com.pellevel.youxiclient.bean.GetBannerListResponse;
import com.pellevel.youxiclient.bean.OperaNewsSortsBean;
import com.pellevel.youxiclient.module.operanews.OperaNewsDetailActivity;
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
public class NewsActivity extends BaseActivity implements View.OnClickListener
{
    private final String logTag = NewsActivity.class.getSimpleName();
    private ViewPager newsViewPager;
    private TabPageIndicator tabIndicator;
    private NewsPagerAdapter newsPagerAdapter;
    /**
     * Must be set before exitOnDoubleBack, which dereferences it without a null check.
     */
    OperaNewsSortsBean newsSortsBean;

    RadioGroup bannerIndicatorGroup;
    private ImageViewPagerAdapter bannerAdapter;
    private List<String> titleList = new ArrayList<>();
    private ImageView backButton;
    ProgressBar loadingProgress;
    private ArrayList<View> bannerViews;
    private ViewPager bannerPager;

    GetBannerListResponse bannerResponse;
    /**
     * Starts empty, so setupBanner makes no pages until it is filled.
     */
    List<GetBannerListResponse.Banner> banners = new ArrayList<>();


    // 为banner设置数据
    void setupBanner(RadioGroup bannerIndicatorGroup)
    {
        bannerViews = new ArrayList<>();
        ArrayList<View> linearList = new ArrayList<>();

        for (int i = 0; i < banners.size(); i++)
        {
            SimpleDraweeView contentSdv = new SimpleDraweeView(this);
            // The shared id 3333 is what routes taps on any banner page or copy to the first case
            // of onClick, with the tag giving the banner index.
            contentSdv.setId(3333);
            contentSdv.setTag(i);
            ImageLoadUtils.getInstance(this).display(banners.get(i).bannerPic,
                    contentSdv, false);
            bannerViews.add(contentSdv);

            if (i == 0)
            {
                SimpleDraweeView firstSdv = new SimpleDraweeView(this);
                firstSdv.setId(3333);
                firstSdv.setTag(i);
                ImageLoadUtils.getInstance(this).display(banners.get(0).bannerPic,
                        firstSdv, false);
                linearList.add(firstSdv);
                firstSdv.setOnClickListener(this);
            } else if (i == banners.size() - 1)
            {
                SimpleDraweeView lastSdv = new SimpleDraweeView(this);
                lastSdv.setId(3333);
                lastSdv.setTag(i);
                ImageLoadUtils.getInstance(this).display(banners.get(banners.size() - 1).bannerPic,
                        lastSdv, false);
                linearList.add(lastSdv);
                lastSdv.setOnClickListener(this);
            }

            contentSdv.setOnClickListener(this);
        }
        BinnerHelper.initViewList(bannerViews, linearList);
        bannerAdapter = new ImageViewPagerAdapter(bannerViews);
        bannerPager.setAdapter(bannerAdapter);
        // Auto-scrolling starts only when bannerViews still holds more than one view after
        // initViewList; otherwise the single page stays put.
        if (bannerViews.size() > 1)
        {
            BinnerHelper.getInstance().start(NewsActivity.this, bannerPager, bannerViews, bannerIndicatorGroup);
        }
    }
    void showToast(String toastString)
    {
        Toast.makeText(this, toastString, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        initViews();

        loadBanners();
    }

    private void initViews()
    {
        // The top bar of the shared layout is hidden on this screen.
        findViewById(R.id.news_top_layout).setVisibility(View.GONE);
        bannerPager = (ViewPager) findViewById(R.id.news_banner_vp);
        bannerIndicatorGroup = (RadioGroup) findViewById(R.id.binner_indicator_rg);
        backButton = (ImageView) findViewById(R.id.back_iv);
        loadingProgress = (ProgressBar) findViewById(R.id.loading_pb);

        newsViewPager = (ViewPager) findViewById(R.id.news_vp);
        tabIndicator = (TabPageIndicator) findViewById(R.id.news_tpi);
        newsViewPager.setOffscreenPageLimit(1);
        backButton.setOnClickListener(this);

        loadNewsSorts();
    }

    private void loadNewsSorts()
    {
        String url = WebInterface.getOperaNewsSorts();
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new NewsSortsCallback(NewsActivity.this));
    }

    /**
     * Despite its name, this attaches a NewsPagerAdapter built from the loaded categories and
     * links the tab indicator to the pager. It fails if newsSortsBean has not been set.
     */
    public void exitOnDoubleBack()
    {
        newsPagerAdapter = new NewsPagerAdapter(getSupportFragmentManager(), newsSortsBean.getBody().getList());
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
                .execute(new BannerListCallback(NewsActivity.this));
    }

    @Override
    public void onClick(View clickView)
    {
        switch (clickView.getId())
        {
            case 3333:
            {
                // The tag holds the banner index, which is then used to look up the entry in
                // bannerResponse.body.list, so bannerResponse must be set before any banner is
                // tapped.
                int index = (int) clickView.getTag();
                Intent intent = new Intent(this, OperaNewsDetailActivity.class);
                // contentId is converted to a String, so OperaNewsDetailActivity receives "newsId"
                // as a string extra.
                intent.putExtra("newsId", bannerResponse.body.list.get(index).contentId + "");
                startActivity(intent);
                break;
            }
            case R.id.back_iv:
            {
                // HomeActivity is started before finishing only when the BufferPlash extra equals
                // 1; when the extra is missing, the default of -1 means the activity simply
                // closes.
                if (getIntent().hasExtra("BufferPlash") &&
                        getIntent().getIntExtra("BufferPlash",-1) == 1)
                {
                    Intent mainIntent = new Intent(this, HomeActivity.class);
                    startActivity(mainIntent);
                }
                finish();
                break;
            }
            default:
            {
                break;
            }
        }
    }
}
