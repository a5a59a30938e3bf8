/*
 * Makes the cancel-order dialog fragment part of fragment-scoped injection. getContext() and the
 * layout inflater hand out a context wrapper bound to this fragment. Both onAttach overloads build
 * that wrapper before running injection. The wrapper and two flags are shared across these
 * methods. The wrapper must exist before inject() runs, and injection happens at most once per
 * instance.
 */
package fr.galrotec.feature.tickets.payment.ui;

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

import fr.galrotec.library.core.android.ui.Horizontal3ButtonsDialogFragment;

// Hilt base class that wraps the context and injects TicketsCancelOrderDialogFragment on attach.
public abstract class TicketsCancelOrderDialogBase extends Horizontal3ButtonsDialogFragment {
  /**
   * Created on first need from the base context, then reused for the fragment's lifetime.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read from the base context at the moment the wrapper is created. While it is false, a detached
   * fragment's getContext() returns null.
   */
  private boolean contextFixDisabled = false;

  /**
   * Both onAttach overloads can run on the same attach; this flag makes the second inject() call
   * do nothing.
   */
  private boolean injected = false;

  private void ensureContextWrapper() {
    // Only the first call builds the wrapper. Later calls keep it even when the base context
    // changes, which is why onAttach(Activity) checks the activity.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the fix enabled, a detached fragment reports null, as a plain fragment would. With the
    // fix disabled, the method falls through and returns the wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @MainThread
  @Override
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = contextWrapper;
    // Passes if no wrapper exists yet, or if the wrapper's activity is this same activity. A
    // fragment reattached to a different activity fails checkState with an IllegalStateException.
    boolean preconditionCheck = wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity;
    Preconditions.checkState(preconditionCheck, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before the cast chain runs. The chain requires the host component to
      // implement the dialog's injector interface, otherwise a ClassCastException is thrown.
      injected = true;
      ((TicketsCancelOrderDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTicketsCancelOrderDialogFragment(UnsafeCasts.<TicketsCancelOrderDialogFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context, so views this fragment inflates can reach the
    // same fragment-scoped bindings.
    return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this));
  }
}
