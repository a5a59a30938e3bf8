/*
 * Base activity that wires Hilt injection into MicromobilityEndRidePictureActivity. Each
 * constructor registers a context-available listener, and that listener calls inject() once the
 * activity's context exists. inject() reaches the activity component through the lazily built
 * ActivityComponentManager. onCreate then gets the SavedStateHandleHolder from the same manager,
 * and onDestroy clears it, so view models made through the overridden default factory get saved
 * state tied to this activity's life.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui;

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

public abstract class Hilt_MicromobilityEndRidePictureActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so that the double-checked locking in componentManager() shows other threads a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guard so the injector runs at most once, even if the context listener fires more than once.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  Hilt_MicromobilityEndRidePictureActivity() {
    registerContextListener();
  }

  Hilt_MicromobilityEndRidePictureActivity(int contentLayoutId) {
    super(contentLayoutId);
    registerContextListener();
  }

  /**
   * Registration must happen in the constructor so that the listener is in place before the
   * activity's context becomes available.
   */
  private void registerContextListener() {
    super.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandle() {
    // Needs the component manager, which componentManager() creates on first use if inject() has
    // not already done so.
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // An invalid holder has no creation extras yet, so it is given the activity's default
    // view-model creation extras, from which a SavedStateHandle can be built.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  /**
   * Protected so a subclass can supply another manager. It is called at most once, under the lock
   * in componentManager().
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the AndroidX default factory so Hilt view models get their dependencies, while other
    // view models fall back to the original factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The cast to the injector interface works because that interface is installed in the activity
    // component, so the component object implements it.
    if (!injected) {
      injected = true;
      ((MicromobilityEndRidePictureActivity_GeneratedInjector) generatedComponent()).injectMicromobilityEndRidePictureActivity(UnsafeCasts.<MicromobilityEndRidePictureActivity>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so saved-state setup happens only once the activity has gone
    // through its base creation.
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is set only in onCreate, so it can still be null here if that step never ran.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: once the manager is built, the fast path skips the lock. Inside the
    // lock, the second check stops two threads from each creating a manager.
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
