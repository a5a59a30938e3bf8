/*
 * Abstract base that gives TicketsCsRestoreFromStolenPhoneFragment its dependencies. Each onAttach
 * overload first makes sure a component-aware ContextWrapper exists, creating it only once, and
 * then calls inject, which passes the fragment to
 * TicketsCsRestoreFromStolenPhoneFragment_GeneratedInjector only on its first run. getContext and
 * onGetLayoutInflater return that wrapper, so lookups and inflated views go through the fragment's
 * component.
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

public abstract class TicketsCsRestoreFromStolenPhoneBaseFragment extends BaseIdfmFragment {
  private ContextWrapper componentContext;

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Passes when no wrapper exists yet; otherwise the wrapper from an earlier attach must resolve
    // to the activity now attaching.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Created on first use and then reused for the fragment's whole life; contextFixDisabled is
      // sampled here just once.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment yields null unless the fix flag is disabled; then the wrapper is
    // returned, built first if still missing.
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
    // Wrapping the inflater's context, rather than the activity's, lets inflated views resolve
    // bindings from this fragment's component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  protected void inject() {
    // Both onAttach overloads run on one attach when a host activity exists, so this flag stops
    // the second call from injecting again.
    if (!injected) {
      injected = true;
      ((TicketsCsRestoreFromStolenPhoneFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTicketsCsRestoreFromStolenPhoneFragment(UnsafeCasts.<TicketsCsRestoreFromStolenPhoneFragment>unsafeCast(this));
    }
  }

  private boolean injected;

  private boolean contextFixDisabled;

  TicketsCsRestoreFromStolenPhoneBaseFragment() {
    super();
  }

  TicketsCsRestoreFromStolenPhoneBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
