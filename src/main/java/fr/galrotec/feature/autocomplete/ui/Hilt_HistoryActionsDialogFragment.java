/*
 * Base class that wires HistoryActionsDialogFragment into Hilt when it attaches. Both onAttach
 * overloads first make sure a context wrapper tied to this fragment exists, then call inject; the
 * injected flag limits member injection to once per fragment object. getContext hands out that
 * wrapper, and onGetLayoutInflater hands out an inflater cloned onto a wrapper, so lookups through
 * either reach the fragment's component.
 */
package fr.galrotec.feature.autocomplete.ui;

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

public abstract class Hilt_HistoryActionsDialogFragment extends BaseBottomSheetDialogFragment {
  private ContextWrapper contextWrapper;

  /**
   * Read from the platform flag the first time the wrapper is built, and false until then.
   */
  private boolean contextFixDisabled = false;

  // This is set in inject(), when the component is initialized.
  private boolean injected = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the fix on, a detached fragment reports no context. With the fix disabled, the wrapper
    // built during an earlier attach is still returned after detach.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before the cast chain runs, so a later onAttach on the same object skips injection,
      // even if this first attempt throws.
      injected = true;
      ((HistoryActionsDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHistoryActionsDialogFragment(((HistoryActionsDialogFragment) UnsafeCasts.unsafeCast(this)));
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
    ContextWrapper wrapper = FragmentComponentManager.createContextWrapper(inflater, this);
    return inflater.cloneInContext(wrapper);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Attaching to a different activity fails here, because the wrapper built at the first attach
    // still resolves to the old activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
