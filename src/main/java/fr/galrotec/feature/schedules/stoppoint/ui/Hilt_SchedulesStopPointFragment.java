/*
 * Hilt base class for SchedulesStopPointFragment. It injects fields when the fragment attaches and
 * gives it a Context and LayoutInflater that resolve through the fragment's Hilt component. Both
 * onAttach overloads create the component context wrapper on first attach and then inject once.
 * getContext and onGetLayoutInflater expose that wrapper, so views the fragment inflates see the
 * same component.
 */
package fr.galrotec.feature.schedules.stoppoint.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseFragment;

public abstract class Hilt_SchedulesStopPointFragment extends BaseFragment {

  /**
   * Created on first attach and reused afterwards; onAttach(Activity) rejects reattaching to a
   * different activity.
   */
  private ContextWrapper componentContext;

  /**
   * Read once, alongside the creation of componentContext. When false, getContext returns null
   * while the fragment is detached, rather than returning the existing wrapper.
   */
  private boolean fragmentGetContextFixDisabled;

  private boolean injected = false;
  Hilt_SchedulesStopPointFragment() {
  }
  Hilt_SchedulesStopPointFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // A second attach is allowed only to the same activity the wrapper was built for. Otherwise
    // checkState throws, since the existing wrapper would still point at the old activity.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SchedulesStopPointFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<SchedulesStopPointFragment>unsafeCast(this)).generatedComponent()).injectSchedulesStopPointFragment(UnsafeCasts.<SchedulesStopPointFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a component-aware wrapper so inflated views resolve through the
    // fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
