/*
 * Holds one status label's text together with its text color and container color.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class DetailedInformationStatus(
    val text: String,
    val textColor: Color,
    val containerColor: Color,
)
