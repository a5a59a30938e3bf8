/*
 * Builds the stream of home banners to show by combining the repository's banner list with the
 * user's disabled-banner set. Each emission keeps a banner only if it passes two separate
 * preference checks, each keyed by id and version. The result is then wrapped in a successful
 * Result.
 */
package fr.galrotec.data.home.usecase

import fr.galrotec.domain.home.usecases.GetHomeBannerUseCase
import fr.galrotec.domain.homebanner.model.HomeBannerPreferenceIdentifier
import fr.galrotec.domain.homebanner.model.RemoteHomeBanner
import fr.galrotec.domain.homebanner.repository.HomeBannerPreferenceRepository
import fr.galrotec.domain.homebanner.repository.HomeBannerRepository
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetHomeBannerUseCaseImpl @Inject constructor(
    private val homeBannerRepository: HomeBannerRepository,
    private val preferenceRepository: HomeBannerPreferenceRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : GetHomeBannerUseCase {
    override suspend operator fun invoke(): Flow<Result<List<RemoteHomeBanner>>> =
        withContext(coroutineContextProvider.io) {
            // Nothing is emitted until both flows have emitted once, and after that it emits again
            // whenever either flow changes.
            combine(
                homeBannerRepository.homeBannersFlow,
                preferenceRepository.bannersDisabledByUserFlow
            ) { homeBanners, bannersDisabledByUser ->
                homeBanners
                    .filter {
                        // The first check drops banners whose id and version pair is in the
                        // disabled set from the second flow.
                        HomeBannerPreferenceIdentifier(
                            it.bannerId,
                            it.version
                        ) !in bannersDisabledByUser
                    }
                    .filter {
                        // The second check asks the repository about each remaining banner, so a
                        // banner must pass both filters to be shown.
                        preferenceRepository.isBannerEnabled(
                            it.bannerId,
                            it.version
                        )
                    }.let { Result.success(it) }
            }
        }
}
