/*
 * Supplies Hilt context wrapping and one-time injection for the picture provider-choice fragment.
 * onAttach builds the wrapped context once and then calls inject. inject reaches the component
 * through this object and passes this object, as a TicketsAccountChooseProviderPictureFragment, to
 * the entry point. getContext and onGetLayoutInflater then expose contexts wrapped around the
 * fragment, and contextWrapper, contextFixDisabled and injected are set once and kept.
 */
package fr.galrotec.feature.tickets.account.ui.picture;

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

import fr.galrotec.feature.tickets.common.ui.BaseIdfmFragment;

public abstract class HiltPictureFragmentBase extends BaseIdfmFragment {
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled = false;

  /**
   * Package-private, so only classes in this package can extend the base.
   */
  HiltPictureFragmentBase() {
  }

  HiltPictureFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The first call sets both the wrapper and the flag; once the wrapper exists, both stay as they
   * are.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While contextFixDisabled is false, losing the base context makes this return null, not the
    // old wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  /**
   * Set on the first inject call, so a second onAttach callback does not inject again.
   */
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TicketsAccountChooseProviderPictureFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectTicketsAccountChooseProviderPictureFragment((TicketsAccountChooseProviderPictureFragment) UnsafeCasts.<Object>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, /* fragment= */ this));
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // The wrapper is built before inject runs, and both run before control returns to subclass
    // code in onAttach.
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A wrapper kept from an earlier attach must belong to this same activity, or this check
    // throws.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
