package fr.galrotec.library.design.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Each gap between neighbours is made of two halves, one from each item, so it totals twice
 * halfSpacing. The outer edges of the first and last items use their own margins.
 */
public class HorizontalMarginItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftEdgeMargin; // left offset of the first item
    private final int rightEdgeMargin; // right offset of the last item
    private final int halfSpacing; // half of the spacing between two items

    public HorizontalMarginItemDecoration(int leftEdgeMargin, int rightEdgeMargin, int spacing) {
        this.leftEdgeMargin = leftEdgeMargin;
        this.rightEdgeMargin = rightEdgeMargin;
        // Integer division drops an odd remainder. A spacing of 9 gives 4 per side, so the visible
        // gap is 8.
        this.halfSpacing = spacing / 2;
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // With a single item this branch wins, so that item also takes rightEdgeMargin here.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = leftEdgeMargin;
            outRect.right = parent.getAdapter().getItemCount() == 1 ? rightEdgeMargin : halfSpacing;
        } else if (parent.getChildAdapterPosition(view) ==
                parent.getAdapter().getItemCount() - 1) {
            outRect.left = halfSpacing;
            outRect.right = rightEdgeMargin;
        } else {
            outRect.left = halfSpacing;
            outRect.right = halfSpacing;
        }
    }
}
