/*
 * Hilt base class for NextStopsFragment that wraps the host context, lazily builds a
 * FragmentComponentManager and injects fields when the fragment attaches. Both onAttach overloads
 * create the context wrapper first and then call inject, which reads the component through
 * componentManager. getContext and onGetLayoutInflater expose wrapped contexts, so views and
 * lookups see the fragment's component. The default ViewModel factory is routed through
 * DefaultViewModelFactories.
 */
package fr.galrotec.feature.nextstops.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NextStopsFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built once from the first host context and then reused; getContext returns it in place of the
   * raw context.
   */
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled;

  private final Object lock = new Object();

  /**
   * Volatile so that the double-checked locking in componentManager publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private boolean injected = false;

  Hilt_NextStopsFragment() {
  }

  @SuppressWarnings("AndroidJdkLibsChecker")
  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @SuppressWarnings({"deprecation", "MissingSuperCall", "AndroidJdkLibsChecker"})
  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A fragment re-attached to a different activity fails this state check with the given
    // message, because the stored wrapper would still point at the old activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (lock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public Context getContext() {
    // When the fragment has no host context and the context fix is not disabled, null is returned
    // rather than a stale wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((NextStopsFragment_GeneratedInjector) generatedComponent()).injectNextStopsFragment(UnsafeCasts.<NextStopsFragment>unsafeCast(this));
    }
  }

  Hilt_NextStopsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflaterToClone = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a context wrapper so that views inflated through it can
    // resolve the fragment's component.
    return inflaterToClone.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterToClone, this));
  }
}
