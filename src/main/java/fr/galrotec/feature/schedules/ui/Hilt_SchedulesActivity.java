/*
 * Base for the schedules activity that creates its Hilt activity component on demand and injects
 * the subclass. Both constructors register a context-available listener that calls inject, so
 * fields are filled once the activity has a context, and inject runs at most once. onCreate links
 * the component's SavedStateHandleHolder to the activity's default creation extras, and onDestroy
 * clears it. The default view model factory is wrapped by Hilt's.
 */
package fr.galrotec.feature.schedules.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SchedulesActivity extends FragmentActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so the double-checked lock in componentManager publishes a fully built manager to
   * other threads.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * A dedicated lock object, so creating the manager does not contend with other monitors held on
   * the activity.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Null until onCreate sets it, which is why onDestroy checks it first.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected;

  Hilt_SchedulesActivity() {
    injected = false;
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Overridable hook that componentManager calls at most once per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The first check avoids locking once the manager exists. The second check, under the lock,
    // stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a later context event skips injection.
      injected = true;
      ((SchedulesActivity_GeneratedInjector) this.generatedComponent()).injectSchedulesActivity(UnsafeCasts.<SchedulesActivity>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  private void initSavedStateHandle() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // Extras are supplied only when the holder reports itself invalid, so a valid holder keeps
    // what it already has.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt-registered view models come from the component, and all others fall back to the wrapped
    // default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Layout-id variant with the same injection setup as the no-argument constructor.
   */
  Hilt_SchedulesActivity(int contentLayoutId) {
    super(contentLayoutId);
    injected = false;
    registerContextListener();
  }
}
