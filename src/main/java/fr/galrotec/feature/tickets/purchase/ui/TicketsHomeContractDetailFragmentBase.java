/*
 * Gives the subclassing fragment Hilt injection. It wraps the fragment's context and inflater so
 * dependency lookups reach the fragment component. On either onAttach overload the context wrapper
 * is built if it is missing, and then inject runs. inject uses the generated injector to fill
 * fields exactly once. The component manager is created lazily, under double-checked locking, and
 * cached. The default view model factory is routed through Hilt.
 */
package fr.galrotec.feature.tickets.purchase.ui;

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

public abstract class TicketsHomeContractDetailFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  @Override
  public Context getContext() {
    // Returns null once detached unless the fix flag is disabled. In that case the previously
    // built wrapper keeps being returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    // The wrapper and the flag are both set only the first time through, from the current base
    // context.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile field lets the fast path skip locking after creation. The inner check prevents
    // a second manager when two threads race.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A second attach is accepted only if the existing wrapper resolves to the same activity.
    // Otherwise this throws with the message below.
    Preconditions.checkState(wrapper == null ||
            FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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

  protected void inject() {
    // The guard keeps injection to one run even when both onAttach overloads fire for the same
    // attach.
    if (!injected) {
      injected = true;
      ((TicketsHomeContractDetailFragment_GeneratedInjector) generatedComponent()).injectTicketsHomeContractDetailFragment(UnsafeCasts.<TicketsHomeContractDetailFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries the Hilt context wrapper, so inflated views resolve through the fragment
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework default factory rather than replacing it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled;

  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package can be created from this base.
   */
  TicketsHomeContractDetailFragmentBase() {
    super();
    contextFixDisabled = false;
  }

  TicketsHomeContractDetailFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
    contextFixDisabled = false;
  }
}
