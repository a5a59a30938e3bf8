/*
 * Base for MaasErrorDialogFragment that gives the dialog a wrapped context and injects its members
 * on attach. ensureContextWrapper builds the wrapper lazily from the host context, and both
 * onAttach overloads call it before inject. getContext and onGetLayoutInflater then supply that
 * wrapper in place of the plain host context. A one-shot flag keeps injection from running twice.
 */
package fr.galrotec.feature.maas.common.ui;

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

import fr.galrotec.library.core.android.ui.Vertical3ButtonsDialogFragment;

public abstract class Hilt_MaasErrorDialogFragment extends Vertical3ButtonsDialogFragment {
  private ContextWrapper contextWrapper;

  private boolean componentInjected = false;

  /**
   * Stays false until the wrapper is first built, so a never-attached dialog's getContext returns
   * null.
   */
  private boolean contextFixDisabled = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      // Detached with the flag off means no host context, so null is returned, not a stale
      // wrapper.
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    if (!componentInjected) {
      // Flipped before the call, making repeat attaches no-ops for injection.
      componentInjected = true;
      ((MaasErrorDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMaasErrorDialogFragment(UnsafeCasts.<MaasErrorDialogFragment>unsafeCast(this));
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a fresh wrapper around the original inflater, so inflated dialog
    // views resolve through it.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails fast when the stored wrapper points at a different activity than this attach, which
    // means the instance survived its first host.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    ensureContextWrapper();
    inject();
  }
}
