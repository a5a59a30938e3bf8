package fr.galrotec.designcompose.model

import androidx.compose.ui.graphics.Color

/**
 * Both colours are Compose colours; redirectUrl may be null, so callers must handle that.
 */
data class EditorialConfigurationUiModel(
    val text: String,
    val textColor: Color,
    val backgroundColor: Color,
    val version: String,
    val closeButtonEnabled: Boolean,
    val redirectUrl: String?,
)
