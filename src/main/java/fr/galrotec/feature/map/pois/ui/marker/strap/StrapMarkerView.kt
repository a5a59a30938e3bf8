/*
 * Base for strap markers whose icon area holds any number of dots, each added as its own
 * ImageView, tinted with its Dot colour and given a fixed square size. setIcon clears iconLayout
 * and then adds one dot, while addIcon appends to what is already there. A bare drawable resource
 * is wrapped as a black Dot.
 */
package fr.galrotec.feature.map.pois.ui.marker.strap

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import fr.galrotec.feature.map.pois.R
import fr.galrotec.feature.map.pois.ui.marker.Dot
import fr.galrotec.feature.map.pois.ui.marker.LabelMarkerView
import fr.galrotec.library.design.extension.tintDrawable

abstract class StrapMarkerView(
    context: Context,
    iconLayout: ViewGroup
) : LabelMarkerView(context, iconLayout) {

    override fun addIcon(@DrawableRes drawableRes: Int) {
        // A resource without a colour is tinted black.
        addIcon(Dot(drawableRes, Color.BLACK))
    }

    open fun setIcon(dot: Dot) {
        // Clearing first makes setIcon replace the existing dots instead of adding to them.
        iconLayout.removeAllViews()
        addIcon(dot)
    }

    open fun addIcon(dot: Dot) {
        val iconView = ImageView(context).apply {
            setImageResource(dot.drawableId)
            val drawable: Drawable = this.drawable
            // The tint goes onto the drawable the view has just loaded from dot.drawableId.
            drawable.tintDrawable(dot.color)
        }

        // Width and height share one dimension, so each dot is square and the same size whatever
        // drawable it shows.
        val size = context.resources.getDimensionPixelSize(R.dimen.poi_marker_large_pin_dot_size)
        iconLayout.addView(iconView, ViewGroup.LayoutParams(size, size))
    }
}
