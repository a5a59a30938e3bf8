/*
 * Creates SmartAlertTrackerImpl objects from three deferred dependencies: an analytics manager, a
 * permission manager and a coroutine context. The constructor or the static create stores the
 * three providers. Each get() resolves them in that order and passes them to newInstance, which
 * calls the tracker constructor and also serves callers that already hold all three.
 */
package fr.galrotec.library.smartalert.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.android.manager.PermissionManager;

import javax.inject.Provider;

/**
 * No scope is recorded, and get() keeps no reference to what it builds, so every call returns a
 * separate tracker.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartAlertTrackerImpl_Factory implements Factory<SmartAlertTrackerImpl> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public SmartAlertTrackerImpl_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    // Fields are assigned without null checks; a missing provider is only noticed when get() calls
    // it.
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public SmartAlertTrackerImpl get() {
    // Java evaluates arguments left to right, so the analytics manager is resolved first, the
    // permission manager second and the coroutine context last.
    return newInstance(analyticsManagerProvider.get(), permissionManagerProvider.get(), coroutineContextProvider.get());
  }

  public static SmartAlertTrackerImpl_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new SmartAlertTrackerImpl_Factory(analyticsManagerProvider, permissionManagerProvider, coroutineContextProvider);
  }

  /**
   * Parameter order must stay aligned with the tracker constructor, which takes the analytics
   * manager, then the permission manager, then the coroutine context.
   */
  public static SmartAlertTrackerImpl newInstance(AnalyticsManager analyticsManager,
      PermissionManager permissionManager, CoroutineContextProvider coroutineContextProvider) {
    return new SmartAlertTrackerImpl(analyticsManager, permissionManager, coroutineContextProvider);
  }
}
