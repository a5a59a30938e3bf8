/*
 * Turns indoor public transport stop data into map marker views. Each variant of the sealed
 * builder implements toMarkerView, picks a concrete pin or strap view, fills it with line icons or
 * coloured dots, and sets label text where it has some. Line entries are either drawable-based
 * (LineDrawable) or colour-based (LineDot). Both kinds expose isRectangleShape, which the shared
 * helpers read to choose rectangular or rounded shapes. Dots are turned into per-mode drawable
 * resources before they are added to a view.
 */
package fr.galrotec.feature.map.pois.ui.builder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

import fr.galrotec.feature.map.pois.R
import fr.galrotec.feature.map.pois.ui.marker.Dot
import fr.galrotec.feature.map.pois.ui.marker.LabelMarkerView
import fr.galrotec.feature.map.pois.ui.marker.MarkerView
import fr.galrotec.feature.map.pois.ui.marker.pin.CapsulePinMarkerView
import fr.galrotec.feature.map.pois.ui.marker.pin.RectangularPinMarkerView
import fr.galrotec.feature.map.pois.ui.marker.pin.RoundPinMarkerView
import fr.galrotec.feature.map.pois.ui.marker.strap.CapsuleStrapMarkerView
import fr.galrotec.feature.map.pois.ui.marker.strap.RectangularStrapMarkerView
import fr.galrotec.feature.map.pois.ui.marker.strap.StrapMarkerView

/**
 * The private constructor limits subclasses to the nested variants below, so a when over this type
 * can be exhaustive.
 */
sealed class IndoorPublicTransportMarkerViewBuilder private constructor() : IsMarkerViewBuilder {

    data class PinLabel(
        private val text: String,
        private val subText: String?,
        private val lineDrawables: List<LineDrawable>
    ) : IndoorPublicTransportMarkerViewBuilder() {

        override fun toMarkerView(context: Context, isIll: Boolean): MarkerView {
            val markerView: LabelMarkerView = when {
                // Shape rule, traced: [Metro, Rer] gives rectangular because the last entry is
                // Rer, [Metro, Metro] gives capsule because neither end is rectangular and size is
                // 2, and [Metro] or an empty list gives round.
                lineDrawables.hasStartEndRectangleShape() -> RectangularPinMarkerView(context)
                lineDrawables.size > 1 -> CapsulePinMarkerView(context)
                else -> RoundPinMarkerView(context)
            }
            // Icons are added in list order, so the list order sets the visual order on the pin.
            lineDrawables.forEach { markerView.addIcon(it.drawable) }
            markerView.setText(text)
            markerView.setSubtext(subText)
            return markerView
        }
    }

    data class PinLabelBusinessModes(
        private val text: String,
        private val subText: String?,
        private val lineDots: Map<Drawable, List<LineDot>>
    ) : IndoorPublicTransportMarkerViewBuilder() {

        override fun toMarkerView(context: Context, isIll: Boolean): MarkerView {
            return RectangularPinMarkerView(context).apply {
                // Each map entry becomes one icon carrying all its dots; the spread operator
                // passes the mapped dot array as the vararg. Icon order follows the map's
                // iteration order.
                lineDots.forEach { (drawable, lineDots) -> addIcon(drawable, *lineDots.map { it.toDot() }.toTypedArray()) }
                setText(text)
                setSubtext(subText)
                // Only this variant forces black text; the other variants keep whatever colour the
                // view uses by default.
                setTextColor(Color.BLACK)
            }
        }
    }

    data class StrapLabel(
        private val text: String,
        private val subText: String?,
        private val lineDots: List<LineDot>
    ) : IndoorPublicTransportMarkerViewBuilder() {

        override fun toMarkerView(context: Context, isIll: Boolean): MarkerView {
            val markerView: LabelMarkerView = buildStrapMarkerView(context, lineDots)
            markerView.setText(text)
            markerView.setSubtext(subText)
            return markerView
        }
    }

    data class StrapNoLabel(
        private val lineDots: List<LineDot>
    ) : IndoorPublicTransportMarkerViewBuilder() {

        override fun toMarkerView(context: Context, isIll: Boolean): MarkerView {
            return buildStrapMarkerView(context, lineDots)
        }
    }

    // region internal

    protected fun buildStrapMarkerView(context: Context, lineDots: List<LineDot>): StrapMarkerView {
        val markerView = when {
            // Uses the same first-or-last rule as pins, but strap views have no round option, so a
            // single Metro dot or an empty list still yields a capsule strap.
            lineDots.hasStartEndRectangleShape() -> RectangularStrapMarkerView(context)
            else -> CapsuleStrapMarkerView(context)
        }
        lineDots.map { it.toDot() }.forEach { markerView.addIcon(it) }
        return markerView
    }

    interface IsIndoorTransportMarkerLine {
        val isRectangleShape: Boolean
    }

    /**
     * Only Metro passes false; every other mode counts as rectangle-shaped.
     */
    sealed class LineDrawable(override val isRectangleShape: Boolean): IsIndoorTransportMarkerLine {
        abstract val drawable: Drawable

        data class Transilien(override val drawable: Drawable): LineDrawable(true)
        data class Rer(override val drawable: Drawable): LineDrawable(true)
        data class Metro(override val drawable: Drawable): LineDrawable(false)
        data class Tram(override val drawable: Drawable): LineDrawable(true)
        data class Cable(override val drawable: Drawable): LineDrawable(true)
    }

    sealed class LineDot(override val isRectangleShape: Boolean): IsIndoorTransportMarkerLine {
        @get:ColorInt
        abstract val dotColor: Int

        data class Transilien(@ColorInt override val dotColor: Int): LineDot(true)
        data class Rer(@ColorInt override val dotColor: Int): LineDot(true)
        data class Metro(@ColorInt override val dotColor: Int): LineDot(false)
        data class Tram(@ColorInt override val dotColor: Int): LineDot(true)
        data class Cable(@ColorInt override val dotColor: Int): LineDot(true)
    }

    /**
     * Only the two ends are checked: [Rer, Metro] and [Metro, Rer] are true, while [Metro, Rer,
     * Metro] is false. An empty list is false because both lookups give null.
     */
    protected fun List<IsIndoorTransportMarkerLine>.hasStartEndRectangleShape(): Boolean =
        firstOrNull()?.isRectangleShape == true || lastOrNull()?.isRectangleShape == true

    protected fun LineDot.toDot(): Dot {
        // Maps each mode to its own dot resource and passes the colour through unchanged; adding a
        // LineDot subtype requires a new branch here for the when to stay exhaustive.
        return when (this) {
            is LineDot.Transilien -> Dot(drawableId = R.drawable.poi_marker_dot_transilien, color = dotColor)
            is LineDot.Rer -> Dot(drawableId = R.drawable.poi_marker_dot_rer, color = dotColor)
            is LineDot.Metro -> Dot(drawableId = R.drawable.poi_marker_dot_metro, color = dotColor)
            is LineDot.Tram -> Dot(drawableId = R.drawable.poi_marker_dot_tramway, color = dotColor)
            is LineDot.Cable -> Dot(drawableId = R.drawable.poi_marker_dot_cable, color = dotColor)
        }
    }

    // endregion

}
