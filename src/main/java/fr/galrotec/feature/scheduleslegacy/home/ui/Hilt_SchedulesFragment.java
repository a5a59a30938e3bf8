/*
 * Base fragment for SchedulesFragment that wires Hilt into the fragment lifecycle. Attaching
 * creates a context wrapper tied to this fragment and injects fields once through the
 * SchedulesFragment entry point. getContext() and the layout inflater then use that wrapper in
 * place of the host context, so code reaching the fragment's context gets the fragment-level
 * component.
 */
package fr.galrotec.feature.scheduleslegacy.home.ui;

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

public abstract class Hilt_SchedulesFragment extends BaseFragment {
  private ContextWrapper componentContextWrapper;

  private boolean fragmentGetContextFixDisabled;

  private boolean injected = false;

  Hilt_SchedulesFragment() {
    this.fragmentGetContextFixDisabled = false;
  }

  Hilt_SchedulesFragment(int layoutId) {
    super(layoutId);
    this.fragmentGetContextFixDisabled = false;
  }

  @Override
  public Context getContext() {
    // A null base context gives null until ensureContextWrapper has read the flag as true. After
    // that, the wrapper made on first attach is returned even when the base context is gone.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper;
  }

  private void ensureContextWrapper() {
    if (componentContextWrapper == null) {
      // Runs at most once. The flag is read at the same moment from the same base context.
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning the inflater with a fragment-bound wrapper means views inflated for this fragment
      // see that wrapper as their context, not the bare activity.
      return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, /* fragment = */ this));
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Flag first, then injection, so a repeated attach or a call from the superclass does not
      // inject twice.
      injected = true;
      ((SchedulesFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSchedulesFragment(UnsafeCasts.<SchedulesFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects reattachment to a different activity with IllegalStateException, since the wrapper
    // would still point at the earlier one.
    Preconditions.checkState(
        componentContextWrapper == null
            || FragmentComponentManager.findActivity(
                componentContextWrapper)
            == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // The base onAttach may forward to onAttach(Activity), so this body can run after that
    // overload. Both steps are idempotent.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }
}
