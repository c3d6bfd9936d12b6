/*
 * Wraps the caller's adapter in HeaderAdapter, which puts headers.size() times columns cells
 * before the items. In each header row, the first cell is the header's FrameLayout and the rest
 * are spacer views. Positions from the grid are shifted by that header cell count before they
 * reach the wrapped adapter. onMeasure keeps the column count in step, so that shift stays right.
 */
package com.pellevel.youxiclient.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView with header views above its items: each header takes a whole row (the first cell
 * holds it at the grid's full width, the other cells of the row stay empty at its height).
 */
public class HeaderGridView extends GridView {
    /**
     * Each header is wrapped once in a FrameLayout, and that same wrapper is returned as the view
     * for its row. The list order is the top-to-bottom order.
     */
    private final ArrayList<FrameLayout> headers = new ArrayList<>();
    private HeaderAdapter headerAdapter;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        // The wrapper measures itself at the grid's width minus its padding instead of the
        // one-column width it is offered. For example, a 1080 px grid with 16 px padding on each
        // side makes the header 1048 px wide.
        FrameLayout row = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        };
        row.addView(view);
        headers.add(row);
        // An adapter that is already set must be told, because a new header changes the cell count
        // and moves every item position.
        if (headerAdapter != null) headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter clears the wrapper. Headers added earlier stay in the list and appear
        // once an adapter is set.
        headerAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The grid's column count can change with measuring. When it does, the header cells are
        // recounted and the grid refreshed. Math.max keeps the count at 1 or more, so the division
        // in getView never meets 0.
        if (headerAdapter != null && headerAdapter.columns != Math.max(getNumColumns(), 1)) {
            headerAdapter.columns = Math.max(getNumColumns(), 1);
            headerAdapter.notifyDataSetChanged();
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        final ListAdapter items;
        /**
         * The column count the header cells are laid out for. It is taken from the grid when the
         * adapter is made and updated by onMeasure.
         */
        int columns = Math.max(getNumColumns(), 1);

        HeaderAdapter(ListAdapter items) {
            this.items = items;
            // Changes in the wrapped adapter are passed on, so the grid recounts its cells when
            // the items change.
            items.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        int headerCells() {
            // For example, 2 headers in 3 columns take cells 0 to 5, so item 0 of the wrapped
            // adapter sits at position 6.
            return headers.size() * columns;
        }

        @Override
        public int getCount() {
            return headerCells() + items.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < headerCells() ? null : items.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : items.getItemId(position - headerCells());
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header and spacer cells can't be clicked or selected. Items keep their own enabled
            // state.
            return position >= headerCells() && items.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            return items.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // ITEM_VIEW_TYPE_IGNORE keeps header and spacer views out of the grid's recycling, so
            // a header wrapper is never handed back as an item's convertView.
            return position < headerCells() ? ITEM_VIEW_TYPE_IGNORE : items.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCells()) return items.getView(position - headerCells(), convertView, parent);
            // position / columns picks the header row. With 3 columns, position 4 is row 1, cell
            // 1, which gives a spacer.
            final FrameLayout row = headers.get(position / columns);
            if (position % columns == 0) return row;
            // A new spacer is made each time. It takes its header's measured height, so the empty
            // cells match the header.
            return new View(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), row.getMeasuredHeight());
                }
            };
        }
    }
}
