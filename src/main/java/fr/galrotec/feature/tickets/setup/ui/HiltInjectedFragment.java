/*
 * Base fragment that attaches a Hilt fragment component. On attach it wraps the host context in a
 * component-bound ContextWrapper, then injects itself as a TicketsSetupInitServiceFragment. One
 * lazily built component manager backs both generatedComponent and inject. getContext, the layout
 * inflater and the default view-model factory all route through Hilt. ensureContextWrapper must
 * run before contextWrapper is read.
 */
package fr.galrotec.feature.tickets.setup.ui;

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

public abstract class HiltInjectedFragment extends Fragment implements GeneratedComponentManagerHolder {
  HiltInjectedFragment() {
    super();
  }

  HiltInjectedFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Built once by ensureContextWrapper and then returned by getContext in place of the raw host
   * context.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read from the host context when the wrapper is built; while false, getContext returns null
   * whenever the fragment has no host context.
   */
  private boolean contextFixDisabled = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * volatile lets a thread that skips the synchronized block in componentManager still see a fully
   * constructed manager.
   */
  private volatile FragmentComponentManager componentManagerInstance;
  private final Object lock = new Object();

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Lazily creates the component manager with double-checked locking.
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (lock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass default factory and falls back to it for view
    // models Hilt does not create.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private boolean injected = false;

  protected void inject() {
    // The flag turns later calls into no-ops, so when both onAttach overloads run for one attach,
    // injection still happens only once.
    if (!injected) {
      injected = true;
      ((TicketsSetupInitServiceFragment_GeneratedInjector) this.generatedComponent())
          .injectTicketsSetupInitServiceFragment(UnsafeCasts.<TicketsSetupInitServiceFragment>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  // Clones the inflater so that it uses a context wrapper bound to this fragment.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return superLayoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(
            superLayoutInflater, /* fragment = */ this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the fragment was already attached to a different activity, because the existing
    // wrapper stays bound to the first one.
    Preconditions.checkState(
        contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    inject();
  }
}
