/*
 * Holds what one route search field needs to render: its input type, current text, placeholder and
 * leading icon resources, whether a trailing icon shows (off by default), and focus.
 */
package fr.galrotec.feature.itineraries.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.domain.autocomplete.models.PoiSuggestionInputType
import fr.galrotec.library.core.model.TextContent

data class RouteSearchInputUiModel(
    val type: PoiSuggestionInputType,
    val content: TextContent,
    @param:StringRes val textPlaceholder: Int,
    @param:DrawableRes val leadingIcon: Int,
    val withTrailingIcon: Boolean = false,
    val isFocused: Boolean,
)
