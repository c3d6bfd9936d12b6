/*
 * Receives push messages and, when a user is logged in, stores each like or system message in that
 * user's own preferences file. It also raises a status-bar notification and posts an unread-count
 * event on the shared bus. The push base class hands the parsed JSON to showNotification, which
 * passes its text to dealWithpayloade. That method reads msgType, routes type 1 to saveLikeMsg and
 * type 2 to saveSystemMsg, then calls Notify for every type. Both save methods and Notify parse
 * the same JSON again with Gson into PushLikeBean.
 */
package com.pellevel.youxiclient.receiver;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.dorrevex.push.PushBroadcastReceiver;
import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.entity.PushLikeBean;
import com.pellevel.youxiclient.event.OnReceiveMsgEvent;
import com.pellevel.youxiclient.module.funguide.MsgListActivity;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;

import org.json.JSONObject;

public class CustomReceiver extends PushBroadcastReceiver {
    private final String TAG = "CustomReceiver";
    private final String MESSAGE = "Message";
    private final int NOTIFICATION_FLAG = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class runs its own handling of the intent before the payload extra is logged.
        super.onReceive(context, intent);
        LogUtils.e(TAG, "onReceive" + intent.getStringExtra("payload"));
    }

    @Override
    public void showNotification(Context context, JSONObject payload,  int badge) {
        // A null payload is only logged, so no message is stored and no notification is shown.
        if(payload == null){
            LogUtils.e(LOG_TAG, "Payload is null!");
            return;
        }
        LogUtils.e(TAG, payload.toString()+" val=");

        // 只在有登录用户时保存消息并弹出通知
        dealWithpayloade(context,payload.toString());
    }

    private void dealWithpayloade(Context context, String payload){
        // Any exception from parsing, storing or notifying is caught and ignored, including the
        // one an empty list raises inside Notify, so a malformed payload simply produces nothing.
        try {
            SharedPreferenceUtil.getInstance("USERINFO");

            // Messages are kept only for a logged-in user. The current user's phone is also the
            // suffix of the per-user preferences file, so an empty phone skips storing and
            // notifying.
            if (!Utils.isNullOrEmpty(SharedPreferenceUtil.getNowUser().phone)) {
                // Type 1 is a like or comment message and type 2 a system message. Any other type
                // is not stored, but it still reaches Notify, which then shows it as a system
                // message.
                int type = new Gson().fromJson(payload.toString(), PushLikeBean.class).getMsgType();
                LogUtils.e(TAG, "" + type);
                if (type == 1) {
                    saveLikeMsg(context, payload.toString());
                } else if (type == 2) {
                    saveSystemMsg(context, payload.toString());
                }
                Notify(context, payload.toString(), type);
            }
        }catch (Exception e){
        }
    }

    private void saveLikeMsg(Context context, String payload){
        LogUtils.e(TAG,"save：" + payload);
        SharedPreferenceUtil.getInstance("USERINFO");
        SharedPreferences sharedPreferences = context.getSharedPreferences("WanZhu-Message"+ SharedPreferenceUtil.getNowUser().phone,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        PushLikeBean bean = new Gson().fromJson(payload,PushLikeBean.class);
        // number holds likeAndZanNum, the count of like payloads stored so far, while the local
        // likeAndZanNum actually holds NewlikeAndZanMsgNum, the running total of unread list
        // items.
        int number = sharedPreferences.getInt("likeAndZanNum",0);
        int likeAndZanNum = sharedPreferences.getInt("NewlikeAndZanMsgNum",0);
        // Example: with likeAndZanNum 2, NewlikeAndZanMsgNum 5 and a 3-item list, unread becomes
        // 8, likeAndZanNum becomes 3 and the payload is saved under likeAndZan3.
        int unread = bean.getList().size()+ likeAndZanNum;
        LogUtils.e(TAG,"unReadLikeAndZanNum:" + unread);
        // Each put is committed synchronously on its own. The payload key uses the incremented
        // count, so keys run likeAndZan1, likeAndZan2 and so on.
        editor.putBoolean("hasLikeMsg",true).commit();
        ++number;
        editor.putInt("likeAndZanNum",number).commit();
        editor.putInt("NewlikeAndZanMsgNum",unread).commit();
        editor.putString("likeAndZan"+number,payload).commit();
    }

    private void saveSystemMsg(Context context, String payload){
        SharedPreferenceUtil.getInstance("USERINFO");
        SharedPreferences sharedPreferences = context.getSharedPreferences("WanZhu-Message"+ SharedPreferenceUtil.getNowUser().phone,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        PushLikeBean bean = new Gson().fromJson(payload,PushLikeBean.class);
        // Mirrors saveLikeMsg under the system keys: systemNum counts stored payloads and gives
        // the 1-based suffix of the system key, and NewsystemNum adds this payload's list size to
        // the unread total.
        int number = sharedPreferences.getInt("systemNum",0);
        int NewsystemNum = sharedPreferences.getInt("NewsystemNum",0);
        editor.putBoolean("hasSystemMsg",true).commit();
        ++number;
        editor.putInt("systemNum",number).commit();
        editor.putInt("NewsystemNum",bean.getList().size()+ NewsystemNum).commit();
        editor.putString("system"+number,payload).commit();
    }

    /**
     * TargetApi lets Notification.Builder.build(), which needs API level 16, be used here without
     * a lint error.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void Notify(Context context, String msg, int MsgType){
        // Only the first list item is read, so the list must be non-empty. The bean's msgType
        // picks the text, while the MsgType argument picks the intent extra.
        PushLikeBean bean = new Gson().fromJson(msg,PushLikeBean.class);
        String strNotificationBody = "";
        String Title = "";

        // The event carries this payload's list size, not the stored unread total, and the bus
        // delivers it on the receiving thread.
        BusProvider.getInstance().post(new OnReceiveMsgEvent(bean.getList().size())) ;

        // For likes, the first item's targetType picks the body: 4 is liked you, 3, 5 and 8 are
        // liked your comment, 6 is commented on you, and 7, 9 and 10 are commented on your
        // comment. Any other value keeps the title with an empty body.
        if(bean.getMsgType() == 1){
            if(bean.getList().get(0).getExt().getTargetType()== 4){
                strNotificationBody = bean.getList().get(0).getExt().getUserName()+"赞了你";
                Title = "评论点赞";
            } else if(bean.getList().get(0).getExt().getTargetType()== 5 ||bean.getList().get(0).getExt().getTargetType()== 3||
                    bean.getList().get(0).getExt().getTargetType()== 8){
                strNotificationBody = bean.getList().get(0).getExt().getUserName()+"赞了你的评论";
                Title = "评论点赞";
            }else  if(bean.getList().get(0).getExt().getTargetType()== 6){
                strNotificationBody = bean.getList().get(0).getExt().getUserName()+"评论了你";
                Title = "评论点赞";
            } else if(bean.getList().get(0).getExt().getTargetType()== 7||bean.getList().get(0).getExt().getTargetType()== 9
                    ||bean.getList().get(0).getExt().getTargetType()== 10){
                strNotificationBody = bean.getList().get(0).getExt().getUserName()+"评论了你的评论";
                Title = "评论点赞";
            } else {
                Title = "评论点赞";
            }

        }else{
            // Any type other than 1 shows the first item's content under the system-notice title.
            strNotificationBody = bean.getList().get(0).getContent();
            Title = "系统通知";
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, MsgListActivity.class);
        LogUtils.e(LOG_TAG,"Notify--MsgType--"+MsgType);
        // msgWhat is the extra MsgListActivity receives: 273 for type 1 and 546 for type 2. Other
        // types add no extra, which the next log shows as 0.
        switch (MsgType) {
            case 1:
                intent.putExtra("msgWhat",273);
                break;
            case 2:
                intent.putExtra("msgWhat", 546);
                break;
        }
        LogUtils.e(LOG_TAG,"Notify--MsgType--"+intent.getIntExtra("msgWhat",0));

        // The fixed request code 123 with FLAG_UPDATE_CURRENT means each new notification
        // overwrites the extras of the same pending intent rather than creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 123,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.icon_wanzhuxiju)
                .setContentTitle(Title)
                .setContentText(strNotificationBody)
                .setContentIntent(pendingIntent)
                .setNumber(1)
                .build();

        // Auto-cancel removes the notification once it is tapped. The fixed id 1 makes each new
        // message replace the previous notification instead of stacking.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(1, notification);
    }

}
