/*
 * Pairs an optional adaptive banner ad with a flag that reserves space for a feedback button.
 */
package fr.galrotec.feature.route.domain.models

import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel

data class RouteSearchPageBannerAd(
    val adAdaptiveBannerModel: AdAdaptiveBannerModel?,
    val needFeedbackButtonSpace: Boolean
)
