/*
 * Binds notification rows for likes and comments. Each row shows the actor's name and avatar, an
 * optional picture of the target, and a relative time parsed from the message time. It also shows
 * a label chosen by the target type, with the comment text shown only for comment notifications.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.base.BaseItemAdapter;
import com.pellevel.youxiclient.entity.PushLikeBean;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ZanMessageAdapter extends BaseItemAdapter<PushLikeBean.ListBean> {
    private final String tag = "MsgComZanAdapter";

    /**
     * Copy of the constructor's context, used for the image loads.
     */
    private Context context2;

    public ZanMessageAdapter(Context context, int layoutId, List<PushLikeBean.ListBean> datas) {
        super(context, layoutId, datas);
        this.context2 = context;
    }

    @Override
    public void bindView(CommonViewHolder holder, int position, PushLikeBean.ListBean bean) {
        holder.setText2(R.id.user_name_txt, bean.getExt().getUserName());
        ImageLoadUtils.setHeadUrl(context2, bean.getExt().getUserPic(), (ImageView) holder.findView(R.id.image_user));
        // A null or empty target picture hides the picture view, so a recycled row never shows a
        // stale image.
        if(bean.getExt().getTargetPic()!=null&&!bean.getExt().getTargetPic().equals("")) {
            holder.setVisible(R.id.comment_img,true);
            ImageLoadUtils.loadImagByUrlForheader(context2, bean.getExt().getTargetPic(), (ImageView) holder.findView(R.id.comment_img));
        }else {
            holder.setVisible(R.id.comment_img,false);
        }
        int dotIndex=bean.getMsgTime().lastIndexOf(".");
        String oldTime=bean.getMsgTime().substring(0,dotIndex);
        // The full msgTime string is parsed with this pattern; parse reads only as far as the
        // pattern needs, so a trailing fraction such as ".0" after the seconds is ignored.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dd = null;
        try {
            dd = formatter.parse(bean.getMsgTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.setText2(R.id.data_txt, TimeUtil.getLongAgo(dd.getTime()));
        // The comment text is cleared first and set again only for comment types, so like rows
        // never keep a recycled comment.
        holder.setText2(R.id.comment_txt, "");
        // Type 4 gets a plain "liked you" label and types 5, 3 and 8 a "liked your comment" label.
        // Type 6 gets a "commented on you" label with the content, types 7, 9 and 10 the reply
        // label with the content, and any other value a generic fallback label.
        if (bean.getExt().getTargetType() == 4) {
            holder.setVisible(R.id.zan_reamin_txt, true);
            holder.setText2(R.id.zan_reamin_txt, "赞了你");
        } else if (bean.getExt().getTargetType() == 5 || bean.getExt().getTargetType() == 3||bean.getExt().getTargetType() == 8) {
            holder.setVisible(R.id.zan_reamin_txt, true);
            holder.setText2(R.id.zan_reamin_txt, "赞了你的评论");
        } else if (bean.getExt().getTargetType() == 6) {
            holder.setVisible(R.id.zan_reamin_txt, true);
            holder.setText2(R.id.zan_reamin_txt, "评论了你");
            holder.setText2(R.id.comment_txt, bean.getContent());
        } else if (bean.getExt().getTargetType() == 7 || bean.getExt().getTargetType() == 9||bean.getExt().getTargetType() == 10) {//评论了你的评论 Content 评论内容
            holder.setVisible(R.id.zan_reamin_txt, true);
            holder.setText2(R.id.zan_reamin_txt, "评论了你的评论");
            holder.setText2(R.id.comment_txt, bean.getContent());
        }else{//对你做了什么？
            holder.setVisible(R.id.zan_reamin_txt, true);
            holder.setText2(R.id.zan_reamin_txt, "对你做了神马？？");
        }



    }
}
