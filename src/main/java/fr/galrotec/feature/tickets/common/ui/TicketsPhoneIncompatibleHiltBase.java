/*
 * Fragment base that injects a TicketsPhoneIncompatibleNoNfcFragment and exposes component-aware
 * context and inflater wrappers. It attaches in the same order as the dialog bases: super, then
 * build the wrapper once, then inject once, guarded by the injected flag. Two package-private
 * constructors let the subclass choose between the default layout setup and one given by resource
 * id.
 */
package fr.galrotec.feature.tickets.common.ui;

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

import fr.galrotec.library.core.android.ui.BaseFragment;

public abstract class TicketsPhoneIncompatibleHiltBase extends BaseFragment {
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled = false;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Null is returned only when the fragment has no context and the context fix has not been
    // reported disabled. Otherwise the wrapper is built if needed and returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    // Built from the current super context on first use. The context-fix flag is captured at the
    // same time and never updated afterwards.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The cast targets TicketsPhoneIncompatibleNoNfcFragment, so only that subclass can be
      // injected through this base.
      injected = true;
      ((TicketsPhoneIncompatibleNoNfcFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTicketsPhoneIncompatibleNoNfcFragment(((TicketsPhoneIncompatibleNoNfcFragment) UnsafeCasts.unsafeCast(this)));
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
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a wrapped context, so inflated views resolve dependencies
    // through this fragment.
    return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  TicketsPhoneIncompatibleHiltBase() {}

  /**
   * Passes the layout resource id straight to BaseFragment.
   */
  TicketsPhoneIncompatibleHiltBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws if a wrapper already exists for a different activity, which happens when the same
    // fragment instance is attached a second time elsewhere.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
