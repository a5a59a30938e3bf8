package fr.galrotec.feature.transit.zone.viewmodel

import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.model.TransitItemUiModel
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel

/**
 * Margins are passed as dimension resource ids, not pixel sizes.
 */
fun AdAdaptiveBannerModel.toUiModel(): TransitItemUiModel = TransitItemUiModel.BannerAd(
    ad = this,
    adTopMargin = R.dimen.transit_list_ad_margin_top,
    adBottomMargin = R.dimen.transit_ad_margin_bottom
)
