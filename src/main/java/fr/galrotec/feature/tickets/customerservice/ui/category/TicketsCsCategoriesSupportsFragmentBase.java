/*
 * Connects TicketsCsCategoriesSupportsFragment to Hilt's fragment component. Attaching builds a
 * context wrapper bound to this fragment from the host context, then runs member injection through
 * TicketsCsCategoriesSupportsFragment_GeneratedInjector. getContext() returns the cached wrapper,
 * and the layout inflater is cloned onto a new fragment-bound wrapper. The wrapper and the
 * injected flag live for the whole instance, so reattaching to a different activity fails the
 * check in onAttach(Activity).
 */
package fr.galrotec.feature.tickets.customerservice.ui.category;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.feature.tickets.common.ui.BaseIdfmFragment;

public abstract class TicketsCsCategoriesSupportsFragmentBase extends BaseIdfmFragment {
  /**
   * Guards inject() so that only the first of possibly several calls, from either onAttach
   * overload, performs injection.
   */
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      // Both unchecked casts depend on the runtime class; if it is not a
      // GeneratedComponentManagerHolder and a TicketsCsCategoriesSupportsFragment, a
      // ClassCastException is thrown here.
      injected = true;
      ((TicketsCsCategoriesSupportsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectTicketsCsCategoriesSupportsFragment((TicketsCsCategoriesSupportsFragment) UnsafeCasts.<Object>unsafeCast(this));
    }
  }

  /**
   * Created lazily, kept after detach, and reused by getContext() and the activity check in
   * onAttach(Activity).
   */
  private ContextWrapper componentContext;

  /**
   * Captured together with componentContext and controls whether getContext() may return the
   * wrapper while the super context is null.
   */
  private boolean fragmentGetContextFixDisabled = false;

  @Override
  public Context getContext() {
    // Example: before attach the super context is null and the flag is false, so null is returned;
    // after detach with the flag true, the old wrapper is returned.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  // Lazily wraps the host context so that Hilt can resolve fragment-scoped bindings.
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Calling super first makes the host context available before it is wrapped.
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Only the cloned inflater carries the fragment-bound wrapper; the inflater from super is not
    // altered.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  TicketsCsCategoriesSupportsFragmentBase() {
    super();
  }

  TicketsCsCategoriesSupportsFragmentBase(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Passes when no wrapper exists yet; otherwise the wrapper's activity must be the very same
    // object as the one passed in, or checkState throws.
    Preconditions.checkState(
        componentContext == null ||
        FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }
}
