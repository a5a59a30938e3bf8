/*
 * Supplies Hilt injection to the fragment that extends it. Its context and layout inflater are
 * wrapped so lookups resolve through the fragment component. Each onAttach overload ensures the
 * context wrapper exists and then calls inject, which injects fields through the generated
 * injector only once. generatedComponent relies on a component manager that is built lazily under
 * a lock. The default view model factory is wrapped with Hilt's factory.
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

public abstract class TicketsPurchaseFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  @Override
  public Context getContext() {
    // A detached fragment yields null here unless the fix is disabled, in which case the old
    // wrapper is handed back.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    // Builds the wrapper once. The fix flag is captured from the same base context and never
    // re-read.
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
    // Second null check inside the lock stops concurrent callers from each creating a manager. The
    // volatile field publishes the finished object.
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
    // Rejects re-attachment to a different activity by comparing against the activity behind the
    // existing wrapper.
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
    // The flag is set before injecting, so a repeat call from the other onAttach overload does
    // nothing.
    if (!injected) {
      injected = true;
      ((TicketsPurchaseFragment_GeneratedInjector) generatedComponent()).injectTicketsPurchaseFragment(UnsafeCasts.<TicketsPurchaseFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation through the clone uses the Hilt-wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled;

  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * The package-private constructors restrict subclasses to this package.
   */
  TicketsPurchaseFragmentBase() {
    super();
    contextFixDisabled = false;
  }

  TicketsPurchaseFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
    contextFixDisabled = false;
  }
}
