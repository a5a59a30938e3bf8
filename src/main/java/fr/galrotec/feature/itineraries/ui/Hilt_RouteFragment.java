/*
 * Connects RouteFragment to Hilt. On attach it wraps the host context in a component-aware
 * ContextWrapper, builds a FragmentComponentManager on first use, and injects the fragment once
 * through RouteFragment_GeneratedInjector. getContext returns the same wrapper, and the layout
 * inflater is cloned with a wrapper of its own, so lookups and inflated views reach the fragment
 * component. The default ViewModel factory is wrapped too. Every subclass must be a RouteFragment,
 * because inject casts this to that type.
 */
package fr.galrotec.feature.itineraries.ui;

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

public abstract class Hilt_RouteFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach or getContext call and then kept, so onAttach(Activity) can
   * compare a later host activity against it.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the base context when the wrapper is created. While it is false, getContext returns
   * null whenever the fragment has no host context.
   */
  private boolean contextFixDisabled;

  /**
   * Volatile so the unlocked first check in componentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager fragmentComponentManager;

  private final Object componentLock = new Object();

  /**
   * Both onAttach overloads can run for one attach, and this flag stops the second one from
   * injecting again.
   */
  private boolean injected = false;

  Hilt_RouteFragment() {
    contextFixDisabled = false;
  }

  Hilt_RouteFragment(int contentLayoutId) {
    super(contentLayoutId);
    contextFixDisabled = false;
  }

  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A retained fragment reattached to a new activity would still hold a wrapper around the old
    // one, so this check fails instead.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context wrapping the inflater, which lets them reach the fragment
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns the lazily created {@link dagger.hilt.android.internal.managers.FragmentComponentManager}.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (fragmentComponentManager == null) {
      synchronized (componentLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector runs, so later calls skip injection even if it throws.
      injected = true;
      ((RouteFragment_GeneratedInjector) generatedComponent()).injectRouteFragment(UnsafeCasts.<RouteFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
