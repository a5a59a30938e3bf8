/*
 * Draws the transit list's separators on top of SeparatorItemDecoration. needFullSeparator and
 * needPartialSeparator are overrides that the base class reads for each child. onDrawOver adds an
 * inset line between consecutive Transit, TransitDetails or TransitLoader rows. It also adds a
 * full-width line above the first row of a StopArea, StopAreaLoader or FacilityBusiness run. Every
 * check compares the holder at a child's adapter position with its neighbour. A neighbour without
 * a laid-out holder comes back null from findViewHolderForAdapterPosition.
 */
package fr.galrotec.feature.transit.widgets

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.library.design.adapter.SeparatorItemDecoration
import fr.galrotec.library.design.extension.dpToPxF
import fr.galrotec.library.design.extension.isRightToLeft

class TransitSeparatorItemDecoration(
  context: Context,
) : SeparatorItemDecoration(context) {
  /**
   * True where a run of one holder type ends or a StopArea run begins. For example, a Transit row
   * followed by a StopArea matches both of the first two clauses. The last row has a null next
   * holder, so it matches too unless it is a Button, EmptyState or BannerAd.
   */
  override fun needFullSeparator(
    view: View,
    parent: RecyclerView,
  ): Boolean {
    val position = parent.getChildAdapterPosition(view)
    val current = parent.findViewHolderForAdapterPosition(position)
    val next = parent.findViewHolderForAdapterPosition(position + 1)
    return (
      current !is TransitItemViewHolder.StopArea &&
        next is TransitItemViewHolder.StopArea
    ) ||
      (
        current is TransitItemViewHolder.Transit<*> &&
          next !is TransitItemViewHolder.Transit<*>
      ) ||
      (
        current is TransitItemViewHolder.TransitDetails &&
          next !is TransitItemViewHolder.TransitDetails
      ) ||
      (
        current is TransitItemViewHolder.TransitLoader &&
          next !is TransitItemViewHolder.TransitLoader
      ) ||
      (
        current !is TransitItemViewHolder.Button &&
          current !is TransitItemViewHolder.EmptyState &&
          current !is TransitItemViewHolder.BannerAd &&
          next == null
      ) ||
      (
        current is TransitItemViewHolder.Facility &&
          next !is TransitItemViewHolder.Facility
      )
  }

  /**
   * True only between two Facility rows or two FacilityBusiness rows. A Facility row followed by
   * anything else is covered by needFullSeparator instead.
   */
  override fun needPartialSeparator(
    view: View,
    parent: RecyclerView,
  ): Boolean {
    val position = parent.getChildAdapterPosition(view)
    val current = parent.findViewHolderForAdapterPosition(position)
    val next = parent.findViewHolderForAdapterPosition(position + 1)
    return (
      current is TransitItemViewHolder.Facility &&
        next is TransitItemViewHolder.Facility
    ) ||
      (
        current is TransitItemViewHolder.FacilityBusiness &&
          next is TransitItemViewHolder.FacilityBusiness
      )
  }

  /**
   * Counterpart of the Transit, TransitDetails and TransitLoader clauses in needFullSeparator. For
   * those types, each row's lower boundary is either a run continuing, handled here, or a run
   * ending, handled there.
   */
  private fun hasSameTypeAsNext(
    child: View,
    parent: RecyclerView,
  ): Boolean {
    val position = parent.getChildAdapterPosition(child)
    val current = parent.findViewHolderForAdapterPosition(position)
    val next = parent.findViewHolderForAdapterPosition(position + 1)
    return (
      current is TransitItemViewHolder.Transit<*> &&
        next is TransitItemViewHolder.Transit<*>
    ) ||
      (
        current is TransitItemViewHolder.TransitDetails &&
          next is TransitItemViewHolder.TransitDetails
      ) ||
      (
        current is TransitItemViewHolder.TransitLoader &&
          next is TransitItemViewHolder.TransitLoader
      )
  }

  /**
   * Looks backwards rather than forwards. A null previous holder also counts as a group start, so
   * a matching row whose predecessor is scrolled off screen still gets the top line.
   */
  private fun isStartOfGroup(
    child: View,
    parent: RecyclerView,
  ): Boolean {
    val position = parent.getChildAdapterPosition(child)
    val current = parent.findViewHolderForAdapterPosition(position)
    val previous = parent.findViewHolderForAdapterPosition(position - 1)
    return (
      current is TransitItemViewHolder.StopArea &&
        previous !is TransitItemViewHolder.StopArea
    ) ||
      (
        current is TransitItemViewHolder.StopAreaLoader &&
          previous !is TransitItemViewHolder.StopAreaLoader
      ) ||
      (
        current is TransitItemViewHolder.FacilityBusiness &&
          previous !is TransitItemViewHolder.FacilityBusiness
      )
  }

  override fun onDrawOver(
    canvas: Canvas,
    parent: RecyclerView,
    state: RecyclerView.State,
  ) {
    // Called first so these lines are painted over whatever the base class draws. Only attached
    // children are visited, so rows outside the viewport get no lines.
    super.onDrawOver(canvas, parent, state)

    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)
      if (hasSameTypeAsNext(child, parent)) {
        val bottomY = getBottomY(child)
        val startX: Float
        val endX: Float
        // startInset always sits on the reading-start edge. In right-to-left layouts the line
        // begins HORIZONTAL_MARGIN from the left and stops 73dp short of the right; left-to-right
        // layouts mirror this.
        if (child.isRightToLeft()) {
          startX = HORIZONTAL_MARGIN
          endX = startInset
        } else {
          startX = startInset
          endX = HORIZONTAL_MARGIN
        }
        canvas.drawLine(
          startX,
          bottomY,
          canvas.width - endX,
          bottomY,
          separatorPaint,
        )
      } else if (isStartOfGroup(child, parent)) {
        val topY = getTopY(child)
        canvas.drawLine(
          0f,
          topY,
          canvas.width.toFloat(),
          topY,
          separatorPaint,
        )
      }
    }
  }

  companion object {
    /**
     * Converted once, when the companion object is initialised.
     */
    private val startInset = 73.dpToPxF
  }
}
