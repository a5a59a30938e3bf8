/*
 * Builds SmartAlertOnboardingTrackerImpl objects from providers of AnalyticsManager and
 * PermissionManager. create() stores both providers in a new factory. Each get() resolves them and
 * passes the results to newInstance(), which constructs a new tracker.
 */
package fr.galrotec.library.smartalert.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.core.android.manager.PermissionManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartAlertOnboardingTrackerImpl_Factory implements Factory<SmartAlertOnboardingTrackerImpl> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private SmartAlertOnboardingTrackerImpl_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public SmartAlertOnboardingTrackerImpl get() {
    // Both providers are called on every get(), analytics first, so each tracker gets whatever
    // instances the bindings hand out at that moment.
    return newInstance(analyticsManagerProvider.get(), permissionManagerProvider.get());
  }

  public static SmartAlertOnboardingTrackerImpl_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new SmartAlertOnboardingTrackerImpl_Factory(analyticsManagerProvider, permissionManagerProvider);
  }

  /**
   * Lets callers build a tracker directly from ready instances, bypassing the providers; argument
   * order follows the tracker constructor.
   */
  public static SmartAlertOnboardingTrackerImpl newInstance(AnalyticsManager analyticsManager,
      PermissionManager permissionManager) {
    return new SmartAlertOnboardingTrackerImpl(analyticsManager, permissionManager);
  }
}
