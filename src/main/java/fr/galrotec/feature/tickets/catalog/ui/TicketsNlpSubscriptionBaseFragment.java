/*
 * Attaches a Hilt component to the fragment and injects a TicketsNlpSubscriptionFragment when the
 * fragment is attached. Either onAttach overload builds a context wrapper once and then injects
 * once. getContext and onGetLayoutInflater hand out wrapped contexts, so lookups and inflated
 * views resolve through this fragment's component. The component manager is created lazily and
 * shared by generatedComponent and inject. Every instance must be a
 * TicketsNlpSubscriptionFragment, because inject casts this without a check.
 */
package fr.galrotec.feature.tickets.catalog.ui;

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

public abstract class TicketsNlpSubscriptionBaseFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Null until the first attach or getContext call; after that it is kept and not rebuilt, because
   * initializeContext only fills it while it is null.
   */
  private ContextWrapper contextWrapper;

  /**
   * When true, getContext skips its null check and keeps returning the stored wrapper after the
   * base context is gone.
   */
  private boolean contextFixDisabled = false;

  /**
   * Volatile so the unlocked first read in componentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads can run for one attach; this flag limits injection to a single pass.
   */
  private boolean injected = false;

  TicketsNlpSubscriptionBaseFragment() {
    super();
  }

  TicketsNlpSubscriptionBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A null base context means the fragment is not attached, so null is returned unless the fix
    // is disabled.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a nested call made during injection does not inject a second
      // time.
      injected = true;
      TicketsNlpSubscriptionFragment_GeneratedInjector injector = (TicketsNlpSubscriptionFragment_GeneratedInjector) generatedComponent();
      injector.injectTicketsNlpSubscriptionFragment(UnsafeCasts.<TicketsNlpSubscriptionFragment>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching to a different activity would leave the wrapper tied to the first one, so that
    // case fails fast. On a first attach the wrapper is still null, so the check passes.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater( Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater's own context is wrapped, so views inflated through it can reach this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // second check stops two threads from both creating one.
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
