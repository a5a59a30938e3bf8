/*
 * Adds item offsets that alternate by adapter position parity, putting half the margin above and
 * below every item.
 */
package fr.galrotec.library.design.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalAndHorizontalMarginItemDecoration extends RecyclerView.ItemDecoration {

    private final int margin;

    public VerticalAndHorizontalMarginItemDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Even positions take the full margin on the left and half on the right, and odd ones the
        // reverse. With margin 16, an even item and the next odd item meet with 8 + 8 = 16 between
        // them.
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.top = margin / 2;
            outRect.bottom = margin / 2;
            outRect.left = margin;
            outRect.right = margin / 2;
        } else {
            outRect.top = margin / 2;
            outRect.bottom = margin / 2;
            outRect.left = margin / 2;
            outRect.right = margin;
        }
    }
}
