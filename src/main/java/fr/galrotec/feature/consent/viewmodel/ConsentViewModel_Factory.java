/*
 * Builds ConsentViewModel instances for Dagger from eight dependencies. create() stores eight
 * providers. Each get() pulls one value from every provider, in constructor order, and passes them
 * to newInstance, which calls the ViewModel constructor directly. The qualifier metadata lists two
 * qualifiers used by these dependencies, and newInstance names the BooleanPreference
 * isPrivacyTrackingAnalytics, matching one of them.
 */
package fr.galrotec.feature.consent.viewmodel;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase;
import fr.galrotec.feature.consent.tracker.ConsentTracker;
import fr.galrotec.library.consent.data.repository.ConsentRemoteConfigRepository;
import fr.galrotec.library.consent.data.repository.ConsentRepositoryProvider;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.prefs.BooleanPreference;

@DaggerGenerated
@QualifierMetadata(
    {
        "fr.galrotec.library.privacy.data.IsPrivacyTrackingAnalytics",
        "fr.galrotec.domain.authentication.annotations.BonjourAppAuth"
    }
)
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConsentViewModel_Factory implements Factory<ConsentViewModel> {
  // The doubled Provider suffix appears because the dependency type is itself a
  // CoroutineContextProvider; the same pattern applies to the ConsentRepositoryProvider field
  // below.
  private final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  private final Provider<ConsentRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<ConsentRepositoryProvider> consentRepositoryProviderProvider;

  private final Provider<UserConsentsToUiModelsConverter> uiModelsConverterProvider;

  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  private final Provider<ConsentTracker> consentTrackerProvider;

  // Supplies the flag passed to the ViewModel as isPrivacyTrackingAnalytics; the field name
  // follows the type, not the qualifier.
  private final Provider<BooleanPreference> booleanPreferenceProvider;

  private final Provider<IsLoggedUseCase> isLoggedUseCaseProvider;

  // Private, so instances come only from create().
  private ConsentViewModel_Factory(
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<ConsentRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<ConsentRepositoryProvider> consentRepositoryProviderProvider,
      Provider<UserConsentsToUiModelsConverter> uiModelsConverterProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<ConsentTracker> consentTrackerProvider,
      Provider<BooleanPreference> booleanPreferenceProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider) {
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.consentRepositoryProviderProvider = consentRepositoryProviderProvider;
    this.uiModelsConverterProvider = uiModelsConverterProvider;
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
    this.consentTrackerProvider = consentTrackerProvider;
    this.booleanPreferenceProvider = booleanPreferenceProvider;
    this.isLoggedUseCaseProvider = isLoggedUseCaseProvider;
  }

  @Override
  public ConsentViewModel get() {
    // All eight providers are resolved on each call, and a new ViewModel is returned. The factory
    // holds none of the values itself, so any reuse depends on the providers.
    return newInstance(coroutineContextProviderProvider.get(), remoteConfigRepositoryProvider.get(), consentRepositoryProviderProvider.get(), uiModelsConverterProvider.get(), notificationManagerCompatProvider.get(), consentTrackerProvider.get(), booleanPreferenceProvider.get(), isLoggedUseCaseProvider.get());
  }

  // The provider arguments follow the same order as the constructor and newInstance, and the
  // factory stores them unchanged.
  public static ConsentViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<ConsentRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<ConsentRepositoryProvider> consentRepositoryProviderProvider,
      Provider<UserConsentsToUiModelsConverter> uiModelsConverterProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<ConsentTracker> consentTrackerProvider,
      Provider<BooleanPreference> booleanPreferenceProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider) {
    return new ConsentViewModel_Factory(coroutineContextProviderProvider, remoteConfigRepositoryProvider, consentRepositoryProviderProvider, uiModelsConverterProvider, notificationManagerCompatProvider, consentTrackerProvider, booleanPreferenceProvider, isLoggedUseCaseProvider);
  }

  // Static entry point that skips providers, so callers with ready instances get a ViewModel built
  // directly. The sixth and seventh arguments are the tracker and the privacy-tracking flag
  // preference.
  public static ConsentViewModel newInstance(CoroutineContextProvider coroutineContextProvider,
      ConsentRemoteConfigRepository remoteConfigRepository,
      ConsentRepositoryProvider consentRepositoryProvider,
      UserConsentsToUiModelsConverter uiModelsConverter,
      NotificationManagerCompat notificationManagerCompat, ConsentTracker consentTracker,
      BooleanPreference isPrivacyTrackingAnalytics, IsLoggedUseCase isLoggedUseCase) {
    // No null checks are made here; every argument goes straight to the constructor.
    return new ConsentViewModel(coroutineContextProvider, remoteConfigRepository, consentRepositoryProvider, uiModelsConverter, notificationManagerCompat, consentTracker, isPrivacyTrackingAnalytics, isLoggedUseCase);
  }
}
