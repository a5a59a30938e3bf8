/*
 * Models a commercial info entry as either a text label with an optional drawable resource icon,
 * or an opening status.
 */
package fr.galrotec.feature.aroundme.model

import androidx.annotation.DrawableRes

sealed interface AroundMeCommercialInfo {
    data class InfoLabel(
        val text: String,
        @DrawableRes val icon: Int? = null,
    ) : AroundMeCommercialInfo

    data class SchedulesLabel(
        val openingStatus: OpeningStatusUiModel,
    ) : AroundMeCommercialInfo
}
