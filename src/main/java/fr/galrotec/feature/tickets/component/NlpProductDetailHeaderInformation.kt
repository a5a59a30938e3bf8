/*
 * Header content made of a drawable icon id, title and description strings, an error flag, and a
 * button model that is null when there is no button.
 */
package fr.galrotec.feature.tickets.component

import androidx.annotation.DrawableRes
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel

data class NlpProductDetailHeaderInformation(
    @DrawableRes val icon: Int,
    val title: String,
    val description: String,
    val isError: Boolean,
    val button: RssButtonUiModel?
)
