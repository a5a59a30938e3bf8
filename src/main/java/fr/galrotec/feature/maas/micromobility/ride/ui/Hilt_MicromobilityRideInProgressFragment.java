/*
 * Base for MicromobilityRideInProgressFragment that connects it to Hilt's fragment component.
 * Attaching builds a component-aware context wrapper a single time and then performs field
 * injection a single time. The same wrapper is returned from getContext, and the layout inflater
 * is cloned with a wrapper, so view inflation and lookups go through the component. Instance state
 * holds the wrapper, whether injection has run, and whether the getContext fix is disabled.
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

import fr.galrotec.library.core.android.ui.BaseFragment;

public abstract class Hilt_MicromobilityRideInProgressFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean injected = false;

  /**
   * Starts false, so before the first attach getContext returns null whenever the host context is
   * null.
   */
  private boolean contextWrapperFixDisabled = false;

  Hilt_MicromobilityRideInProgressFragment() {
    super();
  }

  /**
   * Returns the component wrapper, not the raw host context. It is null only when there is no host
   * context and the flag is false.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextWrapperFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  /**
   * Guarded by a null check, so repeated calls after the first do nothing.
   */
  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextWrapperFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Runs once per instance. The cast to the entry-point interface only works because this
   * fragment's component includes that interface.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MicromobilityRideInProgressFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMicromobilityRideInProgressFragment((MicromobilityRideInProgressFragment) UnsafeCasts.<Object>unsafeCast(this));
    }
  }

  /**
   * Order matters: super.onAttach provides the host context, the wrapper is then built from it,
   * and injection uses the component last.
   */
  @Override
  @CallSuper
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

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    // The state check uses the wrapper saved before ensureContextWrapper runs, so it compares the
    // current activity with the one seen on an earlier attach.
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  /**
   * Lets the subclass supply a layout id to BaseFragment. Package-private, so only classes in this
   * package can extend through it.
   */
  Hilt_MicromobilityRideInProgressFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
