/*
 * Builds SmartAlertConfigurationTrackerImpl objects from a provider of AnalyticsManager; each
 * get() asks the provider for a manager and constructs a new tracker around it.
 */
package fr.galrotec.library.smartalert.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartAlertConfigurationTrackerImpl_Factory implements Factory<SmartAlertConfigurationTrackerImpl> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private SmartAlertConfigurationTrackerImpl_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SmartAlertConfigurationTrackerImpl get() {
    // The provider is queried on each call, so whether trackers share one AnalyticsManager depends
    // on how that provider is scoped.
    return newInstance(analyticsManagerProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the no-argument factories that reuse one holder
   * instance.
   */
  public static SmartAlertConfigurationTrackerImpl_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SmartAlertConfigurationTrackerImpl_Factory(analyticsManagerProvider);
  }

  public static SmartAlertConfigurationTrackerImpl newInstance(AnalyticsManager analyticsManager) {
    return new SmartAlertConfigurationTrackerImpl(analyticsManager);
  }
}
