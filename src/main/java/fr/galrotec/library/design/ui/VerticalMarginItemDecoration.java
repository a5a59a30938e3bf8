/*
 * Adds vertical spacing to a RecyclerView list. The first and last adapter positions get their own
 * outer margins, and every gap between items gets the same total.
 */
package fr.galrotec.library.design.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalMarginItemDecoration extends RecyclerView.ItemDecoration {
    private final int firstItemMargin;
    private final int itemMargin;
    private final int lastItemMargin;

    /**
     * Argument order is first, last, then the between-item spacing, which differs from the field
     * order.
     */
    public VerticalMarginItemDecoration(int firstItemMargin, int lastItemMargin, int itemMargin) {
        this.firstItemMargin = firstItemMargin;
        this.lastItemMargin = lastItemMargin;
        // Stored halved because each gap is shared between one item's bottom and the next item's
        // top. With 12, each side gets 6, for 12 in total, while an odd 5 gives 2 + 2 = 4.
        this.itemMargin = itemMargin / 2;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A single item only matches here, so it takes lastItemMargin below it here.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = firstItemMargin;
            outRect.bottom = parent.getAdapter().getItemCount() == 1 ? lastItemMargin : itemMargin;
        } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.top = itemMargin;
            outRect.bottom = lastItemMargin;
        } else {
            outRect.top = itemMargin;
            outRect.bottom = itemMargin;
        }
    }
}
