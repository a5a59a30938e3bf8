/*
 * Wraps the line plan fragment's context in a component-aware ContextWrapper and injects
 * LinePlanFragment when it attaches. Both onAttach overloads build the wrapper before calling
 * inject, which asks the host's component through LinePlanFragment_GeneratedInjector to fill the
 * fragment; the injected flag makes that happen once per instance. getContext and
 * onGetLayoutInflater afterwards expose wrapped contexts rather than the host's own.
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
public abstract class LinePlanFragmentBase extends BaseFragment {
  /**
   * Created on first attach or first getContext and kept for the fragment's lifetime, even across
   * detach.
   */
  private ContextWrapper componentContext;
  private boolean contextFixDisabled = false;

  private boolean injected = false;

  private void ensureContextWrapper() {
    // The wrapper and the context-fix flag are both set from the first host context seen and never
    // refreshed.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @Nullable
  public Context getContext() {
    // With the fix enabled, a detached fragment reports null instead of the stale wrapper; with it
    // disabled, the cached wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  protected void inject() {
    // Reached from both onAttach overloads, since onAttach(Context) calls onAttach(Activity)
    // inside super; the flag keeps injection to one run.
    if (!injected) {
      injected = true;
      ((LinePlanFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLinePlanFragment(UnsafeCasts.<LinePlanFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    // Must follow super so the host context used by ensureContextWrapper is already set.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries this fragment's wrapped context into every view it inflates.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected LinePlanFragmentBase() {
    super();
  }

  /**
   * layoutId goes to BaseFragment unchanged.
   */
  protected LinePlanFragmentBase(int layoutId) {
    super(layoutId);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);

    ContextWrapper contextWrapper = componentContext;
    // Passes on first attach because the wrapper is null; fails when a kept wrapper belongs to
    // another activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
