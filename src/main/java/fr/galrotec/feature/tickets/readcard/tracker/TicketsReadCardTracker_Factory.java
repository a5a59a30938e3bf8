/*
 * Creates TicketsReadCardTracker from an AnalyticsManager. create() stores the provider. Each
 * get() asks the provider for a manager and hands it to newInstance(), which runs the tracker
 * constructor. newInstance() can also be called directly with a manager already in hand.
 */
package fr.galrotec.feature.tickets.readcard.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsReadCardTracker_Factory implements Factory<TicketsReadCardTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private TicketsReadCardTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * The provider is asked again on every call, so whether trackers share one manager depends on
   * how AnalyticsManager is bound.
   */
  @Override
  public TicketsReadCardTracker get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static TicketsReadCardTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TicketsReadCardTracker_Factory(analyticsManagerProvider);
  }

  public static TicketsReadCardTracker newInstance(AnalyticsManager analyticsManager) {
    return new TicketsReadCardTracker(analyticsManager);
  }
}
