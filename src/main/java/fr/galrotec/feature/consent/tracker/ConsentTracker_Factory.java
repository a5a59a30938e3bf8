/*
 * Builds ConsentTracker instances for Dagger from an AnalyticsManager and a PianoAnalyticsManager.
 * create() wraps the two providers. get() asks each provider for a value and passes both to
 * newInstance, which calls the constructor directly. No scope or qualifier is declared, and
 * newInstance calls new each time, so every get() yields a new tracker.
 */
package fr.galrotec.feature.consent.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConsentTracker_Factory implements Factory<ConsentTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider;

  private ConsentTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pianoAnalyticsManagerProvider = pianoAnalyticsManagerProvider;
  }

  @Override
  public ConsentTracker get() {
    // The providers are read in argument order, the general analytics manager first and then the
    // Piano one.
    return newInstance(analyticsManagerProvider.get(), pianoAnalyticsManagerProvider.get());
  }

  public static ConsentTracker_Factory create(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider) {
    return new ConsentTracker_Factory(analyticsManagerProvider, pianoAnalyticsManagerProvider);
  }

  // Static, so callers that already hold both managers can build a tracker without going through
  // providers.
  public static ConsentTracker newInstance(AnalyticsManager analyticsManager,
      PianoAnalyticsManager pianoAnalyticsManager) {
    return new ConsentTracker(analyticsManager, pianoAnalyticsManager);
  }
}
