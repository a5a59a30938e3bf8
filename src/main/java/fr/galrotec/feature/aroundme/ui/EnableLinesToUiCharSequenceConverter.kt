/*
 * Builds styled text for a map of transport modes to lines. Each mode gets its mode icon and a
 * non-breaking space, then each line icon followed by a non-breaking space, then an 8 dp gap, in
 * the map's iteration order. A line icon comes from the legacy drawable repository when the line
 * id converts to an Apix id. Otherwise it is found through a chain of fallbacks. Icon lookups
 * suspend, so the whole conversion suspends.
 */
package fr.galrotec.feature.aroundme.ui

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.poi.TransitPoisCurrent
import fr.galrotec.domain.poi.TransitPoisLegacy
import fr.galrotec.domain.poi.repositories.PublicTransportDrawableRepository
import fr.galrotec.library.core.domain.BusinessMode
import fr.galrotec.library.core.extension.toApixId
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.nbsp
import fr.galrotec.library.design.extension.space
import fr.galrotec.library.design.extension.transportIcon
import fr.galrotec.library.design.manager.TransportIconManager
import fr.galrotec.library.design.repository.IconRepository
import javax.inject.Inject

class EnableLinesToUiCharSequenceConverter @Inject constructor(
    private val iconRepository: IconRepository,
    private val transportIconManager: TransportIconManager,
    @TransitPoisLegacy private val publicTransportDrawableRepositoryLegacy: PublicTransportDrawableRepository,
    @TransitPoisCurrent private val publicTransportDrawableRepository: PublicTransportDrawableRepository
) {
    suspend fun convert(lines: Map<BusinessMode, List<Line>>): CharSequence =
        buildLinesText(lines)

    private suspend fun buildLinesText(lines: Map<BusinessMode, List<Line>>): CharSequence {
        val text = SpannableStringBuilder()
        lines.forEach { (businessMode, lines) ->
            val drawableMode = getLineModeIcon(businessMode)
            text.transportIcon(drawableMode)
            text.nbsp()
            lines.forEach { line ->
                text.transportIcon(getLineIcon(line), context = line.lineCode)
                text.nbsp()
            }
            // The gap separates mode groups and is also appended after the last group.
            text.space(8.dpToPx)
        }
        // Wrapping the builder in a SpannedString gives callers text they cannot change.
        return SpannedString(text)
    }

    private suspend fun getLineIcon(line: Line): Drawable? {
        if (line.isApixLine()) {
            return publicTransportDrawableRepositoryLegacy.getDrawable(line)
        }
        // Each source is tried only when the one before gives null: the SVG, then the named icon,
        // then the URL drawn with the line code.
        return transportIconManager.transformSvgToDrawable(line.svgUrl)
            ?: iconRepository.getIconDrawableOrNull(line.iconName)
            ?: transportIconManager.transformUrlToDrawable(line.svgUrl, line.lineCode)
    }

    private suspend fun getLineModeIcon(businessMode: BusinessMode): Drawable? =
        publicTransportDrawableRepository.getDrawable(businessMode)

    /**
     * Any line id that toApixId can convert sends the line to the legacy repository.
     */
    private fun Line.isApixLine(): Boolean = this.lineId.toApixId() != null
}
