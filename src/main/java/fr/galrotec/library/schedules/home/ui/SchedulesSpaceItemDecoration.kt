/*
 * Adds vertical space below chosen rows of a RecyclerView. It decides from the adapter's item view
 * types, so rows that are not laid out are still seen. DividerItemDecoration supplies the offset
 * from the 12dp space drawable set in init. getItemOffsets lets the base apply that offset only
 * for the view type pairs the two helpers match.
 */
package fr.galrotec.library.schedules.home.ui

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.schedules.ui.R

class SchedulesSpaceItemDecoration(context: Context) : DividerItemDecoration(
    context,
    VERTICAL
) {

    // <editor-fold desc="Private methods">
    private fun isSpacedBeforeZero(viewType: Int, nextViewType: Int?): Boolean =
        (viewType == 1 || viewType == 2) && nextViewType != null && nextViewType == 0

    private fun isSpacedAfterTen(viewType: Int, nextViewType: Int?): Boolean =
        viewType == 10 && nextViewType != null && nextViewType == 11
    // </editor-fold>

    // <editor-fold desc="DividerItemDecoration">
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val adapter = parent.adapter ?: return

        val position = parent.getChildAdapterPosition(view)
        // A view being removed or not yet bound has no adapter position, so it keeps the zero
        // insets RecyclerView passes in.
        if (position == RecyclerView.NO_POSITION) return

        val viewType = adapter.getItemViewType(position)
        // The last item has no successor, so nextViewType is null and neither helper matches. For
        // example, a type 2 item gets space only when a type 0 item follows it.
        val nextViewType = if (position + 1 < adapter.itemCount) {
            adapter.getItemViewType(position + 1)
        } else {
            null
        }

        if (isSpacedBeforeZero(viewType, nextViewType) ||
            isSpacedAfterTen(viewType, nextViewType)) {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
    // </editor-fold>

    // <editor-fold desc="Internal">
    init {
        // setDrawable rejects null, so if the resource cannot be loaded, the divider set by the
        // DividerItemDecoration constructor stays in place.
        context.getDrawableCompat(R.drawable.space_12dp)?.let {
            setDrawable(it)
        }
    }
    // </editor-fold>
}
