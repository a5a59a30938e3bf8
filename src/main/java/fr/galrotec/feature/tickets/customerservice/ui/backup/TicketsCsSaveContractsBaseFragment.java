/*
 * Abstract base that gives TicketsCsSaveContractsFragment its dependencies. On attach it creates a
 * component-aware ContextWrapper the first time only, then calls inject, which casts the
 * fragment's component to TicketsCsSaveContractsFragment_GeneratedInjector and fills the fragment
 * at most once. getContext and onGetLayoutInflater expose that wrapper, so lookups and inflated
 * views use the fragment's component.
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

public abstract class TicketsCsSaveContractsBaseFragment extends BaseIdfmFragment {
  private ContextWrapper componentContext;

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // With no wrapper yet this always passes; after an earlier attach, the wrapper must still lead
    // to the activity being attached now.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Runs once, on the first attach; later calls see the stored wrapper and skip both the
      // wrapper and the flag.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null while detached, matching a plain fragment, unless the fix flag is disabled, in which
    // case the wrapper is still returned.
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
    // The cloned inflater keeps its parent's settings but carries a wrapped context tied to this
    // fragment's component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  protected void inject() {
    // inject is reached from both onAttach overloads during one attach, and the flag is set before
    // the call, so members are filled only once.
    if (!injected) {
      injected = true;
      ((TicketsCsSaveContractsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTicketsCsSaveContractsFragment(UnsafeCasts.<TicketsCsSaveContractsFragment>unsafeCast(this));
    }
  }

  private boolean injected;

  private boolean contextFixDisabled;

  TicketsCsSaveContractsBaseFragment() {
    super();
  }

  TicketsCsSaveContractsBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
