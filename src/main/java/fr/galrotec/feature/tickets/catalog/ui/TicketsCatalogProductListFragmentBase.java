/*
 * Hilt base for TicketsCatalogProductListFragment: when the fragment attaches, it wraps the host
 * context and then injects the subclass through its fragment component entry point.
 * componentManager creates one FragmentComponentManager on first use, which both
 * generatedComponent and inject use. getContext and onGetLayoutInflater hand out wrapped contexts,
 * so lookups and inflated views reach the fragment's component. Both onAttach overloads run
 * wrap-then-inject, and the injected flag keeps the second run from injecting again.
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

/**
 * Hilt base fragment that injects TicketsCatalogProductListFragment once it is attached.
 */
public abstract class TicketsCatalogProductListFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapper around the first attach context, never replaced afterwards; onAttach(Activity) also
   * uses it to find the activity of the first attach.
   */
  private ContextWrapper baseContext;

  /**
   * Read from the platform flag when the wrapper is made; it decides whether getContext still
   * returns the wrapper once the fragment has lost its context.
   */
  private boolean contextFixDisabled = false;

  /**
   * Volatile, so the unlocked null check in componentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject; this flag stops the second call from injecting again.
   */
  private boolean injected = false;

  TicketsCatalogProductListFragmentBase() {
  }

  TicketsCatalogProductListFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Wraps only while baseContext is null, so the first wrapper survives any later attach.
   */
  private void ensureContextWrapper() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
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
    // After detach super.getContext() is null: this returns null when the fix is active, and
    // returns the earlier wrapper when it is disabled.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }

    ensureContextWrapper();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Raised before the injector call, so a nested inject during injection returns without
      // injecting.
      injected = true;
      ((TicketsCatalogProductListFragment_GeneratedInjector) generatedComponent()).injectTicketsCatalogProductListFragment(UnsafeCasts.<TicketsCatalogProductListFragment>unsafeCast(this));
    }
  }

  /**
   * Called when the fragment is attached to the context. Calls super, ensures that the
   * fragment has a wrapped context and injects it.
   */
  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapper so that views inflated for this fragment can reach its
    // Hilt component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
  }

  /**
   * Creates the FragmentComponentManager once, on first use.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Called when the fragment is attached to the activity. Calls super, checks that the
   * fragment is not re-attached to another activity, ensures that it has a wrapped context
   * and injects it.
   */
  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
      ContextWrapper wrappedActivityInContext = baseContext;
      // Passes when there is no wrapper yet or the same activity attaches again; attaching to a
      // different activity fails the check.
      Preconditions.checkState(
          wrappedActivityInContext == null
              || FragmentComponentManager.findActivity(wrappedActivityInContext) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    inject();
  }
}
