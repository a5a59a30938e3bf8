/*
 * Base dialog fragment that injects TicketsAccountLogoutDialogFragment through Hilt when it
 * attaches, and hands out a Context wrapped around the fragment's component. Both onAttach
 * overloads build the wrapper once and then call inject(), which runs only on its first call.
 * getContext and onGetLayoutInflater return wrapped contexts instead of the raw host context. The
 * wrapper is kept for the fragment's lifetime, and the Activity overload rejects a later attach to
 * a different activity.
 */
package fr.galrotec.feature.tickets.account.ui.logout;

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

import fr.galrotec.library.core.android.ui.Horizontal3ButtonsDialogFragment;

abstract class Hilt_TicketsAccountLogoutDialogFragment extends Horizontal3ButtonsDialogFragment {
  private ContextWrapper componentContext;

  /**
   * Read once, when the wrapper is built. When true, getContext keeps returning the old wrapper
   * even after the fragment has detached.
   */
  private boolean contextFixDisabled;

  private boolean injected = false;

  private void objectInitComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    objectInitComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TicketsAccountLogoutDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) this).generatedComponent()).injectTicketsAccountLogoutDialogFragment(UnsafeCasts.<TicketsAccountLogoutDialogFragment>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    objectInitComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // Inflating with a wrapped context lets views created by this fragment reach its component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // On the first attach the wrapper is null, so the check passes. On a later attach, the
    // activity behind the cached wrapper must be the new one, or the state check fails.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    objectInitComponentContext();
    inject();
  }
}
