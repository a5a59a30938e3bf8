/*
 * Builds MicromobilityUnlockViewModel from nine providers. They cover the application, coroutine
 * contexts, the unlock repository, currency and price promotion helpers, a help URL use case, a
 * tracker and two authentication use cases. create stores the providers, and get reads one value
 * from each per call in constructor order. newInstance then calls the constructor directly. The
 * qualifier metadata names BonjourAppAuth, so at least one dependency is bound under that
 * qualifier rather than as its plain type.
 */
package fr.galrotec.feature.maas.micromobility.unlock.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase;
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase;
import fr.galrotec.domain.booking.micromobility.unlock.repositories.MicromobilityUnlockRepository;
import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetHelpUrlUseCase;
import fr.galrotec.feature.maas.micromobility.unlock.tracker.MicromobilityUnlockTracker;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.android.utils.CurrencyProvider;
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class MicromobilityUnlockViewModel_Factory implements Factory<MicromobilityUnlockViewModel> {
  /**
   * All nine fields are providers. Nothing is resolved when the factory is built, only when get
   * runs, and each call resolves again.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<MicromobilityUnlockRepository> repositoryProvider;

  private final Provider<CurrencyProvider> currencyProviderProvider;

  private final Provider<PricePromotionFactory> pricePromotionFactoryProvider;

  private final Provider<GetHelpUrlUseCase> helpUrlUseCaseProvider;

  private final Provider<MicromobilityUnlockTracker> trackerProvider;

  private final Provider<AppAuthGetUserUseCase> getUserUseCaseProvider;

  private final Provider<AppAuthRefreshTokenUseCase> refreshTokenUseCaseProvider;

  /**
   * Private constructor, so instances come only through create. Arguments are stored as given,
   * without checks.
   */
  private MicromobilityUnlockViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<MicromobilityUnlockRepository> repositoryProvider,
      Provider<CurrencyProvider> currencyProviderProvider,
      Provider<PricePromotionFactory> pricePromotionFactoryProvider,
      Provider<GetHelpUrlUseCase> helpUrlUseCaseProvider,
      Provider<MicromobilityUnlockTracker> trackerProvider,
      Provider<AppAuthGetUserUseCase> getUserUseCaseProvider,
      Provider<AppAuthRefreshTokenUseCase> refreshTokenUseCaseProvider) {
    // Assignment order mirrors the parameter list; no field is derived from another.
    this.applicationProvider = applicationProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.repositoryProvider = repositoryProvider;
    this.currencyProviderProvider = currencyProviderProvider;
    this.pricePromotionFactoryProvider = pricePromotionFactoryProvider;
    this.helpUrlUseCaseProvider = helpUrlUseCaseProvider;
    this.trackerProvider = trackerProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.refreshTokenUseCaseProvider = refreshTokenUseCaseProvider;
  }

  @Override
  public MicromobilityUnlockViewModel get() {
    // Nine values are fetched per call in the constructor's parameter order. If any provider
    // throws, the exception propagates and no view model is returned.
    return newInstance(applicationProvider.get(), coroutineContextProvider.get(), repositoryProvider.get(), currencyProviderProvider.get(), pricePromotionFactoryProvider.get(), helpUrlUseCaseProvider.get(), trackerProvider.get(), getUserUseCaseProvider.get(), refreshTokenUseCaseProvider.get());
  }

  /**
   * Returns a fresh factory each time. Callers that want one shared factory must keep the returned
   * instance themselves.
   */
  public static MicromobilityUnlockViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<MicromobilityUnlockRepository> repositoryProvider,
      Provider<CurrencyProvider> currencyProviderProvider,
      Provider<PricePromotionFactory> pricePromotionFactoryProvider,
      Provider<GetHelpUrlUseCase> helpUrlUseCaseProvider,
      Provider<MicromobilityUnlockTracker> trackerProvider,
      Provider<AppAuthGetUserUseCase> getUserUseCaseProvider,
      Provider<AppAuthRefreshTokenUseCase> refreshTokenUseCaseProvider) {
    return new MicromobilityUnlockViewModel_Factory(applicationProvider, coroutineContextProvider, repositoryProvider, currencyProviderProvider, pricePromotionFactoryProvider, helpUrlUseCaseProvider, trackerProvider, getUserUseCaseProvider, refreshTokenUseCaseProvider);
  }

  /**
   * Direct construction path used by get. It can also be called on its own when all nine
   * dependencies are already at hand.
   */
  public static MicromobilityUnlockViewModel newInstance(Application application,
      CoroutineContextProvider coroutineContextProvider,
      MicromobilityUnlockRepository repository, CurrencyProvider currencyProvider,
      PricePromotionFactory pricePromotionFactory, GetHelpUrlUseCase helpUrlUseCase,
      MicromobilityUnlockTracker tracker, AppAuthGetUserUseCase getUserUseCase,
      AppAuthRefreshTokenUseCase refreshTokenUseCase) {
    return new MicromobilityUnlockViewModel(application, coroutineContextProvider, repository, currencyProvider, pricePromotionFactory, helpUrlUseCase, tracker, getUserUseCase, refreshTokenUseCase);
  }
}
