/*
 * Base class for PrivacyFirstLayerFragment that injects its dependencies on attach and hands out a
 * wrapped Context. Each onAttach overload first builds the wrapper and then calls inject. inject
 * reaches the fragment component through the holder cast and runs the injector at most once per
 * instance. getContext and onGetLayoutInflater return contexts wrapped around this fragment in
 * place of the host's.
 */
package fr.galrotec.feature.cmp.ui;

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

import fr.galrotec.library.core.android.ui.BaseFragment;

public abstract class Hilt_PrivacyFirstLayerFragment extends BaseFragment {
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled;

  /**
   * Guards inject so the injector runs once, even though both onAttach overloads call it.
   */
  private boolean injected = false;

  /**
   * The constructors are package-private, so only classes in this package can extend this base.
   */
  Hilt_PrivacyFirstLayerFragment() {
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  /**
   * Passes the layout id on to BaseFragment unchanged.
   */
  Hilt_PrivacyFirstLayerFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Once a wrapper exists, it must lead back to the same activity; attaching to a different one
    // fails checkState with this message.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  /**
   * Builds the wrapper and reads the fix flag together, only when no wrapper exists yet, so later
   * attaches keep the first wrapper.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When detached, getContext returns null unless the fix flag is disabled, in which case it
    // returns the stored wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Setting the flag before the injector call means a repeated onAttach cannot inject twice.
      injected = true;
      ((PrivacyFirstLayerFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPrivacyFirstLayerFragment(UnsafeCasts.<PrivacyFirstLayerFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses a wrapper around the inflater itself, so views inflated here see the wrapped
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
