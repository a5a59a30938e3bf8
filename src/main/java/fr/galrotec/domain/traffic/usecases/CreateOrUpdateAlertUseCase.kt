/*
 * Contract for a use case that takes one params object and yields no value.
 */
package fr.galrotec.domain.traffic.usecases

import fr.galrotec.domain.traffic.models.TrafficAlertScheduling
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface CreateOrUpdateAlertUseCase :
  UseCaseWithParams<CreateOrUpdateAlertUseCase.CreateOrUpdateAlertParams, Unit> {

  /**
   * Pairs the line identifier with the alert scheduling to apply to it.
   */
  data class CreateOrUpdateAlertParams(
    val lineId: String,
    val alertScheduling: TrafficAlertScheduling,
  )
}
