/*
 * Adapts the module method provideTrafficListTracker to Dagger's Factory interface. Each get pulls
 * an AnalyticsManager from the stored provider and hands it to PerturbationsDetailModule.INSTANCE,
 * rejecting a null result.
 */
package fr.galrotec.feature.traffic.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.traffic.list.tracker.TrafficListTracker;
import fr.galrotec.library.analytics.AnalyticsManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PerturbationsDetailModule_ProvideTrafficListTrackerFactory implements Factory<TrafficListTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PerturbationsDetailModule_ProvideTrafficListTrackerFactory(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public TrafficListTracker get() {
    // The provider is asked again on every get; whether the same manager comes back depends on
    // that provider.
    return provideTrafficListTracker(analyticsManagerProvider.get());
  }

  public static PerturbationsDetailModule_ProvideTrafficListTrackerFactory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PerturbationsDetailModule_ProvideTrafficListTrackerFactory(analyticsManagerProvider);
  }

  public static TrafficListTracker provideTrafficListTracker(AnalyticsManager analyticsManager) {
    // A null tracker from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(PerturbationsDetailModule.INSTANCE.provideTrafficListTracker(analyticsManager));
  }
}
