/*
 * Turns a list of nearby transit lines into styled text made of icons. Lines are grouped by
 * business mode, and each group becomes a row that starts with a mode icon and is followed by each
 * line's icon. Mode icons come from a suspending repository call, so building the text is
 * suspending; line icons are resolved synchronously through fallbacks. An empty list yields a
 * plain localized message instead.
 */
package fr.galrotec.feature.aroundme.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.text.buildSpannedString
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.toBusinessMode
import fr.galrotec.domain.poi.TransitPoisCurrent
import fr.galrotec.domain.poi.repositories.PublicTransportDrawableRepository
import fr.galrotec.feature.aroundme.R
import fr.galrotec.library.core.domain.BusinessMode
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.indent
import fr.galrotec.library.design.extension.lineSpace
import fr.galrotec.library.design.extension.space
import fr.galrotec.library.design.extension.transportIcon
import fr.galrotec.library.design.manager.TransportIconManager
import fr.galrotec.library.design.repository.IconRepository
import javax.inject.Inject

class NearbyLinesToUiCharSequenceConverter @Inject constructor(
    private val appContext: Context,
    private val iconRepository: IconRepository,
    private val transportIconManager: TransportIconManager,
    @TransitPoisCurrent
    private val publicTransportDrawableRepository: PublicTransportDrawableRepository
) {
    /**
     * Tries an SVG conversion of svgUrl first, then a named icon from the repository, then a URL
     * conversion keyed by line code; the result is null only when all three yield nothing.
     */
    private fun loadLineIcon(line: Line): Drawable? {
        return transportIconManager.transformSvgToDrawable(line.svgUrl)
            ?: iconRepository.getIconDrawableOrNull(line.iconName)
            ?: transportIconManager.transformUrlToDrawable(line.svgUrl, line.lineCode)
    }


    private suspend fun getLineModeIcon(mode: BusinessMode): Drawable {
        return publicTransportDrawableRepository.getDrawable(mode);
    }

    private suspend fun buildLinesText(lines: List<Line>): CharSequence {
        if (lines.isEmpty()) {
            return appContext.getString(R.string.aroundme_no_transports_nearby)
        }
        return buildSpannedString {
            // Applies a 28 dp indent to the text before any row is appended.
            indent(28.dpToPx, false)
            // groupBy keeps modes in order of first appearance, so [bus A, metro B, bus C] gives a
            // bus row with A and C, then a metro row with B. The inner lines parameter shadows the
            // outer list.
            lines.groupBy { it.mode.toBusinessMode() }.forEach { (lineMode, lines) ->
                transportIcon(getLineModeIcon(lineMode))
                space()
                lines.forEach {
                    transportIcon(loadLineIcon(it))
                    space()
                }
                // Separates one mode's row from the next one.
                lineSpace()
            }
        }
    }


    /**
     * Must be called from a coroutine, because mode icons are fetched through a suspending
     * repository call.
     */
    suspend fun convert(lines: List<Line>): CharSequence? {
        return buildLinesText(lines)
    }
}
