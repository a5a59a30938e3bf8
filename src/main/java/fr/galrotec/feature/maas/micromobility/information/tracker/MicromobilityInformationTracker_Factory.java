/*
 * Creates MicromobilityInformationTracker objects from an AnalyticsManager provider. create stores
 * the provider; get asks it for a manager and passes that to newInstance, which calls the tracker
 * constructor, so each get() call builds a new tracker.
 */
package fr.galrotec.feature.maas.micromobility.information.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityInformationTracker_Factory implements Factory<MicromobilityInformationTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private MicromobilityInformationTracker_Factory(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public MicromobilityInformationTracker get() {
    return newInstance(analyticsManagerProvider.get());
  }

  /**
   * The constructor is private, so this is the way to get a factory. It only stores the provider;
   * nothing is fetched until get() runs.
   */
  public static MicromobilityInformationTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new MicromobilityInformationTracker_Factory(analyticsManagerProvider);
  }

  public static MicromobilityInformationTracker newInstance(AnalyticsManager analyticsManager) {
    return new MicromobilityInformationTracker(analyticsManager);
  }
}
