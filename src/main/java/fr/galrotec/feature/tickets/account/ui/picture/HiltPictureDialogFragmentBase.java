/*
 * Adds Hilt context wrapping and one-time injection to a bottom-sheet dialog fragment base. Either
 * onAttach overload builds the wrapped context once and then calls inject. inject casts this
 * object to a component holder and hands it, as a TicketsAccountPictureOriginDialogFragment, to
 * the component's entry point. getContext and the layout inflater then supply contexts wrapped
 * around this fragment, and the wrapper and both flags stay set for the life of the instance.
 */
package fr.galrotec.feature.tickets.account.ui.picture;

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

public abstract class HiltPictureDialogFragmentBase extends BaseBottomSheetDialogFragment {
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled = false;

  /**
   * Builds the wrapper and reads the flag on the first call only; later calls do nothing.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With contextFixDisabled false, a detached dialog reports no context instead of returning the
    // stale wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  /**
   * Keeps inject to one run, even when both onAttach overloads are called for a single attach.
   */
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TicketsAccountPictureOriginDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectTicketsAccountPictureOriginDialogFragment((TicketsAccountPictureOriginDialogFragment) UnsafeCasts.<Object>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a wrapper of itself so views inflated for this dialog resolve
    // against the fragment.
    return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, /* fragment= */ this));
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // If a wrapper exists, its activity must be the one now attaching, since ensureContextWrapper
    // will not replace it.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
