/*
 * Dagger factory that builds MicromobilityEndRidePictureTracker by a direct constructor call,
 * using the AnalyticsManager taken from its provider. The empty scope metadata leaves the binding
 * unscoped, so each get() yields a new tracker.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityEndRidePictureTracker_Factory implements Factory<MicromobilityEndRidePictureTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private MicromobilityEndRidePictureTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public MicromobilityEndRidePictureTracker get() {
    // Resolves the analytics manager at call time and then builds through newInstance, so both
    // paths share one construction step.
    return newInstance(analyticsManagerProvider.get());
  }

  public static MicromobilityEndRidePictureTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new MicromobilityEndRidePictureTracker_Factory(analyticsManagerProvider);
  }

  /**
   * Public and static, so other code can build the tracker straight from an AnalyticsManager it
   * already holds, with no factory object.
   */
  public static MicromobilityEndRidePictureTracker newInstance(AnalyticsManager analyticsManager) {
    return new MicromobilityEndRidePictureTracker(analyticsManager);
  }
}
