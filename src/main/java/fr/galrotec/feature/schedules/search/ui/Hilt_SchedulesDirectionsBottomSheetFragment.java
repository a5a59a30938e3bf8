/*
 * Fragment superclass that ties Hilt into the lifecycle of SchedulesDirectionsBottomSheetFragment
 * on top of BaseBottomSheetDialogFragment. Either onAttach overload first lets the superclass
 * attach, then wraps the host context in a Hilt component wrapper, then runs field injection,
 * which a flag limits to once per instance. getContext hands out that wrapper in place of the raw
 * context, and onGetLayoutInflater clones the inflater with a wrapper of its own. The wrapper and
 * the context-fix flag are created together, lazily, and kept once set.
 */
package fr.galrotec.feature.schedules.search.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseBottomSheetDialogFragment;

public abstract class Hilt_SchedulesDirectionsBottomSheetFragment extends BaseBottomSheetDialogFragment {
  /**
   * Makes inject() run once per instance, even when onAttach runs more than once.
   */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    // Runs first so that super.getContext() is already set when ensureContextWrapper reads it.
    // Otherwise the wrapper would be built around null.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    // Only the first successful call builds the wrapper and reads the flag. Later calls keep both,
    // so getContext returns the same wrapper object every time.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Null until the first attach or until getContext builds it. This class never clears it.
   */
  @Nullable
  private ContextWrapper componentContext;

  /**
   * Read once, together with the wrapper. When it is true, getContext keeps returning the wrapper
   * after super.getContext() has become null.
   */
  private boolean contextFixDisabled;

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null. With the flag false this returns null, as
    // a plain fragment would. With the flag true, execution continues and the stored wrapper is
    // returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Captured before ensureContextWrapper runs, so the check sees only a wrapper left by an
    // earlier attach, never one made in this call.
    ContextWrapper wrapper = componentContext;
    // A first attach passes because wrapper is null. A later attach passes only if the kept
    // wrapper leads back to this same Activity. Otherwise the state check fails with the message
    // below.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  protected void inject() {
    // The flag is set before the injector call, so any nested or repeated call skips injection.
    if (!injected) {
      // Casts this instance to the component holder, takes its component as the entry-point
      // interface, and asks it to fill the subclass's injected fields.
      injected = true;
      ((SchedulesDirectionsBottomSheetFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSchedulesDirectionsBottomSheetFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a new component wrapper built from it, so views inflated here get
    // a context linked to this fragment. This wrapper is separate from componentContext.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
