/*
 * Adds Hilt field injection to a BaseFormErrorDialogFragment subclass for the invalid-file-size
 * dialog. On attach, one context wrapper is built around the host context, then inject() fills the
 * concrete subclass via the component from the holder interface. getContext() and the layout
 * inflater return contexts bound to this fragment, so views and lookups resolve fragment-scoped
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

public abstract class TicketsCsInvalidFileSizeDialogBase extends BaseFormErrorDialogFragment {
  /**
   * Set on the first attach or context request and kept for the rest of the fragment's life.
   */
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled = false;

  /**
   * Set before calling the injector, so repeated attach callbacks do not inject twice.
   */
  private boolean injected = false;

  // Before attach, returns null unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    // Returns null only while the host context is missing and the fix flag is still false.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Runs super first so super.getContext() is non-null when the wrapper is built.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a fragment-bound wrapper lets views inflated here resolve against this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Reattaching the same instance to another activity trips this check and aborts the attach.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  /**
   * The argument cast requires the object to be TicketsCsInvalidFileSizeDialogFragment at runtime.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TicketsCsInvalidFileSizeDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this)).generatedComponent()).injectTicketsCsInvalidFileSizeDialogFragment(UnsafeCasts.<TicketsCsInvalidFileSizeDialogFragment>unsafeCast(this));
    }
  }
}
