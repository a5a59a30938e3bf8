/*
 * Adds Hilt field injection to a BaseIdfmFragment subclass that shows the sent-form screen.
 * Attaching builds one context wrapper around the host context and then injects the concrete
 * fragment through the component reached from the holder interface. Later, getContext() and the
 * layout inflater hand out wrapped contexts, so inflated views and lookups see this fragment's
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

import fr.galrotec.feature.tickets.common.ui.BaseIdfmFragment;

public abstract class TicketsCsFormSentBase extends BaseIdfmFragment {
  /**
   * Filled once by ensureContextWrapper and reused for every later getContext() call.
   */
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled = false;

  /**
   * Flipped to true before injecting, so a second attach callback in the same cycle skips
   * injection.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can subclass it.
   */
  TicketsCsFormSentBase() {}

  /**
   * Hands the layout id to BaseIdfmFragment unchanged.
   */
  TicketsCsFormSentBase(int contentLayoutId) {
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
      // Checked against the same host context, once, when the wrapper is first made.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // The host context must be set by super.onAttach before the wrapper can be built from it.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater's clone holds a fragment-bound wrapper, so layouts inflated here reach
    // fragment-scoped bindings.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Throws if a wrapper already exists for another activity, which happens when this instance is
    // attached to a second host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  /**
   * Casts this to TicketsCsFormSentFragment, so only that subclass can use this base without a
   * ClassCastException.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TicketsCsFormSentFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this)).generatedComponent()).injectTicketsCsFormSentFragment(UnsafeCasts.<TicketsCsFormSentFragment>unsafeCast(this));
    }
  }
}
