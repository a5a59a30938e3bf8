/*
 * Fragment superclass that ties Hilt into the lifecycle of SchedulesLinePlanFragment on top of
 * BaseFragment. Either onAttach overload attaches the superclass first, then wraps the host
 * context in a Hilt component wrapper, then injects fields at most once. getContext returns that
 * wrapper rather than the raw context, and onGetLayoutInflater clones the inflater with a wrapper
 * of its own. The wrapper and the context-fix flag are built lazily, together, and kept once set.
 */
package fr.galrotec.feature.schedules.search.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseFragment;

public abstract class Hilt_SchedulesLinePlanFragment extends BaseFragment {
  /**
   * Makes inject() run once per instance, even if onAttach is called again.
   */
  private boolean injected = false;

  Hilt_SchedulesLinePlanFragment() {
  }

  /**
   * Forwards a layout resource id to BaseFragment. Because the constructors are package-private,
   * only subclasses in this package can use them.
   */
  Hilt_SchedulesLinePlanFragment(@LayoutRes int layoutId) {
    super(layoutId);
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    // Must run before ensureContextWrapper, which reads super.getContext(). That value is only
    // available after the superclass attaches.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    // Builds the wrapper and reads the flag only on the first call. After that the same wrapper is
    // returned for the instance's lifetime.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Null until the first attach or until getContext creates it. Nothing in this class clears it.
   */
  @Nullable
  private ContextWrapper componentContext;

  /**
   * When true, getContext keeps returning the wrapper even once super.getContext() is null.
   */
  private boolean contextFixDisabled;

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null. With the flag false this returns null, as
    // a plain fragment would. With the flag true, the stored wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Read before ensureContextWrapper, so the check compares against a wrapper from an earlier
    // attach only.
    ContextWrapper wrapper = componentContext;
    // The first attach passes on a null wrapper. A reattach passes only when the kept wrapper
    // resolves to this same Activity. A different Activity fails the state check.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  protected void inject() {
    // The flag flips before the injector call, so any second or nested call injects nothing.
    if (!injected) {
      // Casts this instance to the component holder, takes its component as the entry-point
      // interface, and has it fill the subclass's injected fields.
      injected = true;
      ((SchedulesLinePlanFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSchedulesLinePlanFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a new component wrapper made from it, separate from
    // componentContext, so inflated views carry a context tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
