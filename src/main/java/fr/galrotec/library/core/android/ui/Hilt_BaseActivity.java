/*
 * Base AppCompatActivity that lazily creates one ActivityComponentManager and injects the
 * BaseActivity subclass once the activity's context is available. Both constructors register the
 * listener that triggers injection. onCreate then fetches the SavedStateHandleHolder from the same
 * manager and gives it creation extras when it is invalid, and onDestroy clears it. ViewModels
 * come from a factory that wraps the default one.
 */
package fr.galrotec.library.core.android.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class Hilt_BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  // volatile so the unlocked first null check in componentManager sees a fully published manager.
  private volatile ActivityComponentManager activityComponentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_BaseActivity() {
    super();

    // Registering in the constructor means the listener is in place before onCreate makes the
    // context available.
    _addContextListener();
  }

  Hilt_BaseActivity(int contentLayoutId) {
    super(contentLayoutId);

    _addContextListener();
  }

  private void _addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // inject is guarded by the injected flag, so a repeat notification does nothing.
        inject();
      }
    });
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory, which stays the delegate for ViewModels that the Hilt factory
    // does not handle.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  protected void inject() {
    if (!injected) {
      injected = true;
      BaseActivity_GeneratedInjector injector = (BaseActivity_GeneratedInjector) generatedComponent();
      BaseActivity baseActivity = UnsafeCasts.<BaseActivity>unsafeCast(this);
      injector.injectBaseActivity(baseActivity);
    }
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable final Bundle savedInstanceState) {
    // super.onCreate runs first and the context listener injects during it, so the component
    // manager already exists when initSavedStateHandleHolder asks it for the holder.
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is still null if initSavedStateHandleHolder never ran, for example when onCreate
    // failed before reaching it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }
}
