/*
 * Models a departure label as plain text, a string resource, or both together.
 */
package fr.galrotec.feature.transit.model

import androidx.annotation.StringRes

sealed interface NextStopsLabel {

    data class Text(val text: String) : NextStopsLabel

    data class TextResource(@StringRes val id: Int) : NextStopsLabel

    data class TextWithResource(
        @StringRes val id: Int,
        val text: String,
    ) : NextStopsLabel

}
