/*
 * Adds no behavior of its own: both constructors pass straight to RecyclerView. The two-argument
 * one is the constructor that layout inflation calls.
 */
package com.zi.lv.style.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView of the events page.
 */
public class SlideRecyclerView extends RecyclerView {

    public SlideRecyclerView(Context context) {
        super(context);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
