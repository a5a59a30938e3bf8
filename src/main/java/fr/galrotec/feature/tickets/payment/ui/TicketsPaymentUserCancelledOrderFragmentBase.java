/*
 * Adds Hilt injection to the fragment shown when the user cancels a ticket order. On attach it
 * builds a context wrapper once through FragmentComponentManager, then injects the
 * TicketsPaymentUserCancelledOrderFragment subclass once. getContext hands back that wrapper and
 * onGetLayoutInflater clones inflaters with one, so the fragment and its inflated views draw
 * dependencies from the fragment's component.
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

public abstract class TicketsPaymentUserCancelledOrderFragmentBase
    extends BaseFragment {
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  @SuppressWarnings("initialization")
  TicketsPaymentUserCancelledOrderFragmentBase() {
    super();
  }

  @SuppressWarnings("initialization")
  TicketsPaymentUserCancelledOrderFragmentBase(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private boolean contextFixDisabled = false;

  /**
   * Creates the wrapper only on the first call and keeps it. The fix flag is read from the same
   * base context at that time.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // The base context is null before attach and after detach. In both cases the result is null
    // unless the fix flag recorded at first attach is disabled, which returns the cached wrapper
    // instead.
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
    // Passes on the first attach, when no wrapper exists, and on re-attach to the same activity. A
    // different activity fails, since the kept wrapper refers to the old one.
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
    // Setting the flag first makes any later call, including from the other onAttach overload,
    // skip injection.
    if (!injected) {
      injected = true;
      // Requires this instance to be a GeneratedComponentManagerHolder whose component implements
      // the injector type.
      TicketsPaymentUserCancelledOrderFragment_GeneratedInjector injector = ((TicketsPaymentUserCancelledOrderFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      TicketsPaymentUserCancelledOrderFragment ticketsPaymentUserCancelledOrderFragment = UnsafeCasts.unsafeCast(this);
      injector.injectTicketsPaymentUserCancelledOrderFragment(ticketsPaymentUserCancelledOrderFragment);
    }
  }
}
