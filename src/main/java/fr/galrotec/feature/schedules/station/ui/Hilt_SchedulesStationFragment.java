/*
 * Base class for SchedulesStationFragment that plugs Hilt into the fragment lifecycle. Either
 * onAttach overload builds a component-aware ContextWrapper around the host context once and then
 * injects fields once through the fragment component. getContext returns that wrapper rather than
 * the raw context, and onGetLayoutInflater clones the inflater into a wrapper so inflated views
 * can reach the component. Reattaching the same instance to another activity fails a state check.
 */
package fr.galrotec.feature.schedules.station.ui;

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

public abstract class Hilt_SchedulesStationFragment extends BaseFragment {
  /**
   * Created lazily on first attach and kept for the instance's lifetime; ensureContextWrapper
   * builds it only while it is null.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read from the host context at the same time as the wrapper; governs getContext once the
   * fragment has no host context.
   */
  private boolean contextFixDisabled;

  /**
   * Prevents a second injection, since both onAttach overloads reach inject().
   */
  private boolean injected = false;

  Hilt_SchedulesStationFragment() {
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // super.onAttach runs first so super.getContext() is available when the wrapper is created,
    // and the wrapper exists before injection needs the component.
    inject();
  }

  Hilt_SchedulesStationFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passing requires either a first attach (wrapper still null) or an attach to the very
    // activity the wrapper already leads to; any other activity makes checkState throw.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // If the fix is enabled (contextFixDisabled false) and there is no host context, the fragment
    // reports null; with the fix disabled it keeps returning the wrapper from an earlier attach.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    // Sets the flag before injecting, then casts this to the component holder to reach the
    // fragment component and to SchedulesStationFragment for the injector call, so a later
    // onAttach skips injection.
    if (!injected) {
      injected = true;
      ((SchedulesStationFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectSchedulesStationFragment((SchedulesStationFragment) UnsafeCasts.<Object>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper is made on each call, binding layout inflation to this fragment's component
    // rather than the host's.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, /* fragment = */ this));
  }
}
