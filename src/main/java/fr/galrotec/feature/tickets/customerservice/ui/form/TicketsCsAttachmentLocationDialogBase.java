/*
 * Adds field injection from a fragment-scoped Hilt component to a bottom-sheet dialog fragment. On
 * attach, a context wrapper is built once from the host context, and then inject() fills the
 * concrete subclass through its component. getContext() and the layout inflater both hand out
 * contexts bound to this fragment, so code that reads them sees fragment-level bindings.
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

import fr.galrotec.library.core.android.ui.BaseBottomSheetDialogFragment;

public abstract class TicketsCsAttachmentLocationDialogBase extends BaseBottomSheetDialogFragment {
  /**
   * Built lazily by ensureContextWrapper; nothing here clears it, so later calls reuse the first
   * wrapper.
   */
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled = false;

  /**
   * Set before the injector call, so if both onAttach overloads run during one attach, injection
   * happens only once.
   */
  private boolean injected = false;

  // Before attach, returns null unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    // Once the wrapper exists and the fix flag is set, a detached fragment still gets the cached
    // wrapper here, not null.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the same base context as the wrapper, so the flag stays false until the first
      // wrapper is built.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // super.onAttach must come first: the base context that the wrapper wraps is only non-null
    // after it.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapper around the inflater, so views inflated by this fragment resolve
    // the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails when an existing wrapper belongs to another activity, meaning this same instance was
    // attached to a new host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  /**
   * The cast to TicketsCsAttachmentLocationDialogFragment means the runtime object must be that
   * subclass, or a ClassCastException is thrown.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TicketsCsAttachmentLocationDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this)).generatedComponent()).injectTicketsCsAttachmentLocationDialogFragment(UnsafeCasts.<TicketsCsAttachmentLocationDialogFragment>unsafeCast(this));
    }
  }
}
