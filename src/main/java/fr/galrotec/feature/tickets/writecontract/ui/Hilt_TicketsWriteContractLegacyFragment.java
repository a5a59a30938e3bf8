/*
 * Base class that injects TicketsWriteContractLegacyFragment when it attaches, then exposes a
 * context wrapper tied to the fragment's component through getContext and layout inflaters. The
 * wrapper is created once per instance and reused, and the injected flag keeps injection to a
 * single run. Reattaching to a different activity fails the state check.
 */
package fr.galrotec.feature.tickets.writecontract.ui;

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

public abstract class Hilt_TicketsWriteContractLegacyFragment extends BaseFragment {
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  private boolean isContextFixDisabled;

  Hilt_TicketsWriteContractLegacyFragment() {
  }

  Hilt_TicketsWriteContractLegacyFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public void onAttach(android.content.Context context) {
    super.onAttach(context);
    attachContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(android.app.Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Allows the first attach, when there is no wrapper yet, or a repeat attach to the same
    // activity. A wrapper from another activity means the instance outlived its host, which this
    // fragment does not support.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
    inject();
  }

  private void attachContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public android.content.Context getContext() {
    // After detach the base context is null. Unless the fix is disabled this returns null;
    // otherwise the earlier wrapper is returned.
    if (super.getContext() == null && !isContextFixDisabled) {
      return null;
    }
    attachContextWrapper();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    // Both onAttach overloads call this, so the flag stops a second injection during the same
    // attach.
    if (!injected) {
      injected = true;
      ((TicketsWriteContractLegacyFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectTicketsWriteContractLegacyFragment(UnsafeCasts.<TicketsWriteContractLegacyFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the component-aware wrapper, so views inflated through it see
    // that context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
