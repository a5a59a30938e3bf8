/*
 * Builds ReconciliationPermissionViewModel for Dagger from a single provider of the onboarding
 * tracker. create only stores the provider. Each get resolves it and passes the tracker through
 * newInstance to the constructor, so every call yields a new view model.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.smartalert.analytics.SmartAlertOnboardingTracker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReconciliationPermissionViewModel_Factory implements Factory<ReconciliationPermissionViewModel> {
  private final Provider<SmartAlertOnboardingTracker> onboardingTrackerProvider;

  private ReconciliationPermissionViewModel_Factory(
      Provider<SmartAlertOnboardingTracker> onboardingTrackerProvider) {
    this.onboardingTrackerProvider = onboardingTrackerProvider;
  }

  @Override
  public ReconciliationPermissionViewModel get() {
    // The tracker is fetched on every call, so whether view models share one tracker depends on
    // that binding's scope.
    return newInstance(onboardingTrackerProvider.get());
  }

  public static ReconciliationPermissionViewModel_Factory create(
      Provider<SmartAlertOnboardingTracker> onboardingTrackerProvider) {
    return new ReconciliationPermissionViewModel_Factory(onboardingTrackerProvider);
  }

  public static ReconciliationPermissionViewModel newInstance(
      SmartAlertOnboardingTracker onboardingTracker) {
    return new ReconciliationPermissionViewModel(onboardingTracker);
  }
}
