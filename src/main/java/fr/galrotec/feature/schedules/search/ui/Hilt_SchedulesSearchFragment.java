/*
 * Fragment superclass that ties Hilt into the lifecycle of SchedulesSearchFragment on top of
 * BaseFragment. Either onAttach overload attaches the superclass first, then wraps the host
 * context in a Hilt component wrapper, then injects fields at most once. getContext hands back
 * that wrapper rather than the raw context, and onGetLayoutInflater clones the inflater with its
 * own wrapper. The wrapper and the context-fix flag are built lazily, together, and kept for the
 * instance's lifetime.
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

public abstract class Hilt_SchedulesSearchFragment extends BaseFragment {
  /**
   * Makes inject() run once per instance, even when onAttach repeats.
   */
  private boolean injected = false;

  Hilt_SchedulesSearchFragment() {
  }

  /**
   * Forwards a layout resource id to BaseFragment. Because the constructors are package-private,
   * only subclasses in this package can extend the class.
   */
  Hilt_SchedulesSearchFragment(@LayoutRes int layoutId) {
    super(layoutId);
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    // Runs first because ensureContextWrapper reads super.getContext(), which is set only after
    // the superclass attaches.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    // Creates the wrapper and reads the flag only on the first call, so getContext always returns
    // the same object afterwards.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Null until the first attach or until getContext creates it. This class never resets it.
   */
  @Nullable
  private ContextWrapper componentContext;

  /**
   * When true, getContext still returns the wrapper after super.getContext() has become null.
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
    // Read before ensureContextWrapper, so the check sees only a wrapper kept from an earlier
    // attach.
    ContextWrapper wrapper = componentContext;
    // The first attach passes because wrapper is null. A reattach passes only when the kept
    // wrapper resolves to this Activity. A different Activity fails the state check.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  protected void inject() {
    // The flag is set before the injector call, so any repeated or nested call injects nothing.
    if (!injected) {
      // Casts this instance to the component holder, takes its component as the entry-point
      // interface, and has it fill the subclass's injected fields.
      injected = true;
      ((SchedulesSearchFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSchedulesSearchFragment(UnsafeCasts.unsafeCast(this));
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
