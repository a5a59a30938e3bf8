/*
 * Hilt base for TicketsCatalogCategoriesFragment: on attach, it wraps the host context and then
 * injects the subclass through its fragment component entry point. componentManager lazily builds
 * one FragmentComponentManager, which both generatedComponent and inject use. getContext and
 * onGetLayoutInflater return wrapped contexts, so lookups and inflated views reach the fragment's
 * component. Either onAttach overload runs the same wrap-then-inject sequence, and the injected
 * flag makes a repeat run do nothing.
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
 * Hilt base fragment that injects TicketsCatalogCategoriesFragment once it is attached.
 */
public abstract class TicketsCatalogCategoriesFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapper made from the first attach context and never replaced; onAttach(Activity) also uses it
   * to find the activity of the first attach.
   */
  private ContextWrapper baseContext;

  /**
   * Read from the platform flag when the wrapper is made; it controls whether getContext still
   * hands out the wrapper after the fragment loses its context.
   */
  private boolean contextFixDisabled = false;

  /**
   * Volatile, so the unlocked first check in componentManager never sees a half-built manager.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps member injection to one run, although both onAttach overloads call inject.
   */
  private boolean injected = false;

  TicketsCatalogCategoriesFragmentBase() {
  }

  TicketsCatalogCategoriesFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Does nothing once baseContext is set, so the first wrapper stays even if the fragment attaches
   * again.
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
    // When super.getContext() is null, as after detach, this returns null unless the fix is
    // disabled, in which case the earlier wrapper is returned.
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
      // Flag is raised before injecting, so a nested call during injection returns at once.
      injected = true;
      ((TicketsCatalogCategoriesFragment_GeneratedInjector) generatedComponent()).injectTicketsCatalogCategoriesFragment(UnsafeCasts.<TicketsCatalogCategoriesFragment>unsafeCast(this));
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
    // Clones the inflater onto a wrapper so views inflated for this fragment can reach its Hilt
    // component.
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
      // Allows the first attach, when baseContext is still null, or a return to the same activity;
      // attaching to a different activity fails the check.
      Preconditions.checkState(
          wrappedActivityInContext == null
              || FragmentComponentManager.findActivity(wrappedActivityInContext) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    inject();
  }
}
