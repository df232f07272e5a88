/*
 * A ViewGroup that takes the full size offered by its parent. It places each visible child inside
 * a sub-box defined by four percentages of its own size: width and height cap the box, and left
 * and top offset it. Each child is measured AT_MOST the box and centered within it. The
 * constructor defaults make the box the whole view. Callers set the public fields directly, as
 * LocalVideoActivity does, and nothing here requests a new layout when they change.
 */
package com.ixvovia.livetalk.videocall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PercentFrameLayout extends ViewGroup {
    public int heightPercent;
    public int leftPercent;
    public int topPercent;
    public int widthPercent;

    public PercentFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.widthPercent = 100;
        this.heightPercent = 100;
        this.leftPercent = 0;
        this.topPercent = 0;
    }

    /**
     * Returning false means children show their pressed state at once, without waiting to see
     * whether a touch becomes a scroll.
     */
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size under EXACTLY or AT_MOST. Under UNSPECIFIED it
        // returns Integer.MAX_VALUE.
        int width = ViewGroup.getDefaultSize(Integer.MAX_VALUE, widthMeasureSpec);
        int height = ViewGroup.getDefaultSize(Integer.MAX_VALUE, heightMeasureSpec);
        // This view takes the full offered size, and children are capped at their percent share,
        // e.g. 25% of 1081 is 270.
        setMeasuredDimension(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec((this.widthPercent * width) / 100, View.MeasureSpec.AT_MOST);
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec((this.heightPercent * height) / 100, View.MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            // Gone children are neither measured nor laid out.
            if (childAt.getVisibility() != View.GONE) {
                childAt.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        int layoutWidth = (this.widthPercent * width) / 100;
        int layoutHeight = (this.heightPercent * height) / 100;
        // Offsets are taken from the full size, so with leftPercent 72 on a width of 1080 the box
        // starts at 777.
        int offsetLeft = (width * this.leftPercent) / 100;
        int offsetTop = (height * this.topPercent) / 100;
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != View.GONE) {
                int measuredWidth = childAt.getMeasuredWidth();
                int measuredHeight = childAt.getMeasuredHeight();
                // Centers the child in the box. With a box 270 wide at offset 777, a child
                // measured 270 wide lands at 777; one measured 200 wide lands at 35 + 777 = 812.
                int childLeft = ((layoutWidth - measuredWidth) / 2) + offsetLeft;
                int childTop = ((layoutHeight - measuredHeight) / 2) + offsetTop;
                childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
            }
        }
    }
}
