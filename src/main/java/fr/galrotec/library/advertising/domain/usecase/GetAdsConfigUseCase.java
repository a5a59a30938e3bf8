package fr.galrotec.library.advertising.domain.usecase;

import fr.galrotec.library.advertising.domain.model.AdConfig;
import fr.galrotec.library.advertising.domain.model.AdIdentifier;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

/**
 * Use case to retrieve the ad config
 */
public interface GetAdsConfigUseCase extends UseCaseWithParams<AdIdentifier, AdConfig> {
}
