/*
 * Base for RatpFirebaseMessagingService that creates a service component on first use and sets the
 * service's fields from it. onCreate calls inject() before super.onCreate(), so the fields are set
 * before the parent class's startup runs. The hiltInternalInjected flag stops a second call from
 * injecting again.
 */
package fr.galrotec.feature.notification.service;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RatpFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked lock in componentManager() shows other threads a fully
   * built manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean hiltInternalInjected = false;

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
      if (!hiltInternalInjected) {
          hiltInternalInjected = true;
          ((RatpFirebaseMessagingService_GeneratedInjector) generatedComponent()).injectRatpFirebaseMessagingService(UnsafeCasts.<RatpFirebaseMessagingService>unsafeCast(this));
      }
  }

  @CallSuper
  @Override
  public void onCreate() {
      inject();
      super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Checked once without the lock and again inside it, so concurrent first calls still create
    // only one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
