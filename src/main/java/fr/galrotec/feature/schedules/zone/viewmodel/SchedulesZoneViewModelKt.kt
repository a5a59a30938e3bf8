/*
 * Maps an advertising banner model to a schedules list item by wrapping it in the BannerAd case.
 */
@file:JvmName("SchedulesZoneViewModelKt")

package fr.galrotec.feature.schedules.zone.viewmodel

import fr.galrotec.feature.schedules.R
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel

/**
 * Mapper pour la bannière d'annonce (AdAdaptiveBannerModel) en modèle UI (SchedulesItemUiModel).
 */
fun AdAdaptiveBannerModel.toUiModel(): SchedulesItemUiModel {
    // Passes the model itself and two dimension resources: the top margin comes from the
    // schedules_list dimensions and the bottom margin from the schedules_home ones.
    return SchedulesItemUiModel.BannerAd(
        this,
        R.dimen.schedules_list_ad_margin_top,
        R.dimen.schedules_home_ad_margin_bottom
    )
}
