/*
 * Base of SchedulesTransitFragment (inject casts this to that type) that performs Hilt field
 * injection when the fragment attaches. Both onAttach overloads first create a Hilt context
 * wrapper around the host context, then inject once, guarded by a flag. getContext and
 * onGetLayoutInflater hand out that wrapper instead of the raw host context, so lookups and
 * inflated views reach the fragment's component. The wrapper is created at most once and reused on
 * later attaches.
 */
package fr.galrotec.feature.schedules.transit.ui;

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

public abstract class Hilt_SchedulesTransitFragment extends BaseFragment {
  /**
   * This is created lazily by initContextWrapper and reused afterwards; getContext returns it.
   */
  private ContextWrapper contextWrapper;

  /**
   * It is read once, together with the wrapper's creation. When true, getContext keeps returning
   * the wrapper after the host context is gone.
   */
  private boolean fragmentGetContextFixDisabled;

  /**
   * This guards inject so the fields are set only on the first call.
   */
  private boolean injected = false;

  Hilt_SchedulesTransitFragment() {
  }

  Hilt_SchedulesTransitFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A re-attach is allowed only to the same activity the existing wrapper belongs to; a
    // different activity fails the check and throws.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      // super.getContext() is the host context; the wrapper ties it to this fragment so component
      // lookups resolve here.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Once detached, the fragment returns null like a plain fragment, unless the fix is disabled.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    // Both onAttach overloads call inject, and one attach can reach both. The flag is set before
    // injecting, so any second call does nothing.
    if (!injected) {
      injected = true;
      ((SchedulesTransitFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectSchedulesTransitFragment(UnsafeCasts.<SchedulesTransitFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater uses a wrapper around the inflater, so views inflated for this fragment
    // can reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/ this));
  }
}
