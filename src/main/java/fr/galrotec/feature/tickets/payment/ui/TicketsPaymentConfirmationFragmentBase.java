/*
 * Wires Hilt into the payment confirmation fragment. Each onAttach makes sure a context wrapper
 * exists, then member-injects the TicketsPaymentConfirmationFragment subclass a single time. The
 * wrapper, built from the first attached context and never replaced, is what getContext returns.
 * Inflaters are cloned around a separate wrapper so inflated views also reach the fragment's
 * component.
 */
package fr.galrotec.feature.tickets.payment.ui;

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

import fr.galrotec.library.core.android.ui.BaseFragment;

public abstract class TicketsPaymentConfirmationFragmentBase
    extends BaseFragment {
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  @SuppressWarnings("initialization")
  TicketsPaymentConfirmationFragmentBase() {
    super();
  }

  @SuppressWarnings("initialization")
  TicketsPaymentConfirmationFragmentBase(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private boolean contextFixDisabled = false;

  /**
   * The wrapper is created at most once, from whatever base context is present on the first call.
   * The context-fix flag is captured from that same context at that moment.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // The flag defaults to false, so this returns null both before the first attach and after
    // detach. The cached wrapper is returned while detached only when the fix was found disabled.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @SuppressWarnings("initialization")
  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects re-attaching to a different activity than the one the cached wrapper was built on; a
    // first attach with no wrapper always passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @SuppressWarnings("initialization")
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
    // A fresh wrapper is made around the inflater on each call, so views inflated for this
    // fragment get a Hilt-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      // The cast needs this instance to be a GeneratedComponentManagerHolder whose component
      // implements the injector type.
      TicketsPaymentConfirmationFragment_GeneratedInjector injector = ((TicketsPaymentConfirmationFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      TicketsPaymentConfirmationFragment ticketsPaymentConfirmationFragment = UnsafeCasts.unsafeCast(this);
      injector.injectTicketsPaymentConfirmationFragment(ticketsPaymentConfirmationFragment);
    }
  }
}
