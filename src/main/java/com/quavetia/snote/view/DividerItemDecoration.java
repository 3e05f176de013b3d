/*
 * Gives RecyclerView items spacing by setting item offsets from a size converted once with
 * DensityUtil.dp2px. In the vertical case every item is padded left, right and bottom, and only
 * the first item also gets a top gap, so every gap between items is one dividerSize. A second
 * case, for layout type 2, splits the gap by column and row using spanCount. The theme's list
 * divider drawable is read, but offsets are the only thing this class produces.
 */
package com.quavetia.snote.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavetia.snote.util.DensityUtil;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A one-entry array, so obtainStyledAttributes returns the theme's listDivider at index 0.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;

    private int layoutType;
    private int dividerSize;
    private int spanCount;
    private Context context;

    public DividerItemDecoration(Context context, int dividerSize) {
        TypedArray array = context.obtainStyledAttributes(ATTRS);
        this.context = context;
        this.divider = array.getDrawable(0);
        // TypedArrays are pooled, so this one is recycled right after its single read and must not
        // be used again.
        array.recycle();
        layoutType = RecyclerView.VERTICAL;
        // Stored as the dp2px result; every offset below uses this value or half of it.
        this.dividerSize = DensityUtil.dp2px(context, dividerSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        switch (layoutType) {
            case RecyclerView.VERTICAL:
                outRect.left = dividerSize;
                outRect.right = dividerSize;
                outRect.bottom = dividerSize;
                // Adapter position, not layout position, so only the first data item gets a top
                // gap; each later item relies on the bottom gap of the item above it.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = dividerSize;
                }
                break;
            case 2: {
                // grid layout
                int childPos = parent.getChildAdapterPosition(view);
                // spanCount must be nonzero here. Example: with spanCount 3, position 7 gives
                // column 1 and row 2.
                int xPos = childPos % spanCount;
                int yPos = childPos / spanCount;
                if (xPos == 0) {
                    outRect.left = dividerSize;
                } else {
                    outRect.right = dividerSize / 2;
                }
                if (xPos == spanCount - 1) {
                    outRect.right = dividerSize;
                } else {
                    outRect.right = dividerSize / 2;
                }
                if (xPos < spanCount) {
                    outRect.top = dividerSize;
                } else {
                    outRect.top = dividerSize / 2;
                }
                yPos++;
                if (xPos >= yPos * spanCount) {
                    outRect.bottom = dividerSize;
                    break;
                }
                outRect.bottom = dividerSize / 2;
                break;
            }
            default:
                break;
        }
    }

}
