/*
 * Gives MenuFragment its dependencies through Hilt. On attach, the fragment wraps its base context
 * and then injects itself once through MenuFragment_GeneratedInjector. The component manager is
 * created lazily and shared by generatedComponent and inject. getContext and onGetLayoutInflater
 * both hand out wrapped contexts, and view model creation is routed through Hilt's default
 * factories. The wrapper must exist before inject runs, and both onAttach overloads create it
 * first.
 */
package fr.galrotec.feature.menu.bonjour.audience.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MenuFragment extends Fragment implements
    GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * When true, getContext returns the wrapper even after the fragment has lost its base context,
   * instead of null.
   */
  private boolean fragmentGetContextFixDisabled;

  /**
   * Volatile so the double-checked locking in componentManager publishes a fully built manager to
   * other threads.
   */
  private volatile FragmentComponentManager fragmentComponentManager;

  private final Object lock = new Object();

  /**
   * Keeps repeated onAttach calls from injecting the fields a second time.
   */
  private boolean injected = false;

  Hilt_MenuFragment() {
    fragmentGetContextFixDisabled = false;
  }

  Hilt_MenuFragment(int contentLayoutId) {
    super(contentLayoutId);
    fragmentGetContextFixDisabled = false;
  }

  private void initContextWrapper() {
    // The wrapper is built only once. The flag is read from the same base context at that moment
    // and is not refreshed on later attaches.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A later attach must come from the same activity the wrapper was built for, since the
    // existing wrapper would still point at the first activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapped around this fragment's component manager rather than
    // the plain activity context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Nullable
  @Override
  public Context getContext() {
    return getContextInternal(super.getContext());
  }

  private Context getContextInternal(@Nullable Context superContext) {
    // With no base context, such as when detached, this returns null like Fragment does, unless
    // the fix is disabled.
    if (superContext == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (fragmentComponentManager == null) {
      synchronized (lock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MenuFragment_GeneratedInjector) generatedComponent()).injectMenuFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
