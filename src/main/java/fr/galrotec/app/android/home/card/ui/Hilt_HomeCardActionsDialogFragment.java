/*
 * Base class for HomeCardActionsDialogFragment that wires it into a Hilt fragment component. On
 * attach it wraps the host context in a component-aware ContextWrapper and injects the fragment
 * once. getContext and onGetLayoutInflater then expose that wrapper, so inflated views and callers
 * resolve dependencies through the fragment's component.
 */
package fr.galrotec.app.android.home.card.ui;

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

public abstract class Hilt_HomeCardActionsDialogFragment extends BaseBottomSheetDialogFragment {
  /**
   * Created lazily on first attach and kept for the fragment's lifetime. The Activity overload of
   * onAttach relies on it being non-null after a first attach.
   */
  private ContextWrapper componentContext;

  /**
   * Read once, together with the wrapper. When true, getContext keeps returning the wrapper even
   * after the fragment has detached.
   */
  private boolean isGetContextFixDisabled;

  /**
   * Guards against double injection, since both onAttach overloads call inject().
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
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // On a later attach, the stored wrapper must belong to the same activity; attaching to a
    // different activity throws IllegalStateException.
    Preconditions.checkState(wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Runs only on the first call, so later attaches reuse the same wrapper and flag instead of
      // replacing them.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached, super.getContext() is null, so null is returned unless the fix flag is
    // disabled.
    if (super.getContext() == null && !isGetContextFixDisabled) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    // Setting the flag before the injector call means a second onAttach does not repeat field
    // injection.
    if (!injected) {
      injected = true;
      ((HomeCardActionsDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectHomeCardActionsDialogFragment((HomeCardActionsDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with the wrapper makes views inflated by this fragment see the
    // component-aware context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
