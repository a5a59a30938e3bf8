/*
 * Adds Hilt field injection to a BaseIdfmFragment subclass for filling in a new other-demand
 * request. Attaching builds one wrapper around the host context, and inject() then fills the
 * concrete fragment through the component the holder interface exposes. getContext() and
 * onGetLayoutInflater() hand out contexts tied to this fragment, so inflated views and lookups
 * reach fragment-scoped bindings.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form;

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

public abstract class TicketsCsOtherDemandFillRequestNewBase extends BaseIdfmFragment {
  /**
   * Built once by ensureContextWrapper; getContext() hands this wrapper out instead of the host
   * context.
   */
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled = false;

  /**
   * Guard that keeps inject() to one pass even when both attach overloads fire.
   */
  private boolean injected = false;

  /**
   * Package-private constructors restrict subclassing to classes in this package.
   */
  TicketsCsOtherDemandFillRequestNewBase() {}

  TicketsCsOtherDemandFillRequestNewBase(int contentLayoutId) {
    // Forwards the layout id to BaseIdfmFragment without change.
    super(contentLayoutId);
  }

  // Before attach, returns null unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Set from the host context the first time the wrapper is created, and not read again
      // afterwards.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // The host context only exists after super.onAttach, and the wrapper is built from it, hence
    // this order.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapper bound to this fragment, so layouts inflated here see
    // fragment-scoped bindings.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails when the wrapper already points at a different activity, that is, when this instance
    // is attached to a new host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  /**
   * The cast to TicketsCsOtherDemandFillRequestNewFragment means the runtime object must be that
   * subclass.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TicketsCsOtherDemandFillRequestNewFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this)).generatedComponent()).injectTicketsCsOtherDemandFillRequestNewFragment(UnsafeCasts.<TicketsCsOtherDemandFillRequestNewFragment>unsafeCast(this));
    }
  }
}
