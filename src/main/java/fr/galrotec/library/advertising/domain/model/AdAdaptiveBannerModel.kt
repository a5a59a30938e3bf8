/*
 * Holds an adaptive banner's width and height together with its ad configuration.
 */
package fr.galrotec.library.advertising.domain.model

data class AdAdaptiveBannerModel(
    val width: Int,
    val height: Int,
    val adConfig: AdConfig,
)
