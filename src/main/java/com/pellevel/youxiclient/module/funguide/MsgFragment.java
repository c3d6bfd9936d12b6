/*
 * Shows per-user unread counts for three message categories (likes, system, logistics) and opens
 * the matching message list when a row is tapped. Flags and counts are read from a
 * SharedPreferences file named after the current user's phone into the has*Msg and *MsgNum fields.
 * refreshBadges then turns a badge on for any category whose flag is set and whose count is
 * non-zero. openMsgList clears a category's flag in the same file, restores its plain icon and
 * starts MsgListActivity with the category code. Reads happen on view creation and again on each
 * onResume, so counts written while the screen was away show up.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;

public class MsgFragment extends BaseFragment {
    String tag = "MsgFragment";
    private View rootView;

    private TextView likeNumText;
    private TextView systemNumText;
    private TextView logisticsNumText;

    private ImageView likeIcon;
    private ImageView systemIcon;
    private ImageView logisticsIcon;

    private LinearLayout likeLayout;
    private LinearLayout systemLayout;
    private LinearLayout logisticsLayout;

    /**
     * Each count is read only while its matching flag is true, so with the flag off a count keeps
     * its earlier value, which is 0 on a fresh instance.
     */
    private int likeMsgNum;
    private int systemMsgNum;
    private int logisticsMsgNum;

    private boolean hasLikeMsg = false;
    private boolean hasSystemMsg = false;
    private boolean hasLogisticsMsg = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the view is inflated so that refreshBadges inside initViews already sees the
        // stored flags and counts.
        loadMsgStatus();
        // The inflated view is kept across calls, so views are looked up and listeners attached
        // only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_msg, null);
            initViews();
        }
        // A reused view may still be attached to the container from the last time; Android will
        // not add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e(tag, "onResume");
        // On every path, getInstance("USERINFO") is called before getNowUser().
        SharedPreferenceUtil.getInstance("USERINFO");
        // The file name includes the logged-in user's phone, so each user keeps separate message
        // flags and counts.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("WanZhu-Message" + SharedPreferenceUtil.getNowUser().phone, Context.MODE_PRIVATE);
        hasLikeMsg = sharedPreferences.getBoolean("hasLikeMsg", false);
        hasSystemMsg = sharedPreferences.getBoolean("hasSystemMsg", false);
        hasLogisticsMsg=sharedPreferences.getBoolean("hasLogisticsMsg",false);
        if (hasLikeMsg) {
            likeMsgNum = sharedPreferences.getInt("NewlikeAndZanMsgNum", 0);
        }
        if (hasSystemMsg) {
            systemMsgNum = sharedPreferences.getInt("NewsystemNum", 0);
        }
        if (hasLogisticsMsg){
            logisticsMsgNum=sharedPreferences.getInt("logisticsMsgNum",0);
        }
        // Views exist by now, because onCreateView runs before onResume, so the badges can be
        // updated directly.
        refreshBadges();
    }

    /**
     * Touches no views, so it can safely run before rootView is inflated.
     */
    private void loadMsgStatus() {
        SharedPreferenceUtil.getInstance("USERINFO");
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("WanZhu-Message" + SharedPreferenceUtil.getNowUser().phone, Context.MODE_PRIVATE);
        hasLikeMsg = sharedPreferences.getBoolean("hasLikeMsg", false);
        hasSystemMsg = sharedPreferences.getBoolean("hasSystemMsg", false);
        hasLogisticsMsg=sharedPreferences.getBoolean("hasLogisticsMsg",false);
        if (hasLikeMsg) {
            likeMsgNum = sharedPreferences.getInt("NewlikeAndZanMsgNum", 0);
        }
        if (hasSystemMsg) {
            systemMsgNum = sharedPreferences.getInt("NewsystemNum", 0);

        }
        if (hasLogisticsMsg){
            logisticsMsgNum=sharedPreferences.getInt("logisticsMsgNum",0);
        }
    }

    private void initViews() {
        likeNumText = (TextView) rootView.findViewById(R.id.tv_like_msg_num);
        systemNumText = (TextView) rootView.findViewById(R.id.tv_system_msg_num);
        logisticsNumText=(TextView)rootView.findViewById(R.id.tv_logistics_msg_num);

        likeIcon = (ImageView) rootView.findViewById(R.id.img_ahead_like);
        systemIcon = (ImageView) rootView.findViewById(R.id.img_ahead_system);
        logisticsIcon=(ImageView)rootView.findViewById(R.id.img_ahead_logistics);

        likeLayout = (LinearLayout) rootView.findViewById(R.id.llt_like);
        systemLayout = (LinearLayout) rootView.findViewById(R.id.llt_system);
        logisticsLayout=(LinearLayout)rootView.findViewById(R.id.llt_logistics);

        likeLayout.setOnClickListener(new LikeClickListener(this));
        systemLayout.setOnClickListener(new SystemMsgClickListener(this));
        logisticsLayout.setOnClickListener(new LogisticsClickListener(this));

        refreshBadges();
    }

    /**
     * Only switches badges on. For example, hasLikeMsg true with likeMsgNum 3 hides likeIcon and
     * shows "3". A false flag or a zero count leaves the row as it is; openMsgList is what
     * switches a badge back off.
     */
    private void refreshBadges() {
        if (hasLikeMsg) {
            if (likeMsgNum != 0) {
                likeIcon.setVisibility(View.GONE);
                likeNumText.setVisibility(View.VISIBLE);
                likeNumText.setText("" + likeMsgNum);
            }
        }
        if (hasSystemMsg) {
            if (systemMsgNum != 0) {
                systemIcon.setVisibility(View.GONE);
                systemNumText.setVisibility(View.VISIBLE);
                systemNumText.setText("" + systemMsgNum);
            }
        }
        if (hasLogisticsMsg) {
            if (logisticsMsgNum != 0) {
                logisticsIcon.setVisibility(View.GONE);
                logisticsNumText.setVisibility(View.VISIBLE);
                logisticsNumText.setText("" + logisticsMsgNum);
            }
        }

    }


    /**
     * @param msgWhat message type: 273 like, 546 system, 819 logistics
     */
    void openMsgList(int msgWhat) {
        // The category's stored state is cleared and its badge reset before the list opens, so the
        // count is gone when the user returns.
        SharedPreferenceUtil.getInstance("USERINFO");
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("WanZhu-Message" + SharedPreferenceUtil.getNowUser().phone, Context.MODE_PRIVATE).edit();
        switch (msgWhat) {
            case 273:
                // Each put is written at once with commit(), a synchronous write, so onResume
                // reads the cleared values when this screen comes back.
                editor.putBoolean("hasLikeMsg", false).commit();
                editor.putInt("NewlikeAndZanMsgNum",0).commit();
                likeNumText.setVisibility(View.GONE);
                likeIcon.setVisibility(View.VISIBLE);
                break;
            case 546:
                editor.putBoolean("hasSystemMsg", false).commit();
                editor.putInt("NewsystemNum",0).commit();
                systemNumText.setVisibility(View.GONE);
                systemIcon.setVisibility(View.VISIBLE);
                break;
            // For logistics only the flag is cleared. The stored count stays, but it is not read
            // while the flag is false.
            case 819:
                editor.putBoolean("hasLogisticsMsg",false).commit();
                logisticsNumText.setVisibility(View.GONE);
                logisticsIcon.setVisibility(View.VISIBLE);
            default:
        }
        // The list activity is started for any code; a code outside the three cases only skips the
        // clearing step.
        Intent intent = new Intent(getActivity(), MsgListActivity.class);
        intent.putExtra("msgWhat", msgWhat);
        getActivity().startActivity(intent);
    }
}
