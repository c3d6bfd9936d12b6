/*
 * Profile page for another user, chosen by the "OtherUserId" intent extra. onCreate starts two
 * requests at the same time: one for the profile header and one for a paged list of the user's
 * items. The follow button's selected state stands for whether the relation exists. Each tap
 * disables the button until its request finishes. The activity registers with BusProvider in
 * onCreate and unregisters in onDestroy. A result of request code 273 with RESULT_OK reloads both
 * the profile and the first page.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.e_2;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.PlayFeedAdapter;
import com.pellevel.youxiclient.bean.ActDetailEntity;
import com.pellevel.youxiclient.bean.BaseResult;
import com.pellevel.youxiclient.bean.OperaPlayListBean;
import com.pellevel.youxiclient.bean.OtherUserBean;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.GsonUtil;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.util.okhttp.callback.Callback;
import com.pellevel.youxiclient.widget.PullToRefreshView;
import com.pellevel.youxiclient.widget.YouXiListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OtherUserNewActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    private final String TAG = "OtherUserNewActivity";
    /**
     * -1 when the extra is missing, and -1 is still sent in the requests.
     */
    private int userId;
    private TextView nameText;
    private TextView titleText;
    private TextView titleLeftText;
    private TextView titleRightText;
    OtherUserBean userBean;
    private ImageView headerImage;
    ImageView likeOrEditButton;
    private YouXiListView actList;
    /**
     * The adapter is built over this list once, so replies change it in place and then call
     * notifyDataSetChanged.
     */
    List<ActDetailEntity> acts;
    PlayFeedAdapter actAdapter;
    PullToRefreshView refreshView;
    private ImageView vIcon;
    private ImageView headerVIcon;
    private TextView headerNameText;
    private LinearLayout titleLayout;
    /**
     * The last code-0 page reply, used by onFooterRefresh to decide whether a next page may exist.
     */
    OperaPlayListBean actListBean;

    /**
     * Zero-based page number sent as "pageIndex". Header refresh sets it to 0, footer refresh
     * raises it, and a failure lowers it again when it is above 0.
     */
    int pageIndex = 0;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_new);
        BusProvider.getInstance().register(this);
        // initData must run first because initViews sets actAdapter on the list. Views must exist
        // before the two requests, because their callbacks write to them.
        initData();
        initViews();
        loadUser(userId);
        loadUserActs(userId);
    }

    private void initData() {
        if (getIntent() != null) {
            userId = getIntent().getIntExtra("OtherUserId", -1);
        }
        acts = new ArrayList<>();
        actAdapter = new PlayFeedAdapter(OtherUserNewActivity.this, acts, 1);
    }


    private void initTitleBar() {
        titleText = (TextView) findViewById(R.id.tv_title);
        titleLeftText = (TextView) findViewById(R.id.tv_title_left);
        titleRightText = (TextView) findViewById(R.id.tv_title_right);
        titleLeftText.setOnClickListener(new OtherUserCloseListener(this));
        titleText.setText("个人主页");
    }

    private void initHeaderViews() {
        nameText = (TextView) findViewById(R.id.tv_user_name);
        headerImage = (ImageView) findViewById(R.id.img_user_header);
        vIcon = (ImageView) findViewById(R.id.img_v);
        likeOrEditButton = (ImageView) findViewById(R.id.img_like_state_and_edit);
    }

    /**
     * Requires initViews to have run, since headerVIcon and titleLayout are found there. An isStar
     * value of "1" shows both badges. The title row appears only for a non-empty title. A
     * relationCount of exactly 1 marks the button as selected.
     */
    final void bindUser() {
        nameText.setText(userBean.getBody().getItem().getUserName());
        if (userBean.getBody().getItem().getIsStar().equals("1")) {
            vIcon.setVisibility(View.VISIBLE);
            headerVIcon.setVisibility(View.VISIBLE);
        } else {
            headerVIcon.setVisibility(View.GONE);
            vIcon.setVisibility(View.GONE);
        }
        //判空职业
        if(userBean.getBody().getItem().getExtInfo().getUserTitle() != null && !
                userBean.getBody().getItem().getExtInfo().getUserTitle().equals("")) {
            titleLayout.setVisibility(View.VISIBLE);
            headerNameText.setText(userBean.getBody().getItem().getExtInfo().getUserTitle());
        } else {
            titleLayout.setVisibility(View.GONE);
        }
        ImageLoadUtils.loadImagByUrlForheader(this, userBean.getBody().getItem().getAvatarPictureUrl(), headerImage);
        if(userBean.getBody().getItem().getRelationCount() == 1){
            likeOrEditButton.setSelected(true);
        } else {
            likeOrEditButton.setSelected(false);
        }
    }

    private void initViews() {
        initTitleBar();
        initHeaderViews();
        refreshView = (PullToRefreshView) findViewById(R.id.ptf_user_act_list);
        actList = (YouXiListView) findViewById(R.id.lv_act);
        titleLayout = (LinearLayout) findViewById(R.id.llt_user_title);
        headerNameText = (TextView) findViewById(R.id.tv_header_name);
        headerVIcon = (ImageView) findViewById(R.id.img_v_header);

        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        actList.setAdapter(actAdapter);

        actAdapter.setListener(new OtherUserRefreshListener(this));
    
        likeOrEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-positive value from Utils.getUsrId() opens NewLoginActivity instead of
                // sending a request.
                if (Utils.getUsrId() > 0) {
                    // 防止重复点击
                    likeOrEditButton.setClickable(false);
                    // The current selected state decides the action: selected sends an unfollow,
                    // and not selected sends a follow.
                    if(v.isSelected()){
                        unfollowUser();
                    } else {
                        followUser();
                    }
                } else {
                    startActivity(new Intent(OtherUserNewActivity.this, NewLoginActivity.class));
                }
            }
        });
    }
          
    /**
     * Code 0 selects the button. Any other code shows the server's message. Every error and every
     * non-null reply makes the button clickable again.
     */
    final void followUser() {
        OkHttpUtils.post().url(WebInterface.addFollow()).addHeader("USER-TOKEN", Utils.getUsrToken()).addParams("followedUserId", userId + "")
                .build().execute(new Callback<BaseResult>() {
            @Override
            public BaseResult parseNetworkResponse(Response response, int id) throws Exception {
                return JSON.parseObject(response.body().string(), BaseResult.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(OtherUserNewActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                likeOrEditButton.setClickable(true);
                LogUtils.e(TAG, "addFollow网络错误");
            }

            @Override
            public void onResponse(BaseResult response, int id) {
                if (response != null){
                    if(response.code == 0){
                        likeOrEditButton.setSelected(true);
                    } else {
                        Toast.makeText(OtherUserNewActivity.this, response.message, Toast.LENGTH_SHORT).show();
                    }
                    likeOrEditButton.setClickable(true);
                }
            }
        });
    }

    /**
     * Mirrors followUser: code 0 deselects the button, and the button is made clickable again the
     * same way.
     */
    final void unfollowUser() {
        OkHttpUtils.post().url(WebInterface.cancleFollow()).addHeader("USER-TOKEN", Utils.getUsrToken()).addParams("followedUserId", userId + "")
                .build().execute(new Callback<BaseResult>() {
            @Override
            public BaseResult parseNetworkResponse(Response response, int id) throws Exception {
                return JSON.parseObject(response.body().string(), BaseResult.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(OtherUserNewActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                likeOrEditButton.setClickable(true);
                LogUtils.e(TAG, "cancleFollow网络错误");
            }

            @Override
            public void onResponse(BaseResult response, int id) {
                if (response != null){
                    if(response.code == 0){
                        likeOrEditButton.setSelected(false);
                    } else {
                        Toast.makeText(OtherUserNewActivity.this, response.message, Toast.LENGTH_SHORT).show();
                    }
                    likeOrEditButton.setClickable(true);
                }
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Fetches the next page only when the last reply held a full page. For example, 20 items
        // moves pageIndex from 0 to 1; fewer marks the end and stops the indicators.
        if(actListBean != null && actListBean.getBody().getList() != null && actListBean.getBody().getList().size() >= pageSize){
            pageIndex++;
            loadUserActs(userId);
        } else {
            refreshView.setNoMore();
            completeRefresh();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting to 0 makes the reply clear acts before adding the new items.
        pageIndex = 0;
        loadUserActs(userId);
    }

    private void loadUserActs(int userId) {
        // The progress dialog appears for every page load, refreshes included.
        ProgressDialogUtil.showProgress(this, "");
        OkHttpUtils.post().url(WebInterface.getUserAct())
                .addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", pageSize + "")
                .addParams("userId", userId + "")
                .build().execute(new Callback<OperaPlayListBean>() {
            @Override
            public OperaPlayListBean parseNetworkResponse(Response response, int id) throws Exception {
                return GsonUtil.getEntity(response.body().string(), OperaPlayListBean.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // On failure the indicators stop and pageIndex steps back, so the next footer pull
                // retries the same page.
                completeRefresh();
                if (pageIndex > 0) {
                    pageIndex--;
                }
                ProgressDialogUtil.dismissProgress();
                LogUtils.e(TAG, "出事了");
            }

            @Override
            public void onResponse(OperaPlayListBean response, int id) {
                ProgressDialogUtil.dismissProgress();
                // The indicators complete on every response. The error callback completes them
                // as well.
                completeRefresh();
                if (response != null) {
                    LogUtils.e(TAG, response.toString());
                    if(response.code == 0){
                        actListBean = response;
                        // The first page replaces the list. A null list in a code-0 reply leaves
                        // the list empty on page 0 and unchanged on later pages.
                        if(pageIndex == 0){
                            acts.clear();
                        }
                        if (response.getBody().getList() != null) {
                            acts.addAll(response.getBody().getList());
                        }
                        actAdapter.notifyDataSetChanged();
                    } else if (pageIndex > 0) {
                        pageIndex--;
                    }
                }
            }
        });
    }

    /**
     * The refresh indicators stop here only on a code-0 reply or an error.
     */
    private void loadUser(int userId) {
        ProgressDialogUtil.showProgress(this, "");
        OkHttpUtils.post().url(WebInterface.getUserByUserId())
                .addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("userId", userId + "")
                .build().execute(new Callback<OtherUserBean>() {
            @Override
            public OtherUserBean parseNetworkResponse(Response response, int id) throws Exception {
                return GsonUtil.getEntity(response.body().string(), OtherUserBean.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                completeRefresh();
                ProgressDialogUtil.dismissProgress();
                LogUtils.e(TAG, "出事了");
            }

            @Override
            public void onResponse(OtherUserBean response, int id) {
                ProgressDialogUtil.dismissProgress();
                if (response != null) {
                    LogUtils.e(TAG, response.toString());
                    if (response.code == 0) {
                        userBean = response;
                        bindUser();
                        completeRefresh();
                    }
                }
            }
        });
    }

    /**
     * Stops both the footer and header indicators. Each is stopped whether or not it was running.
     */
    final void completeRefresh() {
        refreshView.onFooterRefreshComplete();
        refreshView.onHeaderRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        e_2.a(this).e();
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 273 with RESULT_OK triggers a reload. Any other result is ignored.
            case 273:
                if (resultCode == RESULT_OK) {
                    // 刷新用户信息和列表
                    loadUser(userId);
                    // Goes through onHeaderRefresh so that pageIndex resets to 0 before the list
                    // is fetched.
                    onHeaderRefresh(refreshView);
                }
                break;
            default:
                break;
        }
    }
}
