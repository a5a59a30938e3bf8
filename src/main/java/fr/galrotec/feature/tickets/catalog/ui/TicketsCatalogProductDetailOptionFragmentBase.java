/*
 * Hilt base for TicketsCatalogProductDetailOptionFragment: on attach, it wraps the host context
 * and then injects the subclass through its fragment component entry point. componentManager
 * lazily builds one FragmentComponentManager, which both generatedComponent and inject use.
 * getContext and onGetLayoutInflater supply wrapped contexts, so lookups and inflated views
 * resolve against the fragment's component. The two onAttach overloads share the same
 * wrap-then-inject sequence, and the injected flag lets only the first of them inject.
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
 * Hilt base fragment that injects TicketsCatalogProductDetailOptionFragment once it is attached.
 */
public abstract class TicketsCatalogProductDetailOptionFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapper built from the first attach context and kept until the fragment is gone;
   * onAttach(Activity) also uses it to find the activity of the first attach.
   */
  private ContextWrapper baseContext;

  /**
   * Read from the platform flag when the wrapper is made; it governs whether getContext still
   * returns the wrapper after the fragment no longer has a context of its own.
   */
  private boolean contextFixDisabled = false;

  /**
   * Volatile, so the lock-free first check in componentManager cannot observe a partly constructed
   * manager.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps member injection to one run even though each onAttach overload calls inject.
   */
  private boolean injected = false;

  TicketsCatalogProductDetailOptionFragmentBase() {
  }

  TicketsCatalogProductDetailOptionFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * A no-op once baseContext exists, so a second attach keeps the wrapper from the first one.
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
    // With super.getContext() null, as after detach, this returns null unless the fix is disabled;
    // in that case it returns the earlier wrapper.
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
      // Set before the injector runs, so a nested inject call during injection sees true and
      // returns.
      injected = true;
      ((TicketsCatalogProductDetailOptionFragment_GeneratedInjector) generatedComponent()).injectTicketsCatalogProductDetailOptionFragment(UnsafeCasts.<TicketsCatalogProductDetailOptionFragment>unsafeCast(this));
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
      // The check holds on the first attach, when no wrapper exists yet, or when the same activity
      // comes back; a different activity fails it.
      Preconditions.checkState(
          wrappedActivityInContext == null
              || FragmentComponentManager.findActivity(wrappedActivityInContext) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    inject();
  }
}
