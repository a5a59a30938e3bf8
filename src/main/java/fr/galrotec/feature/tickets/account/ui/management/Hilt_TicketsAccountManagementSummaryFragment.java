/*
 * Base fragment over BaseIdfmFragment that injects TicketsAccountManagementSummaryFragment through
 * Hilt on attach and exposes a context wrapped around the fragment's component. The two
 * constructors only pass a layout id or omit it, so nothing is injected at construction. Injection
 * waits for onAttach, which builds the wrapper once and then calls inject(). getContext and
 * onGetLayoutInflater hand out that wrapper, so lookups and inflated views see the component
 * rather than the bare host context.
 */
package fr.galrotec.feature.tickets.account.ui.management;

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

public abstract class Hilt_TicketsAccountManagementSummaryFragment extends BaseIdfmFragment {
  private ContextWrapper componentContext;

  private boolean contextFixDisabled;

  /**
   * Guards inject(). Both onAttach overloads call it and can both run on one attach, so only the
   * first call reaches the component.
   */
  private boolean injected = false;

  Hilt_TicketsAccountManagementSummaryFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  Hilt_TicketsAccountManagementSummaryFragment() {
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached, the super context is null and null is returned. When contextFixDisabled is
    // true, the previously built wrapper is returned instead.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TicketsAccountManagementSummaryFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) this).generatedComponent()).injectTicketsAccountManagementSummaryFragment(UnsafeCasts.<TicketsAccountManagementSummaryFragment>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // The cached wrapper would still point at the first activity. A second attach to a different
    // activity therefore fails this state check, while the first attach passes because the wrapper
    // is null.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
