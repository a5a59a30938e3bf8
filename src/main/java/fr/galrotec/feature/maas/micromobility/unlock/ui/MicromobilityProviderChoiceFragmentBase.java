/*
 * Connects a fragment to Hilt's dependency injection. When attached, it wraps the host context in
 * a component-aware ContextWrapper and then injects the MicromobilityProviderChoiceFragment
 * subclass through the component's injector. getContext and onGetLayoutInflater both hand out
 * wrappers of this kind, so lookups and views made from this fragment resolve through the
 * fragment's component. The wrapper is built once and reused, and the injected flag limits
 * injection to one run per instance.
 */
package fr.galrotec.feature.maas.micromobility.unlock.ui;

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

public abstract class MicromobilityProviderChoiceFragmentBase extends BaseFragment {
  /**
   * Created lazily by ensureContextWrapper from the base context. Once set it stays non-null, so
   * later attaches reuse the first wrapper.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read from the base context at the same moment the wrapper is built. When true, getContext
   * keeps returning the wrapper even after super.getContext() has gone null on detach.
   */
  private boolean contextFragmentGetContextFixDisabled = false;

  private boolean injected = false;

  MicromobilityProviderChoiceFragmentBase() {
  }

  MicromobilityProviderChoiceFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach, the flag is still false and the base context is null, so this
    // returns null rather than wrapping a null base.
    if (super.getContext() == null && !contextFragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    // The flag is set before the injector call, so repeated onAttach calls inject members only
    // once per fragment instance.
    if (!injected) {
      injected = true;
      ((MicromobilityProviderChoiceFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMicromobilityProviderChoiceFragment((MicromobilityProviderChoiceFragment) UnsafeCasts.unsafeCast(this));
    }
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
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapper around its own context, so views inflated by this
    // fragment can reach the fragment's component.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A second attach is accepted only for the same activity that the existing wrapper belongs to.
    // Otherwise checkState throws with the message shown.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
