/*
 * Supplies SmartAlertDebugTrackerProdImpl objects, which need no dependencies; create() returns
 * one shared factory and get() builds a new tracker each time.
 */
package fr.galrotec.library.smartalert.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartAlertDebugTrackerProdImpl_Factory implements Factory<SmartAlertDebugTrackerProdImpl> {
  @Override
  public SmartAlertDebugTrackerProdImpl get() {
    return newInstance();
  }

  public static SmartAlertDebugTrackerProdImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SmartAlertDebugTrackerProdImpl newInstance() {
    return new SmartAlertDebugTrackerProdImpl();
  }

  /**
   * Lazy holder: the JVM creates INSTANCE once, thread-safely, on the first call to create().
   */
  private static final class InstanceHolder {
    static final SmartAlertDebugTrackerProdImpl_Factory INSTANCE = new SmartAlertDebugTrackerProdImpl_Factory();
  }
}
