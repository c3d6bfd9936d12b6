/*
 * Lists past search keywords, one text row each with a delete icon. Rows are bound through a
 * recycled view holder. Each delete icon gets a listener that keeps the row position and reports
 * it through OnDeleteListener, so the owner of the keyword list decides how to remove an entry and
 * refresh.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevel.youxiclient.R;

import java.util.List;

public class HistorySearchAdapter extends BaseAdapter {
    /**
     * Shown in the list's order; the position passed to onDelete indexes into this list.
     */
    List<String> keywords;
    Context context;
    /**
     * Read directly by HistoryDeleteClickListener and may stay null.
     */
    OnDeleteListener listener;

    @Override
    public Object getItem(int position) {
        return getKeyword(position);
    }

    public HistorySearchAdapter(Context context, List<String> keywords) {
        super();
        this.context = context;
        this.keywords = keywords;
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    public String getKeyword(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder;
        if (convertView == null) {
            holder = new HistoryViewHolder();
            // Inflated only when no view is recycled; later binds reuse the holder kept in the
            // tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.history_search_item, null);
            holder.keywordView = (TextView) convertView.findViewById(R.id.tv_key);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.img_delete);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        holder.keywordView.setText(keywords.get(position));
        // A new listener per bind keeps the position current for recycled rows.
        holder.deleteView.setOnClickListener(new HistoryDeleteClickListener(this, position));

        return convertView;
    }

    class HistoryViewHolder {
        TextView keywordView;
        ImageView deleteView;
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the position of the row whose delete icon was clicked.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }

}
