/*
 * Supplies a wheel with the integers min through max inclusive as text, each followed by an
 * optional label.
 */
package com.pellevel.youxiclient.widget.wheelview.adapter;

import android.content.Context;

/** The numbers from min to max, each followed by the label. */
public class NumericWheelAdapter {
    private final int min, max;
    private String label = "";

    public NumericWheelAdapter(Context context, int min, int max) {
        this.min = min;
        this.max = max;
    }

    public void setLabel(String label) {
        // A null label is stored as empty, so item texts never end in "null".
        this.label = label == null ? "" : label;
    }

    public int getItemsCount() {
        return max - min + 1;
    }

    public String getItemText(int index) {
        // Index 0 gives min, so with min 1 and label "h" index 2 reads "3h".
        return (min + index) + label;
    }
}
