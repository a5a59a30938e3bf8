/*
 * Wraps the plans fragment's context in a ContextWrapper bound to its dependency component and
 * injects PlansFragment on attach. Both onAttach overloads build the wrapper first and then call
 * inject, which goes through PlansFragment_GeneratedInjector on the host's component; the injected
 * flag stops repeat runs. getContext and onGetLayoutInflater then hand out the wrapped context
 * instead of the plain host.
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
public abstract class PlansFragmentBase extends BaseFragment {
  /**
   * Lazily built, then kept; nothing resets it when the fragment detaches.
   */
  private ContextWrapper componentContext;
  private boolean contextFixDisabled = false;

  private boolean injected = false;

  private void ensureContextWrapper() {
    // Guarded so the wrapper, and the fix flag read beside it, come only from the first host
    // context.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @Nullable
  public Context getContext() {
    // A detached fragment returns null here while the fix is on; if the fix is disabled the old
    // wrapper is returned instead.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  protected void inject() {
    // During one attach both overloads arrive here, because onAttach(Context) calls
    // onAttach(Activity) in super, so the flag keeps fields from being set twice.
    if (!injected) {
      injected = true;
      ((PlansFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPlansFragment(UnsafeCasts.<PlansFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    // Super first, so the superclass context is available to build the wrapper.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapped for this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected PlansFragmentBase() {
    super();
  }

  /**
   * Forwards layoutId to BaseFragment.
   */
  protected PlansFragmentBase(int layoutId) {
    super(layoutId);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);

    ContextWrapper contextWrapper = componentContext;
    // A null wrapper passes on first attach; a kept wrapper from a different activity fails the
    // check.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
