/*
 * Wraps an ITimelinePolyline and its tree of children in mutable copies whose startX and endX can
 * be shifted and resized, while start, end and the display fields keep their copied values.
 * moveOffset shifts the span without touching the children. addOffset and removeOffset grow or
 * shrink the span on one side, scale the direct children by the ratio of new width to old width,
 * and pin the last child's end to the new width.
 */
package com.calvevel.mappygps.ui.view.subHeader.timeline

class TimelineViewPolyline(originalPolyline: ITimelinePolyline) :
  ITimelinePolylines {
  override val start: Int = originalPolyline.start
  override val end: Int = originalPolyline.end
  var startX: Int = originalPolyline.start
  var endX: Int = originalPolyline.end
  override val color: String = originalPolyline.color
  override val graphType: ITimelinePolyline.GraphType = originalPolyline.graphType
  override val startIconType: ITimelinePolyline.IconType? = originalPolyline.startIconType
  override val startResource: String? = originalPolyline.startResource
  override val middleIconType: ITimelinePolyline.IconType? = originalPolyline.middleIconType
  override val middleResource: String? = originalPolyline.middleResource
  override val endIconType: ITimelinePolyline.IconType? = originalPolyline.endIconType
  override val endResource: String? = originalPolyline.endResource

  /**
   * Each child is wrapped recursively, so the whole tree becomes mutable; a source that is not an
   * ITimelinePolylines gets no children.
   */
  override val childs = arrayListOf<TimelineViewPolyline>().apply {
    (originalPolyline as? ITimelinePolylines)?.childs?.map { add(TimelineViewPolyline(it)) }
  }

  // Scales the children's positions and stretches the last one to the given width
  private fun rescaleChilds(factor: Double, max: Int) {
    if (childs.isNotEmpty()) {
      childs.forEach {
        it.startX = (it.startX * factor).toInt()
        it.endX = (it.endX * factor).toInt()
      }
      childs.last().endX = max
    }
  }

  fun addOffset(offset: Int, leftToRight: Boolean) {
    // Example: with a span of 0..100 and an offset of 50, the factor is 1.5 and endX becomes 150,
    // so a child at 40..100 becomes 60..150.
    val factor = 1 + offset.toDouble() / (endX - startX)
    if (leftToRight) {
      endX += offset
    } else {
      startX -= offset
    }
    rescaleChilds(factor, endX - startX)
  }

  val width: Int get() = endX - startX

  fun moveOffset(offset: Int, leftToRight: Boolean) {
    if (leftToRight) {
      startX += offset
      endX += offset
    } else {
      startX -= offset
      endX -= offset
    }
  }

  fun removeOffset(offset: Int, leftToRight: Boolean) {
    val factor = 1 - offset.toDouble() / (endX - startX)
    if (leftToRight) {
      startX += offset
    } else {
      endX -= offset
    }
    rescaleChilds(factor, endX - startX)
  }
}
