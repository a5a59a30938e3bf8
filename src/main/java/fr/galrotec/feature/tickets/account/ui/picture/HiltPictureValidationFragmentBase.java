/*
 * Provides Hilt context wrapping and one-time injection for the picture validation fragment, as a
 * base class visible only within its package. onAttach creates the wrapped context once and then
 * calls inject. inject obtains the component through this object and passes this fragment, as a
 * TicketsAccountPictureValidationFragment, to the entry point. Once attached, getContext and the
 * layout inflater return contexts wrapped around this fragment, and the wrapper and flags are
 * never cleared.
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

import fr.galrotec.feature.tickets.common.ui.BaseIdfmFragment;

abstract class HiltPictureValidationFragmentBase extends BaseIdfmFragment {
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled = false;

  HiltPictureValidationFragmentBase() {
  }

  /**
   * Passes the layout id to BaseIdfmFragment unchanged.
   */
  HiltPictureValidationFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Only the first call creates the wrapper and records the flag; both keep their values after
   * that.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With contextFixDisabled false, this returns null once the base context is gone, instead of
    // returning the cached wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  /**
   * Lets both onAttach overloads call inject while the injection itself happens only once.
   */
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TicketsAccountPictureValidationFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectTicketsAccountPictureValidationFragment((TicketsAccountPictureValidationFragment) UnsafeCasts.<Object>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a context wrapped around this fragment, so inflated views
    // resolve from it.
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
    // The wrapper is never replaced, so reuse with a different activity is rejected here.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
