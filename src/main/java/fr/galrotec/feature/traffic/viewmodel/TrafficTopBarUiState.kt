package fr.galrotec.feature.traffic.viewmodel

import androidx.annotation.StringRes
import fr.galrotec.designcompose.model.TopBarIconUiModel

/**
 * UI state for the Traffic screen top bar.
 *
 * All fields are optional and default to null.
 *
 * @property title Literal title text.
 * @property titleResId String resource id for the title.
 * @property navigation Optional navigation icon model.
 * @property action Optional action icon model.
 */
data class TrafficTopBarUiState(
    val title: String? = null,
    @StringRes val titleResId: Int? = null,
    val navigation: TopBarIconUiModel? = null,
    val action: TopBarIconUiModel? = null
)
