/*
 * Base class for PrivacyNoticeFragment that replaces the fragment's Context with a component-aware
 * wrapper and fills its fields on attach. Both onAttach overloads build the wrapper lazily through
 * ensureContextWrapper and then call inject(), which runs at most once because of its flag.
 * getContext returns the wrapper, and onGetLayoutInflater uses it, so code reading the context or
 * inflating views sees the fragment's component.
 */
package fr.galrotec.feature.cmp.ui;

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

public abstract class Hilt_PrivacyNoticeFragment extends BaseFragment {
  /**
   * Built on the first attach and then kept; ensureContextWrapper does nothing while this is
   * non-null, so later attaches reuse the same wrapper.
   */
  private ContextWrapper componentContext;

  private boolean contextFixDisabled = false;

  private boolean injected16 = false;

  Hilt_PrivacyNoticeFragment() {
    super();
  }

  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While the fragment is detached, the base context is null and null is returned. The exception
    // is when the flag read at the first attach says the fix is disabled; then the wrapper kept
    // from that attach is returned instead.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected16) {
      injected16 = true;
      ((PrivacyNoticeFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPrivacyNoticeFragment(UnsafeCasts.<PrivacyNoticeFragment>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a component wrapper so that views it inflates get a context
    // tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
  }

  Hilt_PrivacyNoticeFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
