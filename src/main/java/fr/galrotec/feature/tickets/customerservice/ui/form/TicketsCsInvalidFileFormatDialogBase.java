/*
 * Adds Hilt field injection to a BaseFormErrorDialogFragment subclass for the invalid-file-format
 * dialog. Attaching wraps the host context once, then inject() looks up the fragment component
 * through the holder interface and fills the concrete subclass. getContext() and the layout
 * inflater return fragment-bound contexts, so inflated views and lookups see fragment-scoped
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

public abstract class TicketsCsInvalidFileFormatDialogBase extends BaseFormErrorDialogFragment {
  /**
   * Created lazily and never replaced once set, so getContext() always returns the first wrapper.
   */
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled = false;

  /**
   * Keeps injection to one pass when both onAttach overloads are called.
   */
  private boolean injected = false;

  // Before attach, returns null unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    // The fix flag only becomes true after a wrapper exists, so in that case a detached fragment
    // still returns the cached wrapper.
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
    // super.onAttach sets the host context that ensureContextWrapper reads, so it has to run
    // first.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get a context wrapped for this fragment, not the bare
    // inflater context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Passes on the first attach (no wrapper yet) and on a repeat with the same activity; it fails
    // for a different activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  /**
   * Needs the runtime class to be TicketsCsInvalidFileFormatDialogFragment for the cast on the
   * argument to succeed.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TicketsCsInvalidFileFormatDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this)).generatedComponent()).injectTicketsCsInvalidFileFormatDialogFragment(UnsafeCasts.<TicketsCsInvalidFileFormatDialogFragment>unsafeCast(this));
    }
  }
}
