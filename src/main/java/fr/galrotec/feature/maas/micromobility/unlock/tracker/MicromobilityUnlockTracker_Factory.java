/*
 * Builds MicromobilityUnlockTracker instances for Dagger. create wraps a provider of
 * AnalyticsManager, and each call to get pulls an AnalyticsManager from that provider and passes
 * it to newInstance, which calls the tracker's constructor.
 */
package fr.galrotec.feature.maas.micromobility.unlock.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityUnlockTracker_Factory implements Factory<MicromobilityUnlockTracker> {
  /**
   * A provider is held instead of a resolved manager, so the lookup waits until get runs and
   * happens again on every get call.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private MicromobilityUnlockTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public MicromobilityUnlockTracker get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static MicromobilityUnlockTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new MicromobilityUnlockTracker_Factory(analyticsManagerProvider);
  }

  /**
   * Static, so code that already holds an AnalyticsManager can build a tracker without going
   * through a provider.
   */
  public static MicromobilityUnlockTracker newInstance(AnalyticsManager analyticsManager) {
    return new MicromobilityUnlockTracker(analyticsManager);
  }
}
