/*
 * Hides a home banner by writing false to its enabled preference, keyed by id and version. The
 * same repository type's isBannerEnabled(id, version) is one of the filters that
 * GetHomeBannerUseCaseImpl applies.
 */
package fr.galrotec.data.home.usecase

import fr.galrotec.domain.home.usecases.HideHomeBannerUseCase
import fr.galrotec.domain.homebanner.repository.HomeBannerPreferenceRepository
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class HideHomeBannerUseCaseImpl @Inject constructor(
    private val preferenceRepository: HomeBannerPreferenceRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : HideHomeBannerUseCase {
    override suspend operator fun invoke(param: HideHomeBannerUseCase.HideHomeBannerParam) {
        withContext(coroutineContextProvider.io) {
            // The write happens on the io context, so the caller can suspend here without doing it
            // on its own dispatcher.
            preferenceRepository.setBannerEnabled(param.id, param.version, false)
        }
    }
}
