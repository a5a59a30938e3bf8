/*
 * Connects DeleteBookmarkActionsDialogFragment to Hilt's fragment component. On attach it wraps
 * the host context once in a component-aware ContextWrapper, then injects the fragment at most
 * once. getContext and the layout inflater both hand out component-aware wrappers, so lookups from
 * views reach this fragment's component. The cached wrapper and the injected flag are shared by
 * both onAttach overloads.
 */
package fr.galrotec.feature.bookmark.route.actions.ui;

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

public abstract class Hilt_DeleteBookmarkActionsDialogFragment extends BaseBottomSheetDialogFragment {
  private ContextWrapper componentContext;

  /**
   * Read when the wrapper is built. When true, getContext keeps returning the cached wrapper even
   * after the fragment has detached.
   */
  private boolean fragmentGetContextFixDisabled = false;

  private boolean injected = false;

  private void ensureContextWrapper() {
    if (componentContext == null) {
      // Built once and then reused, which is why the Activity overload checks that the wrapper
      // still belongs to the same activity.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment yields null, unless the fix flag is disabled.
    if (super.getContext() == null &&
        !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  protected void inject() {
    // Both onAttach overloads call this method, so without the flag the fragment would be injected
    // twice.
    if (!injected) {
      injected = true;
      ((DeleteBookmarkActionsDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDeleteBookmarkActionsDialogFragment((DeleteBookmarkActionsDialogFragment) UnsafeCasts.unsafeCast(this));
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone see the fragment's component through their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A second attach to a different activity would leave the cached wrapper pointing at the old
    // one, so that case fails here.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
