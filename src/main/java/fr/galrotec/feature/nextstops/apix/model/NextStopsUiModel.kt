/*
 * Sealed base for next-stops list rows, which default to not clickable.
 */
package fr.galrotec.feature.nextstops.apix.model

import fr.galrotec.library.design.model.ListItemUiModel

sealed class NextStopsUiModel : ListItemUiModel {
    override val isClickable: Boolean = false
}
