/*
 * Hooks a fragment base class into Hilt: on attach it builds a fragment-bound wrapper around the
 * host context and runs member injection once. getContext returns that wrapper, and the layout
 * inflater is cloned onto a wrapper too, so views inflated here resolve against this fragment.
 * onAttach must run before getContext can return anything non-null.
 */
package fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction;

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

public abstract class WriteCardMalfunctionHasPendingOpBase extends BaseIdfmFragment {
  private ContextWrapper contextWrapper;

  private boolean fragmentGetContextFixDisabled;

  private boolean injected;

  WriteCardMalfunctionHasPendingOpBase(int layoutId) {
    super(layoutId);
  }

  WriteCardMalfunctionHasPendingOpBase() {
    this.fragmentGetContextFixDisabled = false;
    this.injected = false;
  }

  @Override
  public Context getContext() {
    // With no host context (after detach), null is returned unless the flag read at wrapper
    // creation disables the fix; in that case the cached wrapper is still returned.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Built only once; both onAttach overloads call this after super.onAttach, so the base
      // context is already set.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set first so that a second onAttach overload for the same attach skips
      // injection.
      injected = true;
      ((TicketsCsWriteCardMalfunctionHasPendingOpFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectTicketsCsWriteCardMalfunctionHasPendingOpFragment(UnsafeCasts.<TicketsCsWriteCardMalfunctionHasPendingOpFragment>unsafeCast(this));
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Throws IllegalStateException when an existing wrapper belongs to another activity, meaning
    // this instance was kept across hosts.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
