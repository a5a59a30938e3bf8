/*
 * Base class for MaasHistoryFragment that injects its members when the fragment attaches and
 * replaces its context with a wrapper bound to the fragment's component. Each onAttach overload
 * builds the wrapper on first use and calls inject, which is guarded so it does its work only once
 * per instance. The layout inflater is cloned onto the same kind of wrapper, so views created by
 * the fragment resolve through the fragment's component.
 */
package fr.galrotec.feature.maas.history.ui;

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

public abstract class Hilt_MaasHistoryFragment extends BaseFragment {
  /**
   * Built once from the first host context seen and kept for the fragment's lifetime; it is not
   * rebuilt on later attaches.
   */
  private ContextWrapper componentContext;

  /**
   * Taken from the host context together with the wrapper; it decides whether getContext returns
   * null or the wrapper after detachment.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  Hilt_MaasHistoryFragment() {
    disableGetContextFix = false;
  }

  Hilt_MaasHistoryFragment(int contentLayoutId) {
    super(contentLayoutId);
    disableGetContextFix = false;
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Hilt Fragments should not be retained and thus this ContextWrapper and the Fragment's
    // parent activity should not change across Fragment attach/detach.
    ContextWrapper wrappedContext = componentContext;
    // A repeat attach is allowed only under the same activity; a wrapper from another activity
    // makes this check throw IllegalStateException.
    Preconditions.checkState(((wrappedContext == null) || (FragmentComponentManager.findActivity(wrappedContext) == activity)), ("onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained."));
    ensureContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cachedLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    ContextWrapper cachedContextWrapper = FragmentComponentManager.createContextWrapper(cachedLayoutInflater, /*wrapper=*/this);
    return cachedLayoutInflater.cloneInContext(cachedContextWrapper);
  }

  @Override
  public Context getContext() {
    // Keeps getContext returning null while the fragment has no host, unless the flag read from
    // the context says to skip this check.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /*wrapper=*/this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      MaasHistoryFragment_GeneratedInjector injector = ((MaasHistoryFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      MaasHistoryFragment UnsafeCasts_MaasHistoryFragment = UnsafeCasts.unsafeCast(this);
      injector.injectMaasHistoryFragment(UnsafeCasts_MaasHistoryFragment);
    }
  }
}
