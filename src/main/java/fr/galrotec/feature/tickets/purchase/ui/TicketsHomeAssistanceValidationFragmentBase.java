/*
 * Adds Hilt injection to the fragment that extends it by wrapping its context and layout inflater
 * so that lookups reach the fragment's component. Attaching drives the flow: each onAttach
 * overload first builds the context wrapper once and then calls inject. inject casts the shared
 * component to the generated injector interface and fills the subclass's fields one time. The
 * component manager behind generatedComponent is created lazily under a lock and then reused. View
 * models obtained through the default factory also pass through Hilt's factory.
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

public abstract class TicketsHomeAssistanceValidationFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  @Override
  public Context getContext() {
    // When the flag is false, a detached fragment (base context null) reports null. When the flag
    // is true, the cached wrapper is returned even after detaching.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    // The body runs only once. The flag is read from the same base context at that moment and is
    // not refreshed afterwards.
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
    // Double-checked locking: the volatile read skips the lock once the field is set, and the
    // second check inside the lock stops two threads from each creating a manager.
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
    // Throws if a wrapper already exists and belongs to a different activity, for example when the
    // same fragment instance is attached to a second activity.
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
    // Both onAttach overloads call this, and one attach can run both of them. The flag limits
    // injection to the first call, and setting it before injecting also blocks a nested call.
    if (!injected) {
      injected = true;
      ((TicketsHomeAssistanceValidationFragment_GeneratedInjector) generatedComponent()).injectTicketsHomeAssistanceValidationFragment(UnsafeCasts.<TicketsHomeAssistanceValidationFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with the returned clone see the Hilt-wrapped context instead of the plain
    // one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The framework's default factory is passed in so that Hilt's factory can wrap it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled;

  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * The constructors are package-private, so only classes in this package can extend the base.
   */
  TicketsHomeAssistanceValidationFragmentBase() {
    super();
    contextFixDisabled = false;
  }

  TicketsHomeAssistanceValidationFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
    contextFixDisabled = false;
  }
}
