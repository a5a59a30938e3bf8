/*
 * Pairs an editorial message with its URL and does not implement PerturbationUiModel.
 */
package fr.galrotec.feature.traffic.info.model

data class PerturbationInfoBannerUiModel(
    val editorialMessage: String,
    val editorialUrl: String,
)
