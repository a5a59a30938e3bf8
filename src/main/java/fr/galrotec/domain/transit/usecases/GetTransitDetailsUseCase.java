package fr.galrotec.domain.transit.usecases;

import fr.galrotec.domain.geospatial.models.TransitDetails;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

/**
 * UseCase pour charger les details d'un stop transit par son identifiant.
 */
public interface GetTransitDetailsUseCase extends UseCaseWithParams<String, TransitDetails> {}
