/*
 * Abstract base that gives TicketsCsRestoreFromAnotherPhoneFragment its dependencies. Either
 * onAttach overload first builds a component-aware ContextWrapper, once per fragment, and then
 * calls inject, which passes the fragment to
 * TicketsCsRestoreFromAnotherPhoneFragment_GeneratedInjector a single time. getContext and
 * onGetLayoutInflater hand out that wrapper so lookups and inflated views resolve through the
 * fragment's component.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup;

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

public abstract class TicketsCsRestoreFromAnotherPhoneBaseFragment extends BaseIdfmFragment {
  private ContextWrapper componentContext;

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A fresh fragment has no wrapper yet and passes; on a later attach the stored wrapper must
    // lead back to this same activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Built only on the first attach and kept afterwards; the fix flag is read at that moment
      // and never refreshed.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached this returns null as a plain fragment would, unless the fix flag is disabled,
    // in which case the stored wrapper is still returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone keeps the parent inflater's settings but wraps its context, so views inflated here
    // reach this fragment's component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  protected void inject() {
    // The Context overload of onAttach also invokes the Activity overload when a host activity
    // exists, so both call inject on one attach and this flag keeps injection to a single run.
    if (!injected) {
      injected = true;
      ((TicketsCsRestoreFromAnotherPhoneFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTicketsCsRestoreFromAnotherPhoneFragment(UnsafeCasts.<TicketsCsRestoreFromAnotherPhoneFragment>unsafeCast(this));
    }
  }

  private boolean injected;

  private boolean contextFixDisabled;

  TicketsCsRestoreFromAnotherPhoneBaseFragment() {
    super();
  }

  TicketsCsRestoreFromAnotherPhoneBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
