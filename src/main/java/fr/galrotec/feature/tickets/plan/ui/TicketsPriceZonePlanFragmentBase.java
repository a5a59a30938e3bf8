/*
 * Hilt base class that sets up injection for TicketsPriceZonePlanFragment. On attach it wraps the
 * host context in a Hilt context wrapper and injects the fragment once through its injector entry
 * point. The component manager that supplies the component is created lazily and shared.
 * getContext() and the layout inflater both expose a wrapper, and view models are created through
 * Hilt's factory.
 */
package fr.galrotec.feature.tickets.plan.ui;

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

public abstract class TicketsPriceZonePlanFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  TicketsPriceZonePlanFragmentBase() {
    }

  TicketsPriceZonePlanFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
    }

  /**
   * Hilt context wrapper around the fragment's context, created lazily on attach or on
   * #getContext().
   */
  private ContextWrapper contextWrapper;

  /**
   * Starts false and is set only inside ensureContextWrapper, so before the first wrapper exists
   * getContext() returns null whenever the fragment has no host context.
   */
  private boolean contextFixDisabled = false;

  /**
   * The first wrapper is kept for the fragment's lifetime, which is why onAttach(Activity) refuses
   * a different activity.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      // Remember whether the Hilt fragment getContext() fix is disabled.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Called when the view is inflated so it can pass the original inflater and inflate with
   * a Hilt context wrapper.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning gives a copy of the host inflater that points at a wrapper tied to this fragment, so
    // views inflated for it use that wrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(
        inflater,
        /* fragment= */ this));
  }

  @Override
  public Context getContext() {
    // With no host context and the fix active, this returns null. With the fix disabled it falls
    // through and returns whatever wrapper ensureContextWrapper gives.
    if (super.getContext() == null && !contextFixDisabled) {
        return null;
      }
    ensureContextWrapper();
      return contextWrapper;
    }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field makes a manager published by one thread visible
    // to the others, and the lock stops two threads from each creating one.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  private volatile FragmentComponentManager componentManagerInstance;
  private final Object componentLock = new Object();
  protected void inject() {
    // Both onAttach overloads call inject(), and this flag limits the injection to the first call.
    if (!injected) {
      injected = true;
      ((TicketsPriceZonePlanFragment_GeneratedInjector) this.generatedComponent()).injectTicketsPriceZonePlanFragment(UnsafeCasts.<TicketsPriceZonePlanFragment>unsafeCast(this));
    }
  }
  private boolean injected = false;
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
    // Reject attaching again to a different activity.
    ContextWrapper contextWrapper = this.contextWrapper;
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt can build injected view models for this fragment and
    // leave other view models to the default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
