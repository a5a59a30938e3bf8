/*
 * Holds a top bar's title resource, its navigation icon and an optional action icon that is absent
 * by default.
 */
package fr.galrotec.feature.itineraries.mappers

import androidx.annotation.StringRes
import fr.galrotec.designcompose.model.TopBarIconUiModel

data class RouteTopBarUiState(
    @StringRes val titleResId: Int,
    val navigation: TopBarIconUiModel,
    val action: TopBarIconUiModel? = null,
)
