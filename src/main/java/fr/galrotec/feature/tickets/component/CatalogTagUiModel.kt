/*
 * Holds a tag's label with its text and container colors.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Marked stable so Compose can skip recomposing on equal values.
 */
@Immutable
internal data class CatalogTagUiModel(
    val text: String,
    val textColor: Color,
    val containerColor: Color,
)
