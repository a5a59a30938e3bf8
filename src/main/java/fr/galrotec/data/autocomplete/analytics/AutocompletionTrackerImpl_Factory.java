/*
 * Builds AutocompletionTrackerImpl from two analytics managers, a general one and a Piano one.
 * Callers obtain the factory through create with two providers, then each get call pulls one
 * manager from each provider and passes both to newInstance, which calls the constructor.
 */
package fr.galrotec.data.autocomplete.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager;

/**
 * The Singleton scope metadata lets the component cache the tracker, so get runs once per
 * component even though it builds anew on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AutocompletionTrackerImpl_Factory implements Factory<AutocompletionTrackerImpl> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider;

  private AutocompletionTrackerImpl_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pianoAnalyticsManagerProvider = pianoAnalyticsManagerProvider;
  }

  @Override
  public AutocompletionTrackerImpl get() {
    // Argument order must match the constructor: general manager first, Piano manager second.
    return newInstance(analyticsManagerProvider.get(), pianoAnalyticsManagerProvider.get());
  }

  public static AutocompletionTrackerImpl_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider) {
    return new AutocompletionTrackerImpl_Factory(analyticsManagerProvider, pianoAnalyticsManagerProvider);
  }

  public static AutocompletionTrackerImpl newInstance(AnalyticsManager analyticsManager,
      PianoAnalyticsManager pianoAnalyticsManager) {
    return new AutocompletionTrackerImpl(analyticsManager, pianoAnalyticsManager);
  }
}
