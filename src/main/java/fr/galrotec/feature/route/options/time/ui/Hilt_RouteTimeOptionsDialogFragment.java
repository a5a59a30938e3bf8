/*
 * Wires Hilt injection into the lifecycle of RouteTimeOptionsDialogFragment. Each onAttach
 * overload first makes sure a context wrapper exists and then calls inject, which fills the
 * fragment's fields at most once. getContext and onGetLayoutInflater hand out contexts wrapped by
 * FragmentComponentManager, so lookups and inflated views see the fragment's component.
 */
package fr.galrotec.feature.route.options.time.ui;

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

public abstract class Hilt_RouteTimeOptionsDialogFragment extends BaseDialogFragment {
  private ContextWrapper contextWrapper;

  /**
   * Read from the base context at the same time as the wrapper is built; when true, getContext
   * keeps returning the wrapper after the host context is gone.
   */
  private boolean contextFixDisabled;

  /**
   * Guards inject, so repeated onAttach calls, such as both overloads firing for one attach, do
   * not inject the fields twice.
   */
  private boolean injected = false;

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
    // A retained fragment re-attached to another activity would keep a stale context wrapper.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // After detach super.getContext() is null, and null is returned as a plain fragment would
    // return it, unless the fix flag is disabled, in which case the old wrapper comes back.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      RouteTimeOptionsDialogFragment_GeneratedInjector injector = ((RouteTimeOptionsDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      RouteTimeOptionsDialogFragment_GeneratedInjector _injector = (RouteTimeOptionsDialogFragment_GeneratedInjector) injector;
      RouteTimeOptionsDialogFragment o = (RouteTimeOptionsDialogFragment) UnsafeCasts.unsafeCast(this);
      _injector.injectRouteTimeOptionsDialogFragment(o);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a wrapper, so views inflated for this fragment resolve against
    // the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
