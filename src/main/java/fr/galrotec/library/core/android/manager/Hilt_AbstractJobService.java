/*
 * Base JobService that lazily creates one ServiceComponentManager per service and uses its
 * component to inject the AbstractJobService subclass at the start of onCreate. The manager is
 * built with double-checked locking on componentLock, and the injected flag limits injection to
 * one pass.
 */
package fr.galrotec.library.core.android.manager;

import android.app.job.JobService;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class Hilt_AbstractJobService extends JobService implements GeneratedComponentManagerHolder {
  // volatile makes a manager written under the lock visible to the unlocked first null check in
  // componentManager.
  private volatile ServiceComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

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
      injected = true;
      AbstractJobService_GeneratedInjector injector = (AbstractJobService_GeneratedInjector) generatedComponent();
      AbstractJobService abstractJobService = UnsafeCasts.<AbstractJobService>unsafeCast(this);
      injector.injectAbstractJobService(abstractJobService);
    }
  }

  @Override
  @CallSuper
  public void onCreate() {
    // Injection runs before super.onCreate so the fields are set before the rest of the onCreate
    // chain runs.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }
}
