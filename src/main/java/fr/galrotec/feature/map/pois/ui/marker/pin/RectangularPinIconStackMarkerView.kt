/*
 * Stacks icons in the rectangular pin layout. Each added drawable becomes a new full-width image
 * whose height follows the drawable.
 */
package fr.galrotec.feature.map.pois.ui.marker.pin

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import fr.galrotec.feature.map.pois.R
import fr.galrotec.feature.map.pois.ui.marker.IconStackMarkerView

class RectangularPinIconStackMarkerView(context: Context) :
    IconStackMarkerView(
        context, View.inflate(
            context,
            R.layout.poi_marker_rectangular_pin,
            null
        ) as ViewGroup
    ) {

    override fun addIcon(drawable: Drawable) {
        val imageView = AppCompatImageView(context)
        imageView.setImageDrawable(drawable)
        // With a wrap_content height, adjustViewBounds keeps the aspect ratio: a 2:1 drawable in a
        // 48 px wide slot measures 24 px tall.
        imageView.adjustViewBounds = true
        iconLayout.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
