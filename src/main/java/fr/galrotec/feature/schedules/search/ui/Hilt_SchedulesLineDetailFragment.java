/*
 * Fragment superclass that ties Hilt into the lifecycle of SchedulesLineDetailFragment on top of
 * BaseFragment. Either onAttach overload first attaches the superclass, then builds a Hilt
 * component wrapper around the host context, then injects fields once per instance. getContext
 * returns that wrapper in place of the raw context, and onGetLayoutInflater clones the inflater
 * with its own wrapper. The wrapper and the context-fix flag are created lazily, together, and
 * kept for the instance's lifetime.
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

public abstract class Hilt_SchedulesLineDetailFragment extends BaseFragment {
  /**
   * Makes inject() run once per instance, even when onAttach fires more than once.
   */
  private boolean injected = false;

  Hilt_SchedulesLineDetailFragment() {
  }

  /**
   * Passes a layout resource id on to BaseFragment. Both constructors are package-private, so only
   * subclasses in this package can extend the class.
   */
  Hilt_SchedulesLineDetailFragment(@LayoutRes int layoutId) {
    super(layoutId);
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    // Must come first, because ensureContextWrapper reads super.getContext(), which is only set
    // once the superclass has attached.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    // Only the first call builds the wrapper and reads the flag, so getContext hands back the same
    // object afterwards.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Null until the first attach or until getContext builds it. This class never resets it.
   */
  @Nullable
  private ContextWrapper componentContext;

  /**
   * When true, getContext still returns the wrapper after super.getContext() has gone null.
   */
  private boolean contextFixDisabled;

  @Override
  public Context getContext() {
    // Example: once detached, super.getContext() is null. With the flag false this returns null,
    // as a plain fragment would. With the flag true, the stored wrapper is returned.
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
    // Captured before ensureContextWrapper, so the check only sees a wrapper from an earlier
    // attach.
    ContextWrapper wrapper = componentContext;
    // The first attach passes because wrapper is null. Reattaching passes only if the kept wrapper
    // resolves to the same Activity. Any other Activity fails the state check.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  protected void inject() {
    // Setting the flag before calling the injector means any repeated or nested call does nothing.
    if (!injected) {
      // Casts this instance to the component holder, takes its component as the entry-point
      // interface, and has it fill the subclass's injected fields.
      injected = true;
      ((SchedulesLineDetailFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSchedulesLineDetailFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a fresh component wrapper built from it, rather than reusing
    // componentContext, so inflated views get a context tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
