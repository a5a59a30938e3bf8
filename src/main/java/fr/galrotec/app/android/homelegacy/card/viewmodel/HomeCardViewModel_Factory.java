/*
 * Dagger factory that assembles HomeCardViewModel from ten dependencies: card and preference
 * repositories, the remote-config repository, the UI-model converter, two ad-related use cases,
 * display metrics, a tracker, the Application and a time repository. create stores one provider
 * per dependency. get resolves them all and passes them to newInstance, which calls the
 * constructor directly.
 */
package fr.galrotec.app.android.homelegacy.card.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.homelegacy.card.repository.HomeCardRemoteConfigRepository;
import fr.galrotec.domain.home.analytics.HomeCardTracker;
import fr.galrotec.domain.home.repository.HomeCardPreferenceRepository;
import fr.galrotec.domain.home.repository.HomeCardRepository;
import fr.galrotec.domain.privacy.usecases.GetAcceptedPurposesAdsUseCase;
import fr.galrotec.library.advertising.domain.usecase.GetCustomAdsUseCase;
import fr.galrotec.library.core.android.utils.DisplayMetricsProvider;
import fr.galrotec.library.core.repository.TimeRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeCardViewModel_Factory implements Factory<HomeCardViewModel> {
  // The ten provider fields are assigned only in the constructor and never reassigned, so one
  // factory always resolves from the same sources.
  private final Provider<HomeCardRepository> cardRepositoryProvider;

  private final Provider<HomeCardPreferenceRepository> prefRepositoryProvider;

  private final Provider<HomeCardRemoteConfigRepository> homeCardRemoteConfigRepositoryProvider;

  private final Provider<HomeCardToUiModelConverter> homeCardToUiModelConverterProvider;

  private final Provider<GetAcceptedPurposesAdsUseCase> getAcceptedPurposesAdsUseCaseProvider;

  private final Provider<GetCustomAdsUseCase> getCustomAdsUseCaseProvider;

  // Although this field is a Provider, get unwraps it once and hands the ViewModel the
  // DisplayMetricsProvider object itself.
  private final Provider<DisplayMetricsProvider> displayMetricsProvider;

  private final Provider<HomeCardTracker> cardTrackerProvider;

  // Supplies the Application object, so the ViewModel receives an application-wide context rather
  // than an activity one.
  private final Provider<Application> applicationProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  // Private, so instances come only from create; the parameter order mirrors the ViewModel
  // constructor and newInstance.
  private HomeCardViewModel_Factory(Provider<HomeCardRepository> cardRepositoryProvider,
      Provider<HomeCardPreferenceRepository> prefRepositoryProvider,
      Provider<HomeCardRemoteConfigRepository> homeCardRemoteConfigRepositoryProvider,
      Provider<HomeCardToUiModelConverter> homeCardToUiModelConverterProvider,
      Provider<GetAcceptedPurposesAdsUseCase> getAcceptedPurposesAdsUseCaseProvider,
      Provider<GetCustomAdsUseCase> getCustomAdsUseCaseProvider,
      Provider<DisplayMetricsProvider> displayMetricsProvider,
      Provider<HomeCardTracker> cardTrackerProvider, Provider<Application> applicationProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.prefRepositoryProvider = prefRepositoryProvider;
    this.homeCardRemoteConfigRepositoryProvider = homeCardRemoteConfigRepositoryProvider;
    this.homeCardToUiModelConverterProvider = homeCardToUiModelConverterProvider;
    this.getAcceptedPurposesAdsUseCaseProvider = getAcceptedPurposesAdsUseCaseProvider;
    this.getCustomAdsUseCaseProvider = getCustomAdsUseCaseProvider;
    this.displayMetricsProvider = displayMetricsProvider;
    this.cardTrackerProvider = cardTrackerProvider;
    this.applicationProvider = applicationProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  @Override
  public HomeCardViewModel get() {
    // Every call invokes all ten providers in field order and builds a new HomeCardViewModel. An
    // unscoped provider therefore yields fresh dependencies for each ViewModel, while a scoped one
    // returns the same object each time. If any provider throws, no ViewModel is built.
    return newInstance(cardRepositoryProvider.get(), prefRepositoryProvider.get(), homeCardRemoteConfigRepositoryProvider.get(), homeCardToUiModelConverterProvider.get(), getAcceptedPurposesAdsUseCaseProvider.get(), getCustomAdsUseCaseProvider.get(), displayMetricsProvider.get(), cardTrackerProvider.get(), applicationProvider.get(), timeRepositoryProvider.get());
  }

  // Wraps the ten providers without calling them, so nothing is resolved until get runs.
  public static HomeCardViewModel_Factory create(
      Provider<HomeCardRepository> cardRepositoryProvider,
      Provider<HomeCardPreferenceRepository> prefRepositoryProvider,
      Provider<HomeCardRemoteConfigRepository> homeCardRemoteConfigRepositoryProvider,
      Provider<HomeCardToUiModelConverter> homeCardToUiModelConverterProvider,
      Provider<GetAcceptedPurposesAdsUseCase> getAcceptedPurposesAdsUseCaseProvider,
      Provider<GetCustomAdsUseCase> getCustomAdsUseCaseProvider,
      Provider<DisplayMetricsProvider> displayMetricsProvider,
      Provider<HomeCardTracker> cardTrackerProvider, Provider<Application> applicationProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    return new HomeCardViewModel_Factory(cardRepositoryProvider, prefRepositoryProvider, homeCardRemoteConfigRepositoryProvider, homeCardToUiModelConverterProvider, getAcceptedPurposesAdsUseCaseProvider, getCustomAdsUseCaseProvider, displayMetricsProvider, cardTrackerProvider, applicationProvider, timeRepositoryProvider);
  }

  // Builds the ViewModel from already-resolved objects and bypasses the providers. Callers must
  // pass arguments in exactly this order, for example the Application ninth and the TimeRepository
  // tenth.
  public static HomeCardViewModel newInstance(HomeCardRepository cardRepository,
      HomeCardPreferenceRepository prefRepository,
      HomeCardRemoteConfigRepository homeCardRemoteConfigRepository,
      HomeCardToUiModelConverter homeCardToUiModelConverter,
      GetAcceptedPurposesAdsUseCase getAcceptedPurposesAdsUseCase,
      GetCustomAdsUseCase getCustomAdsUseCase, DisplayMetricsProvider displayMetricsProvider,
      HomeCardTracker cardTracker, Application application, TimeRepository timeRepository) {
    return new HomeCardViewModel(cardRepository, prefRepository, homeCardRemoteConfigRepository, homeCardToUiModelConverter, getAcceptedPurposesAdsUseCase, getCustomAdsUseCase, displayMetricsProvider, cardTracker, application, timeRepository);
  }
}
