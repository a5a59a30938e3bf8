/*
 * Hooks TicketsMenuFragment into Hilt. It wraps the fragment's context and layout inflater so that
 * lookups go through the fragment's component. It supplies a Hilt-backed ViewModel factory and
 * injects fields once, when the fragment attaches. The component manager is created lazily and
 * shared. onAttach builds the context wrapper before it injects.
 */
package fr.galrotec.feature.tickets.menu.ui;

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

public abstract class TicketsMenuFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built once by ensureContextWrapper and returned by getContext after that.
   */
  private ContextWrapper contextWrapper;

  /**
   * While false, getContext returns null once the fragment is detached, instead of returning the
   * old wrapper.
   */
  private boolean fragmentGetContextFixDisabled;

  /**
   * Volatile so that the double-checked locking in componentManager publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps a second onAttach from injecting the fields again.
   */
  private boolean injected;

  TicketsMenuFragmentBase() {
    fragmentGetContextFixDisabled = false;
  }

  TicketsMenuFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
    fragmentGetContextFixDisabled = false;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context lets views inflated by this fragment reach the
    // fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      // Read once from the framework context; getContext uses this flag to decide whether to hide
      // a detached context.
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // After detach, super.getContext() is null; with the flag false, this returns null rather than
    // a wrapper that still holds the previous activity.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory creates Hilt ViewModels and falls back to the default factory for
    // other classes.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails when the fragment reattaches to a different activity while it still holds its first
    // wrapper, because that wrapper would keep pointing at the old activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Builds the wrapper, then injects, in the same order as the Activity overload; only that
    // overload runs the reattach check.
    ensureContextWrapper();
    inject();
  }

  protected FragmentComponentManager createComponentManager() {
    // Overridable hook; componentManager calls it at most once per fragment.
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the first read skips the lock once the manager exists, and the
    // second check inside the lock stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Injects the Fragment if it wasn't already injected. This is done at {@link #onAttach}.
   */
  protected void inject() {
    // The flag is set before injecting, so a nested call returns at once. The cast assumes this
    // object is a TicketsMenuFragment.
    if (!injected) {
      injected = true;
      ((TicketsMenuFragment_GeneratedInjector) generatedComponent()).injectTicketsMenuFragment(((TicketsMenuFragment) UnsafeCasts.<TicketsMenuFragment>unsafeCast(this)));
    }
  }
}
