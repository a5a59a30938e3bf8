/*
 * Supplies a dialog fragment with its dependencies and a context tied to the fragment's component.
 * On attach, ensureContextWrapper caches a wrapper around the host context, and inject fills the
 * concrete subclass through the fragment component exactly once. After that, getContext and
 * onGetLayoutInflater hand out wrapped contexts. The three fields are set on first attach and
 * never cleared.
 */
package fr.galrotec.feature.maas.micromobility.ride.ui;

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

import fr.galrotec.library.core.android.ui.Vertical3ButtonsDialogFragment;

public abstract class MicromobilityLockRideDialogFragmentBase extends Vertical3ButtonsDialogFragment {
  private ContextWrapper componentContext;

  /**
   * Stays false until the first wrapper is built, so getContext returns null for a null host
   * context before then.
   */
  private boolean getContextFixDisabled = false;

  private boolean injected = false;

  @Override
  protected void inject() {
    // Set before the injector call, so a later attach through either overload injects nothing.
    if (!injected) {
      injected = true;
      ((MicromobilityLockRideDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMicromobilityLockRideDialogFragment(UnsafeCasts.<MicromobilityLockRideDialogFragment>unsafeCast(this));
    }
  }

  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the flag false, a detached fragment yields null; with it true, the cached wrapper
    // outlives detach.
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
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
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
    return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // componentContext is read before ensureContextWrapper, so the first attach passes;
    // re-attaching to another activity fails the check.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
