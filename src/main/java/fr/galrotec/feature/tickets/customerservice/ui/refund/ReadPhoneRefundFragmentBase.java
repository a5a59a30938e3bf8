/*
 * Gives the read-phone refund fragment a context tied to the fragment and runs its member
 * injection once per instance. Attach creates the wrapper before injecting, so injected code
 * already sees it. getContext and onGetLayoutInflater expose the wrapper instead of the host
 * context.
 */
package fr.galrotec.feature.tickets.customerservice.ui.refund;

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

public abstract class ReadPhoneRefundFragmentBase extends BaseIdfmFragment {
  /**
   * Created once from the host context and reused for the life of the instance.
   */
  private ContextWrapper contextWrapper;

  private boolean getContextFixDisabled = false;

  private boolean injected = false;

  ReadPhoneRefundFragmentBase() {
    super();
  }

  ReadPhoneRefundFragmentBase(int viewId) {
    super(viewId);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Passes on the first attach, or when the existing wrapper belongs to this same activity.
    // Otherwise it throws.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // May duplicate a run of the Activity overload made inside super.onAttach. The null check and
    // the injected flag keep the second run inert.
    inject();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null without a host context unless the fix is disabled. If it is, the retained
    // wrapper is returned.
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      // Requires the object to be a component holder and a TicketsCsRefundReadPhoneFragment, or
      // the casts throw.
      TicketsCsRefundReadPhoneFragment_GeneratedInjector generatedInjector = (TicketsCsRefundReadPhoneFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      generatedInjector.injectTicketsCsRefundReadPhoneFragment((TicketsCsRefundReadPhoneFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is built around the parent inflater every time this is called.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
