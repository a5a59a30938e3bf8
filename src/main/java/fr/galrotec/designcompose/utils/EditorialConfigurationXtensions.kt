package fr.galrotec.designcompose.utils

import androidx.compose.ui.graphics.Color
import fr.galrotec.designcompose.model.EditorialConfigurationUiModel
import fr.galrotec.library.core.domain.models.EditorialConfiguration

/**
 * The banner's model: its colours are read from "#RRGGBB" or "#AARRGGBB"; a colour that does not
 * parse leaves the theme's colour (Unspecified).
 */
fun EditorialConfiguration.toUiModel(): EditorialConfigurationUiModel = EditorialConfigurationUiModel(
    text = body,
    textColor = fontColor.toComposeColor(),
    backgroundColor = backgroundColor.toComposeColor(),
    version = version,
    closeButtonEnabled = closeButtonEnabled,
    redirectUrl = redirectUrl,
)

private fun String.toComposeColor(): Color =
    runCatching { Color(android.graphics.Color.parseColor(this)) }.getOrDefault(Color.Unspecified)
