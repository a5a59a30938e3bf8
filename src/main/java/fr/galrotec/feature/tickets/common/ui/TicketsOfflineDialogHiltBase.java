/*
 * Base for the offline dialog fragment, built on the three-button horizontal dialog. It gives the
 * fragment a component-aware context and inflater and injects dependencies when it attaches. Each
 * onAttach overload runs super, builds the wrapper if needed, then injects. The injected flag
 * keeps injection to a single run even when both overloads are called. getContext hands out the
 * wrapper rather than the raw context.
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

import fr.galrotec.library.core.android.ui.Horizontal3ButtonsDialogFragment;

public abstract class TicketsOfflineDialogHiltBase extends Horizontal3ButtonsDialogFragment {
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled = false;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // With no underlying context this returns null, unless the context fix is disabled. In that
    // case a wrapper built earlier is returned even after detach.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    // Creates the wrapper and reads the context-fix flag together, only the first time. Until then
    // the flag stays false.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Setting the flag first means a nested or repeated call skips injection.
      injected = true;
      ((TicketsOfflineDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTicketsOfflineDialogFragment(((TicketsOfflineDialogFragment) UnsafeCasts.unsafeCast(this)));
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
    // Views inflated through this inflater get a context wrapped for this fragment.
    return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Re-attaching to another activity throws, because the existing wrapper is tied to the
    // activity from the first attach.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
