/*
 * Either onAttach overload wraps the host context once through ensureContextWrapper and then calls
 * inject, which runs the generated injector at most once per instance. The component manager is
 * created lazily under double-checked locking and backs generatedComponent(). getContext() and
 * onGetLayoutInflater() hand out Hilt wrappers, so views inflated by this fragment reach its
 * component. The default ViewModel factory is routed through Hilt.
 */
package com.calvevel.map.base.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of CalvevelMapFragment. It supplies the Hilt component and runs field injection when the
 * fragment is attached.
 */
public abstract class Hilt_CalvevelMapFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first ensureContextWrapper call and never reset, so it stays tied to the first
   * context the fragment was attached to.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read from the host context at the same moment the wrapper is built. getContext() uses it to
   * decide what to return once the fragment has no host context.
   */
  private boolean contextFixDisabled;

  /**
   * Volatile, so a thread that skips the lock in componentManager() still sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards against injecting twice when both onAttach overloads run for the same attach.
   */
  private boolean injected = false;

  Hilt_CalvevelMapFragment() {
    contextFixDisabled = false;
  }

  Hilt_CalvevelMapFragment(int contentLayoutId) {
    super(contentLayoutId);
    contextFixDisabled = false;
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // When a wrapper already exists, the new activity must be the one it wraps. Otherwise the
    // fragment was reattached to another host and the check fails.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The second null check inside the lock ensures createComponentManager runs only once,
          // even when threads race on the first call.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns the Hilt context wrapper instead of the original {@code super.getContext()} result.
   */
  @Override
  public Context getContext() {
    // With the fix enabled, a fragment that has no host context returns null, as a plain fragment
    // would. With the fix disabled, the existing wrapper is returned instead.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The platform default factory is passed as the fallback, and Hilt's fragment factory wraps
    // it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injection runs, so a reentrant call made during injection returns
      // without injecting again.
      injected = true;
      ((CalvevelMapFragment_GeneratedInjector) generatedComponent()).injectCalvevelMapFragment(UnsafeCasts.<CalvevelMapFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapper around it, so views it inflates can resolve the
    // fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
