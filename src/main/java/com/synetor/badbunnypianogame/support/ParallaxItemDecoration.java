/*
 * Keeps a header floating above a RecyclerView. The item offsets reserve the header's height above
 * the first row, and the list's own draw pass drives both the parallax shift and the onScroll
 * hook. The header must be measured before the list lays out, since an unmeasured view reports a
 * height of 0.
 */
package com.synetor.badbunnypianogame.support;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays a header over the top of a list: the first row is offset by the header's height, and each
 * draw reports the list's scroll offset to onScroll. With parallax true the header also slides
 * up at half the scroll.
 */
public class ParallaxItemDecoration extends RecyclerView.ItemDecoration {
    private final View header;
    private final boolean parallax;

    public ParallaxItemDecoration(View header, boolean parallax) {
        this.header = header;
        this.parallax = parallax;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = header.getMeasuredHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        float dy = parent.computeVerticalScrollOffset();
        if (parallax) {
            // Example: a scroll offset of 100 px moves the header up 50 px.
            header.setTranslationY(-dy / 2);
        }
        onScroll(dy);
    }

    /**
     * Subclasses override this hook; it runs on every list draw, not only when the offset changes.
     */
    public void onScroll(float dy) {
    }
}
