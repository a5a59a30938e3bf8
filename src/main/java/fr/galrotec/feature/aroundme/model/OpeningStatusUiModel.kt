/*
 * Pairs a string resource id for the status text with Compose colours for the background and the
 * icon.
 */
package fr.galrotec.feature.aroundme.model

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

data class OpeningStatusUiModel(
    @StringRes val text: Int,
    val bgColor: Color,
    val iconColor: Color
)
