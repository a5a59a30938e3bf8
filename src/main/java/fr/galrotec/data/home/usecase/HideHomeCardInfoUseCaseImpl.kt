/*
 * Records the given version as the hidden info-card version in the card preference repository.
 */
package fr.galrotec.data.home.usecase

import fr.galrotec.domain.home.repository.HomeCardPreferenceRepository
import fr.galrotec.domain.home.usecases.HideHomeCardInfoUseCase
import javax.inject.Inject

class HideHomeCardInfoUseCaseImpl @Inject constructor(
    private val prefRepository: HomeCardPreferenceRepository,
) : HideHomeCardInfoUseCase {
    override suspend operator fun invoke(version: Long) {
        // Only one version value is stored, and each call replaces the previous one.
        prefRepository.hiddenInfoCardVersion.set(version)
    }
}
