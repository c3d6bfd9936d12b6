package com.pellevel.youxiclient.adapter;

import android.content.Context;

import com.pellevel.youxiclient.bean.ShortCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A CommentAdapter that keeps its own list and takes comments a page at a time.
 */
public class CommentAdapter2 extends CommentAdapter {
    private final List<ShortCommentBean.BodyBean.ListBean> comments;

    public CommentAdapter2(Context context) {
        this(context, new ArrayList<ShortCommentBean.BodyBean.ListBean>());
    }

    private CommentAdapter2(Context context, List<ShortCommentBean.BodyBean.ListBean> comments) {
        super(context, comments);
        this.comments = comments;
    }

    /**
     * replace drops the comments shown so far (a first page); otherwise the page is appended.
     */
    public void addComments(List<ShortCommentBean.BodyBean.ListBean> page, boolean replace) {
        if (replace) {
            comments.clear();
        }
        comments.addAll(page);
        notifyDataSetChanged();
    }
}
