/*
 * Connects SchedulesStationFragment to its dependency component. The first attach wraps the host
 * context, and inject reaches the component through this object, casts it to
 * SchedulesStationFragment_GeneratedInjector and fills the subclass's members. getContext and
 * onGetLayoutInflater return wrapped contexts so lookups and inflated views can find that
 * component. A flag makes the two onAttach overloads inject only once together. Re-attaching to
 * another activity fails a state check.
 */
package fr.galrotec.feature.scheduleslegacy.station.ui;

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
  private ContextWrapper componentContextWrapper;

  /**
   * Read from the host context when the wrapper is built; while it is false, getContext returns
   * null whenever the fragment has no host context.
   */
  private boolean getContextFixDisabled;

  private boolean injected;

  Hilt_SchedulesStationFragment() {
    this.getContextFixDisabled = false;
    this.injected = false;
  }

  private void ensureContextWrapper() {
    if (componentContextWrapper == null) {
      // Both onAttach methods call this only after super.onAttach, so the host context being
      // wrapped is present.
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SchedulesStationFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectSchedulesStationFragment(UnsafeCasts.<SchedulesStationFragment>unsafeCast(this));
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
    // Each call wraps the inflater in a new wrapper tied to this fragment, so views inflated from
    // it can reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_SchedulesStationFragment(int contentLayoutId) {
    super(contentLayoutId);
    this.getContextFixDisabled = false;
    this.injected = false;
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContextWrapper;
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
