/*
 * Holds a line-situation header's title and an optional top-bar action icon.
 */
package fr.galrotec.feature.traffic.mappers

import fr.galrotec.designcompose.model.TopBarIconUiModel

data class TrafficLineSituationHeaderUiModel(
    val title: String,
    val action: TopBarIconUiModel? = null
)
