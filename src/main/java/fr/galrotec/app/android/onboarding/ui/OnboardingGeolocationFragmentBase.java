/*
 * Connects the geolocation fragment to Hilt. It keeps a context wrapper bound to this fragment,
 * gives the layout inflater such a wrapper, and injects fields once when first attached. Each
 * onAttach overload runs ensureContextWrapper and then inject, so the wrapper exists before the
 * component is resolved. getContext relies on the wrapper and flag that ensureContextWrapper sets.
 */
package fr.galrotec.app.android.onboarding.ui;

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

import fr.galrotec.library.core.android.ui.BaseFragment;

public abstract class OnboardingGeolocationFragmentBase extends BaseFragment {
  /**
   * Created once, on first attach or on a getContext call that finds a base context, and reused
   * for later attaches to the same activity.
   */
  private ContextWrapper contextWrapper4;

  private boolean contextFixDisabled = false;

  private boolean injected4 = false;

  @Override
  public Context getContext() {
    // With no base context and the flag false by default, null is returned. With the flag true,
    // the previously built wrapper is returned instead.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper4;
  }

  private void ensureContextWrapper() {
    if (contextWrapper4 == null) {
      contextWrapper4 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Set only when the wrapper is first made, so a true flag implies a wrapper is present.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // Marked before the call, so later attaches, or a call after a failed injection, do not inject
    // again.
    if (!injected4) {
      injected4 = true;
      ((OnboardingGeolocationFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOnboardingGeolocationFragment((OnboardingGeolocationFragment) UnsafeCasts.unsafeCast(this));
    }
  }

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
    // The returned inflater carries a wrapper tied to this fragment for the views it inflates. A
    // fresh wrapper is built per call, apart from the cached one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  OnboardingGeolocationFragmentBase() {
  }

  OnboardingGeolocationFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper4;
    // A first attach passes because no wrapper exists yet. A later attach passes only if the
    // cached wrapper resolves to the same activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
