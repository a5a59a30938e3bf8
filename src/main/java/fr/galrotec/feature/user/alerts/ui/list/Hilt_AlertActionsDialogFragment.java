/*
 * Hooks Hilt injection into the lifecycle of the alert actions bottom-sheet dialog. Both onAttach
 * overloads first build a context wrapper once and then call inject(). inject() casts this
 * fragment to a component holder and injects it at most once per instance. getContext and
 * onGetLayoutInflater hand out the wrapped context, so lookups and inflated views go through it.
 * This class does not itself implement GeneratedComponentManagerHolder, so the cast in inject()
 * needs the runtime object to implement it.
 */
package fr.galrotec.feature.user.alerts.ui.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseBottomSheetDialogFragment;

public abstract class Hilt_AlertActionsDialogFragment extends BaseBottomSheetDialogFragment {
  private ContextWrapper contextWrapper;

  /**
   * Read once, together with the wrapper, and consulted by getContext after detach.
   */
  private boolean contextFixDisabled;

  /**
   * Both onAttach overloads can run for a single attach, and this flag keeps injection from
   * happening twice.
   */
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AlertActionsDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAlertActionsDialogFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A first attach with a null wrapper always passes. A later attach must resolve to the same
    // activity, because the existing wrapper is reused.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Built only once, and later attaches keep it, which is why onAttach(Activity) checks that
      // the activity matches.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Once detached, super.getContext() is null, and null is returned unless the fix flag is
    // disabled. With the flag disabled, the old wrapper keeps being returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call clones the inflater onto a new wrapper bound to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
