/*
 * Dagger factory that builds WriteContractTracker from providers of the general analytics manager
 * and the Piano analytics manager. create only stores the two providers. get resolves both on each
 * call and passes them to newInstance, which runs the tracker constructor.
 */
package fr.galrotec.feature.tickets.writecontract.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager;

/**
 * The tracker is bound as a singleton, but this factory does no caching. get builds a new tracker
 * each time, so keeping one shared instance is left to the component that wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WriteContractTracker_Factory implements Factory<WriteContractTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider;

  private WriteContractTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pianoAnalyticsManagerProvider = pianoAnalyticsManagerProvider;
  }

  @Override
  public WriteContractTracker get() {
    return newInstance(analyticsManagerProvider.get(), pianoAnalyticsManagerProvider.get());
  }

  public static WriteContractTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider) {
    return new WriteContractTracker_Factory(analyticsManagerProvider, pianoAnalyticsManagerProvider);
  }

  /**
   * Builds a tracker from instances already in hand, without touching either provider.
   */
  public static WriteContractTracker newInstance(AnalyticsManager analyticsManager,
      PianoAnalyticsManager pianoAnalyticsManager) {
    return new WriteContractTracker(analyticsManager, pianoAnalyticsManager);
  }
}
