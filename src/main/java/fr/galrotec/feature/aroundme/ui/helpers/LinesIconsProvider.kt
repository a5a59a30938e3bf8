/*
 * Feeds header previews a fixed sequence of mode-to-icons maps built with the private icon helper.
 * This lets the header be checked with no entry, with one mode that holds two lines, and with two
 * modes.
 */
package fr.galrotec.feature.aroundme.ui.helpers

import android.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.library.core.domain.models.BusinessMode

/**
 * Preview line icons of a station header: none, one mode, and two modes.
 */
class LinesIconsProvider : PreviewParameterProvider<Map<BusinessMode, List<LineIconUiModel>>> {
    /**
     * The line code is also the content description. The asset path and URL stay empty, only the
     * code and background colour vary, and every icon uses white text.
     */
    private fun icon(code: String, color: Int) = LineIconUiModel(
        lineCode = code,
        assetPath = "",
        iconUrl = "",
        backgroundColor = color,
        fontColor = Color.WHITE,
        contentDescription = code,
        displayAsReplacementLine = false,
    )

    /**
     * mapOf keeps insertion order, so a header that iterates this map meets RER before BUS.
     */
    override val values: Sequence<Map<BusinessMode, List<LineIconUiModel>>> = sequenceOf(
        emptyMap(),
        mapOf(BusinessMode.METRO to listOf(icon("1", Color.YELLOW), icon("14", Color.MAGENTA))),
        mapOf(
            BusinessMode.RER to listOf(icon("A", Color.RED)),
            BusinessMode.BUS to listOf(icon("91", Color.BLUE)),
        ),
    )
}
