/*
 * Hands WidgetJobIntentService its fields from the service component, which comes from one
 * ServiceComponentManager made on first use. generatedComponent, and through it inject, go through
 * componentManager, which creates the manager under a lock at most once.
 */
package fr.galrotec.feature.widget.bookmark.stations.ui;

import androidx.annotation.CallSuper;
import androidx.core.app.JobIntentService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of WidgetJobIntentService: injects it from its service component in onCreate, before the subclass uses
 * its fields.
 */
public abstract class BaseLayoutFragment extends JobIntentService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Overridable so a subclass can supply another manager; called only from componentManager.
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the cast and the injection, so a second call never injects twice,
      // even if the first one threw.
      injected = true;
      ((WidgetJobIntentService_GeneratedInjector) generatedComponent()).injectWidgetJobIntentService(UnsafeCasts.<WidgetJobIntentService>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before the superclass onCreate.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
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
