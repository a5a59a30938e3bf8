/*
 * Builds AroundMeTrackerImpl objects from three providers. create stores the providers, get pulls
 * one value from each and passes them to newInstance, and newInstance calls the constructor
 * directly. The same argument order runs through create, the constructor, get and newInstance:
 * analytics manager, then Piano analytics manager, then exempted event repository.
 */
package fr.galrotec.data.aroundme.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domains.exempted.event.repositories.ExemptedEventRepository;
import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager;

/**
 * The singleton scope is only recorded here; get still builds a new tracker on every call, so any
 * reuse depends on whoever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AroundMeTrackerImpl_Factory implements Factory<AroundMeTrackerImpl> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider;

  private final Provider<ExemptedEventRepository> exemptedEventRepositoryProvider;

  private AroundMeTrackerImpl_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider,
      Provider<ExemptedEventRepository> exemptedEventRepositoryProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pianoAnalyticsManagerProvider = pianoAnalyticsManagerProvider;
    this.exemptedEventRepositoryProvider = exemptedEventRepositoryProvider;
  }

  @Override
  public AroundMeTrackerImpl get() {
    // Each provider is queried on every get call, not at create time, so dependencies are resolved
    // only when a tracker is requested.
    return newInstance(analyticsManagerProvider.get(), pianoAnalyticsManagerProvider.get(), exemptedEventRepositoryProvider.get());
  }

  public static AroundMeTrackerImpl_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider,
      Provider<ExemptedEventRepository> exemptedEventRepositoryProvider) {
    return new AroundMeTrackerImpl_Factory(analyticsManagerProvider, pianoAnalyticsManagerProvider, exemptedEventRepositoryProvider);
  }

  // Lets callers that already hold the three dependencies build a tracker without going through
  // the providers.
  public static AroundMeTrackerImpl newInstance(AnalyticsManager analyticsManager,
      PianoAnalyticsManager pianoAnalyticsManager,
      ExemptedEventRepository exemptedEventRepository) {
    return new AroundMeTrackerImpl(analyticsManager, pianoAnalyticsManager, exemptedEventRepository);
  }
}
