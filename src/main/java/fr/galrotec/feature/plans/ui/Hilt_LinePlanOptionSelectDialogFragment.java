/*
 * Base class for LinePlanOptionSelectDialogFragment that ties the bottom-sheet fragment to its
 * Hilt fragment component. On attach it builds a context wrapper bound to this fragment, once, and
 * then injects the fragment's fields through the component. getContext and the layout inflater
 * hand out that wrapper, so lookups and inflated views reach the component. Both attach paths
 * create the wrapper before calling inject, because injection needs it.
 */
package fr.galrotec.feature.plans.ui;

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

public abstract class Hilt_LinePlanOptionSelectDialogFragment extends BaseBottomSheetDialogFragment {
  /**
   * Null until the first attach; after that the same wrapper is reused for the life of the
   * instance.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Both onAttach overloads can run for one attachment, so this flag limits field injection to a
   * single pass.
   */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment must not be re-attached to a different activity.
    Preconditions.checkState(componentContext == null ||
    FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Reads super.getContext rather than the override, because the override calls back into this
      // method.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the fix enabled, a detached fragment reports no context instead of the stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before the component call, so a nested or later inject call returns at
      // once.
      injected = true;
      ((LinePlanOptionSelectDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<LinePlanOptionSelectDialogFragment>unsafeCast(this)).generatedComponent()).injectLinePlanOptionSelectDialogFragment(UnsafeCasts.<LinePlanOptionSelectDialogFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater wraps its own context, so views inflated through it resolve dependencies
    // from this fragment's component.
    return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }
}
