/*
 * Creates SmartAlertRepositoryImpl from the unqualified SmartAlertDebugTracker type, the same type
 * SmartAlertModule_Companion_ProvideSmartAlertDebugTrackerFactory yields. No scope is recorded.
 * Each get() requests a tracker again and returns a new repository.
 */
package fr.galrotec.library.smartalert.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.smartalert.analytics.SmartAlertDebugTracker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartAlertRepositoryImpl_Factory implements Factory<SmartAlertRepositoryImpl> {
  private final Provider<SmartAlertDebugTracker> debugTrackerProvider;

  private SmartAlertRepositoryImpl_Factory(Provider<SmartAlertDebugTracker> debugTrackerProvider) {
    this.debugTrackerProvider = debugTrackerProvider;
  }

  @Override
  public SmartAlertRepositoryImpl get() {
    return newInstance(debugTrackerProvider.get());
  }

  public static SmartAlertRepositoryImpl_Factory create(
      Provider<SmartAlertDebugTracker> debugTrackerProvider) {
    return new SmartAlertRepositoryImpl_Factory(debugTrackerProvider);
  }

  /**
   * Passes the tracker straight to the constructor with no null check, unlike the module-backed
   * factories.
   */
  public static SmartAlertRepositoryImpl newInstance(SmartAlertDebugTracker debugTracker) {
    return new SmartAlertRepositoryImpl(debugTracker);
  }
}
