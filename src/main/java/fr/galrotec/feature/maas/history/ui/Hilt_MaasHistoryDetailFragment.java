/*
 * Base class for MaasHistoryDetailFragment that injects its members on attach and hands out a
 * component-aware context. Both onAttach overloads create the wrapper context once and then call
 * inject, which does its work only once per instance. getContext and onGetLayoutInflater return
 * that wrapper instead of the raw host context. Views inflated by the fragment, and any code
 * calling getContext, therefore see the fragment's component.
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

public abstract class Hilt_MaasHistoryDetailFragment extends BaseFragment {
  /**
   * Created lazily from the host context on the first attach or getContext call and never
   * replaced, so it stays tied to the first activity.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context when the wrapper is created; while false, getContext returns null
   * once the fragment is detached.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  Hilt_MaasHistoryDetailFragment() {
    disableGetContextFix = false;
  }

  Hilt_MaasHistoryDetailFragment(int contentLayoutId) {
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
    // Throws IllegalStateException if a wrapper already exists and belongs to a different activity
    // than the one now attaching the fragment.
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
    // After detachment super.getContext is null; unless the flag turns this check off, the method
    // returns null rather than the wrapper of a host the fragment has left.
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
      MaasHistoryDetailFragment_GeneratedInjector injector = ((MaasHistoryDetailFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      MaasHistoryDetailFragment UnsafeCasts_MaasHistoryDetailFragment = UnsafeCasts.unsafeCast(this);
      injector.injectMaasHistoryDetailFragment(UnsafeCasts_MaasHistoryDetailFragment);
    }
  }
}
