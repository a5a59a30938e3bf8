package fr.galrotec.library.advertising.domain.usecase;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

/**
 * Use case to retrieve the ad id
 */
public interface GetAdvertisingIdUseCase extends UseCaseNoParams<String> {
}
