/*
 * Looks up the situation details of one traffic line, passing the line string to the repository on
 * the provider's io context.
 */
package fr.galrotec.data.traffic.usecases

import fr.galrotec.domain.traffic.models.TrafficLineSituationDetails
import fr.galrotec.domain.traffic.repository.TrafficLineSituationsRepository
import fr.galrotec.domain.traffic.usecases.GetTrafficLineSituationDetailsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetTrafficLineSituationDetailsUseCaseImpl @Inject constructor(
  private val coroutineContextProvider: CoroutineContextProvider,
  private val trafficLineSituationsRepository: TrafficLineSituationsRepository
) : GetTrafficLineSituationDetailsUseCase {

  /**
   * The line value is forwarded as given, with no check for blank or unknown names; how such input
   * fails is left to the repository's Result.
   */
  override suspend operator fun invoke(line: String): Result<TrafficLineSituationDetails> = withContext(coroutineContextProvider.io) {
    trafficLineSituationsRepository.getTrafficLineSituationDetails(line)
  }
}
