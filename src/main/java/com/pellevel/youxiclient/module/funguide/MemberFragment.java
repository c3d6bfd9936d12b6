/*
 * Shows the member card screen, with membership level, account balance and points, and entries for
 * top-up, coupons, points and card binding. onCreateView reads the stored user, inflates and wires
 * the layout once, keeps it in rootView, and requests balance and points on every call. Pull-down,
 * pull-up, loadData and a charge-success event all run the same refresh. Top-up starts with a
 * server check for an existing pay password whose answer goes to PayPasswordCallback. The bus
 * registration made on first inflate is released in onDestroy.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.event.OnChargeSuccessEvent;
import com.pellevel.youxiclient.module.savemember.VouncherActivity;
import com.pellevel.youxiclient.module.savemember.VerifyLoginPswActivity;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.PullToRefreshView;
import com.squareup.otto.Subscribe;

/**
 * 会员Fragment
 */
public class MemberFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    /**
     * Inflated once and reused across onCreateView calls, so the lookups and listeners set in
     * initViews survive when the fragment's view is created again.
     */
    private View rootView;
    private TextView chargeText;
    private TextView couponText;
    private TextView integralText;
    private TextView bindCardText;
    private TextView memberDegree;
    private ImageView memberIntroImage;
    private ImageView memberIconImage;
    private GetUserDetail currentUser;
    /**
     * Package-private, unlike the other views, so classes in this package can reach them.
     */
    TextView integralBalance, chargeBalance;
    private PullToRefreshView refreshView;
    private final String TAG = "MemberFragment";
    private final int chargeRequestCode = 0x123;
    private final int couponRequestCode = 0x111;

    /**
     * Runs the same refresh as pull-to-refresh; both requests read currentUser's token, so
     * currentUser must already be set.
     */
    @Override
    protected void loadData() {
        refreshData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferenceUtil.getInstance("USERINFO");
        // Re-read on every call, before refreshData below, so the requests use the token stored at
        // that time.
        currentUser = SharedPreferenceUtil.getNowUser();
        // First call only: the bus registration and view lookups happen once per fragment
        // instance, matching the single unregister in onDestroy.
        if (rootView == null) {
            BusProvider.getInstance().register(this);
            rootView = inflater.inflate(R.layout.fragment_member, null);
            initViews();
        }
        // A cached view may still be attached to the container from an earlier view creation, and
        // a view can have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        refreshData();
        return rootView;
    }

    private void initViews() {
        chargeText = (TextView) rootView.findViewById(R.id.tv_charge);
        couponText = (TextView) rootView.findViewById(R.id.tv_coupon);
        integralText = (TextView) rootView.findViewById(R.id.tv_integral);
        bindCardText = (TextView) rootView.findViewById(R.id.tv_bind_card);
        memberIntroImage = (ImageView) rootView.findViewById(R.id.img_member_intro);
        memberIconImage = (ImageView) rootView.findViewById(R.id.img_member_icon);
        memberDegree = (TextView) rootView.findViewById(R.id.tv_member_degree);
        chargeBalance = (TextView) rootView.findViewById(R.id.tv_charge_balance);
        integralBalance = (TextView) rootView.findViewById(R.id.tv_integral_balance);
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.ptf_member);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        SharedPreferenceUtil.getInstance("USERINFO");
        // A stored isVip of "1" selects the gold label, color and icon, and any other value the
        // ordinary ones; OnChargeSuccess repeats this block.
        if (SharedPreferenceUtil.getNowUser().isVip.equals("1")) {
            memberDegree.setText("黄金会员");
            memberIntroImage.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.card_gold_member));
            memberIconImage.setImageResource(R.drawable.icon_gold_membership);
        } else {
            memberDegree.setText("普通会员");
            memberIntroImage.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.card_common_member));
            memberIconImage.setImageResource(R.drawable.icon_wanzhuxiju);
        }
        chargeText.setOnClickListener(new ChargeClick(this));
        couponText.setOnClickListener(new CouponClick(this));
        integralText.setOnClickListener(new IntegralClick(this));
        bindCardText.setOnClickListener(new BindCardClick(this));
    }

    private void refreshData() {
        loadUserCharge();
        loadUserIntegral();
    }

    //余额充值

    final void onPayPasswordClick() {
        checkPayPasswordExist();
    }

    //检查用户是否设置过支付密码
    private void checkPayPasswordExist() {
        // Unlike the balance and points requests, this one sends the token as a form parameter
        // named USER-TOKEN, taken from Utils.getUsrToken() rather than currentUser.
        OkHttpUtils.post()
                .url(WebInterface.checkPayPasswordExist())
                .addParams("USER-TOKEN", Utils.getUsrToken())
                .build()
                .execute(new PayPasswordCallback(this));
    }

    /**
     * Package-private and final, so classes in this package can call it but subclasses cannot
     * override it; the other open and show methods here are declared the same way.
     */
    final void openCharge() {
        startActivity(new Intent(getActivity(), NewChargeActivity.class));
    }

    //跳转到验证登录密码页面
    final void openVerifyLoginPsw() {
        startActivity(new Intent(getActivity(), VerifyLoginPswActivity.class));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    //红包
    final void openCoupon() {
        startActivity(new Intent(getActivity(), VouncherActivity.class));
    }

    //积分
    final void openIntegral() {
        startActivity(new Intent(getActivity(), NewIntegralActivity.class));
    }

    /**
     * Shows a coming-soon toast.
     */
    final void showTip() {
        showToast("敬请期待...");
    }

    //加载用户剩余的余额数
    private void loadUserCharge() {
        // GET with currentUser's token in a header; UserChargeCallback handles the answer later,
        // so refreshData returns before either figure is known.
        OkHttpUtils.get()
                .url(WebInterface.getUserCharge())
                .addHeader("USER-TOKEN", currentUser.accessToken)
                .build()
                .execute(new UserChargeCallback(this));
    }

    //加载用户现有的积分
    private void loadUserIntegral() {
        OkHttpUtils.get()
                .url(WebInterface.getUserIntegral())
                .addHeader("USER-TOKEN", currentUser.accessToken)
                .build()
                .execute(new UserIntegralCallback(this));
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Both pulls run the same full refresh, since nothing here is paged; the indicators close
        // at once because the requests only run in the background.
        refreshData();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        refreshData();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void OnChargeSuccess(OnChargeSuccessEvent event) {
        LogUtils.e(TAG, "OnChargeSuccessEvent");
        // Refetches balance and points, then reads the stored user again for the card level, so a
        // changed isVip shows; the currentUser field itself is not replaced here.
        refreshData();
        SharedPreferenceUtil.getInstance("USERINFO");
        if (SharedPreferenceUtil.getNowUser().isVip.equals("1")) {
            memberDegree.setText("黄金会员");
            memberIntroImage.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.card_gold_member));
            memberIconImage.setImageResource(R.drawable.icon_gold_membership);
        } else {
            memberDegree.setText("普通会员");
            memberIntroImage.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.card_common_member));
            memberIconImage.setImageResource(R.drawable.icon_wanzhuxiju);
        }
    }
}
