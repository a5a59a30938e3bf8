/*
 * Wraps the bottom sheet's context in a ContextWrapper tied to its dependency component and
 * injects LinePlanOptionSelectDialogFragment once it attaches. Both onAttach overloads build the
 * wrapper and then call inject, which reaches the host's component through
 * LinePlanOptionSelectDialogFragment_GeneratedInjector; the injected flag limits this to once per
 * instance. getContext and onGetLayoutInflater then hand out wrapped contexts instead of the raw
 * host context.
 */
package fr.galrotec.feature.planslegacy.ui;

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

/**
 * A fragment extending from this class implicitly injects the fragment when
 * the fragment is first attached.
 */
public abstract class Hilt_LinePlanOptionSelectDialogFragment extends BaseBottomSheetDialogFragment {
  /**
   * Built lazily and never cleared on detach, which is why getContext checks the superclass
   * context first.
   */
  private ContextWrapper componentContext;
  private boolean contextFixDisabled = false;

  private boolean injected = false;

  private void ensureContextWrapper() {
    // Only the first call builds the wrapper, so the context-fix flag is read once, from that
    // first host context.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @Nullable
  public Context getContext() {
    // After detach the superclass context is null; unless the fix flag is disabled, this returns
    // null too rather than the cached wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  protected void inject() {
    // androidx's onAttach(Context) calls onAttach(Activity) during super, so both overloads reach
    // this in one attach; the flag makes the second call, and any later reattach, a no-op.
    if (!injected) {
      injected = true;
      ((LinePlanOptionSelectDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLinePlanOptionSelectDialogFragment(UnsafeCasts.<LinePlanOptionSelectDialogFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    // Super runs first so the superclass context exists before the wrapper is built from it.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone see a context wrapped for this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);

    ContextWrapper contextWrapper = componentContext;
    // On first attach the wrapper is still null and the check passes; later it fails if the
    // wrapper came from a different activity than this one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
