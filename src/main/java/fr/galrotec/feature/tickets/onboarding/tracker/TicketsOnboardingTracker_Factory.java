/*
 * Builds TicketsOnboardingTracker instances for Dagger from an AnalyticsManager provider. The
 * scope and qualifier metadata are empty, so the binding is unscoped and each get() constructs a
 * new tracker.
 */
package fr.galrotec.feature.tickets.onboarding.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketsOnboardingTracker_Factory implements Factory<TicketsOnboardingTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private TicketsOnboardingTracker_Factory(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public TicketsOnboardingTracker get() {
    // Resolves the manager at call time, not at construction, so each tracker gets whatever the
    // provider returns right then.
    return newInstance(analyticsManagerProvider.get());
  }

  public static TicketsOnboardingTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TicketsOnboardingTracker_Factory(analyticsManagerProvider);
  }

  // Static path for callers that already hold an AnalyticsManager; get() delegates here, so both
  // paths construct the tracker in the same way.
  public static TicketsOnboardingTracker newInstance(AnalyticsManager analyticsManager) {
    return new TicketsOnboardingTracker(analyticsManager);
  }
}
