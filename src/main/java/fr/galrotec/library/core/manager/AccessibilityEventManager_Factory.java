/*
 * Dagger factory that builds an AccessibilityEventManager from an AccessibilityManager supplied by
 * a provider. create stores the provider, and each get() resolves it and passes the result to
 * newInstance, which calls the constructor directly. The Singleton scope is only recorded as
 * metadata here, and get() itself builds a new manager on every call.
 */
package fr.galrotec.library.core.manager;

import android.view.accessibility.AccessibilityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AccessibilityEventManager_Factory implements Factory<AccessibilityEventManager> {
  private final Provider<AccessibilityManager> accessibilityManagerProvider;

  private AccessibilityEventManager_Factory(
      Provider<AccessibilityManager> accessibilityManagerProvider) {
    this.accessibilityManagerProvider = accessibilityManagerProvider;
  }

  @Override
  public AccessibilityEventManager get() {
    // The provider is resolved on each call rather than stored, so the manager receives whatever
    // the provider returns at that moment.
    return newInstance(accessibilityManagerProvider.get());
  }

  public static AccessibilityEventManager_Factory create(
      Provider<AccessibilityManager> accessibilityManagerProvider) {
    return new AccessibilityEventManager_Factory(accessibilityManagerProvider);
  }

  /**
   * Builds the manager without any provider; get() goes through this same path.
   */
  public static AccessibilityEventManager newInstance(
      AccessibilityManager accessibilityManager) {
    return new AccessibilityEventManager(accessibilityManager);
  }
}
