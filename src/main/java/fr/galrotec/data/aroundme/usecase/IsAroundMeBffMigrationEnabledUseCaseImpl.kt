/*
 * Reports whether the around-me BFF migration is enabled, on the IO context. It is true only when
 * the local feature flag and the remote config value both enable it.
 */
package fr.galrotec.data.aroundme.usecase

import fr.galrotec.domain.aroundme.repository.AroundMeRemoteConfigRepository
import fr.galrotec.domain.aroundme.usecase.IsAroundMeBffMigrationEnabledUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.featureflag.AcivMigrationFeatureFlag
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import javax.inject.Inject
import kotlinx.coroutines.withContext

class IsAroundMeBffMigrationEnabledUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val aroundMeRemoteConfigRepository: AroundMeRemoteConfigRepository,
) : IsAroundMeBffMigrationEnabledUseCase {

    override suspend fun invoke(): Boolean = withContext(coroutineContextProvider.io) {
        // The && short-circuits, so the remote config value is not read when the local flag is
        // off.
        FeatureFlagRuntimeBehavior.isFeatureEnabled(AcivMigrationFeatureFlag.ADM_USE_BFF) &&
            aroundMeRemoteConfigRepository.isAroundMeMigrationBffEnabled
    }
}
