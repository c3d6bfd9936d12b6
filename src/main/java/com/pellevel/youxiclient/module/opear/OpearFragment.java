/*
 * Lists the operas of one city as a paged grid under an auto-scrolling banner strip, with
 * pull-to-refresh. onCreateView inflates the layout only once, but on every call it goes back to
 * page 0 and requests the banners and the first page; callback objects built from this fragment
 * receive the responses. Pulling the header reloads both from page 0. Pulling the footer asks for
 * the next page only if the last page was full, and choosing a city reloads the list for that
 * city. Tapping a banner opens OpearDetailActivity with the banner's contentId, and tapping the
 * city label opens LocationActivity.
 */
package com.pellevel.youxiclient.module.opear;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellevel.youxiclient.Constant;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.ImageViewPagerAdapter;
import com.pellevel.youxiclient.adapter.OperaGridAdapter;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.bean.GetBannerListResponse;
import com.pellevel.youxiclient.bean.GetListResponse;
import com.pellevel.youxiclient.constant.ConstantFinal;
import com.pellevel.youxiclient.module.home.LocationActivity;
import com.pellevel.youxiclient.util.BinnerHelper;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.OnClickTongYong;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.YouXiGridView;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class OpearFragment extends BaseFragment implements View.OnClickListener, OnClickTongYong, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    private ViewPager bannerPager;
    private ImageViewPagerAdapter bannerAdapter;
    private ArrayList<View> bannerViews;
    OperaGridAdapter operaAdapter;
    ProgressBar progressBar;
    /**
     * Zero-based page asked for by loadOperaList. It is reset to 0 on view creation, header
     * refresh and city change, and goes up by one on each footer refresh that finds a full page.
     */
    int pageIndex = 0;
    PullToRefreshView refreshView;
    int totalPages;
    TextView emptyView;
    /**
     * Also the limit that marks the end of the list: a page with fewer than 20 items means there
     * is no next page.
     */
    int pageSize = 20;
    YouXiGridView operaGrid;
    private TextView cityView;
    private View rootView;
    RadioGroup indicatorGroup;
    /**
     * The latest list response; onFooterRefresh reads its size, and a null value counts as no more
     * pages.
     */
    GetListResponse listResponse;
    /**
     * Read when a banner is tapped, using the view's tag as an index into its body.list.
     */
    GetBannerListResponse bannerResponse;
    List<GetBannerListResponse.Banner> banners = new ArrayList<>();
    List<GetListResponse.Opear> operas = new ArrayList<>();
    /**
     * The default city, used until a successful location fix replaces it in onCreateView.
     */
    String cityName = "北京市";
    /**
     * Static reference, typed as OnClickTongYong, to the fragment whose view was created most
     * recently.
     */
    public static OnClickTongYong currentInstance;
    @Override
    protected void loadData() {

    }

    /**
     * Makes one image view per banner, each with id 3333 and its index as tag, plus a second copy
     * of the first and the last banner in corViews; both lists go to BinnerHelper.initViewList
     * before the adapter is built. With one banner only the first branch runs, so corViews holds
     * one view; with more banners it holds two.
     */
    void setupBanners(RadioGroup indicatorGroup) {
        bannerViews = new ArrayList<>();
        ArrayList<View> corViews = new ArrayList<>();
        for(int i = 0; i < banners.size(); i++) {
            SimpleDraweeView draweeView = new SimpleDraweeView(getContext());
            // every banner image shares this id so onClick can recognise it
            draweeView.setId(3333);
            draweeView.setTag(i);
            ImageLoadUtils.getInstance(getContext()).display(banners.get(i).bannerPic , draweeView , false);
            bannerViews.add(draweeView);
            if(i == 0) {
                // 第一个view
                SimpleDraweeView bottomView = new SimpleDraweeView(getContext());
                bottomView.setId(3333);
                bottomView.setTag(i);
                ImageLoadUtils.getInstance(getContext()).display(banners.get(0).bannerPic , bottomView , false);
                corViews.add(bottomView);
                bottomView.setOnClickListener(this);
            } else if(i == banners.size() - 1) {
                // 取最后一张view放入其中
                SimpleDraweeView bottomView = new SimpleDraweeView(getContext());
                bottomView.setId(3333);
                bottomView.setTag(i);
                ImageLoadUtils.getInstance(getContext()).display(banners.get(banners.size() - 1).bannerPic , bottomView , false);
                corViews.add(bottomView);
                bottomView.setOnClickListener(this);
            }
            draweeView.setOnClickListener(this);
        }
        BinnerHelper.initViewList(bannerViews , corViews);
        bannerAdapter = new ImageViewPagerAdapter(bannerViews);
        bannerPager.setAdapter(bannerAdapter);
        // Auto-scrolling starts only when more than one page view is present.
        if(bannerViews.size() > 1) {
            BinnerHelper.getInstance().start(getContext() , bannerPager , bannerViews , indicatorGroup);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If location succeeded, the located city replaces the current one before the list is
        // requested.
        if(ConstantFinal.isLocSuccess) {
            cityName = ConstantFinal.cityName;
        }
        // The inflated view is kept across calls and initViews runs only once, so the adapter and
        // listeners are not set up twice.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_opear , null);
            initViews();
        }
        // A reused root may still be attached to its old container, and Android will not add a
        // view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if(parent != null) {
            parent.removeView(rootView);
        }
        currentInstance = this;
        // Each view creation starts the list again from page 0.
        pageIndex = 0;
        loadBanners();
        loadOperaList(cityName);
        return rootView;
    }

    public void initViews() {
        cityView = (TextView) rootView.findViewById(R.id.city);
        cityView.setText(ConstantFinal.cityName);
        bannerPager = (ViewPager) rootView.findViewById(R.id.banner_pager);
        indicatorGroup = (RadioGroup)rootView.findViewById(R.id.banner_indicator_ginst);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.banner_container).setVisibility(View.VISIBLE);
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.refreshView);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        cityView.setOnClickListener(this);
        operaGrid = (com.pellevel.youxiclient.widget.YouXiGridView) rootView.findViewById(R.id.opera_list);
        emptyView = (TextView) rootView.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);
        operaAdapter = new OperaGridAdapter(getContext(), operas);
        operaGrid.setAdapter(operaAdapter);
    }

    public void loadBanners() {
        // Sent without a network check, unlike loadOperaList.
        OkHttpUtils.get().url(WebInterface.getBannerList()).addParams("type" , "opera").addParams("isIndex" , "0").build().execute(new Opear_BannerStringCallback(this));
    }

    /**
     * Asks for page pageIndex of pageSize operas in the given city, with timeFilter and sortBy
     * fixed; without a network no request is made.
     */
    public void loadOperaList(String cityName) {
        if(NetUtil.hasNet(getActivity())) {
            OkHttpUtils.get().url(WebInterface.getList()).addParams("pageIndex" , pageIndex+"").addParams("pageSize" , pageSize+"").addParams("timeFilter","4")
                    .addParams("sortBy","2").addParams("cityName" , cityName).build().execute(new Opear_OpearStringCallback(this));
        }
    }
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // No further page is asked for when nothing has loaded yet or the last page came back
        // short, such as 13 items against a page size of 20; both refresh indicators are then
        // closed. A full page of 20 moves on to the next index instead.
        if(listResponse == null || listResponse.body.list.size() < pageSize) {
            refreshView.setNoMore();
            refreshView.onFooterRefreshComplete();
            refreshView.onHeaderRefreshComplete();
        } else {
            pageIndex++;
            loadOperaList(cityName);
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadBanners();
        pageIndex = 0;
        loadOperaList(cityName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city:
                startActivity(new Intent(getActivity() , LocationActivity.class));
                break;
            case 3333:
                // The tag set in setupBanners is the banner's position and picks the contentId, so
                // banners and bannerResponse.body.list must be in the same order.
                int local = (Integer) v.getTag();
                Intent intent = new Intent(getActivity() , OpearDetailActivity.class);
                intent.putExtra("operaId" , bannerResponse.body.list.get(local).contentId + "");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // LocationActivity leaves the city picked there in Constant.selCityName.
        if (!TextUtils.isEmpty(Constant.selCityName) && !Constant.selCityName.equals(cityName)) {
            onClickTongYong(0, Constant.selCityName);
        }
    }

    @Override
    public void onClickTongYong(int position, String cityName) {
        cityView.setText(cityName);
        this.cityName = cityName;
        pageIndex = 0;
        loadOperaList(cityName);
    }
}
