package fr.galrotec.library.advertising.domain.usecase;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

/**
 * Use case to retrieve the Home interstitial ad ID
 */
public interface GetHomeInterstitialAdUseCase extends UseCaseNoParams<String> {
}
