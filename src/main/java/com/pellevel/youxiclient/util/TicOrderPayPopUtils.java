/*
 * Shows a payment-method chooser anchored to the bottom of a dimmed Activity and reports the
 * user's choice through OnCertainBtnClickListener. The constructor dims the window, and init
 * inflates the layout, wires one click handler per payment row and builds the PopupWindow; show
 * then displays it. Each row click stores a payType, a channel string and an index into the
 * parallel logo and check-mark arrays, and select redraws the highlight from that index. A valid
 * confirm delivers payType and channel through onCertainClick, and any other dismissal restores
 * the window and calls onCloseClick.
 */
package com.pellevel.youxiclient.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;

public class TicOrderPayPopUtils {
    private final String TAG = "PayPopUtils";
    /**
     * The TYPE_ values identify the chosen row and are passed out as payType to onCertainClick;
     * payType stays -1 until a row is clicked.
     */
    private final int TYPE_SAVE = 3822;
    private final int TYPE_ZHIFUBAO = 2730;
    private final int TYPE_WECHAT = 3003;
    private final int TYPE_U = 3276;
    private final int TYPE_CMB = 3549;
    Context mContext;
    PopupWindow payPop;
    private View popView;

    private RelativeLayout rlt_save_pay;
    private RelativeLayout rlt_wechat_pay;
    private RelativeLayout rlt_zhifub_pay;
    private RelativeLayout rlt_u_pay;
    private RelativeLayout rlt_cmb;
    private ImageView img_close;
    private TextView tv_certain_pay;
    private TextView tv_pay_num;
    private String priceStr;
    private boolean noSavePay;

    private ImageView img_save_pay;
    private ImageView img_wechat_pay;
    private ImageView img_zhifubao_pay;
    private ImageView img_u_pay;
    private ImageView img_cmb_pay;
    private ImageView img_cmb_select;
    /**
     * Indexed by selectIndex in the order save, wechat, zhifubao, u, cmb, the same order as
     * imgSelects, so one index highlights the matching logo and check mark.
     */
    private ImageView[] imgLogos = new ImageView[5];

    private ImageView img_save_select;
    private ImageView img_wehcat_select;
    private ImageView img_zfb_select;
    private ImageView img_union_select;
    private ImageView[] imgSelects = new ImageView[5];

    int payType = -1; //默认为-1
    /**
     * Sent along with payType; the save row does not set it, so it stays "" or keeps the value
     * from a row clicked earlier.
     */
    String channel = "";
    private static final String CHANNEL_WECHAT = "wx";
    private static final String CHANNEL_ALIPAY = "alipay";
    private static final String CHANNEL_ALIPAY_wap = "alipay_wap";
    private static final String CHANNEL_YINLIAN = "upacp";
    private static final String CHANNEL_CMB = "cmb_wallet";
    //选择index
    int selectIndex = -1; //默认为-1
    /**
     * Set only on a valid confirm and before dismiss, so onDismiss can tell a confirmed payment
     * from a cancel.
     */
    boolean surePay = false;

    public TicOrderPayPopUtils(Context context, String priceStr) {
        this(context, priceStr, false);
    }

    /**
     * context must be an Activity because it is cast to reach the window; alpha 0.5 dims the whole
     * window until onDismiss sets it back to 1.
     */
    public TicOrderPayPopUtils(Context context, String priceStr, boolean noSavePay) {
        this.mContext = context;
        this.priceStr = priceStr;
        this.noSavePay = noSavePay;
        //背景颜色变暗
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(params);
        init();
    }


    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.tic_pay_pop, null);

        rlt_save_pay = (RelativeLayout) popView.findViewById(R.id.rlt_save_pay);
        rlt_wechat_pay = (RelativeLayout) popView.findViewById(R.id.rlt_wechat_pay);
        rlt_zhifub_pay = (RelativeLayout) popView.findViewById(R.id.rlt_zhifub_pay);
        rlt_u_pay = (RelativeLayout) popView.findViewById(R.id.rlt_u_pay);
        rlt_cmb=(RelativeLayout)popView.findViewById(R.id.rlt_cmb);

        img_save_pay = (ImageView) popView.findViewById(R.id.img_save_pay);
        img_wechat_pay = (ImageView) popView.findViewById(R.id.img_wechat_pay);
        img_zhifubao_pay = (ImageView) popView.findViewById(R.id.img_zhifubao_pay);
        img_u_pay = (ImageView) popView.findViewById(R.id.img_u_pay);
        img_cmb_pay=(ImageView)popView.findViewById(R.id.img_cmb_pay);
        // When noSavePay is true the save row is hidden and cannot be clicked, so TYPE_SAVE cannot
        // be chosen.
        if (noSavePay) {
            rlt_save_pay.setVisibility(View.GONE);
        } else {
            rlt_save_pay.setVisibility(View.VISIBLE);
        }
        imgLogos[0] = img_save_pay;
        imgLogos[1] = img_wechat_pay;
        imgLogos[2] = img_zhifubao_pay;
        imgLogos[3] = img_u_pay;
        imgLogos[4] =img_cmb_pay;

        img_save_select = (ImageView) popView.findViewById(R.id.img_save_select);
        img_wehcat_select = (ImageView) popView.findViewById(R.id.img_wehcat_select);
        img_zfb_select = (ImageView) popView.findViewById(R.id.img_zfb_select);
        img_union_select = (ImageView) popView.findViewById(R.id.img_union_select);
        img_cmb_select=(ImageView)popView.findViewById(R.id.img_cmb_select);
        imgSelects[0] = img_save_select;
        imgSelects[1] = img_wehcat_select;
        imgSelects[2] = img_zfb_select;
        imgSelects[3] = img_union_select;
        imgSelects[4] = img_cmb_select;

        img_close = (ImageView) popView.findViewById(R.id.img_close);

        tv_certain_pay = (TextView) popView.findViewById(R.id.tv_pay);
        tv_pay_num = (TextView) popView.findViewById(R.id.tv_pay_num);

        tv_certain_pay.setText("确定");
        tv_pay_num.setText(priceStr + "元");

        rlt_save_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = TYPE_SAVE;
                selectIndex = 0;
                select();
            }
        });
        rlt_zhifub_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = TYPE_ZHIFUBAO;

                // Alipay uses the app channel when Utils.isWeixinAvilible finds the Alipay
                // package, and the wap channel otherwise.
                if (Utils.isWeixinAvilible(mContext, "com.eg.android.AlipayGphone")) {
                    channel = CHANNEL_ALIPAY;
                } else {
                    channel = CHANNEL_ALIPAY_wap;
                }
                selectIndex = 2;
                select();
            }
        });
        rlt_wechat_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = TYPE_WECHAT;
                channel = CHANNEL_WECHAT;
                selectIndex = 1;
                select();
            }
        });
        rlt_u_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = TYPE_U;
                channel = CHANNEL_YINLIAN;
                selectIndex = 3;
                select();
            }
        });
        rlt_cmb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType=TYPE_CMB;
                channel=CHANNEL_CMB;
                selectIndex=4;
                select();
            }
        });
        tv_certain_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: with no selection a toast is shown and the pop stays open;
                // WeChat without the WeChat package found shows another toast; otherwise the
                // choice is accepted.
                if (payType == -1) {
                    Toast.makeText(mContext, "请选择支付方式", Toast.LENGTH_SHORT).show();
                } else if (payType == TYPE_WECHAT && !Utils.isWeixinAvilible(mContext, "com.tencent.mm")) {
                    Toast.makeText(mContext, "请安装微信客户端,或选择其他支付方式", Toast.LENGTH_SHORT).show();
                } else {
                    // surePay must be set before dismiss because dismissing triggers onDismiss,
                    // which would otherwise also report onCloseClick.
                    surePay = true;
                    payPop.dismiss();
                    if (onCertainBtnClickListener != null) {
                        onCertainBtnClickListener.onCertainClick(payType, channel);
                    }
                }
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the index but not payType or channel; dismissing here reaches onDismiss
                // with surePay false, so the listener gets onCloseClick.
                selectIndex = -1;
                payPop.dismiss();
            }
        });
        // The last argument makes the pop focusable; because outside touches are disabled below, a
        // tap outside it does not close it.
        payPop = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //动画效果
        payPop.setAnimationStyle(R.style.save_pay_psw_pop);
        payPop.setTouchable(true);
        payPop.setOutsideTouchable(false);
        // A translucent black background (alpha 0xb0) fills the pop behind its layout.
        payPop.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        payPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal: it undoes the dimming from the constructor, then
                // reports onCloseClick unless confirm has already reported onCertainClick.
                WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
                params.alpha = 1f;
                ((Activity) mContext).getWindow().setAttributes(params);
                if (onCertainBtnClickListener != null && !surePay) {
                    onCertainBtnClickListener.onCloseClick();
                }
            }
        });
    }

    OnCertainBtnClickListener onCertainBtnClickListener;

    /**
     * onCertainClick receives payType and channel after a valid confirm; onCloseClick fires on any
     * other dismissal once a listener is set.
     */
    public interface OnCertainBtnClickListener {

        void onCertainClick(int payType, String channel);

        void onCloseClick();
    }

    public void setOnCertainBtnClickListener(OnCertainBtnClickListener listener) {
        this.onCertainBtnClickListener = listener;
    }

    /**
     * Clears all five logos and check marks, then marks only the one at selectIndex; selectIndex
     * must be 0 to 4 here, which each row handler sets before calling. The second loop bounds on
     * imgLogos.length, which equals imgSelects.length, both 5.
     */
    final void select() {
        for (int i = 0; i < imgLogos.length; i++) {
            imgLogos[i].setSelected(false);
        }
        imgLogos[selectIndex].setSelected(true);
        for (int i = 0; i < imgLogos.length; i++) {
            imgSelects[i].setVisibility(View.GONE);
        }
        imgSelects[selectIndex].setVisibility(View.VISIBLE);
    }


    public void show(View view) {
        if (payPop != null) {
            // Anchors the pop at the bottom, centred horizontally; view only supplies the window
            // to attach to, and init always creates payPop, so the null check passes after
            // construction.
            payPop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }


}
