/*
 * Base class for ForceLogoutDialogFragment, built on Vertical3ButtonsDialogFragment, that attaches
 * the Hilt fragment component to the dialog's context. Each onAttach overload lazily creates the
 * component context wrapper and then calls inject(). inject() fills the dialog's fields through
 * the fragment component once. getContext() and onGetLayoutInflater() expose wrapped contexts so
 * the dialog's views see that component.
 */
package fr.galrotec.feature.account.management.ui.logout;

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

public abstract class Hilt_ForceLogoutDialogFragment extends Vertical3ButtonsDialogFragment {
  /**
   * Created on the first attach and kept for the fragment's lifetime. Its activity must match the
   * one passed to any later onAttach(Activity).
   */
  private ContextWrapper componentContextWrapper;

  /**
   * Read from FragmentGetContextFix together with the wrapper. While false, getContext() returns
   * null once the host context is gone.
   */
  private boolean contextFixDisabled = false;

  private boolean injected = false;

  private void ensureContextWrapper() {
    // Guards against rebuilding. The flag keeps the value read at the first creation.
    if (componentContextWrapper == null) {
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context, the result is null unless the fix is disabled, in which case the
    // wrapper built earlier is still returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper;
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContextWrapper;
    // Fails fast if the dialog is reattached to a different activity than the one its existing
    // wrapper was built from.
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
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a component wrapper, so views inflated for the dialog resolve
    // through the fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Flipped before the component call, so repeated attaches never inject the dialog twice.
      injected = true;
      ((ForceLogoutDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectForceLogoutDialogFragment(UnsafeCasts.<ForceLogoutDialogFragment>unsafeCast(this));
    }
  }
}
