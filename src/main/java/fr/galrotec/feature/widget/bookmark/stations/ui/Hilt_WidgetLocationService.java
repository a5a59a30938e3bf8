/*
 * Hands WidgetLocationService its fields from the service component, reached through one
 * ServiceComponentManager built on first use. inject casts that component to
 * WidgetLocationService_GeneratedInjector, so the component must include that interface.
 */
package fr.galrotec.feature.widget.bookmark.stations.ui;

import androidx.annotation.CallSuper;
import android.app.Service;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of WidgetLocationService: injects it from its service component in onCreate, before the subclass uses
 * its fields.
 */
public abstract class Hilt_WidgetLocationService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // Set before the injection call, so repeated calls do nothing, including one after a failed
      // injection.
      injected = true;
      ((WidgetLocationService_GeneratedInjector) generatedComponent()).injectWidgetLocationService(UnsafeCasts.<WidgetLocationService>unsafeCast(this));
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
    // The volatile field and a second check under the lock mean that threads racing here share one
    // manager.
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
