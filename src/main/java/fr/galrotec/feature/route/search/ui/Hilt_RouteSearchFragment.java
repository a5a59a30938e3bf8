/*
 * Base for RouteSearchFragment that fills the fragment's fields from its component when it is
 * attached, and gives it a Context and LayoutInflater that carry that component. Both onAttach
 * overloads create the context wrapper once, then call inject(), which runs the component's
 * injector at most once per instance. getContext returns the wrapper instead of the raw host
 * context. onGetLayoutInflater clones the inflater into a wrapper so that views inflated by the
 * fragment reach the same component.
 */
package fr.galrotec.feature.route.search.ui;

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

public abstract class Hilt_RouteSearchFragment extends BaseFragment {
  /**
   * Set on the first attach and then kept; later attaches reuse it instead of building a new one.
   */
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled;

  /**
   * Never reset, so a fragment that is detached and attached again is not injected a second time.
   */
  private boolean injected = false;

  Hilt_RouteSearchFragment() {
  }

  Hilt_RouteSearchFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper built on the first attach stays bound to that activity, so attaching to a
    // different activity fails here rather than leaving the fragment with a stale context.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once alongside the wrapper; getContext uses it to decide what to return after detach.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When the fragment has no host, it returns null like a plain fragment, unless the flag is
    // set, in which case it returns the wrapper kept from the earlier attach.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }

    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    // The flag matters if both onAttach overloads run for one attachment: only the first call
    // reaches the injector.
    if (!injected) {
      injected = true;
      ((RouteSearchFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent())
          .injectRouteSearchFragment(UnsafeCasts.<RouteSearchFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater realInflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a new wrapper around the real inflater on each call rather than reusing
    // contextWrapper.
    return realInflater.cloneInContext(FragmentComponentManager.createContextWrapper(realInflater, this));
  }
}
