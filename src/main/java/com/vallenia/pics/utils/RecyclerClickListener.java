/*
 * Attached to a RecyclerView as an item touch listener. It feeds each touch to a GestureDetector
 * and reports a completed single tap on a child.
 */
package com.vallenia.pics.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Calls back with the child of a RecyclerView that a tap lands on, and its position. */
public class RecyclerClickListener implements RecyclerView.OnItemTouchListener {
    private final OnItemClickCallback callback;
    private final GestureDetector detector;

    public RecyclerClickListener(Context context, OnItemClickCallback callback) {
        this.callback = callback;
        // Returning true here makes detector.onTouchEvent true on the up event of a tap, but not
        // on the down event or during a scroll.
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        // The child under the point is found first, so taps on empty space are ignored. Returning
        // true takes the up event, so the child doesn't also handle it.
        if (child != null && this.detector.onTouchEvent(event)) {
            // The position can be RecyclerView.NO_POSITION when the child's data position is not
            // known, so callbacks should check it.
            this.callback.onItemClick(child, recyclerView.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    public interface OnItemClickCallback {
        void onItemClick(View itemView, int position);
    }
}
