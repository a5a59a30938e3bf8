/*
 * Builds HomeCardViewModel for Dagger from nine dependency providers. The constructor only stores
 * the providers and resolves nothing. get then calls each provider once, in constructor-parameter
 * order, and passes the results to newInstance, which calls the view model's constructor directly.
 * create is the static entry point that wires the providers into a factory. newInstance lets code
 * build a view model from dependencies it already has, without providers. The scope metadata is
 * empty and get always calls new, so every get call yields a separate view model.
 */
package fr.galrotec.app.android.home.card.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.home.card.repository.HomeCardPreferenceRepository;
import fr.galrotec.app.android.home.card.repository.HomeCardRemoteConfigRepository;
import fr.galrotec.app.android.home.card.repository.HomeCardRepository;
import fr.galrotec.app.android.home.card.tracker.CardTracker;
import fr.galrotec.library.advertising.domain.usecase.GetCustomAdsUseCase;
import fr.galrotec.library.core.android.utils.DisplayMetricsProvider;
import fr.galrotec.library.core.repository.TimeRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeCardViewModel_Factory implements Factory<HomeCardViewModel> {
  /**
   * Providers are kept instead of resolved values, so each dependency is looked up when a view
   * model is built rather than when the factory is built.
   */
  private final Provider<HomeCardRepository> cardRepositoryProvider;

  private final Provider<HomeCardPreferenceRepository> prefRepositoryProvider;

  private final Provider<HomeCardRemoteConfigRepository> homeCardRemoteConfigRepositoryProvider;

  private final Provider<HomeCardToUiModelConverter> homeCardToUiModelConverterProvider;

  private final Provider<GetCustomAdsUseCase> getCustomAdsUseCaseProvider;

  private final Provider<DisplayMetricsProvider> displayMetricsProvider;

  private final Provider<CardTracker> cardTrackerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  public HomeCardViewModel_Factory(Provider<HomeCardRepository> cardRepositoryProvider,
      Provider<HomeCardPreferenceRepository> prefRepositoryProvider,
      Provider<HomeCardRemoteConfigRepository> homeCardRemoteConfigRepositoryProvider,
      Provider<HomeCardToUiModelConverter> homeCardToUiModelConverterProvider,
      Provider<GetCustomAdsUseCase> getCustomAdsUseCaseProvider,
      Provider<DisplayMetricsProvider> displayMetricsProvider,
      Provider<CardTracker> cardTrackerProvider, Provider<Application> applicationProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    // Assignment only: no provider is called here, so building the factory has no side effects on
    // the dependencies.
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.prefRepositoryProvider = prefRepositoryProvider;
    this.homeCardRemoteConfigRepositoryProvider = homeCardRemoteConfigRepositoryProvider;
    this.homeCardToUiModelConverterProvider = homeCardToUiModelConverterProvider;
    this.getCustomAdsUseCaseProvider = getCustomAdsUseCaseProvider;
    this.displayMetricsProvider = displayMetricsProvider;
    this.cardTrackerProvider = cardTrackerProvider;
    this.applicationProvider = applicationProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  @Override
  public HomeCardViewModel get() {
    // A provider returns a shared or a fresh object depending on its own binding, not on this
    // factory. For example, the application provider typically gives the same Application each
    // time, while an unscoped converter provider may give a new converter per view model.
    return newInstance(cardRepositoryProvider.get(), prefRepositoryProvider.get(), homeCardRemoteConfigRepositoryProvider.get(), homeCardToUiModelConverterProvider.get(), getCustomAdsUseCaseProvider.get(), displayMetricsProvider.get(), cardTrackerProvider.get(), applicationProvider.get(), timeRepositoryProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the parameterless factories that hand back one
   * shared instance, because each factory carries its own set of providers.
   */
  public static HomeCardViewModel_Factory create(
      Provider<HomeCardRepository> cardRepositoryProvider,
      Provider<HomeCardPreferenceRepository> prefRepositoryProvider,
      Provider<HomeCardRemoteConfigRepository> homeCardRemoteConfigRepositoryProvider,
      Provider<HomeCardToUiModelConverter> homeCardToUiModelConverterProvider,
      Provider<GetCustomAdsUseCase> getCustomAdsUseCaseProvider,
      Provider<DisplayMetricsProvider> displayMetricsProvider,
      Provider<CardTracker> cardTrackerProvider, Provider<Application> applicationProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    return new HomeCardViewModel_Factory(cardRepositoryProvider, prefRepositoryProvider, homeCardRemoteConfigRepositoryProvider, homeCardToUiModelConverterProvider, getCustomAdsUseCaseProvider, displayMetricsProvider, cardTrackerProvider, applicationProvider, timeRepositoryProvider);
  }

  /**
   * Passes the nine dependencies to HomeCardViewModel's constructor unchanged and in the same
   * order, with no null checks. Being public and static, it can build a view model without any
   * provider.
   */
  public static HomeCardViewModel newInstance(HomeCardRepository cardRepository,
      HomeCardPreferenceRepository prefRepository,
      HomeCardRemoteConfigRepository homeCardRemoteConfigRepository,
      HomeCardToUiModelConverter homeCardToUiModelConverter,
      GetCustomAdsUseCase getCustomAdsUseCase, DisplayMetricsProvider displayMetricsProvider,
      CardTracker cardTracker, Application application, TimeRepository timeRepository) {
    return new HomeCardViewModel(cardRepository, prefRepository, homeCardRemoteConfigRepository, homeCardToUiModelConverter, getCustomAdsUseCase, displayMetricsProvider, cardTracker, application, timeRepository);
  }
}
