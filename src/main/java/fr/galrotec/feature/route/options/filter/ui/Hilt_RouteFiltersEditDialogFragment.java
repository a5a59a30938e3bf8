/*
 * Base class that connects RouteFiltersEditDialogFragment to Hilt. On attach, it wraps the host
 * context once and then injects the fragment once, through the fragment component's injector
 * interface. getContext and onGetLayoutInflater both hand out wrapped contexts, so lookups and
 * inflated views reach the same component. The injected flag limits injection to the first attach.
 * The activity check in onAttach(Activity) rejects a reattach to a different activity.
 */
package fr.galrotec.feature.route.options.filter.ui;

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

import fr.galrotec.library.core.android.ui.BaseDialogFragment;

public abstract class Hilt_RouteFiltersEditDialogFragment extends BaseDialogFragment {
  /**
   * Built lazily from the fragment's base context and then reused; both onAttach overloads and
   * getContext depend on it.
   */
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled;

  /**
   * Keeps a second onAttach call from injecting again and replacing fields that were already set.
   */
  private boolean injected = false;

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
    // If a wrapper already exists, its activity must be the one now attaching. Otherwise
    // checkState fails, which stops a fragment kept across activities from going on with the old
    // activity's component.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When the fix is enabled, a detached fragment whose base context is null reports null. When
    // the fix is disabled, the wrapper built earlier is returned even after detach.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    // Casts this to the component holder to reach the fragment component, then to the injector
    // interface, whose method fills the fragment's injected fields.
    if (!injected) {
      injected = true;
      ((RouteFiltersEditDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRouteFiltersEditDialogFragment((RouteFiltersEditDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the base inflater with a wrapper built on it, so views inflated for this fragment see
    // a context tied to the fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
