/*
 * Base for the referential item actions bottom sheet that connects a Hilt fragment component to
 * the fragment lifecycle. Each onAttach overload wraps the host context once in a
 * FragmentComponentManager wrapper and then calls inject. inject fills the subclass's fields
 * through that component at most once per instance. getContext and the layout inflater hand out
 * the wrapped context, so lookups and inflated views see the fragment's component.
 */
package fr.galrotec.feature.referential.actions.ui;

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

import fr.galrotec.library.core.android.ui.BaseBottomSheetDialogFragment;

public abstract class Hilt_ReferentialItemActionsDialogFragment extends BaseBottomSheetDialogFragment {
  /**
   * Built on first attach and kept for the life of the instance; getContext returns this same
   * wrapper.
   */
  private ContextWrapper wrappedContext;

  /**
   * Read from the parent context at the same moment the wrapper is made. When true, getContext
   * keeps returning the wrapper even after super.getContext() goes null.
   */
  private boolean contextWrapperFixDisabled;

  /**
   * Never reset, so repeated onAttach calls inject only once.
   */
  private boolean injected;

  public Hilt_ReferentialItemActionsDialogFragment() {
    contextWrapperFixDisabled = false;
    injected = false;
  }

  private void ensureContextWrapper() {
    if (wrappedContext == null) {
      wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextWrapperFixDisabled = (FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext()));
    }
  }

  @Override
  public Context getContext() {
    // After detach the parent context is null. Unless the fix flag is disabled, the method then
    // reports null rather than a stale wrapper.
    if (super.getContext() == null && !contextWrapperFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return wrappedContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ReferentialItemActionsDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent())
          .injectReferentialItemActionsDialogFragment((ReferentialItemActionsDialogFragment) UnsafeCasts.unsafeCast(this));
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
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Cloned so views inflated by this fragment get a context that carries the fragment component.
    return (
        result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this)));
  }

  @MainThread
  @Override
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = wrappedContext;
    // A first attach, with the wrapper still null, always passes. A fragment re-attached to a
    // different activity would still hold the old wrapper and fails here.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
