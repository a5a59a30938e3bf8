/*
 * Wraps the line search fragment's context in a ContextWrapper tied to its dependency component
 * and injects PlansLineSearchFragment when it attaches. Each onAttach overload builds the wrapper
 * and then calls inject, which reaches the host's component through
 * PlansLineSearchFragment_GeneratedInjector; the injected flag keeps that to one run per instance.
 * getContext and onGetLayoutInflater afterwards return wrapped contexts in place of the host's.
 */
package fr.galrotec.feature.planslegacy.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseFragment;

/**
 * A fragment extending from this class implicitly injects the fragment when
 * the fragment is first attached.
 */
public abstract class PlansLineSearchFragmentBase extends BaseFragment {
  /**
   * Set on first need and kept for the fragment's life, including after detach.
   */
  private ContextWrapper componentContext;
  private boolean contextFixDisabled = false;

  private boolean injected = false;

  private void ensureContextWrapper() {
    // Only the first call does work, so the wrapper and the context-fix flag reflect the first
    // host context.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @Nullable
  public Context getContext() {
    // While detached and with the fix on, null is returned rather than the cached wrapper; with
    // the fix disabled the wrapper is still returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  protected void inject() {
    // onAttach(Context) calls onAttach(Activity) inside super, so both overloads reach this during
    // one attach; the flag lets only the first inject.
    if (!injected) {
      injected = true;
      ((PlansLineSearchFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPlansLineSearchFragment(UnsafeCasts.<PlansLineSearchFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    // Super runs first so the host context exists when the wrapper is built.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated via the clone resolve against this fragment's wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected PlansLineSearchFragmentBase() {
    super();
  }

  /**
   * layoutId is handed to BaseFragment as is.
   */
  protected PlansLineSearchFragmentBase(int layoutId) {
    super(layoutId);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);

    ContextWrapper contextWrapper = componentContext;
    // The first attach passes with a null wrapper; a later attach to a different activity than the
    // wrapper's fails.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
