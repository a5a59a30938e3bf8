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

/**
 * Builds the model from the packed values of its colours, for the Java preview providers: a
 * constructor taking inline Colors cannot be called from Java.
 */
fun editorialConfigurationUiModel(
    text: String,
    textColor: Long,
    backgroundColor: Long,
    version: String,
    closeButtonEnabled: Boolean,
    redirectUrl: String?,
) = EditorialConfigurationUiModel(
    text, Color(textColor.toULong()), Color(backgroundColor.toULong()), version, closeButtonEnabled, redirectUrl
)
