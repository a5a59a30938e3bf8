/*
 * Hilt base for MicromobilityOrderSummaryFragment on top of BaseFragment. getContext hands out a
 * component-aware context wrapper, and the concrete fragment's members are injected when it
 * attaches. ensureContextWrapper sets the wrapper and the fix flag together, and both onAttach
 * overloads call it before inject().
 */
package fr.galrotec.feature.maas.micromobility.reservation.ui;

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

public abstract class Hilt_MicromobilityOrderSummaryFragment extends BaseFragment {
  private ContextWrapper componentContextWrapper;

  private boolean contextFixDisabled = false;

  private boolean injected = false;

  /**
   * The constructors are package-private, so only classes in this package can extend this base.
   * The int form passes a layout resource id up to BaseFragment.
   */
  Hilt_MicromobilityOrderSummaryFragment() {
  }

  Hilt_MicromobilityOrderSummaryFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    if (componentContextWrapper == null) {
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read only when the wrapper is first created, so it keeps its first value for
      // the life of this instance.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set first, so a later onAttach on the same instance skips injection and keeps
      // the members set the first time.
      injected = true;
      ((MicromobilityOrderSummaryFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMicromobilityOrderSummaryFragment(UnsafeCasts.<MicromobilityOrderSummaryFragment>unsafeCast(this));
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
    // Cloning keeps the parent inflater's settings while swapping in a wrapper whose lookups reach
    // this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching to a different activity fails fast, because the cached wrapper still points at
    // the first one.
    Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
