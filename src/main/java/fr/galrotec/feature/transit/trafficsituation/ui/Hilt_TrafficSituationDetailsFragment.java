/*
 * Base for the traffic situation details dialog fragment that connects it to Hilt's fragment
 * component. On attach, it wraps the host context in a component-aware context wrapper. It then
 * injects the fragment's dependencies once, through the injector interface. The layout inflater is
 * also cloned onto a component-aware wrapper, so views inflated by the fragment get that context.
 */
package fr.galrotec.feature.transit.trafficsituation.ui;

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

import fr.galrotec.library.core.android.ui.BaseDialogFragment;

public abstract class Hilt_TrafficSituationDetailsFragment extends BaseDialogFragment {
  private ContextWrapper contextWrapper;

  /**
   * Read from the context when the wrapper is first built. While it is false, getContext reports
   * null once the fragment no longer has a host context.
   */
  private boolean fragmentGetContextFixDisabled = false;

  /**
   * Both onAttach overloads call inject, and androidx Fragment's onAttach(Context) also calls
   * onAttach(Activity); this flag keeps injection to a single run.
   */
  private boolean injected = false;

  private void ensureContextWrapper() {
    // The wrapper is built only once and then kept for as long as the fragment instance lives.
    if (contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // After detach, super.getContext() is null. The method returns null then unless the flag has
    // been disabled, in which case it still returns the kept wrapper.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Setting the flag before the injector call means a repeated call cannot re-enter injection.
      injected = true;
      ((TrafficSituationDetailsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTrafficSituationDetailsFragment(UnsafeCasts.<TrafficSituationDetailsFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is built around the inflater itself on each call.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // On a later attach, the kept wrapper must belong to this same activity. A fragment reattached
    // to another activity fails here with IllegalStateException.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
