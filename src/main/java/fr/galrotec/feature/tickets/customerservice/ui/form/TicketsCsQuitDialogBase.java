/*
 * Ties a dialog fragment to Hilt's fragment component. On attach it lazily builds one context
 * wrapper around the host context, then runs member injection once through
 * TicketsCsQuitDialogFragment_GeneratedInjector. Both getContext and onGetLayoutInflater hand out
 * wrapped contexts, so the fragment and the views it inflates resolve against its component.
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

import fr.galrotec.library.core.android.ui.BaseDialogFragment2;

public abstract class TicketsCsQuitDialogBase extends BaseDialogFragment2 {
  /**
   * Built on the first attach and cached after that; onAttach(Activity) checks any later host
   * against the activity this wrapper holds.
   */
  private ContextWrapper contextWrapper;

  private boolean fragmentGetContextFixDisabled = false;

  private boolean injected = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach the flag is still false, so a null super context gives null. If the flag read
    // at attach is true, the cached wrapper is still returned after detach.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    // Both onAttach overloads reach this, so the flag limits injection to one run per instance.
    if (!injected) {
      injected = true;
      // The instance must be a GeneratedComponentManagerHolder and a TicketsCsQuitDialogFragment,
      // or these casts throw ClassCastException.
      TicketsCsQuitDialogFragment_GeneratedInjector generatedComponent = ((TicketsCsQuitDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      TicketsCsQuitDialogFragment ticketsCsQuitDialogFragment = (TicketsCsQuitDialogFragment) UnsafeCasts.unsafeCast(this);
      generatedComponent.injectTicketsCsQuitDialogFragment(ticketsCsQuitDialogFragment);
    }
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
    // The wrapper is built around the inflater's own context rather than the cached wrapper, so
    // inflated views see this fragment.
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
    return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // This fails with the message when a wrapper already exists for a different activity. The
    // first attach passes because the wrapper is still null.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
