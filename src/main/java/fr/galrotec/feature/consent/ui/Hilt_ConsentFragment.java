/*
 * Base class for ConsentFragment that injects its dependencies on attach and hands out a Context
 * wrapped by the fragment component manager. Both onAttach overloads build the wrapper once and
 * then call inject(), which runs the injector only the first time. getContext and
 * onGetLayoutInflater return wrapped contexts, so view inflation and context lookups go through
 * the fragment's component.
 */
package fr.galrotec.feature.consent.ui;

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

public abstract class Hilt_ConsentFragment extends BaseFragment {
  /**
   * Created lazily by ensureContextWrapper and then reused for the life of this fragment object.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read from the host context when the wrapper is first built. While it is false, getContext
   * returns null whenever the fragment is detached, instead of the old wrapper.
   */
  private boolean contextFixDisabled = false;

  /**
   * Guards inject(), so that both onAttach overloads and any repeated attach inject only once.
   */
  private boolean injected = false;

  Hilt_ConsentFragment() {
    super();
  }

  Hilt_ConsentFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects reattaching to a different activity: an existing wrapper must resolve to the same
    // activity, otherwise checkState throws IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ConsentFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this)).generatedComponent()).injectConsentFragment((ConsentFragment) UnsafeCasts.<ConsentFragment>unsafeCast(this));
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a wrapped context, so views inflated by this fragment see its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
