/*
 * Runs the 我的 tab, switching between a logged-out panel and a logged-in scroll view depending on
 * whether Utils.getUsrToken() is empty. When logged in, it fetches the user detail and the voucher
 * count over the network, and the flags userDetailLoaded and vouchersLoaded skip repeat fetches.
 * refreshUserInfo redraws the profile from the USERINFO preferences. The message badge is summed
 * from a per-user preferences file on resume and whenever the fragment is shown again. Bus events
 * for login, profile updates and new messages re-run these paths, and click handlers and network
 * callbacks are separate classes that are given this fragment.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.event.OnLoginSuccess;
import com.pellevel.youxiclient.event.OnReceiveMsgEvent;
import com.pellevel.youxiclient.event.OnUpdateMyInfoEvent;
import com.pellevel.youxiclient.module.savemember.RechargeActivity;
import com.pellevel.youxiclient.module.savemember.VerifyLoginPswActivity;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.squareup.otto.Subscribe;

//我的界面
public class MeFragment extends BaseFragment {

    private View rootView;
    private LinearLayout unloginLayout;
    private ScrollView loginScrollView;
    private TextView loginButton;
    private TextView registerButton;
    private RelativeLayout userInfoLayout;//用户信息
    private LinearLayout msgLayout;//消息
    private LinearLayout memberLayout;//会员
    private LinearLayout chargeLayout;//充值
    private LinearLayout couponLayout;//优惠券
    private LinearLayout ticketOrderLayout;//影票订单
    private LinearLayout likeLayout;//喜欢
    private LinearLayout fansLayout;//粉丝
    private ImageView avatarImage;//头像
    private TextView userNameText;//昵称
    private TextView fanssNumText;
    private TextView likeNumText;
    private TextView msgNumText;//消息条数
    TextView couponNumText;//优惠券的条数
    private TextView articleCountText;
    private TextView followCountText;
    private TextView fansCountText;

    private TextView titleText, titleLeft, titleRight;//页面标题栏

    private final String TAG = "MeFragment";
    private GetUserDetail userDetail;

    /**
     * showLoggedOut clears only userDetailLoaded. After a logout, the next login fetches the user
     * detail again, while vouchersLoaded keeps its value.
     */
    boolean vouchersLoaded = false, userDetailLoaded = false;//是否已经请求过用户信息

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.e(TAG, "onCreateView");
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_me, null);
            // Paired with BusProvider.getInstance().unregister(this) in onDestroy. Each runs once per
            // fragment instance.
            BusProvider.getInstance().register(this);
            initValues();
            // initTitle has to run before initViews, because initViews ends in showLoggedIn or
            // showLoggedOut, and both change titleLeft and titleRight.
            initTitle();
            initViews();
        }
        return rootView;
    }

    @Override
    protected void loadData() { }

    private void initValues(){
        LogUtils.e(TAG, "initValue");
    }

    private void initViews(){
        LogUtils.e(TAG, "initView");
        unloginLayout = (LinearLayout) rootView.findViewById(R.id.llt_me_unlogin);
        loginScrollView = (ScrollView) rootView.findViewById(R.id.slv_me_login);
        loginButton = (TextView) rootView.findViewById(R.id.tv_to_login);
        registerButton = (TextView) rootView.findViewById(R.id.tv_to_register);
        //已登录界面的控件
        userInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rlt_user_info);
        msgLayout = (LinearLayout) rootView.findViewById(R.id.llt_msg);
        memberLayout = (LinearLayout) rootView.findViewById(R.id.llt_member);
        chargeLayout = (LinearLayout) rootView.findViewById(R.id.llt_charge);
        couponLayout = (LinearLayout) rootView.findViewById(R.id.llt_coupon);
        ticketOrderLayout = (LinearLayout) rootView.findViewById(R.id.llt_ticket_order);
        likeLayout = (LinearLayout) rootView.findViewById(R.id.llt_like);
        fansLayout = (LinearLayout) rootView.findViewById(R.id.llt_fans);
        avatarImage = (ImageView) rootView.findViewById(R.id.image_user);
        userNameText = (TextView) rootView.findViewById(R.id.tv_user_name);
        msgNumText = (TextView) rootView.findViewById(R.id.tv_msg_num);
        couponNumText = (TextView) rootView.findViewById(R.id.tv_coupon_num);
        fansCountText = (TextView) rootView.findViewById(R.id.tv_fans_num);
        followCountText = (TextView) rootView.findViewById(R.id.tv_follow_num);
        articleCountText = (TextView) rootView.findViewById(R.id.tv_article_num);
        fanssNumText = (TextView) rootView.findViewById(R.id.tv_fanss_num);
        likeNumText = (TextView) rootView.findViewById(R.id.tv_like_num);
        userInfoLayout.setOnClickListener(new MeNewClickListener(this));
        msgLayout.setOnClickListener(new MeMsgClickListener(this));
        likeLayout.setOnClickListener(new MeLikeClickListener(this));
        fansLayout.setOnClickListener(new MeFansClickListener(this));
        memberLayout.setOnClickListener(new MeFragmentMemberClick(this));
        chargeLayout.setOnClickListener(new MeFragmentActionClick(this));
        couponLayout.setOnClickListener(new MeFragmentVoucherClick(this));
        ticketOrderLayout.setOnClickListener(new MeFragmentTicketOrderClick(this));
        loginButton.setOnClickListener(new MeFragmentLoginClick(this));
        registerButton.setOnClickListener(new MeRegisterClickListener(this));
        // An empty or missing token counts as logged out. The same check is repeated in
        // onHiddenChanged and onLoginSuccess.
        if(Utils.isNullOrEmpty(Utils.getUsrToken())){
            showLoggedOut();
        }else {
            showLoggedIn();
        }
    }


    /**
     * Opens the given activity class from the host activity with a plain Intent carrying no
     * extras.
     */
    void startActivityOf(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    private void showLoggedIn(){
        loginScrollView.setVisibility(View.VISIBLE);
        unloginLayout.setVisibility(View.GONE);
        titleLeft.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
        // The first time in this state, the profile comes from the network. Afterwards it is
        // redrawn from preferences without a request.
        if(!userDetailLoaded){
            loadUserDetail(Utils.getUsrToken());
        }else {
            refreshUserInfo();
        }
        if(!vouchersLoaded){
            loadVouchers(Utils.getUsrToken());
        }
    }

    final void showLoggedOut(){
        loginScrollView.setVisibility(View.GONE);
        unloginLayout.setVisibility(View.VISIBLE);
        titleLeft.setVisibility(View.GONE);
        titleRight.setVisibility(View.GONE);
        userDetailLoaded = false;
    }

    final void refreshUserInfo(){
        // getInstance selects the USERINFO store that getNowUser then reads.
        SharedPreferenceUtil.getInstance("USERINFO");
        userDetail = SharedPreferenceUtil.getNowUser();
        ImageLoadUtils.loadImagByUrlForheader(getContext(),userDetail.avatarPictureUrl,avatarImage);
        userNameText.setText(userDetail.userName);
        // A zero count leaves the badge empty instead of showing 0. For example, followCount 3 and
        // fansCount 0 give "3" and "".
        if (userDetail.followCount==0){
            likeNumText.setText("");
        }else {
            likeNumText.setText(userDetail.followCount+"");
        }
        if (userDetail.fansCount==0){
            fanssNumText.setText("");
        }else {
            fanssNumText.setText(userDetail.fansCount+"");
        }

        // The three views read as one line, with the last two starting with a comma. With
        // followCount 3, fansCount 0 and reviewCount 5, the line reads 关注 3,粉丝 0,文章 5.
        fansCountText.setText("关注 "+userDetail.followCount);
        followCountText.setText(","+"粉丝 "+userDetail.fansCount);
        articleCountText.setText(","+"文章 "+userDetail.reviewCount);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so counts written to preferences while another screen was
        // open appear on return.
        refreshMsgBadge();
    }

    private void refreshMsgBadge(){
        Context context = getActivity();
        SharedPreferenceUtil.getInstance("USERINFO");
        // There is one preferences file per user, named by appending the phone number to a fixed
        // prefix.
        final String MSGNUMFILE = "WanZhu-Message"+SharedPreferenceUtil.getNowUser().phone;
        SharedPreferences msgNumFilePreferences = context.getSharedPreferences(
                MSGNUMFILE, Context.MODE_PRIVATE);
        boolean hasLikeMsg = msgNumFilePreferences.getBoolean("hasLikeMsg", false);
        boolean hasSystemMsg = msgNumFilePreferences.getBoolean("hasSystemMsg", false);
        boolean hasLogisticMsg = msgNumFilePreferences.getBoolean("hasLogisticsMsg", false);
        int totalMsg = 0;
        // Each count is added only when its flag is set. For example, a like flag of true with 2,
        // a system flag of false with 5 and a logistics flag of true with 0 give a totalMsg of 2.
        if (hasLikeMsg) {
            totalMsg += msgNumFilePreferences.getInt("NewlikeAndZanMsgNum", 0);
        }
        if (hasSystemMsg) {
            totalMsg += msgNumFilePreferences.getInt("NewsystemNum", 0);
        }
        if (hasLogisticMsg) {
            totalMsg += msgNumFilePreferences.getInt("logisticsMsgNum", 0);
        }
        // The badge appears only when some flag is set and the sum is above zero; every other case
        // hides it.
        if (hasLikeMsg || hasSystemMsg || hasLogisticMsg) {
            if (totalMsg > 0) {
                msgNumText.setVisibility(View.VISIBLE);
                msgNumText.setText(totalMsg + "");
            } else {
                msgNumText.setVisibility(View.GONE);
            }
        } else {
            msgNumText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){//显示
            if(!Utils.isNullOrEmpty(Utils.getUsrToken())){
                LogUtils.e(TAG, "onHiddenChanged--show");
                showLoggedIn();
                refreshMsgBadge();
            }else{
                showLoggedOut();
            }
        }
    }

    //用token加载当前用户信息
    public void loadUserDetail(final String accessToken) {
        // Unlike the follow-list request, the token is sent here as a form parameter named
        // USER-TOKEN. Without a network nothing is sent, and userDetailLoaded stays as it was.
        if (NetUtil.hasNet(getActivity())) {
            OkHttpUtils.post()
                    .url(WebInterface.getUserDetail())
                    .addParams("USER-TOKEN", accessToken)
                    .build()
                    .execute(new MeUserDetailCallback(this, accessToken));
        }
    }

    final void checkPayPassword(){
        // This is sent without a network check, using the token current at call time, and the
        // reply goes to MeSavePayPswCallback.
        OkHttpUtils.post().url(WebInterface.checkPayPasswordExist())
                .addParams("USER-TOKEN", Utils.getUsrToken())//用于post请求
                .build().execute(new MeSavePayPswCallback(this));
    }

    final void openVerifyLoginPsw(){
        // Both methods open a screen with no extras; openRecharge goes through startActivityOf.
        startActivity(new Intent(getActivity(), VerifyLoginPswActivity.class));
    }

    final void openRecharge(){
        startActivityOf(RechargeActivity.class);
    }

    private void initTitle() {
        LogUtils.e(TAG, "initTitle");
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        titleLeft = (TextView) rootView.findViewById(R.id.tv_title_left);
        titleRight = (TextView) rootView.findViewById(R.id.tv_title_right);
        // setCompoundDrawables draws nothing unless bounds are set, so setBounds sizes the
        // drawable to its minimum width and height first.
        Drawable drawable_left = getResources().getDrawable(R.drawable.icon_set_white);
        drawable_left.setBounds(0, 0, drawable_left.getMinimumWidth(), drawable_left.getMinimumHeight());
        titleLeft.setCompoundDrawables(drawable_left, null, null, null);
        titleText.setText("我的");
        titleLeft.setOnClickListener(new MeSetClickListener(this));
    }

    @Subscribe
    public void onLoginSuccess(OnLoginSuccess event) {
        LogUtils.e(TAG, "onLoginSuccess");
        if(Utils.isNullOrEmpty(Utils.getUsrToken())){
            showLoggedOut();
        }else{
            showLoggedIn();
        }
    }

    @Subscribe
    public void onUpdateMyInfo(OnUpdateMyInfoEvent event){
        LogUtils.e(TAG, "onLoginSuccess");
        if(!Utils.isNullOrEmpty(Utils.getUsrToken())){
            loadUserDetail(Utils.getUsrToken());
        }
    }

    @Subscribe
    public void onReceiveMsg(OnReceiveMsgEvent event){
        msgNumText.setVisibility(View.VISIBLE);
        msgNumText.setText(event.msgnum+"");
    }

    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    //更新优惠券的条数
    private void loadVouchers(final String token){
        // Nothing is sent without a network, and the reply goes to MeVoucherCountCallback.
        if (NetUtil.hasNet(getActivity())) {
            OkHttpUtils.post().url(WebInterface.getVouchers())
                    .addParams("USER-TOKEN", token)
                    .build().execute(new MeVoucherCountCallback(this));
        }
    }

}
