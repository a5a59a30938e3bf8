/*
 * Attaches Hilt injection to the payment cancellation error fragment. On attach it wraps the host
 * context through FragmentComponentManager, then injects the
 * TicketsPaymentCancellationErrorFragment subclass once. getContext and onGetLayoutInflater hand
 * out wrapped contexts made by the same manager class, so the fragment and its inflated views
 * resolve from the fragment's component. Injected fields stay unset until the first onAttach.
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

public abstract class TicketsPaymentCancellationErrorFragmentBase
    extends BaseFragment {
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  @SuppressWarnings("initialization")
  TicketsPaymentCancellationErrorFragmentBase() {
    super();
  }

  @SuppressWarnings("initialization")
  TicketsPaymentCancellationErrorFragmentBase(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private boolean contextFixDisabled = false;

  /**
   * Runs its body only while contextWrapper is null, so the context from the first attach is
   * wrapped once and kept. contextFixDisabled is read from that same context.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // After detach the base context is null, so null is returned instead of the cached wrapper
    // unless the flag read at first attach disables the fix. Before any attach the flag is still
    // false, so this returns null then too.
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
    // Passes on first attach, when no wrapper exists yet, or on re-attach to the same activity.
    // Any other activity fails the check, because the cached wrapper still points at the old one.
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  protected void inject() {
    // The flag is set before injecting, so if both onAttach overloads run for one attach,
    // injection still happens only once.
    if (!injected) {
      injected = true;
      TicketsPaymentCancellationErrorFragment_GeneratedInjector injector = ((TicketsPaymentCancellationErrorFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      TicketsPaymentCancellationErrorFragment ticketsPaymentCancellationErrorFragment = UnsafeCasts.unsafeCast(this);
      injector.injectTicketsPaymentCancellationErrorFragment(ticketsPaymentCancellationErrorFragment);
    }
  }
}
