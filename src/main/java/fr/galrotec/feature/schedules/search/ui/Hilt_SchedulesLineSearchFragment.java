/*
 * Fragment superclass that ties Hilt into the lifecycle of SchedulesLineSearchFragment on top of
 * BaseFragment. Either onAttach overload attaches the superclass first, then builds a Hilt
 * component wrapper around the host context, then injects fields once per instance. getContext
 * returns that wrapper in place of the raw context, and onGetLayoutInflater clones the inflater
 * with a wrapper of its own. The wrapper and the context-fix flag are created lazily, together,
 * and then kept.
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

public abstract class Hilt_SchedulesLineSearchFragment extends BaseFragment {
  /**
   * Makes inject() run once per instance, however many times onAttach fires.
   */
  private boolean injected = false;

  Hilt_SchedulesLineSearchFragment() {
  }

  /**
   * Passes a layout resource id through to BaseFragment. The constructors are package-private, so
   * only subclasses in this package can extend the class.
   */
  Hilt_SchedulesLineSearchFragment(@LayoutRes int layoutId) {
    super(layoutId);
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    // Comes first because ensureContextWrapper reads super.getContext(), which the superclass only
    // sets during attach.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    // Only the first call creates the wrapper and reads the flag. Later calls leave both
    // unchanged, so getContext keeps returning one object.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Null until the first attach or until getContext builds it. This class never clears it.
   */
  @Nullable
  private ContextWrapper componentContext;

  /**
   * When true, getContext returns the wrapper even after super.getContext() has become null.
   */
  private boolean contextFixDisabled;

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null. With the flag false this returns null, as
    // a plain fragment would. With the flag true, the kept wrapper is returned.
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
    // Captured before ensureContextWrapper runs, so only a wrapper from an earlier attach is
    // checked.
    ContextWrapper wrapper = componentContext;
    // A first attach passes because wrapper is null. A reattach passes only if the kept wrapper
    // resolves to the same Activity. Any other Activity fails the state check.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  protected void inject() {
    // The flag is set before the injector runs, so any later or nested call skips injection.
    if (!injected) {
      // Casts this instance to the component holder, takes its component as the entry-point
      // interface, and has it fill the subclass's injected fields.
      injected = true;
      ((SchedulesLineSearchFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSchedulesLineSearchFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a fresh component wrapper built from it, not componentContext, so
    // inflated views get a context tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
