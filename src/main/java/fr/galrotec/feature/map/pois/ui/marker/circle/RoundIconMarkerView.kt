/*
 * Shows one icon inside a round bubble. The MarkerView constructor nests the bubble layout in the
 * icon template, and each icon call edits one ImageView instead of adding or removing views.
 * Padding read at construction lets reset return the icon to its inflated state.
 */
package fr.galrotec.feature.map.pois.ui.marker.circle

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import fr.galrotec.feature.map.pois.R
import fr.galrotec.feature.map.pois.ui.marker.MarkerView

/**
 * Custom POI marker view that is only composed with a round bubble with a drawable icon.
 *
 * Icon size, padding and alpha are configurable.
 */
class RoundIconMarkerView(context: Context) : MarkerView(
    context,
    View.inflate(context, R.layout.poi_marker_template_icon, null) as ViewGroup,
    View.inflate(context, R.layout.poi_marker_round, null) as ViewGroup
) {

    private val icon = iconLayout.findViewById<ImageView>(R.id.poi_marker_round_icon_image)
    /**
     * Snapshot of the inflated padding, so reset can undo setIconPadding.
     */
    private val paddingLeft = icon.paddingLeft
    private val paddingTop = icon.paddingTop
    private val paddingRight = icon.paddingRight
    private val paddingBottom = icon.paddingBottom

    /**
     * Only the icon fades; the bubble around it keeps its opacity.
     */
    fun setAlpha(alpha: Float) {
        icon.alpha = alpha
    }

    override fun setIcon(@DrawableRes resId: Int) {
        icon.setImageResource(resId)
    }

    override fun setIcon(drawable: Drawable) {
        icon.setImageDrawable(drawable)
    }

    /**
     * Redirected to setIcon so the bubble keeps one image. addIcon with a resource id is not
     * overridden and still appends a new ImageView through MarkerView.
     */
    override fun addIcon(drawable: Drawable) {
        setIcon(drawable)
    }

    override fun setIconPadding(
        @Dimension left: Int, @Dimension top: Int,
        @Dimension right: Int, @Dimension bottom: Int
    ) {
        icon.setPadding(left, top, right, bottom)
    }

    override fun reset() {
        // super.reset first removes views added after construction and scales the bubble to NORMAL
        // (0.6667). Then the image is cleared and the inflated padding restored.
        super.reset()
        icon.setImageResource(0)
        setIcon(0)
        setIconPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }
}
