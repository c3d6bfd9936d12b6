/*
 * Builds the shop tab, which has an image banner fed by a GET request and an image grid filled
 * from a fixed array of addresses. onCreateView inflates and initialises the root view once. On
 * every call it then detaches that view from any previous parent and reloads both the banner and
 * the grid, and a pull-down refresh repeats the same two loads. The banner response is kept in
 * bannerData and turned into views by setupBanner, which passes them, together with copies of the
 * first and last images, to BinnerHelper. Tapping the city label opens a location picker, and its
 * result updates the label.
 */
package com.pellevel.youxiclient.module.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pellevel.youxiclient.Constant;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.ImageGridAdapter;
import com.pellevel.youxiclient.adapter.ImageViewPagerAdapter;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.bean.CommunityBinnerPicBean;
import com.pellevel.youxiclient.bean.GetHotListResponse;
import com.pellevel.youxiclient.constant.ConstantFinal;
import com.pellevel.youxiclient.module.home.LocationActivity;
import com.pellevel.youxiclient.util.BinnerHelper;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.ListViewHeightBased;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;
import com.pellevel.youxiclient.view.HeaderGridView;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShopFragment extends BaseFragment {
    /**
     * This list is rebuilt from scratch on each setupBanner call.
     */
    private ArrayList<View> bannerViews;
    private ViewPager bannerPager;
    RadioGroup pageIndicator;
    private TextView cityView;
    private View rootView;
    private ImageViewPagerAdapter bannerAdapter;
    private ProgressBar loadingBar;
    CommunityBinnerPicBean bannerData;
    HeaderGridView gridView;
    ImageGridAdapter gridAdapter;
    /**
     * gridItems is the backing list shared with gridAdapter. refreshGrid clears and refills this
     * same object, so notifyDataSetChanged sees the new contents.
     */
    List<String> gridItems = new ArrayList<>();

    private String[] defaultBannerUrls = {"http://c.hiphotos.baidu.com/image/pic/item/10dfa9ec8a136327408ff2f2958fa0ec09fac794.jpg",
            "http://d.hiphotos.baidu.com/image/pic/item/a8ec8a13632762d03cf6cc52a4ec08fa503dc617.jpg",
            "http://b.hiphotos.baidu.com/image/pic/item/0df431adcbef760902aa8ae42bdda3cc7cd99e23.jpg",
            "http://g.hiphotos.baidu.com/image/pic/item/0b46f21fbe096b6348a0ed4f0e338744ebf8ac70.jpg",
            "http://g.hiphotos.baidu.com/image/pic/item/d31b0ef41bd5ad6e1b855acd84cb39dbb6fd3c9c.jpg"};
    /**
     * refreshGrid copies these twelve image addresses into gridItems. Repeated entries are kept as
     * separate cells.
     */
    String[] gridImageUrls = {"http://pic2.ooopic.com/01/03/51/25b1OOOPIC19.jpg",
            "http://a2.att.hudong.com/38/59/300001054794129041591416974.jpg",
            "http://pic9.nipic.com/20100812/3289547_144304019987_2.jpg",
            "http://img5.imgtn.bdimg.com/it/u=115697286,2847986213&fm=21&gp=0.jpg",
            "http://h.hiphotos.bdimg.com/imgad/pic/item/14ce36d3d539b600b53cff8dee50352ac65cb71e.jpg",
            "http://a.hiphotos.baidu.com/image/pic/item/574e9258d109b3de643c7652cbbf6c81800a4c0d.jpg",
            "http://d.hiphotos.baidu.com/image/pic/item/b17eca8065380cd72aaf30d7a644ad3459828153.jpg",
            "http://c.hiphotos.baidu.com/image/pic/item/10dfa9ec8a136327408ff2f2958fa0ec09fac794.jpg",
            "http://d.hiphotos.baidu.com/image/pic/item/a8ec8a13632762d03cf6cc52a4ec08fa503dc617.jpg",
            "http://b.hiphotos.baidu.com/image/pic/item/0df431adcbef760902aa8ae42bdda3cc7cd99e23.jpg",
            "http://g.hiphotos.baidu.com/image/pic/item/0b46f21fbe096b6348a0ed4f0e338744ebf8ac70.jpg",
            "http://h.hiphotos.bdimg.com/imgad/pic/item/14ce36d3d539b600b53cff8dee50352ac65cb71e.jpg"};
    private List<GetHotListResponse.HotOpear> hotOpears = new ArrayList<>();


    /**
     * 设置Banner
     */
    private void setupBanner(RadioGroup indicatorGroup) {
        bannerViews = new ArrayList<>();
        // 第一张和最后一张的副本
        ArrayList<View> extraViews = new ArrayList<>();
        // An empty or missing list leaves the spinner visible and the pager unchanged.
        if (bannerData.getBody().getList() != null && bannerData.getBody().getList().size() > 0) {
            loadingBar.setVisibility(View.GONE);
            for (int i = 0; i < bannerData.getBody().getList().size(); i++) {
                SimpleDraweeView imageView = new SimpleDraweeView(getContext());
                ImageLoadUtils.getInstance(getContext())
                        .display(bannerData.getBody().getList().get(i).getBannerPic(), imageView, false);
                bannerViews.add(imageView);
                if (i == 0) {
                    SimpleDraweeView copyView = new SimpleDraweeView(getContext());
                    ImageLoadUtils.getInstance(getContext())
                            .display(bannerData.getBody().getList().get(0).getBannerPic(), copyView, false);
                    extraViews.add(copyView);
                } else if (i == bannerData.getBody().getList().size() - 1) {
                    SimpleDraweeView copyView = new SimpleDraweeView(getContext());
                    ImageLoadUtils.getInstance(getContext())
                            .display(bannerData.getBody().getList()
                                    .get(bannerData.getBody().getList().size() - 1).getBannerPic(), copyView, false);
                    extraViews.add(copyView);
                }
            }
            BinnerHelper.initViewList(bannerViews, extraViews);
            bannerAdapter = new ImageViewPagerAdapter(bannerViews);
            bannerPager.setAdapter(bannerAdapter);
            if (bannerViews.size() >= 1) {
                BinnerHelper.getInstance().start(getContext(), bannerPager, bannerViews, indicatorGroup);
            }
        }
    }

    /**
     * loadData is empty. Loading is started from onCreateView and from the pull-down refresh
     * instead.
     */
    @Override
    protected void loadData() {
    }

    /**
     * initViews runs once per root view, called from onCreateView. It must run before loadBanners
     * and refreshGrid, which use the pager, spinner and grid looked up here.
     */
    public void initViews() {
        cityView = (TextView) rootView.findViewById(R.id.tv_city_text);
        bannerPager = (ViewPager) rootView.findViewById(R.id.viewpager_binner);
        pageIndicator = (RadioGroup) rootView.findViewById(R.id.group_page);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.progress_loading);
        rootView.findViewById(2131558846).setVisibility(View.VISIBLE);
        gridView = (HeaderGridView) rootView.findViewById(R.id.grid_theater);
        // A full-width empty LinearLayout, 5 px tall, is added as the grid header.
        LinearLayout headerView = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5);
        headerView.setLayoutParams(layoutParams);
        gridView.addHeaderView(headerView);
        gridAdapter = new ImageGridAdapter(getContext(), gridItems);
        gridView.setAdapter(gridAdapter);
        // The grid's height is set from its children here, and again after every refreshGrid
        // change with the same argument 2.
        ListViewHeightBased.setGridViewHeightBasedOnChildren(gridView, 2);
        // The label starts with ConstantFinal.cityName. onActivityResult later changes it only
        // from Constant.selCityName.
        cityView.setText(ConstantFinal.cityName);
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1, which onActivityResult checks.
                startActivityForResult(new Intent(getContext(), LocationActivity.class), 1);
            }
        });

        // The view is declared final so the listener below can end its own refresh.
        final PullToRefreshView ptrClassicFrameLayout = (PullToRefreshView) rootView.findViewById(R.id.ptr_bill_list_frame);
        // Only vertical pulls start a refresh, so swiping the banner isn't taken as one.
        ptrClassicFrameLayout.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView frame) {
                loadBanners();
                refreshGrid();
                // The refresh is completed right after the requests are sent, not when they
                // return, so the header closes before new banner data arrives. Only the grid
                // refill is already done by then.
                ptrClassicFrameLayout.onHeaderRefreshComplete();
            }
        });
    }

    /**
     * 加载轮播数据
     */
    public void loadBanners() {
        // Errors are ignored. After a failure, bannerData and the banner stay as they were.
        OkHttpUtils.get().url(WebInterface.getBannerList())
                .addParams("type", "opera")
                .addParams("isIndex", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any non-null parse result rebuilds the banner views and starts
                        // BinnerHelper again, so each refresh repeats that setup.
                        bannerData = JSON.parseObject(response, CommunityBinnerPicBean.class);
                        if (bannerData != null) {
                            setupBanner(pageIndicator);
                        }
                    }
                });
    }


    /**
     * refreshGrid clears gridItems before refilling it, so repeated calls always leave twelve
     * cells rather than adding more. A missing adapter is created and attached; otherwise the
     * existing adapter is notified.
     */
    public void refreshGrid() {
        gridItems.clear();
        for (int i = 0; i < gridImageUrls.length; i++) {
            gridItems.add(gridImageUrls[i]);
        }
        if (gridAdapter == null) {
            gridAdapter = new ImageGridAdapter(getContext(), gridItems);
            gridView.setAdapter(gridAdapter);
            ListViewHeightBased.setGridViewHeightBasedOnChildren(gridView, 2);
        } else {
            gridAdapter.notifyDataSetChanged();
            ListViewHeightBased.setGridViewHeightBasedOnChildren(gridView, 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on requestCode. 1 is the city picker, which leaves the chosen city in
        // Constant.selCityName (empty until one is chosen).
        switch (requestCode) {
            case 1:
                // resultCode and data are not read. The label takes selCityName whenever that
                // value is non-empty.
                if (!Constant.selCityName.isEmpty()) cityView.setText(Constant.selCityName);
            default:
                break;
        }
    }

    /**
     * rootView is cached across calls, so the lookups and listeners are set up only once. A view
     * can have only one parent, and adding one that is still attached throws, so the cached view
     * is first removed from any previous container. The banner and grid are reloaded on every
     * call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_opera_shop, null);
            initViews();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        loadBanners();
        refreshGrid();
        return rootView;
    }
}
