/*
 * Turns a segment line into display assets: an icon from the line's URL, else looked up by line id
 * and code, else a default built from the code, plus a color parsed from its color code that may
 * be null.
 */
package fr.galrotec.library.itinerary.data.converter

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.VisibleForTesting

import fr.galrotec.domain.itineraries.model.SegmentLine
import fr.galrotec.library.core.domain.ColorProvider
import fr.galrotec.library.design.repository.IconRepository
import fr.galrotec.library.glidehelper.toDrawableSync

import javax.inject.Inject

internal class SegmentLineToAssetsConverter @Inject constructor(
    private val context: Context,
    private val colorProvider: ColorProvider,
    private val iconRepository: IconRepository,
) {

    fun convert(source: SegmentLine): SegmentLineAssets {
        // A URL that yields no drawable also falls through to the repository lookup, so the icon
        // built here is never null.
        val icon = source.lineIconUrl?.let { getDrawable(it) } ?: resolveLineDrawable(source)
        val color = colorProvider.parseColorOrNull(source.colorCode)
        return SegmentLineAssets(
            icon = icon,
            color = color,
        )
    }

    private fun resolveLineDrawable(segmentLine: SegmentLine): Drawable {
        val lineId = segmentLine.lineId
        if (lineId != null) {
            val placeIcon = iconRepository.getIconDrawable(lineId, segmentLine.code)
            if (placeIcon != null) {
                return placeIcon
            }
        }

        // Reached when the line id is null or has no stored icon.
        return iconRepository.buildDefaultIconDrawable(segmentLine.code)
    }

    @VisibleForTesting
    fun getDrawable(url: String?): Drawable? = url?.toDrawableSync(context)
}
