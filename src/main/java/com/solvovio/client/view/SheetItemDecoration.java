/*
 * Reserves space between RecyclerView items and paints a coloured divider into that space, in
 * vertical or horizontal mode. getItemOffsets adds mSize after each item (below it, or to its
 * right) and adds headerSize before the first adapter item; onDraw then fills the gaps between
 * visible children with the divider drawable. Each constructor sets only some of size, colour,
 * margins, orientation, header handling and skip count, and the field defaults cover the rest.
 */
package com.solvovio.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.solvovio.client.R;

public class SheetItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    /**
     * Divider thickness in pixels; it is both the reserved gap and the painted strip.
     */
    private final int mSize;
    private int mOrientation = OrientationHelper.VERTICAL;
    /**
     * Extra gap placed before the first adapter item, on top in vertical mode and on the left in
     * horizontal mode.
     */
    private int headerSize = 0;
    /**
     * The left and right margins shorten the divider only in vertical mode.
     */
    private int marginLeft = 0;
    private int marginRight = 0;
    /**
     * When false, the first adapter item gets no offsets at all, neither the header gap nor its
     * own divider gap.
     */
    private boolean isHeaderShow = true;
    /**
     * In vertical mode, children whose layout position is below this value get no divider painted
     * under them; the default of 0 paints all of them.
     */
    private int pass;

    public SheetItemDecoration(Context context) {
        mSize = context.getResources().getDimensionPixelSize(R.dimen.heightDivider);
        mDivider = new ColorDrawable(context.getResources().getColor(R.color.grey_divider));
    }

    public SheetItemDecoration(Context context, int left, int right) {
        mSize = context.getResources().getDimensionPixelSize(R.dimen.heightDivider);
        marginLeft = left;
        marginRight = right;
        mDivider = new ColorDrawable(context.getResources().getColor(R.color.grey_divider));
    }

    public SheetItemDecoration(Context context, int size, int header, boolean isHeaderView) {
        mSize = size;
        headerSize = header;
        mDivider = new ColorDrawable(ContextCompat.getColor(context, R.color.grey_divider));
        // true switches to horizontal dividers, false keeps vertical ones.
        if (isHeaderView) {
            mOrientation = OrientationHelper.HORIZONTAL;
        } else {
            mOrientation = OrientationHelper.VERTICAL;
        }
    }

    /**
     * Vertical mode with the given size and header gap, painted in the grey_bg colour.
     */
    public SheetItemDecoration(Context context, int size, int header, String isHeaderView) {
        this.headerSize = header;
        mSize = size;
        mDivider = new ColorDrawable(ContextCompat.getColor(context, R.color.grey_bg));
    }

    public SheetItemDecoration(Context context, int size, int header, boolean isHeaderView, int color) {
        mSize = size;
        headerSize = header;

        // color is a colour resource id resolved here, not a colour value.
        mDivider = new ColorDrawable(ContextCompat.getColor(context, color));
        if (isHeaderView) {
            mOrientation = OrientationHelper.HORIZONTAL;
        } else {
            mOrientation = OrientationHelper.VERTICAL;
        }
    }

    public SheetItemDecoration(Context context, int size, String isHeaderView) {
        mSize = size;
        mDivider = new ColorDrawable(ContextCompat.getColor(context, R.color.grey_bg));
    }

    /**
     * Passing false here removes all offsets from the first item.
     */
    public SheetItemDecoration(Context context, boolean isHeaderShow, int left, int right) {
        mSize = context.getResources().getDimensionPixelSize(R.dimen.heightDivider);
        marginLeft = left;
        marginRight = right;
        this.isHeaderShow = isHeaderShow;
        mDivider = new ColorDrawable(context.getResources().getColor(R.color.grey_divider));
    }

    public SheetItemDecoration(Context context, int pass) {
        // Reuses the default size and colour and adds the skip count.
        this(context);
        this.pass = pass;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == OrientationHelper.HORIZONTAL) {
            int top;
            int bottom;
            // RecyclerView中的子项数
            int childCount;
            View child;
            // 布局参数
            RecyclerView.LayoutParams params;
            // 子项的左右边界
            int left;
            int right;

            // Horizontal dividers span the parent's height inside its vertical padding.
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            childCount = parent.getChildCount();
            // The loop stops one short, so no divider is drawn after the last visible child; with
            // 5 children, dividers follow children 0 to 3.
            for (int i = 0; i < childCount - 1; i++) {
                child = parent.getChildAt(i);
                params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The strip starts at the child's right edge plus its right margin, which is where
                // getItemOffsets reserved the gap.
                left = child.getRight() + params.rightMargin;
                right = left + mSize;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        } else {
            int top;
            int bottom;
            // RecyclerView中的子项数
            int childCount;
            View child;
            // 布局参数
            RecyclerView.LayoutParams params = null;
            // 子项的左右边界
            int left;
            int right;

            // Vertical dividers span the parent's width inside its padding, further inset by the
            // margins.
            left = parent.getPaddingLeft() + marginLeft;
            right = parent.getWidth() - parent.getPaddingRight() - marginRight;
            childCount = parent.getChildCount();
            for (int i = 0; i < childCount - 1; i++) {
                child = parent.getChildAt(i);

                // Only painting is skipped here: with pass 2, the children at positions 0 and 1
                // still keep their reserved gap below them.
                if (parent.getChildLayoutPosition(child) < pass) continue;

                params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The strip starts just below the child's bottom margin and is mSize tall.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + mSize;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == OrientationHelper.HORIZONTAL) {
            // A child with no adapter position (for example, one being removed) reports -1 and
            // takes the else branch.
            if (parent.getChildAdapterPosition(view) == 0) {
                // With isHeaderShow false, outRect stays at the zeroed rect that RecyclerView
                // passes in.
                if (isHeaderShow) outRect.set(headerSize, 0, mSize, 0);

            } else {
                outRect.set(0, 0, mSize, 0);
            }
        } else {
            if (parent.getChildAdapterPosition(view) == 0) {
                // For example, headerSize 16 and mSize 1 give the first item 16 px above it and 1
                // px below it.
                if (isHeaderShow) outRect.set(0, headerSize, 0, mSize);
            } else {
                outRect.set(0, 0, 0, mSize);
            }
        }
    }
}
