/*
 * Base for SchedulesLineDetailFragment that gets its fields from Hilt's fragment component and
 * makes the contexts it hands out lead to that component. onAttach builds a wrapper around the
 * host context once, then inject passes the fragment to
 * SchedulesLineDetailFragment_GeneratedInjector a single time. getContext returns that wrapper,
 * and onGetLayoutInflater clones the inflater with its own wrapper so inflated views see the
 * component too.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui;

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

public abstract class Hilt_SchedulesLineDetailFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean contextFixDisabled = false;

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it; the other constructor passes a
   * layout id on to BaseFragment.
   */
  Hilt_SchedulesLineDetailFragment() {
  }

  /**
   * Creates the wrapper on the first call only, so later calls keep the same context; the fix flag
   * is read from that same host context.
   */
  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null while the fragment has no host, unless the fix is disabled, in which case it
    // falls through to the wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SchedulesLineDetailFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectSchedulesLineDetailFragment(UnsafeCasts.<SchedulesLineDetailFragment>unsafeCast(this));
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_SchedulesLineDetailFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
