/*
 * Adds Hilt field injection to a fragment built on BaseFormErrorDialogFragment. When the fragment
 * attaches, it wraps the host context once, then injects the concrete error dialog subclass
 * through the component that the holder interface exposes. getContext() and onGetLayoutInflater()
 * return contexts tied to this fragment, so inflated views and lookups reach fragment-scoped
 * bindings.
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

public abstract class TicketsCsErrorDialogBase extends BaseFormErrorDialogFragment {
  /**
   * Created on first need and kept afterwards; getContext() returns this object, not the raw host
   * context.
   */
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled = false;

  /**
   * Guards inject() so the two attach callbacks do not inject the fields twice.
   */
  private boolean injected = false;

  // Before attach, returns null unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    // With the fix disabled, this check is skipped and the previously built wrapper is returned
    // even without a host context.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Queried from the host context at wrapper creation; before that the field keeps its false
      // default.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Calling super first gives super.getContext() a value before the wrapper is built from it.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater rather than the context, so views inflated here resolve against this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // An existing wrapper tied to a different activity means the instance was reattached
    // elsewhere; the check then fails.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  /**
   * Works only when the runtime object is TicketsCsErrorDialogFragment, because of the cast on the
   * argument.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TicketsCsErrorDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this)).generatedComponent()).injectTicketsCsErrorDialogFragment(UnsafeCasts.<TicketsCsErrorDialogFragment>unsafeCast(this));
    }
  }
}
