/*
 * Gives a fragment base class dependency injection and a wrapped context backed by the fragment's
 * component. Either onAttach overload calls super first, then builds the wrapper once from the
 * host context and reads the context-fix flag, then injects fields once through the
 * TicketsAssociateCardFragment_GeneratedInjector obtained from the component holder. getContext
 * and onGetLayoutInflater hand out wrapped contexts, so lookups made through them reach this
 * fragment's component. The injected flag and the lazily set wrapper stop either step from running
 * twice.
 */
package fr.galrotec.feature.tickets.associate.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.feature.tickets.common.ui.BaseIdfmFragment;

public abstract class AssociateCardFragmentHiltBase extends BaseIdfmFragment {
  /**
   * Set before the injector call, so a second onAttach (both overloads may run) does not inject
   * again.
   */
  private boolean injected = false;
  /**
   * Read from the host context when the wrapper is built, and decides whether getContext returns
   * null once the fragment has no host.
   */
  private boolean contextFixDisabled = false;

  AssociateCardFragmentHiltBase() {
  }

  /**
   * Passes the content layout resource id through to BaseIdfmFragment.
   */
  AssociateCardFragmentHiltBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Lazily initialized
  private ContextWrapper componentContextWrapper;

  /**
   * Builds the wrapper only on the first call and keeps it after that. This is why
   * onAttach(Activity) checks that a later attach uses the same activity.
   */
  private void ensureComponentContext() {
    if (componentContextWrapper == null) {
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context and the flag not disabled, returns null rather than the kept wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureComponentContext();
    return componentContextWrapper;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The casts assume this instance is a GeneratedComponentManagerHolder whose component
      // implements the injector interface, and that it is a TicketsAssociateCardFragment.
      injected = true;
      ((TicketsAssociateCardFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectTicketsAssociateCardFragment(UnsafeCasts.<TicketsAssociateCardFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // Runs first so that super.getContext() is set before ensureComponentContext reads it.
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone is wrapped around the inflater itself, so views inflated here get a
    // component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @MainThread
  @Override
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContextWrapper;
    // If a wrapper already exists, the activity it wraps must be the one now attaching; otherwise
    // the check fails with the given message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }
}
