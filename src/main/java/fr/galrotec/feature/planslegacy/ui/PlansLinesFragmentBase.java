/*
 * Wraps the lines fragment's context in a component-aware ContextWrapper and injects
 * PlansLinesFragment on attach. Both onAttach overloads build the wrapper and then call inject,
 * which uses PlansLinesFragment_GeneratedInjector on the host's component; the injected flag
 * ensures it runs once per instance. getContext and onGetLayoutInflater then supply wrapped
 * contexts instead of the raw host context.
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

import fr.galrotec.library.core.android.ui.BaseFragment;

/**
 * A fragment extending from this class implicitly injects the fragment when
 * the fragment is first attached.
 */
public abstract class PlansLinesFragmentBase extends BaseFragment {
  /**
   * Built on first need and kept afterwards; detaching does not clear it.
   */
  private ContextWrapper componentContext;
  private boolean contextFixDisabled = false;

  private boolean injected = false;

  private void ensureContextWrapper() {
    // Guarded so the wrapper and the context-fix flag are taken from the first host context only.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @Nullable
  public Context getContext() {
    // With the fix on, a detached fragment gets null back; with it disabled, the kept wrapper is
    // returned regardless.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  protected void inject() {
    // Since onAttach(Context) calls onAttach(Activity) inside super, both overloads land here in a
    // single attach; the flag stops the second injection.
    if (!injected) {
      injected = true;
      ((PlansLinesFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPlansLinesFragment(UnsafeCasts.<PlansLinesFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    // Super must come first so the host context is set before wrapping it.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater gives inflated views this fragment's wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected PlansLinesFragmentBase() {
    super();
  }

  /**
   * layoutId is forwarded to BaseFragment unchanged.
   */
  protected PlansLinesFragmentBase(int layoutId) {
    super(layoutId);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);

    ContextWrapper contextWrapper = componentContext;
    // Passes on first attach with no wrapper yet; fails when an existing wrapper belongs to
    // another activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
