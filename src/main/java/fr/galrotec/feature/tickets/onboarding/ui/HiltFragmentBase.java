/*
 * Base class that connects the tickets onboarding fragment to Hilt. On attach, it first wraps the
 * context and then injects fields once through the fragment component. componentManager() lazily
 * creates a single FragmentComponentManager, and generatedComponent() depends on it. getContext()
 * and the layout inflater hand out contexts wrapped with this fragment so that lookups can reach
 * its component.
 */
package fr.galrotec.feature.tickets.onboarding.ui;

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

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked lock in componentManager() sees a fully published manager on
   * any thread.
   */
  private volatile FragmentComponentManager componentManager = null;

  private final Object componentManagerLock = new Object();

  protected void inject() {
    // The flag makes repeated onAttach calls inject only once; the unchecked cast requires that
    // this object really is a TicketsOnboardingFragment.
    if (!injected) {
      injected = true;
      ((TicketsOnboardingFragment_GeneratedInjector) generatedComponent()).injectTicketsOnboardingFragment(UnsafeCasts.<TicketsOnboardingFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // When the base context is gone, for example after detach, this returns null, unless the flag
    // read in initContextWrapper disables the fix, in which case the earlier wrapper is still
    // returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return wrappedContext;
  }

  HiltFragmentBase() {
  }

  HiltFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Lazily wraps the base context with the fragment's component manager and reads the
  // get-context fix flag.
  private void initContextWrapper() {
    if (wrappedContext == null) {
      wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      // The flag is read once, together with the wrapper, and later getContext calls reuse that
      // value.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(/* fragment = */ this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private ContextWrapper wrappedContext;

  private boolean contextFixDisabled = false;

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // If a retained fragment is reattached to a different activity, its wrapper would still point
    // at the old one, so the check throws IllegalStateException.
    Preconditions.checkState(
            wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
    initContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper tied to this fragment so that views inflated here can
    // reach the fragment's component.
    return inflater.cloneInContext(
              FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
  }

  private boolean injected = false;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt build the view models requested from this fragment and falls back to the
    // superclass factory for other view models.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Lazily creates the component manager, guarded by a lock.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The unlocked read skips synchronization after the first call, and
    // the second check stops two threads from both creating a manager.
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
