/*
 * Adds vertical spacing only between chosen pairs of adjacent item view types, using a 12dp space
 * drawable as the divider. getItemOffsets reads the view types of the current and next adapter
 * items. It calls the parent implementation only when a pair matches, and that call sets the
 * offset from the drawable. Every other item keeps the outRect it was given.
 */
package fr.galrotec.feature.transit.widgets

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.transit.R
import fr.galrotec.library.design.extension.getDrawableCompat

class TransitSpaceItemDecoration(
  context: Context,
) : DividerItemDecoration(context, VERTICAL) {
  init {
    // If the drawable cannot be loaded, the divider set up by DividerItemDecoration's own
    // constructor stays in place.
    context.getDrawableCompat(R.drawable.space_12dp)?.let { setDrawable(it) }
  }

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State,
  ) {
    val adapter = parent.adapter ?: return
    val position = parent.getChildAdapterPosition(view)

    if (position != RecyclerView.NO_POSITION) {
      val currentViewHolderType = adapter.getItemViewType(position)

      // Null for the last item, so the last item never gets space. For example, type 2 at position
      // 4 followed by type 0 at position 5 matches the first rule, so position 4 gets space below
      // it.
      val nextViewHolderType =
        position
          .inc()
          .takeIf { it < adapter.itemCount }
          ?.let { adapter.getItemViewType(it) }

      if (
        isTypeOneTwoOrFourteenFollowedByZero(
          currentViewHolderType,
          nextViewHolderType,
        ) ||
        isTypeTenFollowedByEleven(currentViewHolderType, nextViewHolderType)
      ) {
        // Will add space
        super.getItemOffsets(outRect, view, parent, state)
      }
    }
  }

  private fun isTypeOneTwoOrFourteenFollowedByZero(
    currentViewHolderType: Int,
    nextViewHolderType: Int?,
  ): Boolean =
    (
      currentViewHolderType == 1 ||
        currentViewHolderType == 2 ||
        currentViewHolderType == 14
    ) && nextViewHolderType == 0

  private fun isTypeTenFollowedByEleven(
    currentViewHolderType: Int,
    nextViewHolderType: Int?,
  ): Boolean =
    currentViewHolderType == 10 &&
      nextViewHolderType == 11
}
