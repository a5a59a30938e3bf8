/*
 * Base class for AccountLogoutFragment that gives it a context wrapped around the Hilt fragment
 * component and injects it on attach. Both onAttach overloads create the wrapper on the first
 * attach and then call inject(). inject() reaches the fragment component only once. getContext()
 * and onGetLayoutInflater() hand out wrappers, so callers and inflated views see the fragment
 * component rather than the bare host context.
 */
package fr.galrotec.feature.account.management.ui.logout;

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

public abstract class Hilt_AccountLogoutFragment extends BaseFragment {
  private ContextWrapper componentContextWrapper;

  /**
   * Taken from the FragmentGetContextFix flag when the wrapper is built. While it is false,
   * getContext() returns null once the host context is gone.
   */
  private boolean contextFixDisabled = false;

  private boolean injected = false;

  Hilt_AccountLogoutFragment() {
    super();
  }

  Hilt_AccountLogoutFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    // Built only once; later calls keep the first wrapper and the flag value read at that time.
    if (componentContextWrapper == null) {
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When the host context is null, for example after detach, this returns null unless the fix is
    // disabled. In that case it returns the wrapper built earlier.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper;
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContextWrapper;
    // Rejects a fragment that is attached again to a different activity. An existing wrapper must
    // belong to the activity being attached now.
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
    // Clones the inflater with a component context wrapper, so views it inflates resolve through
    // the fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set first, so attaching twice or calling inject() again does not repeat the component
      // call.
      injected = true;
      ((AccountLogoutFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAccountLogoutFragment(UnsafeCasts.<AccountLogoutFragment>unsafeCast(this));
    }
  }
}
