/*
 * Base for the onboarding new-feature fragment that hooks it into Hilt. On attach, it wraps the
 * host context in a component-aware ContextWrapper and then runs field injection once through
 * OnboardingNewFeatureFragment_GeneratedInjector. getContext and onGetLayoutInflater hand out
 * wrapped contexts, so lookups go to this fragment's component. The wrapper and the injection flag
 * last for the object's lifetime, so a later attach must be to the same activity.
 */
package fr.galrotec.app.android.onboarding.ui;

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

public abstract class OnboardingNewFeatureFragmentBase extends BaseFragment {
  /**
   * Built on the first attach and never cleared here, so every later getContext call returns this
   * same wrapper.
   */
  private ContextWrapper contextWrapper6;

  /**
   * Read from the host context only when the wrapper is first built; until then it stays false.
   */
  private boolean fragmentGetContextFixDisabled = false;

  private boolean injected6 = false;

  OnboardingNewFeatureFragmentBase() {
  }

  OnboardingNewFeatureFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    if (contextWrapper6 == null) {
      contextWrapper6 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before any attach, the flag is still false, so a detached fragment reports null like a plain
    // fragment. Only with the fix disabled does it fall through to the cached wrapper.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper6;
  }

  @Override
  protected void inject() {
    // The flag makes injection one-shot, so running both onAttach overloads during one attach
    // injects fields only once.
    if (!injected6) {
      injected6 = true;
      ((OnboardingNewFeatureFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOnboardingNewFeatureFragment((OnboardingNewFeatureFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper6;
    // Fails when a kept wrapper belongs to a different activity, because its cached context would
    // still point at the old host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper so that views inflated for this fragment see the
    // component-aware context too.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
