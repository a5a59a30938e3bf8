/*
 * Ties a fragment to Hilt's fragment component. On attach it wraps the host context once and
 * injects members a single time through TicketsCsMissingContractSummaryFragment_GeneratedInjector.
 * getContext hands out the cached wrapper, and onGetLayoutInflater wraps the inflater's context,
 * so the fragment and its inflated views reach the same component.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.feature.tickets.common.ui.BaseIdfmFragment;

public abstract class TicketsCsMissingContractSummaryBase extends BaseIdfmFragment {
  /**
   * Set on the first attach and kept for the fragment's life; a later onAttach(Activity) checks
   * its activity against the new host.
   */
  private ContextWrapper contextWrapper;

  private boolean fragmentGetContextFixDisabled = false;

  private boolean injected = false;

  TicketsCsMissingContractSummaryBase() {
    super();
  }

  /**
   * Package-private constructors limit subclassing to this package; contentLayoutId is forwarded
   * to the superclass as given.
   */
  TicketsCsMissingContractSummaryBase(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the flag still false, as before any attach, a null super context gives null. With the
    // flag read as true, the old wrapper outlives detach.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    // Both attach overloads lead here; the flag keeps member injection to one run.
    if (!injected) {
      injected = true;
      // Needs the runtime object to be a GeneratedComponentManagerHolder and a
      // TicketsCsMissingContractSummaryFragment, or a ClassCastException follows.
      TicketsCsMissingContractSummaryFragment_GeneratedInjector generatedComponent = ((TicketsCsMissingContractSummaryFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      TicketsCsMissingContractSummaryFragment ticketsCsMissingContractSummaryFragment = (TicketsCsMissingContractSummaryFragment) UnsafeCasts.unsafeCast(this);
      generatedComponent.injectTicketsCsMissingContractSummaryFragment(ticketsCsMissingContractSummaryFragment);
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
    // The inflater's context is wrapped, not the cached wrapper, so views get a context linked to
    // this fragment.
    return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A first attach passes with a null wrapper. A later attach passes only if the wrapper belongs
    // to the same activity, otherwise it fails with the message.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
}
