/*
 * Base fragment that connects the write-contract fragment to Hilt. On attach it wraps the host
 * context, then has a lazily built fragment component inject the fragment's fields. getContext and
 * onGetLayoutInflater hand out wrapped contexts so lookups and inflated views reach that same
 * component. The default view model factory is replaced by one that can also build Hilt view
 * models. Subclasses that override onAttach must call super, since injection happens only there.
 */
package fr.galrotec.feature.tickets.writecontract.ui;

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

public abstract class TicketsWriteContractBaseFragment extends Fragment implements
    GeneratedComponentManagerHolder {
  /**
   * Assigned once under componentManagerLock. It is volatile so other threads see the finished
   * manager without taking the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper contextWrapper;

  /**
   * Read once from the base context when the wrapper is first built. It decides whether getContext
   * returns null while the fragment has no context.
   */
  private boolean fragmentGetContextFixDisabled;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so any later call to inject does nothing, and an injection that
   * throws is not retried.
   */
  private boolean injected = false;

  TicketsWriteContractBaseFragment() {
    fragmentGetContextFixDisabled = false;
  }

  TicketsWriteContractBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
    fragmentGetContextFixDisabled = false;
  }

  /**
   * Only the first call builds the wrapper, so later attaches keep the context of the first one.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment */ this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the generated component used to inject dependencies into this fragment.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The outer test skips the lock once the manager exists, and the inner
    // test stops two threads that both saw null from each creating one.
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
   * Creates the {@link dagger.hilt.android.internal.managers.FragmentComponentManager} used to manage Hilt component. Override
   * this to create custom components.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(/* fragment */ this);
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A reattach to a different activity would leave the wrapper and component bound to the first
    // activity, so the check throws instead.
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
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
  public Context getContext() {
    // While super has no context this returns null. If the fix flag is disabled, it falls through
    // and returns the wrapper instead.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater in a new context wrapper, so views inflated with it can reach
    // the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    // Both onAttach overloads call this, and an attach can run both of them; the flag limits
    // injection to one run. The cast works because the fragment component implements the injector
    // interface.
    if (!injected) {
      injected = true;
      ((TicketsWriteContractFragment_GeneratedInjector) generatedComponent()).injectTicketsWriteContractFragment(UnsafeCasts.<TicketsWriteContractFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
