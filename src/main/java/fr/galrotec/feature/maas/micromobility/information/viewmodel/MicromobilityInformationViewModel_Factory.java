/*
 * Builds MicromobilityInformationViewModel instances from eight providers. create stores the
 * providers, and each get call resolves all eight and hands them to newInstance, which calls the
 * view model constructor. Nothing is resolved when the factory is built, so the cost or failure of
 * building a dependency only shows at the first get call. newInstance can also be called directly
 * with ready-made objects, skipping the providers.
 */
package fr.galrotec.feature.maas.micromobility.information.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase;
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase;
import fr.galrotec.domain.booking.micromobility.information.repositories.MicromobilityInformationRepository;
import fr.galrotec.feature.maas.micromobility.information.tracker.MicromobilityInformationTracker;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.android.utils.CurrencyProvider;
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory;

/**
 * The qualifier metadata names BonjourAppAuth, so at least one dependency is bound under that
 * qualifier and must stay bound under it for the graph to resolve.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MicromobilityInformationViewModel_Factory implements Factory<MicromobilityInformationViewModel> {
  // There is one provider per constructor parameter, kept for the factory's lifetime and read only
  // in get. Whether each provider yields a new or a shared object depends on that binding's scope,
  // not on this class.
  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<MicromobilityInformationRepository> repositoryProvider;

  private final Provider<CurrencyProvider> currencyProvider;

  private final Provider<PricePromotionFactory> pricePromotionFactoryProvider;

  private final Provider<MicromobilityInformationTracker> trackerProvider;

  private final Provider<AppAuthGetUserUseCase> getUserUseCaseProvider;

  private final Provider<AppAuthRefreshTokenUseCase> refreshTokenUseCaseProvider;

  // The constructor is private so that instances come only through create. It stores the providers
  // without calling them or checking them for null.
  private MicromobilityInformationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<MicromobilityInformationRepository> repositoryProvider,
      Provider<CurrencyProvider> currencyProvider,
      Provider<PricePromotionFactory> pricePromotionFactoryProvider,
      Provider<MicromobilityInformationTracker> trackerProvider,
      Provider<AppAuthGetUserUseCase> getUserUseCaseProvider,
      Provider<AppAuthRefreshTokenUseCase> refreshTokenUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.repositoryProvider = repositoryProvider;
    this.currencyProvider = currencyProvider;
    this.pricePromotionFactoryProvider = pricePromotionFactoryProvider;
    this.trackerProvider = trackerProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.refreshTokenUseCaseProvider = refreshTokenUseCaseProvider;
  }

  // Every call builds a new view model. The providers are called left to right in the
  // constructor's parameter order, so any side effect of resolving a dependency, such as first
  // creating a scoped repository, happens in that order.
  @Override
  public MicromobilityInformationViewModel get() {
    return newInstance(applicationProvider.get(), coroutineContextProvider.get(), repositoryProvider.get(), currencyProvider.get(), pricePromotionFactoryProvider.get(), trackerProvider.get(), getUserUseCaseProvider.get(), refreshTokenUseCaseProvider.get());
  }

  // This is the static entry point for wiring. Its parameter order must match the private
  // constructor and, through get, the view model constructor.
  public static MicromobilityInformationViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<MicromobilityInformationRepository> repositoryProvider,
      Provider<CurrencyProvider> currencyProvider,
      Provider<PricePromotionFactory> pricePromotionFactoryProvider,
      Provider<MicromobilityInformationTracker> trackerProvider,
      Provider<AppAuthGetUserUseCase> getUserUseCaseProvider,
      Provider<AppAuthRefreshTokenUseCase> refreshTokenUseCaseProvider) {
    return new MicromobilityInformationViewModel_Factory(applicationProvider, coroutineContextProvider, repositoryProvider, currencyProvider, pricePromotionFactoryProvider, trackerProvider, getUserUseCaseProvider, refreshTokenUseCaseProvider);
  }

  // Passes its arguments straight to the view model constructor in the same order, with no null
  // checks, so callers can supply dependencies without any providers.
  public static MicromobilityInformationViewModel newInstance(Application application,
      CoroutineContextProvider coroutineContextProvider,
      MicromobilityInformationRepository repository, CurrencyProvider currencyProvider,
      PricePromotionFactory pricePromotionFactory,
      MicromobilityInformationTracker tracker, AppAuthGetUserUseCase getUserUseCase,
      AppAuthRefreshTokenUseCase refreshTokenUseCase) {
    return new MicromobilityInformationViewModel(application, coroutineContextProvider, repository, currencyProvider, pricePromotionFactory, tracker, getUserUseCase, refreshTokenUseCase);
  }
}
