package fr.galrotec.feature.traffic.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for TrafficActivity. Injection runs when the context becomes available, during
 * super.onCreate, so subclass onCreate code already sees injected members.
 */
abstract class Hilt_BaseTrafficActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  /**
   * Holds the saved state used by Hilt ViewModels.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * volatile plus the lock below give double-checked creation: one manager per activity, created
   * on first use from any thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so members are injected at most once per instance.
   */
  private boolean injected = false;

  Hilt_BaseTrafficActivity() {
    addContextListener();
  }

  Hilt_BaseTrafficActivity(int contentLayoutId) {
    super(contentLayoutId);
    addContextListener();
  }

  private void addContextListener() {
    // Injects the activity as soon as a context is available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandle() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // Extras are set only while the holder is still invalid, so an existing holder keeps its
    // state.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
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
    // Hilt's factory handles Hilt ViewModels and falls back to the default factory for the others.
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  /**
   * The cast assumes this instance is a TrafficActivity; any other subclass fails with
   * ClassCastException.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting, so a reentrant call does not inject twice.
      injected = true;
      ((TrafficActivity_GeneratedInjector) generatedComponent()).injectTrafficActivity(UnsafeCasts.<TrafficActivity>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  @SuppressWarnings("deprecation")
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which time inject() has already run through the context
    // listener.
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when onCreate never reached initSavedStateHandle.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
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
