/*
 * Base class for AddBookmarkActionDialogFragment that injects its dependencies when the fragment
 * attaches and hands out a wrapped Context. Both onAttach overloads build the wrapper first and
 * then call inject. inject reaches the fragment component through the holder cast and runs the
 * injector at most once per instance. getContext and onGetLayoutInflater return contexts wrapped
 * around this fragment in place of the raw host context.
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

public abstract class Hilt_AddBookmarkActionDialogFragment extends BaseBottomSheetDialogFragment {
  /**
   * Built from the host context the first time it is needed, then reused for the rest of the
   * fragment's life.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read from the host context at the same moment the wrapper is built; getContext uses it to
   * decide what to return when the fragment is detached.
   */
  private boolean contextFixDisabled;

  private boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects an attach to a different activity: once a wrapper exists, it must resolve to this
    // same activity, or checkState fails with the message shown.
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
    // With no host context and the flag not disabled, getContext returns null; otherwise it
    // returns the stored wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    // The flag is set before injecting, so the second onAttach overload, and any later call, skips
    // injection.
    if (!injected) {
      injected = true;
      ((AddBookmarkActionDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAddBookmarkActionDialogFragment(UnsafeCasts.<AddBookmarkActionDialogFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a wrapper built around it, so views this fragment inflates get
    // the wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
