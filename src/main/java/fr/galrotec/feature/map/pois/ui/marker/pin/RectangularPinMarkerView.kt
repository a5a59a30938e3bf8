/*
 * Builds a rectangular pin marker whose icons are columns, each pairing an icon with a grid of
 * coloured dots. addIcon inflates one column per call and feeds its dots to a GridView through
 * DotAdapter, which builds one tinted ImageView per dot.
 */
package fr.galrotec.feature.map.pois.ui.marker.pin

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import fr.galrotec.feature.map.pois.R
import fr.galrotec.feature.map.pois.ui.marker.Dot
import fr.galrotec.feature.map.pois.ui.marker.LabelMarkerView
import fr.galrotec.library.design.extension.tintDrawable

class RectangularPinMarkerView(context: Context) : LabelMarkerView(
    context, View.inflate(
        context,
        R.layout.poi_marker_rectangular_pin,
        null
    ) as ViewGroup
) {

    /**
     * Serves dots by position only; getItem and getItemId expose no item objects or distinct ids.
     */
    private class DotAdapter(private vararg val dots: Dot) : BaseAdapter() {
        override fun getCount() = dots.size
        override fun getItem(position: Int): Any? = null
        override fun getItemId(position: Int): Long = 0
        /**
         * Builds a new view on every call and ignores convertView, so each dot gets a fresh square
         * ImageView sized by the dot-size dimension.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val dot = dots[position]
            val dotView = ImageView(parent?.context)
            val dotSize =
                dotView.context.resources.getDimensionPixelSize(R.dimen.poi_marker_large_pin_dot_size)
            dotView.layoutParams = LinearLayout.LayoutParams(dotSize, dotSize)
            dotView.setImageResource(dot.drawableId)
            dotView.drawable.tintDrawable(dot.color)
            return dotView
        }
    }

    /**
     * Not an override of the single-drawable addIcon. Each call appends another column to
     * iconLayout, so three calls leave three columns.
     */
    fun addIcon(icon: Drawable, vararg dots: Dot) {
        View.inflate(context, R.layout.poi_marker_column, null).apply {
            val iconView = findViewById<ImageView>(R.id.poi_marker_column_icon)
            val dotsView = findViewById<GridView>(R.id.poi_marker_column_dots)
            iconView.setImageDrawable(icon)
            dotsView.setAdapter(DotAdapter(*dots))
            iconLayout.addView(this)
        }
    }
}
