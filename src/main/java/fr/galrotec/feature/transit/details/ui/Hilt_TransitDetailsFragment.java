/*
 * Routes the fragment's context and layout inflater through a Hilt component context wrapper, and
 * injects the fragment's dependencies when it attaches. Both onAttach overloads build the wrapper
 * lazily from the host context and then call inject, whose flag limits the injector to one run per
 * instance. getContext hands out the wrapper instead of the host context. onGetLayoutInflater
 * clones the inflater over a wrapper, so inflated views reach the same component.
 */
package fr.galrotec.feature.transit.details.ui;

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

public abstract class Hilt_TransitDetailsFragment extends BaseFragment {
  /**
   * Built once by ensureContextWrapper and kept for the life of the instance; onAttach(Activity)
   * checks it against the new activity.
   */
  private ContextWrapper componentContextWrapper;

  private boolean contextFixDisabled = false;

  private boolean injected = false;

  Hilt_TransitDetailsFragment() {
  }

  private void ensureContextWrapper() {
    if (componentContextWrapper == null) {
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host attached, return null rather than wrap a null context, unless the flag read
    // from the host turned this off.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before injecting, so a repeat attach skips the injector.
      injected = true;
      ((TransitDetailsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectTransitDetailsFragment(UnsafeCasts.<TransitDetailsFragment>unsafeCast(this));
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
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  Hilt_TransitDetailsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContextWrapper;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
