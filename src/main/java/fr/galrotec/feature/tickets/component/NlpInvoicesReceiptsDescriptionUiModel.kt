/*
 * Holds a text string together with the color used for it.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.ui.graphics.Color

data class NlpInvoicesReceiptsDescriptionUiModel(
    val text: String,
    val textColor: Color,
)
