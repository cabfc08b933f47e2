package com.tormevia.nmg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    /**
     * Filled by onMeasure as lists of child Views. Each row's index matches its entry in
     * rowHeights, and onLayout reads them as a pair.
     */
    public final ArrayList rows;
    public final ArrayList rowHeights;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rows = new ArrayList();
        rowHeights = new ArrayList();
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(this.getContext(), attrs);
    }

    /**
     * onLayout()
     * - Places the children row by row, using the rows and row heights collected in onMeasure().
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = this.getPaddingLeft();
        int y = getPaddingTop();

        int rowCount = rows.size();
        for (int i = 0; i < rowCount; ++i) {
            // Each row's top is the sum of the earlier row heights. Children are not vertically
            // centred within a row.
            int rowHeight = (int) rowHeights.get(i);
            List row = (List) rows.get(i);
            int columnCount = row.size();
            for (int j = 0; j < columnCount; ++j) {
                View column = (View) row.get(j);
                MarginLayoutParams layoutParams = (MarginLayoutParams) column.getLayoutParams();

                int childLeft = layoutParams.leftMargin + x;
                int childTop = layoutParams.topMargin + y;
                int childRight = childLeft + column.getMeasuredWidth();
                int childBottom = childTop + column.getMeasuredHeight();
                column.layout(childLeft, childTop, childRight, childBottom);

                // Advance past the child plus both horizontal margins; a new row resets x to the
                // left padding.
                x += column.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            }
            x = this.getPaddingLeft();
            y += rowHeight;
        }
    }

    /**
     * onMeasure()
     * - Measures the children and splits them into rows that fit the available width.
     *
     * @param widthMeasureSpec  The width MeasureSpec passed down from the parent. (Lower bits(0-29) = actual calculated size, Higher bits(30-31) = measure mode)
     * @param heightMeasureSpec The height MeasureSpec passed down from the parent. (Lower bits(0-29) = actual calculated size, Higher bits(30-31) = measure mode)
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cleared on every pass and refilled from the children below.
        this.rows.clear();
        this.rowHeights.clear();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Usable row width, after horizontal padding is removed.
        int width = (MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft()) - this.getPaddingRight();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // When both specs are EXACTLY, this path gives a final height of the bare spec height.
        int measuredWidth = height;
        height = measuredWidth;
        measuredWidth = 0;
        int measuredHeight = this.getPaddingTop() + this.getPaddingBottom();
        int index;
        boolean wrapsContent = widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY;
        {
            List row = new ArrayList();
            int childCount = this.getChildCount();
            int rowWidth = 0;
            int rowHeight = 0;
            for (index = 0; index < childCount; ++index) {
                View child = this.getChildAt(index);
                this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();

                int childTotalWidth = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
                int childTotalHeight = child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;

                // A child wider than the whole row still starts a new row. If the first child
                // overflows, an empty row is recorded first.
                if (rowWidth + childTotalWidth > width) {
                    // The measured width becomes at least the available width once any row wraps,
                    // and at least the widest row.
                    measuredWidth = Math.max(measuredWidth, Math.max(rowWidth, width));
                    measuredHeight += rowHeight;
                    this.rowHeights.add(rowHeight);
                    this.rows.add(row);
                    row = new ArrayList();
                    // The child that starts the new row sets rowHeight.
                    row.add(child);
                    rowWidth = childTotalWidth;
                    rowHeight = childTotalHeight;
                } else {
                    rowWidth += childTotalWidth;

                    rowHeight = Math.max(rowHeight, childTotalHeight);
                    row.add(child);
                }
                // The last row is flushed here. Its height counts the row's tallest child.
                if (index == childCount - 1) {
                    this.rows.add(row);
                    measuredWidth = Math.max(rowWidth, measuredWidth);
                    measuredHeight += rowHeight;
                    this.rowHeights.add(rowHeight);
                }
            }
            if (wrapsContent) {
                width = measuredWidth;
                height = measuredHeight;
            }
        }
        // The horizontal padding goes back on; zero children while either spec is not EXACTLY
        // give the bare padding.
        this.setMeasuredDimension(width + this.getPaddingLeft() + this.getPaddingRight(), height);
    }
}
