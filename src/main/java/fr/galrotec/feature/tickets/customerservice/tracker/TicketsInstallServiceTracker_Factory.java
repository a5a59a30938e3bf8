/*
 * Supplies TicketsInstallServiceTracker instances: create wraps a provider of the
 * AnalyticsManager, and each get call pulls a manager from that provider and passes it to
 * newInstance, which runs the tracker's constructor.
 */
package fr.galrotec.feature.tickets.customerservice.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TicketsInstallServiceTracker_Factory implements Factory<TicketsInstallServiceTracker> {
  /**
   * Asked once per get call, and the factory keeps no tracker of its own, so every get builds a
   * new tracker; any reuse under the recorded singleton scope happens outside this class.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private TicketsInstallServiceTracker_Factory(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public TicketsInstallServiceTracker get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static TicketsInstallServiceTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TicketsInstallServiceTracker_Factory(analyticsManagerProvider);
  }

  public static TicketsInstallServiceTracker newInstance(AnalyticsManager analyticsManager) {
    return new TicketsInstallServiceTracker(analyticsManager);
  }
}
