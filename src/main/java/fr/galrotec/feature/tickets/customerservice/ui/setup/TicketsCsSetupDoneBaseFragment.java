/*
 * Attaches a fragment to Hilt's fragment component through a single ContextWrapper built on first
 * attach. Both onAttach overloads build that wrapper, then call inject. inject gets the component
 * from this object and passes the fragment to the TicketsCsSetupDoneFragment entry point.
 * getContext hands out the wrapper instead of the host context, and the layout inflater is cloned
 * onto a fragment-scoped wrapper. The injected flag and the wrapper null check keep repeat
 * attaches on the first wrapper with no second injection. The Activity overload refuses a
 * different activity.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup;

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

public abstract class TicketsCsSetupDoneBaseFragment extends BaseIdfmFragment {
  private ContextWrapper contextWrapper;

  /**
   * Stays false until ensureContextWrapper runs, so before any attach getContext returns null.
   */
  private boolean contextFixDisabled = false;

  /**
   * Whether or not the component injection has occurred. Since {@link #onAttach(Context)} can get
   * called multiple times, we ensure it injects only once.
   */
  private boolean injected = false;

  TicketsCsSetupDoneBaseFragment() {
  }

  /**
   * Only the first call builds the wrapper; nothing shown resets it, so it stays bound to the
   * first host context.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment gets null here, as from the platform getter, unless the flag read at
    // first attach disables the check; then the old wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    // The flag is set before injecting, so the second onAttach overload to run does nothing here.
    // Both casts are unchecked: the runtime object must be a GeneratedComponentManagerHolder and a
    // TicketsCsSetupDoneFragment.
    if (!injected) {
      injected = true;
      ((TicketsCsSetupDoneFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this)).generatedComponent()).injectTicketsCsSetupDoneFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Calling super first means super.getContext() is the host context by the time it is wrapped.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Gives inflated views a context that wraps this inflater and the fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Package-private, so only same-package subclasses use it; the layout id is forwarded to
   * BaseIdfmFragment unchanged.
   */
  TicketsCsSetupDoneBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // No wrapper means first attach, which passes. Example: attached to activity A and later to B,
    // findActivity yields A, the check fails, and inject is not reached.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
