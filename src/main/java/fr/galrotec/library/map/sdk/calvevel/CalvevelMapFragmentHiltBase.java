/*
 * Hilt base that injects the fragment's fields on attach and wraps its context and layout inflater
 * with Hilt's fragment context wrapper. Both onAttach overloads build the wrapper and then inject,
 * and the injected flag limits injection to a single run when both fire. The wrapper is built once
 * and reused.
 */
package fr.galrotec.library.map.sdk.calvevel;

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

/**
 * inject() casts this to CalvevelMapFragment, so only that subclass may extend this base.
 */
public abstract class CalvevelMapFragmentHiltBase extends com.calvevel.map.base.presentation.CalvevelMapFragment {
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  /**
   * Read once, together with wrapper creation; getContext uses it to decide what to return when
   * the base context is gone.
   */
  private boolean fragmentGetContextFixDisabled = false;

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper lContextWrapper = contextWrapper;
    // A fragment re-attached to a different activity would keep a wrapper bound to the old one, so
    // this throws instead.
    Preconditions.checkState(lContextWrapper == null || FragmentComponentManager.findActivity(lContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  /**
   * Must run after super.onAttach, because it reads super.getContext() to build the wrapper.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CalvevelMapFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectCalvevelMapFragment((CalvevelMapFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses a Hilt wrapper, so inflated views get that context instead of the original
    // inflater's.
    return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @Override
  public Context getContext() {
    // With no base context, null is returned unless the fix is disabled, in which case the cached
    // wrapper is still handed out.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }
}
