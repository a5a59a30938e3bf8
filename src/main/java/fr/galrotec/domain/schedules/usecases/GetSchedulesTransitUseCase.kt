/*
 * Use case contract that takes a transit ID string and yields its TransitDetails.
 */
package fr.galrotec.domain.schedules.usecases

import fr.galrotec.domain.geospatial.models.TransitDetails
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface GetSchedulesTransitUseCase : UseCaseWithParams<String, TransitDetails>
