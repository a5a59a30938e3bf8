/*
 * Supplies MicromobilityInstructionsTracker instances to the dependency graph. create wraps an
 * AnalyticsManager provider, each get pulls an AnalyticsManager from it and passes it to
 * newInstance, and newInstance calls the tracker constructor directly.
 */
package fr.galrotec.feature.maas.micromobility.instructions.presentation.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityInstructionsTracker_Factory implements Factory<MicromobilityInstructionsTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private MicromobilityInstructionsTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public MicromobilityInstructionsTracker get() {
    // Nothing is cached here, so each call builds a new tracker.
    return newInstance(analyticsManagerProvider.get());
  }

  public static MicromobilityInstructionsTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new MicromobilityInstructionsTracker_Factory(analyticsManagerProvider);
  }

  /**
   * Static, so callers that already hold an AnalyticsManager can build a tracker without a
   * provider.
   */
  public static MicromobilityInstructionsTracker newInstance(
      AnalyticsManager analyticsManager) {
    return new MicromobilityInstructionsTracker(analyticsManager);
  }
}
