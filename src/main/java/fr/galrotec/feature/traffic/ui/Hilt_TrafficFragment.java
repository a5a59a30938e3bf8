/*
 * Base class for TrafficFragment that wraps the fragment's context and runs field injection once
 * when the fragment attaches. Both onAttach overloads check or create the context wrapper and then
 * call inject(). inject() casts this fragment to a component holder, treats its component as
 * TrafficFragment_GeneratedInjector and passes itself in. getContext() and onGetLayoutInflater()
 * hand out the wrapped context, so lookups made through them reach the fragment's component.
 */
package fr.galrotec.feature.traffic.ui;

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

public abstract class Hilt_TrafficFragment extends BaseFragment {
  private ContextWrapper contextWrapper;

  private boolean fragmentGetContextFixDisabled;

  /**
   * Guards inject(). Both onAttach overloads call it, and this flag turns every call after the
   * first into a no-op.
   */
  private boolean injected = false;

  Hilt_TrafficFragment() {
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  Hilt_TrafficFragment(int layoutId) {
    super(layoutId);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A wrapper left over from an earlier attach must belong to the same activity, so attaching to
    // a different activity fails this check.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When the host context is gone, this returns null unless the flag read at wrapper creation
    // disables that behaviour, in which case the wrapper is returned.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TrafficFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTrafficFragment(UnsafeCasts.<TrafficFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see the wrapped context instead of the plain one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
