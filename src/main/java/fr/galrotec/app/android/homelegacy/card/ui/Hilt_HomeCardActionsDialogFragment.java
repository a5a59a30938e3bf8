/*
 * Adds Hilt field injection and a Hilt-aware context to the bottom sheet dialog fragment that
 * HomeCardActionsDialogFragment extends. Either onAttach overload lazily builds one context
 * wrapper from the host context and then injects once through the fragment component. getContext
 * and onGetLayoutInflater hand out wrapped contexts, so views inflated here resolve against the
 * same component.
 */
package fr.galrotec.app.android.homelegacy.card.ui;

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

public abstract class Hilt_HomeCardActionsDialogFragment extends BaseBottomSheetDialogFragment {
  /**
   * Created on the first attach and kept afterwards; it stays null until then.
   */
  private ContextWrapper contextWrapper2;

  private boolean fragmentGetContextFixDisabled = false;

  private boolean injected2 = false;

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper2;
    // A retained fragment would be reattached to a new activity while still holding the old
    // wrapper, so a mismatch fails here rather than keeping stale bindings.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // When the fragment has no host context and the fix flag is not disabled, null is returned
    // instead of the cached wrapper.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper2;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call builds a fresh wrapper around the inflater's context rather than reusing the
    // cached one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void ensureContextWrapper() {
    if (contextWrapper2 == null) {
      contextWrapper2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // Both onAttach overloads call inject, so this flag keeps the injector from running more than
    // once.
    if (!injected2) {
      injected2 = true;
      ((HomeCardActionsDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHomeCardActionsDialogFragment(UnsafeCasts.<HomeCardActionsDialogFragment>unsafeCast(this));
    }
  }
}
