/*
 * Pairs business modes with the sample line icons from PreviewHelper for previews: RER gets the
 * first icon and METRO the second.
 */
package fr.galrotec.designcompose.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import fr.galrotec.library.core.domain.models.BusinessMode

class LineIconUiModelWithBusinessModeProvider : PreviewParameterProvider<Pair<BusinessMode, LineIconUiModel>> {
    /**
     * Both indexes must stay within the two-entry lineIconUiModel list.
     */
    override val values: Sequence<Pair<BusinessMode, LineIconUiModel>> = sequenceOf(
        BusinessMode.RER to lineIconUiModel[0],
        BusinessMode.METRO to lineIconUiModel[1],
    )
}
