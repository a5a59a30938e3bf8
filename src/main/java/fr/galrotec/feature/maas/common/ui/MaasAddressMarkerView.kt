/*
 * Turns an inflated icon-and-label layout, never attached to a window, into a map marker image.
 * setData sets the icon, the label text and its max width, and can move the label left of or below
 * the icon. toBitmap then measures, lays out and draws the layout. The anchor getters are
 * meaningful only after toBitmap has laid it out.
 */
package fr.galrotec.feature.maas.common.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.createBitmap
import fr.galrotec.feature.maas.R

internal class MaasAddressMarkerView(context: Context) {

  private var anchorOffsetU: Float = 0f
  private var anchorOffsetV: Float = 0f

  @SuppressLint("InflateParams")
  private val container = LayoutInflater.from(context)
    .inflate(R.layout.maas_address_marker_view, null) as ConstraintLayout
  private val icon = container.findViewById<ImageView>(R.id.maas_address_marker_icon)
  private val label = container.findViewById<TextView>(R.id.maas_address_marker_label)

  /**
   * Icon position plus its fractional offset, as a fraction of the layout width. Example: icon
   * x=40, width 20, offset 0.5 and container width 100 give (40+10)/100 = 0.5; before layout this
   * is 0/0, which is NaN.
   */
  val anchorU: Float
    get() = (icon.x + anchorOffsetU * icon.width) / container.width

  val anchorV: Float
    get() = (icon.y + anchorOffsetV * icon.height) / container.height

  fun setData(
    @DrawableRes iconRes: Int,
    anchorOffsetU: Float,
    anchorOffsetV: Float,
    labelContent: String,
    labelLeftOfIcon: Boolean,
    labelBelowIcon: Boolean,
    maxLabelWidth: Int
  ) {
    this.anchorOffsetU = anchorOffsetU
    this.anchorOffsetV = anchorOffsetV
    icon.setImageResource(iconRes)
    label.text = labelContent
    label.maxWidth = maxLabelWidth
    // Each rewrite clones the current constraints, so rewrites from an earlier setData call
    // persist; passing false never restores the default placement.
    if (labelLeftOfIcon) {
      ConstraintSet().apply {
        clone(container)
        connect(icon.id, ConstraintSet.START, label.id, ConstraintSet.END)
        connect(label.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        applyTo(container)
      }
    }
    if (labelBelowIcon) {
      ConstraintSet().apply {
        clone(container)
        connect(icon.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        clear(icon.id, ConstraintSet.BOTTOM)
        connect(label.id, ConstraintSet.TOP, icon.id, ConstraintSet.BOTTOM)
        clear(label.id, ConstraintSet.BOTTOM)
        applyTo(container)
      }
    }
  }

  fun toBitmap(): Bitmap {
    container.apply {
      // UNSPECIFIED lets the layout take its natural size, with only maxLabelWidth limiting the
      // label.
      measure(
        View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
      )
      layout(0, 0, measuredWidth, measuredHeight)
    }
    return createBitmap(container.measuredWidth, container.measuredHeight).also {
      container.draw(Canvas(it))
    }
  }
}
