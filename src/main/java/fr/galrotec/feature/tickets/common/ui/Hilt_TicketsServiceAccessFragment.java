/*
 * Base for a fragment that owns its Hilt component manager, injects its fields once and hands out
 * Hilt-aware contexts and view model factories. componentManager() creates the manager lazily
 * under a lock, and generatedComponent() and inject() read the component through it. Either
 * onAttach overload builds the context wrapper and then injects, while getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory route lookups through the fragment's
 * component.
 */
package fr.galrotec.feature.tickets.common.ui;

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

public abstract class Hilt_TicketsServiceAccessFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  private boolean contextFixDisabled = false;

  private final Object componentManagerLock = new Object();

  /**
   * Volatile so a manager set inside the lock is seen by threads that read it without locking.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  Hilt_TicketsServiceAccessFragment() {
  }

  Hilt_TicketsServiceAccessFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Lazily creates the Hilt context wrapper and reads whether the getContext fix is disabled
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Called at most once per fragment, from componentManager(); overriding it changes which manager
   * backs generatedComponent().
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * @return The component managed by this.
  */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner one stops two racing threads from each creating one.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  @Override
  public Context getContext() {
    // Before attach the base context is null, and with the fix flag at its default false, null is
    // returned instead of a wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models get their factory from the fragment's component, with the superclass
    // factory passed as the fallback for others.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((TicketsServiceAccessFragment_GeneratedInjector) generatedComponent()).injectTicketsServiceAccessFragment(UnsafeCasts.<TicketsServiceAccessFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/this));
  }

  @MainThread
  @Override
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects reattaching to an activity other than the one the existing wrapper came from; on
    // first attach the wrapper is null and the check passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
}
