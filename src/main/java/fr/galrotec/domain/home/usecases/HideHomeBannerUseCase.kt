/*
 * Use case contract that hides a home banner, given its String id and a version.
 */
package fr.galrotec.domain.home.usecases

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultWithParams

interface HideHomeBannerUseCase : UseCaseNoResultWithParams<HideHomeBannerUseCase.HideHomeBannerParam> {

    data class HideHomeBannerParam(val id: String, val version: Long)
}
