/*
 * Base of VehicleForHireOffersFragment that adds Hilt field injection on top of BaseFragment. Each
 * onAttach overload creates the component-bound context wrapper from the host context once and
 * injects once. getContext() and onGetLayoutInflater() expose that wrapper so lookups from the
 * fragment's context reach its component.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.ui;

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

public abstract class Hilt_VehicleForHireOffersFragment extends BaseFragment {
  private ContextWrapper contextWrapper;

  /**
   * Only ensureContextWrapper() changes this, from FragmentGetContextFix, so it is true only when
   * contextWrapper is already set.
   */
  private boolean fragmentGetContextFixDisabled;

  private boolean injected = false;

  public Hilt_VehicleForHireOffersFragment() {
    super();
    fragmentGetContextFixDisabled = false;
  }

  public Hilt_VehicleForHireOffersFragment(int contentLayoutId) {
    super(contentLayoutId);
    fragmentGetContextFixDisabled = false;
  }

  /**
   * Detached with the flag false returns null; detached with it true returns the wrapper from the
   * last attach.
   */
  @Override
  public Context getContext() {
    // While detached, return null unless the get-context fix is disabled.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // Injection happens on the first attach only; the cast requires this instance to be a
    // GeneratedComponentManagerHolder, which this class does not declare itself.
    if (!injected) {
      injected = true;
      ((VehicleForHireOffersFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectVehicleForHireOffersFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // When onAttach(Context) forwards here, this check runs first; on a later attach the existing
    // wrapper must point at the same activity.
    boolean hasCorrectParent = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
    Preconditions.checkState(hasCorrectParent, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
