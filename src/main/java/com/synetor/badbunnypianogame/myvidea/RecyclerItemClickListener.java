/*
 * Turns touches on a RecyclerView into item click and long-press callbacks. onInterceptTouchEvent
 * feeds events to a GestureDetector and reports a click when the detector sees a single tap-up
 * over a child. The detector's long-press callback reports a long click. Both find the touched
 * child from the event coordinates and pass its position.
 */
package com.synetor.badbunnypianogame.myvidea;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private ItemClickListener listener;
    private GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context,RecyclerView recyclerView, ItemClickListener listener) {
        this.listener = listener;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {

                // Returning true makes gestureDetector.onTouchEvent return true on a tap's up
                // event, which is the signal onInterceptTouchEvent waits for.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The RecyclerView from the constructor is captured here, so long presses resolve
                // children in that view.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    listener.onItemLongClick(child, recyclerView.getChildPosition(child));
                }
            }
        });
    }




    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        // The child check runs first, so events over empty space never reach the detector and
        // cannot form part of a gesture.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(childView, view.getChildPosition(childView));
        }
        // Returning false never takes over the touch stream, so the RecyclerView still scrolls
        // normally.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface ItemClickListener {

        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);
    }
}
